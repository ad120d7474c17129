/*
 * Wraps one android.hardware.Camera whose preview is shown on a TextureView. The Builder writes
 * facing, focus mode, requested preview size and frame rate into a single instance. start then
 * calls createCamera, which opens the first camera with that facing and picks the closest
 * supported preview size and fps range, a picture size, the focus and flash modes and the
 * rotation; start then attaches the texture and frame callback and starts the preview. mCamera,
 * mCallback and safePicture are shared state guarded by mCameraLock, and FocusListener reads
 * mCamera directly. stop releases the camera, release also forgets the frame callback, and
 * takePicture delivers one JPEG at a time and restarts the preview afterwards.
 */
package com.zoho.scanner.camera;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.Surface;
import android.view.TextureView;

import com.zoho.scanner.listeners.CameraListener;
import com.zoho.scanner.ratio.Size;
import com.zoho.scanner.utils.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Legacy (android.hardware.Camera) source behind ZCameraView: opens the camera with the facing,
 * focus mode, preview size and frame rate asked for, shows its preview on a TextureView, hands
 * preview frames to a callback and takes JPEG pictures.
 */
@SuppressWarnings("deprecation")
public class CameraSource {
    private static final String TAG = "CameraSource";

    /**
     * These are the only values Builder.setFacing accepts. They are the CameraInfo constants
     * themselves, so getIdForFacing compares mFacing directly with info.facing.
     */
    public static final int CAMERA_FACING_BACK = Camera.CameraInfo.CAMERA_FACING_BACK;
    public static final int CAMERA_FACING_FRONT = Camera.CameraInfo.CAMERA_FACING_FRONT;

    /** Receives the JPEG bytes of a taken picture. */
    public interface PictureCallback {
        void onPictureTaken(byte[] data);
    }

    private final Activity mActivity;
    /**
     * Guards mCamera, mCallback, mFlashMode and safePicture. The JPEG callback takes it again on
     * the camera's callback thread before restarting the preview.
     */
    private final Object mCameraLock = new Object();

    /**
     * Null while no camera is open. start sets it, and stop or a failed start clears it.
     * FocusListener reads it without taking the lock.
     */
    public Camera mCamera;
    public int mFacing = CAMERA_FACING_BACK;
    /**
     * Kept across camera sessions. start and the JPEG callback attach it to the current camera, so
     * a callback set before start still takes effect.
     */
    public Camera.PreviewCallback mCallback;
    /** True when a picture may be taken; cleared while one is being taken. */
    public boolean safePicture = true;

    private String mFocusMode;
    /**
     * These are targets, not guarantees. selectSize and selectFpsRange take the nearest supported
     * values, so the defaults of 1024x768 at 30 fps give whichever size and range the device lists
     * closest to them.
     */
    private int mRequestedPreviewWidth = 1024;
    private int mRequestedPreviewHeight = 768;
    private float mRequestedFps = 30.0f;
    private Size mPreviewSize;
    /**
     * Remembered so that createCamera applies it again, when the camera supports it, each time a
     * camera is opened.
     */
    private String mFlashMode;
    /**
     * Read only in createCamera, so a listener set while a camera is open affects the next open,
     * not the current one.
     */
    private CameraListener.PictureSizeListener mPictureSizeListener;

    private CameraSource(Activity activity) {
        mActivity = activity;
    }

    /**
     * Each setter writes into the one CameraSource made in the constructor, so build returns that
     * same instance. Nothing is checked at build time beyond the checks in the setters.
     */
    public static class Builder {
        private final CameraSource mCameraSource;

        public Builder(Activity activity) {
            mCameraSource = new CameraSource(activity);
        }

        public Builder setFacing(int facing) {
            if (facing != CAMERA_FACING_BACK && facing != CAMERA_FACING_FRONT) {
                throw new IllegalArgumentException("Invalid camera: " + facing);
            }
            mCameraSource.mFacing = facing;
            return this;
        }

        public Builder setFocusMode(String focusMode) {
            mCameraSource.mFocusMode = focusMode;
            return this;
        }

        public Builder setRequestedPreviewSize(int width, int height) {
            if (width <= 0 || height <= 0) {
                throw new IllegalArgumentException("Invalid preview size: " + width + "x" + height);
            }
            mCameraSource.mRequestedPreviewWidth = width;
            mCameraSource.mRequestedPreviewHeight = height;
            return this;
        }

        /**
         * Must be positive. selectFpsRange multiplies it by 1000 to match the camera's fps-range
         * units.
         */
        public Builder setRequestedFps(float fps) {
            if (fps <= 0) {
                throw new IllegalArgumentException("Invalid fps: " + fps);
            }
            mCameraSource.mRequestedFps = fps;
            return this;
        }

        public CameraSource build() {
            return mCameraSource;
        }
    }

    public int getCameraFacing() {
        return mFacing;
    }

    /** Preview size chosen when the camera opened (landscape), or null before that. */
    public Size getRatioPreviewSize() {
        return mPreviewSize;
    }

    /** The listener picks the picture size from the camera's list the next time it opens. */
    public void getAvailableSize(CameraListener.PictureSizeListener pictureSizeListener) {
        mPictureSizeListener = pictureSizeListener;
    }

    /**
     * With an open camera, the new callback takes effect at once, and null detaches it. Otherwise
     * start attaches the stored callback.
     */
    public void setCallback(Camera.PreviewCallback callback) {
        synchronized (mCameraLock) {
            mCallback = callback;
            if (mCamera != null) {
                mCamera.setPreviewCallback(callback);
            }
        }
    }

    /**
     * The mode is stored even when no camera is open or the open camera doesn't list it, and
     * createCamera checks it again on the next open. A null mode is stored but leaves an open
     * camera's flash unchanged.
     */
    public void setFlashMode(String flashMode) {
        synchronized (mCameraLock) {
            mFlashMode = flashMode;
            if (mCamera != null && flashMode != null) {
                Camera.Parameters parameters = mCamera.getParameters();
                List<String> modes = parameters.getSupportedFlashModes();
                if (modes != null && modes.contains(flashMode)) {
                    parameters.setFlashMode(flashMode);
                    mCamera.setParameters(parameters);
                }
            }
        }
    }

    /** Opens the camera and starts its preview on the view's surface; failures are logged. */
    public CameraSource start(TextureView textureView) {
        synchronized (mCameraLock) {
            // A second start while a camera is open returns without using the new TextureView.
            if (mCamera != null) {
                return this;
            }
            try {
                // createCamera sets all parameters before the texture and callback are attached.
                // startPreview comes last, once the surface is in place.
                mCamera = createCamera();
                SurfaceTexture texture = textureView.getSurfaceTexture();
                mCamera.setPreviewTexture(texture);
                mCamera.setPreviewCallback(mCallback);
                mCamera.startPreview();
            } catch (Exception e) {
                Log.e(TAG, "Failed to start camera: " + e.getMessage());
                // A failure after Camera.open releases the camera and leaves mCamera null, so the
                // next start tries again. The method still returns this.
                if (mCamera != null) {
                    mCamera.release();
                    mCamera = null;
                }
            }
        }
        return this;
    }

    public void stop() {
        synchronized (mCameraLock) {
            if (mCamera != null) {
                // The preview and frame callback are stopped before the camera is released.
                // safePicture is reset so that a picture pending at stop can't block the next
                // session.
                mCamera.stopPreview();
                mCamera.setPreviewCallback(null);
                try {
                    mCamera.setPreviewTexture(null);
                } catch (Exception e) {
                    Log.e(TAG, "Failed to clear camera preview: " + e.getMessage());
                }
                mCamera.release();
                mCamera = null;
                safePicture = true;
            }
        }
    }

    public void release() {
        synchronized (mCameraLock) {
            // The lock is reentrant, so calling stop while holding it doesn't block. mCallback is
            // then cleared, so a later start opens without a frame callback until setCallback is
            // called again.
            stop();
            mCallback = null;
        }
    }

    /** Takes one picture if none is in progress; the preview is restarted after it. */
    public void takePicture(Camera.ShutterCallback shutter, final PictureCallback jpeg) {
        synchronized (mCameraLock) {
            if (mCamera == null || !safePicture) {
                return;
            }
            // Cleared before the request, so any call made before the JPEG arrives returns early.
            safePicture = false;
            try {
                // Only the JPEG slot is passed. The camera halts the preview for the picture, so
                // this callback reattaches mCallback and restarts the preview, unless stop closed
                // the camera meanwhile, and then allows the next picture.
                mCamera.takePicture(shutter, null, (data, camera) -> {
                    if (jpeg != null) {
                        jpeg.onPictureTaken(data);
                    }
                    synchronized (mCameraLock) {
                        if (mCamera != null) {
                            mCamera.setPreviewCallback(mCallback);
                            mCamera.startPreview();
                        }
                        safePicture = true;
                    }
                });
            } catch (RuntimeException e) {
                // When takePicture throws, no JPEG callback will come to reset the flag, so it is
                // reset here.
                safePicture = true;
                Log.e(TAG, "Failed to take picture: " + e.getMessage());
            }
        }
    }

    /**
     * Any RuntimeException after Camera.open releases the camera before rethrowing, so start never
     * keeps a camera that was opened but not configured.
     */
    private Camera createCamera() {
        int cameraId = getIdForFacing(mFacing);
        if (cameraId == -1) {
            throw new RuntimeException("Could not find requested camera.");
        }
        Camera camera = Camera.open(cameraId);
        try {
            Camera.Parameters parameters = camera.getParameters();

            // For a 1024x768 request, 1280x720 scores 256+48=304 and 960x720 scores 64+48=112, so
            // 960x720 is chosen.
            Camera.Size preview = selectSize(parameters.getSupportedPreviewSizes(), mRequestedPreviewWidth, mRequestedPreviewHeight);
            if (preview != null) {
                parameters.setPreviewSize(preview.width, preview.height);
                mPreviewSize = new Size(preview.width, preview.height);
            }
            // Uses the chosen preview size for its ratio test. When no preview size was found, it
            // falls back to the largest picture size.
            Camera.Size picture = selectPictureSize(parameters.getSupportedPictureSizes(), preview);
            if (picture != null) {
                parameters.setPictureSize(picture.width, picture.height);
            }
            int[] fpsRange = selectFpsRange(parameters.getSupportedPreviewFpsRange(), mRequestedFps);
            if (fpsRange != null) {
                parameters.setPreviewFpsRange(fpsRange[Camera.Parameters.PREVIEW_FPS_MIN_INDEX], fpsRange[Camera.Parameters.PREVIEW_FPS_MAX_INDEX]);
            }
            if (mFocusMode != null && parameters.getSupportedFocusModes() != null
                    && parameters.getSupportedFocusModes().contains(mFocusMode)) {
                parameters.setFocusMode(mFocusMode);
            }
            if (mFlashMode != null && parameters.getSupportedFlashModes() != null
                    && parameters.getSupportedFlashModes().contains(mFlashMode)) {
                parameters.setFlashMode(mFlashMode);
            }
            // setRotation sets the preview's display orientation on the camera directly and
            // returns the angle that becomes the picture rotation.
            int rotation = setRotation(camera, parameters, cameraId);
            parameters.setRotation(rotation);
            camera.setParameters(parameters);
        } catch (RuntimeException e) {
            camera.release();
            throw e;
        }
        return camera;
    }

    /**
     * Returns the first camera index with the given facing, or -1, which createCamera turns into
     * an exception.
     */
    private static int getIdForFacing(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Picks the smallest sum of width and height differences. On ties the earlier size in the list
     * wins, and a null list gives null.
     */
    private static Camera.Size selectSize(List<Camera.Size> sizes, int width, int height) {
        if (sizes == null) return null;
        Camera.Size best = null;
        int minDiff = Integer.MAX_VALUE;
        for (Camera.Size size : sizes) {
            int diff = Math.abs(size.width - width) + Math.abs(size.height - height);
            if (diff < minDiff) {
                best = size;
                minDiff = diff;
            }
        }
        return best;
    }

    /** The listener's choice when it names an offered size; else the largest size of the preview's ratio, else the largest. */
    private Camera.Size selectPictureSize(List<Camera.Size> sizes, Camera.Size preview) {
        if (sizes == null || sizes.isEmpty()) return null;
        if (mPictureSizeListener != null) {
            List<Size> offered = new ArrayList<>();
            for (Camera.Size s : sizes) offered.add(new Size(s.width, s.height));
            Size chosen = mPictureSizeListener.requiredAvailableSize(offered);
            if (chosen != null) {
                for (Camera.Size s : sizes) {
                    if (s.width == chosen.getWidth() && s.height == chosen.getHeight()) return s;
                }
            }
        }
        Camera.Size best = null;
        Camera.Size largest = null;
        for (Camera.Size s : sizes) {
            // Areas and cross products are computed as long so that large sizes can't overflow
            // int. The ratio test compares width times preview height with height times preview
            // width: with a 960x720 preview, 4032x3024 matches because both products are
            // 2,903,040.
            if (largest == null || (long) s.width * s.height > (long) largest.width * largest.height) largest = s;
            if (preview != null && (long) s.width * preview.height == (long) s.height * preview.width
                    && (best == null || (long) s.width * s.height > (long) best.width * best.height)) {
                best = s;
            }
        }
        return best != null ? best : largest;
    }

    private static int[] selectFpsRange(List<int[]> ranges, float fps) {
        if (ranges == null) return null;
        // Camera fps ranges are in thousandths, so 30 fps becomes 30000. The range [15000, 30000]
        // scores 15000, while [30000, 30000] scores 0 and wins.
        int target = (int) (fps * 1000.0f);
        int[] best = null;
        int minDiff = Integer.MAX_VALUE;
        for (int[] range : ranges) {
            int diff = Math.abs(target - range[Camera.Parameters.PREVIEW_FPS_MIN_INDEX])
                    + Math.abs(target - range[Camera.Parameters.PREVIEW_FPS_MAX_INDEX]);
            if (diff < minDiff) {
                best = range;
                minDiff = diff;
            }
        }
        return best;
    }

    /** Sets the preview's display orientation for the current screen rotation; returns the picture rotation. */
    private int setRotation(Camera camera, Camera.Parameters parameters, int cameraId) {
        int degrees = 0;
        int rotation = mActivity.getWindowManager().getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_90: degrees = 90; break;
            case Surface.ROTATION_180: degrees = 180; break;
            case Surface.ROTATION_270: degrees = 270; break;
            default: degrees = 0; break;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int angle;
        int displayAngle;
        // Front camera: orientation 270 with the screen at ROTATION_0 gives a picture angle of 270
        // and a display angle of 90, the display angle undoing the mirror. Back camera:
        // orientation 90 at ROTATION_90 gives 0 for both.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            angle = (info.orientation + degrees) % 360;
            displayAngle = (360 - angle) % 360;
        } else {
            angle = (info.orientation - degrees + 360) % 360;
            displayAngle = angle;
        }
        camera.setDisplayOrientation(displayAngle);
        return angle;
    }
}
