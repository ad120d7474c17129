/*
 * Shows a bitmap in an ImageView, plays a zoom-in animation on it, then fades it out, clears it,
 * hides the view and tells an optional listener. startImageAnimation sets the bitmap, registers
 * this object as the zoom's listener and starts the zoom. When the zoom ends, onAnimationEnd
 * attaches the fade's listener and starts the fade 300 ms later. Both animations are loaded once
 * in the constructor and reused on every call.
 */
package com.zoho.scanner.animation;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.zoho.scanner.R;

public class ImageAnimation implements Animation.AnimationListener {

	private ImageView mImageView;
	private Animation zoom, fade;
	private AnimationDoneListener animationListener;

	public ImageAnimation(Context context, ImageView mImageView) {
		this.mImageView = mImageView;
		zoom = AnimationUtils.loadAnimation(context, R.anim.img_prev_zoom_in);
		fade = AnimationUtils.loadAnimation(context, R.anim.img_prev_fade_out);
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		fade.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Clearing the bitmap before hiding means the view no longer holds the image once
				// the sequence is over.
				mImageView.setImageBitmap(null);
				mImageView.setVisibility(View.GONE);
				if (animationListener != null) {
					animationListener.animationDone();
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		// The 300 ms delay keeps the zoomed image on screen briefly before the fade begins.
		new Handler(Looper.getMainLooper()).postDelayed(() -> mImageView.startAnimation(fade), 300);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	public void startImageAnimation(Bitmap bitmap, @Nullable AnimationDoneListener animationListener) {
		zoom.setAnimationListener(this);
		// Only one listener is stored, so a second call before the fade ends replaces it and the
		// first caller is never notified.
		this.animationListener = animationListener;
		// With a null view nothing animates and the listener is never called.
		if (mImageView != null) {
			mImageView.setImageBitmap(bitmap);
			mImageView.setVisibility(View.VISIBLE);
			mImageView.startAnimation(zoom);
		}
	}

	public interface AnimationDoneListener {
		void animationDone();
	}
}
