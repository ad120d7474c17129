/*
 * Callback that receives the resulting image file when a capture finishes.
 */
package com.zoho.notebook.interfaces;

import java.io.File;

public interface ImageCaptureListener {
    void onImageCaptureFinish(File imageFile);
}
