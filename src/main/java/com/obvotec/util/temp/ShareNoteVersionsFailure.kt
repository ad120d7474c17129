/*
 * Passes an error response's code to the broker adapter's failure callback on the main thread.
 */
package com.obvotec.util.temp

import com.zoho.notebook_api_kit.response.ErrorResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun PrivateSharingCloudBroker.shareNoteVersionsFailure(response: ErrorResponse) {
    // The launched coroutine is not awaited, so this returns before the callback runs.
    CoroutineScope(Dispatchers.Main).launch {
        adapter?.onFailure(response.code)
    }
}
