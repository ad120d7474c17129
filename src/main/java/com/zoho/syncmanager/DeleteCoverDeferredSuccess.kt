/*
 * Extracts the DeleteCoverResponse payload from a SuccessResponse and hands it to a non-suspending
 * callback, discarding the envelope.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.DeleteCoverResponse

class DeleteCoverDeferredSuccess(
    private val successCallback: (response:DeleteCoverResponse) -> Unit
) {
    suspend operator fun invoke(response: SuccessResponse<DeleteCoverResponse>) {
        successCallback.invoke(response.response)
    }
}
