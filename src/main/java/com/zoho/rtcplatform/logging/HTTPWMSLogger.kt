/*
 * Sends every Ktor HTTP client log message to Log.d as debug.
 */
package com.zoho.rtcplatform.logging

import io.ktor.client.plugins.logging.Logger

object HTTPWMSLogger: Logger {
    override fun log(message: String) {
        Log.d("HttpWMSClientRTCP", message)
    }
}
