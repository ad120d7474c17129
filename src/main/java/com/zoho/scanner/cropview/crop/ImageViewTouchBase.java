/*
 * Draws a bitmap through one matrix made of two parts: a fit matrix, rebuilt from the view and
 * bitmap sizes on each load and layout, and a user matrix that the zoom and pan methods change.
 * After each change the two are joined again and handed to setImageMatrix. A load that arrives
 * before the view has a width is kept as a runnable and replayed by the next onLayout. mMaxZoom is
 * set on each load and caps zoomTo and zoomIn, and center() pulls the image back into view after
 * zoomTo and zoomOut.
 */
package com.zoho.scanner.cropview.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that shows a RotateBitmap fitted to the view (base matrix) with a user pan and zoom
 * on top (supplementary matrix), keeping the image centred.
 */
public abstract class ImageViewTouchBase extends AppCompatImageView {

    /**
     * Step factor for zoomIn() and zoomOut() when no rate is given: each step multiplies the scale
     * by 1.25, or divides it by 1.25 when zooming out.
     */
    static final float SCALE_RATE = 1.25F;

    protected Matrix mBaseMatrix = new Matrix();
    protected Matrix mSuppMatrix = new Matrix();
    private final Matrix mDisplayMatrix = new Matrix();
    /**
     * Buffer that every getValue call overwrites, so a value read from it holds only until the
     * next call.
     */
    private final float[] mMatrixValues = new float[9];

    protected final RotateBitmap mBitmapDisplayed = new RotateBitmap(null);

    /**
     * Both stay -1 until the first onLayout stores the view size; maxZoom divides by them.
     */
    int mThisWidth = -1;
    int mThisHeight = -1;
    /**
     * Upper limit on the user scale, checked by zoomTo and zoomIn; recomputed at the end of each
     * setImageRotateBitmapResetBase.
     */
    float mMaxZoom;

    protected int mLeft;
    protected int mRight;
    protected int mTop;
    protected int mBottom;

    protected Handler mHandler = new Handler();
    /**
     * Holds a load asked for before the view had a width; onLayout runs it once.
     */
    private Runnable mOnLayoutRunnable = null;

    public ImageViewTouchBase(Context context) {
        super(context);
        init();
    }

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ImageViewTouchBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // MATRIX makes ImageView draw with the matrix given to setImageMatrix; any other scale
        // type would replace it with its own fitting.
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mLeft = left;
        mRight = right;
        mTop = top;
        mBottom = bottom;
        mThisWidth = right - left;
        mThisHeight = bottom - top;
        // The field is cleared before the runnable runs, so a replayed load that has to wait again
        // can store a new runnable without losing it.
        Runnable r = mOnLayoutRunnable;
        if (r != null) {
            mOnLayoutRunnable = null;
            r.run();
        }
        // The fit matrix is rebuilt on every layout because the view size may have changed, while
        // the user's zoom and pan are kept.
        if (mBitmapDisplayed.getBitmap() != null) {
            getProperBaseMatrix(mBitmapDisplayed, mBaseMatrix);
            setImageMatrix(getImageViewMatrix());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While zoomed in, the back key first returns to scale 1 and consumes the event; only at
        // scale 1 or below does it go on to default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && getScale() > 1.0f) {
            zoomTo(1.0f);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        setImageBitmap(bitmap, 0);
    }

    /**
     * Rotation is kept on mBitmapDisplayed for the later matrix and zoom sums, while the view
     * itself is given the unrotated bitmap.
     */
    private void setImageBitmap(Bitmap bitmap, int rotation) {
        super.setImageBitmap(bitmap);
        mBitmapDisplayed.setBitmap(bitmap);
        mBitmapDisplayed.setRotation(rotation);
    }

    public void clear() {
        // Wraps a null bitmap, which resets both matrices and empties the view once the view has a
        // width.
        setImageBitmapResetBase(null, true);
    }

    public void setImageBitmapResetBase(final Bitmap bitmap, final boolean resetSupp) {
        setImageRotateBitmapResetBase(new RotateBitmap(bitmap), resetSupp);
    }

    public void setImageRotateBitmapResetBase(final RotateBitmap bitmap, final boolean resetSupp) {
        final int viewWidth = getWidth();
        // Before the first layout getWidth() is 0, so the call is stored and replayed by onLayout
        // with the same arguments.
        if (viewWidth <= 0) {
            mOnLayoutRunnable = new Runnable() {
                public void run() {
                    setImageRotateBitmapResetBase(bitmap, resetSupp);
                }
            };
            return;
        }
        if (bitmap.getBitmap() != null) {
            getProperBaseMatrix(bitmap, mBaseMatrix);
            setImageBitmap(bitmap.getBitmap(), bitmap.getRotation());
        } else {
            mBaseMatrix.reset();
            setImageBitmap(null);
        }
        // Passing false keeps the user's zoom and pan when the bitmap changes.
        if (resetSupp) {
            mSuppMatrix.reset();
        }
        setImageMatrix(getImageViewMatrix());
        // maxZoom reads mBitmapDisplayed, so it must run after setImageBitmap has stored the new
        // bitmap.
        mMaxZoom = maxZoom();
    }

    /**
     * Maps the bitmap bounds through the full matrix, then handles each axis alone: a side shorter
     * than the view is centred, and a longer side is shifted to close any gap at an edge. With a
     * view height of 1000, an image 600 high with top at 100 gets deltaY = 200 - 100 = 100; an
     * image 1200 high with top at 50 gets deltaY = -50.
     */
    protected void center(boolean horizontal, boolean vertical) {
        if (mBitmapDisplayed.getBitmap() == null) {
            return;
        }
        Matrix m = getImageViewMatrix();
        RectF rect = new RectF(0, 0, mBitmapDisplayed.getBitmap().getWidth(), mBitmapDisplayed.getBitmap().getHeight());
        m.mapRect(rect);
        float height = rect.height();
        float width = rect.width();
        float deltaX = 0, deltaY = 0;
        if (vertical) {
            int viewHeight = getHeight();
            if (height < viewHeight) {
                deltaY = (viewHeight - height) / 2 - rect.top;
            } else if (rect.top > 0) {
                deltaY = -rect.top;
            } else if (rect.bottom < viewHeight) {
                deltaY = getHeight() - rect.bottom;
            }
        }
        if (horizontal) {
            int viewWidth = getWidth();
            if (width < viewWidth) {
                deltaX = (viewWidth - width) / 2 - rect.left;
            } else if (rect.left > 0) {
                deltaX = -rect.left;
            } else if (rect.right < viewWidth) {
                deltaX = viewWidth - rect.right;
            }
        }
        // The shift goes into the user matrix, so the fit matrix is left as computed.
        postTranslate(deltaX, deltaY);
        setImageMatrix(getImageViewMatrix());
    }

    protected float getValue(Matrix matrix, int whichValue) {
        matrix.getValues(mMatrixValues);
        return mMatrixValues[whichValue];
    }

    protected float getScale(Matrix matrix) {
        return getValue(matrix, Matrix.MSCALE_X);
    }

    protected float getScale() {
        return getScale(mSuppMatrix);
    }

    /**
     * Fits the bitmap inside the view at the smaller of the two axis ratios, capped at 2, then
     * centres it. With a 1080x1920 view and a 2160x1920 bitmap: widthScale 0.5, heightScale 1,
     * scale 0.5, translate (0, 480). A 100x100 bitmap is scaled by only 2, not 10.
     */
    private void getProperBaseMatrix(RotateBitmap bitmap, Matrix matrix) {
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        matrix.reset();
        float widthScale = Math.min(viewWidth / w, 2.0f);
        float heightScale = Math.min(viewHeight / h, 2.0f);
        float scale = Math.min(widthScale, heightScale);
        // The bitmap's rotate matrix comes first, so scale and translate act on the rotated image.
        matrix.postConcat(bitmap.getRotateMatrix());
        matrix.postScale(scale, scale);
        matrix.postTranslate((viewWidth - w * scale) / 2F, (viewHeight - h * scale) / 2F);
    }

    /**
     * postConcat applies the user matrix after the fit matrix, so zoom pivots and pan offsets are
     * in view pixels. The shared matrix that is returned is overwritten by the next call.
     */
    protected Matrix getImageViewMatrix() {
        mDisplayMatrix.set(mBaseMatrix);
        mDisplayMatrix.postConcat(mSuppMatrix);
        return mDisplayMatrix;
    }

    /**
     * Bitmap size over view size on the larger axis, times 4: a 4000x3000 bitmap in a 1000x1500
     * view gives max(4, 2) * 4 = 16. With no bitmap it returns 1.
     */
    protected float maxZoom() {
        if (mBitmapDisplayed.getBitmap() == null) {
            return 1F;
        }
        float fw = (float) mBitmapDisplayed.getWidth() / (float) mThisWidth;
        float fh = (float) mBitmapDisplayed.getHeight() / (float) mThisHeight;
        return Math.max(fw, fh) * 4;
    }

    /**
     * The scale is capped above but not below. The ratio to the current scale is applied around
     * the pivot, so the pivot point stays fixed on screen: going from 2 to 3 posts a scale of 1.5.
     */
    protected void zoomTo(float scale, float centerX, float centerY) {
        if (scale > mMaxZoom) {
            scale = mMaxZoom;
        }
        float oldScale = getScale();
        float deltaScale = scale / oldScale;
        mSuppMatrix.postScale(deltaScale, deltaScale, centerX, centerY);
        setImageMatrix(getImageViewMatrix());
        center(true, true);
    }

    protected void zoomTo(float scale) {
        zoomTo(scale, getWidth() / 2F, getHeight() / 2F);
    }

    protected void zoomIn() {
        zoomIn(SCALE_RATE);
    }

    protected void zoomOut() {
        zoomOut(SCALE_RATE);
    }

    /**
     * Scales about the view centre; no center() call follows.
     */
    protected void zoomIn(float rate) {
        if (getScale() >= mMaxZoom || mBitmapDisplayed.getBitmap() == null) {
            return;
        }
        mSuppMatrix.postScale(rate, rate, getWidth() / 2F, getHeight() / 2F);
        setImageMatrix(getImageViewMatrix());
    }

    protected void zoomOut(float rate) {
        if (mBitmapDisplayed.getBitmap() == null) {
            return;
        }
        float cx = getWidth() / 2F;
        float cy = getHeight() / 2F;
        // The step is tried on a copy first. If it would drop below 1, the user matrix is set to
        // exactly scale 1, which also drops any pan: at 1.1 with a rate of 1.25 the trial gives
        // 0.88, so it snaps to 1.
        Matrix tmp = new Matrix(mSuppMatrix);
        tmp.postScale(1F / rate, 1F / rate, cx, cy);
        if (getScale(tmp) < 1F) {
            mSuppMatrix.setScale(1F, 1F, cx, cy);
        } else {
            mSuppMatrix.postScale(1F / rate, 1F / rate, cx, cy);
        }
        setImageMatrix(getImageViewMatrix());
        center(true, true);
    }

    /**
     * Changes only the matrix; the view is not updated until setImageMatrix is called, as panBy
     * and center do.
     */
    protected void postTranslate(float dx, float dy) {
        mSuppMatrix.postTranslate(dx, dy);
    }

    /**
     * Moves the image by the given pixels without limiting it to the view edges.
     */
    protected void panBy(float dx, float dy) {
        postTranslate(dx, dy);
        setImageMatrix(getImageViewMatrix());
    }
}
