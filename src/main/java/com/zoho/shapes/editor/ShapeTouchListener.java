/*
 * Turns raw touch events on a shape view into ViewEventType events for a perceiver
 * ShapeEventListener. onTouch declines a down that falls outside the shape path and, for table
 * frames, finds the cell under the finger. It then passes each event first to a GestureDetector
 * for taps, double taps and long press, and afterwards to handleAction for drag, two-finger
 * rotate, zoom begin and end, up and cancel. Both paths share mutable gesture state, which
 * GestureListener.onDown resets at the start of every gesture.
 */
package com.zoho.shapes.editor;

import android.graphics.PointF;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.zoho.shapes.ShapeNodeTypeProtos;
import com.zoho.shapes.view.BaseShapeView;
import com.zoho.shapes.view.TableView;

public class ShapeTouchListener implements View.OnTouchListener {
    public enum PlaceHolderType {
        IMAGE, CHART, TABLE, MEDIA
    }

    /**
     * Stays true until the finger moves more than mTouchSlop from the gesture start on either
     * axis; taps and long press fire only while it is true, and a second finger sets it back to
     * true.
     */
    private boolean isSloppyTouch = true;
    private GestureDetector mGestureDetector;
    private com.zoho.shapes.editor.perceiver.ShapeEventListener shapeEventListener;
    private String baseParentShapeId;
    private BaseShapeView baseShapeView;
    /**
     * The table cell under the touch; it is cleared on every event and set only for TableView
     * frames, and when it is set, taps are sent as table events naming the cell.
     */
    private BaseShapeView childShapeView = null;
    private final int mTouchSlop;
    /**
     * Raw position of the previous event, rewritten after each onTouch, so each Move carries the
     * delta since the last event rather than since the gesture began.
     */
    private float initX;
    private float initY;
    private float startX;
    private float startY;
    private int actionType = NONE;
    /**
     * Shape rotation in degrees, captured when a second finger goes down; getRawPoint adds it to
     * pointer angles.
     */
    private int viewRotation;
    /**
     * The last two-finger angle, shifted into 0..360 when it is not positive; rotation deltas are
     * measured from it.
     */
    private int refRotation;

    private boolean longPressConfirmed = false;

    private static final int DRAG = 0;
    private static final int ROTATE = 1;
    private static final int NONE = 2;
    private static final int ZOOM = 3;
    private boolean isPointerDown;
    private final String currentSlideID;

    public ShapeTouchListener(BaseShapeView baseShapeView, String parentShapeId, com.zoho.shapes.editor.perceiver.ShapeEventListener shapeEventListener, String slideId) {
        this.currentSlideID = slideId;
        this.shapeEventListener = shapeEventListener;
        this.baseParentShapeId = parentShapeId;
        this.baseShapeView = baseShapeView;
        mGestureDetector = new GestureDetector(baseShapeView.getContext(), new GestureListener());
        mTouchSlop = ViewConfiguration.get(baseShapeView.getContext()).getScaledTouchSlop();
    }

    /**
     * Converts a view-local pointer position to screen coordinates: it takes the point's distance
     * and angle from the view origin, adds viewRotation to the angle, then adds the view's screen
     * location. Example: local (10, 0) with viewRotation 90 gives radius 10 at 90 degrees, which
     * is (0, 10) plus the location.
     */
    private PointF getRawPoint(MotionEvent event, int pointerIndex, View view) {
        int[] location = new int[2];

        location[0] = 0;
        location[1] = 0;

        view.getLocationOnScreen(location);

        float dx = event.getX(pointerIndex);
        float dy = event.getY(pointerIndex);
        double angleInDegree = Math.toDegrees(Math.atan2(dy, dx)) + viewRotation;
        double radiant = Math.toRadians(angleInDegree);
        double r = PointF.length(dx, dy);

        float x = (float) (r * Math.cos(radiant)) + location[0];
        float y = (float) (r * Math.sin(radiant)) + location[1];


        return new PointF(x, y);
    }

    /**
     * Angle in whole degrees, from -180 to 180, of the line from the second pointer to the first,
     * or 0 with one pointer. Example: first (100, 100) and second (0, 0) give atan2(100, 100),
     * which is 45.
     */
    private int getRotation(MotionEvent event, View view) {
        int rotation = 0;
        if (event.getPointerCount() > 1) {
            PointF firstPoint = getRawPoint(event, 0, view);
            PointF secondPoint = getRawPoint(event, 1, view);
            double slope = difference(firstPoint.x, secondPoint.x);
            double arcTan = Math.atan2(difference(firstPoint.y, secondPoint.y), slope);
            rotation = (int) Math.round(Math.toDegrees(arcTan));
        }
        return rotation;
    }

    private double difference(double currentState, double previousState) {
        return currentState - previousState;
    }

    /**
     * Reads pointer index 1, so a second finger must be down; the shape's rotated left and top are
     * added to give the position sent with Rotate.
     */
    private PointF getRotationValueRenderPoint(MotionEvent event) {
        PointF point1 = new PointF(event.getX(1), event.getY(1));
        point1.x += baseShapeView.getRotatedLeft();
        point1.y += baseShapeView.getRotatedTop();
        return point1;
    }

    private void handleAction(MotionEvent event, View view) {
        BaseShapeView shapeView = (BaseShapeView) view;
        String shapeId = shapeView.getShapeId();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                shapeEventListener.onEventTriggered(new ViewEventType.Shape.Up(shapeId, baseParentShapeId, currentSlideID));
                actionType = NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                float transX = event.getRawX() - initX;
                float transY = event.getRawY() - initY;
                // Leaving the slop radius clears the sloppy flag. A drag starts only from NONE
                // with no second finger, and a second finger moves actionType away from NONE, so a
                // two-finger gesture cannot become a drag before the next down.
                if (Math.abs(event.getRawX() - startX) > mTouchSlop || Math.abs(event.getRawY() - startY) > mTouchSlop) {
                    isSloppyTouch = false;
                    if (actionType == NONE && !isPointerDown) {
                        actionType = DRAG;
                    }
                }
                if (actionType == DRAG && !isSloppyTouch) {
                    shapeEventListener.onEventTriggered(new ViewEventType.Shape.Move(transX, transY, shapeId, baseParentShapeId, currentSlideID));
                } else if (isPointerDown && !isSloppyTouch) {
                    int firstFingerRotation = getRotation(event, view);
                    int currentRotation = getRotation(event, view);
                    if (firstFingerRotation <= 0)
                        currentRotation = 360 + currentRotation;
                    // Rotation starts once the angle is more than 20 degrees from the reference.
                    // The reference then moves, so that event sends a delta of 0 and later events
                    // send per-event deltas. A jump such as 360 to 1, when the angle crosses zero,
                    // resets the reference the same way.
                    if ((Math.abs(currentRotation - refRotation) > 20)) {
                        actionType = ROTATE;
                        refRotation = currentRotation;
                    }
                    if (actionType == ROTATE) {
                        shapeEventListener.onEventTriggered(new ViewEventType.Shape.Rotate(currentRotation - refRotation, getRotationValueRenderPoint(event), shapeId, baseParentShapeId, currentSlideID));
                        refRotation = currentRotation;
                    }
                }
                break;
            // A second finger turns NONE or DRAG into ZOOM; the slop flag is reset so rotation
            // needs fresh movement, and the current angle becomes the reference.
            case MotionEvent.ACTION_POINTER_DOWN:
                if (actionType == NONE || actionType == DRAG) {
                    actionType = ZOOM;
                    shapeEventListener.onEventTriggered(new ViewEventType.Shape.ZoomBegin(shapeId, baseParentShapeId, currentSlideID));
                }
                isPointerDown = true;
                isSloppyTouch = true;
                viewRotation = shapeView.getRotationValue();
                int firstFingerRotation = getRotation(event, view);
                int currentRotation = getRotation(event, view);
                if (firstFingerRotation <= 0)
                    currentRotation = 360 + currentRotation;
                refRotation = currentRotation;
                break;
            // actionType keeps ZOOM or ROTATE here, so the remaining finger cannot start a drag.
            case MotionEvent.ACTION_POINTER_UP:
                shapeEventListener.onEventTriggered(new ViewEventType.Shape.ZoomEnd(shapeId, currentSlideID));
                isPointerDown = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                shapeEventListener.onEventTriggered(new ViewEventType.Shape.Cancel(shapeId, baseParentShapeId, currentSlideID));
                actionType = NONE;
                break;
        }

    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        Log.d("touchdebug", "parentShapeId: " + baseParentShapeId + ", shapeId: " + baseShapeView.getShapeId());
        if (view instanceof BaseShapeView) {
            childShapeView = null;
            // A down outside the shape's path is declined, so later events are not handled for
            // touches that miss the drawn shape.
            if (event.getAction() == MotionEvent.ACTION_DOWN && !(((BaseShapeView) view).isTouchOnShapePath(event.getX(), event.getY()))) {
                return false;
            }
            BaseShapeView baseShapeView = ((BaseShapeView) view);
            // Only TableView frames are hit-tested. The loop skips child 0, checks the other
            // children that are not INVISIBLE against the touch point in the frame's coordinates,
            // and keeps the first match, which must be a BaseShapeView for the cast.
            if (baseShapeView.getShapeType() == ShapeNodeTypeProtos.ShapeNodeType.GRAPHICFRAME) {
                if (view instanceof TableView) {
                    int childCount = baseShapeView.getChildCount();
                    for (int i = 1; i < childCount; i++) {
                        View child = baseShapeView.getChildAt(i);
                        if (child.getVisibility() != View.INVISIBLE) {
                            if ((event.getX() >= child.getX())
                                    && (event.getX() <= child.getX() + child.getWidth())
                                    && (event.getY() >= child.getY())
                                    && (event.getY() <= child.getY() + child.getHeight())
                            ) {
                                childShapeView = (BaseShapeView) child;
                                break;
                            }
                        }
                    }
                }
            }
            // The detector runs first so onDown resets state before handleAction, and initX and
            // initY are updated last so the next move measures from this event.
            mGestureDetector.onTouchEvent(event);
            handleAction(event, view);
            initX = event.getRawX();
            initY = event.getRawY();
        }
        return true;
    }

    /**
     * Unlike the gesture events, this one carries no parent shape ID or slide ID.
     */
    public void sendPlaceHolderClickEvent(PlaceHolderType placeHolderType, String shapeId) {
        shapeEventListener.onEventTriggered(new ViewEventType.ImagePlaceHolder.SingleTapConfirmed(placeHolderType, shapeId));
    }

    public class GestureListener extends GestureDetector.SimpleOnGestureListener {

        private GestureListener() {
        }

        /**
         * Resets all shared gesture state at each new gesture and returns true so the detector
         * keeps tracking it.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            longPressConfirmed = false;
            isPointerDown = false;
            actionType = NONE;
            isSloppyTouch = true;
            initX = e.getRawX();
            initY = e.getRawY();
            startX = e.getRawX();
            startY = e.getRawY();
            shapeEventListener.onEventTriggered(new ViewEventType.Shape.Down(baseShapeView.getShapeId(), baseParentShapeId, currentSlideID));
            return true;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            // Reports only the up of the second tap, and not after a long press or when that tap
            // became a drag.
            if (!longPressConfirmed) {
                if (e.getAction() == MotionEvent.ACTION_UP && actionType != DRAG) {
                    if (childShapeView == null) {
                        shapeEventListener.onEventTriggered(new ViewEventType.Shape.DoubleTapConfirmed(e.getRawX(), e.getRawY(), baseShapeView.getShapeId(), baseParentShapeId, currentSlideID));
                    } else
                        shapeEventListener.onEventTriggered(new ViewEventType.Table.DoubleTapConfirmed(e.getRawX(), e.getRawY(), baseShapeView.getShapeId(), childShapeView.getShapeId(), currentSlideID));
                    return true;
                }
            }
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // Counts only a press that stayed inside the slop; setting DRAG makes later movement
            // past the slop drag at once, and the flag stops the next double tap from being
            // reported.
            if (isSloppyTouch) {
                super.onLongPress(e);
                shapeEventListener.onEventTriggered(new ViewEventType.Shape.LongPressDown(baseShapeView.getShapeId(), baseParentShapeId, currentSlideID));
                actionType = DRAG;
                longPressConfirmed = true;
            }
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Sent only after the detector rules out a double tap.
            if (childShapeView == null) {
                shapeEventListener.onEventTriggered(new ViewEventType.Shape.SingleTapConfirmed(baseShapeView.getShapeId(), baseParentShapeId, currentSlideID));
            } else
                shapeEventListener.onEventTriggered(new ViewEventType.Table.SingleTapConfirm(baseShapeView.getShapeId(), childShapeView.getShapeId(), currentSlideID));
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Fires on the finger lift without waiting for the double-tap check, and only if the
            // finger stayed inside the slop.
            if (isSloppyTouch) {
                if (childShapeView == null) {
                    shapeEventListener.onEventTriggered(new ViewEventType.Shape.SingleTapUp(e.getRawX(), e.getRawY(), baseShapeView.getShapeId(), baseParentShapeId, currentSlideID));
                } else
                    shapeEventListener.onEventTriggered(new ViewEventType.Table.SingleTapUp(e.getRawX(), e.getRawY(), baseShapeView.getShapeId(), childShapeView.getShapeId(), currentSlideID));
                return true;
            }
            return false;
        }
    }
}
