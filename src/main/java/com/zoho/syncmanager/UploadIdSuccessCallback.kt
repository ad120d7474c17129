/*
 * Unwraps a SuccessResponse and hands only its UploadIdResponse payload to the wrapped suspending
 * handler, so that handler never sees the wrapper.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.UploadIdResponse

class UploadIdSuccessCallback(
    private val successCallback: suspend (UploadIdResponse) -> Unit
) : suspend (SuccessResponse<UploadIdResponse>) -> Unit  {

    override suspend fun invoke(successResponse: SuccessResponse<UploadIdResponse>) {
        successCallback.invoke(successResponse.response)
    }

}
