/*
 * Requests the registered device list through the sync manager and sends the result to the adapter
 * on the main dispatcher: success goes to notifyRegisteredDevices, failure to
 * notifyRegisteredDevicesFailed.
 */
package com.obvotec.util.temp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun APIUtil.fetchRegisteredDevices(util: APIUtil, apiUtilCallback: APIUtil.APIUtilAdapter) {
    util.zUiSyncUseCase.syncManager.getRegisteredDeviceListDeferred(
        { registrations -> CoroutineScope(Dispatchers.Main).launch { util.notifyRegisteredDevices(apiUtilCallback, registrations.registrations, util) } },
        { CoroutineScope(Dispatchers.Main).launch { util.notifyRegisteredDevicesFailed(apiUtilCallback) } })
}
