package com.zoho.shapes

/**
 * Told when a shape's image could not be had from ShapeNetworkRequestApi at once, so the client can
 * fetch it; isUserDefined is true for user-defined (uploaded) images, whose url is the factored one.
 */
interface NetworkRequestCallback {
    fun onImageRequest(url: String, isUserDefined: Boolean)
}
