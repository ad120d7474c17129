package com.zoho.shapes

/**
 * The AnimatedGifView needs to know whether the gif was successfully fetched. This callback is called based on that.
 */
interface GifDrawableCallBack {

    /**
     * Called when the gif cache is loaded.
     */
    fun onGifCacheLoaded()

    /**
     * Called when gif file is loaded.
     */
    fun onGifFileLoaded(path: String)

    /**
     * Called when Glide clears gif resource.
     */

    fun onResourceCleared()
}
