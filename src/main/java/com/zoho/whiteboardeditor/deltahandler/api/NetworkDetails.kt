/*
 * Pairs the server base URL with the current user's zuid, rejecting null values.
 */
package com.zoho.whiteboardeditor.deltahandler.api

import java.util.Objects

class NetworkDetails(
    // server url
    val baseUrl: String,
    // current user's zuid
    val zuid: String
) {
    init {
        Objects.requireNonNull(baseUrl)
        Objects.requireNonNull(zuid)
    }
}
