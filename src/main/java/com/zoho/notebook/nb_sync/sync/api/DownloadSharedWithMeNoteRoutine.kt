/*
 * Downloads a note shared with the current user outside the sync queue, saves it through
 * DownloadNoteHandler, and reports the result to the broker's adapter. It first checks the token
 * and REST client. When the local copy of the note sits on a noteboard shared with the user, it
 * adds that board's list id to the request parameters. Because no queued sync item exists,
 * DownloadNoteHandler gets a fresh ZSyncCapsule and a NoOpSyncHandler, so its sync callbacks have
 * no effect.
 */
package com.zoho.notebook.nb_sync.sync.api

import com.obvotec.util.temp.PrivateSharingCloudBroker

import android.text.TextUtils

import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.nb_data.helper.getBoardId
import com.zoho.notebook.nb_data.helper.getBoardListId
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule
import com.zoho.notebook.nb_sync.sync.helper.DownloadNoteHandler

class DownloadSharedWithMeNoteRoutine(
    private val broker: PrivateSharingCloudBroker,
    private val mZNote: ZNote) {

    suspend operator fun invoke() {

        val authToken = broker.getToken()
        if (authToken.isNullOrEmpty()) {
            broker.adapter?.onFailure(null)
            return
        }

        val client = broker.getRestClient(authToken)
        if (client == null) {
            broker.adapter?.onFailure(null)
            return
        }

        try {
            // Query parameters sent with the request; the map stays empty unless the board check
            // below adds boardlist_id.
            val map: HashMap<String, String> = HashMap()

            // Pass the board list id when the note sits on a board shared with me
            if (broker.noteDataHelper != null) {
                // The board lookup uses the locally stored note found by remote id; mZNote itself
                // is only used for the request and the handler.
                val zNote =
                    broker.noteDataHelper?.getNoteForRemoteId(mZNote.remoteId)
                if (zNote != null) {
                    var notebookId: Long = 0
                    if (broker.noteDataHelper != null) {
                        notebookId = broker.noteDataHelper?.getBoardId(zNote.id.toLong())!!
                    }
                    // A board id of 0 or less skips the shared-board check, so no list id is sent.
                    if (notebookId > 0 && PrivateShareDataHelper(broker.noteDataHelper).isNoteboardSharedWithMe(
                            notebookId
                        )
                    ) {
                        var remoteId: String? = null
                        if (broker.noteDataHelper != null) {
                            remoteId = broker.noteDataHelper?.getBoardListId(zNote.id.toLong())
                        }
                        // Empty list ids are left out, so the parameter is only sent with a value.
                        if (remoteId != null && !TextUtils.isEmpty(remoteId)) {
                            map["boardlist_id"] = remoteId
                        }
                    }
                }
            }

            val response = client.downloadSharedWithMeNoteDeferred(
                mZNote.remoteId,
                NoteBookBaseApplication.getInstance().userPreferences.syncRegistrationId,
                map
            )

            // A null response throws here, and the catch turns that into onFailure(null).
            if (response!!.raw().isSuccessful) {
                DownloadNoteHandler().handle(
                    broker.context,
                    response.body(),
                    mZNote,
                    ZSyncCapsule(),
                    NoOpSyncHandler(),
                    broker.noteDataHelper!!,
                    broker.cloudBroker?.syncCapsuleHelper!!
                )
                // onSuccess is reported only after the handler returns. An exception inside the
                // handler goes to the catch and yields onFailure(null) instead.
                broker.adapter?.onSuccess()
            } else {
                broker.adapter?.onFailure(null)
            }

        } catch (e: Exception) {
            Log.logException(e)
            broker.adapter?.onFailure(null)
        }
    }

}
