/*
 * Relays each ErrorResponse it is invoked with to a non-suspending error callback, unchanged.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.response.ErrorResponse

class DeleteCoverDeferredError(
    private val errorCallback: (error: ErrorResponse) -> Unit
) {
    suspend operator fun invoke(response: ErrorResponse) {
        errorCallback.invoke(response)
    }
}
