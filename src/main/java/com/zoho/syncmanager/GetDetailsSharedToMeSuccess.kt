/*
 * Unlike the handlers that unwrap, this passes the entire SuccessResponse of
 * PrivateSharedUserResponse to its non-suspending callback.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.PrivateSharedUserResponse

internal class GetDetailsSharedToMeSuccess(
    private val callback: (SuccessResponse<PrivateSharedUserResponse>) -> Unit
) {
    suspend operator fun invoke(response: SuccessResponse<PrivateSharedUserResponse>) {
        callback(response)
    }
}
