package com.zoho.notebook.activities;

/**
 * The note group screen's PDF export (NoteCardActivityExtension's onPdfExport): its listener
 * hears where the group's document was saved.
 */
public final class ExportWebView {

    private ExportWebView() {
    }

    public interface ExportWebViewListener {
        /** The group's PDF was written to {@code path}; {@code groupId} is the exported group. */
        void onPdfDocSaved(String path, long groupId);
    }
}
