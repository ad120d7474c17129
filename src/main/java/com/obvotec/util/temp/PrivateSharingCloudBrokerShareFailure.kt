package com.obvotec.util.temp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Notifies the adapter of a failure without details, on the main thread.
 */
internal suspend fun PrivateSharingCloudBroker.notifyShareFailure() {
    // Null tells the adapter no error code is available; the switch to Main keeps the callback on
    // the UI thread.
    withContext(Dispatchers.Main) {
        adapter?.onFailure(null)
    }
}
