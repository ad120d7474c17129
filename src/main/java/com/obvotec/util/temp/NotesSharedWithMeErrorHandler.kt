/*
 * Logs a failed fetch of notes in a shared notebook with the error message, then reports failure
 * through the broker's adapter with null.
 */
package com.obvotec.util.temp

import android.util.Log
import com.zoho.notebook_api_kit.response.ErrorResponse

fun notesSharedWithMeErrorHandler(
    it: ErrorResponse,
    broker: PrivateSharingCloudBroker
) {
    val logTag = "logTag"
    Log.e(logTag, "Error fetching notes in shared notebook: ${it.message}")
    broker.adapter?.onFailure(null)
}
