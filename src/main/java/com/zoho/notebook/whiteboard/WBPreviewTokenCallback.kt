/*
 * Loads a whiteboard thumbnail once an auth token arrives. The token is attached to the thumbnail
 * URL's request headers, and Glide fetches the image as a bitmap with full disk caching. The
 * decoded bitmap is written into a Compose state, so any UI reading that state recomposes with the
 * image. A failed token fetch is only logged, and the state keeps its previous value.
 */
package com.zoho.notebook.whiteboard

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import androidx.compose.runtime.MutableState

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.notebook.glide.Headers
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.helper.ExtendedIamCallback

class WBPreviewTokenCallback(
    private val context: Context,
    val thumbUri: String,
    val imageBitmap: MutableState<Bitmap?>
) : ExtendedIamCallback() {

    override fun onTokenFetchComplete(token: IAMToken?) {
        Glide.with(context).asBitmap()
            .load(
                Headers.getUrlWithAuthenticatedHeaders(
                    thumbUri,
                    context,
                    token?.token!!
                )
            ).diskCacheStrategy(
                DiskCacheStrategy.ALL
            )
            .into(object : CustomTarget<Bitmap?>() {
                // Assigning to the state's value is what hands the bitmap to the composition; no
                // other path updates it.
                override fun onResourceReady(resource: Bitmap, p1: Transition<in Bitmap?>?) {
                    // Handle the loaded bitmap here
                    imageBitmap.value = resource
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

    override fun onTokenFetchFailed(error: IAMErrorCodes?) {
        Log.logException(error?.getTrace())
    }

    override fun onTokenFetchInitiated() {
    }
}
