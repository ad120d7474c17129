/*
 * Builds handlers that store a response's dominant_color header, or an empty string on error, into
 * color, and returns color.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import io.ktor.utils.io.ByteReadChannel

suspend fun APIUtil.getFlightDetails(): String? {
    var color: String? = null
    var onSuccess: suspend (SuccessResponse<ByteReadChannel>) -> Unit = { response ->
        val dominantColor = response.headers["dominant_color"]
        Log.d("Color", dominantColor)
        if (dominantColor != null) {
            color = dominantColor
        }
    }
    val onError: suspend (ErrorResponse) -> Unit = {
        color = ""
    }
    return color
}
