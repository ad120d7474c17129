/*
 * Forwards Ktor HTTP client logging to Log.d under the tag HttpClientRTCP.
 */
package com.zoho.rtcplatform.logging

import io.ktor.client.plugins.logging.Logger

object HttpLogger: Logger {
    override fun log(message: String) {
        Log.d("HttpClientRTCP", message)
    }
}
