package com.zoho.notebook.nb_sync.sync.api

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Runs the sync state request on the main dispatcher.
suspend fun InitialSyncUtil.getSyncStateMain(listener: InitialSyncUtil.Adapter){
    // Switching to the main dispatcher means the listener callbacks inside the request run on the
    // main thread.
    withContext(Dispatchers.Main){
        getSyncStateRequest(listener)
    }
}
