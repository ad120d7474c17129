/*
 * Forwards an ErrorResponse unchanged to a non-suspending callback each time the suspend invoke
 * operator runs.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.response.ErrorResponse

internal class GetDetailsSharedToMeError(
    private val callback: (ErrorResponse) -> Unit
) {
    suspend operator fun invoke(response: ErrorResponse) {
        callback(response)
    }
}
