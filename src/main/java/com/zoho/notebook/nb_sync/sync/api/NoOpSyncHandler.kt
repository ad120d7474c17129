/*
 * A SyncHandler in which every method does nothing. Callers such as
 * DownloadSharedWithMeNoteRoutine use it to reuse sync-queue handlers outside a queued sync, so
 * any request to add, execute, resume, hold or mark an item is silently dropped.
 */
package com.zoho.notebook.nb_sync.sync.api

import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule
import com.zoho.notebook.nb_sync.sync.SyncHandler

class NoOpSyncHandler : SyncHandler {
    override fun addNewSyncItem(syncCapsule: ZSyncCapsule?) {
    }

    override fun addOrUpdateNewSyncItem(syncCapsule: ZSyncCapsule?) {
    }

    override fun checkAndaddNewSyncItem(syncCapsule: ZSyncCapsule?) {
    }

    override fun executeSyncItem(zSyncCapsule: ZSyncCapsule?) {
    }

    override fun forceResume() {
    }

    override fun holdOn(removeItem: Boolean, syncItem: ZSyncCapsule?) {
    }

    override fun markError(syncCapsule: ZSyncCapsule?) {
    }

    override fun notify(syncCapsule: ZSyncCapsule?) {
    }

    override fun resume(syncCapsule: ZSyncCapsule?, isSuccess: Boolean) {
    }

    override fun resumeWithFailure(syncCapsule: ZSyncCapsule?) {
    }
}
