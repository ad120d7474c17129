/*
 * Shows a full-screen preview of an image file over an activity, and hides it again. showPreview
 * fades the toolbar, tints the background with a gradient from the image's average colour down to
 * a darker shade, and loads the file with Glide into a GIF view or a zoomable TouchImageView based
 * on its MIME type. It then wires the share button and either grows the image from a start
 * rectangle to a final one or shows it at once. The PreviewAnimationHandler hears when the preview
 * opens and closes, and when the bottom action bar shows (with the tint) or hides.
 * setActionsVisibility depends on showPreview having found bottomview first.
 */
package com.zoho.zia_sdk.handlers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zoho.zia_sdk.InternalAccess;
import com.zoho.zia_sdk.R;
import com.zoho.zia_sdk.ui.views.TouchImageView;
import com.zoho.zia_sdk.utils.ChatMessageAdapterUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public final class ImagePreviewHandler {

    /**
     * Holds the combined open animation while it runs, and is null otherwise; a later showPreview
     * cancels it.
     */
    public Animator mCurrentAnimator;
    public Activity activity;
    public CardView toolbarParent;
    public View previewimageholder;
    public PreviewAnimationHandler handler;
    public RelativeLayout previewImageBackground;
    public LinearLayout bottomview;
    /**
     * Time of the last accepted share tap. It starts at construction time, so a share tap within
     * the first second is also ignored.
     */
    public long mLastClickTime;

    {
        // The instance initializer sets the default black tint, and the color field below keeps it
        // because that field has no initializer of its own; the tint stays black until an image
        // decodes.
        color = Color.parseColor("#000000");
        mLastClickTime = System.currentTimeMillis();
    }

    /**
     * The tint as ARGB, passed to onActionVisible whenever the action bar is shown.
     */
    public int color;

    public ImagePreviewHandler(Activity activity, View previewimageholder, PreviewAnimationHandler handler) {
        this.activity = activity;
        this.previewimageholder = previewimageholder;

        this.handler = handler;
        // The toolbar is looked up in the activity's own layout, not in the preview holder.
        toolbarParent = activity.findViewById(R.id.toolbarparent);
    }

    public final void showPreview(final File imagefile, final Rect startBounds, Rect finalBounds,
                            boolean showAnimation) {
        // Fades the toolbar to transparent over 220 ms as the preview opens.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(toolbarParent, "alpha", 0f).setDuration(220);
        objectAnimator.start();

        final ImageView gifview = previewimageholder.findViewById(R.id.gif_imageview);
        final TouchImageView imageView = previewimageholder.findViewById(R.id.touch_imageview);
        previewImageBackground = previewimageholder.findViewById(R.id.preview_image_background);
        if (imagefile != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap bitmap = null;
            try (FileInputStream fis = new FileInputStream(imagefile)) {
                // A file that fails to decode leaves bitmap null and the previous tint stays.
                bitmap = BitmapFactory.decodeStream(fis, null, options);

            } catch (IOException e) {
                e.printStackTrace();
            }
            if (bitmap != null) {
                // Scaling to 1x1 with filtering averages the whole image into one pixel; that
                // temporary bitmap is recycled as soon as its pixel is read.
                Bitmap c = Bitmap.createScaledBitmap(bitmap, 1, 1, true);
                int pixel = c.getPixel(0, 0);
                c.recycle();
                this.color = pixel;

                // Each channel is parsed from the low 24 bits written as six hex digits. For
                // example, 0xFF8040C0 becomes "#8040C0", giving R=128, G=64 and B=192.
                int R = Integer.valueOf(String.format("#%06X", (0xFFFFFF & color)).substring(1, 3), 16);
                int G = Integer.valueOf(String.format("#%06X", (0xFFFFFF & color)).substring(3, 5), 16);
                int B = Integer.valueOf(String.format("#%06X", (0xFFFFFF & color)).substring(5, 7), 16);
                // Halving each channel gives the darker gradient end: 128, 64 and 192 become
                // "#402060".
                String colorcode = String.format("#%02x%02x%02x", R / 2, G / 2, B / 2);

                GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                        new int[]{this.color, Color.parseColor(colorcode)});
                gradientDrawable.setCornerRadius(0f);
                previewImageBackground.setBackground(gradientDrawable);
            }

        }
        // Resets the zoom to 1 and refits the view, so zoom from an earlier preview does not carry
        // over.
        imageView.normalizedScale = 1f;
        imageView.fitImageToView();

        String mime = null;
        try {
            // Any exception here, including one from a null file, leaves mime null before it is
            // passed to getString.
            mime = ChatMessageAdapterUtil.getMimeType(imagefile);

        } catch (Exception e) {
            e.printStackTrace();
        }
        String mimeType = ChatMessageAdapterUtil.getString(mime);
        // Only types containing "gif" go to the plain ImageView for animated playback; all other
        // types use the zoomable TouchImageView.
        if (mimeType.contains("gif")) {
            gifview.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);

            gifview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap toggles the action bar. bottomview is assigned later in this method,
                    // before any tap can arrive.
                    setActionsVisibility(bottomview.getVisibility() != View.VISIBLE);
                }
            });

            // Glide skips the disk cache but may use the memory cache, and it shows a 10%
            // thumbnail first.
            Glide.with(gifview.getContext()).asGif().load(imagefile).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(false).thumbnail(0.1f).into(gifview);
        } else {
            imageView.setVisibility(View.VISIBLE);
            gifview.setVisibility(View.GONE);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setActionsVisibility(bottomview.getVisibility() != View.VISIBLE);
                }
            });
            // The target sets each bitmap by hand, so the thumbnail appears first and the full
            // image then replaces it.
            Glide.with(imageView.getContext()).asBitmap().load(imagefile).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(false).thumbnail(0.1f).into(new SimpleTarget<Bitmap>() {

                @Override
                public void onResourceReady(Bitmap thumbResource, Transition<? super Bitmap> transition) {
                    imageView.setImageBitmap(thumbResource);
                }
            });
        }
        bottomview = previewimageholder.findViewById(R.id.bottomview);
        bottomview.findViewById(R.id.bottom_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long now = System.currentTimeMillis();
                // Taps within 1000 ms of the last accepted tap are dropped; only accepted taps
                // move mLastClickTime.
                if (now - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = System.currentTimeMillis();

                final Activity activity = ImagePreviewHandler.this.activity;
                File file = imagefile;
                // share
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    // The shared content is always declared as image/jpeg, whatever the file
                    // holds.
                    intent.setType("image/jpeg");
                    if (file != null && file.exists()) {
                        if (Build.VERSION.SDK_INT >= 24) {
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            Uri photoURI = FileProvider.getUriForFile(activity, InternalAccess.getContext().getPackageName() + ".zia_sdk.file_provider", file);
                            intent.putExtra(Intent.EXTRA_STREAM, photoURI);
                        } else {
                            Uri uri = Uri.fromFile(file);
                            intent.putExtra(Intent.EXTRA_STREAM, uri);
                        }
                        // If the file is null or does not exist, no chooser opens and the tap does
                        // nothing.
                        activity.startActivity(Intent.createChooser(intent, "Select"));
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        bottomview.findViewById(R.id.bottom_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Activity activity = ImagePreviewHandler.this.activity;

            }
        });
        // A transition still running from an earlier call is cancelled before a new one starts.
        if (mCurrentAnimator != null) {
            mCurrentAnimator.cancel();
        }

        if (showAnimation) {
            final float startScale;
            final Rect currentBounds = startBounds;
            // Despite their names, widthScale is the aspect ratio of the final rectangle and
            // heightScale that of the start rectangle. The start rectangle is widened or
            // heightened to match the final shape. Example: start 100x100 and final 400x200 give 2
            // > 1, so startScale = 100/200 = 0.5 and deltaWidth = (0.5*400-100)/2 = 50. The start
            // then spans 200x100, the same 2:1 shape. currentBounds is the caller's startBounds
            // object, so that Rect is changed in place.
            float widthScale = (float) finalBounds.width() / finalBounds.height();
            float heightScale = (float) startBounds.width() / startBounds.height();
            if (widthScale > heightScale) {
                startScale = (float) startBounds.height() / finalBounds.height();
                float deltaWidth = (startScale * finalBounds.width() - startBounds.width()) / 2;
                currentBounds.left -= deltaWidth;
                currentBounds.right += deltaWidth;
            } else {
                startScale = (float) startBounds.width() / finalBounds.width();
                float deltaHeight = (startScale * finalBounds.height() - startBounds.height()) / 2;
                currentBounds.top -= deltaHeight;
                currentBounds.bottom += deltaHeight;
            }
            // A top-left pivot keeps X and Y at the view's corner while it scales, matching the
            // animation toward finalBounds.left and top.
            imageView.setPivotX(0f);
            imageView.setPivotY(0f);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(
                    ObjectAnimator.ofFloat(imageView,
                            View.X, currentBounds.left,
                            finalBounds.left))
                    .with(ObjectAnimator.ofFloat(imageView,
                            View.Y, currentBounds.top,
                            finalBounds.top))
                    .with(ObjectAnimator.ofFloat(imageView,
                            View.SCALE_X, startScale, 1f))
                    .with(ObjectAnimator.ofFloat(imageView,
                            View.SCALE_Y, startScale, 1f));
            animatorSet.setDuration(250);
            animatorSet.setInterpolator(new DecelerateInterpolator());
            // The listener is on the image set only, so its end fires at 250 ms while the 300 ms
            // background fade is still running.
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mCurrentAnimator = null;
                    // The action bar appears only after a completed open; a cancelled open leaves
                    // it as it was.
                    setActionsVisibility(true);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    mCurrentAnimator = null;
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    // The holder becomes visible only when the animation starts, and onOpen fires
                    // at that moment.
                    previewimageholder.setVisibility(View.VISIBLE);
                    previewimageholder.bringToFront();
                    handler.onOpen();
                }
            });
            AnimatorSet backgroundAnimatorSet = new AnimatorSet();
            // Fades the background in to full opacity; hidePreview sets it back to 0 so the next
            // open fades in again.
            ObjectAnimator ba = ObjectAnimator.ofFloat(previewImageBackground, "alpha", 1f).setDuration(300);
            backgroundAnimatorSet.play(ba);
            AnimatorSet globalAnimatorSet = new AnimatorSet();
            globalAnimatorSet.playTogether(animatorSet, backgroundAnimatorSet);
            globalAnimatorSet.start();
            mCurrentAnimator = globalAnimatorSet;


        } else {
            // Without animation, the preview reaches its final state at once, and the same
            // callbacks fire immediately.
            previewimageholder.setVisibility(View.VISIBLE);
            previewimageholder.bringToFront();
            previewImageBackground.setAlpha(1f);

            handler.onOpen();
            setActionsVisibility(true);
        }
    }

    /**
     * The handler is notified before the bar's visibility changes; onActionVisible receives the
     * current tint.
     */
    public final void setActionsVisibility(boolean visible) {
        if (!visible) {
            handler.onActionHide();
            bottomview.setVisibility(View.GONE);
        } else {
            handler.onActionVisible(color);
            bottomview.setVisibility(View.VISIBLE);
        }
    }

    public void hidePreview() {
        // Only a visible preview is hidden, so repeated calls fire onClose just once.
        if (isVisible()) {
            previewimageholder.setVisibility(View.GONE);

            previewImageBackground = previewimageholder.findViewById(R.id.preview_image_background);
            previewImageBackground.setAlpha(0f);
            handler.onClose();
        }
    }

    public boolean isVisible() {
        // Only VISIBLE counts as showing; INVISIBLE and GONE both read as hidden.
        return previewimageholder.getVisibility() == View.VISIBLE;
    }
}
