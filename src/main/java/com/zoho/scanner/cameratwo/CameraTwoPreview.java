/*
 * An abstract RelativeLayout that stacks a camera TextureView, a DrawView overlay, an ImageView
 * and a centred caption bubble (an optional icon plus text), and crops all of them alike to the
 * preview's shape. The context constructor checks the camera permission and builds the views only
 * when it is granted. The surface listener stores the texture size, rotates the preview through
 * configureTransform using the size from the subclass's getPreviewRatioSize, and then calls the
 * subclass's createCameraSession. setDynamicPreviewSize fills the preview and picture size maps
 * and picks defaultAspectRatio, which onMeasure and chooseOptimalRatioSize then read. The caption
 * can be shown only while the stored camera mode is 2 and isLayoutVisible is true.
 */
package com.zoho.scanner.cameratwo;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DimenRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.zoho.scanner.R;
import com.zoho.scanner.camera.DrawView;
import com.zoho.scanner.model.PolygonBounds;
import com.zoho.scanner.ratio.AspectRatio;
import com.zoho.scanner.ratio.Size;
import com.zoho.scanner.ratio.SizeMap;
import com.zoho.scanner.utils.CameraUtils;
import com.zoho.scanner.utils.Log;
import com.zoho.scanner.zocr.ZohoOCRPreference;

import java.util.SortedSet;

public abstract class CameraTwoPreview extends RelativeLayout {

    /**
     * Upper bounds for preview sizes: setDynamicPreviewSize drops any SurfaceTexture output size
     * wider than 1920 or taller than 1080.
     */
    private static final int MAX_PREVIEW_WIDTH = 1920;
    private static final int MAX_PREVIEW_HEIGHT = 1080;

    private static final String TAG = "CameraSourcePreview";
    /**
     * Default caption, restored whenever a null path, null points or null text is passed in;
     * setMainCaption_text replaces it.
     */
    private String caption_text = "";
    /**
     * Resolved from a dimension resource in pixels when the field is initialised; it sets the
     * caption padding and enters every bubble width calculation.
     */
    int imgPadding = dpToPx(R.dimen.test_15dp);

    protected CameraTextureView autoFitTextureView;
    protected DrawView mDrawView;
    protected Activity activity;
    protected ImageView imageView;
    private FrameLayout frameLayout;
    private LinearLayout linearLayout;
    private TextView textView;


    protected CameraTwoUtils cameraTwoUtils;
    protected ZohoOCRPreference prefUtils;
    private AnimationDrawable spinnerAnim;

    protected ImageView iconView;
   /**
    * Gate for setTextLayoutVisibility; while false, setCaptionVisible and setCaptionInvisible
    * change nothing, and only setCaptionLayout sets it.
    */
   protected Boolean isLayoutVisible = true;
    /**
     * Ratio that onMeasure, chooseOptimalRatioSize and the preview-size filtering work from;
     * setDynamicPreviewSize replaces it when the camera offers no preview size in it.
     */
    public AspectRatio defaultAspectRatio = AspectRatio.getDefaultRatio();
    /**
     * Camera sizes grouped by aspect ratio; preview sizes are kept only for ratios that also
     * appear among the picture sizes.
     */
    private final SizeMap mPreviewSizes = new SizeMap();
    private final SizeMap mPictureSizes = new SizeMap();

    /**
     * Buffer size supplied by the subclass; while it returns null, configureTransform and onLayout
     * do nothing.
     */
    public abstract Size getPreviewRatioSize();


    public CameraTwoPreview(Context context) {
        super(context);
        activity = (Activity) getContext();
        prefUtils = new ZohoOCRPreference();
        // Camera mode 1 is stored here, so the caption stays hidden until the mode is set to 2,
        // because both setCaptionVisible and setCaptionLayout test for 2.
        prefUtils.putCameraMode(getContext(), 1);
        prefUtils.putCameraFlashMode(getContext(), false);
        prefUtils.putCameraFlashMode(getContext(), false);
        cameraTwoUtils = new CameraTwoUtils();
        // Without the permission a toast is shown and the activity is finished, and none of the
        // child views or the listener are created, so only methods that check frameLayout or
        // mDrawView for null can run without them.
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(getContext(), "Camera permission not granted", Toast.LENGTH_LONG).show();
            ((Activity) context).finish();
        } else {
            autoFitTextureView = new CameraTextureView(getContext());
            autoFitTextureView.setKeepScreenOn(true);
            mDrawView = new DrawView(context);
            imageView = new ImageView(context);

            frameLayout = new FrameLayout(context);
            linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            caption_text = getResources().getString(R.string.identifying);
            textView.setText(caption_text);
            textView.setTextColor(getResources().getColor(R.color.white));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            textView.setTypeface(Typeface.DEFAULT_BOLD);

            iconView = new ImageView(context);

            // The icon is a square three times the text size in pixels: 15sp at a density of 2 is
            // 30px, giving a 90px square.
            LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams((int) textView.getTextSize()*3, (int) textView.getTextSize()*3);

            FrameLayout.LayoutParams paramstext = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // A zero spec is UNSPECIFIED, so the measured width is the caption's natural one-line
            // width.
            textView.measure(0, 0);

            // A caption at least as wide as the display is capped at the display width minus eight
            // paddings; the bubble then adds two paddings and the icon side. Example: display
            // 1080, padding 30, text 1200 gives 840, and a bubble of 840 + 60 + 90 = 990.
            int finalTV = getDisplayWidth() <= textView.getMeasuredWidth() ? (getDisplayWidth() - (8 * imgPadding)) :
                    textView.getMeasuredWidth();
            FrameLayout.LayoutParams linParams = new FrameLayout.LayoutParams(finalTV + (2 * imgPadding) + (int) textView.getTextSize()*3, LinearLayout.LayoutParams.WRAP_CONTENT);
            linParams.gravity = Gravity.CENTER;
            linearLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.overlay_bg));

            linearLayout.setGravity(Gravity.CENTER);
            textView.setGravity(Gravity.CENTER);
            linearLayout.setPadding(imgPadding, 0, imgPadding, 0);

            linearLayout.addView(iconView, imgParams);
            linearLayout.addView(textView, paramstext);
            frameLayout.addView(linearLayout, linParams);

            // The order of adding sets the drawing order: the preview at the bottom, then the
            // overlay, the image and the caption bubble on top.
            addView(autoFitTextureView);
            addView(mDrawView);
            addView(imageView);
            addView(frameLayout);
            // The bubble starts without an icon and with padding on all four sides; setCaptionIcon
            // switches to side padding only.
            disableIconView();
            requestLayout();

            frameLayout.setVisibility(GONE);

            // The listener is attached last, so its callbacks find every view already built.
            autoFitTextureView.setSurfaceTextureListener(mSurfaceTextureListener);
        }
    }


    /**
     * These constructors only call super, so the child views, the preference store and the
     * listener stay unset and the camera preview is never wired up.
     */
    public CameraTwoPreview(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraTwoPreview(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Last surface size reported by the listener, reset to 0 when the surface is destroyed;
     * configureTransform reads it.
     */
    int surfaceTextureWidth = 0;
    int surfaceTextureHeight = 0;
    private final TextureView.SurfaceTextureListener mSurfaceTextureListener = new TextureView.SurfaceTextureListener() {

        // Both availability and a size change store the size, rebuild the transform and then ask
        // the subclass for a session, so createCameraSession can run more than once for one
        // surface.
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
            Log.d(TAG, "onSurfaceTextureAvailable");
            surfaceTextureWidth = width;
            surfaceTextureHeight = height;
            configureTransform();
            createCameraSession();
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            Log.d(TAG, "onSurfaceTextureSizeChanged");
            surfaceTextureWidth = width;
            surfaceTextureHeight = height;
            configureTransform();
            createCameraSession();
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
            Log.d(TAG, "onSurfaceTextureDestroyed");
            surfaceTextureWidth = 0;
            surfaceTextureHeight = 0;
            // Returning true lets the TextureView release the SurfaceTexture itself.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture texture) {

        }

    };

    public abstract void createCameraSession();

    public CameraTextureView getAutoFitTextureView() {
        return autoFitTextureView;
    }


    /**
     * The buffer rectangle uses the preview height as its width and the width as its height. At 90
     * or 270 degrees the view is mapped onto that centred rectangle, scaled up by the larger of
     * the two side ratios so it fills the view, and then rotated by 90*(rotation-2), which is -90
     * for ROTATION_90 and 90 for ROTATION_270. Example: view 1920x1080, preview 1440x1080 gives a
     * scale of max(1080/1080, 1920/1440) = 1.33. At 180 degrees the view is only turned about its
     * centre, and at 0 the identity matrix is kept.
     */
    private void configureTransform() {
        if (getPreviewRatioSize() == null || activity == null) {
            return;
        }

        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        Matrix matrix = new Matrix();
        RectF viewRect = new RectF(0, 0, surfaceTextureWidth, surfaceTextureHeight);
        RectF bufferRect = new RectF(0, 0,
                getPreviewRatioSize().getHeight(),
                getPreviewRatioSize().getWidth());
        float centerX = viewRect.centerX();
        float centerY = viewRect.centerY();

        if (Surface.ROTATION_90 == rotation || Surface.ROTATION_270 == rotation) {
            bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY());
            matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL);
            float scale = Math.max(
                    (float) surfaceTextureHeight / getPreviewRatioSize().getHeight(),
                    (float) surfaceTextureWidth / getPreviewRatioSize().getWidth());
            matrix.postScale(scale, scale, centerX, centerY);
            matrix.postRotate(90 * (rotation - 2), centerX, centerY);
        } else if (Surface.ROTATION_180 == rotation) {
            matrix.postRotate(180, centerX, centerY);
        }

        autoFitTextureView.setTransform(matrix);
    }


    public void setEdgeBorderPaint(Paint edgeBorderPaint) {
        if (mDrawView != null) {
            mDrawView.setEdgeBorderPaint(edgeBorderPaint);
        }
    }

    /**
     * A null path first restores the default caption and is still passed on to the DrawView.
     */
    public void setPath(Path path) {
        if (path == null) {
            setCaptionText(caption_text);
        }
        mDrawView.setPath(path);
    }

    /**
     * spinnerAnim is set only when setCaptionIcon is called with isClockWise true; until then this
     * method and stopAnimationDrawable do nothing.
     */
    public void startAnimationDrawable() {
        if (spinnerAnim == null)
            return;
        if (!spinnerAnim.isRunning())
            spinnerAnim.start();
    }

    public void stopAnimationDrawable() {
        if (spinnerAnim == null)
            return;
        if (spinnerAnim.isRunning())
            spinnerAnim.stop();
    }

    public void invalidateDraw() {
        mDrawView.invalidate();
    }

    /**
     * postInvalidate may be called off the UI thread, while invalidateDraw must run on it.
     */
    public void invalidatePostDraw() {
        mDrawView.postInvalidate();
    }

    /**
     * Null points restore the default caption and are still passed on to the DrawView.
     */
    public void setDrawPoints(PolygonBounds mDrawSquarePts) {
        if (mDrawSquarePts == null) {
            setCaptionText(caption_text);
        }
        mDrawView.setDrawPoints(mDrawSquarePts);
    }


    private void disableIconView() {
        iconView.setVisibility(GONE);
        linearLayout.setPadding(imgPadding, imgPadding, imgPadding, imgPadding);
    }


    /**
     * When isClockWise is set and the drawable is not an AnimationDrawable, the cast throws; the
     * catch then hides the icon again and leaves any earlier spinnerAnim in place.
     */
    public void setCaptionIcon(Drawable customDrawable, boolean isClockWise) {
        try {
            iconView.setImageDrawable(customDrawable);
            iconView.setVisibility(VISIBLE);
            linearLayout.setPadding(imgPadding, 0, imgPadding, 0);
            requestLayout();
            if (isClockWise)
                spinnerAnim = (AnimationDrawable) iconView.getDrawable();
        } catch (Exception e) {
            Log.d(TAG, e.getMessage());
            disableIconView();
            requestLayout();
        }
    }

    /**
     * The bubble is left alone while isLayoutVisible is false or it was never built, and it is not
     * touched when it already has the requested visibility.
     */
    public void setTextLayoutVisibility(int visible) {
        if (!isLayoutVisible || frameLayout == null) {
            return;
        }
        if (frameLayout.getVisibility() == visible)
            return;

        frameLayout.setVisibility(visible);
    }

    /**
     * The update is posted to the UI thread, so worker threads may call this; null restores the
     * default caption, and identical text is not set again.
     */
    public void setCaptionText(String text) {
        ((Activity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {


                if (text == null) {
                    textView.setText(caption_text);
                    return;
                }

                if (textView != null && !textView.getText().equals(text)) {
                    textView.setText(text);
                }
            }
        });
    }

    /**
     * The bubble width is recomputed with the same formula as in the constructor. On the UI thread
     * setCaptionText applies the text at once, so the measurement below sees the new caption.
     */
    public void setMainCaption_text(String text) {
        caption_text = text;
        setCaptionText(caption_text);
        textView.measure(0, 0);
        int finallabelwidth = getDisplayWidth() <= textView.getMeasuredWidth() ? (getDisplayWidth() - (8 * imgPadding)) :
                textView.getMeasuredWidth();

        ViewGroup.LayoutParams params = linearLayout.getLayoutParams();
        params.width = finallabelwidth + (2 * imgPadding) + (int) textView.getTextSize()*3;
        requestLayout();
    }

    /**
     * Returns the resource dimension converted to whole pixels.
     */
    private int dpToPx(@DimenRes int test_10dp) {
        return getResources().getDimensionPixelSize(test_10dp);
    }

    /**
     * Uses the system display width, not the width of this view or of its window.
     */
    private int getDisplayWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * The bubble is shown only in camera mode 2, and setTextLayoutVisibility also checks
     * isLayoutVisible.
     */
    public void setCaptionVisible() {
        if (frameLayout != null && frameLayout.getVisibility() != VISIBLE) {
            if (prefUtils.getCameraMode(getContext()) == 2) {
                setTextLayoutVisibility(VISIBLE);
            }
        }
    }

    public void setCaptionInvisible() {
        if (frameLayout != null && frameLayout.getVisibility() == VISIBLE) {
            setTextLayoutVisibility(GONE);
        }
    }

    /**
     * The flag is stored first, so turning it off also blocks later setCaptionVisible calls;
     * showing still needs camera mode 2, and any other case hides the bubble.
     */
    public void setCaptionLayout(boolean bool) {
        isLayoutVisible = bool;
        if (isLayoutVisible && prefUtils.getCameraMode(getContext()) == 2) {
            if (frameLayout == null)
                return;

            frameLayout.setVisibility(VISIBLE);
        } else {
            if (frameLayout == null)
                return;
            frameLayout.setVisibility(GONE);
        }
    }

    /**
     * Must run before onMeasure or chooseOptimalRatioSize depend on the size maps. Preview sizes
     * come from the SurfaceTexture outputs within the size bounds, and picture sizes from the JPEG
     * outputs. If defaultAspectRatio is no longer among the preview ratios, the first remaining
     * ratio replaces it.
     */
    public void setDynamicPreviewSize(StreamConfigurationMap map) {
        getmPreviewSizes().clear();
        for (android.util.Size size : map.getOutputSizes(SurfaceTexture.class)) {
            int width = size.getWidth();
            int height = size.getHeight();
            if (width <= MAX_PREVIEW_WIDTH && height <= MAX_PREVIEW_HEIGHT) {
                getmPreviewSizes().add(new Size(width, height));
            }
        }
        getmPictureSizes().clear();
        collectPictureSizes(getmPictureSizes(), map);
        // Drop preview ratios that have no matching picture size
        for (int i = 0; i < getmPreviewSizes().size(); i++) {
            AspectRatio ratio = getmPreviewSizes().getKeyAt(i);
            if (ratio != null && !getmPictureSizes().ratios().contains(ratio)) {
                getmPreviewSizes().remove(ratio);
                // Removing a ratio shifts the later keys down by one, so the index is stepped back
                // to check the key that moved into this place.
                i--;
            }
        }
        if (!getmPreviewSizes().ratios().contains(defaultAspectRatio)) {
            defaultAspectRatio = getmPreviewSizes().getFirstRatio();
        }
    }

    /**
     * When exactly one side is EXACTLY, the other side is derived from
     * defaultAspectRatio.toFloat() and capped by an AT_MOST limit; then the texture view is
     * measured to cover the result at the ratio's X and Y.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if (isInEditMode()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // Despite their names, these two hold measure modes, not sizes.
        int previewWidth = MeasureSpec.getMode(widthMeasureSpec);
        int previewHeight = MeasureSpec.getMode(heightMeasureSpec);
        if (previewWidth == MeasureSpec.EXACTLY && previewHeight != MeasureSpec.EXACTLY) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = (int) (width * defaultAspectRatio.toFloat());
            if (previewHeight == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        } else if (previewWidth != MeasureSpec.EXACTLY && previewHeight == MeasureSpec.EXACTLY) {
            int height = MeasureSpec.getSize(heightMeasureSpec);
            int width = (int) (height * defaultAspectRatio.toFloat());
            if (previewWidth == MeasureSpec.AT_MOST) {
                width = Math.min(width, MeasureSpec.getSize(widthMeasureSpec));
            }
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        }


        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Integer maths with X=3, Y=4 on 1080x1920: 1920 is not below 1080*4/3 = 1440, so the
        // texture view gets 1920*3/4 = 1440 wide by 1920 high, wider than this layout.
        if (height < width * defaultAspectRatio.getY() / defaultAspectRatio.getX()) {
            getAutoFitTextureView().measure(
                    MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(width * defaultAspectRatio.getY() / defaultAspectRatio.getX(),
                            MeasureSpec.EXACTLY));

        } else {
            getAutoFitTextureView().measure(
                    MeasureSpec.makeMeasureSpec(height * defaultAspectRatio.getX() / defaultAspectRatio.getY(),
                            MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));

        }

    }

    /**
     * Chooses the optimal preview size
     *
     * @param width       The width of the {@link TextureView}
     * @param height      The height of the {@link TextureView}
     * @return The size of the preview
     */


    public Size chooseOptimalRatioSize(int width, int height) {
        // The request is turned to landscape first, so 1080x1920 is searched as 1920x1080. The
        // first candidate in the set's order that covers both sides is returned, and otherwise the
        // last one; an empty set makes last() throw NoSuchElementException.
        int minWidth = width;
        int minHeight = height;
        if (minWidth < minHeight) {
            width = minHeight;
            height = minWidth;
        } else {
            width = minWidth;
            height = minHeight;
        }
        SortedSet<Size> candidates = getmPreviewSizes().sizes(defaultAspectRatio);
        // Pick the smallest of those big enough
        for (Size size : candidates) {
            if (size.getWidth() >= width && size.getHeight() >= height) {
                return size;
            }
        }
        // If no size is big enough, pick the largest one.
        return candidates.last();
    }

    public void collectPictureSizes(SizeMap sizes, StreamConfigurationMap map) {
        // Try to get hi-res output sizes
        android.util.Size[] outputSizes = map.getHighResolutionOutputSizes(ImageFormat.JPEG);
        if (outputSizes != null) {
            for (android.util.Size size : outputSizes) {
                sizes.add(new Size(size.getWidth(), size.getHeight()));
            }
        }
        // Add the regular output sizes as well
        outputSizes = map.getOutputSizes(ImageFormat.JPEG);
        for (android.util.Size size : outputSizes) {
            sizes.add(new Size(size.getWidth(), size.getHeight()));
        }
    }

    /**
     * The field itself is returned, so callers change this preview's own map.
     */
    public SizeMap getmPictureSizes() {
        return mPictureSizes;
    }

    public SizeMap getmPreviewSizes() {
        return mPreviewSizes;
    }


    /**
     * Centre-crop layout: the preview size is swapped in portrait, scaled by the larger of the
     * width and height ratios, and shifted back by half the overflow. Example: view 1080x2160,
     * preview 1440x1080 becomes 1080x1440, giving ratios 1.0 and 1.5, so childWidth = 1620 and the
     * offset is 270, placing children from -270 to 1350.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (isInEditMode()) return;


        if (getPreviewRatioSize() != null) {
            Size size = getPreviewRatioSize();
            int layoutWidth;
            int layoutHeight;
            if (size != null) {
                layoutWidth = size.getWidth();
                layoutHeight = size.getHeight();
            } else {
                layoutWidth = 320;
                layoutHeight = 240;
            }

            if (CameraUtils.isPortraitMode(getContext())) {
                int tmp = layoutWidth;
                layoutWidth = layoutHeight;
                layoutHeight = tmp;
            }

            final int viewWidth = right - left;
            final int viewHeight = bottom - top;
            float widthRatio = viewWidth / (float) layoutWidth;
            float heightRatio = viewHeight / (float) layoutHeight;

            int childWidth = viewWidth;
            int childHeight = viewHeight;
            int childXOffset = 0;
            int childYOffset = 0;
            if (widthRatio > heightRatio) {
                childHeight = (int) ((float) layoutHeight * widthRatio);
                childYOffset = (childHeight - viewHeight) / 2;
            } else {
                childWidth = (int) ((float) layoutWidth * heightRatio);
                childXOffset = (childWidth - viewWidth) / 2;
            }

            // Every child gets the same rectangle, and since the overflow is split evenly, the
            // centred caption bubble stays at the centre of the visible area.
            for (int i = 0, n = getChildCount(); i < n; i++) {
                final View child = getChildAt(i);


                child.layout(
                        childXOffset * -1,
                        childYOffset * -1,
                        childWidth - childXOffset,
                        childHeight - childYOffset);
            }
        }
    }


}
