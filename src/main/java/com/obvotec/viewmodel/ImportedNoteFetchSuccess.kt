package com.obvotec.viewmodel

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ZNNoteCard

/**
 * Ports the success callback used by [ZSyncVM.fetchAndPersistImportedNote].
 * Any exception raised while handling the response is logged.
 */
internal class ImportedNoteFetchSuccess {
    suspend operator fun invoke(success: SuccessResponse<ZNNoteCard>) {
        try {
        } catch (e: Exception) {
            Log.logException(e)
        }
    }
}
