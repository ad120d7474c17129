/*
 * Runs after an OAuth token is fetched. It loads the note, checks that it can be created on the
 * server, sends a create request and passes the outcome to a NoteCreateCallback. Each failed check
 * reports failure through that callback with code -1 and stops, and some checks first save an
 * error message on the note. A note that already has a remote id skips the request and goes
 * straight to the success path. If the token fetch fails, only the service notification is
 * dismissed and no note work is done.
 */
package com.obvotec.helper

import android.text.TextUtils
import com.obvotec.util.temp.NoteCloudBroker
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.ExtendedIamCallback
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import com.zoho.notebook_api_kit.response.NoteCardRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Callback invoked when ZOAuth token fetch completes (or fails) before note creation. */
internal class NoteCreationTokenCallback(
    private val noteId: Long,
    private val service: UploadService,
    private val noteDataHelper: ZNoteDataHelper
) : ExtendedIamCallback() {

    /**
     * The work runs in a new IO coroutine, so this method returns at once; each early exit uses
     * return@launch, which leaves only the coroutine.
     */
    override fun onTokenFetchComplete(iamToken: IAMToken) {
        CoroutineScope(Dispatchers.IO).launch {
            // One NoteCreateCallback serves every outcome of this fetch, both the early failures
            // and the server result.
            val noteCreateCallback = NoteCreateCallback(noteId, service, noteDataHelper)
            val zNoteDataHelper = NoteBookBaseApplication.getInstance().zNoteDataHelper as ZNoteDataHelper
            val note = zNoteDataHelper.getNoteForId(noteId)
            if (note == null) {
                Log.d("SyncManager", "createFileCard : ZNote is null")
                noteCreateCallback.onFailure(-1, null)
                return@launch
            }
            // This flag is used only in the log messages below and does not change the flow.
            val isGroupSharedWithMe = PrivateShareDataHelper(zNoteDataHelper).isNoteGroupSharedWithMe(note.notegroupId)
            var zNotebook = note.zNotebook
            // If the note has no notebook attached, it is looked up by notebookId, but only when
            // that id is positive; a null or 0 id leaves the notebook null and the note fails
            // below.
            if (zNotebook == null) {
                val notebookId = note.notebookId
                if (notebookId != null && notebookId > 0) {
                    zNotebook = zNoteDataHelper.getNoteBookForId(notebookId)
                }
            }
            if (zNotebook == null) {
                Log.d(
                    "SyncManager",
                    "createFileCard : ZNotebook is null. isGroupSharedWithMe = $isGroupSharedWithMe"
                )
                note.errorMsg = "ZNotebook is null"
                zNoteDataHelper.saveNote(note)
                noteCreateCallback.onFailure(-1, null)
                return@launch
            }
            val parentNotebookId = zNotebook.remoteId
            // A null or empty remote id stops here, which is what makes the parentNotebookId!!
            // below hold.
            if (TextUtils.isEmpty(parentNotebookId)) {
                Log.e(
                    "SyncManager",
                    "ZNotebook ID is empty. isGroupSharedWithMe = $isGroupSharedWithMe"
                )
                note.errorMsg = "ZNotebook ID is empty"
                zNoteDataHelper.saveNote(note)
                noteCreateCallback.onFailure(-1, null)
                return@launch
            }
            // An already created note sends no request: a status of 2 is changed to 19 and saved,
            // any other status is kept, and onNoteCreated runs as if the note had just been
            // created.
            if (!TextUtils.isEmpty(note.remoteId)) {
                Log.d(
                    "SyncManager",
                    "ZNote Already Created.: ${note.constructiveSyncStatus} : ${note.remoteId}"
                )
                val constructiveSyncStatus = note.constructiveSyncStatus
                if (constructiveSyncStatus != null && constructiveSyncStatus == 2) {
                    note.constructiveSyncStatus = 19
                    zNoteDataHelper.saveNote(note)
                }
                noteCreateCallback.onNoteCreated(note)
                return@launch
            }

            // The size limit is checked before the content is loaded, so an oversized note never
            // reads its content.
            if (PaidFrameworkUtils.getInstance().isNoteSizeExceeded(note)) {
                Log.d("SyncManager", "Note size exceeded. Cannot sync")
                noteCreateCallback.onFailure(-1, null)
                return@launch
            }
            // A note with no content fails before any request is made.
            val content = zNoteDataHelper.getZContent(note, null)
            if (content == null) {
                Log.d("SyncManager", "createFileCard : ZContent is null")
                noteCreateCallback.onFailure(-1, null)
                return@launch
            }
            // Notebook prediction is asked for only when both the note's flag and the user's Zia
            // suggestion preference are true.
            val predictNotebook =
                (note.isPredictNotebook
                    && NoteBookBaseApplication.getInstance().userPreferences.isEnableZiaSuggestion
                )
            // A note named "helpcard_text" sends StorageUtils.getFileName() as the module name
            // instead of its own name. On success the server result is saved into the note and its
            // group before onNoteCreated runs; on error the response code and APIError go straight
            // to onFailure.
            service.zUiSyncUseCase.syncManager.createNoteDeferred(NoteCardRequest(
                userCreatedTime = note.getCreatedDate().time.toString(),
                versionId = NoteCloudBroker.getVersionNote(),
                isLock = note.isLocked,
                moduleName = if ("helpcard_text" == note.name) StorageUtils.getFileName() else note.name,
                isFavorite = note.favorite,
                canParse = note.canParse,
                conflicted = note.conflicted,
                additionalNotes = note.additionalNotes
            ), parentNotebookId!!, content, predictNotebook,
                onSuccess = { noteCardVO ->
                    zNoteDataHelper.saveNoteUpdateGroup(note, noteCardVO)
                    noteCreateCallback.onNoteCreated(note)
                },
                onError = noteCreateCallback::onFailure)
        }
    }

    /**
     * No note is created and NoteCreateCallback is never called; the failure is only logged and
     * the notification is dismissed with true.
     */
    override fun onTokenFetchFailed(iamErrorCodes: IAMErrorCodes) {
        Log.logException(iamErrorCodes.trace)
        Analytics.logEvent("APIUtil", "ERROR", "OAUTH_FETCH")
        Log.d(
            "APIUtil",
            "UploadService : OAuth Token Fetch failed: ${iamErrorCodes.description}, $iamErrorCodes"
        )
        service.dismissNotification(true)
    }

    override fun onTokenFetchInitiated() {
        Log.d("Notes", "UploadService : Token fetch init")
    }
}
