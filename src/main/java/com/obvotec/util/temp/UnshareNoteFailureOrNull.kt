/*
 * On the main thread, passes a null error to any adapter's onFailure.
 */
package com.obvotec.util.temp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PrivateSharingCloudBroker.UnshareNoteFailureOrNull()
{
    withContext(Dispatchers.Main)
    {

        adapter?.onFailure(error = null)
    }
}
