package com.zoho.shapes.view.delegate;

import android.graphics.PointF;
import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;

import com.zoho.shapes.util.MathUtil;

import java.util.List;

/*
 * Forwards touches that start inside the bounds to the delegate views, offsetting them to compensate for rotation.
 */

public class ShowTouchDelegate extends TouchDelegate {
    /**
     * Set once a down or pointer-down lands inside mBounds; later moves and ups follow it even
     * outside the bounds, until a cancel or a down outside the bounds clears it.
     */
    private boolean mDelegateTargeted;
    private float rotation;
    private List<View> delegateViewList;
    private Rect viewBounds = new Rect();
    /**
     * Held by reference, so changes the caller makes to this Rect change the hit test.
     */
    private Rect mBounds;
    private float unRotatedWidth;
    private float unRotatedHeight;

    /**
     * @param bounds             bounds in which touches are forwarded
     * @param delegationViewList views that receive the forwarded touches; the first one defines the hit rect
     * @param rotation           rotation of the delegate views in degrees
     * @param unRotatedWidth     width of the view before rotation
     * @param unRotatedHeight    height of the view before rotation
     * */

    public ShowTouchDelegate(Rect bounds, List<View> delegationViewList, float rotation, float unRotatedWidth, float unRotatedHeight) {
        // The base class gets an empty rect; hit testing uses mBounds in onTouchEvent instead.
        super(new Rect(), delegationViewList.get(0));
        this.delegateViewList = delegationViewList;
        this.rotation = rotation;
        this.unRotatedWidth = unRotatedWidth;
        this.unRotatedHeight = unRotatedHeight;
        mBounds = bounds;
        // Captured once at construction; if the view later moves or resizes, offsets use the stale
        // rect.
        delegationViewList.get(0).getHitRect(viewBounds);
    }

    /**
     * Returns how far to shift a point already relative to the view's hit rect, so that it lands
     * in the view's unrotated frame.
     */
    private PointF getRotationOffset(float x, float y) {
        Log.d("touch_trace_", "x: " + x);
        Log.d("touch_trace_", "y: " + y);
        // Absolute values keep each quadrant formula non-negative; the quadrant branch below
        // supplies the signs.
        float cos = (float) Math.abs(Math.cos(Math.toRadians(rotation)));
        float sin = (float) Math.abs(Math.sin(Math.toRadians(rotation)));
        PointF unRotatedViewOrigin = new PointF();
        PointF touchPointInView = new PointF(x, y);
        // Rotation is expected in [0, 360); negative values or values of 360 and above fall into
        // the last branch.
        if (rotation >= 0 && rotation < 90) {
            // Example: a 100x50 view at 30 degrees gives sin 0.5, so the unrotated origin sits 25
            // px in from the left edge.
            unRotatedViewOrigin.x = unRotatedHeight * (sin);
            unRotatedViewOrigin.y = 0;
        } else if (rotation >= 90 && rotation < 180) {
            unRotatedViewOrigin.x = unRotatedHeight * (sin) + unRotatedWidth * cos;
            unRotatedViewOrigin.y = unRotatedHeight * cos;
        } else if (rotation >= 180 && rotation < 270) {
            unRotatedViewOrigin.x = unRotatedWidth * cos;
            unRotatedViewOrigin.y = unRotatedHeight * cos + unRotatedWidth * sin;
        } else {
            unRotatedViewOrigin.x = 0;
            unRotatedViewOrigin.y = unRotatedWidth * sin;
        }

        // Casting to int drops fractional degrees before rotating about the hit rect's centre.
        PointF unRotatedToUnRotatedView = MathUtil.getRotatedValue((int) -rotation, unRotatedViewOrigin.x, unRotatedViewOrigin.y, viewBounds.width() / 2f, viewBounds.height() / 2f);
        PointF touchToUnRotatedView = MathUtil.getRotatedValue((int) -rotation, touchPointInView.x, touchPointInView.y, viewBounds.width() / 2f, viewBounds.height() / 2f);

        // Subtracts x and y so the result is a delta for offsetLocation, not an absolute point.
        return new PointF(touchToUnRotatedView.x - unRotatedToUnRotatedView.x - x, touchToUnRotatedView.y - unRotatedToUnRotatedView.y - y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        Log.d("touch_trace_", "eventX : " + x + ", eventY : " + y);
        boolean sendToDelegate = false;
        boolean handled = false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                // Up is forwarded but does not clear mDelegateTargeted; only a cancel or the next
                // down outside the bounds resets it.
                sendToDelegate = mDelegateTargeted;
                break;
            case MotionEvent.ACTION_DOWN:
                if (!mBounds.contains(x, y)) {
                    // Clears mDelegateTargeted so a stale true from an earlier gesture does not
                    // route later moves.
                    mDelegateTargeted = false;
                    break;
                }
                sendToDelegate = true;
                mDelegateTargeted = true;
                break;

            case MotionEvent.ACTION_POINTER_UP:
                sendToDelegate = mDelegateTargeted;
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                // Uses the pointer index from the action.
                int pointerX = (int) event.getX(event.getActionIndex());
                int pointerY = (int) event.getY(event.getActionIndex());
                if (mBounds.contains(pointerX, pointerY)) {
                    sendToDelegate = true;
                    mDelegateTargeted = true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                sendToDelegate = mDelegateTargeted;
                mDelegateTargeted = false;
                break;
        }
        if (sendToDelegate) {
            // The copy keeps the caller's event unmodified for the next delegate in the chain; it
            // is recycled after dispatch.
            final MotionEvent eventCopy = MotionEvent.obtain(event);
            Log.d("touch_trace_", "viewBounds: " + viewBounds);
            // Passes raw float coordinates, not the truncated ints used for the bounds test.
            PointF rotationOffset = getRotationOffset(event.getX() - viewBounds.left, event.getY() - viewBounds.top);
            Log.d("touch_trace_", "rotationOffSet: " + rotationOffset);
            eventCopy.offsetLocation(rotationOffset.x - viewBounds.left, rotationOffset.y - viewBounds.top);
            for (View view : delegateViewList) {
                // The first view that handles the event stops the loop; later views never see it.
                handled = view.dispatchTouchEvent(eventCopy);
                if (handled)
                    break;
            }
            eventCopy.recycle();

        }
        return handled;
    }
}
