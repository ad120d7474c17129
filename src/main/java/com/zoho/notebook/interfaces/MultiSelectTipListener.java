/*
 * Callback asking the listener to show the multi-select tip.
 */
package com.zoho.notebook.interfaces;

public interface MultiSelectTipListener {
    void onShowMultiSelectTip();
}
