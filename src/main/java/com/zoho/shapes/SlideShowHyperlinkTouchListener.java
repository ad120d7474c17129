/*
 * Turns raw touches on one shape or picture view into shape click callbacks. onTouch feeds each
 * event to a GestureDetector whose listener claims every down, so the later gestures arrive. A
 * single tap reports the view's click hyperlink when one is set and its type is not NONE,
 * otherwise a plain tap. Long presses and flings are passed on as they are.
 */
package com.zoho.shapes;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.zoho.shapes.view.BaseShapeView;
import com.zoho.shapes.view.PictureView;
import com.zoho.shapes.view.ShapeView;

/**
 * This class handles the click event given by the user on shapes based on specific motion
 */

class SlideShowHyperlinkTouchListener implements View.OnTouchListener {
    private final GestureDetector mGestureDetector;
    private final ShapeClickEvent shapeClickEvent;
    private final BaseShapeView baseShapeView;

    public SlideShowHyperlinkTouchListener(ShapeClickEvent _shapeClickEvent, BaseShapeView _baseShapeView) {
        shapeClickEvent = _shapeClickEvent;
        baseShapeView = _baseShapeView;
        // The listener is an inner class, so it reads the same click handler and view given here.
        mGestureDetector = new GestureDetector(baseShapeView.getContext(), new GestureListener());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // For a down event this returns what onDown returns, which decides whether the view keeps
        // getting the gesture.
        return mGestureDetector.onTouchEvent(event);
    }

    public class GestureListener extends GestureDetector.SimpleOnGestureListener {

        private GestureListener() {
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true claims the down event; if it returned false, the rest of the gesture
            // would not reach the detector, and taps, long presses and flings would never fire.
            return true;
        }


        /**
         * Function for getting hyperlink for both shape and picture
         *
         * @return HyperLink
         */
        private HyperLinkProtos.HyperLink getHlink(BaseShapeView baseShapeView) {
            // Only PictureView and ShapeView are checked; any other view yields null, so its taps
            // count as plain taps.
            if (baseShapeView instanceof PictureView) {
                PictureView pictureView = (PictureView) baseShapeView;
                if (pictureView.getPicture().hasNvOProps()
                        && pictureView.getPicture().getNvOProps().hasNvDProps()) {
                    NonVisualDrawingPropsProtos.NonVisualDrawingProps nvDProps = pictureView.getPicture().getNvOProps().getNvDProps();
                    // A click link whose type is NONE is treated as no link at all.
                    if (nvDProps.hasClick() && nvDProps.getClick().getType() != HyperLinkProtos.HyperLink.LinkType.NONE) {
                        return nvDProps.getClick();
                    }
                }
            } else if (baseShapeView instanceof ShapeView) {
                ShapeView shapeView = (ShapeView) baseShapeView;
                if (shapeView.getShape().hasNvOProps()
                        && shapeView.getShape().getNvOProps().hasNvDProps()) {
                    NonVisualDrawingPropsProtos.NonVisualDrawingProps nvDProps = shapeView.getShape().getNvOProps().getNvDProps();
                    if (nvDProps.hasClick() && nvDProps.getClick().getType() != HyperLinkProtos.HyperLink.LinkType.NONE) {
                        return nvDProps.getClick();
                    }
                }
            }
            return null;
        }


        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            HyperLinkProtos.HyperLink hyperLink = getHlink(baseShapeView);
            if (hyperLink != null) {
                shapeClickEvent.onHyperLinkClicked(hyperLink);
            } else {
                shapeClickEvent.handleOnSingleTapUp();
            }

            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            shapeClickEvent.handleOnLongPressEvent();
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            // Only the start and end events are passed on; the fling velocities are dropped.
            shapeClickEvent.handleOnFlingEvent(e1, e2);
            return false;
        }

    }
}
