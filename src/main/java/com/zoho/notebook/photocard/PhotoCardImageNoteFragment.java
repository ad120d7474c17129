/*
 * Shows the images picked for a photo card in a swipeable pager, lets the user crop or delete each
 * one and edit the card title, and hands the outcome back to the hosting activity as its result.
 * The argument list of PhotoCardImageModel is mirrored at creation into resourcesPathList, one
 * EditImageModel per image, which backs the pager adapter and is read on save. arrayImageModels
 * keeps the models in their pre-deletion order: a deleted image stays in it until its undo
 * snackbar closes without undo, so its indices still match the positions used by the delete and
 * undo animations. A crop runs in a separate CropImage activity, and onActivityResult writes the
 * outcome into both lists. Saving finishes with RESULT_OK and the final file paths, while back or
 * deleting the last image finishes with RESULT_CANCELED and the model list.
 */
package com.zoho.notebook.PhotoCard;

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
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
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

import com.zoho.notebook.R;
import com.zoho.notebook.activities.BaseActivity;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.cropping.CropImage;
import com.zoho.notebook.dialog.MemoryCleanDialog;
import com.zoho.notebook.fragments.BaseNotesFragment;
import com.zoho.notebook.interfaces.DialogResultListener;
import com.zoho.notebook.interfaces.EditTextImeBackListener;
import com.zoho.notebook.interfaces.MemoryCleanEndListener;
import com.zoho.notebook.utils.BitmapUtils;
import com.zoho.notebook.utils.CacheUtils;
import com.zoho.notebook.utils.ColorUtil;
import com.zoho.notebook.utils.DisplayUtils;
import com.zoho.notebook.utils.ImageUtil;
import com.zoho.notebook.utils.KeyBoardUtil;
import com.zoho.notebook.utils.StorageUtils;
import com.zoho.notebook.utils.u1.AndroidUtil;
import com.zoho.notebook.utils.u1.RatingListener;
import com.zoho.notebook.widgets.CustomTextView;
import com.zoho.notebook.widgets.ImageViewPager;
import com.zoho.notebook.widgets.NonAdapterTitleTextView;
import com.zoho.notebook.widgets.ProgressDialog;

import java.io.File;
import java.util.ArrayList;

/**
 * Acts as its own click, long-press, adapter and zoom-out listener for PhotoCardViewPagerAdapter,
 * as dialog result listener, and as rating listener.
 */
public class PhotoCardImageNoteFragment extends BaseNotesFragment implements View.OnClickListener,
        PhotoCardViewPagerAdapter.ImageLongPressListener,
        PhotoCardViewPagerAdapter.ImageViewAdapterListener, PhotoCardViewPagerAdapter.ImageZoomOutListener, DialogResultListener, RatingListener {

    private Toolbar toolBar;
    private ActionBar actionBar;
    private RelativeLayout rlMainLayout;
    private ImageViewPager mViewPager;
    /**
     * animZoomIn is shared by every undo, and its listener is replaced each time; the two slide
     * animations are chosen per undo by where the deleted page sat.
     */
    private Animation animZoomIn, animSlideToRight, animSlideToLeft;
    private Context mContext;
    private FragmentActivity activity;
    private ViewGroup parentContainer;
    /**
     * True while the adapter reports an image as focused; onMaxZoomOutReached reads it to keep the
     * action bar hidden whatever the zoom scale.
     */
    private boolean isFocusing = false;
    private boolean deleteInProcess = false;
    private boolean isDeleteOptionsCalled;
    private boolean isIconIndicator = false;
    private Bundle extras;
    private StorageUtils storageUtils;
    /**
     * The list the pager shows, in the same order as the arguments at creation; save reads crop or
     * original paths from it.
     */
    private ArrayList<EditImageModel> resourcesPathList = new ArrayList<>();
    private PhotoCardViewPagerAdapter mAdapter;
    private NonAdapterTitleTextView mTitle;
    private ProgressDialog progressDialog;
    /**
     * deletePosition and deletedImagePositon both hold the pager index of the last removed page;
     * the first steers undo and its animation bitmap, the second the page counter.
     */
    private int actionType, tabPosition, viewPagerPosition, thumbWidthandHeight, deletePosition, deletedImagePositon;
    /**
     * Deserialized from the "selectedList" argument; entries are removed only when a delete
     * becomes final, and the whole list is returned by cancelIntent.
     */
    private ArrayList<PhotoCardImageModel> arrayImageModels;
    private MenuItem actionSave;
    private ImageView img_Crop, img_Delete;
    private CustomTextView tv_currentNum;
    /**
     * Model of the most recently removed page, put back into the adapter if the user taps undo.
     */
    private EditImageModel resourcePath;
    /**
     * backCalled records a back press made while the undo snackbar was up, so the snackbar's
     * dismiss callback can repeat backPressed once the deletion is final.
     */
    private boolean backCalled, isViewImageNote;
    private Snackbar snackbar;
    private String photoCardTitle;
    private View mBottomContainer;
    private View mRootView;
    private View container;
    private boolean isFileCard = false;


    /**
     * Only page selection does work: it shows a 1-based counter, so page 0 of 3 reads "1/3".
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(final int position) {
            if (tv_currentNum != null) {
                tv_currentNum.setText(position + 1 + "/" + resourcesPathList.size());
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Called by the adapter when an image gains or loses focus, switching between an immersive
     * view and the normal one with its bars.
     */
    @Override
    public void onImageFocus(boolean focus) {
        if (focus) {
            isFocusing = true;
            // Closing the snackbar here makes any pending deletion final before the chrome
            // disappears.
            hideSnackBar();
            showActionBar(false, true);
            hideAndChangeFocusForTitle();
            // The bottom bar is switched only between VISIBLE and INVISIBLE, so it keeps its
            // layout space and a bar in any other state is left alone.
            if (mBottomContainer != null && mBottomContainer.getVisibility(
            ) == View.VISIBLE) {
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
     * isWidthChange resizes the container only in landscape: a hidden bar gives full width, a
     * shown bar the narrower tablet width.
     */
    private void showActionBar(final boolean isShow, final boolean isWidthChange) {
        if (isShow) {
            actionBar.show();
            if (isWidthChange && DisplayUtils.isLandscape(activity)) {
                setImageNoteWidth();
            }
        } else {
            actionBar.hide();
            if (isWidthChange && DisplayUtils.isLandscape(activity)) {
                setImageNoteFullWidth();
            }
        }
    }

    /**
     * Replaces the container's layout params with MATCH_PARENT FrameLayout params, so the parent
     * container must lay out its children with FrameLayout params.
     */
    private void setImageNoteFullWidth() {
        FrameLayout.LayoutParams parms = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        parentContainer.setLayoutParams(parms);
    }

    /**
     * Applies only on tablets: width is display width times the percentage resource over 100, so
     * 1600 px at 70 gives 1120 px, centred; multiplying before dividing keeps the integer maths
     * from truncating early.
     */
    public void setImageNoteWidth() {
        if (isTablet()) {
            int width = DisplayUtils.getDisplayPixelWidth(activity);
            width = width * getResources().getInteger(R.integer.noteview_width_percentage) / 100;
            FrameLayout.LayoutParams parms = new FrameLayout.LayoutParams(width,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            parms.gravity = Gravity.CENTER;
            parentContainer.setLayoutParams(parms);
        }
    }

    /**
     * Reads the launch arguments, builds the pager's model list, installs the toolbar, and wires
     * views and listeners before returning the inflated layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parentContainer, Bundle savedInstanceState) {
        container = inflater.inflate(R.layout.photocard_image_fragment, parentContainer, false);
        mContext = getContext();
        this.parentContainer = parentContainer;
        this.activity = getActivity();
        extras = getArguments();
        storageUtils = new StorageUtils(mActivity);
        // Defaults when an argument is absent: action type 0, tab position 1, starting page 0,
        // edit mode rather than view-only.
        actionType = extras.getInt("actionType", 0);
        tabPosition = extras.getInt("tabPosition", 1);
        viewPagerPosition = extras.getInt("imgViewPosition", 0);
        isViewImageNote = extras.getBoolean("isViewImageNote", false);
        thumbWidthandHeight = DisplayUtils.getNoteCardWidthHeightWithoutMargin(mActivity);
        isFileCard = extras.getBoolean("isDocScannerOnly", false);
        // Retaining the instance keeps both model lists and any pending undo state across
        // configuration changes instead of rebuilding them from the arguments.
        setRetainInstance(true);
        arrayImageModels = (ArrayList<PhotoCardImageModel>) extras.getSerializable("selectedList");
        // An image that already carries a crop model reuses it so earlier edits survive; otherwise
        // a fresh model holds only the original path, and an empty crop path later means the
        // original is used.
        for (PhotoCardImageModel imageModel : arrayImageModels) {
            if (imageModel.getCropImageModel() != null) {
                resourcesPathList.add(imageModel.getCropImageModel());
            } else {
                EditImageModel editModel = new EditImageModel();
                editModel.setOriginalImagePath(imageModel.getPath());
                resourcesPathList.add(editModel);
            }
        }
        photoCardTitle = extras.getString("noteTitle", "");
        setActionBar(container);
        // The reveal runs only when the scene_transition string resource equals "REVEAL"; the
        // listener removes itself on the first layout pass so it plays once, using x, y and radius
        // from the activity intent, each defaulting to 0.
        if (getResources().getString(R.string.scene_transition).equals("REVEAL")) {
            this.container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    PhotoCardImageNoteFragment.this.container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    ((BaseActivity) activity).enterReveal(PhotoCardImageNoteFragment.this.container, activity.getIntent().getIntExtra("x", 0), activity.getIntent().getIntExtra("y", 0), activity.getIntent().getIntExtra("radius", 0));
                }
            });
        }

        // Sizes the container for the current orientation before any child view is set up.
        setViewOnConfigurationChange();
        progressDialog = new ProgressDialog(getContext(), R.style.AppProgressDialogTheme);
        rlMainLayout = (RelativeLayout) container.findViewById(R.id.rlMainlayout);
        mViewPager = (ImageViewPager) container.findViewById(R.id.image_note_view_pager);
        mBottomContainer = container.findViewById(R.id.img_bottom_layout);
        animZoomIn = AnimationUtils.loadAnimation(getActivity(),
                R.anim.scale_zoom_in);
        animSlideToLeft = AnimationUtils.loadAnimation(getActivity(),
                R.anim.slide_to_left);
        animSlideToRight = AnimationUtils.loadAnimation(getActivity(),
                R.anim.slide_to_right);
        img_Crop = (ImageView) container.findViewById(R.id.iv_crop);
        img_Delete = (ImageView) container.findViewById(R.id.iv_delete);
        tv_currentNum = (CustomTextView) container.findViewById(R.id.tv_currentNum);
        img_Crop.setOnClickListener(this);
        img_Delete.setOnClickListener(this);
        mBottomContainer.setOnClickListener(this);
        // The starting page is applied after the pager's first layout, once the adapter set below
        // is in place; false jumps without smooth scrolling.
        mViewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mViewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mViewPager.setCurrentItem(viewPagerPosition, false);
            }
        });
        // setImageAdapter forces the counter to page 0; a non-zero start page changes the
        // selection later and fires onPageSelected again, which corrects it.
        mViewPager.addOnPageChangeListener(pageChangeListener);
        setImageAdapter();
        setPagerTouchListener();
        return container;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRootView = view.findViewById(R.id.image_note_root_container);
        // Registers this fragment so the inherited rating helper calls showRating.
        if (mRatingUtils != null) {
            mRatingUtils.setRatingListener(this);
        }
    }

    /**
     * Cancelling the progress dialog ends the whole activity with RESULT_CANCELED and an empty
     * intent, so the caller receives no paths or title.
     */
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
     * Any drag on the pager closes the snackbar, which makes a pending deletion final; returning
     * false leaves the swipe to the pager itself.
     */
    private void setPagerTouchListener() {
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        hideSnackBar();
                }
                return false;
            }
        });
    }

    /**
     * Installs the fragment's toolbar as the activity's support action bar with a custom title
     * view over a transparent app bar.
     */
    private void setActionBar(View view) {
        toolBar = (Toolbar) view.findViewById(R.id.tool_bar);
        ((AppBarLayout) view.findViewById(R.id.tool_bar_layout)).setBackgroundColor(Color.TRANSPARENT);
        final AppCompatActivity mActivity = ((AppCompatActivity) getActivity());
        mActivity.setSupportActionBar(toolBar);
        actionBar = mActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setCustomView(R.layout.actionbar_note_card_add);
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setElevation(0);

        }
        setTitle(actionBar.getCustomView());
        setToolBarColor();
        // Turns the status bar black 500 ms later instead of right away.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setStatusBarColor(Color.BLACK, false);
            }
        }, 500);
    }

    /**
     * Hides the title in view-only mode, otherwise pre-fills it from the "noteTitle" argument when
     * that is non-empty.
     */
    private void setTitle(View customView) {
        mTitle = (NonAdapterTitleTextView) customView.findViewById(R.id.note_card_action_bar_title_edittext);
        mTitle.setCustomFont(activity, getResources().getString(R.string.font_notebook_bold_default));
        mTitle.setTextColor(Color.WHITE);
        mTitle.setHintTextColor(ColorUtil.getColorWithAlpha(Color.WHITE, 0.3f));
        if (isViewImageNote) {
            mTitle.setVisibility(View.GONE);
        } else if (photoCardTitle != null && !TextUtils.isEmpty(photoCardTitle)) {
            mTitle.setText(photoCardTitle);
        }

        // IME back and the Done action both drop focusability, so the field stops taking input
        // until tapped again; returning false keeps the default Done handling.
        mTitle.setOnEditTextImeBackListener(new EditTextImeBackListener() {
            @Override
            public void onImeBack(View v) {
                mTitle.setFocusable(false);
            }
        });

        mTitle.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    mTitle.setFocusable(false);
                }
                return false;
            }
        });
    }

    /**
     * From API 23 the theme-aware getColor overload is used; older releases fall back to the
     * single-argument one.
     */
    private void setToolBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            toolBar.setBackgroundColor(getResources().getColor(R.color.alpha_black, getActivity().getTheme()));
        } else {
            toolBar.setBackgroundColor(getResources().getColor(R.color.alpha_black));
        }
        actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        setOverflowButtonColor(activity, false);
    }

    /**
     * Clears any earlier menu before inflating, and routes title clicks to onClick only from here,
     * once the menu exists.
     */
    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        menu.clear();
        mTitle.setOnClickListener(this);
        inflater.inflate(R.menu.photocard_menu, menu);
        setDummyMenuItemTitle(menu.findItem(R.id.save));
        setOverflowButtonColor(activity, false);
        if (isDeleteOptionsCalled) {
            isDeleteOptionsCalled = false;
        }
    }

    /**
     * Replaces the save item's normal look with a white text view showing the item's title; the
     * height matches the action bar when that is known, else wrap content.
     */
    private void setDummyMenuItemTitle(final MenuItem menuItem) {
        int height = getActionBarHeight();
        CustomTextView menuTitle = new CustomTextView(mActivity);
        if (height > 0) {
            ActionBar.LayoutParams params = new ActionBar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
            menuTitle.setLayoutParams(params);
        } else {
            ActionBar.LayoutParams params = new ActionBar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            menuTitle.setLayoutParams(params);
        }
        menuTitle.setText(menuItem.getTitle().toString());
        menuTitle.setTextColor(Color.WHITE);
        menuTitle.setGravity(Gravity.CENTER_VERTICAL);
        menuTitle.setPadding(0, 0, (int) getResources().getDimension(R.dimen.revert_txt_right_padding), 0);
        menuTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.photo_card_bottom_bar_text_size));
        menuTitle.setCustomFont(mActivity, getResources().getString(R.string.font_notebook_bold_default));
        // An action view does not trigger menu callbacks on its own, so taps are forwarded to
        // onOptionsItemSelected by hand.
        menuTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(menuItem);
            }
        });
        menuItem.setActionView(menuTitle);
    }

    /**
     * Commits the title and closes the snackbar before acting, so a pending deletion is final
     * before save or back reads the lists; always reports the item as handled.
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
     * With at least one image, returns RESULT_OK with the paths, the title only if non-empty, and
     * saveAsPdf when on tab 2 or in document-scanner mode; with none it finishes without setting a
     * result here.
     */
    private void savePhotoCardImages() {
        if (this.resourcesPathList != null && resourcesPathList.size() > 0) {
            Intent intent = new Intent();
            intent.setAction("gallery_Image");
            intent.putExtra("photoCardImagePaths", getImagePathsToSaved(this.resourcesPathList));
            if (mTitle != null && !TextUtils.isEmpty(mTitle.getText().toString())) {
                intent.putExtra("noteTitle", mTitle.getText().toString());
            }
            if (tabPosition == 2 || isFileCard) {
                intent.putExtra("saveAsPdf", true);
            }
            mActivity.setResult(Activity.RESULT_OK, intent);
        }
        progressDialog = null;
        mActivity.finish();
    }

    /**
     * Prefers each image's crop path and falls back to its original path, so an empty crop path
     * means the image was never cropped.
     */
    private ArrayList<String> getImagePathsToSaved(ArrayList<EditImageModel> resourcesPathList) {
        ArrayList<String> imagesPath = new ArrayList<>();
        for (EditImageModel imageModel : resourcesPathList) {
            if (!TextUtils.isEmpty(imageModel.getCropImagePath())) {
                imagesPath.add(imageModel.getCropImagePath());
            } else {
                imagesPath.add(imageModel.getOriginalImagePath());
            }
        }
        return imagesPath;
    }

    /**
     * Deleting the note here means deleting the current image.
     */
    private void performDeleteNote() {
        deleteImage();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setViewOnConfigurationChange();
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        setViewOnConfigurationChange();
    }

    /**
     * Portrait always gets full width; landscape gets the tablet width, which changes nothing on
     * phones; other orientation values leave the layout as it is.
     */
    private void setViewOnConfigurationChange() {
        int orientation = mActivity.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            setImageNoteFullWidth();
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setImageNoteWidth();
        }
    }

    /**
     * The first call creates the adapter with this fragment as its listeners and points the
     * counter at page 0; later calls only refresh the existing adapter with the list.
     */
    public void setImageAdapter() {
        if (mAdapter == null) {
            mAdapter = new PhotoCardViewPagerAdapter(activity, resourcesPathList, this, this);
            mAdapter.setImageFocusListener(this);
            mAdapter.setImageLongPressListener(this);
            mViewPager.setAdapter(mAdapter);
            pageChangeListener.onPageSelected(0);
        } else {
            mAdapter.refresh(resourcesPathList);
        }

    }


    /**
     * A focusable title means it is being edited, so the text is committed and the keyboard
     * closed.
     */
    public void hideAndChangeFocusForTitle() {
        if (mTitle.isFocusable()) {
            updateTitle();
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            // Undo: if the deleted index now lies past the adapter's last index it was the last
            // page, so it returns sliding left and not appended; with 3 pages and index 2 deleted,
            // the count is 2 and 2 > 1 takes that branch.
            case R.id.snackbar_action:
                Analytics.INSTANCE.logEvent("VIEW_EDIT_PHOTO_CARD", "NOTE_IMAGE", "IMAGE_DELETE_UNDO");
                if (deletePosition > mAdapter.getCount() - 1) {
                    addImageAnimation(resourcePath, animSlideToLeft, false);
                } else {
                    addImageAnimation(resourcePath, animSlideToRight, true);
                }
                break;
            case R.id.iv_delete:
                Analytics.INSTANCE.logEvent("VIEW_EDIT_PHOTO_CARD", "DOC_SCANNER", "IMAGE_DELETE");
                deleteImage();
                break;
            case R.id.iv_crop:
                // The crop opens on the adapter's model for the visible page, so crop results
                // below land on the same current index.
                startCropImageActivity((EditImageModel) mAdapter.getImageResourceList().get(mViewPager.getCurrentItem()));
                Analytics.INSTANCE.logEvent("VIEW_EDIT_PHOTO_CARD", "PHOTO_CARD", "OPEN_VIEW_EDIT_SCREEN");
                break;
            case R.id.note_card_action_bar_title_edittext:
                Analytics.INSTANCE.logEvent("VIEW_EDIT_PHOTO_CARD", "PHOTO_CARD", "TITLE_CHANGE");
                mTitle.onclick();
                break;
        }

    }

    /**
     * Loads the image at a pre-deletion index for the animations, preferring app thumbnail, then
     * system thumbnail, then the full file, and rotates it by the EXIF orientation read from the
     * original path.
     */
    private Bitmap getAnimImageBitmap(final int deletePosition) {
        Bitmap deleteBitmap = null;
        // arrayImageModels still holds a deleted image until its deletion becomes final, so
        // indices from before the removal still point at the right image; an index outside it
        // yields null.
        if (arrayImageModels != null && arrayImageModels.size() > deletePosition) {
            PhotoCardImageModel imageModel = arrayImageModels.get(deletePosition);
            String path = null;
            if (!TextUtils.isEmpty(imageModel.getThumbnailPath())) {
                path = imageModel.getThumbnailPath();
            } else if (!TextUtils.isEmpty(imageModel.getSystemThumbPath())) {
                path = imageModel.getSystemThumbPath();
            } else if (!TextUtils.isEmpty(imageModel.getPath())) {
                path = imageModel.getPath();
            }
            int rotation = ImageUtil.exifToDegrees(ImageUtil.getExifOrientation(imageModel.getPath()));
            deleteBitmap = BitmapFactory.decodeFile(path);
            if (rotation > 0) {
                deleteBitmap = BitmapUtils.rotateBitmap(deleteBitmap, rotation);

            }
        }
        return deleteBitmap;
    }

    /**
     * Decodes the image scaled to the display, turns it 90 degrees and writes it out; a file
     * outside the app's storage path is never overwritten, the result going to a new random JPG
     * instead, and the path written is returned.
     */
    private String rotateBitmap(String path) {
        Bitmap map = ImageUtil.decodeBitmapFromPath(path, DisplayUtils.getDisplayWidth(mActivity), DisplayUtils.getDisplayHeight(mActivity));
        map = BitmapUtils.rotateBitmap(map, 90);
        if (!path.startsWith(storageUtils.getStoragePath())) {
            path = storageUtils.getRandomGeneratedJPGPath().getAbsolutePath();
        }
        File file = new File(path);
        BitmapUtils.writeBitmapIntoFile(map, file);
        return path;
    }

    /**
     * Cropping always starts from the original file, with the stored model passed along, and
     * writes to the existing crop path or a new random JPG, so re-cropping replaces the earlier
     * crop file.
     */
    private void startCropImageActivity(EditImageModel imageModel) {
        CropImage.ActivityBuilder builder = CropImage.activity(Uri.fromFile(new File(imageModel.getOriginalImagePath())));
        Uri output;
        if (TextUtils.isEmpty(imageModel.getCropImagePath())) {
            output = Uri.fromFile(storageUtils.getRandomGeneratedJPGPath());
        } else {
            output = Uri.fromFile(new File(imageModel.getCropImagePath()));
        }
        // Image filters are offered only on tab 2 or in document-scanner mode, the same cases that
        // save as PDF.
        if (tabPosition == 2 || isFileCard) {
            builder.setImageFilterEnable(true);
        }
        builder.setMultiTouchEnabled(false);
        builder.setOutputUri(output);
        builder.setImageModel(imageModel);
        builder.start(mActivity);
    }

    /**
     * Maps the four EXIF rotation constants to degrees; any other value, such as flips or
     * undefined, gives 0.
     */
    private int calculateNeededRotation(int previousOrientation) {
        int neededRotation = 0;
        switch (previousOrientation) {
            case ExifInterface.ORIENTATION_NORMAL:
                neededRotation = 0;
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                neededRotation = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                neededRotation = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                neededRotation = 270;
                break;
        }
        return neededRotation;
    }

    /**
     * Only checks free space through StorageUtils and, when it reports too little, opens the
     * memory clean dialog, whose success callback does nothing.
     */
    public void takePicture() {
        if (!new StorageUtils(activity).isSpaceAvailable(0.8f, true)) {
            MemoryCleanDialog.handleMemoryClean(activity, new MemoryCleanEndListener() {
                @Override
                public void onSuccessfulClear() {
                }
            });
        }
    }

    @Override
    public void onImageLongPress() {

    }


    /**
     * Reinserts a page and moves to it: appended pages stay at position, others land at position +
     * 1, so undoing a deleted last page at index 2 goes from page 1 back to page 2.
     */
    private void addImageView(final int position, final EditImageModel resourcesPath, final boolean addEnd) {
        mAdapter.addView(mViewPager, resourcesPath, position, addEnd);
        int index = addEnd ? position : position + 1;
        mViewPager.setCurrentItem(index);
    }

    /**
     * The page index is captured before the zoom-out so the removal hits the page that was visible
     * when delete was tapped.
     */
    public void deleteImage() {
        final int position = mViewPager.getCurrentItem();
        if (resourcesPathList != null && resourcesPathList.size() != 0) {
            // With more than one image the current page zooms out and is removed when the
            // animation ends.
            if (resourcesPathList.size() > 1) {
                deleteInProcess = true;
                Animation animZoomOut = AnimationUtils.loadAnimation(getActivity(),
                        R.anim.scale_zoom_out);
                animZoomOut.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        deleteImageWithAnim(position);

                    }
                });
                mAdapter.getView().startAnimation(animZoomOut);
            } else if (resourcesPathList.size() == 1) {
                arrayImageModels.clear();
                cancelIntent();
            }
        }
    }

    /**
     * lastPosition is taken before removal so a deleted last page is recognised; a temporary image
     * of the neighbouring page slides in over the hidden pager while the real removal happens
     * underneath.
     */
    public void deleteImageWithAnim(final int position) {
        final int lastPosition = resourcesPathList.size() - 1;
        Animation x_In;
        mViewPager.setVisibility(View.INVISIBLE);

        final ImageView dummyImg = new ImageView(getActivity());
        rlMainLayout.addView(dummyImg);
        // Keeps the toolbar above the temporary image just added to the main layout.
        toolBar.bringToFront();
        RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(
                mAdapter.getView().getWidth(), mAdapter.getView().getHeight());
        dummyImg.setLayoutParams(parms);
        int slidePosition = getSlideImagePosition(position, lastPosition);
        dummyImg.setImageBitmap(getAnimImageBitmap(slidePosition));
        // Deleting the last page brings in the previous image from the left, any other page brings
        // in the next from the right, matching getSlideImagePosition.
        if (position == lastPosition) {
            x_In = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_from_left);
        } else {
            x_In = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_from_right);
        }
        x_In.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mViewPager.setVisibility(View.VISIBLE);
                rlMainLayout.removeView(dummyImg);
                deleteInProcess = false;
                // The undo snackbar appears only after the slide finishes, when the pager is
                // visible again.
                showSnackBar(position);
            }
        });
        dummyImg.startAnimation(x_In);
        removeImage(position);
    }

    /**
     * Stores the removed model and its index for undo before the adapter drops the page.
     */
    private void removeImage(final int position) {
        resourcePath = (EditImageModel) mAdapter.getImageResourceList().get(position);
        deletePosition = position;
        mAdapter.removeView(mViewPager, position);
        mViewPager.setCurrentItem(position);
    }

    /**
     * The deletion becomes final only when the snackbar closes for a reason other than its action;
     * the undo tap itself reaches onClick because this fragment is the action listener.
     */
    private void showSnackBar(final int position) {
        deletedImagePositon = position;
        snackbar = Snackbar.make(((PhotoCardViewImageActivity) activity).getCoordinatorView(), R.string.snackbar_image_text, Snackbar.LENGTH_LONG)
                .setAction(R.string.snackbar_action_undo_notebook, this);
        snackbar.addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                super.onDismissed(snackbar, event);
                // Unless undo was tapped, the deletion becomes final
                if (event != DISMISS_EVENT_ACTION) {
                    if (arrayImageModels != null && arrayImageModels.size() > position) {
                        arrayImageModels.remove(position);
                    }
                    // The counter shows the deleted index + 1, or the index itself when it equals
                    // the list's current size: index 0 with 2 left gives "1/2", index 2 with 2
                    // left gives "2/2".
                    int pos = deletedImagePositon + 1;
                    if (deletedImagePositon == resourcesPathList.size()) {
                        pos = deletedImagePositon;
                    }
                    if (tv_currentNum != null) {
                        tv_currentNum.setText(pos + "/" + resourcesPathList.size());
                    }
                    // Completes a back press that was held until this deletion became final.
                    if (backCalled) {
                        backPressed();
                    }
                }
            }
        });
        snackbar.show();
    }

    /**
     * Closing the snackbar this way reports a non-action event, so it also makes any pending
     * deletion final.
     */
    public void hideSnackBar() {
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }
    }


    /**
     * Plays the undo's first animation on the visible page, then hides the pager and hands the
     * page index captured here to the zoom-in step.
     */
    public void addImageAnimation(final EditImageModel addedResource, Animation animation, final boolean addEnd) {
        final int currentPosition = mViewPager.getCurrentItem();
        View view = mAdapter.getView();
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mViewPager.setVisibility(View.INVISIBLE);
                addDummyImageAnimation(currentPosition, addedResource, addEnd);
            }
        });
        view.startAnimation(animation);
    }

    /**
     * The overlay shows the image at deletePosition, still in arrayImageModels because undo
     * skipped its removal, zooming in while the real page is reinserted underneath.
     */
    private void addDummyImageAnimation(final int position, final EditImageModel resourcesPath, final boolean addEnd) {
        final ImageView dummyImg = new ImageView(getActivity());
        rlMainLayout.addView(dummyImg);
        toolBar.bringToFront();
        RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(
                mAdapter.getView().getWidth(), mAdapter.getView().getHeight());
        dummyImg.setLayoutParams(parms);
        dummyImg.setImageBitmap(getAnimImageBitmap(deletePosition));
        animZoomIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rlMainLayout.removeView(dummyImg);
                mViewPager.setVisibility(View.VISIBLE);
            }
        });
        dummyImg.startAnimation(animZoomIn);
        addImageView(position, resourcesPath, addEnd);
    }

    /**
     * Picks the page that takes a deleted page's place: the previous one for the last page, else
     * the next, so position 2 of last 2 gives 1 and position 0 gives 1.
     */
    public int getSlideImagePosition(final int position, final int lastPos) {
        if (position == lastPos) {
            return position - 1;
        } else {
            return position + 1;
        }
    }

    /**
     * Handles only RESULT_OK with data; request code 203 reads a CropImage result and applies it
     * to the visible page.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 203:
                    CropImage.ActivityResult result = CropImage.getActivityResult(data);
                    if (mAdapter != null) {
                        // Clearing the cache entry for the output file makes the pager load the
                        // new crop instead of a cached old bitmap at the same path.
                        CacheUtils.getInstance(activity).clearFerscoCache(result.getUri().getPath());
                        resourcesPathList.get(mViewPager.getCurrentItem()).setCropImagePath(result.getUri().getPath());
                        resourcesPathList.get(mViewPager.getCurrentItem()).setCropRect(result.getCropRect());
                        resourcesPathList.get(mViewPager.getCurrentItem()).setRotatedDegrees(result.getRotation());
                        resourcesPathList.get(mViewPager.getCurrentItem()).setImageMatrixValues(result.getImageMatrix());
                        mAdapter.refresh(resourcesPathList);
                    }
                    // Mirrors the crop into the argument model so a cancel result still carries
                    // it: path moved to the cropped file, marked modified, and the crop model
                    // attached for later re-crops.
                    if (arrayImageModels.size() > mViewPager.getCurrentItem()) {
                        PhotoCardImageModel photoCardImageModel = arrayImageModels.get(mViewPager.getCurrentItem());
                        photoCardImageModel.setPath(result.getUri().getPath());
                        photoCardImageModel.setIsModified(true);
                        photoCardImageModel.setCropImageModel(resourcesPathList.get(mViewPager.getCurrentItem()));
                        // The thumbnail is resampled to the note card size and written over the
                        // existing thumbnail file, after clearing its cache entry, or to a new
                        // thumbnail path when none exists.
                        Bitmap thumbnail = BitmapUtils.decodeSampledBitmapFromFile(result.getUri().getPath(), thumbWidthandHeight, thumbWidthandHeight);
                        if (TextUtils.isEmpty(photoCardImageModel.getThumbnailPath())) {
                            photoCardImageModel.setThumbnailPath(storageUtils.getRandomGeneratedThumbPath().getAbsolutePath());
                            BitmapUtils.writeBitmapIntoFile(thumbnail, new File(photoCardImageModel.getThumbnailPath()));
                        } else {
                            CacheUtils.getInstance(activity).clearFerscoCache(photoCardImageModel.getThumbnailPath());
                            BitmapUtils.writeBitmapIntoFile(thumbnail, new File(photoCardImageModel.getThumbnailPath()));
                        }
                    }
                    break;
            }
        }

    }


    /**
     * While undo is still possible, back only closes the snackbar and sets backCalled; the dismiss
     * callback then calls back again, which now finds the snackbar closed and cancels.
     */
    public void backPressed() {

        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
            backCalled = true;
            return;
        }
        cancelIntent();
    }

    /**
     * Though the result is RESULT_CANCELED, it carries the whole model list and the current title;
     * here "photoCardImagePaths" holds PhotoCardImageModel objects, while the save result holds
     * path strings.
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

    @Override
    public void onDialogResult(int requestCode, int responseCode, Intent data) {
    }

    /**
     * Below scale 0.98, or while an image is focused, the bar hides without resizing; the
     * background stays opaque above 0.9, else fades to 255 times the scale, so 0.5 gives alpha
     * 127.
     */
    @Override
    public void onMaxZoomOutReached(float imageScale) {

        if (imageScale < 0.98 || isFocusing) {
            showActionBar(false, false);
        } else {
            showActionBar(true, false);
        }
        if (rlMainLayout != null && rlMainLayout.getBackground() != null) {
            if (imageScale > 0.9) {
                rlMainLayout.getBackground().setAlpha(255);
            } else {
                int bgAlpha = (int) (255 * imageScale);
                rlMainLayout.getBackground().setAlpha(bgAlpha);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // A title edit still in progress is committed when the fragment leaves the foreground.
        hideAndChangeFocusForTitle();
    }

    /**
     * Closes the keyboard, ends editing, and passes the text to the inherited parseTitle.
     */
    private void updateTitle() {
        KeyBoardUtil.hideSoftKeyboard(activity, mTitle);
        mTitle.setFocusable(false);
        parseTitle(mTitle.getText().toString());
    }

    /**
     * Passes a fixed identifier string and two flags straight to AndroidUtil's rating alert.
     */
    @Override
    public void showRating() {
        new AndroidUtil(getActivity()).showRatingAlert(getActivity(), "UA-00000000-0", false, true);
    }
}
