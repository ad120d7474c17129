/*
 * Declares one hook that receives a position, a view and an item, and returns a boolean.
 */
package com.zoho.notebook.widgets.coverflowview.interfaces;

import android.view.View;

public interface IRemovableItemsAdapterComponent {
    boolean onItemRemove(int pos, View view, Object item);
}
