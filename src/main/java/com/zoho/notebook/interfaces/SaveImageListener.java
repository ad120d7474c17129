/*
 * Callback that passes the note saved from a camera or gallery image.
 */
package com.zoho.notebook.interfaces;

import com.zoho.notebook.nb_data.zusermodel.ZNote;

public interface SaveImageListener {
    void onCameraOrGalleryImageSaved(ZNote zNote);
}
