package com.zoho.notebook.imagecard;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Listener that classifies flings by angle and passes horizontal ones of more than 100px to
 * onSwipe, which subclasses override.
 */
public class CustomGestureDetector extends GestureDetector.SimpleOnGestureListener {
    private static final int SWIPE_THRESHOLD = 100;
    private MotionEvent mLastDownEvent;

    private Direction getDirection(float x1, float y1, float x2, float y2) {
        double angle = getAngle(x1, y1, x2, y2);
        return Direction.get(angle);
    }

    enum Direction{
        up,
        down,
        left,
        right;

        /**
         * Returns a direction given an angle.
         * Directions are defined as follows:
         *
         * <pre>
         *     Up: [45, 135]
         *     Right: [0,45] and [315, 360]
         *     Down: [225, 315]
         *     Left: [135, 225]
         * </pre>
         *
         * @param angle an angle from 0 to 360 - e
         * @return the direction of an angle
         */
        public static Direction get(double angle) {
            // Ranges are half-open [init, end), so exactly 45 counts as up and exactly 135 as
            // left.
            if (inRange(angle, 45, 135)) {
                return Direction.up;
            }
            else if (inRange(angle, 0,45) || inRange(angle, 315, 360)) {
                return Direction.right;
            }
            else if (inRange(angle, 225, 315)) {
                return Direction.down;
            }
            else {
                // Left is the fallback for any angle not matched above, including values outside 0
                // to 360.
                return Direction.left;
            }

        }

        /**
         * @param angle an angle
         * @param init the initial bound
         * @param end the final bound
         * @return returns true if the given angle is in the interval, false otherwise.
         */
        private static boolean inRange(double angle, float init, float end) {
            return (angle >= init) && (angle < end);
        }
    };

    private double getAngle(float x1, float y1, float x2, float y2) {

        // y1-y2 flips screen y so that up is positive; adding PI here and 180 below makes a full
        // 360, so the %360 result matches plain atan2 mapped to 0 to 360. A move right gives 0 and
        // a move up gives 90.
        double rad = Math.atan2(y1-y2,x2 - x1) + Math.PI;
        return (rad*180/Math.PI + 180)%360;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Kept because onFling can receive a null down event.
        mLastDownEvent = e;
        return true; // Consume the event
    }

    @Override
    public boolean onFling(MotionEvent downEvent, MotionEvent upEvent, float velocityX, float velocityY) {
        if (downEvent == null) {
            downEvent = mLastDownEvent;
        }

        float start_x = downEvent.getX();
        float end_x = upEvent.getX();
        float start_y = downEvent.getY();
        float end_y = upEvent.getY();
        // Only horizontal distance is checked, so a long diagonal fling can still be reported as
        // up or down.
        float value_x = Math.abs(end_x - start_x);

        boolean isSwipe = false;
        Direction direction = getDirection(start_x, start_y, end_x, end_y);

        if (value_x > SWIPE_THRESHOLD) {
            isSwipe = onSwipe(direction);
        }
        return isSwipe;
    }

    public boolean onSwipe(Direction direction) {
        return false;
    }
}
