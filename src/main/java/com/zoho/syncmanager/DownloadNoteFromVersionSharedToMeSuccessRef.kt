/*
 * Invoking the object passes the whole SuccessResponse, which carries a String body, to the
 * receiver.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse

internal class DownloadNoteFromVersionSharedToMeSuccessRef(val receiver: (SuccessResponse<String>) -> Unit) {
    internal suspend operator fun invoke(response: SuccessResponse<String>) = receiver(response)
}
