/*
 * Handles the result of creating a file note on the server. On failure it saves an error message
 * on the stored note and tells the upload service to finish and report the sync result. On success
 * it marks a collection group for another sync pass and, when the note has a resource, fetches an
 * OAuth token so that UploadIdTokenCallback can upload the file. The only state it keeps is the
 * note id, service and data helper given at construction.
 */
package com.obvotec.helper

import android.text.TextUtils
import com.obvotec.util.temp.NoteCloudBroker
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_sync.sync.models.APIError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Callback invoked when file-note creation succeeds or fails. */
internal class NoteCreateCallback(
    private val noteId: Long,
    private val service: UploadService,
    private val noteDataHelper: ZNoteDataHelper
) : NoteCloudBroker.CallbackAdapter() {

    /**
     * The note is reloaded by noteId so the message is saved on the stored copy; a null apiError
     * or an empty message falls back to "File Note creation failed".
     */
    override fun onFailure(responseCode: Int?, apiError: APIError?) {
        Log.d(
            "UploadService",
            "UploadService : UploadService failed : ${apiError?.message}, code : ${apiError?.code}"
        )
        val zNoteDataHelper = NoteBookBaseApplication.getInstance().zNoteDataHelper as ZNoteDataHelper
        val zNote = zNoteDataHelper.getNoteForId(noteId)
        if (zNote != null) {
            if (apiError != null && !TextUtils.isEmpty(apiError.message)) {
                zNote.errorMsg = apiError.message
            } else {
                zNote.errorMsg = "File Note creation failed"
            }
            (NoteBookBaseApplication.getInstance().zNoteDataHelper as ZNoteDataHelper).saveNote(zNote)
            Log.d("SyncManager", "UploadService : ${zNote.errorMsg}")
        }
        // Both service calls run even when no note was found, so the upload always ends with a
        // finished event for noteId with -1 and false.
        service.onUploadServiceSuccess()
        service.sendSyncFinishedEvent(noteId, -1, false)
    }

    override fun onNoteCreated(zNote: ZNote) {
        Log.d("UploadService", "UploadService : CreateFileCard successfully")
        val group = zNote.zNoteGroup
        val groupId = group.id
        // Only a group with a positive id that is also a collection gets sync status 22 and is
        // saved; other groups are left unchanged.
        if (groupId > 0 && group.isCollection) {
            Log.d(
                "SyncManager",
                "UploadService : Note group is collection, setting sync status to update more notes"
            )
            group.setConstructiveSyncStatus(22)
            noteDataHelper.saveNoteGroup(group)
            if (!TextUtils.isEmpty(zNote.remoteId)) {
                Log.d(
                    "SyncManager",
                    "UploadService : Note has remote id, setting note sync status to synced"
                )
                // The lookup runs in a new IO coroutine that nobody waits for, so the log below
                // and the resource upload run before it may finish; if no item of type 712 exists
                // for the group, nothing is updated.
                CoroutineScope(Dispatchers.IO).launch {
                    service.zUiSyncUseCase.syncManager.getSyncItemByModelIdAndSyncType(
                        groupId!!, 712L
                    ) { oldSyncItem ->
                        if (oldSyncItem != null) {
                            // The found item is passed back unchanged, so updateSyncItem does the
                            // work of marking it again.
                            service.zUiSyncUseCase.syncManager.updateSyncItem(oldSyncItem)
                        }
                    }
                }
                Log.d(
                    "SyncManager",
                    "UploadService : Queued collection update with new file note"
                )
            }
        }
        // Only the first resource is uploaded here; any further resources are not touched by this
        // callback.
        if (zNote.resources.size > 0) {
            val resourceId = zNote.resources[0].id
            val dataHelper = NoteBookBaseApplication.getInstance().zNoteDataHelper as ZNoteDataHelper
            // The resource is reloaded by id; if it is missing, the service is told the upload
            // succeeded and no token is fetched.
            val zResource = dataHelper.getResourceForId(resourceId)
            if (zResource == null) {
                Log.d("SyncManager", "UploadService : Resource is null")
                service.onUploadServiceSuccess()
                return
            }
            val filename = UploadService.getFileNameFromResource(zResource)
            val accountUtil = AccountUtil()
            // The token is requested for the current account's ZUID, and the upload continues in
            // UploadIdTokenCallback with the resource, its file name and its id.
            accountUtil.getOAuthToken(
                accountUtil.getZUID(),
                UploadIdTokenCallback(
                    service,
                    zResource,
                    filename,
                    dataHelper,
                    resourceId
                )
            )
        } else {
            Log.d("UploadService", "UploadService : Resource size less than 0")
        }
    }

}
