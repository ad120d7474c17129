/*
 * Callbacks ImagePreviewHandler fires as its preview opens, shows or hides its action bar, and
 * closes.
 */
package com.zoho.zia_sdk.handlers;

public interface PreviewAnimationHandler {
     void onOpen();

     void onActionVisible(int color);

     void onActionHide();

     void onClose();
}
