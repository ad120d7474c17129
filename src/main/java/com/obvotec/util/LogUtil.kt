/*
 * Availability checks for notes, notebooks and resources before sync work, each logging why an
 * item is rejected, plus a throttled download progress logger.
 */
package com.obvotec.util

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.nb_data.zusermodel.ZResource

object LogUtil{

    fun isZNoteAvailable(zNote: ZNote?): Boolean {
        if (zNote == null) {
            Log.d("SyncManager", "ZNote is null")
            return false
        } else if (zNote.remoteId.isNullOrEmpty()) {
            Log.d("SyncManager", "ZNote remoteId is null or empty")
            return false
        } else if(zNote.trashed == true || zNote.removed == true){
            Log.e("SyncManager", "Note not active. trashed or removed")
            return false
        }
        return true
    }

    fun isZNoteBookAvailable(zNoteBook: ZNotebook?): Boolean {
        if (zNoteBook == null) {
            Log.d("SyncManager", "ZNoteBook is null")
            return false
        } else if (zNoteBook.remoteId.isNullOrEmpty()) {
            Log.d("SyncManager", "ZNoteBook remoteId is null or empty")
            return false
        }
        return true
    }

    fun isZResourceAvailable(zResource: ZResource?): Boolean {
        if (zResource == null) {
            Log.d("SyncManager", "ZResource is null")
            return false
        } else if (zResource.remoteId.isNullOrEmpty()) {
            Log.d("SyncManager", "ZResource remoteId is null or empty")
            return false
        } else if (zResource.isDeleted) {
            Log.e("SyncManager", "ZResource is deleted")
            return false
        }
        return true
    }

    fun Int.progressLog(modelId: Long, type : String){
        // Logs only at multiples of ten, e.g. progress 30 logs and 35 does not; zero also logs.
        if (this % 10 == 0) {
            Log.d("SYNC_TEST","$type $modelId downloaded Progress $this")
        }
    }
}
