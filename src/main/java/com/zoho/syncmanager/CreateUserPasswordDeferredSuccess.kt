/*
 * Unwraps the ZNUserPassword payload from a SuccessResponse and passes it to a non-suspending
 * callback when the object is invoked.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ZNUserPassword

class CreateUserPasswordDeferredSuccess(
    private val successCallback: (response:ZNUserPassword) -> Unit
) {
    suspend operator fun invoke(response: SuccessResponse<ZNUserPassword>) {
        successCallback.invoke(response.response)
    }
}
