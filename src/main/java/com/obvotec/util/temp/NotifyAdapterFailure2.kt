package com.obvotec.util.temp

// Reports a failure without an error to the adapter, if one is set.
private suspend fun PrivateSharingCloudBroker.notifyAdapterFailure() {
    // Read into a local once, so the checked adapter is the one called.
    val adapter: PrivateSharingCloudBroker.Adapter? = this.adapter
    adapter?.onFailure(null)
}
