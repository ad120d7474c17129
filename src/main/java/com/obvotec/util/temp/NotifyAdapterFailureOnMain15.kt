package com.obvotec.util.temp

// Reports a failure without an error to the adapter, if one is set.
private suspend fun PrivateSharingCloudBroker.notifyAdapterFailureOnMain() {
    // A local copy means the null check and the call use one adapter.
    val adapter: PrivateSharingCloudBroker.Adapter? = this.adapter
    adapter?.onFailure(null)
}
