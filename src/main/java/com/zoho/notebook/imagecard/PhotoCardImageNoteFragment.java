/*
 * Shows a set of photo-card images in a full-screen swipeable pager where the user can crop,
 * delete with undo, and rename the card, then returns the outcome to the hosting activity. The
 * argument list of PhotoCardImageModel items is mirrored, index by index, into resourcesPathList
 * as EditImageModel entries, which feed the pager adapter, while arrayImageModels keeps the card
 * models sent back on cancel. Crop results come back through onActivityResult, update the current
 * page's model and rewrite its thumbnail. A delete takes the page out of the pager at once but
 * drops the card model only when the undo snackbar closes without its action. Save returns
 * RESULT_OK with the chosen paths, and back returns RESULT_CANCELED with the card models.
 */
package com.zoho.notebook.imagecard;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory;
import com.zoho.notebook.R;
import com.zoho.notebook.activities.BaseActivity;
import com.zoho.notebook.cropping.CropImage;
import com.zoho.notebook.cropping.CropImageView;
import com.zoho.notebook.dialog.MemoryCleanDialog;
import com.zoho.notebook.fragments.BaseFragment;
import com.zoho.notebook.fragments.BaseNotesFragment;
import com.zoho.notebook.glide.ImageCacheUtils;
import com.zoho.notebook.interfaces.MemoryCleanEndListener;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.utils.ColorUtil;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.nb_core.utils.ImageUtil;
import com.zoho.notebook.nb_core.utils.KeyBoardUtil;
import com.zoho.notebook.nb_core.utils.StorageUtils;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.utils.BitmapUtils;
import com.zoho.notebook.utils.u1.RatingListener;
import com.zoho.notebook.widgets.ImageViewPager;
import com.zoho.notebook.widgets.NonAdapterTitleTextView;
import com.zoho.notebook.widgets.ProgressDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class PhotoCardImageNoteFragment extends BaseNotesFragment implements
        View.OnClickListener, PhotoCardViewPagerAdapter.ImageViewAdapterListener,
        PhotoCardViewPagerAdapter.ImageZoomOutListener,
        PhotoCardViewPagerAdapter.ImageLongPressListener , RatingListener{
    /**
     * Card models from the "selectedList" argument. They stay index-aligned with resourcesPathList
     * until a snackbar dismissal removes a deleted entry, and they are what cancelIntent returns.
     */
    private ArrayList<PhotoCardImageModel> arrayImageModels;
    private ImageViewPager mViewPager;
    private CustomTextView tv_currentNum;
    private View mBottomContainer;
    private View container;
    private MenuItem actionSave;
    private Toolbar toolBar;
    private ActionBar actionBar;
    /**
     * actionType, tabPosition and viewPagerPosition come from the fragment arguments.
     * viewPagerPosition is the page shown once the pager first lays out.
     */
    private int actionType,viewPagerPosition;
    private NonAdapterTitleTextView mTitle;
    private ImageView img_Crop, img_Delete;
    private ProgressDialog progressDialog;
    private ViewGroup parentContainer;
    private FragmentActivity activity;
    private Context mContext;
    private View mRootView;
    private boolean isIconIndicator = false;
    private String photoCardTitle;
    private boolean isViewImageNote;
    private Bundle extras;
    private Animation animZoomIn, animSlideToLeft, animSlideToRight;
    private RelativeLayout rlMainLayout;
    private PhotoCardViewPagerAdapter mAdapter;
    /**
     * The edit model of the most recently removed page, kept with deletePosition so the snackbar's
     * undo action can put it back. Only one deletion is remembered, so a second delete overwrites
     * both.
     */
    private EditImageModel resourcePath;
    private int deletePosition;
    /**
     * Per-page edit state (original path, crop path, crop rectangle or scanner points, rotation).
     * Built once in onCreateView and handed to the adapter.
     */
    private ArrayList<EditImageModel> resourcesPathList = new ArrayList<>();
    private Snackbar snackbar;
    /**
     * True while the adapter reports image focus; onMaxZoomOutReached keeps the action bar hidden
     * while this is set.
     */
    private boolean isFocusing = false;
    private int tabPosition;
    private boolean isDeleteOptionsCalled;
    private StorageUtils storageUtils;
    /**
     * Index of the page whose removal the current snackbar is reporting, used to compute the page
     * counter after dismissal.
     */
    private int deletedImagePositon;
    /**
     * backCalled marks that back was pressed while the undo snackbar was showing, so the dismissal
     * callback finishes the screen afterwards.
     */
    private boolean backCalled, deleteInProcess = false;
    /**
     * Set from the "isDocScannerOnly" argument; like tabPosition 2, it routes crop to the scanner
     * screen and makes save request a PDF.
     */
    private boolean isFileCard = false;

    /**
     * Keeps the "n/total" counter and the crop button in step with the visible page.
     * setImageAdapter calls onPageSelected(0) itself, because attaching an adapter does not report
     * the first page.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            if (tv_currentNum != null) {
                // Positions are zero-based, so page index 0 of 3 shows "1/3".
                tv_currentNum.setText((position + 1) + "/" + resourcesPathList.size());
            }
            // The size check avoids an index error when a position is reported that the list no
            // longer holds.
            if (resourcesPathList.size() > position) {
                String ext = StorageUtils.getExtensionFromPath(resourcesPathList.get(position)
                        .getOriginalImagePath());
                // GIF pages hide the crop button, using INVISIBLE so the bottom bar layout does
                // not shift; the comparison is case-insensitive, so "GIF" matches too.
                if (!TextUtils.isEmpty(ext) && ext.toLowerCase().equals("gif")) {
                    img_Crop.setVisibility(View.INVISIBLE);
                } else {
                    img_Crop.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    public PhotoCardImageNoteFragment() {
    }


    /**
     * Handles both crop screens started by startCropImageActivity: the general crop library result
     * and request code 1069, which that method uses for the scanner crop screen. Either way the
     * new values go onto the model of the page currently showing, so the pager must still be on
     * the page that was cropped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && resultCode == Activity.RESULT_OK) {
            if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                CropImageView.CropResult result = CropImage.getActivityResult(data);
                if (mAdapter != null) {
                    // The crop output may reuse an existing file path, so the image cache entry
                    // for that path is cleared before the refresh or the old bitmap could be shown
                    // again.
                    ImageCacheUtils.Companion.clearCache(result.getUri().getPath());
                    resourcesPathList.get(mViewPager.getCurrentItem()).setCropImagePath(result.getUri().getPath());
                    resourcesPathList.get(mViewPager.getCurrentItem()).setCropRect(result.getCropRect());
                    resourcesPathList.get(mViewPager.getCurrentItem()).setRotatedDegrees(result.getRotation());
                    resourcesPathList.get(mViewPager.getCurrentItem()).setImageMatrixValues(result.getImageMatrix());
                    mAdapter.refresh(resourcesPathList);
                }
                createOrWriteThumbnail(result.getUri().getPath());
            } else if (requestCode == 1069) {
                // The scanner screen sends back the whole edited model under "cropRectModel"; only
                // its crop path, scanner points and rotation are copied onto the current page.
                EditImageModel resultModel = data.getParcelableExtra("cropRectModel");
                if (resultModel != null && !TextUtils.isEmpty(resultModel.getCropImagePath())
                        && mAdapter != null) {
                    ImageCacheUtils.Companion.clearCache(resultModel.getCropImagePath());
                    resourcesPathList.get(mViewPager.getCurrentItem()).setCropImagePath(resultModel.getCropImagePath());
                    resourcesPathList.get(mViewPager.getCurrentItem()).setScannerCropPoints(resultModel.getScannerCropPoints());
                    resourcesPathList.get(mViewPager.getCurrentItem()).setRotatedDegrees(resultModel.getRotatedDegrees());
                    mAdapter.refresh(resourcesPathList);
                    createOrWriteThumbnail(resultModel.getCropImagePath());
                }
            }
        }
    }

    @Override
    public void showRating() {
            //The rating popup is not shown on this screen
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setViewOnConfigurationChange();
    }

    /**
     * A swipe (ACTION_MOVE) dismisses the undo snackbar, which commits any pending deletion.
     * Returning false leaves the touch to the pager so paging still works.
     */
    private boolean onPagerTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            hideSnackBar();
        }
        return false;
    }

    /**
     * Shows the "image deleted" snackbar with an Undo action handled by onClick. Duration 0
     * matches Snackbar.LENGTH_LONG.
     */
    private void showSnackBar(int position) {
        deletedImagePositon = position;
        snackbar = Snackbar.make(((PhotoCardViewImageActivity) activity).getCoordinatorView(),
                R.string.snackbar_image_text, 0);
        snackbar.setAction(R.string.snackbar_action_undo_notebook, this);
        snackbar.setCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                // Any dismissal other than pressing Undo (timeout, swipe, or a programmatic
                // dismiss) makes the deletion final by removing the card model.
                if (event != DISMISS_EVENT_ACTION) {
                    // The bound check and the removal both use the captured position. A later
                    // delete can overwrite deletedImagePositon before this callback runs.
                    if (arrayImageModels != null && arrayImageModels.size() > position) {
                        arrayImageModels.remove(position);
                    }
                    // The counter points at the page that took the deleted slot. If the deleted
                    // index equals the list size, the deleted page was last, so the counter
                    // clamps: deleting index 2 when the list now has 2 entries shows "2/2" instead
                    // of "3/2".
                    int pageNumber = deletedImagePositon + 1;
                    if (deletedImagePositon == resourcesPathList.size()) {
                        pageNumber = deletedImagePositon;
                    }
                    if (tv_currentNum != null) {
                        tv_currentNum.setText(pageNumber + "/" + resourcesPathList.size());
                    }
                    // Completes a back press that was postponed by backPressed while the snackbar
                    // was visible.
                    if (backCalled) {
                        backPressed();
                    }
                }
            }
        });
        snackbar.show();
    }

    /**
     * Picks the crop output file, then opens either the scanner crop screen or the general crop
     * screen for the given page's model.
     */
    private void startCropImageActivity(EditImageModel model) {
        Uri destPath = null;
        // With no earlier crop, a new random file is made that keeps the original's extension, or
        // is a JPG when there is none. Otherwise the existing crop file is reused, so cropping
        // again overwrites it.
        if (TextUtils.isEmpty(model.getCropImagePath())) {
            String ext = StorageUtils.getExtensionFromPath(model.getOriginalImagePath());
            if (TextUtils.isEmpty(ext)) {
                destPath = Uri.fromFile(storageUtils.getRandomGeneratedJPGPath());
            } else {
                destPath = Uri.fromFile(storageUtils.getRandomGenPathForGivenExt(ext));
            }
        } else {
            destPath = Uri.fromFile(new File(model.getCropImagePath()));
        }
        // Scanner-style cards go to the scanner crop screen. If the "Scanner" split module is not
        // installed, nothing is launched and the model is left as it was.
        if (tabPosition == 2 || isFileCard) {
            //The scanner crop screen is only reachable when its split module is installed
            if (SplitInstallManagerFactory.create(mActivity).getInstalledModules().contains("Scanner")) {
                // The output path is written into the model before it is sent, so the scanner
                // screen receives where to save.
                model.setCropImagePath(destPath.getPath());
                Intent cropIntent = new Intent();
                cropIntent.setClassName("com.zoho.notebook", "com.zoho.notebook.scanner.ScannerCropActivity");
                cropIntent.putExtra("cropRectModel", model);
                mActivity.startActivityForResult(cropIntent, 1069);
            }
        } else {
            // The general crop screen always starts from the original image, never from an earlier
            // crop, with multi-touch cropping off.
            CropImage.ActivityBuilder builder = CropImage.activity(Uri.fromFile(new File(model.getOriginalImagePath())));
            builder.setMultiTouchEnabled(false);
            builder.setOutputUri(destPath);
            builder.setImageModel(model);
            builder.start(mActivity);
        }
    }

    /**
     * While the undo snackbar is showing, back only dismisses it and sets backCalled. The
     * dismissal callback then commits the deletion and calls this again, and the second call
     * reaches cancelIntent. This depends on the callback running after the flag is set.
     */
    public void backPressed() {
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
            backCalled = true;
        } else {
            cancelIntent();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen commits any title being edited and hides the keyboard.
        hideAndChangeFocusForTitle();
    }

    /**
     * Reads every launch argument, builds the per-page edit list, sets up the toolbar, views and
     * pager, and returns the inflated layout. The arguments and their "selectedList" must be
     * present, since both are used without a null check.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                               Bundle savedInstanceState) {
        this.container = inflater.inflate(R.layout.photocard_image_fragment, container, false);
        this.mContext = getContext();
        parentContainer = container;
        activity = getActivity();
        extras = getArguments();
        this.storageUtils = StorageUtils.getInstance();
        actionType = extras.getInt("actionType", 0);
        tabPosition = extras.getInt("tabPosition", 1);
        viewPagerPosition = extras.getInt("imgViewPosition", 0);
        isViewImageNote = extras.getBoolean("isViewImageNote", false);
        isFileCard = extras.getBoolean("isDocScannerOnly", false);
        arrayImageModels = extras.getParcelableArrayList("selectedList");
        // Cards that already carry a crop model reuse it, so earlier edits stay. Others get a
        // fresh EditImageModel holding only the original path. Either way index i here matches
        // index i in arrayImageModels.
        for (PhotoCardImageModel model : arrayImageModels) {
            if (model.getCropImageModel() != null) {
                resourcesPathList.add(model.getCropImageModel());
            } else {
                EditImageModel editImageModel = new EditImageModel();
                editImageModel.setOriginalImagePath(model.getPath());
                resourcesPathList.add(editImageModel);
            }
        }
        photoCardTitle = extras.getString("noteTitle", "");
        setActionBar(this.container);
        // The reveal entry animation needs the laid-out size, so it waits for the first global
        // layout and removes the listener at once to run only one time. It reads its centre and
        // radius from the activity intent.
        if (getResources().getString(R.string.scene_transition).equals("REVEAL")) {
            this.container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    PhotoCardImageNoteFragment.this.container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    ((BaseActivity) activity).enterReveal(PhotoCardImageNoteFragment.this.container, activity.getIntent().getIntExtra("x", 0),
                            activity.getIntent().getIntExtra("y", 0),
                            activity.getIntent().getIntExtra("radius", 0));
                }
            });
        }
        // The container width depends on orientation, so it is set before the rest of the views
        // are wired.
        setViewOnConfigurationChange();
        progressDialog = new ProgressDialog(getContext(), R.style.AppProgressDialogTheme);
        rlMainLayout = this.container.findViewById(R.id.rlMainlayout);
        mViewPager = this.container.findViewById(R.id.image_note_view_pager);
        mBottomContainer = this.container.findViewById(R.id.img_bottom_layout);
        animZoomIn = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_zoom_in);
        animSlideToLeft = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_to_left);
        animSlideToRight = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_to_right);
        img_Crop = this.container.findViewById(R.id.iv_crop);
        img_Delete = this.container.findViewById(R.id.iv_delete);
        tv_currentNum = this.container.findViewById(R.id.tv_currentNum);

        img_Crop.setOnClickListener(this);
        img_Delete.setOnClickListener(this);
        mBottomContainer.setOnClickListener(this);
        // setCurrentItem runs after the first layout so the starting page from "imgViewPosition"
        // is applied once the pager has a size; smooth scrolling is off so it jumps straight
        // there.
        mViewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mViewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mViewPager.setCurrentItem(viewPagerPosition, false);
            }
        });
        mViewPager.addOnPageChangeListener(pageChangeListener);
        setImageAdapter();
        setPagerTouchListener();
        return this.container;
    }
    /**
     * Creates and attaches the adapter the first time; later calls only refresh it with the
     * current edit list.
     */
    public void setImageAdapter() {
        if (mAdapter == null) {
            mAdapter = new PhotoCardViewPagerAdapter(activity,
                    resourcesPathList, this, this);
            mAdapter.setImageFocusListener(this);
            mAdapter.setImageLongPressListener(this);
            mViewPager.setAdapter(mAdapter);
            pageChangeListener.onPageSelected(0);
        } else {
            mAdapter.refresh(resourcesPathList);
        }
    }

    /**
     * Portrait always uses full width; landscape hands over to setImageNoteWidth, which narrows
     * only on tablets.
     */
    private void setViewOnConfigurationChange() {
        int rotation = mActivity.getResources().getConfiguration().orientation;
        if (rotation == Configuration.ORIENTATION_PORTRAIT) {
            setImageNoteFullWidth();
        } else if (rotation == Configuration.ORIENTATION_LANDSCAPE) {
            setImageNoteWidth();
        }
    }

    /**
     * On tablets the parent container is narrowed to a resource-defined percentage of the display
     * width and centred. Multiplying before dividing keeps integer precision: 2000 px at 70 gives
     * 1400 px.
     */
    public void setImageNoteWidth() {
        if (isTablet()) {
            int screenWidth = DisplayUtils.getDisplayPixelWidth(activity,
                    ((BaseActivity) mActivity).isInMultiWindowModeActive());
            screenWidth = getResources().getInteger(R.integer.noteview_width_percentage) * screenWidth / 100;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(screenWidth, FrameLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            parentContainer.setLayoutParams(params);
        }
    }

    private void setImageNoteFullWidth() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        parentContainer.setLayoutParams(params);
    }

    /**
     * Done on the keyboard ends title editing by clearing focusable. Returning false lets the
     * default editor handling continue.
     */
    private boolean onTitleEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            mTitle.setFocusable(false);
        }
        return false;
    }

    private void setPagerTouchListener() {
        mViewPager.setOnTouchListener((view, motionEvent) -> onPagerTouch(view, motionEvent));
    }

    private void setProgressDialogCancel() {
        if (progressDialog != null) {
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    activity.setResult(Activity.RESULT_CANCELED, new Intent());
                    activity.finish();
                }
            });
        }
    }

    /**
     * Checks free space against the user's storage limit and opens the memory-clean dialog when it
     * is not met.
     */
    public void takePicture() {
        if (!StorageUtils.getInstance().isSpaceAvailable(0.80f,
                NoteBookBaseApplication.getInstance().getUserPreferences().getMaxStorageSize())) {
            MemoryCleanDialog.handleMemoryClean(activity, new MemoryCleanEndListener() {
                @Override
                public void onSuccessfulClear() {
                }
            });
        }
    }


    /**
     * The adapter reports image focus. Focus hides the action bar and bottom bar, commits the
     * title and dismisses the snackbar; losing focus shows both bars again. The landscape width is
     * adjusted along with the bar.
     */
    @Override
    public void onImageFocus(boolean focus) {
        if (focus) {
            isFocusing = true;
            hideSnackBar();
            showActionBar(false, true);
            hideAndChangeFocusForTitle();
            if (mBottomContainer != null && mBottomContainer.getVisibility() == View.VISIBLE) {
                mBottomContainer.setVisibility(View.INVISIBLE);
            }
        } else {
            isFocusing = false;
            showActionBar(true, true);
            if (mBottomContainer != null && mBottomContainer.getVisibility() == View.INVISIBLE) {
                mBottomContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Called while zooming out. Below a 0.98 scale, or while focused, the action bar hides without
     * any width change. The background fades with the scale: above 0.90 it stays opaque, and at
     * 0.5 the alpha becomes 127.
     */
    @Override
    public void onMaxZoomOutReached(float scaleFactor) {
        if (scaleFactor < 0.98 || isFocusing) {
            showActionBar(false, false);
        } else {
            showActionBar(true, false);
        }
        if (rlMainLayout != null && rlMainLayout.getBackground() != null) {
            if (scaleFactor > 0.90) {
                rlMainLayout.getBackground().setAlpha(255);
            } else {
                rlMainLayout.getBackground().setAlpha((int) (scaleFactor * 255));
            }
        }
    }

    @Override
    public void onImageLongPress() {
    }


    /**
     * Whether the title is focusable serves as the "being edited" flag, so only an active edit is
     * committed.
     */
    public void hideAndChangeFocusForTitle() {
        if (mTitle.isFocusable()) {
            updateTitle();
        }
    }

    /**
     * Hides the keyboard, ends editing, and passes the typed text to parseTitle.
     */
    private void updateTitle() {
        KeyBoardUtil.hideSoftKeyboard(activity, mTitle);
        mTitle.setFocusable(false);
        parseTitle(mTitle.getText().toString());
    }

    public void hideSnackBar() {
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }
    }

    /**
     * Returns RESULT_CANCELED but still sends the card models, with finished deletions and crop
     * updates applied, plus the current title, so the caller can keep those changes.
     */
    private void cancelIntent() {
        progressDialog = null;
        Intent intent = new Intent();
        intent.setAction("gallery_Image");
        intent.putExtra("photoCardImagePaths", arrayImageModels);
        if (mTitle != null) {
            intent.putExtra("noteTitle", mTitle.getText().toString());
        }
        mActivity.setResult(Activity.RESULT_CANCELED, intent);
        activity.finish();
        activity.overridePendingTransition(R.anim.stay, R.anim.slide_to_bottom);
    }


    /**
     * Clicks on the title view reach onClick, which starts title editing. The save item is shown
     * through a custom text view from setDummyMenuItemTitle.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        mTitle.setOnClickListener(this);
        inflater.inflate(R.menu.photocard_menu, menu);
        setDummyMenuItemTitle(menu.findItem(R.id.save));
        BaseFragment.setOverflowButtonColor(activity, false);
        if (isDeleteOptionsCalled) {
            isDeleteOptionsCalled = false;
        }
    }

    /**
     * The title is committed and the snackbar dismissed before any action, so save or back sees
     * the latest title. It always returns true, so the menu event counts as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        updateTitle();
        hideSnackBar();
        switch (item.getItemId()) {
            case android.R.id.home:
                backPressed();
                break;
            case R.id.save:
                Analytics.INSTANCE.logEvent("VIEW_EDIT_PHOTO_CARD", "PHOTO_CARD", "SAVE_CHANGES");
                savePhotoCardImages();
                break;
        }
        return true;
    }

    /**
     * Installs the layout's toolbar as the support action bar, with a custom title view,
     * home-as-up, and no elevation. The status bar turns black after a 500 ms delay.
     */
    private void setActionBar(View root) {
        toolBar = root.findViewById(R.id.tool_bar);
        root.findViewById(R.id.tool_bar_layout).setBackgroundColor(Color.TRANSPARENT);
        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        appCompatActivity.setSupportActionBar(toolBar);
        actionBar = appCompatActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setCustomView(R.layout.actionbar_note_card_add);
            actionBar.setDisplayOptions(actionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setElevation(0);
        }

        // Relies on the action bar existing, since its custom view is read outside the null check
        // above.
        setTitle(actionBar.getCustomView());
        setToolBarColor();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setStatusBarColor(Color.BLACK, false);
            }
        }, 500);
    }

    private void setToolBarColor() {
        toolBar.setBackgroundColor(getResources().getColor(R.color.alpha_black, getActivity().getTheme()));
        actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        BaseFragment.setOverflowButtonColor(activity, false);
    }

    /**
     * The title is hidden when only viewing an image note; otherwise it is prefilled with the
     * passed title when there is one.
     */
    private void setTitle(View customView) {
        mTitle = customView.findViewById(R.id.note_card_action_bar_title_edittext);
        mTitle.setCustomFont(activity, getResources().getString(R.string.font_notebook_bold_default));
        mTitle.setTextColor(Color.WHITE);
        mTitle.setHintTextColor(ColorUtil.getColorWithAlpha(Color.WHITE, 0.3f));
        if (this.isViewImageNote) {
            mTitle.setVisibility(View.GONE);
        } else if(photoCardTitle != null && !TextUtils.isEmpty(photoCardTitle)) {
            mTitle.setText(photoCardTitle);
        }
        mTitle.setOnEditTextImeBackListener(view -> onTitleEditTextImeBack(view));
        mTitle.setOnEditorActionListener((v, actionId, event) -> onTitleEditorAction(v, actionId, event));
    }

    /**
     * Replaces the save item's look with a white text view matching the action bar height. An item
     * with an action view does not raise the menu callback on its own, so clicks are routed back
     * to onOptionsItemSelected.
     */
    private void setDummyMenuItemTitle(final MenuItem item) {
        int height = getActionBarHeight();
        CustomTextView titleView = new CustomTextView(mActivity);
        if (height > 0) {
            titleView.setLayoutParams(new ActionBar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height));
        } else {
            titleView.setLayoutParams(new ActionBar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        titleView.setText(item.getTitle().toString());
        titleView.setTextColor(Color.WHITE);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setPadding(0, 0, (int) getResources().getDimension(R.dimen.revert_txt_right_padding), 0);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.photo_card_bottom_bar_text_size));
        titleView.setCustomFont(mActivity, getResources().getString(R.string.font_notebook_bold_default));
        titleView.setOnClickListener(view -> onDummyMenuItemClick(item, view));
        item.setActionView(titleView);
    }

    private void onDummyMenuItemClick(MenuItem item, View view) {
        onOptionsItemSelected(item);
    }
    /**
     * Returns RESULT_OK only when at least one page remains; the activity is finished in every
     * case. Scanner-style cards also ask for PDF output and get a crop-to-original path map.
     */
    private void savePhotoCardImages() {
        if (resourcesPathList != null && resourcesPathList.size() > 0) {
            Intent intent = new Intent();
            intent.setAction("gallery_Image");
            intent.putExtra("photoCardImagePaths", getImagePathsToSaved(resourcesPathList));
            if (mTitle != null && !TextUtils.isEmpty(mTitle.getText().toString())) {
                intent.putExtra("noteTitle", mTitle.getText().toString());
            }
            if (tabPosition == 2 || isFileCard) {
                intent.putExtra("saveAsPdf", true);
                HashMap<String, String> mapPath = new HashMap<>();
                // The map is keyed by crop path, so pages with the same crop path value, including
                // uncropped pages with the same empty or null value, share one key and keep the
                // last page's original.
                for (EditImageModel model : resourcesPathList) {
                    mapPath.put(model.getCropImagePath(), model.getOriginalImagePath());
                }
                intent.putExtra("documentPaths", mapPath);
            }
            mActivity.setResult(Activity.RESULT_OK, intent);
        }
        progressDialog = null;
        mActivity.finish();
    }
    /**
     * One path per page in page order: the crop result when there is one, otherwise the original
     * image.
     */
    private ArrayList<String> getImagePathsToSaved(ArrayList<EditImageModel> imageModels) {
        ArrayList<String> imagePaths = new ArrayList<>();
        for (EditImageModel editImageModel : imageModels) {
            if (!TextUtils.isEmpty(editImageModel.getCropImagePath())) {
                imagePaths.add(editImageModel.getCropImagePath());
            } else {
                imagePaths.add(editImageModel.getOriginalImagePath());
            }
        }
        return imagePaths;
    }

    /**
     * In landscape, hiding the action bar widens the note to full width and showing it brings back
     * the tablet percentage width. isLandscapeAdjust false changes only the bar.
     */
    private void showActionBar(boolean isShow, boolean isLandscapeAdjust) {
        if (isShow) {
            actionBar.show();
            if (isLandscapeAdjust && DisplayUtils.isLandscape(activity)) {
                setImageNoteWidth();
            }
        } else {
            actionBar.hide();
            if (isLandscapeAdjust && DisplayUtils.isLandscape(activity)) {
                setImageNoteFullWidth();
            }
        }
    }

    /**
     * The page index is captured before the zoom-out animation, so the delete applies to the page
     * visible at the tap. With several pages the view zooms out and deleteImageWithAnim continues.
     * With a single page, all card models are cleared and the screen is cancelled with none left.
     */
    public void deleteImage() {
        final int position = mViewPager.getCurrentItem();
        if (resourcesPathList != null && resourcesPathList.size() != 0) {
            if (resourcesPathList.size() > 1) {
                deleteInProcess = true;
                Animation mZoomOut = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_zoom_out);
                mZoomOut.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        deleteImageWithAnim(position);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                mAdapter.getView().startAnimation(mZoomOut);
            } else if (resourcesPathList.size() == 1) {
                arrayImageModels.clear();
                cancelIntent();
            }
        }
    }

    public void deleteImageWithAnim(final int position) {
        // Last valid index before removal. For 3 pages, deleting index 2 shows index 1 sliding
        // from the left, and deleting index 0 shows index 1 sliding from the right.
        int currentPosition = resourcesPathList.size() - 1;
        mViewPager.setVisibility(View.INVISIBLE);
        final ImageView dummyImg = new ImageView(getActivity());
        rlMainLayout.addView(dummyImg);
        toolBar.bringToFront();
        dummyImg.setLayoutParams(new RelativeLayout.LayoutParams(
                mAdapter.getView().getWidth(), mAdapter.getView().getHeight()));
        dummyImg.setImageBitmap(getAnimImageBitmap(getSlideImagePosition(position, currentPosition)));
        int animationSlideId = R.anim.slide_from_right;
        if (position == currentPosition) {
            animationSlideId = R.anim.slide_from_left;
        }
        Animation zoomIn = AnimationUtils.loadAnimation(getActivity(), animationSlideId);
        zoomIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mViewPager.setVisibility(View.VISIBLE);
                rlMainLayout.removeView(dummyImg);
                deleteInProcess = false;
                showSnackBar(position);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        dummyImg.startAnimation(zoomIn);
        // Removal starts right after the slide starts, while the pager is hidden, so the change in
        // pages is not seen.
        removeImage(position);
    }

    /**
     * The neighbour that takes the deleted slot: the previous page when the last one is deleted,
     * otherwise the next one.
     */
    public int getSlideImagePosition(int position, int currentPosition) {
        if (position == currentPosition) {
            return position - 1;
        } else {
            return position + 1;
        }
    }

    /**
     * Reads arrayImageModels, which still holds a deleted entry until the snackbar closes, so
     * indexes here follow the order before the delete. Returns null when the index is out of
     * range.
     */
    private Bitmap getAnimImageBitmap(int position) {
        Bitmap bitmap = null;
        if (arrayImageModels != null && arrayImageModels.size() > position) {
            PhotoCardImageModel photoCardModel = arrayImageModels.get(position);
            String path = null;
            // Prefers the thumbnail, then the system thumbnail, then the full image. Rotation
            // always comes from the original image's EXIF data.
            if (!TextUtils.isEmpty(photoCardModel.getThumbnailPath())) {
                path = photoCardModel.getThumbnailPath();
            } else if (!TextUtils.isEmpty(photoCardModel.getSystemThumbPath())) {
                path = photoCardModel.getSystemThumbPath();
            } else if (!TextUtils.isEmpty(photoCardModel.getPath())) {
                path = photoCardModel.getPath();
            }
            int orientation = ImageUtil.getExifOrientation(photoCardModel.getPath());
            int rotationAngle = ImageUtil.exifToDegrees(orientation);
            bitmap = BitmapFactory.decodeFile(path);
            if (rotationAngle > 0) {
                return BitmapUtils.rotateBitmap(bitmap, rotationAngle);
            }
            return bitmap;
        }
        return bitmap;
    }

    private void onTitleEditTextImeBack(View view) {
        mTitle.setFocusable(false);
    }

    /**
     * Starts undo: slides the current page view out with the given animation, then on its end
     * hides the pager and brings the removed image back.
     */
    public void addImageAnimation(final EditImageModel addedResource, Animation animationSlideSide, final boolean isImageDeleted) {
        final int currentPosition = mViewPager.getCurrentItem();
        final View viewData = mAdapter.getView();
        animationSlideSide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mViewPager.setVisibility(View.INVISIBLE);
                addDummyImageAnimation(currentPosition, addedResource, isImageDeleted);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        viewData.startAnimation(animationSlideSide);
    }

    /**
     * Shows the removed image, read at deletePosition from arrayImageModels (where an undone entry
     * was never removed), zooming in above the hidden pager while the page is put back into the
     * adapter. animZoomIn is a shared field, so each call replaces its listener.
     */
    private void addDummyImageAnimation(final int position, EditImageModel addedResource, boolean isImageDeleted) {
        final ImageView dummyImg = new ImageView(getActivity());
        rlMainLayout.addView(dummyImg);
        toolBar.bringToFront();
        dummyImg.setLayoutParams(new RelativeLayout.LayoutParams(
                mAdapter.getView().getWidth(), mAdapter.getView().getHeight()));
        dummyImg.setImageBitmap(getAnimImageBitmap(deletePosition));
        animZoomIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rlMainLayout.removeView(dummyImg);
                mViewPager.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        dummyImg.startAnimation(animZoomIn);
        addImageView(position, addedResource, isImageDeleted);
    }

    /**
     * Reinserts the removed model through the adapter. When isImageDeleted is true the pager stays
     * on the given position; otherwise it moves one page further.
     */
    private void addImageView(int position, EditImageModel addedResource, boolean isImageDeleted) {
        mAdapter.addView(mViewPager, addedResource, position, isImageDeleted);
        int nextPosition = position + 1;
        if (isImageDeleted) {
            nextPosition = position;
        }
        mViewPager.setCurrentItem(nextPosition);
    }

    /**
     * Remembers the removed model and its index for undo before the adapter drops the page, then
     * moves the pager to that index.
     */
    private void removeImage(int position) {
        resourcePath = mAdapter.getImageResourceList().get(position);
        deletePosition = position;
        mAdapter.removeView(mViewPager, position);
        mViewPager.setCurrentItem(position);
    }

    /**
     * Maps the EXIF rotate tags to 90, 180 or 270 degrees; flips, transposes and any other value
     * give 0.
     */
    private int calculateNeededRotation(int orientation) {
        switch (orientation) {
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                break;
            case ExifInterface.ORIENTATION_UNDEFINED:
                break;
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            case ExifInterface.ORIENTATION_TRANSPOSE:
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                break;
            default:
                return 0;

        }
        return 0;
    }

    /**
     * After a crop, points the current page's card model at the new image, marks it modified,
     * links its edit model, and writes a square thumbnail sized to the note card width. An
     * existing thumbnail file is overwritten after its cache entry is cleared; otherwise a new
     * thumbnail path is made.
     */
    private void createOrWriteThumbnail(String path) {
        if (arrayImageModels.size() > mViewPager.getCurrentItem()) {
            int thumbnailSize = DisplayUtils.getNoteCardWidthHeightWithoutMargin(mActivity, ((BaseActivity) mActivity).isInMultiWindowModeActive());
            PhotoCardImageModel model = arrayImageModels.get(mViewPager.getCurrentItem());
            model.setPath(path);
            model.setIsModified(true);
            model.setCropImageModel(resourcesPathList.get(mViewPager.getCurrentItem()));
            Bitmap thumbnailBmp = BitmapUtils.decodeSampledBitmapFromFile(path, thumbnailSize, thumbnailSize);
            if (TextUtils.isEmpty(model.getThumbnailPath())) {
                model.setThumbnailPath(storageUtils.getRandomGeneratedThumbPath().getAbsolutePath());
                BitmapUtils.writeBitmapIntoFile(thumbnailBmp, new File(model.getThumbnailPath()));
            } else {
                ImageCacheUtils.Companion.clearCache(model.getThumbnailPath());
                BitmapUtils.writeBitmapIntoFile(thumbnailBmp, new File(model.getThumbnailPath()));
            }
        }
    }

    /**
     * Registers for rating callbacks, and showRating does nothing on this screen.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRootView = view.findViewById(R.id.image_note_root_container);
        if (null != mRatingUtils) {
            mRatingUtils.setRatingListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Routes title taps, crop, delete and the snackbar's Undo button, which shares this
        // listener through showSnackBar.
        switch (v.getId()) {
            case R.id.note_card_action_bar_title_edittext:
                Analytics.INSTANCE.logEvent("VIEW_EDIT_PHOTO_CARD", "PHOTO_CARD", "UPDATE_TITLE");
                mTitle.onclick();
                break;
            case R.id.iv_crop:
                EditImageModel model = mAdapter.getImageResourceList().get(mViewPager.getCurrentItem());
                startCropImageActivity(model);
                Analytics.INSTANCE.logEvent("VIEW_EDIT_PHOTO_CARD", "PHOTO_CARD", "OPEN_VIEW_EDIT_SCREEN");
                break;
            case R.id.iv_delete:
                Analytics.INSTANCE.logEvent("VIEW_EDIT_PHOTO_CARD", "DOC_SCANNER", "IMAGE_DELETE");
                deleteImage();
                break;
            case R.id.snackbar_action:
                Analytics.INSTANCE.logEvent("VIEW_EDIT_PHOTO_CARD", "NOTE_IMAGE", "IMAGE_DELETE_UNDO");
                // If the deleted index is past the last remaining page, the deleted page was last,
                // so it slides left and is put back after the current page. Otherwise it slides
                // right and returns at the current position.
                if (deletePosition > mAdapter.getCount()-1) {
                    addImageAnimation(resourcePath, animSlideToLeft, false);
                } else {
                    addImageAnimation(resourcePath, animSlideToRight, true);
                }
                break;
        }
    }

    /**
     * Multi-window changes alter the usable width, so the container width is recomputed the same
     * way as on rotation.
     */
    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        setViewOnConfigurationChange();
    }
}
