/*
 * Handles errors from cover sync items. For code 1046 it gives every notebook that uses the item's
 * cover a random cover, deletes that cover locally, and resumes the item as unsuccessful. For code
 * 4550 it only logs and resumes unsuccessful. Every other code goes through the base failure
 * handling.
 */
package com.zoho.notebook.nb_sync.sync.errorhandler

import android.content.Context

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZCover
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule
import com.zoho.notebook.nb_sync.sync.SyncHandler
import com.zoho.notebook.nb_sync.sync.models.APIError

import retrofit2.Call

class CoverErrorHandler(context: Context, noteDataHelper: ZNoteDataHelper): BaseErrorHandler(context, noteDataHelper) {
    /**
     * The cover is looked up from `modelId` before branching, although only the 1046 branch uses
     * it.
     */
    override fun handleError(call: Call<*>, apiError: APIError?, syncItem: ZSyncCapsule?, syncHandler: SyncHandler?) {
        val modelId = syncItem?.modelId
        val cover: ZCover? = noteDataHelper.getNoteBookCoverForId(modelId)
        when(apiError?.code) {
            1046 -> {
                // With no cover matching the item's modelId there is nothing to replace or delete.
                if (cover == null) {
                    syncHandler?.resume(syncItem, false)
                    return
                }
                // Each notebook that points at the cover is reassigned and saved before the cover
                // is deleted, so none is left referring to it.
                val notebooks = noteDataHelper.getNoteBooksForCoverId(cover.id.toLong())
                var nb: ZNotebook?
                for(i in notebooks.indices) {
                    nb = notebooks[i]
                    Log.d("SyncManager", "Assigning Random cover as the existing cover is invalid")
                    nb.zCover = noteDataHelper.randomNoteBookCover
                    noteDataHelper.saveNoteBook(nb)
                }
                Log.d("SyncManager", "Invalid cover - deleting it")
                noteDataHelper.deleteNoteBookCover(cover)
                syncHandler?.resume(syncItem, false)
            }
            // No local data changes for this code; the item just resumes as unsuccessful.
            4550 -> {
                Log.d("SyncManager", "User doesnt have access to Feature");
                syncHandler?.resume(syncItem, false)
            }
            else -> {
                // Falls through to `failureHandle`, which stores the code and decides between
                // hold, error or retry.
                super.handleError(call, apiError, syncItem, syncHandler)
            }
        }
    }
}
