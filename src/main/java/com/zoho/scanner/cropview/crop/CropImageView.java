/*
 * Shows a zoomable image with one HighlightView overlay and lets the user drag that overlay.
 * Touches are mapped from screen to image coordinates through the inverted view matrix, hit-tested
 * on ACTION_DOWN, then fed to the overlay as per-move deltas, panning when its rectangle leaves
 * the view. Every zoom, translate and layout copies or applies the image matrix to the overlay's
 * matrix so both stay aligned. One of the two add overloads must run first: it sets the overlay
 * and the mRotateStatus mode that onDraw uses to either report a clear request or draw the
 * overlay.
 */
package com.zoho.scanner.cropview.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.zoho.scanner.edgev2.crop.HighlightView;

public abstract class CropImageView extends ImageViewTouchBase {

    /**
     * Values for mRotateStatus; doNothing, the initial value, makes onDraw draw only the base
     * image.
     */
    public static int clearPoint = 1;
    public static int placeNewPoint = 2;
    public static int doNothing = 3;
    HighlightView mHighlightView;
    /**
     * Last touch point in image coordinates, so each ACTION_MOVE passes only the change since the
     * previous event.
     */
    float mLastX;
    float mLastY;
    /**
     * Hit code from ACTION_DOWN, reused for every move of the same gesture.
     */
    int mMotionEdge;
    private CanvasListener canvasListener;
    Paint clearPaint;
    private LifecycleListener lifecycleListener;

    public LifecycleListener getLifeCycleListener() {
        return lifecycleListener;
    }

    public void setCanvasListener(CanvasListener canvasListener) {
        this.canvasListener = canvasListener;
    }

    private boolean zooming = false;
    /**
     * False between ACTION_DOWN/MOVE and ACTION_UP or ACTION_CANCEL; passed to HighlightView.draw so it can draw
     * differently while a finger is down.
     */
    private boolean isFingerUp = true;

    public void setLifeCycleListener(LifecycleListener lifecycleListener) {
        this.lifecycleListener = lifecycleListener;
    }

    private PointF zoomPos;

    public interface CanvasListener {
        void clearCanvasCallback();
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setSpace();
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setSpace();
    }

    /**
     * Non-null only during a gesture whose ACTION_DOWN hit the overlay; moves of any other gesture
     * do nothing.
     */
    HighlightView mMotionHighlightView = null;
    private int mRotateStatus = doNothing;

    private void setSpace() {
        zoomPos = new PointF(0, 0);
        clearPaint = new Paint();
    }

    int iteration = 0;



    @Override
    public void onDraw(Canvas canvas) {

        // Drawing is skipped only when a lifecycle listener is set and reports the activity as not
        // alive.
        if(lifecycleListener==null || lifecycleListener.isActivityAlive()) {
            super.onDraw(canvas);
            if (mRotateStatus == clearPoint) {
                // Clearing the flag cancels the delayed invalidate posted by add(HighlightView,
                // CanvasListener); this branch needs canvasListener to be set.
                isNeedToInvalidate = false;
                canvasListener.clearCanvasCallback();

            } else if (mRotateStatus == placeNewPoint) {

                if (isInEditMode()) return;
                if (mHighlightView != null && !mHighlightView.isTrapezoidNull()) {
                    mHighlightView.draw(canvas, isFingerUp);
                }

            }
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (mHighlightView != null) {
            if (mBitmapDisplayed.getBitmap() != null) {
                mHighlightView.mMatrix.set(getImageMatrix());
            }
        }
    }

    /**
     * Pans so the overlay's rectangle returns inside the view bounds, with left and top overflow
     * taking priority. Example: mLeft 0 and r.left -30 give panDeltaX 30; with the left side
     * inside, mRight 1000 and r.right 1040 give -40.
     */
    private void ensureVisible(HighlightView hv) {
        Rect r = hv.mDrawRect;

        int panDeltaX1 = Math.max(0, mLeft - r.left);
        int panDeltaX2 = Math.min(0, mRight - r.right);

        int panDeltaY1 = Math.max(0, mTop - r.top);
        int panDeltaY2 = Math.min(0, mBottom - r.bottom);

        int panDeltaX = panDeltaX1 != 0 ? panDeltaX1 : panDeltaX2;
        int panDeltaY = panDeltaY1 != 0 ? panDeltaY1 : panDeltaY2;

        if (panDeltaX != 0 || panDeltaY != 0) {
            panBy(panDeltaX, panDeltaY);
        }
    }

    /**
     * Inverts the view matrix to map a screen point onto the bitmap; with a scale of 2, touch
     * (200,100) becomes (100,50). If the matrix cannot be inverted, inverse stays the identity and
     * the point comes back unchanged.
     */
    private float[] mapPointToImageSpace(float x, float y) {

        Matrix m = getImageViewMatrix();

        Matrix inverse = new Matrix();
        m.invert(inverse);
        float[] src = new float[]{x, y};
        inverse.mapPoints(src);
        return src;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Touches are consumed but ignored until an overlay is added; a disabled overlay returns
        // false so the event is not consumed.
        if (mHighlightView == null) {
            return true;
        }

        if (mHighlightView.isDisableTouch()) {
            return false;
        }

        float[] imagePoint = mapPointToImageSpace(event.getX(), event.getY());

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            isFingerUp = false;
            // The current zoom scale is passed along with the image point.
            int edge = mHighlightView.getHit(imagePoint[0], imagePoint[1], getScale());

            // 0 means no hit, 32 means a hit in the center (move)
            if (edge != 0) {

                mMotionEdge = edge;
                mMotionHighlightView = mHighlightView;
                mLastX = imagePoint[0];
                mLastY = imagePoint[1];

                mHighlightView.setMode(edge
                        == 32 ? HighlightView.ModifyMode.Move
                        : HighlightView.ModifyMode.Grow);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {

            isFingerUp = true;
            if (mMotionHighlightView != null) {
                mMotionHighlightView.setMode(HighlightView.ModifyMode.None);
            }
            mMotionHighlightView = null;

        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {

            isFingerUp = false;
            if (mMotionHighlightView != null) {
                // Example: last point (100,50) and current point (104,47) give handleMotion(edge,
                // 4, -3).
                mMotionHighlightView.handleMotion(mMotionEdge, imagePoint[0] - mLastX, imagePoint[1] - mLastY);

                mLastX = imagePoint[0];
                mLastY = imagePoint[1];
                ensureVisible(mMotionHighlightView);
            }
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
        }
        return true;
    }

    public void setmRotateStatus(int mRotateStatus) {
        this.mRotateStatus = mRotateStatus;
    }

    /**
     * These overrides dereference mHighlightView, so they assume add has already run.
     */
    @Override
    public void postTranslate(float dx, float dy) {
        super.postTranslate(dx, dy);
        // Applying the same shift to the overlay's matrix keeps it over the same image pixels.
        mHighlightView.mMatrix.postTranslate(dx, dy);
        mHighlightView.invalidate();

    }

    @Override
    public void zoomTo(float scale, float centerX, float centerY) {
        super.zoomTo(scale, centerX, centerY);
        // After zooming, the whole image matrix is copied rather than composed, so the overlay
        // matches exactly.
        mHighlightView.mMatrix.set(getImageMatrix());
        mHighlightView.invalidate();
    }


    @Override
    public void zoomIn() {
        super.zoomIn();
        mHighlightView.mMatrix.set(getImageMatrix());
        mHighlightView.invalidate();
    }

    @Override
    public void zoomOut() {
        super.zoomOut();
        mHighlightView.mMatrix.set(getImageMatrix());
        mHighlightView.invalidate();
    }


    /**
     * Selects overlay drawing for onDraw and recenters the image on both axes.
     */
    public void add(HighlightView overlayView) {
        mRotateStatus = CropImageView.placeNewPoint;
        mHighlightView = overlayView;
        center(true, true);
    }

    private boolean isNeedToInvalidate = false;

    /**
     * Selects clear mode, so the next onDraw calls canvasCallback. The invalidate posted 200 ms
     * later on the calling thread's looper runs only if no clear-mode draw happened before then.
     */
    public void add(HighlightView overlayView, CanvasListener canvasCallback) {

        mRotateStatus = clearPoint;
        canvasListener = canvasCallback;
        mHighlightView = overlayView;
        isNeedToInvalidate = true;
        new Handler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        if (isNeedToInvalidate) {
                            mHighlightView.invalidate();
                        }
                    }
                }, 200);
    }


}
