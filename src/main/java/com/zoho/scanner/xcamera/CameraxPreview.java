/*
 * Stacks a CameraX PreviewView, an overlay view that draws detected edges or paths, and a centred
 * caption box, all built in the two-argument constructor. That constructor resets the stored
 * camera mode to 1 and flash to off, and the caption box starts hidden. The box is shown only
 * while the stored camera mode is 2 and the gate set by setCaptionLayout is open. Callers push
 * bounds, paths and caption text, and setCaptionText hops to the UI thread through the hosting
 * Activity. An icon set with setCaptionIcon can double as a spinner, which the start and stop
 * animation methods drive.
 */
package com.zoho.scanner.xcamera;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import com.zoho.scanner.R;
import com.zoho.scanner.camera.DrawView;
import com.zoho.scanner.model.PolygonBounds;
import com.zoho.scanner.utils.Log;
import com.zoho.scanner.zocr.ZohoOCRPreference;

/**
 * Camera preview with an edge overlay (DrawView) and a centred caption box of an optional icon
 * beside text. The single-argument and attribute-set constructors build these children; the
 * three-argument one leaves them null, so every method here would then fail.
 */
public abstract class CameraxPreview extends FrameLayout {

    private static final String TAG = "CameraSourcePreview";

    /**
     * Full-size container whose visibility shows or hides the whole caption box.
     */
    private FrameLayout frameLayout;

    protected Activity mActivity;

    /**
     * Preview surface, also the source of preview bitmaps and of the preview height.
     */
    protected PreviewView autoFitTextureView;

    private LinearLayout linearLayout;
    private TextView textView;
    protected ImageView iconView;
    private AnimationDrawable spinnerAnim;
    /**
     * Main caption shown by default; null caption text, null bounds and null paths all fall back
     * to it.
     */
    private String caption_text = "";
    protected DrawView mDrawView;
    protected ZohoOCRPreference prefUtils;
    /**
     * Gate read by setTextLayoutVisibility; while false, show and hide requests made through that
     * method are ignored.
     */
    protected Boolean isLayoutVisible=true;
    /**
     * Resolved in a field initializer, so it is set before either constructor body runs; used as
     * side padding, as the icon-less top and bottom padding, and in the width maths.
     */
    int imgPadding = dpToPx(R.dimen.test_15dp);

    public CameraxPreview(Context context) {
        this(context, null);
    }

    public CameraxPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The hosting context must be an Activity; any other context fails this cast.
        mActivity = (Activity) getContext();
        prefUtils = new ZohoOCRPreference();
        // Each new view overwrites the shared preference values, so the caption stays hidden until
        // something stores mode 2.
        prefUtils.putCameraMode(getContext(), 1);
        prefUtils.putCameraFlashMode(getContext(), false);
        autoFitTextureView = new PreviewView(getContext());
        autoFitTextureView.setKeepScreenOn(true);
        mDrawView = new DrawView(context);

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

        // The icon is a square three times the text size in pixels; for example, 15sp at a scaled
        // density of 2 gives 30px text and a 90px icon.
        final int iconSize = (int) textView.getTextSize() * 3;
        LinearLayout.LayoutParams iconViewParams = new LinearLayout.LayoutParams(iconSize, iconSize);
        FrameLayout.LayoutParams textViewParam = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        // An unconstrained measure gives the text's natural width, which is used to size the box
        // before any layout pass.
        textView.measure(0, 0);
        int textWidth = 0;
        // Text at least as wide as the device display is clamped to the display width minus eight
        // paddings; for example, a 1080px display, 30px padding and 1200px text give 840px.
        if (getDisplayWidth() <= textView.getMeasuredWidth()) {
            textWidth = getDisplayWidth() - imgPadding * 8;
        } else {
            textWidth = textView.getMeasuredWidth();
        }
        // Box width is text plus both side paddings plus room for the icon; for example, 200px
        // text, 30px padding and 30px text size give 200 + 60 + 90 = 350px.
        int frameLayoutWidth = textWidth + imgPadding * 2 + (int) textView.getTextSize() * 3;

        FrameLayout.LayoutParams frameParam = new FrameLayout.LayoutParams(frameLayoutWidth, LayoutParams.WRAP_CONTENT);
        frameParam.gravity = Gravity.CENTER;

        linearLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.overlay_bg));
        linearLayout.setGravity(Gravity.CENTER);
        textView.setGravity(Gravity.CENTER);
        linearLayout.setPadding(imgPadding, 0, imgPadding, 0);
        linearLayout.addView(iconView, iconViewParams);
        linearLayout.addView(textView, textViewParam);
        frameLayout.addView(linearLayout, frameParam);
        // The add order sets the drawing order: preview at the bottom, edge overlay above it,
        // caption box on top.
        addView(autoFitTextureView);
        addView(mDrawView);
        addView(frameLayout);
        // Starts icon-less with equal padding on all sides, replacing the zero top and bottom
        // padding set above.
        disableIconView();
        requestLayout();
        frameLayout.setVisibility(GONE);
    }

    public CameraxPreview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Hides the icon and pads the box on all sides, undoing the icon layout applied by
     * setCaptionIcon.
     */
    private void disableIconView() {
        iconView.setVisibility(GONE);
        linearLayout.setPadding(imgPadding, imgPadding, imgPadding, imgPadding);
    }

    private int dpToPx(@DimenRes int dpRes) {
        return getResources().getDimensionPixelSize(dpRes);
    }

    private int getDisplayWidth() {
        // Uses whole-display metrics, not this view's own width.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * Runs on the UI thread via setCaptionText. Null restores the main caption; a new string is
     * set only when it differs from the shown text, which avoids a redundant text update.
     */
    private void updateCaptionText(String captionText) {
        if (captionText == null) {
            textView.setText(caption_text);
        } else {
            if (!textView.getText().equals(captionText)) {
                textView.setText(captionText);
            }
        }
    }

    public PreviewView getAutoFitTextureView() {
        return autoFitTextureView;
    }

    public Bitmap getPreviewBitmap() {
        return autoFitTextureView.getBitmap();
    }

    public int getPreviewHeight() {
        return autoFitTextureView.getHeight();
    }

    /**
     * invalidate must run on the UI thread; invalidatePostDraw uses postInvalidate for calls from
     * other threads.
     */
    public void invalidateDraw() {
        mDrawView.invalidate();
    }

    public void invalidatePostDraw() {
        mDrawView.postInvalidate();
    }

    /**
     * Shows the icon and drops the top and bottom padding so the icon sets the box height. When
     * animation is asked for, the drawable must be an AnimationDrawable; otherwise the cast
     * throws, the error is logged and the icon is hidden again. Without the flag, any spinner kept
     * from an earlier call stays in place.
     */
    public void setCaptionIcon(Drawable icon, boolean needPreviewAnimation) {
        try {
            iconView.setImageDrawable(icon);
            iconView.setVisibility(VISIBLE);
            linearLayout.setPadding(imgPadding, 0, imgPadding, 0);
            requestLayout();
            if (needPreviewAnimation) {
                spinnerAnim = ((AnimationDrawable) iconView.getDrawable());
            }
        } catch (Exception e) {
            Log.d(TAG, e.getMessage());
            disableIconView();
            requestLayout();
        }
    }

    /**
     * Hides the box only if it is visible, and, like every change made through
     * setTextLayoutVisibility, this is ignored while the gate is closed.
     */
    public void setCaptionInvisible() {
        if (frameLayout.getVisibility() == View.VISIBLE) {
            setTextLayoutVisibility(GONE);
        }
    }
    /**
     * Sets the gate and applies it at once, bypassing setTextLayoutVisibility: the box shows only
     * if the gate is open and the stored camera mode is 2, and is hidden otherwise.
     */
    public void setCaptionLayout(boolean isVisible){
        isLayoutVisible=isVisible;
        if(isVisible && prefUtils.getCameraMode(getContext())==2){
            frameLayout.setVisibility(VISIBLE);
        }
        else{
            frameLayout.setVisibility(GONE);
        }
    }

    /**
     * runOnUiThread runs at once when called on the UI thread and posts otherwise, so the text may
     * change after this returns.
     */
    public void setCaptionText(String text) {
        ((Activity) getContext()).runOnUiThread(() -> updateCaptionText(text));
    }

    /**
     * Shows the box only in camera mode 2, and only when the gate is open.
     */
    public void setCaptionVisible() {
        if (frameLayout.getVisibility() != View.VISIBLE && prefUtils.getCameraMode(getContext())==2) {
            setTextLayoutVisibility(VISIBLE);
        }
    }

    /**
     * Null bounds reset the caption to the main text, and the null is still passed on to the
     * overlay.
     */
    public void setDrawPoints(PolygonBounds bounds) {
        if (bounds == null) {
            setCaptionText(caption_text);
        }
        mDrawView.setDrawPoints(bounds);
    }

    public void setEdgeBorderPaint(Paint paint) {
        mDrawView.setEdgeBorderPaint(paint);
    }

    /**
     * Stores the new main caption, queues it for display and resizes with the same width rule as
     * the constructor, here written to the inner row's layout params.
     */
    public void setMainCaption_text(String captionText) {
        caption_text = captionText;
        setCaptionText(captionText);
        textView.measure(0, 0);
        int textWidth = 0;
        if (getDisplayWidth() <= textView.getMeasuredWidth()) {
            textWidth = getDisplayWidth() - imgPadding * 8;
        } else {
            textWidth = textView.getMeasuredWidth();
        }
        ViewGroup.LayoutParams frameParam = linearLayout.getLayoutParams();
        frameParam.width = textWidth + imgPadding * 2 + (int) textView.getTextSize() * 3;
        requestLayout();
    }

    /**
     * Same null handling as setDrawPoints, applied to a path outline.
     */
    public void setPath(Path path) {
        if (path == null) {
            setCaptionText(caption_text);
        }
        mDrawView.setPath(path);
    }

    public void setTextLayoutVisibility(int visibility) {
        if(!isLayoutVisible)
            return;
        if (frameLayout.getVisibility() != visibility) {
            frameLayout.setVisibility(visibility);
        }
    }

    /**
     * Does nothing until setCaptionIcon has stored an animated drawable; start and stop both check
     * isRunning, so repeated calls are harmless.
     */
    public void startAnimationDrawable() {
        if (spinnerAnim == null) return;
        if (!spinnerAnim.isRunning()) {
            spinnerAnim.start();
        }
    }

    public void stopAnimationDrawable() {
        if (spinnerAnim == null) return;
        if (spinnerAnim.isRunning()) {
            spinnerAnim.stop();
        }
    }
}
