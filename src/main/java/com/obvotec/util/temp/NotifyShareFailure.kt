package com.obvotec.util.temp

/**
 * Reports a failure with no cause, because none is available here.
 */
private fun PrivateSharingCloudBroker.notifyShareFailure() {
    adapter?.onFailure(null)
}
