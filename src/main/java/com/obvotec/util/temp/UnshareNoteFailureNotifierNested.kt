/*
 * Tells the adapter, on the main thread, of a failure carrying no error.
 */
package com.obvotec.util.temp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PrivateSharingCloudBroker.UnshareNoteFailureNotifierNested()
{
    withContext(Dispatchers.Main) {
        adapter?.onFailure(error = null)
    }
}
