/*
 * A TextureView that stays transparent and keeps the screen on while shown, and that can be
 * measured to a fixed aspect ratio set through setAspectRatio. With either ratio side at zero it
 * takes the offered sizes as they are; otherwise it enlarges one side so the view covers the whole
 * offered area at that ratio.
 */
package com.zoho.scanner.cameratwo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;

public class CameraTextureView extends TextureView {

	public int mRatioWidth = 0;
	 private int mRatioHeight = 0;

	public CameraTextureView(Context context) {
		super(context, null);
		init();
	}
	public CameraTextureView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		init();
	}
	public CameraTextureView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init(){
		setOpaque(false);
		setKeepScreenOn(true);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = View.MeasureSpec.getSize(widthMeasureSpec);
		int height = View.MeasureSpec.getSize(heightMeasureSpec);
		if (0 == mRatioWidth || 0 == mRatioHeight) {
			setMeasuredDimension(width, height);
		} else {
			// Example with ratio 3:4: offered 1080x1000 gives newWidth 750, so the width wins and
			// the height becomes 1080*4/3 = 1440; offered 1080x1920 gives newWidth 1440, which is
			// not below 1080, so the result is 1440x1920.
			int newWidth = height * mRatioWidth / mRatioHeight;
			if (width > newWidth) {
				int newHeight = width * mRatioHeight / mRatioWidth;
				setMeasuredDimension(width, newHeight);
			} else {
				setMeasuredDimension(newWidth, height);
			}
		}
	}

	/**
	 * Zero is accepted and switches the ratio off; requestLayout makes onMeasure run again with
	 * the new values.
	 */
	public void setAspectRatio(int width, int height) {
		if (width < 0 || height < 0) {
			throw new IllegalArgumentException("Size cannot be negative.");
		}
		this.mRatioWidth = width;
		this.mRatioHeight = height;
		requestLayout();
	}
}
