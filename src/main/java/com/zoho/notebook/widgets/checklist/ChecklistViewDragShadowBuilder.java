/*
 * Supplies a drag shadow as large as the whole dragged view, with the touch point fixed 10 by 20
 * pixels from its top-left corner rather than centred.
 */
package com.zoho.notebook.widgets.checklist;

import android.annotation.TargetApi;
import android.graphics.Point;
import android.os.Build;
import android.view.View;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class ChecklistViewDragShadowBuilder extends View.DragShadowBuilder {
	public ChecklistViewDragShadowBuilder(View view) {
		super(view);
	}

	@Override
	public void onProvideShadowMetrics(Point shadowSize,
			Point shadowTouchPoint) {
		shadowSize.set(getView().getWidth(), getView().getHeight());
		shadowTouchPoint.set(10, 20);
	}
}
