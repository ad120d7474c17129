/*
 * Groups capture callbacks: captured and preview images as ImageBitmapModel or a failure reason,
 * decoded barcodes as BarcodeDataModel, raw captured bitmaps, and the output path of a recorded
 * video.
 */
package com.zoho.scanner.listeners;

import android.graphics.Bitmap;

import com.zoho.scanner.model.BarcodeDataModel;
import com.zoho.scanner.model.ImageBitmapModel;

public class ZCameraCallback {

    public interface CameraImageCallback {
        void onImageCaptured(ImageBitmapModel imageBitmapModel);
        void onImageFailed(String reason);
        void onPreviewImageCaptured(ImageBitmapModel imageBitmap);
    }

    public interface BarcodeDataCallback {
        void barcodeSuccess(BarcodeDataModel barcodeDataModel);
    }

    public interface CameraRawImageCallBack {
        void onRawImageCaptured(Bitmap bitmap);
    }

    public interface CameraxVideoCallBack {
        void onVideoRecorded(String outputPath);
    }
}
