/*
 * Forwards a boolean unshare outcome to the adapter as success or null-coded failure.
 */
package com.obvotec.util.temp

private fun PrivateSharingCloudBroker.handleUnshareReceiverResponse(isSuccess: Boolean) {
    if (isSuccess) {
        adapter?.onSuccess()
    } else {
        adapter?.onFailure(null)
    }
}
