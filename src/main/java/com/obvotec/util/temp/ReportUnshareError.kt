/*
 * Reports a failed unshare by calling showUnshareFailure on the main dispatcher.
 */
package com.obvotec.util.temp

import com.zoho.notebook_api_kit.response.ErrorResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PrivateSharingCloudBroker.reportUnshareError(response: ErrorResponse) {
    withContext(Dispatchers.Main) {
        showUnshareFailure()
    }
}
