/*
 * Passes each ErrorResponse it is invoked with straight to a non-suspending error callback.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.response.ErrorResponse

class CreateUserPasswordDeferredError(
    private val errorCallback: (response:ErrorResponse) -> Unit
) {
    suspend operator fun invoke(response: ErrorResponse) {
        errorCallback.invoke(response)
    }
}
