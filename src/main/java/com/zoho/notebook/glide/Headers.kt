package com.zoho.notebook.glide

import android.content.Context
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.zoho.notebook.nb_core.utils.Utils

object Headers {

    /** The url with the OAuth token and the app's user agent as request headers, for Glide to load. */
    fun getUrlWithAuthenticatedHeaders(url: String, context: Context, token: String): GlideUrl {
        return GlideUrl(url, LazyHeaders.Builder()
            .addHeader("Authorization", "Zoho-oauthtoken $token")
            .addHeader("User-Agent", Utils.getUserAgentStringAsJson(context))
            .build())
    }

    /** The url with the app's user agent as a request header, for Glide to load unauthenticated images. */
    fun getURLWithHeaders(url: String, context: Context): GlideUrl {
        return GlideUrl(url, LazyHeaders.Builder()
            .addHeader("User-Agent", Utils.getUserAgentStringAsJson(context))
            .build())
    }
}
