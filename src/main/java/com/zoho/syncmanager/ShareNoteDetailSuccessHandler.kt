/*
 * Passes the whole note-card success response to a suspend callback; unlike the device-list
 * handler, it doesn't unwrap the payload.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ZNNoteCard

internal class ShareNoteDetailSuccessHandler(
    private val successCallback: suspend (SuccessResponse<ZNNoteCard>) -> Unit,
) {
    suspend operator fun invoke(response: SuccessResponse<ZNNoteCard>) {
        successCallback(response)
    }
}
