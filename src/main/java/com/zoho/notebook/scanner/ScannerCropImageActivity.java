/*
 * Shows an image in a crop view and lets the user rotate it, reset it, and switch between the
 * unfiltered picture and two filtered versions, then returns the cropped result to the caller. The
 * source URI and CropImageOptions arrive as intent extras. Loading is asynchronous and reports
 * back through onSetImageUriComplete. Tapping Done either returns at once or saves through the
 * crop view, whose completion reaches onCropImageComplete, then setResult, which finishes the
 * activity. The first time the filter strip opens, background tasks build the filtered bitmaps and
 * write each to a PNG file, storing its URI in a shared field that the thumbnail taps and the
 * rotate button later read.
 */
package com.zoho.notebook.scanner;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.exifinterface.media.ExifInterface;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.play.core.splitcompat.SplitCompat;
import com.zoho.notebook.R;
import com.zoho.notebook.activities.BaseActivity;
import com.zoho.notebook.cropping.CropImage;
import com.zoho.notebook.cropping.CropImageOptions;
import com.zoho.notebook.cropping.CropImageView;
import com.zoho.notebook.imagecard.EditImageModel;
import com.zoho.notebook.nb_core.utils.ColorUtil;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.nb_core.utils.StorageUtils;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.widgets.NonAdapterTitleTextView;
import com.zoho.scanner.cropview.filter.XImageFilter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Acts as its own listener for image loading, crop completion and every clickable control, so one
 * onClick switch routes all taps by view id.
 */
public class ScannerCropImageActivity extends BaseActivity implements CropImageView.OnSetImageUriCompleteListener, CropImageView.OnCropImageCompleteListener, View.OnClickListener {
    private CropImageView mCropImageView;
    private CropImageOptions mOptions;
    /**
     * URI of the image passed in; reset and the unfiltered rotation path reload from it, and
     * filter thumbnails are only built when it is non-null.
     */
    private Uri source;

    /**
     * Current rotation in degrees, kept in 0..359 by the rotate handler, passed with every image
     * load and copied into the result intent.
     */
    private int degrees;

    private ImageView mRotate;
    private Toolbar toolBar;
    private ActionBar actionBar;
    /**
     * Rotation read from the source file's EXIF data at creation; reset goes back to it.
     */
    private int mInitialRotationDegree;

    private ImageView mOriginalImage;
    private ImageView mGreyScaleImage;
    private ImageView mBlackWhiteImage;
    private ProgressBar mPhotoProgress;
    private LinearLayout mFiltersContainer;

    private boolean isFilterContainerVisible = false;
    private boolean isFiltersCreated = false;
    /**
     * At most one of these mode flags is true, set only after a thumbnail tap whose stored file
     * exists; reset clears all three, so rotation then reloads from the source.
     */
    private boolean isOriginalMode = false;
    private boolean isGreyScaleMode = false;
    private boolean isBlackNWhiteMode = false;
    /**
     * Marks the next completed load as coming from the rotate button, so onSetImageUriComplete
     * does not reapply the initial crop rectangle and rotation from the options.
     */
    private boolean isImageRotated = false;
    /**
     * File URIs of the stored filter PNGs, each null until its StoreFilterBitmap write finishes;
     * while null, the matching thumbnail tap does nothing.
     */
    private Uri originalUri, greyScaleUri, blackNWhiteUri;

    /**
     * Filter type codes tell StoreFilterBitmap which of the three URI fields to fill.
     */
    private static final int ORIGINAL_FILTER = 0;
    private static final int BLACK_WHITE_FILTER = 1;
    private static final int GRAYSCALE_FILTER = 2;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Installed after the base context is attached so this activity can reach code and
        // resources from split-delivered modules.
        SplitCompat.installActivity(this);
    }

    /**
     * Maps an EXIF orientation constant to clockwise degrees; ORIENTATION_ROTATE_270 gives 270,
     * and every other value, including the mirrored orientations, gives 0.
     */
    private int calculateNeededRotation(int rotation) {
        switch (rotation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            case ExifInterface.ORIENTATION_NORMAL:
            default:
                return 0;
        }
    }

    /**
     * Returns 0 for a null source or when the EXIF data cannot be read (the IOException is
     * logged). The URI's path is opened as a file, so only file-path URIs yield a real
     * orientation.
     */
    private int checkCurrentRotation(Uri source) {
        int orientation = 0;
        if (source != null) {
            try {
                ExifInterface exifInterface = new ExifInterface(source.getPath());
                orientation = calculateNeededRotation(exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL));
            } catch (IOException e) {
                com.zoho.notebook.nb_core.log.Log.logException(e);
            }
        }
        return orientation;
    }

    /**
     * Must run after mOptions is read from the intent, because it checks imageFilterEnabled;
     * hiding the filter button removes the only way to open the filter strip.
     */
    private void intializeViews() {
        mCropImageView = findViewById(R.id.cropImageView);
        mRotate = findViewById(R.id.iv_rotate);
        ImageView photoFilter = findViewById(R.id.photo_filter);
        mFiltersContainer = findViewById(R.id.filters_container);
        mOriginalImage = findViewById(R.id.original_image);
        mGreyScaleImage = findViewById(R.id.grayscale_image);
        mBlackWhiteImage = findViewById(R.id.black_white_image);
        mPhotoProgress = findViewById(R.id.photo_progress);
        mRotate.setOnClickListener(this);
        photoFilter.setOnClickListener(this);
        mOriginalImage.setOnClickListener(this);
        mGreyScaleImage.setOnClickListener(this);
        mBlackWhiteImage.setOnClickListener(this);
        findViewById(R.id.reset_btn).setOnClickListener(this);
        if (!mOptions.imageFilterEnabled) {
            photoFilter.setVisibility(View.GONE);
        }
    }

    /**
     * The app bar is made transparent and the custom action bar view is styled. The black status
     * bar is applied half a second later by a Handler created on the main thread.
     */
    private void setActionBar() {
        toolBar = findViewById(R.id.tool_bar);
        AppBarLayout appbar = findViewById(R.id.crop_titlebar);
        appbar.setBackgroundColor(Color.TRANSPARENT);
        setSupportActionBar(toolBar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setCustomView(R.layout.actionbar_note_card_add);
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setElevation(0);
            setTitle(actionBar.getCustomView());
            setToolBarColor();
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setStatusBarColor(Color.BLACK, false);
                }
            }, 500);
        }
    }

    /**
     * Null bitmaps are ignored, so the thumbnail stays hidden until a filter task produces a
     * result; the two setters below behave the same way.
     */
    private void setBlackNWhiteBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            mBlackWhiteImage.setImageBitmap(bitmap);
            mBlackWhiteImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces the menu item with a white bold text view showing its title, sized to the action
     * bar height when that height is positive and to its content otherwise. Its click calls
     * onOptionsItemSelected, so Done still takes the normal menu path.
     */
    private void setDummyMenuItemTitle(final MenuItem item) {
        int actionBarHeight = DisplayUtils.getActionBarHeight(this);
        CustomTextView view = new CustomTextView(this);
        if (actionBarHeight > 0) {
            view.setLayoutParams(new ActionBar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, actionBarHeight));
        } else {
            view.setLayoutParams(new ActionBar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        view.setText(item.getTitle().toString());
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding(0, 0, (int) getResources().getDimension(R.dimen.revert_txt_right_padding), 0);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.photo_card_bottom_bar_text_size));
        view.setCustomFont(this, getResources().getString(R.string.font_notebook_bold_default));
        view.setOnClickListener(v -> onOptionsItemSelected(item));
        item.setActionView(view);
    }

    private void setGreyScaleBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            mGreyScaleImage.setImageBitmap(bitmap);
            mGreyScaleImage.setVisibility(View.VISIBLE);
        }
    }

    private void setOriginalBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            mOriginalImage.setImageBitmap(bitmap);
            mOriginalImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Styles the title field of the custom action bar view but makes it INVISIBLE, so it keeps its
     * space without showing.
     */
    private void setTitle(View actionBar) {
        NonAdapterTitleTextView mTitle = actionBar.findViewById(R.id.note_card_action_bar_title_edittext);
        mTitle.setCustomFont(this, getResources().getString(R.string.font_notebook_bold_default));
        mTitle.setVisibility(View.INVISIBLE);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setHintTextColor(ColorUtil.getColorWithAlpha(Color.WHITE, 0.3f));
    }

    /**
     * Gives the toolbar a translucent black background, a white back arrow and a light overflow
     * icon to match the dark screen.
     */
    private void setToolBarColor() {
        toolBar.setBackgroundColor(getResources().getColor(R.color.alpha_black, getTheme()));
        actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        setOverflowButtonColor(this, false);
    }

    /**
     * Does nothing when the item or its icon is missing. The drawable is mutated first so the tint
     * does not spread to other users of the same drawable state, and any exception while tinting
     * is swallowed.
     */
    private void updateMenuItemIconColor(Menu menu, int itemId, int color) {
        MenuItem menuItem = menu.findItem(itemId);
        if (menuItem != null) {
            Drawable drawable = menuItem.getIcon();
            if (drawable != null) {
                try {
                    drawable.mutate();
                    drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                    menuItem.setIcon(drawable);
                } catch (Exception e) {}
            }
        }
    }

    /**
     * With noOutputImage the result is returned at once with a null URI and sample size 1.
     * Otherwise the save runs asynchronously and its outcome arrives in onCropImageComplete, which
     * finishes the activity.
     */
    public void cropImage() {
        if (mOptions.noOutputImage) {
            setResult(null, null, 1);
        } else {
            Uri outputUri = getOutputUri();
            mCropImageView.saveCroppedImageAsync(outputUri, mOptions.outputCompressFormat, mOptions.outputCompressQuality, mOptions.outputRequestWidth, mOptions.outputRequestHeight, mOptions.outputRequestSizeOptions);
        }
    }

    /**
     * When the options carry Uri.EMPTY, a temp file prefixed "cropped" is created in the cache
     * directory with an extension taken from the compress format: JPEG gives .jpg, PNG gives .png
     * and any other format gives .webp. If the file cannot be created, a RuntimeException is
     * thrown.
     */
    public Uri getOutputUri() {
        Uri outputUri = mOptions.outputUri;
        if (outputUri.equals(Uri.EMPTY)) {
            try {
                String ext =
                        mOptions.outputCompressFormat == Bitmap.CompressFormat.JPEG
                                ? ".jpg"
                                : mOptions.outputCompressFormat == Bitmap.CompressFormat.PNG
                                        ? ".png"
                                        : ".webp";
                outputUri = Uri.fromFile(File.createTempFile("cropped", ext, getCacheDir()));
            } catch (IOException e) {
                throw new RuntimeException("Failed to create temp file for output image", e);
            }
        }
        return outputUri;
    }

    /**
     * Crop points, crop rectangle and image matrix are read from the view at call time, and
     * degrees is the current rotation. The first slot of ActivityResult is always passed null.
     */
    public Intent getResultIntent(Uri uri, Exception error, int sampleSize) {
        CropImage.ActivityResult result =
                new CropImage.ActivityResult(
                        null,
                        uri,
                        error,
                        mCropImageView.getCropPoints(),
                        mCropImageView.getCropRect(),
                        degrees,
                        sampleSize,
                        mCropImageView.getImageMatrix());
        Intent intent = new Intent();
        intent.putExtra("CROP_IMAGE_EXTRA_RESULT", result);
        return intent;
    }

    /**
     * The strip slides down and is hidden only when the animation ends, which is also when the
     * crop overlay and rotate button come back. Callers reset isFilterContainerVisible themselves.
     */
    public void hideFiltersContainer() {
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_down);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                mFiltersContainer.setVisibility(View.GONE);
                mCropImageView.setShowCropOverlay(true);
                mRotate.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationStart(Animation animation) {}
        });
        mFiltersContainer.startAnimation(animation);
    }

    /**
     * The first back press only closes an open filter strip. Otherwise the activity finishes
     * without calling setResult, which Android reports to the caller as RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        if (mFiltersContainer.getVisibility() == View.VISIBLE) {
            hideFiltersContainer();
            isFilterContainerVisible = false;
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.photo_filter: {
                Analytics.INSTANCE.logEvent("CROP", "DOC_SCANNER",
                        "FILTER");
                // This flag is the only toggle state; the back button and image taps clear it
                // when they hide the strip.
                isFilterContainerVisible = !isFilterContainerVisible;
                if (isFilterContainerVisible) {
                    showFiltersContainer();
                } else {
                    hideFiltersContainer();
                }
                break;
            }
            // Each thumbnail tap reloads the view from that filter's stored file at the current
            // rotation and marks that mode as active. A tap made before the file is written is
            // ignored.
            case R.id.original_image: {
                Analytics.INSTANCE.logEvent("CROP", "DOC_SCANNER",
                        "FILTER_ORIGINAL");
                if (originalUri != null) {
                    mCropImageView.setImageUriAsync(originalUri, degrees);
                    isOriginalMode = true;
                    isBlackNWhiteMode = false;
                    isGreyScaleMode = false;
                }
                break;
            }
            case R.id.black_white_image: {
                Analytics.INSTANCE.logEvent("CROP", "DOC_SCANNER",
                        "FILTER_BLACK_WHITE");
                if (blackNWhiteUri != null) {
                    mCropImageView.setImageUriAsync(blackNWhiteUri, degrees);
                    isOriginalMode = false;
                    isBlackNWhiteMode = true;
                    isGreyScaleMode = false;
                }
                break;
            }
            case R.id.grayscale_image: {
                Analytics.INSTANCE.logEvent("CROP", "DOC_SCANNER",
                        "FILTER_GRAYSCALE");
                if (greyScaleUri != null) {
                    mCropImageView.setImageUriAsync(greyScaleUri, degrees);
                    isOriginalMode = false;
                    isBlackNWhiteMode = false;
                    isGreyScaleMode = true;
                }
                break;
            }
            // A tap on the image while the strip is open closes it, keeping the toggle flag in
            // step.
            case R.id.cropImageView: {
                if (mFiltersContainer.getVisibility() == View.VISIBLE) {
                    hideFiltersContainer();
                    isFilterContainerVisible = false;
                }
                break;
            }
            // The analytics category depends on fixedCropRectEnabled. Taps made while the view is
            // still processing an earlier rotation return without changing degrees.
            case R.id.iv_rotate: {
                if (mOptions.fixedCropRectEnabled) {
                    Analytics.INSTANCE.logEvent("CROP", "NOTEBOOK_COVER",
                            "ROTATE");
                } else {
                    Analytics.INSTANCE.logEvent("CROP", "PHOTO_CARD",
                            "ROTATE");
                }
                if (mCropImageView.getRotationProcessing()) {
                    return;
                }
                degrees += 90;
                // Adds a quarter turn and folds the value into 0..359: 270 + 90 = 360 gives 0. The
                // second branch maps a negative value, such as -90, to -90 + 360 = 270.
                degrees = degrees >= 0 ? degrees % 360 : degrees % 360 + 360;
                // Rotation reloads from whichever filtered file is active, so the chosen filter
                // survives the rotation. The flag for a filter is only set after its URI was
                // non-null, so the null checks here are a second guard. Every rotation load skips
                // reapplying the initial crop rectangle and rotation from the options.
                isImageRotated = true;
                if (isOriginalMode && originalUri != null) {
                    mCropImageView.rotateAndResetPrevCrop(originalUri, degrees);
                } else if (isBlackNWhiteMode && blackNWhiteUri != null) {
                    mCropImageView.rotateAndResetPrevCrop(blackNWhiteUri, degrees);
                } else if (isGreyScaleMode && greyScaleUri != null) {
                    mCropImageView.rotateAndResetPrevCrop(greyScaleUri, degrees);
                } else {
                    isImageRotated = true;
                    mCropImageView.rotateAndResetPrevCrop(source, degrees);
                }
                break;
            }
            // Reloads the source at the EXIF rotation, clears the crop and restores degrees. It
            // clears every mode flag, so a later rotation reloads from the source, not from a
            // filtered file.
            case R.id.reset_btn: {
                if (mOptions.fixedCropRectEnabled) {
                    Analytics.INSTANCE.logEvent("CROP", "NOTEBOOK_COVER",
                            "RESET");
                } else {
                    Analytics.INSTANCE.logEvent("CROP", "PHOTO_CARD",
                            "RESET");
                }
                mCropImageView.rotateAndResetImage(source, mInitialRotationDegree);
                mCropImageView.resetCrop();
                degrees = mInitialRotationDegree;
                isOriginalMode = false;
                isBlackNWhiteMode = false;
                isGreyScaleMode = false;
                break;
            }
        }
    }

    /**
     * On create, get image uri from intent
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before super.onCreate and setContentView add content,
        // or the request fails.
        supportRequestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        super.onCreate(savedInstanceState);

        getApplicationContext();

        setContentView(R.layout.crop_image_activity);

        setWindowBackgroundColor(getResources().getColor(R.color.transparent));

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        Intent intent = getIntent();
        // mOptions must be set before intializeViews, which reads imageFilterEnabled from it.
        source = intent.getParcelableExtra("CROP_IMAGE_EXTRA_SOURCE");
        mOptions = intent.getParcelableExtra("CROP_IMAGE_EXTRA_OPTIONS");

        EditImageModel cropRectModel = intent.getParcelableExtra("cropRectModel");

        intializeViews();
        mInitialRotationDegree = checkCurrentRotation(source);
        degrees = mInitialRotationDegree;

        // The image is loaded only on a fresh start; on recreation from saved state this load is
        // skipped.
        if (savedInstanceState == null) {
            // A rotation stored in the model replaces the EXIF value only when it is greater than
            // 0, so a stored 0 keeps the EXIF rotation.
            if (cropRectModel != null && cropRectModel.getRotatedDegrees() > 0) {
                degrees = cropRectModel.getRotatedDegrees();
            }
            mCropImageView.setImageUriAsync(source, degrees);
        }

        setActionBar();
        // Routes taps on the image to onClick so an open filter strip can be closed.
        mCropImageView.setOnClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.crop_image_menu, menu);
        // The Done item is shown as a styled text label, not an icon.
        setDummyMenuItemTitle(menu.findItem(R.id.done_btn));
        return true;
    }

    /**
     * Handle crop image completion by sending the result to source activity and finishing activity
     */
    @Override
    public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
        // Passes on the view's output URI, error and sample size; setResult then finishes the
        // activity.
        setResult(result.getUri(), result.getError(), result.getSampleSize());
    }

    /**
     * Handle options item click
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.done_btn:
                if (mCropImageView != null && mCropImageView.shouldCropAnalyticsBeAdded()) {
                    if (mOptions.fixedCropRectEnabled) {
                        Analytics.INSTANCE.logEvent("CROP", "NOTEBOOK_COVER",
                                "CROP");
                    } else {
                        Analytics.INSTANCE.logEvent("CROP", "PHOTO_CARD",
                                "CROP");
                    }
                }
                if (isFilterContainerVisible) {
                    hideFiltersContainer();
                    isFilterContainerVisible = !isFilterContainerVisible;
                } else {
                    cropImage();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with logScreen in onResume, so each visible stretch of the screen is recorded
        // once.
        Analytics.INSTANCE.logScreenOut("CROP");
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.INSTANCE.logScreen("CROP");
    }

    /**
     * After a successful load flagged as a rotation, only the flag is cleared. Any other
     * successful load applies the options' initial crop rectangle when set and their initial
     * rotation when greater than -1. A load error is returned to the caller with sample size 1,
     * and the activity finishes.
     */
    @Override
    public void onSetImageUriComplete(CropImageView view, Uri uri, Exception error) {
        if (error == null) {
            if (isImageRotated) {
                isImageRotated = false;
            } else {
                if (mOptions.initialCropWindowRectangle != null) {
                    mCropImageView.setCropRect(mOptions.initialCropWindowRectangle);
                }
                if (mOptions.initialRotation > -1) {
                    mCropImageView.setRotatedDegrees(mOptions.initialRotation);
                }
            }
        } else {
            setResult(null, error, 1);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Listeners are attached only between onStart and onStop, so load or crop callbacks that
        // complete while the activity is stopped reach no listener here.
        mCropImageView.setOnSetImageUriCompleteListener(this);
        mCropImageView.setOnCropImageCompleteListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        mCropImageView.setOnSetImageUriCompleteListener(null);
        mCropImageView.setOnCropImageCompleteListener(null);
    }

    /**
     * Rotates the view directly and leaves the degrees field unchanged.
     */
    public void rotateImage(int degrees) {
        mCropImageView.rotateImage(degrees);
    }

    public void setResult(Uri uri, Exception error, int sampleSize) {
        // No error gives RESULT_OK, and any error gives the code 204. The activity always finishes
        // after the result is set.
        int resultCode = error == null ? RESULT_OK : 204;
        setResult(resultCode, getResultIntent(uri, error, sampleSize));
        finish();
    }

    public void setResultCancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Opening the strip hides the crop overlay and rotate button. Filter thumbnails are built only
     * on the first opening with a non-null source, from the bitmap the view shows at that moment;
     * isFiltersCreated is never cleared, so later rotations do not rebuild them.
     */
    public void showFiltersContainer() {
        mFiltersContainer.setVisibility(View.VISIBLE);
        mCropImageView.setShowCropOverlay(false);
        mRotate.setVisibility(View.GONE);
        if (!isFiltersCreated && source != null) {
            Bitmap bitmap = mCropImageView.getCurrentDisplayedImage();
            setOriginalBitmap(bitmap);
            mPhotoProgress.setVisibility(View.GONE);
            // AsyncTask.execute runs tasks one at a time on a shared serial executor, so the
            // original image is stored before the black-and-white filter starts. Each store task
            // started in onPostExecute joins the same queue.
            new StoreFilterBitmap(ORIGINAL_FILTER).execute(bitmap);
            new BlackNWhiteImageTask().execute(bitmap);
            // The greyscale task gets its own mutable ARGB_8888 copy, so it does not work on the
            // same bitmap object as the black-and-white task.
            Bitmap greyScaleBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            new GreyScaleImageTask().execute(greyScaleBitmap);
            isFiltersCreated = true;
        }
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_up);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {}

            @Override
            public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationStart(Animation animation) {}
        });
        mFiltersContainer.startAnimation(animation);
    }

    /**
     * Filters the displayed bitmap off the main thread, shows the result as the black-and-white
     * thumbnail and then queues it for storage under BLACK_WHITE_FILTER.
     */
    public class BlackNWhiteImageTask extends AsyncTask<Bitmap, Void, Bitmap> {
        private ProgressBar mBlackNWhiteProgress;

        private BlackNWhiteImageTask() {
            mBlackNWhiteProgress = findViewById(R.id.black_white_progress);
        }

        /**
         * Draws the bitmap at the same size into a new ARGB_8888 bitmap through a colour matrix
         * with saturation 0, giving a desaturated copy; the input bitmap is not changed.
         */
        private Bitmap blackNWhiteFilter(Bitmap bmp) {
            int width = bmp.getWidth();
            int height = bmp.getHeight();
            ColorMatrix cmat = new ColorMatrix();
            cmat.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cmat);

            Bitmap retBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(retBmp);
            Paint paint = new Paint();
            paint.setColorFilter(filter);
            paint.setAntiAlias(true);
            canvas.drawBitmap(bmp, 0, 0, paint);

            return retBmp;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The spinner for this thumbnail is shown on the main thread before the background
            // work starts.
            mBlackNWhiteProgress.setVisibility(View.VISIBLE);
        }

        @Override
        public Bitmap doInBackground(Bitmap... bitmaps) {
            XImageFilter xImageFilter = new XImageFilter();
            xImageFilter.setBitmap(bitmaps[0]);
            bitmaps[0] = xImageFilter.setConvertImage(3);
            return bitmaps[0];
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            // A null result is ignored by the setter, but the progress bar is still hidden; only a
            // non-null result is passed to storage.
            setBlackNWhiteBitmap(bitmap);
            mBlackNWhiteProgress.setVisibility(View.GONE);
            if (bitmap != null) {
                new StoreFilterBitmap(BLACK_WHITE_FILTER).execute(bitmap);
            }
        }
    }

    /**
     * Same flow as the black-and-white task, but it uses its own progress bar and mode value and
     * stores its result under GRAYSCALE_FILTER.
     */
    public class GreyScaleImageTask extends AsyncTask<Bitmap, Void, Bitmap> {
        private ProgressBar mGreyScaleProgress;

        private GreyScaleImageTask() {
            mGreyScaleProgress = findViewById(R.id.grey_scale_progress);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            mGreyScaleProgress.setVisibility(View.VISIBLE);
        }

        @Override
        public Bitmap doInBackground(Bitmap... bitmaps) {
            XImageFilter xImageFilter = new XImageFilter();
            xImageFilter.setBitmap(bitmaps[0]);
            bitmaps[0] = xImageFilter.setConvertImage(2);
            return bitmaps[0];
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            // A null result leaves the thumbnail and spinner as they were and stores nothing.
            if (bitmap != null) {
                setGreyScaleBitmap(bitmap);
                mGreyScaleProgress.setVisibility(View.GONE);
                new StoreFilterBitmap(GRAYSCALE_FILTER).execute(bitmap);
            }
        }
    }

    /**
     * Writes one bitmap to a new PNG file from StorageUtils and records its file URI in the field
     * chosen by filterType.
     */
    public class StoreFilterBitmap extends AsyncTask<Bitmap, Void, Bitmap> {
        private int filterType;
        public StoreFilterBitmap(int filterType) {
            this.filterType = filterType;
        }

        private void storeBitmapInFile(Bitmap bitmap) {
            StorageUtils storageUtils = StorageUtils.getInstance();
            File file = storageUtils.getRandomGeneratedPNGPath();
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(file);
                Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
                // The stream is flushed and closed before the URI field is set, so a thumbnail tap
                // only ever sees a file whose write completed. On an IOException the field stays
                // null, and that filter's tap stays a no-op.
                bitmap.compress(format, 85, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
                switch (filterType) {
                    case ORIGINAL_FILTER:
                        originalUri = Uri.fromFile(file);
                        break;
                    case BLACK_WHITE_FILTER:
                        blackNWhiteUri = Uri.fromFile(file);
                        break;
                    case GRAYSCALE_FILTER:
                        greyScaleUri = Uri.fromFile(file);
                }
            } catch (IOException e) {
                com.zoho.notebook.nb_core.log.Log.logException(e);
            } finally {
                // Closes the stream again on every path, which covers the case where compress or
                // flush threw before the first close.
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        com.zoho.notebook.nb_core.log.Log.logException(e);
                    }
                }
            }
        }

        @Override
        public Bitmap doInBackground(Bitmap... bitmaps) {
            // Only the file write matters; the task returns null and has no onPostExecute step.
            storeBitmapInFile(bitmaps[0]);
            return null;
        }
    }
}
