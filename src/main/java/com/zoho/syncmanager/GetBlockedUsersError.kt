/*
 * Passes an ErrorResponse straight through to a non-suspending callback each time the object is
 * invoked.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.response.ErrorResponse

internal class GetBlockedUsersError(
    private val errorCallback: (ErrorResponse) -> Unit
) {
    suspend operator fun invoke(response: ErrorResponse) {
        errorCallback(response)
    }
}
