package com.zoho.notebook.nb_sync.sync.api

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class InitialSyncUtilRegisterSync(private val adapter: InitialSyncUtil.Adapter, private val util: InitialSyncUtil) {
    /**
     * Callers may suspend from any dispatcher; the switch returns to their context afterwards.
     */
    suspend operator fun invoke() {
        // Registration and its callbacks run on the main dispatcher
        withContext(Dispatchers.Main) {
            InitialSyncUtilRegisterSyncInner(adapter = adapter, util = util)()
        }
    }
}
