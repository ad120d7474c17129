/*
 * Declares one method that receives a view and an integer index, and returns nothing.
 */
package com.zoho.notebook.widgets.coverflowview.interfaces;

import android.view.View;

public interface IViewObserver {
    void onViewRemovedFromParent(View view, int index);
}
