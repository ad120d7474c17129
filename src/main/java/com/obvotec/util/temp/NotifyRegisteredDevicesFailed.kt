/*
 * Reports a failed device-list fetch to the adapter with code -1.
 */
package com.obvotec.util.temp

suspend fun APIUtil.notifyRegisteredDevicesFailed(adapter: APIUtil.APIUtilAdapter) {
    adapter.onFailure(-1)
}
