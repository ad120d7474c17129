/*
 * Lets a floating action button be dragged inside its parent while still responding to taps. The
 * button registers itself as its own touch listener. ACTION_DOWN records the raw touch point and
 * the offset to the view's corner. ACTION_MOVE moves the view by that offset, clamped to the
 * parent's size minus the margins. ACTION_UP treats the gesture as a click or a drag based on the
 * total travel.
 */
package com.zoho.whiteboardeditor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class MovableFloatingActionButton extends FloatingActionButton implements View.OnTouchListener {
   /**
    * dX and dY hold the view position minus the raw touch position at press time, so adding them
    * to later raw coordinates keeps the grab point under the finger.
    */
   private float dX;
   private float dY;
   private float downRawX;
   private float downRawY;

   /**
    * Pixel threshold, checked on each axis, that separates a tap from a drag.
    */
   private static final float CLICK_DRAG_TOLERANCE = 10f;

   public MovableFloatingActionButton(Context context) {
      super(context, null);
      init();
   }

   public MovableFloatingActionButton(Context context, AttributeSet attrs) {
      super(context, attrs);
      init();
   }

   public MovableFloatingActionButton(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      init();
   }

   private void init() {
      this.setOnTouchListener(this);
   }

   @Override
   public boolean onTouch(View view, MotionEvent event) {

      ViewGroup.MarginLayoutParams viewLayout = (ViewGroup.MarginLayoutParams) view.getLayoutParams();

      final int ACTION_UP = 1;
      final int ACTION_DOWN = 0;
      final int ACTION_MOVE = 2;
      int action = event.getAction();
      switch (action) {
         case ACTION_DOWN:
            downRawX = event.getRawX();
            downRawY = event.getRawY();

            dX = view.getX() - downRawX;
            dY = view.getY() - downRawY;

            return true;

         case ACTION_MOVE:

            int viewWidth = view.getWidth();
            int viewHeight = view.getHeight();

            View viewParent = (View) view.getParent();
            int parentWidth = viewParent.getWidth();
            int parentHeight = viewParent.getHeight();

            // Example: a view at x=100 pressed at rawX=130 gives dX=-30, so moving to rawX=200
            // gives newX=170 before clamping.
            float newX = event.getRawX() + dX;
            newX = Math.max(viewLayout.leftMargin, newX); // Don't allow the FAB past the left hand side of the parent
            newX = Math.min((parentWidth - viewWidth - viewLayout.rightMargin), newX); // Don't allow the FAB past the right hand side of the parent

            float newY = event.getRawY() + dY;
            newY = Math.max(viewLayout.topMargin, newY); // Don't allow the FAB past the top of the parent
            newY = Math.min((parentHeight - viewHeight - viewLayout.bottomMargin), newY); // Don't allow the FAB past the bottom of the parent

            // A zero-duration animation applies the position at once through the view's x and y
            // properties, without changing its layout params.
            view.animate()
                    .x(newX)
                    .y(newY)
                    .setDuration(0)
                    .start();

            return true;

         case ACTION_UP:
            float upRawX = event.getRawX();
            float upRawY = event.getRawY();

            float upDX = upRawX - downRawX;
            float upDY = upRawY - downRawY;

            // Only the distance between the down and up points counts, so a finger that wanders
            // off and returns within 10 px on both axes still clicks.
            if (Math.abs(upDX) < CLICK_DRAG_TOLERANCE && Math.abs(upDY) < CLICK_DRAG_TOLERANCE) { // A click
               return performClick();
            } else { // A drag
               return true;
            }

         default:
            return super.onTouchEvent(event);
      }
   }
}
