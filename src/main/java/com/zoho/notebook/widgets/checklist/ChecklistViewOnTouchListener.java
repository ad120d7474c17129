/*
 * Starts a drag of the touched view's parent as soon as a finger goes down. The parent is both the
 * shadow source and the local state; all other actions are left unconsumed.
 */
package com.zoho.notebook.widgets.checklist;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class ChecklistViewOnTouchListener implements View.OnTouchListener {

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			return actionDown(v);
		default:
			return false;
		}
	}

	private boolean actionDown(View v) {
		// The parent must be a View, or this cast throws.
		View gridView = (View) v.getParent();
		gridView.startDrag(null, new ChecklistViewDragShadowBuilder(gridView),
				gridView, 0);
		// Returning true consumes the down event, so later events of the gesture reach this
		// listener.
		return true;
	}
	
}
