/*
 * Reports single and double taps on an item, together with its view.
 */
package com.zoho.notebook.interfaces;

import android.view.View;

public interface ItemSelectListener {
    void onItemSelected(Object item, View view);

    void onDoubleClickSelectedItem(Object item, View view);
}
