/*
 * Handles an unshare error by asking the broker's adapter, if one is set, to redraw an item on the
 * main thread.
 */
package com.obvotec.util.temp

import com.zoho.notebook_api_kit.response.ErrorResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PrivateSharingCloudBroker.handleUnshareError(response: ErrorResponse) {
    withContext(Dispatchers.Main) {
        adapter?.notifyItemChanged(-1)
    }
}
