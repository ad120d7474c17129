/*
 * Adjusts builders in place: it turns picture-in-picture seamless resizing off and auto-enter on,
 * returning the same builder for chaining, and lets a network request match networks of other app
 * UIDs.
 */
package com.zoho.rtcp_ui.ui

import android.app.PictureInPictureParams
import android.net.NetworkRequest

internal object ExternalSyntheticApiModelOutline3 {
    internal fun disableSeamlessResize(builder: PictureInPictureParams.Builder): PictureInPictureParams.Builder =
        builder.setSeamlessResizeEnabled(false)

    internal fun enableAutoEnter(builder: PictureInPictureParams.Builder): PictureInPictureParams.Builder =
        builder.setAutoEnterEnabled(true)

    internal fun includeOtherUidNetworks(builder: NetworkRequest.Builder) {
        builder.setIncludeOtherUidNetworks(true)
    }
}
