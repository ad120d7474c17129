/*
 * Shows a full-screen image preview that grows from a thumbnail's on-screen rectangle to its final
 * bounds, over a gradient background colored from the image. showPreview decodes the file once to
 * pick a color, loads the image with Glide into either a zoomable view or a GIF view, wires tap
 * and share listeners, then animates. hidePreview only resets visibility and background alpha. The
 * shared state is the holder's visibility, the bottom action bar (assigned inside showPreview, so
 * onClick and action toggling need showPreview to have run first) and the running animator, which
 * is cancelled before a new one starts.
 */
package com.zoho.zia.handlers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zoho.zia.R;
import com.zoho.zia.ui.views.TouchImageView;
import com.zoho.zia.utils.CommonUtil;
import com.zoho.zia.utils.MediaUtils;
import com.zoho.zia.utils.ZiaLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public final class ImagePreviewHandler {

    private static final String TAG = "ImagePreviewHandler";
    public int status;
    public File file;
    /**
     * Top color of the background gradient; it keeps its last value when a file cannot be decoded,
     * so a failed decode reuses the previous image's color.
     */
    public int color = Color.parseColor("#000000");
    private Activity activity;
    private View previewimageholder;
    private LinearLayout bottomview;
    private PreviewAnimationHandler handler;
    private RelativeLayout previewImageBackground;
    private CardView toolbarParent;
    /**
     * The combined zoom-and-fade animation while it runs, otherwise null.
     */
    private Animator mCurrentAnimator;
    /**
     * Minimum gap in milliseconds between handled share taps.
     */
    private final long mDefaultClickBreak = 1000;
    /**
     * Starts at construction time, so share taps within the first second after the handler is
     * built are ignored too.
     */
    private long mLastClickTime = System.currentTimeMillis();


    public ImagePreviewHandler(Activity activity, View view, PreviewAnimationHandler zbHandler) {
        this.activity = activity;
        this.previewimageholder = view;
        this.handler = zbHandler;
        toolbarParent = activity.findViewById(R.id.toolbarparent);
    }

    /**
     * A filtered down-scale to a single pixel blends the whole image into one approximate average
     * color; only that 1x1 copy is recycled.
     */
    private static int getDominantColor(Bitmap bitmap) {
        Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, 1, 1, true);
        final int color = newBitmap.getPixel(0, 0);
        newBitmap.recycle();
        return color;
    }

    /**
     * Notifies the handler before toggling the bottom bar, passing the current background color in
     * the visible case so the caller can match it.
     */
    private void setActionsVisibility(boolean visibility) {
        if (!visibility) {
            handler.onActionHide();
            bottomview.setVisibility(View.GONE);
        } else {
            handler.onActionVisible(color);
            bottomview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing when already hidden; setting the background alpha back to 0 lets the next
     * showPreview fade it in from transparent.
     */
    public void hidePreview() {
        if (isVisible()) {
            previewimageholder.setVisibility(View.GONE);
            previewImageBackground = previewimageholder.findViewById(R.id.preview_image_background);
            previewImageBackground.setAlpha(0.0f);
            handler.onClose();
        }
    }

    public boolean isVisible() {
        return previewimageholder.getVisibility() == View.VISIBLE;
    }

    /**
     * Each tap on the image flips the bottom bar between shown and hidden.
     */
    public void onClick() {
        setActionsVisibility(bottomview.getVisibility() != View.VISIBLE);
    }

    public void showPreview(final File file, Rect startBounds, Rect expandedBounds) {
        showPreview(file, startBounds, expandedBounds, true);
    }

    /**
     * With zoomin false the preview appears at once without animation; the public overload always
     * passes true.
     */
    private void showPreview(final File file, Rect startBounds, Rect finalBounds, boolean zoomin) {
        final float startScale;
        this.file = file;
        // Fades the activity's toolbar out over 220 ms while the preview opens.
        ObjectAnimator.ofFloat(toolbarParent, "alpha", 0.0f).setDuration(220).start();
        final TouchImageView imageView = previewimageholder.findViewById(R.id.touch_imageview);
        final ImageView gifImageView = previewimageholder.findViewById(R.id.gif_imageview);
        previewImageBackground = previewimageholder.findViewById(R.id.preview_image_background);
        if (file != null) {
            Bitmap bitmap;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            try (FileInputStream fis = new FileInputStream(file)) {
                bitmap = BitmapFactory.decodeStream(fis, null, options);
            } catch (IOException e) {
                bitmap = null;
                ZiaLog.e(TAG, e.getMessage());
            }
            // If the file is missing or not decodable, bitmap is null here and the previous
            // color is kept.
            color = bitmap != null ? getDominantColor(bitmap) : color;
            // Formats the low 24 bits as six hex digits and reads each two-digit pair as a
            // channel, e.g. color 0xFF804020 gives "#804020", so r=128, g=64, b=32.
            int r = Integer.valueOf(String.format("#%06X", 0xFFFFFF & color).substring(1, 3), 16);
            int g = Integer.valueOf(String.format("#%06X", 0xFFFFFF & color).substring(3, 5), 16);
            int b = Integer.valueOf(String.format("#%06X", 0xFFFFFF & color).substring(5, 7), 16);
            // Halving each channel darkens the color: 128, 64, 32 become "#402010".
            String hex = String.format("#%02x%02x%02x", (r / 2), (g / 2), (b / 2));
            // Vertical gradient from the image color at the top to its darker half at the bottom.
            GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{color, Color.parseColor(hex)});
            gradient.setCornerRadius(0.0f);
            previewImageBackground.setBackground(gradient);
        }
        imageView.resetZoom();
        String mimetype = null;
        try {
            mimetype = MediaUtils.getMimeType(file);
        } catch (Exception e) {
            ZiaLog.e(TAG, e.getMessage());
        }
        // GIFs load through Glide's GIF decoding into the plain ImageView so they animate; every
        // other type loads as a bitmap into the TouchImageView. Only the view in use is made
        // visible.
        if (CommonUtil.getString(mimetype).contains("gif")) {
            gifImageView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            gifImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ImagePreviewHandler.this.onClick();
                }
            });
            // Disk caching is off but the memory cache is allowed, and a one-tenth-size thumbnail
            // is shown while the full image loads.
            Glide.with(gifImageView.getContext())
                    .asGif()
                    .load(file)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(false)
                    .thumbnail(0.1f)
                    .into(new ImageViewTarget<GifDrawable>(gifImageView) {
                        @Override
                        public void setResource(@Nullable GifDrawable resource) {
                            gifImageView.setImageDrawable(resource);
                        }
                    });

        } else {
            imageView.setVisibility(View.VISIBLE);
            gifImageView.setVisibility(View.GONE);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ImagePreviewHandler.this.onClick();
                }
            });
            Glide.with(imageView.getContext())
                    .asBitmap()
                    .load(file)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(false)
                    .thumbnail(0.1f)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            imageView.setImageBitmap(resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        }
        // The bottom bar is looked up here, which is why the action-bar methods depend on a prior
        // showPreview call.
        bottomview = previewimageholder.findViewById(R.id.bottomview);
        bottomview.findViewById(R.id.bottom_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a tap less than mDefaultClickBreak after the last handled one, so
                // repeated taps do not open several share intents.
                if (System.currentTimeMillis() - mLastClickTime < mDefaultClickBreak) {
                    return;
                }
                mLastClickTime = System.currentTimeMillis();
                MediaUtils.shareImageIntent(activity, file);
            }
        });

        // Stops any earlier zoom so two animations never drive the same view at once.
        if (mCurrentAnimator != null) {
            mCurrentAnimator.cancel();
        }

        // The holder is shown and brought to the front before the handler and action bar are
        // notified.
        if (!zoomin) {
            previewimageholder.setVisibility(View.VISIBLE);
            previewimageholder.bringToFront();
            handler.onOpen();
            setActionsVisibility(true);
            return;
        }

        // The start values come from finalBounds and the end values from startBounds.
        final float startWidth = (float) finalBounds.width();
        final float startHeight = (float) finalBounds.height();
        final float endWidth = (float) startBounds.width();
        final float endHeight = (float) startBounds.height();

        // Widens startBounds so it matches finalBounds' aspect ratio. Example: finalBounds
        // 1000x500 (ratio 2) and startBounds 200x200 (ratio 1): 2 > 1, so startScale = 200/500 =
        // 0.4 and startOffset = (400-200)/2 = 100, making startBounds 400 wide, the scaled width.
        // Rect fields are ints, so the compound assignment truncates fractional offsets.
        if ((startWidth / startHeight) > (endWidth / endHeight)) {
            startScale = endHeight / startHeight;
            float startOffset = (startWidth * startScale - endWidth) / 2;
            startBounds.left -= startOffset;
            startBounds.right += startOffset;
        } else {
            startScale = endWidth / startWidth;
            float startOffset = (startHeight * startScale - endHeight) / 2;
            startBounds.top -= startOffset;
            startBounds.bottom += startOffset;
        }


        // A top-left pivot makes the scale grow from the same corner that the X and Y animations
        // move, so position and size stay aligned.
        imageView.setPivotX(0f);
        imageView.setPivotY(0f);

        AnimatorSet set = new AnimatorSet();
        set
                .play(ObjectAnimator.ofFloat(imageView, View.X, startBounds.left, finalBounds.left))
                .with(ObjectAnimator.ofFloat(imageView, View.Y, startBounds.top, finalBounds.top))
                .with(ObjectAnimator.ofFloat(imageView, View.SCALE_X, startScale, 1f))
                .with(ObjectAnimator.ofFloat(imageView, View.SCALE_Y, startScale, 1f));
        set.setDuration(250);
        set.setInterpolator(new DecelerateInterpolator());
        // Visibility is set when the animation starts rather than before it, so the first frame
        // already uses the start position and scale.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                previewimageholder.setVisibility(View.VISIBLE);
                previewimageholder.bringToFront();
                handler.onOpen();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The action bar appears only after a completed zoom; a cancelled one just clears
                // the reference.
                mCurrentAnimator = null;
                setActionsVisibility(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mCurrentAnimator = null;
            }
        });


        // The background fades in over 300 ms while the zoom runs over 250 ms, both started
        // together.
        AnimatorSet alphaset = new AnimatorSet();
        alphaset.play(ObjectAnimator.ofFloat(previewImageBackground, "alpha", 1.0f).setDuration(300));
        AnimatorSet finalset = new AnimatorSet();
        finalset.playTogether(set, alphaset);
        finalset.start();
        // Kept so a later showPreview can cancel it.
        mCurrentAnimator = finalset;
    }
}
