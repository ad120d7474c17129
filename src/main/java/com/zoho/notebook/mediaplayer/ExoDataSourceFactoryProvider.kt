/*
 * Builds a Media3 HTTP data source factory that sends the given user agent and header map with
 * every request.
 */
package com.zoho.notebook.mediaplayer

import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.HttpDataSource

object ExoDataSourceFactoryProvider {

    /**
     * Every request of the returned factory carries [headers].
     */
    @JvmStatic
    fun createHttpDataSourceFactory(userAgent: String, headers: Map<String, String>): HttpDataSource.Factory {
        // Each setter returns the same builder, so the chain yields one configured factory.
        return DefaultHttpDataSource.Factory()
            .setUserAgent(userAgent)
            .setDefaultRequestProperties(headers)
    }
}
