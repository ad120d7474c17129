package com.zoho.zia.ui.listener;

import android.graphics.Rect;
import android.view.View;

import java.io.File;
import java.util.HashMap;
import java.util.Hashtable;

/**
 * This listener is used to listen for clicking event on the message item.
 */
public interface OnMessageItemClickListener {

    /**
     * Handle click event on item
     */
    void onContentClick(HashMap chatmessageinformation);

    /**
     * Handle long click event on item
     */
    void onContentLongClick(HashMap chatmessageinformation, View view, boolean ismultiselectable, int meta, int pos);

    /**
     * On Submit Check Box
     * @param v view
     * @param multiactionsdatahash multi hash values
     * @param recogid recognition id
     * @param position position
     */
    void onCheckBoxSubmit(View v, Hashtable multiactionsdatahash, String recogid, int position);

    /**
     * On Submit Radio Button
     * @param v view
     * @param singleactionsdatahash single hash value
     * @param recogid recognition id
     * @param position position
     */
    void onRadioButtonSubmit(View v, Hashtable singleactionsdatahash, String recogid, int position);

    /** Receives an callback when the image view is clicked
     *
     * @param imageid image id
     * @param viewBounds Bound of view
     * @param type Type
     */
    void onImageClick(String imageid, Rect viewBounds, int type);

    /**
     *   Receives an callback when the image view is clicked.
     *
     * @param imagefile Image file which refers the archived image
     * @param sourceBounds Bound of view
     */
    void onImagePreview(File imagefile, Rect sourceBounds);

    /**
     * Receives an callback when the discard button is clicked for the message on the given position.
     *
     * @param position position
     */
    void onDiscardButtonClick(int position);

}
