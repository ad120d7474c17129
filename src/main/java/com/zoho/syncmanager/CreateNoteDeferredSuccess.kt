/*
 * Unwraps a SuccessResponse and hands only its ZNNoteCard payload to a non-suspending callback,
 * dropping the envelope.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ZNNoteCard

class CreateNoteDeferredSuccess(
    private val success: (note:ZNNoteCard) -> Unit
) {
    suspend operator fun invoke(response: SuccessResponse<ZNNoteCard>) {
        success.invoke(response.response)
    }
}
