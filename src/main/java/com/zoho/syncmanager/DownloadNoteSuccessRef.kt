/*
 * Hands the SuccessResponse with its String payload to the receiver on invocation, without
 * unwrapping it.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse

internal class DownloadNoteSuccessRef(val receiver: (SuccessResponse<String>) -> Unit) {
    internal suspend operator fun invoke(response: SuccessResponse<String>) = receiver(response)
}
