/*
 * Runs fetchSyncEvents on the Main dispatcher and suspends the caller until it finishes.
 */
package com.zoho.notebook.nb_sync.sync.api

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun runSyncEvents(adapter: InitialSyncUtil.Adapter, util: InitialSyncUtil) =
    withContext(Dispatchers.Main) {
        fetchSyncEvents(adapter, util)
    }
