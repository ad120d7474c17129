/*
 * Asks the broker's sync manager to save a shared note offline by its remoteId, then, on a 200 or
 * 201 reply, marks the note offline, saves it and reports its id. A missing token, any other reply
 * code, an error reply or an exception all end in onFailure(null).
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZNote

internal class SaveOfflineSharedNoteDeferredTask(
    private val broker: PrivateSharingCloudBroker,
    private val note: ZNote
) {
    suspend fun run() {
        val token: String? = broker.getToken()
        if (token.isNullOrEmpty()) {
            broker.adapter?.onFailure(null)
            return
        }
        try {
            broker.zUiSyncUseCase.syncManager.saveOffLineSharedNoteDeferred(
                note.remoteId,
                { response ->
                    if (response.response.code in listOf(200, 201)) {
                        // The flag is set before saveNote, so the saved note already carries
                        // offline as true.
                        note.offline = true
                        broker.noteDataHelper?.saveNote(note)
                        broker.adapter?.onSaveOffline(note.id.toLong())
                    } else {
                        broker.adapter?.onFailure(null)
                    }
                },
                { response ->
                    broker.adapter?.onFailure(null)
                }
            )
        } catch (e: Exception) {
            Log.logException(e)
            broker.adapter?.onFailure(null)
        }
    }
}
