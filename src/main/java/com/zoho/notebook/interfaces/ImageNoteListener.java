/*
 * Callback that receives the image token when an image note is finished.
 */
package com.zoho.notebook.interfaces;

public interface ImageNoteListener {
    void onFinishImageNote(String imageToken);
}
