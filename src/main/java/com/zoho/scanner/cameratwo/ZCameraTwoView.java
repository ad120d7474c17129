/*
 * Runs a Camera2 device behind the texture preview it inherits. startCamera2Source starts a
 * background handler thread and marks a start request. createCameraSession then opens the lens
 * matching mFacing, sizes the preview and a JPEG ImageReader, and builds one session that holds
 * both surfaces. Each completed repeating preview frame is offered to the live frame callbacks. A
 * capture runs takePicture, runFocus, onFocusResult, captureStillPicture, the reader listener,
 * onPictureTaken and ImageSaver, then goes to the raw callback, a cache store or edge detection.
 * The public progress flags gate touch focus and capture, and mRollbackState clears them after a
 * delay on the main looper.
 */
package com.zoho.scanner.cameratwo;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.MeteringRectangle;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.Surface;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.zoho.scanner.R;
import com.zoho.scanner.animation.ImageAnimation;
import com.zoho.scanner.camera.CameraManager;
import com.zoho.scanner.listeners.CameraListener;
import com.zoho.scanner.listeners.FrameCallback;
import com.zoho.scanner.listeners.ZCameraCallback;
import com.zoho.scanner.model.ImageBitmapModel;
import com.zoho.scanner.ratio.AspectRatio;
import com.zoho.scanner.ratio.Size;
import com.zoho.scanner.utils.CameraUtils;
import com.zoho.scanner.utils.Log;
import com.zoho.scanner.utils.StorageUtil;
import com.zoho.scanner.zocr.RecognitionIntent;
import com.zoho.scanner.zocr.ZohoOCRPreference;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Camera2 backend of ZCameraViewManager, the counterpart of the legacy ZCameraView: shows the
 * preview on the texture view, hands live frames to the registered frame callbacks, focuses on
 * touch, and takes JPEG pictures that go to the raw/capture callbacks (mode 1) or to edge
 * detection (other modes).
 */
public class ZCameraTwoView extends CameraTwoPreview {
    /**
     * Log tag used by every Log.e call in this class.
     */
    public static final String TAG = "ZCameraTwoView";

    /**
     * The default 5 is used as is, but any value passed through setEdgeFrameQueue is stored
     * doubled.
     */
    public int edgeFrameQueue = 5;
    /**
     * Set when a touch focus starts and blocks further touch focus; cleared 200 ms after the
     * indicator is shown, or by mRollbackState.
     */
    public boolean focusProgress;
    /**
     * Set when a capture starts; cleared by mRollbackState, pauseCamera2Source and
     * stopCamera2Source.
     */
    public boolean isShakenProgress;
    /**
     * True from takePicture until a failed focus or a rollback; blocks a second capture and any
     * touch focus meanwhile.
     */
    public boolean isPicProgress;
    /**
     * While true in mode 1, the cached result is not passed on to onImageCaptured.
     */
    boolean isAnimating;
    /**
     * Millisecond timestamp of the latest picture, used as its image id; reset to 0 on stop.
     */
    long mImageID;
    /**
     * EXIF rotation read from the latest JPEG, passed on to the cache store and to edge detection.
     */
    private int pictureRotateDegree = 0;
    private boolean needAutoCapture = false;
    private ZCameraCallback.CameraImageCallback imageCaptureCallback;
    private ZCameraCallback.CameraRawImageCallBack cameraRawImageCallBack;
    private ZCameraCallback.BarcodeDataCallback barcodeDataCallback;
    private CameraListener.CameraManualModeListener cameraManualModeListener;
    private CameraListener.CameraFlashListener cameraFlashListener;
    private CameraListener.CameraAutoFrameTrigger mAutoFrameTrigger;
    private CameraListener.PictureSizeListener pictureSizeListener;
    private ArrayList<?> animateMode;
    private ImageAnimation imageAnimation;
    /**
     * Starts at 1; ImageSaver reloads it from preferences before routing each picture.
     */
    private int scanMode = 1;
    private boolean doAnimate;
    private int frame = 10;
    private int intervalSec = 5;
    private boolean autoSwitchManualInSec = false, autoSwitchManualInFrame = false;
    private boolean enableEdge = true;
    private boolean enableCrop = true;
    /**
     * Read by applyFlash; whether it means torch or capture flash depends on scanMode.
     */
    private boolean flashEnabled;

    /**
     * Holds a CameraCharacteristics LENS_FACING constant, not the 0/1 value that setCameraFacing
     * takes.
     */
    private int mFacing = CameraCharacteristics.LENS_FACING_BACK;
    /**
     * Filled in, together with mCharacteristics, by chooseCamera for the first matching lens.
     */
    private String mCameraId;
    private CameraCharacteristics mCharacteristics;
    private CameraDevice mCameraDevice;
    private CameraCaptureSession mCaptureSession;
    private CaptureRequest.Builder mPreviewRequestBuilder;
    private ImageReader mImageReader;
    /**
     * Wraps the preview texture. It is rebuilt for each session and is also the target of the
     * one-shot focus requests.
     */
    private Surface mPreviewSurface;
    /**
     * Null until chooseCamera runs; getPreviewRatioSize returns it and createPreviewSession sizes
     * the texture buffer from it.
     */
    private Size mPreviewSize;
    private HandlerThread mBackgroundThread;
    /**
     * Camera callbacks, reader images and capture results all arrive on this handler, so UI work
     * is posted through activity.runOnUiThread.
     */
    private Handler mBackgroundHandler;
    /**
     * Set by startCamera2Source and cleared by closeCamera, so a surface that becomes available
     * does not open the camera unless a start was asked for.
     */
    private boolean mStartRequested;
    /**
     * Main-looper handler for the delayed flag resets and indicator clearing.
     */
    private final Handler resetProcess = new Handler(Looper.getMainLooper());

    public ZCameraTwoView(Context context) {
        super(context);
    }

    // ---- settings used by ZCameraViewManager ----

    public int getEdgeFrameQueue() {
        return edgeFrameQueue;
    }

    /** Same rule as the legacy view: 0 becomes 5, and the stored value is twice the request. */
    public void setEdgeFrameQueue(int mEdgeFrameQueue) {
        if (mEdgeFrameQueue == 0) {
            mEdgeFrameQueue = 5;
        }
        // Example: a request of 0 becomes 5 and is stored as 10; a request of 3 is stored as 6.
        this.edgeFrameQueue = mEdgeFrameQueue * 2;
    }

    public void enableCameraCropImage(boolean enableCameraCropImage) {
        enableCrop = enableCameraCropImage;
    }

    public void isEdgeEnabled(boolean isEnableEdge) {
        enableEdge = isEnableEdge;
    }

    /**
     * A null ratio is ignored. The new ratio also selects picture sizes in choosePictureSize the
     * next time a camera is chosen.
     */
    public void setCameraRatio(AspectRatio ratio) {
        if (ratio != null) {
            defaultAspectRatio = ratio;
            // Re-measures the preview so it takes the new aspect ratio.
            requestLayout();
        }
    }

    /**
     * Only stores the listener. choosePictureSize consults it the next time a camera is opened.
     */
    public void getAvailableSize(CameraListener.PictureSizeListener pictureSizeListener) {
        this.pictureSizeListener = pictureSizeListener;
    }

    public void setAutoCapture(boolean autoCapture) {
        this.needAutoCapture = autoCapture;
    }

    public void setAutoFrameListener(CameraListener.CameraAutoFrameTrigger listener) {
        this.mAutoFrameTrigger = listener;
    }

    public void setBarcodeCallback(ZCameraCallback.BarcodeDataCallback callback) {
        barcodeDataCallback = callback;
    }

    public void setCameraRawImageCallBack(ZCameraCallback.CameraRawImageCallBack callback) {
        cameraRawImageCallBack = callback;
    }

    public void setImageCaptureCallback(ZCameraCallback.CameraImageCallback callback) {
        imageCaptureCallback = callback;
    }

    public void setFlashListener(CameraListener.CameraFlashListener listener) {
        this.cameraFlashListener = listener;
    }

    public void setImagePreviewAnimate(boolean doAnimate, ArrayList<?> scanModes) {
        animateMode = scanModes;
        this.doAnimate = doAnimate;
    }

    public void setCaptionTitle(String mValue) {
        setMainCaption_text(mValue);
    }

    /**
     * This setter and autoSwitchToManualModeInSec write the same listener field, so whichever is
     * called last supplies the listener.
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

    /** 1 is the front lens, anything else the back lens; an open camera is reopened. */
    public void setCameraFacing(int facing) {
        // Example: 1 gives LENS_FACING_FRONT, while 0 or 2 gives LENS_FACING_BACK.
        int lensFacing = facing == 1 ? CameraCharacteristics.LENS_FACING_FRONT : CameraCharacteristics.LENS_FACING_BACK;
        // An unchanged lens does nothing, which avoids a needless reopen.
        if (lensFacing == mFacing) return;
        mFacing = lensFacing;
        // With no open device only the stored facing changes and applies on the next open.
        // Otherwise stop tears down the thread and start sets mStartRequested again, since
        // closeCamera cleared it.
        if (mCameraDevice != null) {
            stopCamera2Source();
            startCamera2Source();
        }
    }

    /** Stores the mode, switches flash off and, like the legacy view, moves modes 2 and 3 to the back lens. */
    public void setScanMode(int currentScanMode) {
        // Cancels the frame callbacks' timers before the mode changes so none fire for the old
        // mode.
        cancelTimer();
        stopAnimationDrawable();
        setCaptionInvisible();
        if (currentScanMode == 2 || currentScanMode == 3) {
            // Passing 0 maps to the back lens and reopens only if the front lens was in use.
            setCameraFacing(0);
        }
        scanMode = currentScanMode;
        // The mode is persisted because createPreviewSession, onPictureTaken and ImageSaver read
        // it back from preferences rather than from the field.
        prefUtils.putCameraMode(getContext(), scanMode);
        if (currentScanMode == 2) {
            startAnimationDrawable();
            setCaptionVisible();
        }
        // Switching flash off also persists the choice and, with a live session, resubmits the
        // preview request.
        setCamera2FlashEnable(false);
        if (mDrawView != null) {
            mDrawView.focusDraw = false;
        }
        // Clears any focus ring or drawn path left from the previous mode.
        setPath(null);
        invalidateDraw();
        if (cameraFlashListener != null) {
            cameraFlashListener.onCameraFlashChanged(false);
        }
    }

    /** Mode 1 uses flash on capture; other modes use the torch, which lights the live preview. */
    public void setCamera2FlashEnable(boolean isEnable) {
        // Stored even without a session; onConfigured applies it when the next session is built.
        flashEnabled = isEnable;
        if (prefUtils != null) {
            prefUtils.putCameraFlashMode(getContext(), isEnable);
        }
        // Changing the builder has no effect until the repeating request is submitted again, so it
        // is reissued here.
        if (mPreviewRequestBuilder != null && mCaptureSession != null && isFlashSupported()) {
            applyFlash(mPreviewRequestBuilder, false);
            try {
                mCaptureSession.setRepeatingRequest(mPreviewRequestBuilder.build(), mPreviewCaptureCallback, mBackgroundHandler);
            } catch (CameraAccessException | IllegalStateException e) {
                Log.e(TAG, "flash update failed: " + e.getMessage());
            }
        }
    }

    // ---- lifecycle ----

    public void startCamera2Source() {
        // The thread has to exist before openCamera, because the camera callbacks are bound to its
        // handler.
        startBackgroundThread();
        mStartRequested = true;
        // If the texture is not ready yet, opening waits for a later createCameraSession call once
        // the surface is available.
        if (autoFitTextureView != null && autoFitTextureView.isAvailable()) {
            createCameraSession();
        }
    }

    public void pauseCamera2Source() {
        cancelTimer();
        // Pause keeps the background thread alive; only stop joins it.
        closeCamera();
        isShakenProgress = false;
    }

    public void stopCamera2Source() {
        cancelTimer();
        closeCamera();
        stopBackgroundThread();
        isShakenProgress = false;
        mImageID = 0;
        // Clears the progress flags 10 ms later on the main looper.
        mRollbackState(10);
    }

    public void destroyCamera2Source() {
        stopCamera2Source();
    }

    @Override
    public Size getPreviewRatioSize() {
        return mPreviewSize;
    }

    /** Opens the camera once the surface exists and a start was asked for; with an open camera it rebuilds the session. */
    @Override
    public void createCameraSession() {
        // Needs both a pending start request and an available texture; if either is missing
        // nothing happens.
        if (!mStartRequested || autoFitTextureView == null || !autoFitTextureView.isAvailable()) return;
        // With a device already open, only the session is rebuilt, for example for a new surface
        // texture.
        if (mCameraDevice != null) {
            createPreviewSession();
            return;
        }
        // Without the permission it only logs and returns; no permission request is made here.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            Log.e(TAG, "Camera permission not granted");
            return;
        }
        // startBackgroundThread returns early when a thread is already running, so this call only
        // fills a gap.
        startBackgroundThread();
        openCamera();
    }

    @SuppressLint("MissingPermission")
    private void openCamera() {
        // Fully qualified because the project's own CameraManager is imported under the same
        // simple name.
        android.hardware.camera2.CameraManager manager =
                (android.hardware.camera2.CameraManager) getContext().getSystemService(Context.CAMERA_SERVICE);
        try {
            // chooseCamera fills the id, characteristics, preview size and reader; if no lens
            // matches, the camera stays closed.
            if (!chooseCamera(manager)) {
                Log.e(TAG, "No camera found for facing " + mFacing);
                return;
            }
            // The state callback runs on the background handler, and onOpened goes on to build the
            // session.
            manager.openCamera(mCameraId, mStateCallback, mBackgroundHandler);
        } catch (CameraAccessException | SecurityException e) {
            Log.e(TAG, "openCamera failed: " + e.getMessage());
        }
    }

    /**
     * Takes the first camera id whose lens facing matches mFacing and which has a stream
     * configuration map, and sets up all per-camera state from it.
     */
    private boolean chooseCamera(android.hardware.camera2.CameraManager manager) throws CameraAccessException {
        for (String id : manager.getCameraIdList()) {
            CameraCharacteristics characteristics = manager.getCameraCharacteristics(id);
            Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
            if (facing != null && facing == mFacing) {
                StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                if (map == null) continue;
                mCameraId = id;
                mCharacteristics = characteristics;
                setDynamicPreviewSize(map);
                // Uses the measured texture size when known, otherwise the view's own size.
                mPreviewSize = chooseOptimalRatioSize(surfaceTextureWidth > 0 ? surfaceTextureWidth : getWidth(),
                        surfaceTextureHeight > 0 ? surfaceTextureHeight : getHeight());
                Size pictureSize = choosePictureSize();
                // A lens switch creates a new reader, so the old one is closed first.
                if (mImageReader != null) {
                    mImageReader.close();
                }
                // JPEG reader holding at most 2 images; the listener closes each image right after
                // copying it, which frees its slot.
                mImageReader = ImageReader.newInstance(pictureSize.getWidth(), pictureSize.getHeight(), ImageFormat.JPEG, 2);
                mImageReader.setOnImageAvailableListener(mOnImageAvailableListener, mBackgroundHandler);
                return true;
            }
        }
        return false;
    }

    /** The listener's pick when it names an offered size, else the largest size of the current ratio. */
    private Size choosePictureSize() {
        // Uses the sizes of the current ratio, or, when that ratio has none, the sizes of every
        // ratio.
        List<Size> sizes = new ArrayList<>();
        if (getmPictureSizes().sizes(defaultAspectRatio) != null) {
            sizes.addAll(getmPictureSizes().sizes(defaultAspectRatio));
        } else {
            for (AspectRatio ratio : getmPictureSizes().ratios()) {
                sizes.addAll(getmPictureSizes().sizes(ratio));
            }
        }
        if (pictureSizeListener != null) {
            Size chosen = pictureSizeListener.requiredAvailableSize(sizes);
            // A listener pick is used only if it is one of the offered sizes; otherwise the
            // largest size wins.
            if (chosen != null && sizes.contains(chosen)) {
                return chosen;
            }
        }
        // There must be at least one offered size, since the scan starts from the first entry.
        Size largest = sizes.get(0);
        for (Size size : sizes) {
            // Areas are multiplied as long. Example: 4000x3000 gives 12,000,000 and 4032x3024
            // gives 12,192,768, so the latter is kept.
            if ((long) size.getWidth() * size.getHeight() > (long) largest.getWidth() * largest.getHeight()) {
                largest = size;
            }
        }
        return largest;
    }

    private final CameraDevice.StateCallback mStateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(@NonNull CameraDevice camera) {
            // The device must be stored first, because createPreviewSession returns early while it
            // is null.
            mCameraDevice = camera;
            createPreviewSession();
        }

        @Override
        public void onDisconnected(@NonNull CameraDevice camera) {
            // Nulling the device makes later calls fall into their null guards instead of using a
            // dead device.
            camera.close();
            mCameraDevice = null;
        }

        @Override
        public void onError(@NonNull CameraDevice camera, int error) {
            Log.e(TAG, "Camera error " + error);
            camera.close();
            mCameraDevice = null;
        }
    };

    private void createPreviewSession() {
        // Nothing happens until the device, a preview size and the texture view all exist.
        if (mCameraDevice == null || mPreviewSize == null || autoFitTextureView == null) return;
        try {
            // The old session is closed because the new one replaces it on the same device.
            if (mCaptureSession != null) {
                mCaptureSession.close();
                mCaptureSession = null;
            }
            SurfaceTexture texture = autoFitTextureView.getSurfaceTexture();
            if (texture == null) return;
            // Matches the texture buffer to the chosen preview size so the frames are not scaled
            // to another size.
            texture.setDefaultBufferSize(mPreviewSize.getWidth(), mPreviewSize.getHeight());
            // Releases the previous Surface wrapper before a new one is made for this texture.
            if (mPreviewSurface != null) {
                mPreviewSurface.release();
            }
            final Surface surface = new Surface(texture);
            mPreviewSurface = surface;
            // The builder is kept in a field so later flash changes can edit and resubmit it.
            mPreviewRequestBuilder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            mPreviewRequestBuilder.addTarget(surface);
            // The reader surface is in the session from the start, so a still capture can target
            // it without reconfiguring.
            mCameraDevice.createCaptureSession(Arrays.asList(surface, mImageReader.getSurface()),
                    new CameraCaptureSession.StateCallback() {
                        @Override
                        public void onConfigured(@NonNull CameraCaptureSession session) {
                            // The device may have closed while configuration was pending; in that
                            // case the session is not used.
                            if (mCameraDevice == null) return;
                            mCaptureSession = session;
                            // Continuous picture focus is used only where the lens supports it;
                            // otherwise the template default stays.
                            if (cameraTwoUtils.isContinuousAutoFocusSupported(mCharacteristics)) {
                                mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
                            }
                            applyFlash(mPreviewRequestBuilder, false);
                            try {
                                session.setRepeatingRequest(mPreviewRequestBuilder.build(), mPreviewCaptureCallback, mBackgroundHandler);
                            } catch (CameraAccessException | IllegalStateException e) {
                                Log.e(TAG, "preview request failed: " + e.getMessage());
                            }
                            // This callback runs on the background handler, so layout and the
                            // mode-2 animation are posted to the UI thread.
                            activity.runOnUiThread(() -> {
                                requestLayout();
                                if (prefUtils.getCameraMode(getContext()) == 2) {
                                    startAnimationDrawable();
                                    setCaptionVisible();
                                }
                            });
                        }

                        @Override
                        public void onConfigureFailed(@NonNull CameraCaptureSession session) {
                            Log.e(TAG, "Camera session configuration failed");
                        }
                    }, mBackgroundHandler);
        } catch (CameraAccessException | IllegalStateException e) {
            Log.e(TAG, "createPreviewSession failed: " + e.getMessage());
        }
    }

    /** Each completed preview frame is offered to the live frame callbacks, as the legacy view does per preview frame. */
    private final CameraCaptureSession.CaptureCallback mPreviewCaptureCallback = new CameraCaptureSession.CaptureCallback() {
        @Override
        public void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull TotalCaptureResult result) {
            // Runs on the background handler for every completed frame. Callbacks receive the
            // view, not pixel data, and null entries are skipped.
            for (FrameCallback frameCallback : CameraManager.getInstance().getLiveFrameCallbacks()) {
                if (frameCallback != null) {
                    frameCallback.onPreviewFrame(ZCameraTwoView.this);
                }
            }
        }
    };

    private void closeCamera() {
        // Clearing the request first means a surface that becomes available after a pause will not
        // reopen the camera.
        mStartRequested = false;
        if (mCaptureSession != null) {
            mCaptureSession.close();
            mCaptureSession = null;
        }
        if (mCameraDevice != null) {
            mCameraDevice.close();
            mCameraDevice = null;
        }
        if (mImageReader != null) {
            mImageReader.close();
            // Nulling the reader makes chooseCamera create a fresh one on the next open.
            mImageReader = null;
        }
    }

    private void startBackgroundThread() {
        // Only one background thread is kept; further calls return early.
        if (mBackgroundThread != null) return;
        mBackgroundThread = new HandlerThread("ZCameraTwoBackground");
        mBackgroundThread.start();
        mBackgroundHandler = new Handler(mBackgroundThread.getLooper());
    }

    private void stopBackgroundThread() {
        if (mBackgroundThread == null) return;
        // quitSafely lets queued messages finish, and join waits for the thread to end before the
        // handler is dropped.
        mBackgroundThread.quitSafely();
        try {
            mBackgroundThread.join();
        } catch (InterruptedException e) {
            // Restores the interrupt status instead of swallowing it.
            Thread.currentThread().interrupt();
        }
        mBackgroundThread = null;
        mBackgroundHandler = null;
    }

    private boolean isFlashSupported() {
        // Before a camera is chosen there are no characteristics, so flash counts as unsupported.
        if (mCharacteristics == null) return false;
        Boolean available = mCharacteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
        return available != null && available;
    }

    /**
     * Flash off: AE on and flash off. Flash on in modes other than 1: torch. Flash on in mode 1:
     * always-flash AE, but only on the still capture, since the preview passes false. Example:
     * mode 2 with flash keeps the torch during both preview and capture.
     */
    private void applyFlash(CaptureRequest.Builder builder, boolean forCapture) {
        if (!isFlashSupported()) return;
        if (!flashEnabled) {
            builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
            builder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
        } else if (scanMode != 1) {
            builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
            builder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
        } else {
            builder.set(CaptureRequest.CONTROL_AE_MODE, forCapture
                    ? CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH : CaptureRequest.CONTROL_AE_MODE_ON);
            builder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
        }
    }

    // ---- focus ----

    /** Same rules as the legacy view: a null event counts as a tap; refused during a capture or another focus. */
    public boolean focusOnTouch(MotionEvent event, float x, float y) {
        // Only ACTION_DOWN starts a focus; a null event lets code trigger focus without a touch.
        if (event == null || event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (!(isPicProgress || focusProgress)) {
                focusProgress = true;
                mDrawView.focusDraw = true;
                // Draws the focus ring at the touched view coordinate before the focus result is
                // known.
                mDrawView.setFocusView((int) x, (int) y);
                runFocus(x, y, false);
                return true;
            }
        }
        return false;
    }

    /**
     * Triggers one auto focus (at the point, when given) and then either takes the picture or shows
     * the success/failure indicator, like the legacy FocusListener path.
     */
    private void runFocus(float x, float y, final boolean isTakePicture) {
        // Without a live session the failure is reported at once, on the caller's thread.
        if (mCameraDevice == null || mCaptureSession == null || mPreviewSurface == null || mCharacteristics == null) {
            onFocusResult(false, isTakePicture);
            return;
        }
        if (!cameraTwoUtils.isAutoFocusSupported(mCharacteristics)) {
            // Fixed-focus lens: nothing to wait for.
            onFocusResult(true, isTakePicture);
            return;
        }
        try {
            // Focus uses its own one-shot request, so the repeating preview request keeps its
            // continuous focus mode.
            CaptureRequest.Builder builder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            builder.addTarget(mPreviewSurface);
            builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO);
            applyFlash(builder, false);
            Rect sensor = mCharacteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
            // takePicture passes -1,-1, so a capture focuses without any region.
            if (x >= 0 && y >= 0 && sensor != null && getWidth() > 0 && getHeight() > 0) {
                // The view point is mapped onto the sensor with axes swapped. Example: a 1080x1920
                // view, a 4000x3000 sensor and a tap at (270,480) give cx 1000, cy 2250 and half
                // 200, so the region is (800,2050) with size 400x400.
                int cx = (int) (y / getHeight() * sensor.width());
                int cy = (int) ((1 - x / getWidth()) * sensor.height());
                int half = Math.max(sensor.width(), sensor.height()) / 20;
                // Only the left and top edges are clamped at 0; the weight is one below the
                // maximum.
                MeteringRectangle area = new MeteringRectangle(Math.max(cx - half, 0), Math.max(cy - half, 0),
                        half * 2, half * 2, MeteringRectangle.METERING_WEIGHT_MAX - 1);
                builder.set(CaptureRequest.CONTROL_AF_REGIONS, new MeteringRectangle[]{area});
            }
            // Starts one focus scan; the results of this capture show its progress.
            builder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_START);
            mCaptureSession.capture(builder.build(), new CameraCaptureSession.CaptureCallback() {
                // Makes sure the outcome is reported only once, although this callback object is
                // reused for polling.
                private boolean reported;

                @Override
                public void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull TotalCaptureResult result) {
                    if (reported) return;
                    Integer afState = result.get(CaptureResult.CONTROL_AF_STATE);
                    // While the scan is still active, the same builder is resubmitted with the
                    // trigger set to idle, and this callback checks the next result.
                    if (afState != null && afState == CaptureResult.CONTROL_AF_STATE_ACTIVE_SCAN) {
                        builder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_IDLE);
                        try {
                            session.capture(builder.build(), this, mBackgroundHandler);
                            return;
                        } catch (CameraAccessException | IllegalStateException e) {
                            Log.e(TAG, "focus poll failed: " + e.getMessage());
                        }
                    }
                    reported = true;
                    // A missing AF state counts as focused; only the locked or passively focused
                    // states count as success, so NOT_FOCUSED_LOCKED reports false.
                    boolean focused = afState == null
                            || afState == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED
                            || afState == CaptureResult.CONTROL_AF_STATE_PASSIVE_FOCUSED;
                    // Posted to the UI thread because the result shows a toast and updates the
                    // drawing.
                    activity.runOnUiThread(() -> onFocusResult(focused, isTakePicture));
                }

                @Override
                public void onCaptureFailed(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull android.hardware.camera2.CaptureFailure failure) {
                    if (reported) return;
                    reported = true;
                    activity.runOnUiThread(() -> onFocusResult(false, isTakePicture));
                }
            }, mBackgroundHandler);
        } catch (CameraAccessException | IllegalStateException e) {
            Log.e(TAG, "focus failed: " + e.getMessage());
            onFocusResult(false, isTakePicture);
        }
    }

    private void onFocusResult(boolean isFocused, boolean isTakePicture) {
        // Capture path: a sharp focus takes the picture; otherwise the user sees a toast,
        // isPicProgress clears at once, and the error callback is called.
        if (isTakePicture) {
            if (isFocused) {
                captureStillPicture();
            } else {
                Toast.makeText(getContext(), R.string.not_clear, Toast.LENGTH_SHORT).show();
                isPicProgress = false;
                setCameraErrorCall(getResources().getString(R.string.not_clear));
            }
        } else {
            // Touch path: only the indicator colour shows the result.
            setIndicatorSuccessorFailure(ContextCompat.getColor(getContext(),
                    isFocused ? R.color.indicator_success_color : R.color.indicator_failure_color));
        }
    }

    private void setIndicatorSuccessorFailure(final int color) {
        mDrawView.updateIndicatorColor(color);
        // After 200 ms the ring is hidden and focusProgress clears, so the next tap is accepted.
        resetProcess.postDelayed(() -> {
            mDrawView.focusDraw = false;
            focusProgress = false;
            setPath(null);
            invalidateDraw();
        }, 200);
    }

    // ---- capture ----

    public void takePicture() {
        // Without either capture callback the request is ignored.
        if (imageCaptureCallback != null || cameraRawImageCallBack != null) {
            if (!isPicProgress) {
                mDrawView.focusDraw = false;
                setPath(null);
                invalidateDraw();
                isShakenProgress = true;
                isPicProgress = true;
                // The auto frame trigger is notified before focusing begins.
                if (mAutoFrameTrigger != null) {
                    mAutoFrameTrigger.OnFrameTrigger();
                }
                // No point is given, so the focus covers the whole frame and is followed by the
                // still capture.
                runFocus(-1, -1, true);
            }
        }
    }

    private void captureStillPicture() {
        // The camera may have closed during focus; this is reported through the error path, which
        // also schedules a rollback.
        if (mCameraDevice == null || mCaptureSession == null || mImageReader == null) {
            setCameraErrorCall("Camera already closed");
            return;
        }
        try {
            // The still request targets only the reader surface, so the preview surface gets no
            // frame from it.
            CaptureRequest.Builder builder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            builder.addTarget(mImageReader.getSurface());
            if (cameraTwoUtils.isContinuousAutoFocusSupported(mCharacteristics)) {
                builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            }
            // Passes true so mode 1 fires the flash for this shot.
            applyFlash(builder, true);
            builder.set(CaptureRequest.JPEG_ORIENTATION, getJpegOrientation());
            // No capture callback is set; the JPEG arrives through the reader listener.
            mCaptureSession.capture(builder.build(), null, mBackgroundHandler);
        } catch (CameraAccessException | IllegalStateException e) {
            setCameraErrorCall(e.getMessage());
        }
    }

    private int getJpegOrientation() {
        // Example: a back sensor at 90 with ROTATION_0 gives 90. A front sensor at 270 with
        // ROTATION_90 gives (270+90+360)%360 = 0. Adding 360 keeps the value non-negative before
        // the modulo.
        Integer sensorOrientation = mCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
        int sensor = sensorOrientation == null ? 0 : sensorOrientation;
        int degrees;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90: degrees = 90; break;
            case Surface.ROTATION_180: degrees = 180; break;
            case Surface.ROTATION_270: degrees = 270; break;
            default: degrees = 0;
        }
        if (mFacing == CameraCharacteristics.LENS_FACING_FRONT) {
            degrees = -degrees;
        }
        return (sensor - degrees + 360) % 360;
    }

    private final ImageReader.OnImageAvailableListener mOnImageAvailableListener = reader -> {
        // Runs on the background handler; a null image means none was ready.
        Image image = reader.acquireNextImage();
        if (image == null) return;
        byte[] bytes;
        try {
            // A JPEG comes in a single plane. The bytes are copied and the image is closed in
            // finally, so its reader slot is freed even if the copy throws.
            ByteBuffer buffer = image.getPlanes()[0].getBuffer();
            bytes = new byte[buffer.remaining()];
            buffer.get(bytes);
        } finally {
            image.close();
        }
        // Further handling happens on the UI thread.
        activity.runOnUiThread(() -> onPictureTaken(bytes));
    };

    /** Mirrors the legacy view: mode 1 shows the current preview frame at once, other modes notify the frame callbacks. */
    private void onPictureTaken(byte[] data) {
        mImageID = System.currentTimeMillis();
        if (imageCaptureCallback != null) {
            // Mode 1 sends the current texture bitmap at once as the preview image; the decoded
            // JPEG follows later from ImageSaver.
            if (prefUtils.getCameraMode(getContext()) == 1) {
                ImageBitmapModel capturedImageModel = new ImageBitmapModel();
                capturedImageModel.setUnCroppedBitmap(getAutoFitTextureView().getBitmap());
                previewCallback(capturedImageModel);
            } else {
                for (FrameCallback frameCallback : CameraManager.getInstance().getLiveFrameCallbacks()) {
                    if (frameCallback != null) {
                        // Set for each callback. In mode 1 a true value stops the cached result
                        // from reaching onImageCaptured.
                        isAnimating = true;
                        frameCallback.getCameraTwoPreviewCallback(ZCameraTwoView.this);
                    }
                }
            }
        }
        // Reads the rotation from the JPEG bytes before decoding. ImageSaver reads it from this
        // field, not from its own copy.
        pictureRotateDegree = CameraUtils.getCamera1ExifRotationDegree(data);
        // The thread pool executor lets saves run side by side instead of queueing on the serial
        // default executor.
        new ImageSaver(data, this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mImageID);
    }

    /** Decodes the JPEG on a pool thread and sends it on, holding the view only weakly. */
    private static class ImageSaver extends AsyncTask<Long, Void, Void> {
        private final byte[] mImage;
        private final WeakReference<ZCameraTwoView> viewRef;

        ImageSaver(byte[] image, ZCameraTwoView view) {
            mImage = image;
            viewRef = new WeakReference<>(view);
        }

        @Override
        protected Void doInBackground(Long... ids) {
            final long imgId = ids[0];
            final ZCameraTwoView view = viewRef.get();
            // If the view has been collected, the picture is dropped.
            if (view == null || mImage == null) return null;
            final Bitmap bitmap = BitmapFactory.decodeByteArray(mImage, 0, mImage.length);
            // Clears the progress flags right after decoding, whether or not it worked, so a new
            // capture is allowed while delivery goes on.
            view.activity.runOnUiThread(() -> view.mRollbackState(0));
            if (bitmap == null) {
                view.activity.runOnUiThread(() -> view.setCameraErrorCall("Unable to decode image"));
                return null;
            }
            try {
                // The mode is re-read from preferences, so a mode change made during the capture
                // decides the route.
                view.scanMode = view.prefUtils.getCameraMode(view.getContext());
                if (view.cameraRawImageCallBack != null) {
                    // The raw callback gets a mutable copy, and the decoded original goes on to
                    // the other paths.
                    view.cameraRawImageCallBack.onRawImageCaptured(bitmap.copy(bitmap.getConfig(), true));
                    // When only the raw callback is set, the flags are cleared 100 ms later.
                    if (view.imageCaptureCallback == null) {
                        view.activity.runOnUiThread(() -> view.mRollbackState(100));
                    }
                }
                if (view.imageCaptureCallback != null) {
                    if (view.scanMode == 1) {
                        final ImageBitmapModel resultModel = new ImageBitmapModel();
                        // Mode 1 stores a rotated copy in the cache. Its callback supplies the
                        // bitmap, id and degree that fill the result model.
                        StorageUtil.storeRotatedCameraImageInCache(bitmap, (mBitmap, mId, rotateDegree) -> {
                            resultModel.setUnCroppedBitmap(mBitmap);
                            resultModel.setImageID(mId);
                            resultModel.setCropped(false);
                            if (!view.isAnimating) {
                                view.activity.runOnUiThread(() -> view.sendToImageCaptureCallback(resultModel));
                            }
                            // With a nonzero rotation the decoded bitmap is recycled in this
                            // callback.
                            if (rotateDegree != 0) {
                                view.clearBitmap(bitmap);
                            }
                        }, imgId, view.pictureRotateDegree);
                    } else {
                        view.processEdgeDetection(bitmap, imgId);
                    }
                }
            } catch (Exception e) {
                // Any exception recycles the decoded bitmap and reports the message on the UI
                // thread.
                view.clearBitmap(bitmap);
                view.activity.runOnUiThread(() -> view.setCameraErrorCall(e.getMessage()));
            }
            return null;
        }
    }

    private void processEdgeDetection(Bitmap bitmap, final Long imageId) {
        setPath(null);
        activity.runOnUiThread(this::invalidateDraw);
        // With crop enabled, each callback receives a RecognitionIntent carrying the mode,
        // rotation and animation flag plus a weak view reference. Otherwise each callback is asked
        // for crop points, and every non-null model is delivered.
        if (enableCrop) {
            RecognitionIntent<Bitmap> intent = new RecognitionIntent<Bitmap>(bitmap);
            intent.setImageID(imageId);
            intent.setContext(activity.getApplicationContext());
            intent.setScanMode(scanMode);
            intent.setCameraTwoDegree(pictureRotateDegree);
            intent.setNeedPreviewAnimation(doAnimate);
            for (FrameCallback frameCallback : CameraManager.getInstance().getLiveFrameCallbacks()) {
                if (frameCallback != null) {
                    frameCallback.getEdgeDataCallback(intent, new WeakReference<ZCameraTwoView>(ZCameraTwoView.this), false);
                }
            }
        } else {
            for (FrameCallback frameCallback : CameraManager.getInstance().getLiveFrameCallbacks()) {
                if (frameCallback != null) {
                    final ImageBitmapModel croppedImageModel = frameCallback.getCameraCropPoints(imageId, pictureRotateDegree, bitmap);
                    if (croppedImageModel != null) {
                        activity.runOnUiThread(() -> sendToImageCaptureCallback(croppedImageModel));
                    }
                }
            }
        }
    }

    private void previewCallback(ImageBitmapModel imageModel) {
        imageModel.setImageID(mImageID);
        // Animates only when enabled and the current mode is in the list; the int mode is boxed
        // for contains.
        if (doAnimate && animateMode != null && animateMode.contains(scanMode)) {
            // The cropped bitmap is preferred; the uncropped one is used when there is no crop.
            final Bitmap realImage = imageModel.getCroppedBitmap() == null ? imageModel.getUnCroppedBitmap() : imageModel.getCroppedBitmap();
            if (realImage != null) {
                isAnimating = true;
                // The animation uses its own copy, which is recycled when the animation finishes.
                final Bitmap animImage = realImage.copy(realImage.getConfig(), true);
                if (imageAnimation == null) {
                    imageAnimation = new ImageAnimation(getContext(), imageView);
                }
                imageAnimation.startImageAnimation(animImage, () -> {
                    clearBitmap(animImage);
                    isAnimating = false;
                });
            }
        }
        if (imageCaptureCallback != null) {
            imageCaptureCallback.onPreviewImageCaptured(imageModel);
        } else {
            clearBitmap(imageModel.getUnCroppedBitmap());
            clearBitmap(imageModel.getCroppedBitmap());
        }
        // Cleared here right after delivery, and again when the animation ends.
        isAnimating = false;
    }

    private void sendToImageCaptureCallback(ImageBitmapModel data) {
        if (imageCaptureCallback != null && data != null) {
            imageCaptureCallback.onImageCaptured(data);
        }
        // The flags clear 500 ms after delivery, even when there was no data.
        mRollbackState(500);
    }

    private void setCameraErrorCall(String errMsg) {
        if (imageCaptureCallback != null) {
            imageCaptureCallback.onImageFailed(errMsg);
        }
        mRollbackState(100);
    }

    private void clearBitmap(Bitmap bitmap) {
        // Bitmaps that are null or already recycled are skipped.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    private void mRollbackState(int delay) {
        // All three flags clear together; callers use delays of 0, 10, 100 and 500 ms.
        resetProcess.postDelayed(() -> {
            isPicProgress = false;
            isShakenProgress = false;
            focusProgress = false;
        }, delay);
    }

    private void cancelTimer() {
        // Each non-null live frame callback cancels its own timer.
        for (FrameCallback frameCallback : CameraManager.getInstance().getLiveFrameCallbacks()) {
            if (frameCallback != null) {
                frameCallback.cancellingTimer();
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Timers are cancelled before the view leaves the window.
        cancelTimer();
        super.onDetachedFromWindow();
    }
}
