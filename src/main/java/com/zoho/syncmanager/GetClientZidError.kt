/*
 * Hands an ErrorResponse unchanged to a non-suspending callback whenever the suspend invoke
 * operator is called.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.response.ErrorResponse

internal class GetClientZidError(
    private val errorCallback: (ErrorResponse) -> Unit
) {
    suspend operator fun invoke(response: ErrorResponse) {
        errorCallback(response)
    }
}
