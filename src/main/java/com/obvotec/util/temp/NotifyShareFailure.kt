/*
 * Signals share failure through the adapter's onFailure, either directly with null or, from a
 * coroutine scope, with -1 on the main dispatcher.
 */
package com.obvotec.util.temp

import com.zoho.notebook_api_kit.response.ErrorResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private fun PrivateSharingCloudBroker.notifyShareFailure() {
    adapter?.onFailure(null)
}

internal fun CoroutineScope.notifyShareFailure(privateSharingCloudBroker: PrivateSharingCloudBroker, it: ErrorResponse) {
    // launch returns without waiting, so onFailure runs later on the main thread.
    launch(Dispatchers.Main) {
        privateSharingCloudBroker.adapter?.onFailure(-1)
    }
}
