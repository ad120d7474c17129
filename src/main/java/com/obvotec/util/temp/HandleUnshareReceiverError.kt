/*
 * Calls adapter success when the code passes the unshare success check, otherwise failure with
 * null.
 */
package com.obvotec.util.temp

private fun PrivateSharingCloudBroker.handleUnshareReceiverError(code: Int?) {
    if (PrivateSharingCloudBroker.isUnshareSuccessCode(code)) {
        adapter?.onSuccess()
    } else {
        adapter?.onFailure(null)
    }
}
