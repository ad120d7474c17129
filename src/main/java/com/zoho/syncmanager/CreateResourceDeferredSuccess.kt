/*
 * Routes resource transfer responses to one of two callbacks, depending on whether the transfer
 * has completed.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ResourceResponse

class CreateResourceDeferredSuccess(
    private val success: (response:ResourceResponse) -> Unit,
    private val onProgress: (progress: Int) -> Unit
) {
    suspend operator fun invoke(response: SuccessResponse<ResourceResponse>) {
        // Only one callback fires per call; incomplete responses report their progress value
        // instead of the payload.
        if (response.isTransferCompleted)
            success.invoke(response.response)
        else
            onProgress.invoke(response.progress)
    }
}
