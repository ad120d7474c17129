package com.zoho.syncmanager

class SyncManager {

    /**
     * Resets sync items via the repo helper, passing onFinished through for completion.
     */
    private fun resetSyncItemsToDefault(onFinished: () -> Unit) {
        getMSyncHelper().mRepoHelper.resetSyncItems(onFinished)
    }

}
