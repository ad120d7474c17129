/*
 * Makes sure a notebook referenced by a remote id exists locally. When it is missing, it creates a
 * notebook and queues a sync capsule for it. Returns the new notebook, or null when nothing was
 * created.
 */
package com.zoho.notebook.nb_sync.sync.initialSync

import android.text.TextUtils
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.nb_sync.sync.ZSyncCapsuleHelper

suspend fun String.getNoteBookDetailsIfNotPresent(priority: Int): ZNotebook? {

    // A safe cast: if the application's helper is not a ZNoteDataHelper, the let block is skipped
    // and the function returns null.
    val zNoteDataHelper = NoteBookBaseApplication.getInstance().zNoteDataHelper as? ZNoteDataHelper
    zNoteDataHelper?.let { noteDataHelper ->
        val zStoreDataHelper = ZSyncCapsuleHelper(
            NoteBookBaseApplication.getInstance().applicationContext,
            noteDataHelper
        )
        //We have not fetched the notebook details for it yet
        return if (noteDataHelper.getNoteBookForRemoteId(this) == null &&
            !TextUtils.isEmpty(this) && this != (-1).toString()
        ) {
            val createdNotebook =
                noteDataHelper.createNotebook(this)
            // Sync type 107 is queued for the new notebook's local id at the caller's priority and
            // saved at once.
            val notebookSyncCapsule = zStoreDataHelper.getSyncCapsule(107, createdNotebook.id, priority)
            zStoreDataHelper.saveSyncCapsule(notebookSyncCapsule)
            createdNotebook
        } else null
    }
    return null
}
