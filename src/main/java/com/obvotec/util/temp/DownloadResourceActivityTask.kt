/*
 * Fetches a note's resource activity through the sync manager and saves a successful response as a
 * CSV in downloads.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_data.zusermodel.ZNote

internal class DownloadResourceActivityTask(private val util: APIUtil,
                                            private val targetNote: ZNote,
                                            private val callback: APIUtil.APIUtilAdapter) {

    suspend operator fun invoke() {
        APIUtil.apply {
            // The request is addressed by notebook and note remote ids; success hands the response
            // to the CSV task, while any failure gives the callback -1.
            util.zUiSyncUseCase.syncManager.downloadResourceActivityDeferred(
                targetNote.zNotebook.remoteId, targetNote.remoteId,
                { SaveResourceActivityCsvTask(it, callback, targetNote)() },
                { ResourceActivityFailureTask(callback)() })
        }
    }
}
