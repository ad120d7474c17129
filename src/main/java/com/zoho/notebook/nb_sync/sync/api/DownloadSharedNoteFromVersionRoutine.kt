/*
 * Downloads one version of a shared note and gives the response body to TempNoteDownloadHandler.
 * Failures go to the broker's adapter. Each step (token, REST client, request, response handling)
 * stops at its first failure and reports onFailure(null). The one exception is a non-successful
 * HTTP response, which passes its status code. On success the routine does not call the adapter
 * itself; completion is left to the SharedNoteVersionDownloadListener built from the same broker.
 */
package com.zoho.notebook.nb_sync.sync.api

import com.obvotec.util.temp.PrivateSharingCloudBroker
import com.obvotec.util.temp.SharedNoteVersionDownloadListener

import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_sync.sync.helper.TempNoteDownloadHandler
import java.io.IOException

class DownloadSharedNoteFromVersionRoutine(
    private val broker: PrivateSharingCloudBroker,
    private val zNote: ZNote,
    private val versionNumber: String
) {
    suspend operator fun invoke() {
        val authToken = broker.getToken()
        // A null or empty token ends the call before any REST client is built, and the adapter
        // receives null rather than a status code.
        if (authToken.isNullOrEmpty()) {
            broker.adapter?.onFailure(null)
            return
        }

        val client = broker.getRestClient(authToken)
        if (client == null) {
            broker.adapter?.onFailure(null)
            return
        }

        val response = try {
            client.downloadSharedNoteFromVersion(
                zNote.remoteId,
                versionNumber,
                NoteBookBaseApplication.getInstance().userPreferences.syncRegistrationId
            )
        } catch (e: IOException) {
            Log.logException(e)
            broker.adapter?.onFailure(null)
            return
        }

        // The request has its own catch above; this try covers the handling of the response.
        try {
            // A successful result needs both a non-null response and a 2xx raw status. The !! on
            // the body and on noteDataHelper throws if either is null, and the catch below reports
            // that as onFailure(null).
            if (response != null && response.raw().isSuccessful) {
                TempNoteDownloadHandler().processResponse(
                    NoteBookBaseApplication.getInstance().applicationContext,
                    response.body()!!, broker.noteDataHelper!!,
                    zNote,
                    null, null,
                    broker.cloudBroker?.syncCapsuleHelper,
                    SharedNoteVersionDownloadListener(broker)
                )
            } else {
                // A null response also lands here. Dereferencing it throws, so the caller gets
                // onFailure(null) from the catch instead of a code.
                broker.adapter?.onFailure(response!!.code())
            }
        } catch (e: Exception) {
            Log.logException(e)
            broker.adapter?.onFailure(null)
        }
    }
}
