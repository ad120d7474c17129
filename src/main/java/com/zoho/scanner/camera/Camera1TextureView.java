/*
 * A transparent TextureView that keeps the screen on while shown. Once setAspectRatio gives it a
 * ratio, onMeasure sizes it to cover the offered space at that ratio, so one side may exceed the
 * parent's size.
 */
package com.zoho.scanner.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class Camera1TextureView extends TextureView {

	public Camera1TextureView(Context context) {
		super(context, null);
		init();
	}

	public Camera1TextureView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		init();
	}

	public Camera1TextureView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setOpaque(false);
		setKeepScreenOn(true);
	}

	public int mRatioWidth = 0;
	private int mRatioHeight = 0;

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		// A zero in either ratio field means no ratio is set, so the view takes the offered size
		// unchanged.
		if (0 == mRatioWidth || 0 == mRatioHeight) {
			setMeasuredDimension(width, height);
		} else {
			// Example: ratio 4:3 and spec 1080x1920 give computedWidth 2560, so the view measures
			// 2560x1920. With spec 1080x600, computedWidth is 800, so the width wins and the view
			// measures 1080x810.
			int computedWidth = mRatioWidth * height / mRatioHeight;
			if (width > computedWidth) {
				setMeasuredDimension(width, width * mRatioHeight / mRatioWidth);
			} else {
				setMeasuredDimension(computedWidth, height);
			}
		}
	}

	public void setAspectRatio(int width, int height) {
		// Zero is accepted and switches back to plain measuring.
		if (width < 0 || height < 0) {
			throw new IllegalArgumentException("Size cannot be negative.");
		}
		mRatioWidth = width;
		mRatioHeight = height;
		requestLayout();
	}

}
