/*
 * Contract for a frame handler that serves three camera back ends: ZCameraView with raw preview
 * bytes, ZCameraTwoView and CameraXManager. It receives preview frames, registers preview
 * callbacks, computes crop points for a bitmap from its frame time and rotation, takes
 * edge-detection results, and cancels a timer or releases itself.
 */
package com.zoho.scanner.listeners;

import android.graphics.Bitmap;
import android.hardware.Camera;

import com.zoho.scanner.camera.ZCameraView;
import com.zoho.scanner.cameratwo.ZCameraTwoView;
import com.zoho.scanner.model.ImageBitmapModel;
import com.zoho.scanner.xcamera.CameraXManager;
import com.zoho.scanner.zocr.RecognitionIntent;

import java.lang.ref.WeakReference;

public interface FrameCallback {

    void onPreviewFrame(byte[] data, Camera camera, ZCameraView preview);

    void onPreviewFrame(ZCameraTwoView preview);

    void onPreviewCameraXFrame(CameraXManager preview);

    void getCameraOnePreviewCallback(ZCameraView preview);

    void getCameraTwoPreviewCallback(ZCameraTwoView preview);

    void getCameraXPreviewCallback(CameraXManager preview);

    ImageBitmapModel getCameraCropPoints(Long mFrameTime, int rotationDegree, Bitmap bitmap);

    void cancellingTimer();

    void getEdgeDataCallback(RecognitionIntent recognitionIntent, WeakReference recognizerWeakReference, boolean edgeStatus);

    void onDestroy();
}
