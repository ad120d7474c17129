package com.zoho.syncmanager.error

import com.zoho.sync.SYNC_CAPSULE

/**
 * Reports a note trash-restore sync error for the sync item to the note card adapter.
 */
internal class ActiveNoteRestore(private val handler: ZNoteErrorHandler, private val syncItem: SYNC_CAPSULE) {

    suspend operator fun invoke() {
        // The note is identified only by the capsule's model id; the adapter reports the restore
        // error for it.
        val modelId = syncItem.model_id
        val ncsi = handler.syncAdapter.noteCardSyncAdapter()
        ncsi.onSyncRestoreNoteTrashError(modelId)
    }
}
