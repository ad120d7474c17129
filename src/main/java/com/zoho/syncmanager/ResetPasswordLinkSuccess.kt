/*
 * Lets a plain, non-suspending callback be passed where a suspending success handler is required.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.NetworkResponse

internal class ResetPasswordLinkSuccess(private val successCallback: (NetworkResponse) -> Unit):suspend (SuccessResponse<NetworkResponse>) -> Unit{

    override suspend operator fun invoke(response: SuccessResponse<NetworkResponse>) {
        // Only the inner NetworkResponse reaches the callback, and the SuccessResponse wrapper is
        // dropped.
        return successCallback(response.response)
    }
}
