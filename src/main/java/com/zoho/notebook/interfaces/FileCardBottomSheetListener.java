/*
 * Callback for two bottom sheet choices: scanning a document or browsing.
 */
package com.zoho.notebook.interfaces;

public interface FileCardBottomSheetListener {
    void onScanDocument();
    void onBrowse();
}
