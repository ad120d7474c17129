/*
 * Once an IAM token is fetched, this callback loads the note by id on an IO coroutine. It checks
 * that the note's sync status, remote ids and size allow an update, then sends the note's metadata
 * and content through the sync manager's deferred update. Every early exit reports failure to a
 * new UpdateFileNoteCardCallback with code -1, and some exits also save an error message on the
 * note so it persists. On success, the response is written back into the note's resources and
 * deleted info before onSuccess runs. A failed token fetch only logs, records an analytics event
 * and dismisses the service notification.
 */
package com.obvotec.helper

import android.text.TextUtils

import com.google.gson.Gson
import com.obvotec.util.temp.NoteCloudBroker
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.ExtendedIamCallback
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import com.zoho.notebook_api_kit.data_classes.UpdateOrPushNoteRequest
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMToken

import java.util.HashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class UploadFileNoteCardCallback(
    private val noteId: Long,
    private val service: UploadService,
    private val noteDataHelper: ZNoteDataHelper
) : ExtendedIamCallback() {
    override fun onTokenFetchComplete(iamToken: IAMToken) {
        // A fresh scope is used, so the token callback returns at once and this job is not tied to
        // any caller's lifecycle.
        CoroutineScope(Dispatchers.IO).launch {
            val callback = UpdateFileNoteCardCallback(service, noteDataHelper, noteId)
            val syncManager = service.zUiSyncUseCase.syncManager
            // The note is read and saved through the application's data helper
            val dataHelper = NoteBookBaseApplication.getInstance().zNoteDataHelper as ZNoteDataHelper
            val note = dataHelper.getNoteForId(noteId)

            if (note == null) {
                Log.d("SyncManager", "ZNote is null")
                callback.onFailure(-1, null)
                return@launch
            } else if (note.constructiveSyncStatus != 4
                && (note.constructiveSyncStatus != 2
                        || TextUtils.isEmpty(note.remoteId))) {
                // This branch is reached when the status is neither 4 nor 2 with a remote id, for
                // example status 2 with an empty remoteId. The message is saved so it outlives
                // this run.
                Log.e("SyncManager", "ZNote does not have update status: ${note.constructiveSyncStatus}")
                note.errorMsg = "ZNote does not have update status: ${note.constructiveSyncStatus}"
                dataHelper.saveNote(note)
                callback.onFailure(-1, null)
                return@launch
            } else if (note.constructiveSyncStatus == 2) {
                // Status 2 only gets here with a non-empty remoteId, so it is updated the same way
                // as status 4.
                Log.d("SyncManager", "Note created but status not cleared, hence proceeding to update")
            }

            // Only a status-4 note can still have an empty remoteId here, because status 2 with an
            // empty id was rejected above.
            if (TextUtils.isEmpty(note.remoteId)) {
                Log.d("SyncManager", "ZNote remoteId empty")
                callback.onFailure(-1, null)
            } else if (note.zNotebook == null) {
                Log.e("SyncManager", "ZNotebook is null")
                callback.onFailure(-1, null)
            } else if (TextUtils.isEmpty(note.zNotebook.remoteId)) {
                Log.e("SyncManager", "ZNotebook ID is empty")
                note.errorMsg = "ZNotebook ID is empty"
                dataHelper.saveNote(note)
                callback.onFailure(-1, null)
            } else {
                // The size limit is checked before any request is built, so an oversized note
                // returns without any network call.
                if (PaidFrameworkUtils.getInstance().isNoteSizeExceeded(note)) {
                    Log.d("SyncManager", "Note size exceeded. Cannot sync")
                    callback.onFailure(-1, null)
                    return@launch
                }
                // The request's notes value comes from NoteCloudBroker.getVersionNote(), while the
                // other fields are copied from this note.
                val notes = NoteCloudBroker.getVersionNote()
                val request = UpdateOrPushNoteRequest()
                request.modifiedTime = note.lastModifiedDate.time
                request.notes = notes
                request.isLocked = note.isLocked
                request.lastAccessedTime = note.lastViewedDate?.time
                request.favorite = note.favorite
                request.parseSmart = note.canParse
                // dataConflict is set only for conflicted notes; otherwise the request keeps its
                // default value.
                if (note.conflicted) {
                    request.dataConflict = note.conflicted
                }
                val json = Gson().toJson(request)

                // get zcontent value
                val zcontent = dataHelper.getZContent(note, null)
                val fileBody: RequestBody = zcontent.toRequestBody("text/xml".toMediaType())
                val requestFile: RequestBody = json.toRequestBody("text/json".toMediaType())

                val params = HashMap<String, RequestBody>()
                params["JSONString"] = requestFile
                params["attachment"] = fileBody

                // On success, the returned resource JSON and deleted info are merged through
                // dataHelper before onSuccess runs. Any error maps to code -1 with no detail.
                syncManager.updateNoteDeferred(
                    request,
                    note.zNotebook.remoteId,
                    zcontent,
                    note.remoteId,
                    success = {
                        NoteCloudBroker.updateResourceJson(it, note, dataHelper)
                        NoteCloudBroker.updateNoteInfoWithDeleted(it, note, dataHelper)
                        callback.onSuccess()
                    },
                    error = {
                        callback.onFailure(-1, null)
                    }
                )
            }
        }
    }

    /**
     * A token failure never reaches the update callback. It only logs the trace and records an
     * OAUTH_FETCH event, and the notification is dismissed with true.
     */
    override fun onTokenFetchFailed(iamErrorCodes: IAMErrorCodes) {
        Log.logException(iamErrorCodes.trace)
        Analytics.logEvent("APIUtil", "ERROR", "OAUTH_FETCH")
        Log.e(
            "APIUtil",
            "UploadService : OAuth Token Fetch failed: ${iamErrorCodes.description}, $iamErrorCodes"
        )
        service.dismissNotification(true)
    }

    override fun onTokenFetchInitiated() {
        Log.d("Notes", "UploadService : Token fetch init")
    }
}
