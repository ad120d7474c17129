package com.zoho.shapes

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

/**
 * The ShapeFillView needs to know whether the image was successfully fetched. This callback is called based on that.
 * Also, one might want to show a placeholder while loading the image and may also want to show an error image when the image download fails.
 * These functions will help to get notified when the loading of image starts, when the image is loaded and when the download of image fails.
 */

interface GlideCallBacks {

    /**
     * Called right before we start loading the shape's fill image. Do whatever actions are necessary to start you progress drawable
     * during this callback.
     *
     * @param placeholder The optional placeholder drawable
     */
    fun onBitmapFetchInitiated(placeholder: Drawable?)

    /**
     * Called when the fill image of the shape is fetched successfully
     *
     * @param resource The bitmap that has finished loading.
     */
    fun onBitmapLoaded(resource: Bitmap?)

    /**
     * Called when the fill image of the shape cannot be fetched will null data
     * @param errorDrawable
     */
    fun onBitmapFetchFailed(errorDrawable: Drawable?)

    /**
     * Called when the fill image of the shape is cleared
     */
    fun onResourceCleared()


}
