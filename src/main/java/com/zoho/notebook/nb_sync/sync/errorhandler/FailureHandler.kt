package com.zoho.notebook.nb_sync.sync.errorhandler

import android.content.Context
import com.zoho.notebook.nb_core.sync.SyncType
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule
import com.zoho.notebook.nb_sync.sync.SyncHandler
import com.zoho.notebook.nb_sync.sync.models.APIError
import retrofit2.Call

/**
 * Hands an API error to the handler of the failed item's kind: notes and covers have their own;
 * every other kind gets the common failure handling.
 */
class FailureHandler(context: Context, noteDataHelper: ZNoteDataHelper) : BaseErrorHandler(context, noteDataHelper) {

    private val noteErrorHandler by lazy { NoteErrorHandler(context, noteDataHelper) }
    private val coverErrorHandler by lazy { CoverErrorHandler(context, noteDataHelper) }

    override fun handleError(call: Call<*>, apiError: APIError?, syncItem: ZSyncCapsule?, syncHandler: SyncHandler?) {
        val syncType = syncItem?.syncType
        when {
            syncType != null && SyncType.isNoteSyncType(syncType) -> noteErrorHandler.handleError(call, apiError, syncItem, syncHandler)
            syncType != null && SyncType.isCoverSyncType(syncType) -> coverErrorHandler.handleError(call, apiError, syncItem, syncHandler)
            else -> super.handleError(call, apiError, syncItem, syncHandler)
        }
    }
}
