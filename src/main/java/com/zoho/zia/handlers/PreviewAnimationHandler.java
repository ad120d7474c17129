package com.zoho.zia.handlers;

/**
 * Callbacks from ImagePreviewHandler as the preview opens and closes and as its actions are shown
 * or hidden.
 */
public interface PreviewAnimationHandler {

    /**
     * Will be notified when ImagePreview is open
     */
    void onOpen();

    /**
     * Will be notified when ImagePreview is close
     */
    void onClose();

    /**
     * will be used to hide share options
     */
    void onActionHide();

    /**
     * will be used to show share options
     */
    void onActionVisible(int color);
}
