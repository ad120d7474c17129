/*
 * Starts a request for a shared note group's detail only when the broker has a non-empty token,
 * and routes the reply to NoteGroupDetailSuccess or NoteGroupDetailFailure; a missing token fails
 * at once.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.log.Log

class NoteGroupDetailFetch(private val broker: PrivateSharingCloudBroker, private val rId: String, private val includeShareCreate: Boolean) {

    suspend fun execute() {
        if (broker.getToken().isNullOrEmpty()) {
            broker.adapter?.onFailure(null)
            return
        }
        try {
            broker.zUiSyncUseCase.syncManager.getSharedNoteGroupDetailDeferred(
                rId,
                includeShareCreate,
                NoteGroupDetailSuccess(broker),
                NoteGroupDetailFailure(broker)
            )
        } catch (e: Exception) {
            // Exceptions thrown while starting the request are logged and reported like a failed
            // response.
            Log.logException(e)
            broker.adapter?.onFailure(null)
        }
    }
}
