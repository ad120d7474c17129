/*
 * Reports the chosen bottom menu item and whether its items were reordered.
 */
package com.zoho.notebook.interfaces;

public interface BottomMenuListener {
    void onItemSelected(Object noteTemplate);

    void onReordered(boolean isReordered);
}
