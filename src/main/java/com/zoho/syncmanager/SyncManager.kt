package com.zoho.syncmanager

import com.zoho.notebook_api_kit.NetworkAdapter
import com.zoho.syncmanager.helper.SyncHelper

class SyncManager {

    lateinit var syncAdapter: BaseSyncAdapter
    private lateinit var syncEventHandler: SyncEventHandler

    /**
     * Built on first use, so syncAdapter and syncEventHandler should be assigned before anything
     * touches mSyncHelper.
     */
    private val mSyncHelper: SyncHelper by lazy {
        createSyncHelper(this)
    }
    private val mNetworkAdapter: NetworkAdapter by lazy {
        createNetworkAdapter()
    }


    companion object {
        private var mSyncManager: SyncManager? = null
        val instance: SyncManager
            get() {
                // Lazily created on first access with no locking, so concurrent first calls from
                // different threads could each build a separate SyncManager.
                if (mSyncManager == null) {
                    mSyncManager = SyncManager()
                }
                return mSyncManager!!
            }

    }

    // Full fetch: reloads user preferences, then queues the initial sync commands, both at immediate priority.
    private fun forceFullFetchAction(instance: SyncManager) {
        // Preferences are requested before the initial sync commands.
        instance.getUserPreference(DbUtil.Priority.IMMEDIATE)
        instance.initialSyncCommands(DbUtil.Priority.IMMEDIATE)
    }

}
