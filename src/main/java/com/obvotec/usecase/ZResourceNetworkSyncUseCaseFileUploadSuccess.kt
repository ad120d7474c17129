package com.obvotec.usecase

import com.zoho.syncmanager.DbUtil
import com.zoho.syncmanager.SyncManager
import kotlinx.coroutines.delay

// Waits a few seconds after an upload, then triggers a fresh sync pass.
internal suspend fun fileUploadSuccessDelay(syncManager: SyncManager) {
    // Suspends without blocking the thread; 3000 ms equals three seconds.
    delay(3000)
    // Runs only after the full delay completes.
    syncManager.getSyncItems(priority = DbUtil.Priority.NORMAL)
}
