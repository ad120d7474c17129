/*
 * Forwards an ErrorResponse unchanged to a plain, non-suspending callback, which runs inside the
 * suspend invoke operator without suspending.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.response.ErrorResponse

internal class GetAppVersionError(
    private val errorCallback: (ErrorResponse) -> Unit
) {
    suspend operator fun invoke(response: ErrorResponse) {
        errorCallback(response)
    }
}
