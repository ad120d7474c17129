/*
 * Callbacks a chat message view uses to report image previews, long presses, discard taps and
 * checkbox or radio-button submissions, most of them carrying the item's adapter position.
 */
package com.zoho.zia_sdk.ui.listener;

import android.graphics.Rect;
import android.view.View;

import java.io.File;
import java.util.HashMap;
import java.util.Hashtable;

public interface OnMessageItemClickListener {
    public void onImagePreview(File f, Rect rect);

    public void onContentLongClick(final HashMap hashMap, final View view, final boolean hideCopy, final int type, final int positon);

    public void onDiscardButtonClick(int position);

    void onCheckBoxSubmit(View view, Hashtable clickedItem, String id, int position);

    void onRadioButtonSubmit(View view, Hashtable clickedItem, String id, int position);
}
