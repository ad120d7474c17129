/*
 * A camera preview view that drives still capture. takePicture sets busy flags, runs autofocus
 * through FocusListener and, once focus succeeds, asks CameraSource for a picture. onPictureTaken
 * hands the JPEG bytes to ImageSaver on the thread pool. ImageSaver decodes them and either caches
 * a rotated copy (camera mode 1) or sends the bitmap to edge detection through the live
 * FrameCallbacks held by CameraManager. Results go to the image capture callback, and
 * mRollbackState later clears the busy flags through a Handler. Camera mode and flash state are
 * persisted in ZohoOCRPreference, and the preview frame callback forwards every frame to the same
 * FrameCallbacks.
 */
package com.zoho.scanner.camera;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.view.MotionEvent;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zoho.scanner.R;
import com.zoho.scanner.animation.ImageAnimation;
import com.zoho.scanner.listeners.CameraListener;
import com.zoho.scanner.listeners.FrameCallback;
import com.zoho.scanner.listeners.ZCameraCallback;
import com.zoho.scanner.model.ImageBitmapModel;
import com.zoho.scanner.ratio.AspectRatio;
import com.zoho.scanner.utils.CameraUtils;
import com.zoho.scanner.utils.Log;
import com.zoho.scanner.utils.StorageUtil;
import com.zoho.scanner.zocr.RecognitionIntent;
import com.zoho.scanner.zocr.ZohoOCRPreference;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ZCameraView extends CameraPreview implements CameraSource.PictureCallback {
    public static final String TAG = "ZCameraView";

    /**
     * Holds twice the value given to setEdgeFrameQueue; the initial 5 is used as is and not
     * doubled.
     */
    public int edgeFrameQueue = 5;
    public boolean focusProgress;
    /**
     * Reset to 0 whenever mRollbackState runs.
     */
    public int mFrameCount = 0;
    public int suggestFrameCount = 0;
    /**
     * Set by takePicture and cleared by pauseCameraSource, stopCameraSource and mRollbackState.
     */
    public boolean isShakenProgress;
    /**
     * While true, takePicture and focusOnTouch do nothing, so only one capture runs at a time;
     * mRollbackState clears it.
     */
    public boolean isPicProgress;
    /**
     * While true, the final captured image is held back in ImageSaver and onImageCropped, so it
     * does not arrive during the preview animation.
     */
    boolean isAnimating;
    /**
     * Capture time in milliseconds, shared by the preview and the final image of one capture;
     * reset to 0 on stop.
     */
    long mImageID;
    private boolean needAutoCapture = false;
    /**
     * EXIF rotation of the last JPEG, read in onPictureTaken before ImageSaver starts; in mode 1 a
     * non-zero value makes the decoded original get recycled after the rotated image is handled.
     */
    private int pictureRotateDegree = 0;
    private static final int RC_HANDLE_CAMERA_PERM = 2;
    private ZCameraCallback.CameraImageCallback imageCaptureCallback;
    private ZCameraCallback.CameraRawImageCallBack cameraRawImageCallBack;
    private CameraSource mCameraSource;
    private ZohoOCRPreference prefUtils;
    /**
     * Starts at 1 in createCameraSource, then follows setScanMode and the persisted mode read in
     * ImageSaver; mode 1 uses flash and other modes use the torch.
     */
    private int scanMode;
    private boolean doAnimate;
    private int frame = 10;
    private int intervalSec = 5;
    private boolean autoSwitchManualInSec = false, autoSwitchManualInFrame = false;
    private boolean enableEdge = true;
    /**
     * Chooses between asynchronous edge detection (true) and synchronous crop points (false) in
     * processEdgeDetection.
     */
    private Boolean enableCrop = true;
    private Activity mActivity;
    private CameraListener.CameraManualModeListener cameraManualModeListener;
    private CameraListener.CameraFlashListener cameraFlashListener;
    private CameraListener.CameraAutoFrameTrigger mAutoFrameTrigger;
    private ZCameraCallback.BarcodeDataCallback barcodeDataCallback;
    /**
     * Scan modes whose preview is animated; null until setImagePreviewAnimate, and previewCallback
     * only reads it when doAnimate is true.
     */
    private ArrayList<Integer> animateMode;
    ImageAnimation imageAnimation;
    /**
     * Gates freezeCamera and unFreezeCamera.
     */
    boolean isEnablePreviewFreeze = true;

    public int getEdgeFrameQueue() {
        return edgeFrameQueue;
    }

    /**
     * Zero is replaced by 5 before doubling, so 0 gives 10 and 3 gives 6.
     */
    public void setEdgeFrameQueue(int mEdgeFrameQueue) {
        if(mEdgeFrameQueue == 0){
            mEdgeFrameQueue = 5;
        }
        this.edgeFrameQueue = mEdgeFrameQueue * 2;
    }

    public void enableCameraCropImage(Boolean enableCameraCropImage) {
        enableCrop = enableCameraCropImage;
    }

    public int getFrameAfterSwitch() {
        return frame;
    }

    public int getSecondsAfterSwitch() {
        return intervalSec;
    }

    public boolean isAutoSwitchManualEnabledInFrames() {
        return autoSwitchManualInFrame;
    }

    public boolean isAutoSwitchManualEnabledInSeconds() {
        return autoSwitchManualInSec;
    }

    public boolean isAnimationEnable() {
        return doAnimate;
    }

    public Boolean isEdgeEnable() {
        return enableEdge;
    }

    public Boolean getEnableCrop() {
        return enableCrop;
    }



    public ZCameraCallback.BarcodeDataCallback getBarcodeDataCallback() {
        return barcodeDataCallback;
    }

    /**
     * Reads the persisted mode on each call rather than the scanMode field, so it reflects the
     * last value written to preferences.
     */
    public int getCameraMode() {
        return prefUtils.getCameraMode(getContext());
    }


    public ZCameraCallback.CameraImageCallback getImageCaptureCallback() {
        return imageCaptureCallback;
    }

    /**
     * Last ImageSaver started by onPictureTaken.
     */
    ImageSaver saver = null;

    /**
     * Decodes a captured JPEG off the main thread and routes the result. The view is held weakly,
     * so a pending task does not keep it alive. The task always returns null: all delivery happens
     * inside doInBackground through the view's callbacks.
     */
    public static class ImageSaver extends AsyncTask<Long, Void, Bitmap> {
        long imgId = 0;
        private final byte[] mImage;
        WeakReference<ZCameraView> zCameraViewWeakReference;

        public ImageSaver(byte[] image, ZCameraView zCameraView) {
            mImage = image;
            zCameraViewWeakReference = new WeakReference<>(zCameraView);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        @SuppressLint("WrongThread")
        @RequiresApi(api = Build.VERSION_CODES.Q)
        public Bitmap doInBackground(Long... voids) {
            // The only argument is the image id from onPictureTaken.
            imgId = voids[0];
            if (mImage != null) {
                final Bitmap bitmap = BitmapFactory.decodeByteArray(mImage, 0, mImage.length);
                // The weak reference can be cleared by now. With no view there is nothing to
                // deliver to, so the decoded bitmap is recycled and the task ends.
                final ZCameraView cameraView = zCameraViewWeakReference.get();
                if (cameraView == null) {
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                    return null;
                }
                try {
                    // Clears the busy flags as soon as decoding ends, so a new capture may start
                    // while this result is still being processed.
                    cameraView.mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            cameraView.mRollbackState(0);
                        }
                    });
                    // Refreshes scanMode from preferences because the mode may have changed since
                    // capture started.
                    cameraView.scanMode = cameraView.getCameraMode();
                    if (cameraView.cameraRawImageCallBack != null) {
                        // The raw callback gets its own mutable copy, separate from the bitmap
                        // used below. A null decode result throws here and is handled by the outer
                        // catch.
                        final Bitmap datas = bitmap.copy(bitmap.getConfig(), true);
                        cameraView.cameraRawImageCallBack.onRawImageCaptured(datas);
                        // With only a raw callback, nothing else will schedule a reset, so one is
                        // posted after 100 ms.
                        if (cameraView.imageCaptureCallback == null) {
                            cameraView.mRollbackState(100);
                        }
                    }
                    if (cameraView.imageCaptureCallback != null) {
                        Log.d("ScanTracker", "onPostExecute:" + imgId);
                        // Mode 1 delivers an uncropped, rotated image from the cache; every other
                        // mode goes through edge detection.
                        if (cameraView.getCameraMode() == 1) {
                            final ImageBitmapModel resultModel = new ImageBitmapModel();
                            StorageUtil.storeRotatedCameraImageInCache(bitmap, new StorageUtil.ImageBitmapRotatedCallBack() {
                                @Override
                                public void onImageRotated(Bitmap mBitmap, Long mId, int rotateDegree) {
                                    try {
                                        resultModel.setUnCroppedBitmap(mBitmap);
                                        resultModel.setImageID(mId);
                                        resultModel.setCropped(false);
                                        // While the preview animation runs, this image is not
                                        // delivered.
                                        if (!cameraView.isAnimating) {
                                            cameraView.sendToImageCaptureCallback(resultModel);
                                        }
                                    } catch (Exception e) {
                                        StringBuilder sb = new StringBuilder("Camera already closed");
                                        Log.e(TAG, e.getMessage());
                                        cameraView.setCameraErrorCall(sb.toString());
                                    } finally {
                                        // When the image needed rotation, the decoded original is
                                        // recycled after the rotated image has been handled.
                                        if (cameraView.pictureRotateDegree != 0) {
                                            cameraView.clearBitmap(bitmap);
                                        }

                                    }
                                }
                            }, imgId, cameraView.pictureRotateDegree);

                        } else {
                            cameraView.processEdgeDetection(bitmap, imgId);
                        }
                    }
                } catch (Exception e) {
                    cameraView.clearBitmap(bitmap);
                    cameraView.setCameraErrorCall(e.getMessage());
                }
                return null;
            } else {
                // Empty picture data cancels the task without reporting an error.
                cancel(true);
                return null;
            }
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
        }

    }


    public ZCameraView(Context context) {
        super(context);
        init(context);
    }

    /**
     * The context must be an Activity; the cast throws ClassCastException otherwise.
     */
    public void init(Context context) {
        mActivity = (Activity) context;
        prefUtils = new ZohoOCRPreference();
        createCameraSource();
    }

    /**
     * Restarts the camera source so it matches the new configuration; stopping also resets the
     * busy flags after 10 ms.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        stopCameraSource();
        startCameraSource();
    }

    @Override
    public void onDetachedFromWindow() {
        cancelTimer();
        super.onDetachedFromWindow();
    }


    /**
     * Reinstalls frame forwarding when no preview callback is set, then starts the source. If
     * start fails, the source is released and nulled, and from then on the start and resume
     * methods do nothing.
     */
    public void resumeCameraSource() {
        if (mCameraSource != null) {
            try {
                if (mCameraSource.mCallback == null) {
                    enableLiveFrameRecognition();
                }
                mCameraSource.safePicture = true;
                start(mCameraSource);
            } catch (Exception e) {
                Log.e(TAG, "Unable to start camera source.", e);
                mCameraSource.release();
                mCameraSource = null;
            }
        }
    }

    /**
     * Unlike stopCameraSource, keeps mImageID and posts no reset.
     */
    public void pauseCameraSource() {
        cancelTimer();
        release();
        isShakenProgress = false;
    }

    @SuppressLint("InlinedApi")
    private void createCameraSource() {
        // Without camera permission it shows a message and finishes the activity, but still goes
        // on to build the source.
        int rc = ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA);
        if (rc != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(getContext(), getContext().getString(R.string.user_permission_error), Toast.LENGTH_LONG).show();
            mActivity.finish();
        }
        scanMode = 1;
        prefUtils = new ZohoOCRPreference();
        getResources().getDisplayMetrics();
        // Devices whose manufacturer matches the samsung_device string resource get auto focus;
        // all others get continuous picture focus.
        String focusMode = (Build.MANUFACTURER.equalsIgnoreCase(getResources().getString(R.string.samsung_device))) ? Camera.Parameters.FOCUS_MODE_AUTO : Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE;
        // Back camera, a requested 1280x1024 preview and 2 fps.
        mCameraSource = new CameraSource.Builder(mActivity)
                .setFacing(CameraSource.CAMERA_FACING_BACK)
                .setFocusMode(focusMode)
                .setRequestedPreviewSize(1280, 1024).setRequestedFps(2.0f).build();

        // When Camera2 is not supported, mode 1 and flash off are written to preferences.
        if (!CameraUtils.isCamera2ApiSupported(getContext())) {
            prefUtils.putCameraMode(getContext(), scanMode);
            prefUtils.putCameraFlashMode(getContext(), false);

        }

    }

    /*Forwards every preview frame to the live frame callbacks*/
    public void enableLiveFrameRecognition() {
        // Every preview frame goes to each non-null live frame callback, together with this view.
        mCameraSource.setCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                for (FrameCallback frameCallback : CameraManager.getInstance().getLiveFrameCallbacks()) {
                    if (frameCallback != null) {
                        frameCallback.onPreviewFrame(data, camera, ZCameraView.this);
                    }
                }
            }
        });
    }

    /**
     * With the callback cleared, frames are not forwarded until enableLiveFrameRecognition or a
     * start or resume reinstalls it.
     */
    private void stopDetectRectangle() {
        mCameraSource.setCallback(null);
    }

    /**
     * Permission is requested only when no rationale needs showing; otherwise nothing happens.
     */
    private void requestCameraPermission() {
        Log.w(TAG, "Camera permission is not granted. Requesting permission");
        String[] permissions = new String[]{Manifest.permission.CAMERA};
        if (!ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.CAMERA)) {
            ActivityCompat.requestPermissions(mActivity, permissions, RC_HANDLE_CAMERA_PERM);
        }
    }

    private void freezeCamera() {
        if (isEnablePreviewFreeze)
            release();
    }

    private void unFreezeCamera() {
        if (isEnablePreviewFreeze)
            resumeCameraSource();
    }

    /**
     * Needs at least one capture callback and no capture in progress. It hides the focus ring and
     * path, marks the capture busy, notifies the auto frame trigger, then focuses with capture
     * enabled.
     */
    public void takePicture() {
        if (getImageCaptureCallback() != null || cameraRawImageCallBack != null) {
            if (!isPicProgress) {
                mDrawView.focusDraw = false;
                setPath(null);
                invalidateDraw();
                isShakenProgress = true;
                isPicProgress = true;
                if (mAutoFrameTrigger != null) {
                    mAutoFrameTrigger.OnFrameTrigger();
                }
                Log.d("ScanTracker", "Focus init");
                cameraFocus(true);
            }
        }
    }

    /**
     * On the capture path, a successful focus takes the picture. A failed focus shows a toast,
     * clears isPicProgress and reports an error, which also posts a reset after 100 ms. On the
     * touch path only the indicator colour changes, and setIndicatorSuccessorFailure clears
     * focusProgress 200 ms later.
     */
    private void cameraFocus(final boolean isTakePicture) {
        new FocusListener(getContext(), mCameraSource, new FocusListener.AutoFocusListener() {
            @Override
            public void onAutoFocus(boolean isFocused) {
                if (isTakePicture) {
                    if (isFocused) {
                        Log.d("ScanTracker", "capture init after focus");
                        mCameraSource.takePicture(null, ZCameraView.this);
                    } else {
                        Toast.makeText(getContext(), R.string.not_clear, Toast.LENGTH_SHORT).show();
                        isPicProgress = false;
                        setCameraErrorCall(getResources().getString(R.string.not_clear));
                    }
                } else {
                    if (isFocused) {
                        setIndicatorSuccessorFailure(ContextCompat.getColor(getContext(), R.color.indicator_success_color));
                    } else {
                        setIndicatorSuccessorFailure(ContextCompat.getColor(getContext(), R.color.indicator_failure_color));
                    }
                }

            }
        });
    }

    @Override
    public void onPictureTaken(byte[] data) {
        // This id tags both the preview and the final image of the same capture.
        mImageID = System.currentTimeMillis();
        Log.d("ScanTracker", "takePicture:" + mImageID);
        // The preview is produced first. Mode 1 grabs the current TextureView frame; other modes
        // ask each frame callback for a preview and mark isAnimating, so the final image waits for
        // that preview.
        if (getImageCaptureCallback() != null) {
            if (prefUtils.getCameraMode(getContext()) == 1) {
                ImageBitmapModel capturedImageModel = new ImageBitmapModel();
                capturedImageModel.setUnCroppedBitmap(getTextureView().getBitmap());
                previewCallback(capturedImageModel);
            } else {
                for (FrameCallback frameCallback : CameraManager.getInstance().getLiveFrameCallbacks()) {
                    if (frameCallback != null) {
                        isAnimating = true;
                        frameCallback.getCameraOnePreviewCallback(ZCameraView.this);
                    }
                }
            }
        }
        // Read before ImageSaver starts, so the saver and processEdgeDetection both use this
        // capture's rotation.
        pictureRotateDegree = CameraUtils.getCamera1ExifRotationDegree(data);
        saver = new ImageSaver(data, ZCameraView.this);
        // Runs on the thread pool, so saves from several captures can overlap instead of queuing
        // one behind another.
        saver.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mImageID);

    }

    /**
     * Stamps the current capture id. When animation is enabled for the current scan mode, a copy
     * is animated and recycled when the animation ends. sendToPreviewCaptureCallback then sets
     * isAnimating back to false.
     */
    public void previewCallback(ImageBitmapModel imageModel) {
        imageModel.setImageID(mImageID);

        if (isAnimationEnable() && animateMode.contains(scanMode)) {
            isAnimating = true;
            // Prefers the cropped bitmap and falls back to the uncropped one.
            final Bitmap realImage = imageModel.getCroppedBitmap() == null ? imageModel.getUnCroppedBitmap() : imageModel.getCroppedBitmap();
            final Bitmap animImage = realImage.copy(realImage.getConfig(), true);
            animateImage(animImage);
        }

        sendToPreviewCaptureCallback(imageModel);
    }

    /**
     * Creates the ImageAnimation on first use and reuses it after that.
     */
    public void animateImage(final Bitmap imageBitmap) {
        if (imageAnimation == null) {
            imageAnimation = new ImageAnimation(getContext(), imageView);
        }
        imageAnimation.startImageAnimation(imageBitmap, new ImageAnimation.AnimationDoneListener() {
            @Override
            public void animationDone() {
                // Animation is done.
                clearBitmap(imageBitmap);
                Log.d("ScanTracker", "animationDone");
                isAnimating = false;
            }
        });
    }

    /**
     * A null event counts as a tap. Only ACTION_DOWN starts focus, and only when no capture or
     * focus is running. Returns true when focusing started.
     */
    public boolean focusOnTouch(MotionEvent event, float x, float y) {
        if (event == null || event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (!(isPicProgress || focusProgress)) {
                focusProgress = true;
                mDrawView.focusDraw = true;
                mDrawView.setFocusView((int) x, (int) y);
                cameraFocus(false);
                return true;
            }

        }
        return false;
    }

    public void setCameraRawImageCallBack(ZCameraCallback.CameraRawImageCallBack callback) {
        cameraRawImageCallBack = callback;
    }

    public void setImageCaptureCallback(ZCameraCallback.CameraImageCallback callback) {
        imageCaptureCallback = callback;
    }

    /**
     * Raw list of scan mode integers checked by previewCallback.
     */
    public void setImagePreviewAnimate(boolean doAnimate, ArrayList scanMode) {
        animateMode = scanMode;
        this.doAnimate = doAnimate;
    }

    public void setBarcodeCallback(ZCameraCallback.BarcodeDataCallback callback) {
        barcodeDataCallback = callback;
    }

    public void setAutoFrameListener(CameraListener.CameraAutoFrameTrigger listener) {
        this.mAutoFrameTrigger = listener;
    }

    public void setFlashListener(CameraListener.CameraFlashListener listener) {
        this.cameraFlashListener = listener;
    }

    public void setAutoCapture(boolean autoCapture) {
        this.needAutoCapture = autoCapture;
    }

    public boolean isNeedAutoCapture() {
        return needAutoCapture;
    }

    public void setCameraRatio(AspectRatio ratio) {
        this.defaultAspectRatio = ratio;
    }

    /**
     * Notifies the manual mode listener when both it and the camera source exist; otherwise it
     * stops the frame callbacks' timers.
     */
    public void setManualModeFromListener() {
        if (cameraManualModeListener != null && mCameraSource != null) {
            cameraManualModeListener.onManualModeChanged();
        } else {
            cancelTimer();
        }
    }

    public void isEdgeEnabled(boolean isEnableEdge) {
        enableEdge = isEnableEdge;
    }

    /*Tells every live frame callback to cancel its timer*/
    private void cancelTimer() {
        for (FrameCallback frameCallback : CameraManager.getInstance().getLiveFrameCallbacks()) {
            if (frameCallback != null) {
                frameCallback.cancellingTimer();
            }
        }
    }

    /**
     * Shares cameraManualModeListener with autoSwitchToManualModeInSec, so the later call decides
     * the listener.
     */
    public void autoSwitchToManualModeInFrame(boolean autoSwitchInFrameBoolean, int autoSwitchFrameValue, CameraListener.CameraManualModeListener cameraManualModeListener) {
        autoSwitchManualInFrame = autoSwitchInFrameBoolean;
        frame = autoSwitchFrameValue;
        this.cameraManualModeListener = cameraManualModeListener;
    }

    public void autoSwitchToManualModeInSec(boolean autoSwitchInSecBoolean, int autoSwitchSecValue, CameraListener.CameraManualModeListener cameraManualModeListener) {
        autoSwitchManualInSec = autoSwitchInSecBoolean;
        intervalSec = autoSwitchSecValue;
        this.cameraManualModeListener = cameraManualModeListener;
    }

    public void setCaptionTitle(String mValue) {
        setMainCaption_text(mValue);
    }

    /**
     * Runs on the ImageSaver thread, so the overlay redraw is posted to the UI thread.
     */
    private void processEdgeDetection(Bitmap bitmap, final Long imageId) {
        setPath(null);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                invalidateDraw();
            }
        });
        // With crop enabled, each frame callback gets a RecognitionIntent and a weak reference to
        // this view, and may later report back through onImageCropped.
        if (getEnableCrop()) {
            RecognitionIntent<Bitmap> intent = new RecognitionIntent<Bitmap>(bitmap);
            intent.setImageID(imageId);
            intent.setContext(mActivity.getApplicationContext());
            intent.setScanMode(scanMode);
            intent.setCameraTwoDegree(pictureRotateDegree);
            intent.setNeedPreviewAnimation(isAnimationEnable());
            for (FrameCallback frameCallback : CameraManager.getInstance().getLiveFrameCallbacks()) {
                if (frameCallback != null) {
                    frameCallback.getEdgeDataCallback(intent, new WeakReference<ZCameraView>(ZCameraView.this), false);
                }
            }
        } else {
            // With crop disabled, each callback computes crop points on the spot, and every
            // non-null result is delivered, so two callbacks mean two deliveries.
            for (FrameCallback frameCallback : CameraManager.getInstance().getLiveFrameCallbacks()) {
                if (frameCallback != null) {
                    ImageBitmapModel croppedImageModel = frameCallback.getCameraCropPoints(imageId, pictureRotateDegree, bitmap);
                    if (croppedImageModel != null) {
                        sendToImageCaptureCallback(croppedImageModel);
                    }
                }
            }
        }
    }

    /**
     * Reports the failure to the capture callback when one exists, then clears the busy flags
     * after 100 ms.
     */
    private void setCameraErrorCall(String errMsg) {
        if (imageCaptureCallback != null) {
            imageCaptureCallback.onImageFailed(errMsg);
        }
        mRollbackState(100);
    }

    /**
     * Same as resumeCameraSource but leaves safePicture unchanged.
     */
    public void startCameraSource() {
        if (mCameraSource != null) {
            try {
                if (mCameraSource.mCallback == null) {
                    enableLiveFrameRecognition();
                }
                start(mCameraSource);
            } catch (Exception e) {
                Log.e(TAG, "Unable to start camera source.", e);
                mCameraSource.release();
                mCameraSource = null;
            }
        }
    }

    /**
     * Also clears the capture id and posts a reset after 10 ms.
     */
    public void stopCameraSource() {
        cancelTimer();
        release();
        isShakenProgress = false;
        mImageID = 0;
        mRollbackState(10);
    }

    public void destroyCameraSource() {
        stopCameraSource();
    }

    private void clearBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled())
            bitmap.recycle();
    }

    /**
     * A reset is posted after 500 ms even when nothing was delivered.
     */
    private void sendToImageCaptureCallback(ImageBitmapModel data) {
        if (getImageCaptureCallback() != null && data != null) {
            Log.d("ScanTracker", "onImageCaptured:" + data.getImageID());
            getImageCaptureCallback().onImageCaptured(data);
        }
        mRollbackState(500);
    }

    /**
     * Without a capture callback no one owns the preview bitmaps, so they are recycled here.
     */
    private void sendToPreviewCaptureCallback(ImageBitmapModel modelData) {
        if (getImageCaptureCallback() != null) {
            Log.d("ScanTracker", "onPreviewImageCaptured:" + mImageID);
            getImageCaptureCallback().onPreviewImageCaptured(modelData);
        } else {
            clearBitmap(modelData.getUnCroppedBitmap());
            clearBitmap(modelData.getCroppedBitmap());
        }
        isAnimating = false;
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the view.
     */
    Handler resetProcess = new Handler();

    /**
     * Delays used: 0 ms after decoding, 10 ms on stop, 100 ms after errors or raw-only capture,
     * and 500 ms after delivery. Posted resets are never removed, so earlier ones still run.
     */
    private void mRollbackState(int delay) {
        resetProcess.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d("ScanTracker", "postDelayed:resetting");
                isPicProgress = false;
                isShakenProgress = false;
                focusProgress = false;
                mFrameCount = 0;
            }
        }, delay);

    }

    /**
     * Ignored when there is no camera source. It stops timers, reconfigures for the mode, persists
     * it, turns flash and torch off and clears the overlay. The flash listener hears false twice:
     * once in configureModeCallbacks and once here.
     */
    public void setScanMode(int currentScanMode) {
        if (mCameraSource == null) {
            return;
        }
        cancelTimer();
        configureModeCallbacks(currentScanMode);
        scanMode = currentScanMode;
        setCameraMode(scanMode);
        setFlashMode(false);
        setTorchMode(false);
        mDrawView.focusDraw = false;
        setPath(null);
        invalidateDraw();
        if (cameraFlashListener != null) {
            cameraFlashListener.onCameraFlashChanged(false);
        }

    }

    private void setCameraMode(int gridScan) {
        prefUtils.putCameraMode(getContext(), gridScan);
    }

    /*Configuration for different scan mode*/
    private void configureModeCallbacks(int currentScanMode) {
        stopAnimationDrawable();
        setCaptionInvisible();
        // Modes 2 and 3 force the back camera, and mode 2 also shows the animation drawable and
        // caption. Other modes only get the animation stopped and the caption hidden.
        switch (currentScanMode) {
            case 3:
                setCameraFacing(CameraSource.CAMERA_FACING_BACK);
                break;
            case 2:
                setCameraFacing(CameraSource.CAMERA_FACING_BACK);
                startAnimationDrawable();
                setCaptionVisible();
                break;

        }
        if (cameraFlashListener != null) {
            cameraFlashListener.onCameraFlashChanged(false);
        }
    }

    public void setCameraFacing(int facing) {
        // Restarts the source only when the requested facing differs from the current one.
        if (mCameraSource.getCameraFacing() != facing) {
            stop();
            mCameraSource.mFacing = facing;
            startCameraSource();
        }
    }

    public void setCameraFlash(boolean isEnable) {
        // Applies when flash is supported or a capture is in progress. Mode 1 uses flash mode,
        // which fires on capture; other modes use the steady torch.
        if (getFlashSupported() || isPicProgress) {
            if (scanMode != 1) {
                setTorchMode(isEnable);
            } else {
                setFlashMode(isEnable);
            }
        }
    }

    private void setFlashMode(boolean isEnable) {
        if (mCameraSource != null) {
            mCameraSource.setFlashMode(isEnable ? Camera.Parameters.FLASH_MODE_ON : Camera.Parameters.FLASH_MODE_OFF);
            prefUtils.putCameraFlashMode(getContext(), isEnable);
        }
    }

    private void setTorchMode(boolean isEnable) {
        if (mCameraSource != null) {
            mCameraSource.setFlashMode(isEnable ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            prefUtils.putCameraFlashMode(getContext(), isEnable);
        }
    }

    /**
     * Returns false when there is no open camera, no current flash mode or no supported modes
     * list, when the only mode is off, or when reading parameters throws.
     */
    public boolean getFlashSupported() {
        try {
            Camera mCamera = mCameraSource.mCamera;
            if (mCamera == null) return false;
            Camera.Parameters parameters = mCamera.getParameters();
            if (parameters.getFlashMode() == null) {
                return false;
            }
            List<String> supportedFlashModes = parameters.getSupportedFlashModes();
            // && binds tighter than ||, so the last test means exactly one mode, and that mode is
            // off.
            if (supportedFlashModes == null || supportedFlashModes.isEmpty() || supportedFlashModes.size() == 1 && supportedFlashModes.get(0).equals(Camera.Parameters.FLASH_MODE_OFF)) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Called back by frame callbacks after edge detection. The result is held back while the
     * preview animation runs. Without a capture callback, only the busy flags are reset after 100
     * ms.
     */
    public synchronized void onImageCropped(ImageBitmapModel mData) {
        if (imageCaptureCallback != null) {
            Log.d("ScanTracker", "isAnimating:" + isAnimating + ",ID:" + mData.getImageID());
            if (!isAnimating) {
                sendToImageCaptureCallback(mData);
            }
        } else {
            mRollbackState(100);
        }
    }

    /**
     * The indicator colour changes at once. 200 ms later the focus overlay is hidden and
     * focusProgress clears, which allows the next touch focus.
     */
    public void setIndicatorSuccessorFailure(final int color) {
        mDrawView.updateIndicatorColor(color);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mDrawView.focusDraw = false;
                focusProgress = false;
                setPath(null);
                invalidateDraw();
            }
        }, 200);

    }

}
