/*
 * Asks the host to show progress, export as znote or PDF, print, or save offline.
 */
package com.zoho.notebook.interfaces;

public interface BaseFunctionalListener {
    void onShowProgress();

    void onHideProgress();

    void onExportAsZnote(boolean isExported);

    void onExportAsPdf();

    void onPrint();

    void saveOffline();
}
