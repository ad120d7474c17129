/*
 * Wraps one of three camera backends in a FrameLayout and forwards the host's calls to it. Each
 * constructor runs init. If the device reports any camera, init picks CameraX when video mode was
 * passed in, otherwise the Camera2-based view when CameraUtils reports Camera2 support, otherwise
 * the legacy view, and adds it as the first child. Most public methods then test the type of that
 * child and forward to the matching backend, while the video recording calls reach the CameraX
 * manager only in video mode. Backends are created lazily by getters and cached in fields, and
 * several setters also keep their arguments so the matching getters can return them.
 */
package com.zoho.scanner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.zoho.scanner.camera.ZCameraView;
import com.zoho.scanner.cameratwo.ZCameraTwoView;
import com.zoho.scanner.listeners.CameraListener;
import com.zoho.scanner.listeners.ZCameraCallback;
import com.zoho.scanner.ratio.AspectRatio;
import com.zoho.scanner.utils.CameraUtils;
import com.zoho.scanner.utils.Log;
import com.zoho.scanner.xcamera.CameraXManager;
import com.zoho.scanner.zocr.ZohoOCRPreference;

import java.util.ArrayList;

@RequiresApi
public class ZCameraViewManager extends FrameLayout {
    private static final String TAG = ZCameraViewManager.class.getSimpleName();
    /**
     * Legacy backend, created on the first call to getzCameraView and reused after that.
     */
    private ZCameraView zCameraView;
    /**
     * Assigned only in initObject, which init calls only when a camera is found;
     * getCurrentCameraMode reads the mode from it.
     */
    private ZohoOCRPreference prefUtils;
    /**
     * Camera2-based backend, created on the first call to getzCameraTwoView and reused after that.
     */
    private ZCameraTwoView zCameraTwoView;
    /**
     * Decides in init whether CameraX is used and gates every video call; only the Boolean
     * constructor sets it, before init runs, and nothing changes it after construction.
     */
    private Boolean isVideoModeOn = false;
    /**
     * CameraX backend, created by getCameraXManager on first use.
     */
    private CameraXManager cameraXManager;

    // Entire developer customization settings
    private CameraListener.CameraAutoFrameTrigger mAutoFrameTrigger;
    private CameraListener.CameraFlashListener mCameraFlashListener;
    private ZCameraCallback.CameraImageCallback mImageCaptureCallback;
    private ZCameraCallback.BarcodeDataCallback mBarcodeCallback;
    private ZCameraCallback.CameraRawImageCallBack mRawImageCallback;

    /**
     * Read by both isNeedAutoCapture and isNeedFocusBeforeCapture, which return this same flag.
     */
    private boolean needAutoCapture;
    /**
     * These fields hold the last values handed to the matching setters, so the getters can answer
     * without asking the backend.
     */
    private String mCaptionText;
    private int mEdgeFrameQueueCountAutoMode;
    private boolean mCaptionLayoutVisible;
    private int mCameraFacing;
    private boolean mDoIconAnimate;
    private boolean doImagePreviewAnimation;
    /**
     * Defaults of 5 and 10 stay in place until autoSwitchToManualModeInSeconds or
     * autoSwitchToManualModeInFrame overwrites them.
     */
    private int intervalSeconds = 5;
    private int frame = 10;
    private boolean autoSwitchManual = false;


    /**
     * Every constructor hands its arguments to FrameLayout and then runs init, so a backend child
     * exists once construction returns on a device with a camera.
     */
    public ZCameraViewManager(@NonNull final Context context) {
        super(context);
        init();
    }

    public ZCameraViewManager(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ZCameraViewManager(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ZCameraViewManager(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * The flag must be set before init, because init reads it to choose CameraX; with the calls
     * swapped this constructor would build a photo backend.
     */
    public ZCameraViewManager(@NonNull Context context, @NonNull Boolean isVideoModeOn) {
        super(context);
        setIsVideoModeOn(isVideoModeOn);
        init();
    }

    /**
     * Passes the video flag as it is at first use into the new manager, then keeps returning that
     * instance; isVideoRecording and setUpChronometer reach here whatever the flag.
     */
    private CameraXManager getCameraXManager() {
        if (cameraXManager == null) {
            cameraXManager = new CameraXManager(getContext(),getIsVideoModeOn());
        }
        return cameraXManager;
    }

    /**
     * The backend that init adds is child 0; when no camera was found there is no child, this
     * returns null and each instanceof test below is false.
     */
    private View getCurrentAttachedView(){
        return getChildAt(0);
    }

    private Boolean getIsVideoModeOn() {
        return isVideoModeOn;
    }

    /**
     * Exactly one backend is attached. For example, a device with Camera2 support, built without
     * the video flag, gets a ZCameraTwoView as its child. With no camera, nothing is added and the
     * preferences are left uninitialised.
     */
    private void init() {
        if (hasCamera()) {
            initObject();
            ViewGroup cameraLayout;
            if(getIsVideoModeOn()) {
                Log.d(TAG, "ZCameraX  initiated");
                cameraLayout = getCameraXManager();
            } else if (CameraUtils.isCamera2ApiSupported(getContext())) {
                Log.d(TAG, "ZCamera v2 initiated");
                cameraLayout = getzCameraTwoView();
            }else {
                Log.d(TAG, "ZCamera v1 initiated");
                cameraLayout = getzCameraView();
            }
            this.addView(cameraLayout);
            // Asks for a new measure and layout pass so the child just added gets sized inside
            // this frame.
            requestLayout();
        } else {
            Log.e(TAG, "Camera feature not found in your device");
        }
    }

    /**
     * Runs on each construction that finds a camera, so the new instance starts from stored mode 1
     * with flash off rather than whatever an earlier instance left.
     */
    private void initObject() {
        prefUtils = new ZohoOCRPreference();
        prefUtils.putCameraMode(getContext(), 1);
        prefUtils.putCameraFlashMode(getContext(), false);
    }

    private void setIsVideoModeOn(Boolean isVideoModeOn) {
        this.isVideoModeOn = isVideoModeOn;
    }

    /**
     * Keeps the flag and edge count here, then forwards both with the listener to the Camera2 view
     * if that is the child, otherwise to the legacy view.
     */
    public void autoSwitchToManualModeInFrame(boolean auto, int edgeCount, CameraListener.CameraManualModeListener cameraManualModeListener) {
        this.autoSwitchManual = auto;
        this.frame = edgeCount;
        if (getCurrentAttachedView() instanceof ZCameraTwoView) {
            getzCameraTwoView().autoSwitchToManualModeInFrame(auto, edgeCount, cameraManualModeListener);
        } else {
            getzCameraView().autoSwitchToManualModeInFrame(auto, edgeCount, cameraManualModeListener);
        }
    }

    /**
     * Time-based counterpart of the frame variant; the time passed replaces the default interval
     * of 5.
     */
    public void autoSwitchToManualModeInSeconds(boolean auto, int time, CameraListener.CameraManualModeListener cameraManualModeListener) {
        this.autoSwitchManual = auto;
        this.intervalSeconds = time;
        if (getCurrentAttachedView() instanceof ZCameraTwoView) {
            getzCameraTwoView().autoSwitchToManualModeInSec(auto, time, cameraManualModeListener);
        } else {
            getzCameraView().autoSwitchToManualModeInSec(auto, time, cameraManualModeListener);
        }
    }

    public void captureImage() {
        if(getCurrentAttachedView() instanceof ZCameraTwoView){
            getzCameraTwoView().takePicture();
        }else {
            getzCameraView().takePicture();
        }
    }

    /**
     * In video mode only the CameraX camera is stopped, with no separate recording stop as stop
     * does; otherwise the active photo backend's source is destroyed.
     */
    public void destroy() {
        if(getIsVideoModeOn()){
            getCameraXManager().stopCamera();
        }else if(getCurrentAttachedView() instanceof ZCameraTwoView){
            getzCameraTwoView().destroyCamera2Source();
        }else {
            getzCameraView().destroyCameraSource();
        }
    }

    public void enableCameraCropImage(boolean cropImage){
        if(getCurrentAttachedView() instanceof ZCameraTwoView){
            getzCameraTwoView().enableCameraCropImage(cropImage);
        }
        else {
            getzCameraView().enableCameraCropImage(cropImage);
        }
    }

    /**
     * Passes the event and coordinates through and returns whatever the active photo backend
     * reports.
     */
    public boolean focusOnTouch(MotionEvent motionEvent, float x, float y) {
        return getCurrentAttachedView() instanceof ZCameraTwoView ? getzCameraTwoView().focusOnTouch(motionEvent, x, y)
                : getzCameraView().focusOnTouch(motionEvent, x, y);
    }

    /**
     * The sizes are delivered through the listener, not returned.
     */
    public void getAvailableSize(CameraListener.PictureSizeListener pictureSizeListener) {
        if(getCurrentAttachedView() instanceof ZCameraTwoView){
            getzCameraTwoView().getAvailableSize(pictureSizeListener);
        }else {
            getzCameraView().getAvailableSize(pictureSizeListener);
        }
    }

    /**
     * Comes from the preference store, not from a backend, so it reads 1 right after construction
     * because initObject wrote that value.
     */
    public int getCurrentCameraMode() {
        return prefUtils.getCameraMode(getContext());
    }

    /**
     * Reads the value held by the active backend, whereas getmEdgeFrameQueueCountAutoMode returns
     * the copy kept here by setEdgeFrameQueue.
     */
    public int getEdgeFrameQueue() {
        return getCurrentAttachedView() instanceof ZCameraTwoView ? getzCameraTwoView().getEdgeFrameQueue() : getzCameraView().getEdgeFrameQueue();
    }

    public int getFrame() {
        return frame;
    }

    public CameraListener.CameraAutoFrameTrigger getmAutoFrameTrigger() {
        return mAutoFrameTrigger;
    }

    public int getmCameraFacing() {
        return mCameraFacing;
    }

    public CameraListener.CameraFlashListener getmCameraFlashListener() {
        return mCameraFlashListener;
    }

    public String getmCaptionText() {
        return mCaptionText;
    }

    public int getmEdgeFrameQueueCountAutoMode() {
        return mEdgeFrameQueueCountAutoMode;
    }

    public ZCameraCallback.CameraImageCallback getmImageCaptureCallback() {
        return mImageCaptureCallback;
    }

    public ZCameraCallback.CameraRawImageCallBack getmRawImageCallback() {
        return mRawImageCallback;
    }

    public ZCameraTwoView getzCameraTwoView() {
        if (zCameraTwoView == null) {
            zCameraTwoView = new ZCameraTwoView(getContext());
        }
        return zCameraTwoView;
    }

    public ZCameraView getzCameraView() {
        if (zCameraView == null) {
            zCameraView = new ZCameraView(getContext());
        }
        return zCameraView;
    }

    public boolean hasCamera() {
        return getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    public boolean hasFrontCamera() {
        return getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
    }

    public boolean isAutoSwitchManual() {
        return autoSwitchManual;
    }

    public boolean isDoImagePreviewAnimation() {
        return doImagePreviewAnimation;
    }

    public boolean isNeedAutoCapture() {
        return needAutoCapture;
    }

    public boolean isNeedFocusBeforeCapture() {
        return needAutoCapture;
    }

    /**
     * Always asks CameraX, creating the manager if it does not exist yet.
     */
    public boolean isVideoRecording(){
        return getCameraXManager().isVideoRecording();
    }

    public boolean ismCaptionLayoutVisible() {
        return mCaptionLayoutVisible;
    }

    public boolean ismDoIconAnimate() {
        return mDoIconAnimate;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Runs after the framework's own detach handling; System.gc only requests a collection,
        // which the runtime may ignore.
        System.gc();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * The video flag is checked before the child type, so in video mode CameraX pauses regardless
     * of the child.
     */
    public void pause() {
        if(getIsVideoModeOn()){
            getCameraXManager().pauseCamera();
        }else {
            if (getCurrentAttachedView() instanceof ZCameraTwoView) {
                getzCameraTwoView().pauseCamera2Source();
            } else {
                getzCameraView().pauseCameraSource();
            }
        }
    }

    /**
     * Has no effect outside video mode.
     */
    public void pauseVideoRecording(){
        if (getIsVideoModeOn())  getCameraXManager().pauseVideoRecording();
    }

    /**
     * CameraX and Camera2 are restarted through their start calls, the legacy view through its
     * resume call.
     */
    public void resume() {
        if(getIsVideoModeOn()){
            getCameraXManager().startCamera();
        }else if(getCurrentAttachedView() instanceof ZCameraTwoView){
            getzCameraTwoView().startCamera2Source();
        }else {
            getzCameraView().resumeCameraSource();
        }
    }

    public void resumeVideoRecording(){
        if (getIsVideoModeOn())  getCameraXManager().resumeVideoRecording();
    }

    /**
     * The string is parsed once per call by AspectRatio.parse, and the result goes to whichever
     * photo backend is active.
     */
    public void setAspectRatio(String ratio) {
        if(getCurrentAttachedView() instanceof ZCameraTwoView){
            getzCameraTwoView().setCameraRatio(AspectRatio.parse(ratio));
        }else {
            getzCameraView().setCameraRatio(AspectRatio.parse(ratio));
        }

    }

    /**
     * The stored flag also answers isNeedFocusBeforeCapture.
     */
    public void setAutoCapture(boolean needAutoCapture) {
        this.needAutoCapture = needAutoCapture;
        if(getCurrentAttachedView() instanceof ZCameraTwoView){
            getzCameraTwoView().setAutoCapture(needAutoCapture);
        }else {
            getzCameraView().setAutoCapture(needAutoCapture);
        }
    }

    @SuppressLint("NewApi")
    public void setAutoFrameListener(@NonNull CameraListener.CameraAutoFrameTrigger mAutoFrameTrigger) {
        this.mAutoFrameTrigger = mAutoFrameTrigger;
        if(getCurrentAttachedView() instanceof ZCameraTwoView){
            getzCameraTwoView().setAutoFrameListener(mAutoFrameTrigger);
        }else {
            getzCameraView().setAutoFrameListener(mAutoFrameTrigger);
        }
    }

    public void setBarcodeResultCallback(ZCameraCallback.BarcodeDataCallback mBarcodeCallback) {
        this.mBarcodeCallback = mBarcodeCallback;
        if(getCurrentAttachedView() instanceof ZCameraTwoView){
            getzCameraTwoView().setBarcodeCallback(mBarcodeCallback);
        }else {
            getzCameraView().setBarcodeCallback(mBarcodeCallback);
        }
    }

    /**
     * Only value 1 is checked against the device. A front-lens request on a device without one
     * logs an error and returns, leaving mCameraFacing and the backend unchanged; any other value,
     * such as 0, is stored and forwarded without a check.
     */
    public void setCameraFacing(int cameraFacing) {
        // 1 is the front lens
        if (cameraFacing == 1 && !hasFrontCamera()) {
            Log.e(TAG, "Front Camera not found in your device");
            return;
        }
        this.mCameraFacing = cameraFacing;
        if(getCurrentAttachedView() instanceof ZCameraTwoView){
            getzCameraTwoView().setCameraFacing(this.mCameraFacing);
        }else {
            getzCameraView().setCameraFacing(this.mCameraFacing);
        }

    }

    /**
     * Returns early when the stored mode already equals the request. Dispatch uses a stricter test
     * than most methods here: the legacy view gets the mode only if Camera2 is unsupported and the
     * child is a ZCameraView, and in every other case the Camera2 view gets it, being created if
     * absent.
     */
    public void setCameraMode(int mode) {
        if (getCurrentCameraMode() == mode) return;
        if (!CameraUtils.isCamera2ApiSupported(getContext()) && getCurrentAttachedView() instanceof ZCameraView) {//runs only where the Camera2 API isn't supported
            getzCameraView().setScanMode(mode);
        } else {
            getzCameraTwoView().setScanMode(mode);
        }
    }

    public void setCameraRawImageCallBack(ZCameraCallback.CameraRawImageCallBack rawImageCallBack) {
        this.mRawImageCallback = rawImageCallBack;
        if(getCurrentAttachedView() instanceof ZCameraTwoView){
            getzCameraTwoView().setCameraRawImageCallBack(rawImageCallBack);
        }else {
            getzCameraView().setCameraRawImageCallBack(rawImageCallBack);
        }
    }

    /**
     * Only the animate flag is kept here, for ismDoIconAnimate; the drawable is passed on without
     * being stored.
     */
    public void setCaptionIcon(Drawable captionDrawable, boolean doIconAnimate) {
        this.mDoIconAnimate = doIconAnimate;
        if(getCurrentAttachedView() instanceof ZCameraTwoView){
            getzCameraTwoView().setCaptionIcon(captionDrawable, doIconAnimate);
        }else {
            getzCameraView().setCaptionIcon(captionDrawable, doIconAnimate);
        }
    }

    public void setCaptionLayoutVisible(boolean mCaptionVisible) {
        this.mCaptionLayoutVisible = mCaptionVisible;
        if(getCurrentAttachedView() instanceof ZCameraTwoView){
            getzCameraTwoView().setCaptionLayout(mCaptionLayoutVisible);
        }else {
            getzCameraView().setCaptionLayout(mCaptionLayoutVisible);
        }
    }

    public void setCaptionTitle(@NonNull String mCaptionText) {
        this.mCaptionText = mCaptionText;
        if(getCurrentAttachedView() instanceof ZCameraTwoView){
            getzCameraTwoView().setCaptionTitle(mCaptionText);
        }else {
            getzCameraView().setCaptionTitle(mCaptionText);
        }
    }

    /**
     * The paint is not kept in this class, so no getter returns it.
     */
    public void setEdgeBorderPaint(Paint edgePaint) {
        if(getCurrentAttachedView() instanceof ZCameraTwoView){
            getzCameraTwoView().setEdgeBorderPaint(edgePaint);
        }else {
            getzCameraView().setEdgeBorderPaint(edgePaint);
        }
    }

    /**
     * The count is kept for getmEdgeFrameQueueCountAutoMode before being passed on.
     */
    public void setEdgeFrameQueue(int edgeQueueCount) {
        this.mEdgeFrameQueueCountAutoMode = edgeQueueCount;
        if(getCurrentAttachedView() instanceof ZCameraTwoView){
            getzCameraTwoView().setEdgeFrameQueue(edgeQueueCount);
        }else {
            getzCameraView().setEdgeFrameQueue(edgeQueueCount);
        }
    }

    /**
     * Like pause, routes on the video flag first and only then on the child type.
     */
    public void setFlashEnable(boolean flashEnable) {
        if(getIsVideoModeOn()){
            getCameraXManager().setFlashEnabled(flashEnable);
        }else {
            if (getCurrentAttachedView() instanceof ZCameraTwoView) {
                getzCameraTwoView().setCamera2FlashEnable(flashEnable);
            } else {
                getzCameraView().setCameraFlash(flashEnable);
            }
        }
    }

    public void setFlashListener(@NonNull CameraListener.CameraFlashListener mCameraFlashListener) {
        this.mCameraFlashListener = mCameraFlashListener;
        if(getCurrentAttachedView() instanceof ZCameraTwoView){
            getzCameraTwoView().setFlashListener(mCameraFlashListener);
        }else {
            getzCameraView().setFlashListener(mCameraFlashListener);
        }
    }

    public void setImageCaptureCallback(ZCameraCallback.CameraImageCallback mImageCaptureCallback) {
        this.mImageCaptureCallback = mImageCaptureCallback;
        if(getCurrentAttachedView() instanceof ZCameraTwoView){
            getzCameraTwoView().setImageCaptureCallback(mImageCaptureCallback);
        }else {
            getzCameraView().setImageCaptureCallback(mImageCaptureCallback);
        }
    }

    /**
     * The edge points go unchanged to the active photo backend; only the animate flag is kept
     * here.
     */
    public void setImagePreviewAnimate(boolean doAnimate, @NonNull ArrayList<float[]> edgePoint) {
        this.doImagePreviewAnimation = doAnimate;
        if(getCurrentAttachedView() instanceof ZCameraTwoView){
            getzCameraTwoView().setImagePreviewAnimate(doAnimate,edgePoint);
        }else {
            getzCameraView().setImagePreviewAnimate(doAnimate,edgePoint);
        }
    }

    /**
     * Acts only in video mode; the photo backends take setCameraFacing instead, which also checks
     * for a front lens.
     */
    public void setLenceFacing(int lenceFacing){
        if (getIsVideoModeOn()) getCameraXManager().setCameraFacing(lenceFacing);
    }

    /**
     * Builds the recording timer through CameraX with the caller's layout parameters, creating the
     * manager if needed even outside video mode.
     */
    public Chronometer setUpChronometer(FrameLayout.LayoutParams layoutParams){
        return getCameraXManager().setupChronoMeter(layoutParams);
    }

    /**
     * The callback is dropped without effect outside video mode.
     */
    public void setVideoRecordCallBack(ZCameraCallback.CameraxVideoCallBack cameraxVideoCallBack) {
        if(getIsVideoModeOn()) getCameraXManager().setVideoCaptureCallBack(cameraxVideoCallBack);
    }

    /**
     * The legacy view is started with startCameraSource here, while resume uses its
     * resumeCameraSource.
     */
    public void start() {
        if(isVideoModeOn){
            //This method start CameraX method
            getCameraXManager().startCamera();
        }else {//by default start Camera one or Two
            if (getCurrentAttachedView() instanceof ZCameraTwoView) {
                getzCameraTwoView().startCamera2Source();
            } else {
                getzCameraView().startCameraSource();
            }
        }
    }

    /**
     * Uses the same backend test as setCameraMode, so the legacy view is chosen only when Camera2
     * is unsupported and the child is a ZCameraView.
     */
    public void startEdgeDetection() {
        if (!CameraUtils.isCamera2ApiSupported(getContext()) && getCurrentAttachedView() instanceof ZCameraView) {
            getzCameraView().isEdgeEnabled(true);
        } else {
            getzCameraTwoView().isEdgeEnabled(true);//cam2
        }
    }

    /**
     * Outside video mode nothing happens; the file path goes straight to CameraX.
     */
    public void startVideoRecording(String filePath){
        if (getIsVideoModeOn()){
            Log.e(TAG,"CameraX Capture Video");
            getCameraXManager().startVideoRecording(filePath);
        }
    }

    public void stop() {
        if(getIsVideoModeOn()){
            // Recording is stopped first, so it ends while the camera it uses is still open, and
            // only then is the camera closed.
            getCameraXManager().stopVideoRecording();
            getCameraXManager().stopCamera();//this method will close CameraX Camera property source
        }else {//this method will close Camera One or Two property source
            if(getCurrentAttachedView() instanceof ZCameraTwoView){
                getzCameraTwoView().stopCamera2Source();
            }else {
                getzCameraView().stopCameraSource();
            }
        }
    }

    /**
     * Same backend test as startEdgeDetection, switching detection off instead of on.
     */
    public void stopEdgeDetection() {
        if (!CameraUtils.isCamera2ApiSupported(getContext()) && getCurrentAttachedView() instanceof ZCameraView) {
            getzCameraView().isEdgeEnabled(false);
        } else {
            getzCameraTwoView().isEdgeEnabled(false);
        }
    }

    /**
     * Ends only the recording; the CameraX camera stays open, unlike stop.
     */
    public void stopVideoRecording(){
        if (getIsVideoModeOn()){
            Log.e(TAG,"CameraX stop Video");
            getCameraXManager().stopVideoRecording();
        }
    }

}
