/*
 * Invoking the object unwraps the SuccessResponse and passes only its inner NetworkResponse to the
 * plain handler.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.NetworkResponse

internal class DeleteUserPasswordSuccessCallback(val successCallback: (NetworkResponse) -> Unit) {
    internal suspend operator fun invoke(response :SuccessResponse<NetworkResponse>){
        successCallback(response.response)
    }
}
