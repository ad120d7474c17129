/*
 * Switches to the main thread and signals delete success to any adapter.
 */
package com.obvotec.util.temp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PrivateSharingCloudBroker.UnshareNoteSuccessNotifierNested()
{
    withContext(Dispatchers.Main)
    { adapter?.onShareDeleteSuccess() }
}
