/*
 * Runs a photo-picking screen with three tabs, gallery (mCurrentTabPosition 0), camera (1) and
 * document scanner (2), that gathers chosen or captured images into a horizontal strip and hands
 * their file paths back to the calling activity. onCreate reads the intent extras, builds the
 * parent view with the strip's click and delete callbacks, and then calls initializeControls,
 * which adds the camera fragment and, unless only the scanner is wanted, a gallery fragment. Tab
 * clicks and swipes run slide and colour animations before they update mCurrentTabPosition, and
 * most callbacks branch on that field. horizontalImageList is shared with the strip's adapter and
 * may hold up to maxNoOfImagesCanAdd items. Captures are written to storage on background tasks,
 * and the viewer (1051), reorder (1050) and crop (203) screens report back through
 * onActivityResult.
 */
package com.zoho.notebook.PhotoCard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.d_2;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.activities.BaseActivity;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.cropping.CropImage;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.utils.BitmapUtils;
import com.zoho.notebook.utils.DisplayUtils;
import com.zoho.notebook.utils.ImageUtil;
import com.zoho.notebook.utils.StorageUtils;
import com.zoho.notebook.utils.UserPreferences;
import com.zoho.notebook.widgets.CustomTextView;
import com.zoho.notebook.widgets.ProgressDialog;
import com.zoho.notebook.widgets.camera_recycler.ZCameraParentView;
import com.zoho.notebook.widgets.camera_recycler.ZCameraUiListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public class PhotoCardActivity extends BaseActivity implements View.OnClickListener, OnSwipeListener {
    private static final String TAG = "PhotoCard Activity";
    private CustomGalleryFragment galleryFragment;
    private PhotoCardCameraFragment cameraFragment;

    /**
     * Items shown in the strip. The list is handed to PhotoCardImageAdapter in setRecyclerView,
     * and every add, remove or clear here is followed by a notify call on imageAdapter so the
     * strip matches it.
     */
    private ArrayList<PhotoCardImageModel> horizontalImageList = new ArrayList<>();
    private PhotoCardImageAdapter imageAdapter;

    private CustomTextView cameraTab;
    private CustomTextView docScannerTab;
    private CustomTextView galleryTab;

    private RecyclerView horizontal_recyclerview;
    private FrameLayout photoContainer;
    private CameraOverlay containerOverlay;
    private RelativeLayout tv_save_as_pdf;

    /**
     * How many more images this session may take. onCreate sets it to the per-note limit minus
     * noteCardResourceCount, and canAddPicture, addNewImageToList and addNewGalleryImageToList
     * compare horizontalImageList.size() against it. For example, a limit of 10 with 3 existing
     * resources allows 7.
     */
    private int maxNoOfImagesCanAdd;
    private View currentView;
    private String noteTitle = "",galleryTitle;
    private ProgressDialog progressDialog;
    private boolean isTabsliderAnimRunning;
    private boolean isTablet;
    /**
     * Active tab: the gallery click sets 0, the camera click 1 and the scanner click 2. The
     * default of 1 matches the camera fragment, which is the one left visible after
     * initializeControls.
     */
    private int mCurrentTabPosition = 1;
    private RelativeLayout selection_bottombar;
    private CustomTextView tv_sel_num;
    private RelativeLayout tabSlider;

    /**
     * Resources the note already holds, taken from the intent. A value above zero lowers the add
     * limit, hides the camera fragment's title, and keeps the reorder button hidden when the
     * second capture is added.
     */
    private int noteCardResourceCount = 0;
    /**
     * Set from the "isDocScannerOnly" extra. When true there is no gallery fragment, the overlay
     * and tab slider are hidden, and every save is flagged "saveAsPdf".
     */
    private boolean isFileCard = false;
    private boolean isFromSketch = false;
    private boolean isPreLollipop = false;
    private boolean isViewImageNote = false;
    private boolean isCamera2Supported = false;
    private boolean isCoverCroppingEnabled = false;
    /**
     * Edge length in pixels, used as both width and height when the capture thumbnail is decoded
     * in addNewImageToList.
     */
    private int thumbWidthandHeight;
    private ZCameraParentView zCameraParentView;
    /**
     * Id given to the next camera placeholder in addNewImageToList. It only grows, so a later
     * capture never reuses the id of an earlier placeholder.
     */
    private int nextCameraImageId = 0;


    /**
     * Life Cycle Methods
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every extra has a default, so a bare intent opens a camera-and-gallery session with no
        // existing resources and no cropping. noteTitle is the exception and stays null when it is
        // absent.
        noteCardResourceCount = getIntent().getIntExtra("noteCardResourceCount",0);
        isPreLollipop = getIntent().getBooleanExtra("isPreLollipop", false);
        isFileCard = getIntent().getBooleanExtra("isDocScannerOnly", false);
        isViewImageNote = getIntent().getBooleanExtra("isViewImageNote", false);
        isCoverCroppingEnabled = getIntent().getBooleanExtra("imageCropEnabled", false);
        isFromSketch = getIntent().getBooleanExtra("isFromSketch", false);
        noteTitle = getIntent().getStringExtra("noteTitle");

        // Images that can still be added = per-note limit minus the resources the note already has
        int maxNoOfImages = getResources().getInteger(R.integer.max_images_limit_per_note);
        // The result can be zero or negative when the note is already full. In that case
        // canAddPicture is false and both add paths ignore new images.
        maxNoOfImagesCanAdd = maxNoOfImages - noteCardResourceCount;
        progressDialog = new ProgressDialog(this, R.style.AppProgressDialogTheme);
        thumbWidthandHeight = DisplayUtils.getNoteCardWidthHeightWithoutMargin(PhotoCardActivity.this);
        // Phones are locked to portrait. Tablets may rotate, and onConfigurationChanged then
        // passes the change to the parent view and to the visible fragment.
        if (!isTablet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        zCameraParentView = new ZCameraParentView(this);
        // The parent view is told which layout to inflate and which id inside it is the strip.
        // That is why initializeControls, which looks those views up, runs only after
        // setContentView.
        zCameraParentView.setCustomLayout(R.layout.activity_photo_card, R.id.horizontal_recyclerview);
        zCameraParentView.setUiListener(new ZCameraUiListener() {
            @Override
            public void onItemClick(final View v, final int position) {

                if (mCurrentTabPosition == 0) {
                    Analytics.INSTANCE.logEvent("GALLERY", "PHOTO_CARD", "VIEW_AND_EDIT_IMAGE");
                } else {
                    Analytics.INSTANCE.logEvent("CAMERA", "PHOTO_CARD", "VIEW_AND_EDIT_IMAGE");
                }
                // On the scanner tabs the camera view is put in mode 2 before the viewer opens.
                // onActivityResult puts it back to mode 1 when the viewer returns.
                if ((mCurrentTabPosition == 2 || isFileCard) && cameraFragment != null) {
                    cameraFragment.getCameraView().setCameraMode(2);
                }

                if (mCurrentTabPosition == 0) {
                    // Gallery items may carry only a system path, so copyAndStartActivity first
                    // copies them into app storage and then opens the viewer.
                    copyAndStartActivity(position, imageAdapter.getCurrentItemList());
                } else {
                    ArrayList<PhotoCardImageModel> cameraImages = getCameraImagesArrayList();
                    // getCameraImagesArrayList returns an empty list while any capture is still
                    // being written, so a tap during a pending write only shows a wait toast.
                    if(cameraImages == null || cameraImages.size() == 0) {
                        Toast.makeText(PhotoCardActivity.this,R.string.please_wait,Toast.LENGTH_SHORT).show();
                    } else {
                        startImageViewActivity(imageAdapter.getCurrentItemList(),position);
                    }
                }
            }

            @Override
            public void onDelete(final int pos) {
                if ((mCurrentTabPosition == 2 || isFileCard) && cameraFragment != null) {
                    cameraFragment.getCameraView().setCameraMode(2);
                }
                // On the gallery tab the fragment's selection for that item is cleared too. On the
                // camera tabs a size of 1 is checked before the removal, which means the strip is
                // about to become empty, so the save button is hidden.
                if (mCurrentTabPosition == 0) {
                    galleryFragment.deleteGallerySelectedItem(horizontalImageList.get(pos));
                } else {
                    if (horizontalImageList.size() == 1) {
                        cameraFragment.showCloseAndSaveButton(false);
                    }
                }
                deleteViewFromList(pos);
            }
        });
        setContentView(zCameraParentView);

        initializeControls();
    }

    private StorageUtils storageUtils;

    /**
     * Created on first use and then reused by the copy, capture and crop background tasks.
     */
    private StorageUtils getStorageUtils() {
        if (storageUtils == null) {
            storageUtils = new StorageUtils(this);
        }
        return storageUtils;
    }

    private void initializeControls() {
        RelativeLayout fragContainer = (RelativeLayout) findViewById(R.id.fragment_container);
        containerOverlay = (CameraOverlay) findViewById(R.id.container_overlay);
        docScannerTab = (CustomTextView) findViewById(R.id.doc_scanner_tab);
        cameraTab = (CustomTextView) findViewById(R.id.camera_tab);
        galleryTab = (CustomTextView) findViewById(R.id.gallery_tab);

        photoContainer = (FrameLayout) findViewById(R.id.photo_container);
        tabSlider = (RelativeLayout) findViewById(R.id.tab_slider);
        selection_bottombar = (RelativeLayout) findViewById(R.id.selection_bottombar);
        tv_sel_num = (CustomTextView) findViewById(R.id.tv_sel_num);
        photoContainer.setBackgroundColor(getResources().getColor(R.color.black));
        containerOverlay.setOnSwipeListener(this);
        galleryTab.setOnClickListener(this);
        cameraTab.setOnClickListener(this);
        docScannerTab.setOnClickListener(this);

        // The cropping and sketch flows hide the scanner tab, and onSwipeRightToLeft also refuses
        // to move to it in those flows.
        if (isCoverCroppingEnabled || isFromSketch) {
            docScannerTab.setVisibility(View.GONE);
        }

        isCamera2Supported = checkCamera2Support();
        if (!isCamera2Supported) {
            isPreLollipop = true;
        }

        // The legacy camera view is always used
        isPreLollipop = true;
        // Fragment initializations
        cameraFragment = PhotoCardCameraFragment.newInstance();
        // One argument bundle is shared by both fragments, so they see the same isPreLollipop,
        // isDocScannerOnly and isViewImageNote values.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isPreLollipop", isPreLollipop);
        bundle.putBoolean("isDocScannerOnly", isFileCard);
        bundle.putBoolean("isViewImageNote", isViewImageNote);
        cameraFragment.setArguments(bundle);
        cameraFragment.setOnSwipeListener(this);
        // In a scanner-only session the gallery fragment is never created and galleryFragment
        // stays null. The tab slider is hidden as well, so the user cannot switch tabs.
        if (isFileCard) {
            hideCameraOverlay();
            tabSlider.setVisibility(View.GONE);
        }
        if (!isFileCard) {
            // The gallery fragment gets the same limit that this activity enforces, along with the
            // cropping and sketch flags, and it reports back through hideTabSlider,
            // saveOtherImages and onClick.
            galleryFragment = CustomGalleryFragment.newInstance(this);
            galleryFragment.setArguments(bundle);
            galleryFragment.setOnSwipeListener(this);
            galleryFragment.setOnClickListener(this);
            galleryFragment.setMaxNoOfImagesCanAdd(maxNoOfImagesCanAdd);
            galleryFragment.setCoverCroppingEnabled(isCoverCroppingEnabled);
            galleryFragment.setIsFromSketch(isFromSketch);
        }
        if(noteCardResourceCount > 0) {
            cameraFragment.hideTitle();
        }
        // Both fragments are placed in fragment_container for the whole session.
        // showCameraFragment and showGalleryFragment later switch between them in transactions of
        // their own.
        android.support.v4.a.v transaction = getSupportFragmentManager().a();
        transaction.a(R.id.fragment_container, cameraFragment);
        // If FileCard activity is shown,gallery shall not be shown
        if (!isFileCard) {
            transaction.a(R.id.fragment_container, galleryFragment);
            transaction.b(galleryFragment);
        }
        transaction.c();
        horizontal_recyclerview = (RecyclerView) findViewById(R.id.horizontal_recyclerview);
        // The recycler is built empty here, and setRecyclerView then gives it its layout manager
        // and the adapter backed by horizontalImageList.
        horizontal_recyclerview.setAdapter(null);
        setRecyclerView();
    }

    private boolean checkCamera2Support() {
        // Below Lollipop the method returns true without checking anything. On Lollipop or later
        // it returns false when no camera id is listed or when the first camera is neither LIMITED
        // nor FULL.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            CameraManager manager = (CameraManager) NoteBookApplication.getContext().getSystemService(Context.CAMERA_SERVICE);
            int cameraCount = 0;
            try {
                cameraCount = manager.getCameraIdList().length;
            } catch (CameraAccessException | AssertionError ace) {
                ace.printStackTrace();
                //no cameras
            }
            if (cameraCount == 0) {
                Log.d(TAG, "0 cameras");
                return false;
            }
            // Only allowing if the first camera supports camera2 API
            if (allowCamera2Support(0) == false) {
                return false;
            }
        }
        return true;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public boolean allowCamera2Support(int camIndex) {
        boolean camera2Supported = false;
        CameraManager manager = (CameraManager) NoteBookApplication.getContext().getSystemService(Context.CAMERA_SERVICE);
        try {
            String cameraId = manager.getCameraIdList()[camIndex];
            CameraCharacteristics cc = manager.getCameraCharacteristics(cameraId);
            int hardwareLevel = cc.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
            if (hardwareLevel == CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) {
                Log.d(TAG, "SCREEN_CAMERA " + camIndex + " has LEGACY Camera2 support");
            }
            if (hardwareLevel == CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED) {
                Log.d(TAG, "SCREEN_CAMERA " + camIndex + " has LIMITED Camera2 support");
            }
            if (hardwareLevel == CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_FULL) {
                Log.d(TAG, "SCREEN_CAMERA " + camIndex + " has FULL Camera2 support");
            }
            if (hardwareLevel == CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED || hardwareLevel == CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_FULL) {
                camera2Supported = true;
            }
        } catch (CameraAccessException e) {
            camera2Supported = false;
            e.printStackTrace();
        }
        return camera2Supported;
    }

    private void setRecyclerView() {
        // The strip scrolls horizontally. The scroll-to-last calls after each add rely on this
        // left-to-right order.
        horizontal_recyclerview.setHasFixedSize(true);
        horizontal_recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        imageAdapter = new PhotoCardImageAdapter(horizontalImageList,
                null,
                this, null,this);
        horizontal_recyclerview.setAdapter(imageAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Undoes the mode 2 switch made before the viewer or another screen was launched from the
        // scanner tabs.
        if((mCurrentTabPosition == 2 || isFileCard) && cameraFragment != null) {
            cameraFragment.getCameraView().setCameraMode(1);
        }
        // 203 is the crop image request code
        if (data != null || requestCode == 203) {
            switch (requestCode) {
                case 1051: {
                    // Any viewer result other than cancelled means the viewer finished the job, so
                    // its data goes straight back to the caller and this activity closes.
                    // Cancelled means the user came back to keep editing, with the surviving
                    // images in "photoCardImagePaths".
                    if (resultCode != Activity.RESULT_CANCELED) {
                        progressDialog = null;
                        setResult(Activity.RESULT_OK, data);
                        finish();
                    } else {
                        ArrayList<PhotoCardImageModel> arrListImagesData = (ArrayList<PhotoCardImageModel>) data.getExtras().getSerializable("photoCardImagePaths");
                        if (arrListImagesData != null) {
                            // The title edited in the viewer is kept in galleryTitle on the
                            // gallery tab, which sends it back on the next viewer launch, or is
                            // pushed into the camera fragment on the camera tabs.
                            String title = data.getExtras().getString("noteTitle", "");
                            if(mCurrentTabPosition == 0) {
                                galleryTitle = title;
                            } else {
                                if(cameraFragment != null) {
                                    cameraFragment.setTitle(title);
                                }
                            }

                            // An empty list means every image was removed in the viewer, so the
                            // strip is cleared and the gallery selection or the camera save button
                            // is reset to match.
                            if (arrListImagesData.size() == 0) {
                                deleteAllImages();


                                if (mCurrentTabPosition == 0) {
                                    galleryFragment.resetToNormalState();
                                    galleryFragment.removeSelectedItems(null, true);
                                } else {
                                    cameraFragment.showCloseAndSaveButton(false);
                                }
                            }

                            else {
                            	// Remove the images that were deleted in the viewer and apply the modified ones
                            	ArrayList<PhotoCardImageModel> removedImagesList = new ArrayList<>();
                            	// Items are only collected in this loop and removed after it, so
                            	// the index i used by replaceModifiedObject stays valid. For
                            	// example, with strip [A, B, C] and returned [A, C'] where C' is
                            	// modified, C' replaces C at index 2, B is collected, and the
                            	// strip ends as [A, C'].
                            	for (int i = 0; i < imageAdapter.getCurrentItemList().size(); i++) {
	                                PhotoCardImageModel deletedImageModel = imageAdapter.getCurrentItemList().get(i);
	                                int availableModel = isModelAvailable(arrListImagesData, deletedImageModel, mCurrentTabPosition);
	                                if (availableModel >= 0) {
	                                    PhotoCardImageModel availableImageModel = arrListImagesData.get(availableModel);
	                                    if (availableImageModel.getIsModified()) {
	                                        availableImageModel.setIsModified(false);
	                                        imageAdapter.replaceModifiedObject(availableImageModel, i);
	                                    }
	                                } else {
	                                	removedImagesList.add(deletedImageModel);
	                                }
                            	}
                            	if(removedImagesList.size() > 0) {
                            		if (mCurrentTabPosition == 0) {
                                		galleryFragment.removeSelectedItems(removedImagesList, false);
                                	}
                                	// removeAll works on the list the adapter returns, and
                                	// notifyDataSetChanged then redraws the whole strip.
                                	imageAdapter.getCurrentItemList().removeAll(removedImagesList);
                                	imageAdapter.notifyDataSetChanged();
                            	}
                            }
                            // Keeps the gallery's selection counter equal to the strip size after
                            // the viewer's changes.
                            if (mCurrentTabPosition == 0 && galleryFragment != null && horizontalImageList != null) {
                                galleryFragment.setCurrentSelListSize(horizontalImageList.size());
                            }

                        }
                    }
                    break;
                }
                case 1050: {
                    // The reordered list from ImageReorderActivity replaces the strip only when at
                    // least one returned model reports itself modified. Otherwise the strip keeps
                    // its current order.
                    ArrayList<PhotoCardImageModel> arrListImagesData = (ArrayList<PhotoCardImageModel>) data.getExtras().get("reorderList");
                    if (null != arrListImagesData && arrListImagesData.size() > 0) {
                        for (PhotoCardImageModel model : arrListImagesData) {
                            if (model.getIsModified()) {
                                clearAndRefreshList(arrListImagesData);
                                break;
                            }
                        }
                    }
                    break;
                }
                case 203: {
                    // A successful crop saves only the cropped file's path and closes the activity
                    // through saveCurrentImages. A cancelled crop on the gallery tab drops the
                    // gallery's selected items.
                    if (resultCode == RESULT_OK) {
                        CropImage.ActivityResult result = CropImage.getActivityResult(data);
                        ArrayList<String> arrData = new ArrayList<>();
                        arrData.add(result.getUri().getPath());
                        saveCurrentImages(arrData);
                    } else {
                        if (mCurrentTabPosition == 0 && galleryFragment != null) {
                            galleryFragment.removeSelectedItems(null,true);
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * Returns the index of checkModel's match in availableImagesList, or -1. On the gallery tab
     * system paths are compared ignoring case. On the other tabs app paths are compared, and a
     * returned item whose crop model's original path equals the checked path also counts, so a
     * cropped image still matches the capture it came from. Items with an empty path never match
     * on the camera tabs. The parameter mCurrentTabPosition hides the field of the same name.
     */
    private int isModelAvailable(ArrayList<PhotoCardImageModel> availableImagesList, PhotoCardImageModel checkModel, int mCurrentTabPosition) {
        for (int i = 0; i < availableImagesList.size(); i++) {
            PhotoCardImageModel availableImageModel = availableImagesList.get(i);
            if (mCurrentTabPosition == 0) {
                if (availableImageModel.getSystemPath().equalsIgnoreCase(checkModel.getSystemPath())) {
                    return i;
                }
            } else {
                if(!TextUtils.isEmpty(availableImageModel.getPath()) && !TextUtils.isEmpty(checkModel.getPath())) {
                    if (availableImageModel.getPath().equalsIgnoreCase(checkModel.getPath()) || (availableImageModel.getCropImageModel()!= null && availableImageModel.getCropImageModel().getOriginalImagePath().equalsIgnoreCase(checkModel.getPath()))) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Renumbers the ids 0, 1, 2 and so on in the new order while refilling horizontalImageList in
     * place, then hands that same list to the adapter. Nothing happens if the field is null.
     */
    private void clearAndRefreshList(ArrayList<PhotoCardImageModel> arrListImagesData) {
        if (null != horizontalImageList) {
            horizontalImageList.clear();
            int index = 0;
            for (PhotoCardImageModel photoCardImageModel : arrListImagesData) {
                photoCardImageModel.setImageId(index);
                horizontalImageList.add(photoCardImageModel);
                index++;
            }
            imageAdapter.refreshAdapter(horizontalImageList);
        }
    }

    @Override
    public void onBackPressed() {
        // Back never leaves at once. showDiscardAlert asks first when the strip has images and
        // calls super.onBackPressed only when it is empty.
        showDiscardAlert();
    }

    private void deleteViewFromList(int pos) {
        boolean cameraModeChanged = true;
        // An index outside the list is ignored, which also skips the delayed camera-mode reset.
        if (horizontalImageList != null && horizontalImageList.size() > pos && pos >= 0) {
            horizontalImageList.remove(pos);
            imageAdapter.notifyItemRemoved(pos);
            if (mCurrentTabPosition == 0) {
                galleryFragment.setCurrentSelListSize(horizontalImageList.size());
            }
            // When the strip empties, hidePhotoContainer restores the camera mode itself once its
            // animations end. That is why cameraModeChanged stays true and the delayed task below
            // does nothing.
            if (horizontalImageList.size() == 0) {
                if (mCurrentTabPosition == 0) {
                    galleryFragment.resetToNormalState();
                }
                hidePhotoContainer();
            } else {
                // Reordering needs at least two images, so the scanner's reorder button is hidden
                // when one remains.
                if (horizontalImageList.size() == 1 && (mCurrentTabPosition == 2 || isFileCard)) {
                    cameraFragment.setReorderVisible(false);
                }
                cameraModeChanged = false;
            }
            // Copied into a final local because the anonymous Runnable can only capture
            // effectively final values.
            final boolean finalIscameraModeChanged = cameraModeChanged;
            Handler handler = new Handler();
            // After 500 ms, and only if items remain, the scanner camera returns to mode 1, which
            // undoes the mode 2 set in the delete callback.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(!finalIscameraModeChanged && (mCurrentTabPosition == 2 || isFileCard) && cameraFragment!= null) {
                        cameraFragment.getCameraView().setCameraMode(1);
                    }
                }
            }, 500);
        }
    }

    /**
     * Click Listeners
     */

    @Override
    public void onClick(final View v) {

        switch (v.getId()) {
            case R.id.camera_tab:
                // Tab clicks do nothing while a capture is running. The switch animation runs
                // before mCurrentTabPosition changes because switchToCameraTab reads the old
                // position to decide which tab's colour to fade out.
                if (!cameraFragment.isCaptureInProgress()) {
                    if (mCurrentTabPosition == 0) {
                        showCameraFragment();
                        switchToCameraTab();
                    } else if (mCurrentTabPosition == 2) {
                        // Camera and scanner share one fragment, so only the initialize view is
                        // shown for 300 ms to cover the mode change. Coming from the gallery tab
                        // needs a fragment swap instead.
                        cameraFragment.showCameraInitializeView();
                        switchToCameraTab();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                cameraFragment.hideCameraInitializeView();
                            }
                        }, 300);
                    }
                    // Set even when camera_tab was already active, in which case nothing else
                    // happens.
                    mCurrentTabPosition = 1;
                }
                break;

            case R.id.doc_scanner_tab:
                if (!cameraFragment.isCaptureInProgress()) {
                    if (mCurrentTabPosition == 0) {
                        showCameraFragment();
                        switchToDocScannerTab();
                    } else if (mCurrentTabPosition == 1) {
                        cameraFragment.showCameraInitializeView();
                        switchToDocScannerTab();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                cameraFragment.hideCameraInitializeView();
                            }
                        }, 300);
                    }
                    mCurrentTabPosition = 2;
                }
                break;

            case R.id.gallery_tab:
                if (!cameraFragment.isCaptureInProgress()) {
                    // From either camera tab the animation runs first, again because it reads the
                    // old position, and then the gallery fragment is shown.
                    if (mCurrentTabPosition > 0) {
                        switchToGalleryTab();
                        showGalleryFragment();
                    }
                    mCurrentTabPosition = 0;
                }
                break;
            case R.id.tv_save_images:
            	if (mCurrentTabPosition == 0) {
                    Analytics.INSTANCE.logEvent("GALLERY", "PHOTO_CARD", "SAVE");
                } else {
                    Analytics.INSTANCE.logEvent("CAMERA", "PHOTO_CARD", "SAVE");
                }
                // saveCameraImages logs its own SAVE event with the image count, in addition to
                // the one logged just above.
                saveCameraImages();
                break;

            default:
                break;
        }
    }

    private ArrayList<PhotoCardImageModel> getCameraImagesArrayList() {
        // Returns null when there is no adapter yet. It returns an empty list when any item still
        // lacks an app path, such as a capture still being written or a gallery item not yet
        // copied. Otherwise it returns the adapter's own list. Callers treat null and empty alike
        // and show a wait toast.
        if(imageAdapter != null) {
            for (PhotoCardImageModel photoCardImageModel : imageAdapter.getCurrentItemList()) {
                if (TextUtils.isEmpty(photoCardImageModel.getPath())) {
                    return new ArrayList<>();
                }
            }
            return imageAdapter.getCurrentItemList();
        } else {
            return null;
        }
    }

    private void saveCurrentImages(final ArrayList<String> arrPaths) {
        // With no paths the activity still finishes, but no result is set.
        if (arrPaths != null && arrPaths.size() > 0) {
            Intent intent = new Intent();
            intent.setAction("gallery_Image");
            // The camera title is added only on the camera tabs, and "saveAsPdf" is added for the
            // scanner tab or a scanner-only session.
            if(mCurrentTabPosition != 0) {
                intent.putExtra("noteTitle", cameraFragment.getTitleText());
            }
            if (mCurrentTabPosition == 2 || isFileCard) {
                intent.putExtra("saveAsPdf", true);
            }
            intent.putExtra("photoCardImagePaths", arrPaths);
            setResult(Activity.RESULT_OK, intent);
        }
        // Clearing progressDialog makes later callbacks skip showing or dismissing it while the
        // activity closes.
        progressDialog = null;
        finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_to_bottom);
    }

    @Override
    public void onSwipeRightToLeft() {
        // A right-to-left swipe moves one tab to the right. Camera to scanner is blocked during a
        // capture and in the cropping and sketch flows, which hide the scanner tab. Gallery to
        // camera swaps the fragments. In both cases the position is raised only after the
        // animation has read it.
        if (mCurrentTabPosition == 1 && !cameraFragment.isCaptureInProgress() && !isCoverCroppingEnabled && !isFromSketch) {
            cameraFragment.showCameraInitializeView();
            switchToDocScannerTab();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    cameraFragment.hideCameraInitializeView();
                }
            }, 300);
            mCurrentTabPosition++;
        } else if (mCurrentTabPosition == 0) {
            switchToCameraTab();
            showCameraFragment();
            mCurrentTabPosition++;
        }
    }

    @Override
    public void onSwipeLeftToRight() {
        // A left-to-right swipe moves one tab to the left: camera to gallery swaps the fragments,
        // and scanner to camera only changes the camera mode behind a 300 ms initialize view. Both
        // are blocked during a capture, and the position is lowered after the animation has read
        // it.
        if (mCurrentTabPosition == 1 && !cameraFragment.isCaptureInProgress()) {
            switchToGalleryTab();
            showGalleryFragment();
            mCurrentTabPosition--;
        } else if (mCurrentTabPosition == 2 && !cameraFragment.isCaptureInProgress()) {
            cameraFragment.showCameraInitializeView();
            switchToCameraTab();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    cameraFragment.hideCameraInitializeView();
                }
            }, 300);
            mCurrentTabPosition--;
        }
    }

    /**
     * ZCameraView Callbacks
     */

    @Override
    public void onTakePicture(Bitmap bmImage) {
        processCameraImage(bmImage);
    }

    @Override
    public boolean canAddPicture() {
        // Despite its name, remaining holds the number of images already in the strip. With a
        // limit of 7, six images allow one more and seven refuse any more.
        int remaining = horizontalImageList.size();
        return remaining < maxNoOfImagesCanAdd;
    }

    @Override
    public void onTakePictureError(Bitmap error) {
        // The bitmap passed with an error goes through the same path as a normal capture, and
        // processCameraImage drops it when it is null.
        processCameraImage(error);
    }

    /**
     * MoreButton Callbacks
     */
    @Override
    public void onMoreButtonClick() {
        ArrayList<PhotoCardImageModel> arrListImagesData = getCameraImagesArrayList();
        // The reorder screen opens only when every strip item has an app path. Its result returns
        // under code 1050.
        if(arrListImagesData == null || arrListImagesData.size() == 0) {
            Toast.makeText(PhotoCardActivity.this,R.string.please_wait,Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(PhotoCardActivity.this, ImageReorderActivity.class);
            intent.putExtra("selectedList", imageAdapter.getCurrentItemList());
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivityForResult(intent, 1050);
        }
    }

    private void processCameraImage(Bitmap bmImage) {
        // A null bitmap is ignored. In the cropping flow a capture goes to the crop screen rather
        // than the strip. Otherwise the overlay is hidden, the scanner camera is set back to mode
        // 1, and the image is added to the strip.
        if (bmImage != null) {
            if (isCoverCroppingEnabled) {
                startCropImageActivity(bmImage,null);
            } else {
                hideCameraOverlay();

                if (mCurrentTabPosition == 2 || isFileCard) {
                    cameraFragment.getCameraView().setCameraMode(1);
                }
                showPhotoContainer(bmImage,null,false);
            }
        }
    }

    /**
     * Copies every gallery item that has no app path into app storage on a background thread, then
     * opens the viewer at position. A failed copy is only logged, and that item is left without an
     * app path.
     */
    public void copyAndStartActivity(final int position, final ArrayList<PhotoCardImageModel> arrGalleryImages) {
        // The dialog is shown only while the activity still holds it, because saveCurrentImages
        // sets the field to null.
        if(progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                for (PhotoCardImageModel photoCardImageModel : arrGalleryImages) {
                    try {
                        // Items that already have an app path are skipped, so opening the viewer
                        // again does not copy them a second time.
                        if (TextUtils.isEmpty(photoCardImageModel.getPath())) {
                            File imageToSaveBitmap = getStorageUtils().generatePathForFileName(photoCardImageModel.getSystemPath());
                            // The path is set only after the copy succeeds, so a failed copy
                            // leaves the item without an app path.
                            StorageUtils.copyFile(new File(photoCardImageModel.getSystemPath()), imageToSaveBitmap);
                            photoCardImageModel.setPath(imageToSaveBitmap.getAbsolutePath());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Runs on the main thread once every copy has been tried, and passes the same list
                // objects, now holding the new paths, to the viewer.
                startImageViewActivity(arrGalleryImages,position);
            }
        }.execute();
    }

    private void startImageViewActivity(ArrayList<PhotoCardImageModel> arrGalleryImages,int position) {
        Intent intent = new Intent(PhotoCardActivity.this, PhotoCardViewImageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("isDocScannerOnly", isFileCard);
        intent.putExtra("tabPosition", mCurrentTabPosition);
        // On the camera tabs the noteTitle set here is replaced by the camera fragment's title
        // further down, because the later putExtra wins. On the gallery tab it is the only title
        // sent.
        if(!TextUtils.isEmpty(galleryTitle)) {
            intent.putExtra("noteTitle", galleryTitle);
        }
        intent.putExtra("selectedList", arrGalleryImages);
        intent.putExtra("isViewImageNote", isViewImageNote);
        intent.putExtra("imgViewPosition", position);
        if(mCurrentTabPosition != 0) {
            intent.putExtra("noteTitle", cameraFragment.getTitleText());
        }
        // The result comes back to onActivityResult as 1051, where a cancelled result merges the
        // viewer's edits into the strip.
        startActivityForResult(intent, 1051);
    }

    public void deleteAllImages() {
        // Clears the strip in place, so the adapter's list empties too, and resets the gallery
        // counter to 0 on the gallery tab before the container slides away.
        if (horizontalImageList != null) {
            horizontalImageList.clear();
            imageAdapter.notifyDataSetChanged();
            if (mCurrentTabPosition == 0) {
                galleryFragment.setCurrentSelListSize(horizontalImageList.size());
            }
        }
        hidePhotoContainer();
    }

    @Override
    public void hideTabSlider(PhotoCardImageModel photoCardImageModel,boolean canAdd) {
        if(photoCardImageModel != null) {
            if(isCoverCroppingEnabled)  {
    			// start crop image activity
				startCropImageActivity(null,photoCardImageModel);
    		} else {
                if (tabSlider.getVisibility() == View.VISIBLE) {
                    tabSlider.setVisibility(View.GONE);
    			}
				showPhotoContainer(null,photoCardImageModel,canAdd);
    		}    		
    	}
    }


    /**
     * Capture Initialize Callbacks
     */

    @Override
    public void showTabSlider() {
        // Acts only while the tab slider is hidden, that is, while the strip is showing. It
        // discards every image, and hidePhotoContainer brings the slider back once its animation
        // ends.
        if(tabSlider.getVisibility() != View.VISIBLE) {
            deleteAllImages();
            if(cameraFragment != null) {
                cameraFragment.setReorderVisible(false);
            }
        }
    }

    @Override
    public void onCameraBackPressed() {
        // With images in the strip, the save button is hidden and the strip is discarded. With an
        // empty strip nothing happens.
        if (null != horizontalImageList && horizontalImageList.size() > 0) {
            cameraFragment.showCloseAndSaveButton(false);
            showTabSlider();
        }
    }

    @Override
    public void showDiscardAlert() {
        // When there are images, the user chooses between keeping them and discarding them, and
        // the activity stays open either way. Discarding on the gallery tab clears galleryTitle
        // and hands back to the gallery fragment, while on the camera tabs it empties the strip.
        // With no images back leaves the activity.
        if (null != horizontalImageList && horizontalImageList.size() > 0) {
            d_2.a_2 builder = new d_2.a_2(this);
            builder.a(true);
            builder.a(getString(R.string.photo_card_discard_dialog_title));
            builder.b(getString(R.string.photocard_save_alert));
            builder.a(R.string.photocard_keep_editing, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if(mCurrentTabPosition == 0) {
                        Analytics.INSTANCE.logEvent("GALLERY", "PHOTO_CARD", "KEEP_EDITING", horizontalImageList.size());
                    } else {
                        Analytics.INSTANCE.logEvent("CAMERA", "PHOTO_CARD", "KEEP_EDITING", horizontalImageList.size());
                    }
                    dialog.dismiss();
                }
            });
            builder.b(R.string.photocard_discard, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if(mCurrentTabPosition == 0) {
                        Analytics.INSTANCE.logEvent("GALLERY", "PHOTO_CARD", "DISCARD", horizontalImageList.size());
                    } else {
                        Analytics.INSTANCE.logEvent("CAMERA", "PHOTO_CARD", "DISCARD", horizontalImageList.size());
                    }
                    if(mCurrentTabPosition == 0 && galleryFragment != null) {
                        galleryTitle = "";
                        galleryFragment.backPressed();
                    } else {
                        onCameraBackPressed();
                    }
                }
            });
            builder.c();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void changeCameraMode() {
        Handler handler = new Handler();
        // Returns the scanner camera to mode 1 after 500 ms, and only on the scanner tab or in a
        // scanner-only session.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if((mCurrentTabPosition == 2 || isFileCard) && cameraFragment!= null) {
                    cameraFragment.getCameraView().setCameraMode(1);
                }
            }
        }, 500);
    }

    /**
     * Save Image Callbacks
     */

    @Override
    public void saveCameraImages() {
        // The container is hidden before the result is built, and the paths are read from
        // horizontalImageList, which hiding leaves unchanged.
        hidePhotoContainer();

        if (null != horizontalImageList && horizontalImageList.size() > 0) {
            final ArrayList<String> arrPaths = new ArrayList<String>();
            for (PhotoCardImageModel photoCardImageModel : horizontalImageList) {
                // Each item's app path is preferred. Gallery items that were never copied fall
                // back to their system path.
                if (TextUtils.isEmpty(photoCardImageModel.getPath())) {
                    arrPaths.add(photoCardImageModel.getSystemPath());
                } else {
                    arrPaths.add(photoCardImageModel.getPath());
                }
            }
            if (mCurrentTabPosition == 0) {
                Analytics.INSTANCE.logEvent("GALLERY", "PHOTO_CARD", "SAVE", arrPaths.size());
            } else {
                Analytics.INSTANCE.logEvent("CAMERA", "PHOTO_CARD", "SAVE", arrPaths.size());
            }

            saveCurrentImages(arrPaths);

            // Copies to the device gallery are made only for camera captures and only when the
            // user's preference asks for it. The task runs on the shared pool after finish has
            // been requested, so it does not hold up closing.
            if (mCurrentTabPosition != 0 && arrPaths.size() > 0 &&
                    UserPreferences.getInstance().getPreferredSaveToGallery()) {
                new AsyncTask<Void, Void, Void>() {

                    @Override
                    protected Void doInBackground(Void... params) {
                        for (String path : arrPaths) {
                            ImageUtil.addImageToGallery(path);
                        }
                        return null;
                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }



    /**
     * photocard save button click listener callback.
     *
     * @param list selected images
     */
    @Override
    public void saveOtherImages(ArrayList<PhotoCardImageModel> list) {

        // In the cropping flow only the first selected image goes to the crop screen. Otherwise
        // the strip is revealed and each image is added with canAdd set to true, and any past the
        // limit are skipped without notice.
        if(isCoverCroppingEnabled) {
            if(list != null && list.size() > 0) {
                startCropImageActivity(null,list.get(0));
            }
        } else {
            if (photoContainer.getVisibility() == View.GONE) {
                tabSlider.setVisibility(View.GONE);
                photoContainer.setVisibility(View.VISIBLE);
            }
            for (PhotoCardImageModel gallryImage : list) {
                addNewGalleryImageToList(gallryImage, true);
            }
        }

        if(list != null) {
            //If saved images from Gallery
            Analytics.INSTANCE.logEvent("GALLERY_OTHER", "PHOTO_CARD", "SAVE", list.size());
        }
    }

    @Override
    public void showSaveButton() {
        // The camera fragment's save button is shown only on the camera tabs. On the gallery tab
        // the request is ignored.
        if(mCurrentTabPosition > 0 ) {
            cameraFragment.showCloseAndSaveButton(true);
        }
    }

    @Override
    public void onTapToFocus(MotionEvent motionEvent) {
        cameraFragment.tapToFocus(motionEvent);
    }


    /**
     * Makes the tab slider visible and slides it up over 300 ms. The listener's methods do
     * nothing.
     */
    private void showBottomTabBar() {
        tabSlider.setVisibility(View.VISIBLE);
        Animation bottomUp = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.bottom_up);
        bottomUp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        bottomUp.setDuration(300);
        tabSlider.startAnimation(bottomUp);
    }

    /**
     * Makes the selection bar visible and slides it up over 300 ms in the same way.
     */
    private void showSelectionBottomBar() {
        selection_bottombar.setVisibility(View.VISIBLE);
        Animation bottomUp = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.bottom_up);
        bottomUp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        bottomUp.setDuration(300);
        selection_bottombar.startAnimation(bottomUp);
    }

    /**
     * Slides the selection bar down over 300 ms, hides it only after the animation ends so it
     * stays visible during the slide, and then brings the tab slider up.
     */
    private void hideSelectionBottomBar() {
        Animation bottomDown = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.bottom_down);
        bottomDown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                selection_bottombar.setVisibility(View.GONE);
                showBottomTabBar();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        bottomDown.setDuration(300);
        selection_bottombar.startAnimation(bottomDown);
    }

    /**
     * Animation Methods
     */

    private void switchToCameraTab() {
        Analytics.INSTANCE.logEvent("CAMERA", "PHOTO_CARD", "CAMERA_OPEN");

        AnimatorSet animatorSet = new AnimatorSet();

        // Widths are read at call time, so the tabs must already be laid out. Each tab is moved in
        // absolute X so that the camera tab sits centred, the gallery tab touches it on the left
        // and the scanner tab touches it on the right.
        final float cameraTabWidth = cameraTab.getWidth();
        final float galleryTabWidth = galleryTab.getWidth();

        ValueAnimator cameraColorChange = changeColor(cameraTab,
                R.color.bottom_bar_inactive_tab_color,
                R.color.bottom_bar_active_tab_color);

        // With a display width of 1080, a camera tab of 200 and a gallery tab of 180, the camera
        // tab moves to 440, the gallery tab to 260 and the scanner tab to 640.
        ValueAnimator galleryProgress = ValueAnimator.ofFloat(
                galleryTab.getX(),
                DisplayUtils.getDisplayWidth(this) * 0.5f - (cameraTabWidth / 2) - galleryTabWidth);

        ValueAnimator cameraProgress = ValueAnimator.ofFloat(
                cameraTab.getX(),
                DisplayUtils.getDisplayWidth(this) * 0.5f - (cameraTabWidth / 2));

        ValueAnimator docProgress = ValueAnimator.ofFloat(
                docScannerTab.getX(),
                DisplayUtils.getDisplayWidth(this) * 0.5f + (cameraTabWidth / 2));

        cameraProgress.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                cameraTab.setX((Float) animation.getAnimatedValue());
            }
        });

        docProgress.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                docScannerTab.setX((Float) animation.getAnimatedValue());
            }
        });

        galleryProgress.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                galleryTab.setX((Float) animation.getAnimatedValue());
            }
        });

        // The old position decides whose colour fades out: gallery when leaving 0 and scanner when
        // leaving 2. From position 1 no animators are added to the set.
        if (mCurrentTabPosition == 0) {
            ValueAnimator textColorChange = changeColor(galleryTab,
                    R.color.bottom_bar_active_tab_color,
                    R.color.bottom_bar_inactive_tab_color);
            animatorSet.playTogether(galleryProgress, cameraProgress, docProgress, textColorChange, cameraColorChange);
        }
        if (mCurrentTabPosition == 2) {
            ValueAnimator textColorChange = changeColor(docScannerTab,
                    R.color.bottom_bar_active_tab_color,
                    R.color.bottom_bar_inactive_tab_color);
            animatorSet.playTogether(galleryProgress, cameraProgress, docProgress, cameraColorChange, textColorChange);
        }

        animatorSet.setDuration(300);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if(cameraFragment != null) {
                    cameraFragment.hideOrShowSwapCameraButton(false);
                }
                changeCameraToNormalMode();
            }
        });
        animatorSet.start();
    }

    private void switchToDocScannerTab() {

        Analytics.INSTANCE.logEvent("CAMERA", "DOC_SCANNER", "CAMERA_OPEN");

        AnimatorSet animatorSet = new AnimatorSet();

        // The scanner tab is centred and the camera and gallery tabs are stacked to its left. With
        // a display width of 1080, a scanner tab of 240, a camera tab of 200 and a gallery tab of
        // 180, the tabs move to 420, 220 and 40.
        float cameraTabWidth = cameraTab.getWidth();
        float docTabWidth = docScannerTab.getWidth();
        float galleryTabWidth = galleryTab.getWidth();

        ValueAnimator docScannerColorChange = changeColor(docScannerTab,
                R.color.bottom_bar_inactive_tab_color,
                R.color.bottom_bar_active_tab_color);

        ValueAnimator galleryProgress = ValueAnimator.ofFloat(
                galleryTab.getX(),
                DisplayUtils.getDisplayWidth(this) * 0.5f - (docTabWidth / 2) - cameraTabWidth - galleryTabWidth);

        ValueAnimator cameraProgress = ValueAnimator.ofFloat(
                cameraTab.getX(),
                DisplayUtils.getDisplayWidth(this) * 0.5f - (docTabWidth / 2) - cameraTabWidth);

        ValueAnimator docProgress = ValueAnimator.ofFloat(
                docScannerTab.getX(),
                DisplayUtils.getDisplayWidth(this) * 0.5f - (docTabWidth / 2));

        cameraProgress.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                cameraTab.setX((Float) animation.getAnimatedValue());
            }
        });

        docProgress.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                docScannerTab.setX((Float) animation.getAnimatedValue());
            }
        });

        galleryProgress.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                galleryTab.setX((Float) animation.getAnimatedValue());
            }
        });
        // The colour fades out from the camera tab when coming from 1 and from the gallery tab
        // when coming from 0. The fade into the scanner tab's active colour runs in both cases.
        if (mCurrentTabPosition == 1) {
            ValueAnimator textColorChange = changeColor(cameraTab,
                    R.color.bottom_bar_active_tab_color,
                    R.color.bottom_bar_inactive_tab_color);
            animatorSet.playTogether(galleryProgress, cameraProgress, docProgress, textColorChange, docScannerColorChange);
        }
        if (mCurrentTabPosition == 0) {
            ValueAnimator textColorChange = changeColor(galleryTab,
                    R.color.bottom_bar_active_tab_color,
                    R.color.bottom_bar_inactive_tab_color);
            animatorSet.playTogether(galleryProgress, cameraProgress, docProgress, textColorChange, docScannerColorChange);
        }
        animatorSet.setDuration(300);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if(cameraFragment != null) {
                    cameraFragment.hideOrShowSwapCameraButton(true);
                }
            }

            // Document mode is applied only after the slide ends, while the swap button is shown
            // as soon as it starts.
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                changeCameraToDocumentMode();
            }
        });
        animatorSet.start();

    }

    private void switchToGalleryTab() {
        Analytics.INSTANCE.logEvent("GALLERY", "PHOTO_CARD", "GALLERY_OPEN");

        AnimatorSet animatorSet = new AnimatorSet();
        // The gallery tab is centred, with the camera tab and then the scanner tab to its right.
        // With a display width of 1080, a gallery tab of 180 and a camera tab of 200, the tabs
        // move to 450, 630 and 830.
        float galleryTabWidth = galleryTab.getWidth();
        float cameraTabWidth = cameraTab.getWidth();

        ValueAnimator galleryColorChange = changeColor(galleryTab,
                R.color.bottom_bar_inactive_tab_color,
                R.color.bottom_bar_active_tab_color);

        ValueAnimator galleryProgreess = ValueAnimator.ofFloat(
                galleryTab.getX(),
                DisplayUtils.getDisplayWidth(this) * 0.5f - (galleryTabWidth / 2));

        ValueAnimator cameraProgress = ValueAnimator.ofFloat(
                cameraTab.getX(),
                DisplayUtils.getDisplayWidth(this) * 0.5f + galleryTabWidth / 2);

        ValueAnimator docProgress = ValueAnimator.ofFloat(
                docScannerTab.getX(),
                DisplayUtils.getDisplayWidth(this) * 0.5f + (galleryTabWidth / 2) + cameraTabWidth);

        galleryProgreess.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                galleryTab.setX((Float) animation.getAnimatedValue());
            }
        });

        cameraProgress.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                cameraTab.setX((Float) animation.getAnimatedValue());
            }
        });

        docProgress.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                docScannerTab.setX((Float) animation.getAnimatedValue());
            }
        });


        if (mCurrentTabPosition == 1) {
            ValueAnimator textColorChange = changeColor(cameraTab,
                    R.color.bottom_bar_active_tab_color,
                    R.color.bottom_bar_inactive_tab_color);
            animatorSet.playTogether(galleryProgreess, cameraProgress, docProgress, galleryColorChange, textColorChange);
        } else if (mCurrentTabPosition == 2) {
            ValueAnimator textColorChange = changeColor(docScannerTab,
                    R.color.bottom_bar_active_tab_color,
                    R.color.bottom_bar_inactive_tab_color);
            animatorSet.playTogether(galleryProgreess, cameraProgress, docProgress, galleryColorChange, textColorChange);
        }

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        animatorSet.setDuration(300);
        animatorSet.start();
    }

    /**
     * Impact Methods
     */

    private void showPhotoContainer(Bitmap bmImage,PhotoCardImageModel model,boolean canAdd) {
        // The adapter is told the current tab before any item is added.
        imageAdapter.setCurrentTabPosition(mCurrentTabPosition);
        // The first image reveals the strip and hides the tab slider. A bitmap is a new capture,
        // and otherwise the model comes from the gallery.
        if (photoContainer.getVisibility() == View.GONE) {
            photoContainer.setVisibility(View.VISIBLE);
            tabSlider.setVisibility(View.GONE);
        }
    	if(bmImage != null) {
            addNewImageToList(bmImage);
        } else {
            addNewGalleryImageToList(model,canAdd);
        }
    }
    
	private void addNewImageToList(final Bitmap bmImage) {
        if (bmImage != null) {
            // A size of 1 before this add means the second capture is arriving. On the scanner
            // tabs the reorder button then appears, but only when the note had no resources
            // before.
            if (horizontalImageList.size() == 1 && noteCardResourceCount == 0) {
                if(mCurrentTabPosition == 2 || isFileCard) {
                    cameraFragment.setReorderVisible(true);
                }
            }
            if (horizontalImageList.size() < maxNoOfImagesCanAdd) {
                // runOnUiThread makes sure the list and the adapter are changed on the main
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        final PhotoCardImageModel model = new PhotoCardImageModel();
                        // A placeholder with no path goes in first so the strip shows the capture
                        // at once. Its id comes from a counter that only grows, and the background
                        // result finds its slot again by that id, because the list may have
                        // shifted in the meantime.
                        model.setImageId(nextCameraImageId++);
                        horizontalImageList.add(model);
                        imageAdapter.notifyItemInserted(horizontalImageList.size() - 1);
                        horizontal_recyclerview.scrollToPosition(imageAdapter.getItemCount() - 1);

                        new AsyncTask<PhotoCardImageModel, Void, PhotoCardImageModel>() {

                            @Override
                            protected PhotoCardImageModel doInBackground(PhotoCardImageModel... params) {
                                PhotoCardImageModel photoCardImageModel = params[0];
                                // The full image is written to a new JPEG path, then decoded back
                                // at thumbnail size and written to a separate thumbnail path. The
                                // placeholder only gets its paths after both files are written.
                                File file = getStorageUtils().getRandomGeneratedJPGPath();

                                BitmapUtils.writeBitmapIntoFile(bmImage, file);
                                Bitmap thumb = BitmapUtils.decodeSampledBitmapFromFile(file.getAbsolutePath(), thumbWidthandHeight, thumbWidthandHeight);
                                File thumbFile = getStorageUtils().getRandomGeneratedThumbPath();
                                BitmapUtils.writeBitmapIntoFile(thumb, thumbFile);
                                photoCardImageModel.setPath(file.getAbsolutePath());
                                photoCardImageModel.setThumbnailPath(thumbFile.getAbsolutePath());
                                return photoCardImageModel;
                            }

                            @Override
                            protected void onPostExecute(PhotoCardImageModel result) {
                                super.onPostExecute(result);
                                // The placeholder is found again by id. If it was deleted during
                                // the write, nothing matches and the result is dropped.
                                for (int i = 0 ; i < horizontalImageList.size() ; i++ ) {
                                    PhotoCardImageModel model = horizontalImageList.get(i);
                                    if (model.getImageId() == result.getImageId()) {
                                        horizontalImageList.set(i, result);
                                        imageAdapter.notifyDataSetChanged();
                                        break;
                                    }
                                }
                            }
                        }.execute(model);
                    }
                });
            }
        }
    }

    private void addNewGalleryImageToList(PhotoCardImageModel model,boolean canAdd) {
        // With canAdd true the model is appended while the strip is under the limit and dropped
        // otherwise. With canAdd false the first strip item whose system path matches, ignoring
        // case, is removed.
        if(canAdd) {
            if (horizontalImageList.size() < maxNoOfImagesCanAdd) {
                horizontalImageList.add(model);
                galleryFragment.setCurrentSelListSize(horizontalImageList.size());
                imageAdapter.notifyItemInserted(horizontalImageList.size() - 1);
                horizontal_recyclerview.scrollToPosition(imageAdapter.getItemCount() - 1);
            }
        } else if(!canAdd && horizontalImageList.size() > 0) {
            for(PhotoCardImageModel photoCardImageModel : horizontalImageList) {
                if(photoCardImageModel.getSystemPath().equalsIgnoreCase(model.getSystemPath())) {
                    // The loop breaks right after the removal, so the for-each never goes on over
                    // the list it has just changed.
                    deleteViewFromList(horizontalImageList.indexOf(photoCardImageModel));
                    galleryFragment.setCurrentSelListSize(horizontalImageList.size());
                    break;
                }
            }
        }
    }

    private void hideCameraOverlay() {
        containerOverlay.setVisibility(View.GONE);
    }

    private ValueAnimator changeColor(final TextView tv, int fromColor, int toColor) {
        fromColor = (android.support.v4.content.b_2.c(getApplicationContext(), fromColor));
        toColor = android.support.v4.content.b_2.c(getApplicationContext(), toColor);
        // ArgbEvaluator blends each colour channel separately. The update listener writes each
        // blended value into tv's text colour, and the caller sets the duration and starts the
        // animator through an AnimatorSet.
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), fromColor, toColor);
        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                tv.setTextColor((int) animator.getAnimatedValue());
            }

        });
        return colorAnimation;
    }

    private void showCameraOverlay() {
        containerOverlay.setVisibility(View.VISIBLE);
    }

    public void hidePhotoContainer() {
        // The swipe overlay comes back only on the camera tabs of a normal session. The gallery
        // tab and scanner-only sessions keep it hidden.
        if(mCurrentTabPosition != 0 && !isFileCard) {
            showCameraOverlay();
        }
        Animation bottomDown = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.bottom_down);
        bottomDown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            // Once the strip has slid down it is hidden. In a normal session the tab slider then
            // slides up, and the scanner camera goes back to mode 1 only after that second
            // animation. In a scanner-only session mode 1 is set straight away.
            @Override
            public void onAnimationEnd(Animation animation) {
                photoContainer.setVisibility(View.GONE);
                if(!isFileCard) {
                    tabSlider.setVisibility(View.VISIBLE);
                    Animation bottomUp = AnimationUtils.loadAnimation(getApplicationContext(),
                            R.anim.bottom_up);
                    bottomUp.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            if ((mCurrentTabPosition == 2 || isFileCard) && cameraFragment != null) {
                                cameraFragment.getCameraView().setCameraMode(1);
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    bottomUp.setDuration(300);
                    tabSlider.startAnimation(bottomUp);
                } else if (cameraFragment != null) {
                    cameraFragment.getCameraView().setCameraMode(1);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        photoContainer.startAnimation(bottomDown);
    }

    public void showCameraFragment() {
        // The overlay that detects swipes is shown with the camera fragment and hidden with the
        // gallery fragment, and each fragment slides in from the side it sits on.
        showCameraOverlay();
        android.support.v4.a.v transaction = getSupportFragmentManager().a();
        transaction.a(R.anim.enter_from_right, R.anim.exit_to_left);
        transaction.b(galleryFragment);
        transaction.c(cameraFragment);
        transaction.c();
    }

    public void showGalleryFragment() {
        hideCameraOverlay();
        android.support.v4.a.v transaction = getSupportFragmentManager().a();
        transaction.a(R.anim.enter_from_left, R.anim.exit_to_right);
        transaction.b(cameraFragment);
        transaction.c(galleryFragment);
        transaction.c();
    }

    private boolean isFrontCamera = false;

    /**
     * Forces the rear-facing value 0 and mode 2 on whichever camera view is in use. isPreLollipop
     * is always true after initializeControls, so the first branch is the one taken.
     */
    public void changeCameraToNormalMode() {
        isFrontCamera = false;
        cameraFragment.setDocumentMode(false);
        if (isPreLollipop) {
            if (cameraFragment.getCameraView() != null) {
                cameraFragment.getCameraView().setCameraMode(2);
                cameraFragment.getCameraView().setCameraFacing(0);
            }
        } else {
            if (cameraFragment.getCamera2View() != null) {
                cameraFragment.getCamera2View().setCameraMode(2);
                cameraFragment.getCamera2View().setCameraFacing(0);
            }
        }
    }

    public void changeCameraToDocumentMode() {
        // Same as normal mode but with mode 1, and with the facing set before the mode.
        isFrontCamera = false;
        cameraFragment.setDocumentMode(true);

        if (isPreLollipop) {
            if (cameraFragment.getCameraView() != null) {
                cameraFragment.getCameraView().setCameraFacing(0);
                cameraFragment.getCameraView().setCameraMode(1);
            }
        } else {
            if (cameraFragment.getCamera2View() != null) {
                cameraFragment.getCamera2View().setCameraFacing(0);
                cameraFragment.getCamera2View().setCameraMode(1);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(zCameraParentView != null) {
            zCameraParentView.onConfigChange();
        }
        // Only the visible fragment is notified. The camera fragment is checked first, so the
        // gallery fragment is notified only while the camera fragment is hidden.
        if(cameraFragment != null && !cameraFragment.isHidden()) {
            cameraFragment.onConfigChanged();
        } else if(galleryFragment != null && !galleryFragment.isHidden()) {
            galleryFragment.onConfigChanged();
        }
    }

    private void startCropImageActivity(final Bitmap bmImage,final PhotoCardImageModel model) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the dialog on the main thread before background work starts, and skips it
                // when saveCurrentImages has already set the field to null.
                if(progressDialog != null && !progressDialog.isShowing()) {
                    progressDialog.show();
                }
                new AsyncTask<Void, Void, File>() {

                    @Override
                    protected File doInBackground(Void... params) {
                        PhotoCardImageModel photoCardImageModel = new PhotoCardImageModel();
                        File file = getStorageUtils().getRandomGeneratedJPGPath();
                        try {
                            // A null bitmap means a gallery model, whose file is copied. Otherwise
                            // the capture is encoded into a new JPEG. A failure is only logged,
                            // and the file is still passed on.
                            if (bmImage == null) {
                                StorageUtils.copyFile(new File(model.getSystemPath()), file);
                            } else {
                                BitmapUtils.writeBitmapIntoFile(bmImage, file);
                            }
                            photoCardImageModel.setPath(file.getAbsolutePath());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return file;
                    }

                    @Override
                    protected void onPostExecute(File result) {
                        super.onPostExecute(result);
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // The input and output URIs are the same file, so the cropped image
                        // overwrites the copy. The result returns to onActivityResult under code
                        // 203.
                        Uri imageUri =  Uri.fromFile(result);
                        CropImage.ActivityBuilder builder = CropImage.activity(imageUri);
                        builder.setMultiTouchEnabled(false);
                        builder.setFixedCropEnabled(PhotoCardActivity.this);
                        builder.setOutputUri(imageUri);
                        builder.start(PhotoCardActivity.this);
                    }
                }.execute();

            }
        });
    }
}
