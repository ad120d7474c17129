/*
 * Invoking the object forwards the ErrorResponse directly to the receiver function.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.response.ErrorResponse

internal class DownloadNoteErrorRef(val receiver: (ErrorResponse) -> Unit) {
    internal suspend operator fun invoke(response: ErrorResponse) = receiver(response)
}
