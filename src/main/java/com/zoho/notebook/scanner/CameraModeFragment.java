/*
 * Runs a camera screen that scans objects, documents or contact cards, with the mode taken from
 * the fragment arguments. onCreateView builds the views and a ZCameraViewManager that reports
 * preview, raw-image and auto-frame events back to this fragment. onResume starts the camera one
 * second later, and onPause cancels that start and stops the camera. In card mode, a raw capture
 * or a gallery image is sent to business-card recognition. The result comes back through
 * onRecognitionCompleted on the UI thread. A recognized contact ends the host activity with the
 * contact as its result, and an error resumes the camera and shows a toast. The host must be an
 * AppCompatActivity, and for previews a CameraModeActivity.
 */
package com.zoho.notebook.scanner;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.zoho.notebook.R;
import com.zoho.notebook.fragments.BaseNotesFragment;
import com.zoho.notebook.helper.FunctionalHelper;
import com.zoho.notebook.imagecard.CustomGestureDetector;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.utils.CardAnimator;
import com.zoho.notebook.utils.ScannerUtils;
import com.zoho.scanner.ZCameraViewManager;
import com.zoho.scanner.listeners.CameraListener;
import com.zoho.scanner.listeners.RecognitionCallBack;
import com.zoho.scanner.listeners.ZCameraCallback;
import com.zoho.scanner.model.BCRContact;
import com.zoho.scanner.model.ImageBitmapModel;
import com.zoho.scanner.zocr.RecognitionError;
import com.zoho.scanner.zocr.RecognitionIntent;
import com.zoho.scanner.zocr.RecognitionManager;
import com.zoho.scanner.zocr.RecognitionResult;

public class CameraModeFragment extends BaseNotesFragment implements RecognitionCallBack,View.OnClickListener, ZCameraCallback.CameraImageCallback, ZCameraCallback.CameraRawImageCallBack, CameraListener.CameraAutoFrameTrigger {

    private static final String TAG = "SCREEN_CAMERA Fragment";
    private ZCameraViewManager cameraView;
    private RecognitionManager mRecognitionManager;
    /**
     * The scan mode is set only by setArguments. It decides the camera mode and caption in
     * initializeCamera, the flash analytics, whether raw images are recognized, and the analytics
     * tag.
     */
    private int scanModeType = 3;
    /**
     * Both the handler and the task are kept in fields so onPause can cancel the exact Runnable
     * that onResume posted. removeCallbacks matches by identity, so a fresh method reference would
     * not cancel anything.
     */
    private final Handler cameraStartHandler = new Handler(Looper.getMainLooper());
    private final Runnable cameraStartTask = this::startCameraPreview;

    private RelativeLayout cameraViewContainer;
    private ImageView flashButton, galleryButton,alphaView;
    private Toolbar toolBar;
    private ActionBar actionBar;
    private CardAnimator cardAnimator;
    private ProgressBar photoProgress;
    private ImageView swapCameraButton;

    private Context mContext;
    private View viewContainer;
    private boolean isFlashAvailable;
    private boolean isFlashEnabled = false;
    private boolean captureInProgress = false;

    @Override
    public void setArguments(Bundle bundle) {
        // Mode 3 (contact card) is the default when there is no bundle or it has no
        // "keyCameraScanMode" entry. The bundle is stored as the fragment's arguments.
        super.setArguments(bundle);
        if (bundle != null) {
            scanModeType = bundle.getInt("keyCameraScanMode", 3);
        }
    }

    /**
     * Registered in a field initializer so it exists before the fragment is created, as the
     * Activity Result API requires. GetContent delivers the chosen content Uri, or null when the
     * user cancels, to handleCapturedUri.
     */
    ActivityResultLauncher<String> someActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(),
        uri1 -> handleCapturedUri(uri1));

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order matters: isFlashAvailable must be known before initializeViews sets the flash
        // button's visibility. initializeViews must also finish before initializeCamera, which
        // adds the camera to cameraViewContainer and uses swapCameraButton.
        mContext = getContext();
        viewContainer = inflater.inflate(R.layout.fragment_camera_scanner,container,false);
        isFlashAvailable = mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
        setHasOptionsMenu(true);
        initializeViews();
        setActionBar(viewContainer);
        initializeCamera();
        return viewContainer;
    }


    /**
     * No arguments are set here, so the scan mode stays 3 (contact card) unless setArguments is
     * called afterwards.
     */
    public static CameraModeFragment newInstance() {
        return new CameraModeFragment();
    }

    private void initializeViews() {
        alphaView=viewContainer.findViewById(R.id.alpha_view);
        flashButton=viewContainer.findViewById(R.id.flash);
        galleryButton=viewContainer.findViewById(R.id.galleryBtn);

        if(isFlashAvailable){
            flashButton.setVisibility(View.VISIBLE);
        } else{
            flashButton.setVisibility(View.GONE);
        }
        swapCameraButton = viewContainer.findViewById(R.id.swap_cam);
        swapCameraButton.setVisibility(View.GONE);
        ImageView takePictureButton = viewContainer.findViewById(R.id.picture);
        photoProgress = viewContainer.findViewById(R.id.photo_progress);
        cameraViewContainer = viewContainer.findViewById(R.id.camera_view_container);
        // A single tap focuses the camera at the tap position, using raw screen coordinates
        // truncated to int. The tap counts as handled even when the camera or event is null.
        GestureDetector mGestureDetector = new GestureDetector(new CustomGestureDetector() {
            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                if (cameraView != null && event != null) {
                    int X = (int) event.getRawX();
                    int Y = (int) event.getRawY();
                    cameraView.focusOnTouch(null, X, Y);
                }
                return true;
            }
        });

        // The container forwards every touch to the detector and reports the detector's result as
        // whether the touch was consumed.
        cameraViewContainer.setOnTouchListener((v, event) -> mGestureDetector.onTouchEvent(event));

        flashButton.setOnClickListener(this);
        galleryButton.setOnClickListener(this);
        takePictureButton.setOnClickListener(this);

    }

    /**
     * Imports a picked image. A null Uri is ignored. The Uri is resolved to a file path on a
     * background thread, and the file is then decoded on the main thread. An empty path or an
     * undecodable file stops the flow silently. Otherwise the card preview is shown at once, and
     * the bitmap goes to onRawImageCaptured 500 ms later, so it is recognized only in card mode.
     */
    void handleCapturedUri(Uri fileUri)
    {
        if (fileUri != null) {
            new AsyncTask<Void, Void, String>() {
                @Override
                protected String doInBackground(Void... voids) {
                    return FunctionalHelper.parseUri(fileUri, "",false);
                }

                @Override
                protected void onPostExecute(String bitmapPath) {
                    if(!TextUtils.isEmpty(bitmapPath)){
                        Bitmap bitmap =  BitmapFactory.decodeFile(bitmapPath);;
                        if(bitmap!=null){
                            processBitmap(bitmap);
                            // Created inside onPostExecute, which runs on the main thread, so this
                            // Handler posts the delayed recognition to the main looper.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    onRawImageCaptured(bitmap);
                                }
                            }, 500);
                        }
                    }
                }
            }.execute();
        }
    }

    /**
     * The camera view fills the container and reports preview images, raw images and auto-frame
     * triggers to this fragment. Card mode (3) and document mode (2) both use camera mode 2 but
     * differ in caption. Object mode (1) uses camera mode 1 with no caption. Any other scan mode
     * leaves the camera mode unset. In card mode a failure while setting it up is logged and the
     * view is still kept.
     */
    private void initializeCamera() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        cameraView = new ZCameraViewManager(mContext, false);
        cameraView.setLayoutParams(params);
        cameraView.setImageCaptureCallback(this);
        cameraView.setCameraRawImageCallBack(this);
        cameraView.setAutoFrameListener(this);
        cameraView.setBackgroundColor(Color.BLACK);
        cameraViewContainer.addView(cameraView);
        swapCameraButton.setVisibility(View.GONE);

        // Scan modes: 1 = object, 2 = document, 3 = contact card
        switch (scanModeType) {
            case 3:
                try {
                    cameraView.setCaptionTitle(getResources().getString(R.string.txt_looking_edges_for_card));
                    cameraView.setCameraMode(2);
                } catch (Exception exception) {
                    Log.logException(exception);
                }
                break;
            case 2:
                cameraView.setCaptionTitle(getResources().getString(R.string.txt_looking_edges_for_document));
                cameraView.setCameraMode(2);
                break;
            case 1:
                cameraView.setCameraMode(1);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The camera is started one second after resume rather than immediately. The posted
        // task is cancelled in onPause.
        Analytics.INSTANCE.logScreen("CAMERA_MODE");
        // The delay gives the view a second before start. If the fragment is paused within that
        // second, onPause removes the task before it runs.
        if(cameraView!=null) {
            cameraStartHandler.postDelayed(cameraStartTask,1000);
        }
    }

    /**
     * Logs the flash change in document (2) or card (3) mode and applies it to the camera in
     * object, document and card modes.
     */
    public void setFlashOrTorchAnalytics(boolean enable) {
        // A scan mode outside 1 to 3 matches no case, so the camera flash is left unchanged while
        // onClick still flips the icon.
        switch(scanModeType) {
            case 1:
                cameraView.setFlashEnable(enable);
                break;
            case 2:
                if(enable) {
                    Analytics.INSTANCE.logEvent("CAMERA_MODE", "DOC_SCANNER", "TORCH_ON");
                } else {
                    Analytics.INSTANCE.logEvent("CAMERA_MODE", "DOC_SCANNER", "TORCH_OFF");
                }
                cameraView.setFlashEnable(enable);
                break;

            case 3:
                if(enable) {
                    Analytics.INSTANCE.logEvent("CAMERA_MODE", "CARD_SCANNER", "FLASH_ON");
                } else {
                    Analytics.INSTANCE.logEvent("CAMERA_MODE", "CARD_SCANNER", "FLASH_OFF");
                }
                cameraView.setFlashEnable(enable);
                break;
        }

    }
    @Override
    public void onPause() {
        super.onPause();
        Analytics.INSTANCE.logScreenOut("CAMERA_MODE");
        // The pending start is removed before stopping, so a start posted less than a second ago
        // cannot restart the camera after stop.
        cameraStartHandler.removeCallbacks(cameraStartTask);
        if(cameraView != null) {
            cameraView.stop();
        }
    }

    @Override
    public void onImageCaptured(ImageBitmapModel bitmap) {
    }

    @Override
    public void onImageFailed(String msg) {

    }

    @Override
    public void onPreviewImageCaptured(ImageBitmapModel bitmap) {
        // The isCropped flag decides which bitmap is shown. If that variant is null, nothing is
        // shown, even when the other variant exists.
        if (bitmap.isCropped()) {
            if (bitmap.getCroppedBitmap() != null)
                processBitmap(bitmap.getCroppedBitmap());
        } else {
            if (bitmap.getUnCroppedBitmap() != null)
                processBitmap(bitmap.getUnCroppedBitmap());
        }
    }

    @Override
    public void onRawImageCaptured(Bitmap bitmap) {
        // Only card mode triggers recognition, so in object or document mode a raw image is
        // dropped.
        if (scanModeType == 3) {
            // Goes through runOnUiThread because it touches a view, and that works whichever
            // thread the camera callback arrives on.
            mActivity.runOnUiThread(this::showPhotoProgress);
            ScannerUtils.INSTANCE.warmUpCardEngine();
            RecognitionIntent<Bitmap> intent = new RecognitionIntent<>(bitmap, 2,mActivity);
            intent.setLanguages(ScannerUtils.INSTANCE.languageCodeForContactCard());
            // Passing this as the callback makes the result arrive in onRecognitionCompleted.
            getRecognitionManager().recognizeBusinessCard(intent, this);
        }
    }

    @Override
    public void OnFrameTrigger() {
        // An auto-frame trigger only shows the progress spinner, and only in card mode.
        if (scanModeType == 3) {
            showPhotoProgress();
        }
    }
    /**
     * A null result or payload skips straight to the cleanup at the end. On success the card
     * animation stops, and a BCRContact payload leads to finishing with that contact. On failure
     * with a RecognitionError, the preview is hidden, the camera resumes and a toast explains the
     * error. A failure with any other payload gets only the cleanup.
     */
    void handleRecognitionResult(RecognitionResult result)
    {
        if (result != null && result.getResult() != null) {
            Object object = result.getResult();
            if (result.isSuccess()) {
                if (cardAnimator != null) {
                    cardAnimator.stopAnim();
                }
                if (result.getResult() != null)
                    if (object instanceof BCRContact) {
                        BCRContact contact = (BCRContact) object;
                        performBcrContactProcess(contact);
                    }
            } else if (object instanceof RecognitionError) {
                if (cardAnimator != null) {
                    cardAnimator.hideCardPreview();
                }
                if (cameraView != null) {
                    cameraView.resume();
                }
                RecognitionError error = (RecognitionError) object;
                // -9: no network connection
                if (error.getErrorCode() == -9) {
                    Toast.makeText(mActivity,mActivity.getResources().getString(R.string.no_internet),Toast.LENGTH_SHORT).show();
                } else {
                    String message = error.getDetailedMessage();
                    // An error without a detailed message shows no toast at all.
                    if (!TextUtils.isEmpty(message)) {
                        Toast.makeText(mActivity,message,Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
        // Runs on every path, so the spinner is hidden and the capture flag cleared even when the
        // result is null or unrecognized.
        hidePhotoProgress();
        captureInProgress=false;

    }
    @Override
    public void onRecognitionCompleted(RecognitionResult result) {
        // Moved to the UI thread because handling the result touches views, shows toasts and may
        // finish the activity.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handleRecognitionResult(result);
            }
        });

    }

    /**
     * Called only from the delayed task, which onResume posts only when cameraView is not null.
     */
    void startCameraPreview()
    {
        cameraView.start();
    }

    /**
     * A null contact is ignored. When called from handleRecognitionResult, which already runs on
     * the UI thread, runOnUiThread runs the finish immediately.
     */
    private void performBcrContactProcess(BCRContact object) {
        if (object != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finishWithContact(object);
                }
            });
        }
    }

    /**
     * The contact is returned under the key contactObj with result code -1, which equals
     * Activity.RESULT_OK. FLAG_ACTIVITY_FORWARD_RESULT is set on the result intent, and then the
     * host activity finishes.
     */
    void finishWithContact(BCRContact contact) {
        Intent intent = new Intent();
        intent.putExtra("contactObj", contact);
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        mActivity.setResult(-1, intent);
        mActivity.finish();
    }


    /**
     * Each non-null bitmap creates a new CardAnimator from the host's preview views and replaces
     * the previous one, which later stop or hide calls then act on. A host that is not a
     * CameraModeActivity throws ClassCastException. A null bitmap keeps the old animator.
     */
    final void processBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            cardAnimator = new CardAnimator(((CameraModeActivity) mActivity).getPreviewContainer(),
                    ((CameraModeActivity) mActivity).getCardPreview(),
                    ((CameraModeActivity) mActivity).getSweeper(), mActivity);
            cardAnimator.showCardPreview(bitmap);
        }
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.galleryBtn:
                someActivityResultLauncher.launch("image/*");
                break;
            case R.id.flash:
                // The flag flips on each tap, starting from off, and the icon follows the new
                // state.
                isFlashEnabled = !isFlashEnabled;
                setFlashOrTorchAnalytics(isFlashEnabled);
                if (isFlashEnabled) {
                    flashButton.setImageResource(R.drawable.ic_flash_on_white_24dp);
                } else {
                    flashButton.setImageResource(R.drawable.ic_flash_off_white_24dp);
                }
                break;
            case R.id.picture:
                // The tag comes from getCurrentTag, so object mode is logged as CARD_SCANNER.
                Analytics.INSTANCE.logEvent("CAMERA_MODE",getCurrentTag(),"TAKE_PICTURE");
                cameraView.captureImage();
                captureInProgress = true;
                break;

        }

    }

    /**
     * Casts the host to AppCompatActivity and installs this layout's toolbar as its support action
     * bar. When that bar exists, it shows only a custom view with its title edit field hidden,
     * plus an up arrow with no elevation.
     */
    private void setActionBar(final View view) {

        toolBar = (Toolbar) view.findViewById(R.id.tool_bar);
        AppBarLayout toolBarLayout = (AppBarLayout) view.findViewById(R.id.tool_bar_layout);
        toolBarLayout.setBackgroundColor(Color.TRANSPARENT);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolBar);

        actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setCustomView(R.layout.actionbar_note_card_add);
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setElevation(0);
            View customView = actionBar.getCustomView();
            View customTitleEditText = customView.findViewById(R.id.note_card_action_bar_title_edittext);
            customTitleEditText.setVisibility(View.GONE);

        }

        setToolBarColor();
    }


    private void setToolBarColor() {
        // The toolbar colour comes from the alpha_black resource resolved with the activity theme,
        // and the up indicator is set to a white back arrow.
        toolBar.setBackgroundColor(getResources().getColor(R.color.alpha_black, requireActivity().getTheme()));
        actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
    }

    private void showPhotoProgress() {
        if (photoProgress != null)
            photoProgress.setVisibility(View.VISIBLE);
    }

    private void hidePhotoProgress() {
        if(photoProgress != null)
            photoProgress.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the host activity when one is attached. Both paths return false, so the
        // selection is never reported as handled.
        if (item.getItemId() == android.R.id.home) {
            if(mActivity != null) {
                mActivity.finish();
            }
            return false;
        }
        return false;
    }

    public String getCurrentTag() {
        // Only document mode reports DOC_SCANNER. Modes 1 and 3, and any other value, report
        // CARD_SCANNER.
        return scanModeType != 2 ? "CARD_SCANNER" :  "DOC_SCANNER";
    }

    /**
     * Created lazily on first use from the shared engine, bound to the current activity, and then
     * cached. Later calls return the same manager even if the activity has changed.
     */
    public RecognitionManager getRecognitionManager() {
        if (mRecognitionManager == null)
            mRecognitionManager = ScannerUtils.INSTANCE.getEngineInstance().getRecognitionManager(mActivity);
        return mRecognitionManager;
    }
}
