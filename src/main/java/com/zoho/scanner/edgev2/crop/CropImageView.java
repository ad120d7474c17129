/*
 * Displays an image and lets the user drag a single HighlightView over it, mapping each touch from
 * screen coordinates into image coordinates through the inverse of the image view matrix before
 * passing it to the highlight. A touch-down asks the highlight which part was hit and picks Move
 * or Grow mode. Later move events pass the change since the previous event and pan the view so the
 * dragged shape stays on screen. The highlight's own matrix is kept in step with the image matrix
 * after layout, translation and every zoom, so its outline follows the image. A status value, set
 * by the add overloads or setmRotateStatus, decides whether onDraw asks the CanvasListener to
 * clear, draws the highlight, or draws only the image.
 */
package com.zoho.scanner.edgev2.crop;

import com.zoho.scanner.cropview.crop.ImageViewTouchBase;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

public abstract class CropImageView extends ImageViewTouchBase {
    /**
     * The single shape being edited; touch handling is skipped while it is null, but postTranslate
     * and the zoom overrides dereference it directly, so add must run before they are called.
     */
    HighlightView mHighlightView;

    /**
     * Non-null only between a touch-down that hit the shape and the matching up or cancel; move
     * events are ignored while it is null.
     */
    HighlightView mMotionHighlightView = null;

    private boolean zooming = false;


    /**
     * Hit code returned by getHit on touch-down, replayed to handleMotion on every move of the
     * same gesture.
     */
    int mMotionEdge;

    int iteration = 0;

    /**
     * Selects what onDraw paints over the image: clearPoint calls the listener, placeNewPoint
     * draws the highlight, and any other value, such as doNothing, adds nothing.
     */
    private int mRotateStatus = doNothing;

    private CanvasListener canvasListener;
    Paint clearPaint;

    /**
     * Passed to HighlightView.draw on each draw; set false on down and move, true on up and
     * cancel.
     */
    private boolean isFingerUp = true;

    private PointF zoomPos;

    public static int clearPoint = 1;
    public static int placeNewPoint = 2;
    public static int doNothing = 3;
    /**
     * Last touch position in image coordinates, so each move event sends only the change since the
     * previous event.
     */
    float mLastX, mLastY;


    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setSpace();
    }

    /**
     * Switches to placeNewPoint so onDraw paints hv, then calls the base class center(true, true).
     */
    public void add(HighlightView hv) {
        mRotateStatus = placeNewPoint;
        mHighlightView = hv;
        center(true, true);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSpace();
    }


    /**
     * Unlike the one-argument add, this selects clearPoint, so each onDraw calls canvasListener
     * instead of drawing hv, and it does not call center.
     */
    public void add(HighlightView hv, CanvasListener canvasListener) {
        mRotateStatus = clearPoint;
        this.canvasListener = canvasListener;
        mHighlightView = hv;
    }

    // Pan the displayed image to make sure the cropping rectangle is visible.
    private void ensureVisible(HighlightView hv) {
        // The view bounds mLeft..mBottom are compared with the shape's drawn rectangle; a positive
        // first delta means it sticks out on the left or top, a negative second delta on the right
        // or bottom, and the left or top delta wins when both apply. Example: mLeft 0 and r.left
        // -30 give panDeltaX 30; with the left inside, mRight 500 and r.right 520 give -20.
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

    /*
     * Given the point on the screen, this converts it back to the corresponding point on image.
     */
    private float[] mapPointToImageSpace(float x, float y) {
        Matrix imageViewMatrix = getImageViewMatrix();

        Matrix tempMatrix = new Matrix();
        // If the matrix cannot be inverted, invert returns false and leaves tempMatrix as
        // identity, so the screen point comes back unchanged.
        imageViewMatrix.invert(tempMatrix);

        float[] mappedPoints1 = new float[]{
                x,
                y
        };
        tempMatrix.mapPoints(mappedPoints1);
        return mappedPoints1;
    }

    private void setSpace() {
        new PointF(0, 0);
        clearPaint = new Paint();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With clearPoint the listener is called on every draw, so canvasListener must be non-null
        // whenever this status is set.
        if (mRotateStatus == clearPoint) {
            canvasListener.clearCanvasCallback();
        } else {
            if (mRotateStatus == placeNewPoint) {
                // Layout editors render the image without the highlight.
                if (isInEditMode()) {
                    return;
                }

                if (mHighlightView != null) {

                    mHighlightView.draw(canvas, isFingerUp);
                }

            }
        }

    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mHighlightView != null && mBitmapDisplayed.getBitmap() != null) {
            // Re-copies the image matrix after layout so the highlight is drawn with the same
            // transform as the bitmap.
            mHighlightView.mMatrix.set(getImageMatrix());
        }

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {


        if (mHighlightView != null) {

            // Returning false here leaves the event to other handlers; every other path returns
            // true and consumes the gesture.
            if (mHighlightView.isDisableTouch()) {
                return false;
            }

            // Hit tests and deltas work in image coordinates, so the shape's coordinates stay in
            // bitmap units whatever the zoom.
            float[] mappedPoints = mapPointToImageSpace(event.getX(), event.getY());

            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:
                    isFingerUp = false;
                    int edge = mHighlightView.getHit(mappedPoints[0], mappedPoints[1], getScale());
                    // 0 means nothing was hit, 32 means the inside of the shape (move)
                    if (edge != 0) {

                        mMotionEdge = edge;
                        mMotionHighlightView = mHighlightView;

                        mLastX = mappedPoints[0];
                        mLastY = mappedPoints[1];

                        // Every nonzero code other than 32, corner codes included, selects Grow.
                        mMotionHighlightView.setMode((edge == 32) ? HighlightView.ModifyMode.Move : HighlightView.ModifyMode.Grow

                        );

                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    isFingerUp = true;
                    if (mMotionHighlightView != null) {
                        mMotionHighlightView.setMode(HighlightView.ModifyMode.None);
                    }
                    mMotionHighlightView = null;
                    break;

                case MotionEvent.ACTION_MOVE:
                    isFingerUp = false;
                    if (mMotionHighlightView != null) {
                        // handleMotion gets the edge code fixed at touch-down, so the gesture
                        // keeps resizing the same edge or corner even if the finger passes over
                        // another.
                        mMotionHighlightView.handleMotion(mMotionEdge, mappedPoints[0] - mLastX, mappedPoints[1] - mLastY);

                        mLastX = mappedPoints[0];
                        mLastY = mappedPoints[1];

                        // Ensure the dragged point is still visible.
                        ensureVisible(mMotionHighlightView);
                    }
                    break;

            }

            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
            }

        }

        return true;
    }

    @Override
    public void postTranslate(float deltaX, float deltaY) {
        super.postTranslate(deltaX, deltaY);
        // Applies the same translation to the highlight's matrix instead of re-copying the image
        // matrix, keeping both transforms equal.
        mHighlightView.mMatrix.postTranslate(deltaX, deltaY);
        mHighlightView.invalidate();
    }


    public void setmRotateStatus(int mRotateStatus) {
        this.mRotateStatus = mRotateStatus;
    }

    @Override
    public void zoomTo(float scale, float centerX, float centerY) {
        super.zoomTo(scale, centerX, centerY);
        // Each zoom copies the resulting image matrix into the highlight and invalidates it so the
        // outline is redrawn at the new scale.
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


    public void setCanvasListener(CanvasListener canvasListener) {
        this.canvasListener = canvasListener;
    }

    public interface CanvasListener {
        public void clearCanvasCallback();
    }
}
