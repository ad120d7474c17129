/*
 * Callback interface that receives a loaded image either as a plain Bitmap or as a closeable
 * image-pipeline reference.
 */
package com.zoho.notebook.interfaces;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.image.CloseableImage;

public interface CacheListener {

    void onAvailableBitmap(Bitmap bitmap);

    void onAvailableCloseableReference(CloseableReference<CloseableImage> bit);

}
