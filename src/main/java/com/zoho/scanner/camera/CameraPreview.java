/*
 * A RelativeLayout that stacks the camera texture view, a DrawView overlay, an image view and a
 * caption box (optional icon plus text). onLayout gives every child the same box, scaled to fill
 * the layout at the preview's aspect ratio and cropped equally on both sides. The camera starts
 * only after both start(cameraSource) has been called and the surface texture is available;
 * whichever of the two happens last calls startIfReady. The caption box is shown only when the
 * camera-mode preference equals 2 and isLayoutVisible is true.
 */
package com.zoho.scanner.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.annotation.RequiresPermission;
import androidx.core.content.ContextCompat;

import com.zoho.scanner.R;
import com.zoho.scanner.listeners.CameraListener;
import com.zoho.scanner.model.PolygonBounds;
import com.zoho.scanner.ratio.AspectRatio;
import com.zoho.scanner.ratio.Size;
import com.zoho.scanner.utils.CameraUtils;
import com.zoho.scanner.utils.Log;
import com.zoho.scanner.zocr.ZohoOCRPreference;

public class CameraPreview extends RelativeLayout {

	private static final String TAG = "CameraSourcePreview";
	public static AspectRatio defaultAspectRatio = AspectRatio.getDefaultRatio();
	protected ImageView imageView;
	private Context mContext;
	private CameraSource mCameraSource;

	private boolean mStartRequested;
	private boolean mSurfaceAvailable;

	private AnimationDrawable spinnerAnim;
	private TextView textView;
	private String caption_text = "";
	protected Boolean isLayoutVisible = true;
	protected DrawView mDrawView;
	private LinearLayout linearLayout;
	private FrameLayout frameLayout;
	/**
	 * Field initializers run after the RelativeLayout constructor, so resources are already
	 * available here.
	 */
	int imgPadding = dpToPx(R.dimen.test_15dp);
	protected ZohoOCRPreference prefUtils;
	protected ImageView iconView;
	public Camera1TextureView textureView;
	private CameraListener.PictureSizeListener pictureSizeListener;

	public CameraPreview(Context context) {
		super(context);
		mContext = context;
		mStartRequested = false;
		mSurfaceAvailable = false;
		textureView = new Camera1TextureView(context);
		textureView.setSurfaceTextureListener(new SurfaceCallback());
		mDrawView = new DrawView(context);
		imageView = new ImageView(context);
		frameLayout = new FrameLayout(mContext);
		linearLayout = new LinearLayout(mContext);
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		prefUtils = new ZohoOCRPreference();

		textView = new TextView(context);
		textView.setGravity(Gravity.CENTER);
		caption_text = getResources().getString(R.string.identifying);
		textView.setText(caption_text);
		textView.setTextColor(getResources().getColor(R.color.white));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		textView.setTypeface(Typeface.DEFAULT_BOLD);
		iconView = new ImageView(mContext);
		// The icon is a square whose side is three times the text size in pixels.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) textView.getTextSize() * 3, (int) textView.getTextSize() * 3);
		FrameLayout.LayoutParams textLayoutParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		textView.measure(0, 0);
		// Text as wide as the display or wider is limited to the display width minus eight
		// paddings. Example: display 1080, padding 40, text 1200 gives 760.
		int textMeasuredWidth = (getDisplayWidth() <= textView.getMeasuredWidth()) ? (getDisplayWidth() - (imgPadding * 8)) : textView.getMeasuredWidth();
		// The box width is text plus the two horizontal paddings plus the icon's width, matching
		// the linear layout's padding and icon size.
		FrameLayout.LayoutParams frameLayoutParam = new FrameLayout.LayoutParams(textMeasuredWidth + (imgPadding * 2) + ((int) textView.getTextSize() * 3), FrameLayout.LayoutParams.WRAP_CONTENT);
		frameLayoutParam.gravity = Gravity.CENTER;
		linearLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.overlay_bg));
		linearLayout.setGravity(Gravity.CENTER);
		textView.setGravity(Gravity.CENTER);
		linearLayout.setPadding(imgPadding, 0, imgPadding, 0);
		linearLayout.addView(iconView, layoutParams);
		linearLayout.addView(textView, textLayoutParam);
		frameLayout.addView(linearLayout, frameLayoutParam);
		// The order of adding sets drawing order: camera at the bottom, then the overlay, the
		// image, and the caption on top.
		addView(textureView);
		addView(mDrawView);
		addView(imageView);
		addView(frameLayout);
		// The icon starts hidden with even padding on all sides; setCaptionIcon restores zero
		// vertical padding when it shows an icon.
		disableIconView();
		requestLayout();
		// The caption stays hidden until setCaptionVisible or setCaptionLayout shows it.
		frameLayout.setVisibility(View.GONE);
	}

	private void disableIconView() {
		iconView.setVisibility(View.GONE);
		linearLayout.setPadding(imgPadding, imgPadding, imgPadding, imgPadding);
	}

	private int dpToPx(@DimenRes int dp) {
		return getResources().getDimensionPixelSize(dp);
	}

	private int getDisplayWidth() {
		DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
		return displayMetrics.widthPixels;
	}

	public CameraPreview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CameraPreview(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@RequiresPermission(Manifest.permission.CAMERA)
	private void startIfReady() {
		// Clearing mStartRequested keeps a later surface-available callback from starting the same
		// source again.
		if (mStartRequested && mSurfaceAvailable && mCameraSource != null && textureView != null) {
			mCameraSource.start(textureView);
			mStartRequested = false;
			// Mode 2 is the only mode that runs the spinner and shows the caption.
			if (prefUtils.getCameraMode(getContext()) == 2) {
				startAnimationDrawable();
				setCaptionVisible();
			}
		}
	}

	/**
	 * The listener is stored and handed to the camera source only inside start(), so it must be
	 * set before start() is called.
	 */
	public void getAvailableSize(CameraListener.PictureSizeListener pictureSizeListener) {
		this.pictureSizeListener = pictureSizeListener;
	}

	public Camera1TextureView getTextureView() {
		return textureView;
	}

	public void invalidateDraw() {
		mDrawView.invalidate();
	}

	@Override
	public void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// The fallback 320x240 is used when there is no source or it reports no size.
		int width = 320;
		int height = 240;
		if (mCameraSource != null) {
			Size size = mCameraSource.getRatioPreviewSize();
			if (size != null) {
				width = size.getWidth();
				height = size.getHeight();
			}
		}
		// swap width and height for portrait mode cause size is for landscape orientation
		if (CameraUtils.isPortraitMode(mContext)) {
			int tmp = width;
			width = height;
			height = tmp;
		}

		final int layoutWidth = right - left;
		final int layoutHeight = bottom - top;

		// Example: portrait layout 1080x2160 with preview 1280x720 swapped to 720x1280 gives
		// widthRatio 1.5 and heightRatio 1.6875. The else branch sets childWidth to 1215 and
		// xOffset to 67, so children span -67 to 1148.
		float widthRatio = (float) layoutWidth / (float) width;
		float heightRatio = (float) layoutHeight / (float) height;

		int childWidth = layoutWidth;
		int childHeight = layoutHeight;
		int xOffset = 0;
		int yOffset = 0;

		// Fills the whole layout, cropping the overflow equally on both sides.
		if (widthRatio > heightRatio) {
			childHeight = (int) (height * widthRatio);
			yOffset = (childHeight - layoutHeight) / 2;
		} else {
			childWidth = (int) (width * heightRatio);
			xOffset = (childWidth - layoutWidth) / 2;
		}
		for (int i = 0; i < getChildCount(); ++i) {
			// Every child gets the same bounds, so overlay and image coordinates line up with the
			// cropped camera frame.
			getChildAt(i).layout(-xOffset, -yOffset, childWidth - xOffset, childHeight - yOffset);
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (isInEditMode()) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}

		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);

		// When only one side is exact, the other is derived through defaultAspectRatio.toFloat(),
		// capped by an AT_MOST limit, and then made exact.
		if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY) {
			// Width is exact.
			int width = MeasureSpec.getSize(widthMeasureSpec);
			int height = (int) (width * defaultAspectRatio.toFloat());
			if (heightMode == MeasureSpec.AT_MOST) {
				int maxHeight = MeasureSpec.getSize(heightMeasureSpec);
				height = Math.min(height, maxHeight);
			}
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		} else if (widthMode != MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
			// Height is exact
			int height = MeasureSpec.getSize(heightMeasureSpec);
			int width = (int) (height * defaultAspectRatio.toFloat());
			if (widthMode == MeasureSpec.AT_MOST) {
				int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
				width = Math.min(width, maxWidth);
			}
			widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int currentWidth = getMeasuredWidth();
		int currentHeight = getMeasuredHeight();

		// The texture view is measured to cover this view at the default ratio, using integer
		// division. Example: X=3, Y=4 and measured 1080x1200 give 1080*4/3 = 1440, which is more
		// than 1200, so the texture measures 1080x1440.
		if (currentHeight < (currentWidth * defaultAspectRatio.getY() / defaultAspectRatio.getX())) {
			textureView.measure(MeasureSpec.makeMeasureSpec(currentWidth, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(
							(currentWidth * defaultAspectRatio.getY() / defaultAspectRatio.getX()),
							MeasureSpec.EXACTLY));
		} else {
			textureView.measure(MeasureSpec.makeMeasureSpec(
					(currentHeight * defaultAspectRatio.getX() / defaultAspectRatio.getY()),
					MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(currentHeight, MeasureSpec.EXACTLY));
		}
	}

	/**
	 * The source is released and dropped, so starting again needs a new start(cameraSource) call.
	 */
	public void release() {
		if (mCameraSource != null) {
			mCameraSource.release();
			mCameraSource = null;
		}
		stopAnimationDrawable();
		setCaptionInvisible();
	}

	/**
	 * When isAnimationDrawable is true but the drawable is not an AnimationDrawable, the cast
	 * throws. The catch then hides the icon and restores even padding, and spinnerAnim keeps its
	 * earlier value.
	 */
	public void setCaptionIcon(Drawable resId, boolean isAnimationDrawable) {
		try {
			iconView.setImageDrawable(resId);
			iconView.setVisibility(VISIBLE);
			linearLayout.setPadding(imgPadding, 0, imgPadding, 0);
			requestLayout();
			if (isAnimationDrawable)
				spinnerAnim = (AnimationDrawable) iconView.getDrawable();
		} catch (Exception e) {
			Log.d("CameraSourcePreview", e.getMessage());
			disableIconView();
			requestLayout();
		}
	}

	public void setCaptionInvisible() {
		if (frameLayout.getVisibility() == View.VISIBLE) {
			setTextLayoutVisibility(View.GONE);
		}
	}

	/**
	 * The stored flag also gates setTextLayoutVisibility, so false turns later show and hide calls
	 * into no-ops.
	 */
	public void setCaptionLayout(boolean isLayoutVisible) {
		this.isLayoutVisible = isLayoutVisible;
		if (isLayoutVisible && prefUtils.getCameraMode(getContext()) == 2)
			frameLayout.setVisibility(View.VISIBLE);
		else
			frameLayout.setVisibility(View.GONE);
	}

	/**
	 * Posting through runOnUiThread lets background callers update the text, but the context must
	 * be an Activity or the cast throws. A null title restores the default caption, and equal text
	 * is skipped.
	 */
	public void setCaptionText(String title) {
		((Activity) getContext()).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (title == null)
					textView.setText(caption_text);
				else if (!textView.getText().equals(title))
					textView.setText(title);
			}
		});
	}

	public void setCaptionVisible() {
		if (frameLayout.getVisibility() != View.VISIBLE && prefUtils.getCameraMode(getContext()) == 2)
			setTextLayoutVisibility(View.VISIBLE);
	}

	/**
	 * A null polygon resets the caption to its default text before the overlay is cleared.
	 */
	public void setDrawPoints(PolygonBounds pointsWrapper) {
		if (pointsWrapper == null)
			setCaptionText(caption_text);
		mDrawView.setDrawPoints(pointsWrapper);
	}

	public void setEdgeBorderPaint(Paint borderPaint) {
		mDrawView.setEdgeBorderPaint(borderPaint);
	}

	/**
	 * The stored default is reused whenever a null title or null shape resets the caption. The box
	 * width is recomputed the same way as in the constructor.
	 */
	public void setMainCaption_text(String caption_text) {
		this.caption_text = caption_text;
		setCaptionText(caption_text);
		textView.measure(0, 0);
		int textMeasuredWidth = (getDisplayWidth() <= textView.getMeasuredWidth()) ? (getDisplayWidth() - (imgPadding * 8)) : textView.getMeasuredWidth();
		// These are the frame layout params attached in the constructor, so changing their width
		// resizes the caption box.
		ViewGroup.LayoutParams layoutParam = linearLayout.getLayoutParams();
		layoutParam.width = (int) textView.getTextSize() * 3 + textMeasuredWidth + (imgPadding * 2);
		requestLayout();
	}

	public void setPath(Path path) {
		if (path == null)
			setCaptionText(caption_text);
		mDrawView.setPath(path);
	}

	public void setTextLayoutVisibility(int visibility) {
		if (!isLayoutVisible) {
			return;
		}
		if (frameLayout.getVisibility() != visibility) {
			frameLayout.setVisibility(visibility);
		}
	}

	@RequiresPermission(Manifest.permission.CAMERA)
	public void start(CameraSource cameraSource) {
		// A null source stops the current one, and the assignment below then drops it without
		// starting anything.
		if (cameraSource == null) {
			stop();
		}

		mCameraSource = cameraSource;
		if (mCameraSource != null) {
			mCameraSource.getAvailableSize(pictureSizeListener);
			mStartRequested = true;
			startIfReady();
		}
	}

	public void startAnimationDrawable() {
		if (spinnerAnim == null) {
			return;
		}
		if (!spinnerAnim.isRunning()) {
			spinnerAnim.start();
		}
	}

	public void stop() {
		if (mCameraSource != null) {
			mCameraSource.stop();
		}
	}

	public void stopAnimationDrawable() {
		if (spinnerAnim == null) {
			return;
		}
		if (spinnerAnim.isRunning()) {
			spinnerAnim.stop();
		}
	}

	public class SurfaceCallback implements TextureView.SurfaceTextureListener {

		@Override
		public void onSurfaceTextureAvailable( SurfaceTexture surface,  int width,  int height) {
			mSurfaceAvailable = true;
			try {
				startIfReady();
				requestLayout();
			} catch (SecurityException se) {
				Log.e(TAG, "Do not have permission to start the camera", se);
			} catch (Exception e) {
				Log.e(TAG, "Could not start camera source.", e);
			}
		}

		@Override
		public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

			Log.d(TAG, "surface changed:" + width + ":" + height);
		}

		@Override
		public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
			// Clearing the flag makes startIfReady wait for the next surface-available callback.
			mSurfaceAvailable = false;
			return false;
		}

		@Override
		public void onSurfaceTextureUpdated(SurfaceTexture surface) {
		}
	}
}
