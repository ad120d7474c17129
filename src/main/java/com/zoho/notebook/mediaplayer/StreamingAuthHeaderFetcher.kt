/*
 * Supplies request headers for a stream URL, reporting either a header map or a bare failure.
 */
package com.zoho.notebook.mediaplayer

interface StreamingAuthHeaderFetcher {
    fun fetchHeaders(streamUrl: String, onSuccess: (Map<String, String>) -> Unit, onFailure: () -> Unit)
}
