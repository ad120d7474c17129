package com.zoho.livechat.android.ui.listener;

/**
 * Hears a zoomable image in a pager: paging stops while the image is zoomed in and its pan is
 * not at an edge, and starts again otherwise; each scale step is told too.
 */
public interface PreviewImageListener {
    void onPagingDisable();

    void onPagingEnable();

    void onScale();
}
