package com.zoho.notebook.nb_sync.sync.api

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.helper.getBoardId
import com.zoho.notebook.nb_data.helper.getBoardListId
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZReminder
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule
import com.zoho.notebook.nb_sync.sync.SyncHandler
import com.zoho.notebook.nb_sync.sync.errorhandler.FailureHandler
import com.zoho.notebook.nb_sync.sync.models.APICallback
import com.zoho.notebook.nb_sync.sync.models.APIError
import com.zoho.notebook.nb_sync.sync.models.APIJSONResponse
import com.zoho.notebook.nb_sync.sync.models.UpdateNoteInputParams
import com.zoho.notebook.nb_sync.sync.mvvm.ApiRepoHelper
import javax.inject.Inject
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Call
import com.obvotec.util.temp.PrivateSharingCloudBroker as SharingBroker

/**
 * Sync side of private sharing: SyncManager hands it the sync items of notes shared with the user.
 * Each call sends the shared-note request and completes the item, either through the shared-note
 * callbacks of this package or through the sharing broker (com.obvotec.util.temp), both built on
 * the same data helper, cloud broker and failure handler.
 */
class PrivateSharingCloudBroker(val context: Context, val noteDataHelper: ZNoteDataHelper, val cloudBroker: CloudBroker) {

    @Inject
    lateinit var mApiRepoHelper: ApiRepoHelper

    val failureHandler = FailureHandler(context, noteDataHelper)

    private val sharingBroker = SharingBroker(context, noteDataHelper, null, cloudBroker).also {
        it.failureHandler = failureHandler
    }

    private fun cloud(syncItem: ZSyncCapsule): Cloud =
        RestClient.cloud(syncItem.urlPrefix, syncItem.baseDomain, syncItem.isPfx, syncItem.getoAuthToken())

    private fun registrationId(): String? = NoteBookBaseApplication.getInstance().userPreferences.syncRegistrationId

    /** The item's note (model id), refreshed; null after marking the item as an error when it has no remote id. */
    private fun sharedNote(syncItem: ZSyncCapsule, syncHandler: SyncHandler): ZNote? {
        val note = noteDataHelper.getNoteForId(syncItem.modelId)
        if (note == null) {
            Log.d(TAG, "ZNote is null")
            syncHandler.markError(syncItem)
            return null
        }
        noteDataHelper.refreshNote(note)
        if (TextUtils.isEmpty(note.remoteId)) {
            Log.d(TAG, "ZNote Remote id is empty")
            syncHandler.markError(syncItem)
            return null
        }
        return note
    }

    fun getRemindersForSharedNote(syncItem: ZSyncCapsule, syncHandler: SyncHandler) {
        val note = sharedNote(syncItem, syncHandler) ?: return
        val call = cloud(syncItem).getSharedNoteReminders(note.remoteId, registrationId())
        call.enqueue(RemindersForSharedNoteCallback(sharingBroker, call, syncItem, syncHandler, note, context))
    }

    /** The item's model id is the structured content (smart item) whose reminders are fetched. */
    fun getRemindersForSharedSmart(syncItem: ZSyncCapsule, syncHandler: SyncHandler) {
        val smart = noteDataHelper.getStructureContentForId(syncItem.modelId)
        val note = smart?.zNote
        if (smart == null || note == null || TextUtils.isEmpty(note.remoteId) || TextUtils.isEmpty(smart.remoteId)) {
            Log.d(TAG, "Smart content or its note has no remote id")
            syncHandler.markError(syncItem)
            return
        }
        val call = cloud(syncItem).getSharedSmartReminders(note.remoteId, smart.remoteId, registrationId())
        call.enqueue(RemindersForSharedSmartCallback(sharingBroker, call, syncItem, syncHandler, smart, context))
    }

    fun getTagsForSharedNote(syncItem: ZSyncCapsule, syncHandler: SyncHandler) {
        val note = sharedNote(syncItem, syncHandler) ?: return
        val call = cloud(syncItem).getTagsForSharedNote(note.remoteId, registrationId())
        call.enqueue(SharedNoteTagsCallback(sharingBroker, call, syncItem, syncHandler, note, context))
    }

    /** A note of a noteboard shared with the user is asked for with its board list id, as the on-demand download does. */
    fun downloadSharedWithMeNote(syncItem: ZSyncCapsule, syncHandler: SyncHandler) {
        val note = sharedNote(syncItem, syncHandler) ?: return
        val options = HashMap<String, String>()
        val boardId = noteDataHelper.getBoardId(note.id)
        if (boardId > 0 && PrivateShareDataHelper(noteDataHelper).isNoteboardSharedWithMe(boardId)) {
            val boardListId = noteDataHelper.getBoardListId(note.id)
            if (!TextUtils.isEmpty(boardListId)) {
                options["boardlist_id"] = boardListId!!
            }
        }
        val call = cloud(syncItem).downloadSharedWithMeNote(note.remoteId, registrationId(), options)
        call.enqueue(DownloadSharedWithMeNoteCallback(sharingBroker, syncItem, syncHandler, call, note, context))
    }

    /** Sends the shared note's content and settings (model id: the note) when it has an update (constructive status 4). */
    fun updateSharedNote(syncItem: ZSyncCapsule, syncHandler: SyncHandler) {
        val note = sharedNote(syncItem, syncHandler) ?: return
        if (note.constructiveSyncStatus != 4) {
            Log.e(TAG, "ZNote does not have update status: " + note.constructiveSyncStatus)
            syncHandler.resume(syncItem, false)
            return
        }
        if (cloudBroker.paidFrameworkUtils.isNoteSizeExceeded(note)) {
            Log.d(TAG, "Note size exceeded. Cannot sync")
            syncHandler.resume(syncItem, false)
            return
        }
        val inputParams = UpdateNoteInputParams()
        inputParams.modified_time = note.lastModifiedDate.time
        inputParams.last_accessed_time = note.lastViewedDate.time
        inputParams.notes = cloudBroker.versionNote
        inputParams.is_locked = note.isLocked()
        inputParams.favorite = note.favorite
        inputParams.parse_smart = note.canParse
        if (note.conflicted) {
            inputParams.data_conflict = note.conflicted
        }
        val params = HashMap<String, RequestBody>()
        params["JSONString"] = Gson().toJson(inputParams).toRequestBody("text/json".toMediaTypeOrNull())
        params["attachment"] = noteDataHelper.getZContent(note, null).toRequestBody("text/xml".toMediaTypeOrNull())
        val call = cloud(syncItem).updateSharedWithMeNote(note.remoteId, params, registrationId())
        call.enqueue(UpdateSharedNoteCallback(sharingBroker, note, syncHandler, syncItem, call, context))
    }

    /** Sends the shared note's settings (model id: the note) when it has a pending patch (constructive status 21), as the own-note patch does. */
    fun updatePatchSharedNote(syncItem: ZSyncCapsule, syncHandler: SyncHandler) {
        val note = sharedNote(syncItem, syncHandler) ?: return
        if (note.constructiveSyncStatus != 21) {
            Log.e(TAG, "ZNote does not have update patch status: " + note.constructiveSyncStatus)
            syncHandler.resume(syncItem, false)
            return
        }
        val json = JSONObject()
        json.put("favorite", if (note.favorite) "true" else "false")
        json.put("is_locked", if (note.isLocked()) "true" else "false")
        json.put("data_conflict", if (note.conflicted) "true" else "false")
        json.put("latitude", note.latitude)
        json.put("longitude", note.longitude)
        json.put("location", note.city)
        val params = HashMap<String, RequestBody>()
        params["JSONString"] = json.toString().toRequestBody("text/json".toMediaTypeOrNull())
        val call = cloud(syncItem).updatePatchSharedWithMeNote(note.remoteId, params, registrationId())
        call.enqueue(object : APICallback<APIJSONResponse>(context) {
            override fun success(response: APIJSONResponse?, headers: Headers?, statusCode: Int) {
                if (response?.code == 200) {
                    // Re-read first so edits made while the request was out are kept.
                    noteDataHelper.refreshNote(note)
                    note.constructiveSyncStatus = 19
                    noteDataHelper.saveNote(note)
                    syncHandler.resume(syncItem, true)
                } else {
                    syncHandler.resumeWithFailure(syncItem)
                }
            }

            /** The patch falls back to a full update (status 4) on an API error. */
            override fun failure(error: APIError) {
                note.errorMsg = error.message
                note.constructiveSyncStatus = 4
                noteDataHelper.saveNote(note)
                failureHandler.handleError(call, error, syncItem, syncHandler)
            }

            override fun onFailure(call: Call<APIJSONResponse>, t: Throwable) {
                note.constructiveSyncStatus = 4
                noteDataHelper.saveNote(note)
                cloudBroker.errorHandle(t, syncItem, syncHandler, call)
            }
        })
    }

    fun markReminderForSharedNoteAsRead(syncItem: ZSyncCapsule, syncHandler: SyncHandler) {
        val reminder = readReminder(syncItem, syncHandler) ?: return
        val note = noteDataHelper.getNoteForId(reminder.modelId)
        if (note == null || TextUtils.isEmpty(note.remoteId)) {
            Log.d(TAG, "ZNote id is null")
            syncHandler.resume(syncItem, false)
            return
        }
        val call = cloud(syncItem).markReminderForSharedNoteAsRead(note.remoteId, reminder.remoteId, readBody(reminder), registrationId())
        call.enqueue(MarkReminderForSharedNoteAsReadCallback(sharingBroker, call, syncItem, syncHandler, context))
    }

    fun markReminderForSharedSmartAsRead(syncItem: ZSyncCapsule, syncHandler: SyncHandler) {
        val reminder = readReminder(syncItem, syncHandler) ?: return
        val smart = noteDataHelper.getStructureContentForId(reminder.modelId)
        val note = smart?.zNote
        if (smart == null || note == null || TextUtils.isEmpty(note.remoteId) || TextUtils.isEmpty(smart.remoteId)) {
            Log.d(TAG, "Smart content or its note has no remote id")
            syncHandler.resume(syncItem, false)
            return
        }
        val call = cloud(syncItem).markReminderForSharedSmartAsRead(note.remoteId, smart.remoteId, reminder.remoteId, readBody(reminder), registrationId())
        call.enqueue(MarkReminderForSharedSmartAsReadCallback(sharingBroker, call, syncItem, syncHandler, context))
    }

    fun updateReminderForSharedNote(syncItem: ZSyncCapsule, syncHandler: SyncHandler) {
        val reminder = updatedReminder(syncItem, syncHandler) ?: return
        val note = noteDataHelper.getNoteForId(reminder.modelId)
        if (note == null || TextUtils.isEmpty(note.remoteId)) {
            Log.d(TAG, "ZNote id is null")
            syncHandler.resume(syncItem, false)
            return
        }
        val call = cloud(syncItem).updateReminderForSharedNote(note.remoteId, reminder.remoteId, reminderBody(reminder), registrationId())
        call.enqueue(UpdateReminderForSharedNoteCallback(sharingBroker, call, syncItem, syncHandler, reminder, context))
    }

    fun updateReminderForSharedSmart(syncItem: ZSyncCapsule, syncHandler: SyncHandler) {
        val reminder = updatedReminder(syncItem, syncHandler) ?: return
        val smart = noteDataHelper.getStructureContentForId(reminder.modelId)
        val note = smart?.zNote
        if (smart == null || note == null || TextUtils.isEmpty(note.remoteId) || TextUtils.isEmpty(smart.remoteId)) {
            Log.d(TAG, "Smart content or its note has no remote id")
            syncHandler.resume(syncItem, false)
            return
        }
        val call = cloud(syncItem).updateReminderForSharedSmart(note.remoteId, smart.remoteId, reminder.remoteId, reminderBody(reminder), registrationId())
        call.enqueue(UpdateReminderForSharedSmartCallback(sharingBroker, call, syncItem, syncHandler, reminder, context))
    }

    /** The item's reminder when it has an update to send (constructive status 4) and is known remotely; otherwise the item resumes unsuccessful. */
    private fun updatedReminder(syncItem: ZSyncCapsule, syncHandler: SyncHandler): ZReminder? {
        val reminder = noteDataHelper.getReminderForId(syncItem.modelId)
        if (reminder == null || reminder.constructiveSyncStatus != 4 || TextUtils.isEmpty(reminder.remoteId)) {
            Log.d(TAG, "Reminder is null, has no update or is not on the server")
            syncHandler.resume(syncItem, false)
            return null
        }
        return reminder
    }

    /** Time, type, modified time and completion (status 100) of the reminder, as the reminder update sends them. */
    private fun reminderBody(reminder: ZReminder): RequestBody {
        val json = JSONObject()
        reminder.reminder_time?.let { json.put("reminder_time", it.time.toString()) }
        json.put("type", if (TextUtils.isEmpty(reminder.type)) "reminder/time" else reminder.type)
        reminder.modified_date?.let { json.put("modified_time", it.time.toString()) }
        json.put("is_reminder_completed", if (reminder.status == 100) 1 else 0)
        return json.toString().toRequestBody("text/json".toMediaTypeOrNull())
    }

    fun completeReminderForSharedNote(syncItem: ZSyncCapsule, syncHandler: SyncHandler) {
        val reminder = remoteReminder(syncItem, syncHandler) ?: return
        val note = noteDataHelper.getNoteForId(reminder.modelId)
        if (note == null || TextUtils.isEmpty(note.remoteId)) {
            Log.d(TAG, "ZNote id is null")
            syncHandler.resume(syncItem, false)
            return
        }
        val call = cloud(syncItem).completeReminderForSharedNote(note.remoteId, reminder.remoteId, reminderBody(reminder), registrationId())
        call.enqueue(resumeOnCode200(call, syncItem, syncHandler))
    }

    fun completeReminderForSharedSmart(syncItem: ZSyncCapsule, syncHandler: SyncHandler) {
        val reminder = remoteReminder(syncItem, syncHandler) ?: return
        val smart = noteDataHelper.getStructureContentForId(reminder.modelId)
        val note = smart?.zNote
        if (smart == null || note == null || TextUtils.isEmpty(note.remoteId) || TextUtils.isEmpty(smart.remoteId)) {
            Log.d(TAG, "Smart content or its note has no remote id")
            syncHandler.resume(syncItem, false)
            return
        }
        val call = cloud(syncItem).completeReminderForSharedSmart(note.remoteId, smart.remoteId, reminder.remoteId, reminderBody(reminder), registrationId())
        call.enqueue(resumeOnCode200(call, syncItem, syncHandler))
    }

    /** The item's reminder when it is known remotely; otherwise the item resumes unsuccessful. */
    private fun remoteReminder(syncItem: ZSyncCapsule, syncHandler: SyncHandler): ZReminder? {
        val reminder = noteDataHelper.getReminderForId(syncItem.modelId)
        if (reminder == null || TextUtils.isEmpty(reminder.remoteId)) {
            Log.d(TAG, "Reminder is null or not on the server")
            syncHandler.resume(syncItem, false)
            return null
        }
        return reminder
    }

    /** Body code 200 completes the item, any other code fails it; API and transport errors go to the error handlers. */
    private fun resumeOnCode200(call: Call<APIJSONResponse>, syncItem: ZSyncCapsule, syncHandler: SyncHandler) =
        object : APICallback<APIJSONResponse>(context) {
            override fun success(response: APIJSONResponse?, headers: Headers?, statusCode: Int) {
                if (response?.code == 200) syncHandler.resume(syncItem, true) else syncHandler.resumeWithFailure(syncItem)
            }

            override fun failure(error: APIError) {
                failureHandler.handleError(call, error, syncItem, syncHandler)
            }

            override fun onFailure(call: Call<APIJSONResponse>, t: Throwable) {
                cloudBroker.errorHandle(t, syncItem, syncHandler, call)
            }
        }

    fun deleteReminderForSharedNote(syncItem: ZSyncCapsule, syncHandler: SyncHandler) {
        val reminder = deletedReminder(syncItem, syncHandler) ?: return
        val note = noteDataHelper.getNoteForId(reminder.modelId)
        if (note == null || TextUtils.isEmpty(note.remoteId)) {
            Log.d(TAG, "ZNote id is null")
            syncHandler.resume(syncItem, false)
            return
        }
        val call = cloud(syncItem).deleteReminderForSharedNote(note.remoteId, reminder.remoteId, registrationId())
        call.enqueue(deleteReminderCallback(call, reminder, syncItem, syncHandler))
    }

    fun deleteReminderForSharedSmart(syncItem: ZSyncCapsule, syncHandler: SyncHandler) {
        val reminder = deletedReminder(syncItem, syncHandler) ?: return
        val smart = noteDataHelper.getStructureContentForId(reminder.modelId)
        val note = smart?.zNote
        if (smart == null || note == null || TextUtils.isEmpty(note.remoteId) || TextUtils.isEmpty(smart.remoteId)) {
            Log.d(TAG, "Smart content or its note has no remote id")
            syncHandler.resume(syncItem, false)
            return
        }
        val call = cloud(syncItem).deleteReminderForSharedSmart(note.remoteId, smart.remoteId, reminder.remoteId, registrationId())
        call.enqueue(deleteReminderCallback(call, reminder, syncItem, syncHandler))
    }

    /** The item's reminder when it is marked for deletion (destructive status 6) and known remotely; otherwise the item resumes unsuccessful. */
    private fun deletedReminder(syncItem: ZSyncCapsule, syncHandler: SyncHandler): ZReminder? {
        val reminder = noteDataHelper.getReminderForId(syncItem.modelId)
        if (reminder == null || reminder.destructiveSyncStatus != 6 || TextUtils.isEmpty(reminder.remoteId)) {
            Log.d(TAG, "Reminder is null, not deleted or not on the server")
            syncHandler.resume(syncItem, false)
            return null
        }
        return reminder
    }

    /** Code 200, or error 1137 (already gone), removes the local reminder and completes the item. */
    private fun deleteReminderCallback(call: Call<APIJSONResponse>, reminder: ZReminder, syncItem: ZSyncCapsule, syncHandler: SyncHandler) =
        object : APICallback<APIJSONResponse>(context) {
            override fun success(response: APIJSONResponse?, headers: Headers?, statusCode: Int) {
                if (response?.code == 200) {
                    noteDataHelper.removeReminder(reminder)
                    syncHandler.resume(syncItem, true)
                } else {
                    syncHandler.resumeWithFailure(syncItem)
                }
            }

            override fun failure(error: APIError) {
                if (error.code == 1137) {
                    noteDataHelper.removeReminder(reminder)
                    syncHandler.resume(syncItem, true)
                } else {
                    failureHandler.handleError(call, error, syncItem, syncHandler)
                }
            }

            override fun onFailure(call: Call<APIJSONResponse>, t: Throwable) {
                cloudBroker.errorHandle(t, syncItem, syncHandler, call)
            }
        }

    /** Fetches the shared note's detail (model id: the note) through the sharing broker. */
    fun getShareNoteDetail(syncItem: ZSyncCapsule, syncHandler: SyncHandler) {
        val note = sharedNote(syncItem, syncHandler) ?: return
        brokerFor(syncItem, syncHandler).getShareNoteDetailDeffered(note.remoteId, false, false, null)
    }

    /** Fetches the shared note's share detail (model id: the note) through the sharing broker. */
    fun getShareNoteShareDetail(syncItem: ZSyncCapsule, syncHandler: SyncHandler) {
        val note = sharedNote(syncItem, syncHandler) ?: return
        brokerFor(syncItem, syncHandler).getShareNoteShareDetailDeffered(note.remoteId)
    }

    /** Keeps the shared note offline on the server (model id: the note) through the sharing broker. */
    fun saveOfflineSharedNote(syncItem: ZSyncCapsule, syncHandler: SyncHandler) {
        brokerFor(syncItem, syncHandler).saveOfflineSharedNoteDeferred(syncItem.modelId)
    }

    /** Fetches and stores the shared notebook (model id: the notebook); its share detail is queued by the store. */
    fun getShareNotebookDetail(syncItem: ZSyncCapsule, syncHandler: SyncHandler) {
        val remoteId = noteDataHelper.getNoteBookForId(syncItem.modelId)?.remoteId
        if (TextUtils.isEmpty(remoteId)) {
            Log.d(TAG, "ZNotebook ID is empty")
            syncHandler.markError(syncItem)
            return
        }
        brokerFor(syncItem, syncHandler).getShareNotebookDetailDeffered(remoteId, false)
    }

    /** Fetches the shared notebook's share detail (model id: the notebook) through the sharing broker. */
    fun getShareNotebookShareDetail(syncItem: ZSyncCapsule, syncHandler: SyncHandler) {
        val remoteId = noteDataHelper.getNoteBookForId(syncItem.modelId)?.remoteId
        if (remoteId.isNullOrEmpty()) {
            Log.d(TAG, "ZNotebook ID is empty")
            syncHandler.markError(syncItem)
            return
        }
        brokerFor(syncItem, syncHandler).getShareNotebookShareDetailDefferred(remoteId)
    }

    /** Fetches the shared note group's detail (model id: the group) through the sharing broker. */
    fun getSharedNotegroupDetail(syncItem: ZSyncCapsule, syncHandler: SyncHandler) {
        val remoteId = noteDataHelper.getNoteGroupForId(syncItem.modelId)?.remoteId
        if (remoteId.isNullOrEmpty()) {
            Log.d(TAG, "ZNoteGroup ID is empty")
            syncHandler.markError(syncItem)
            return
        }
        brokerFor(syncItem, syncHandler).getSharedNoteGroupDetailDeferred(remoteId, false)
    }

    /** A sharing broker whose answers complete this sync item. */
    private fun brokerFor(syncItem: ZSyncCapsule, syncHandler: SyncHandler) =
        SharingBroker(context, noteDataHelper, ItemAdapter(syncItem, syncHandler), cloudBroker).also {
            it.failureHandler = failureHandler
        }

    /** Resumes the item on the sharing broker's success answers and fails it on onFailure. */
    private class ItemAdapter(private val syncItem: ZSyncCapsule, private val syncHandler: SyncHandler) : SharingBroker.Adapter() {
        override fun onSharedNoteDetailSuccess(id: Long) = syncHandler.resume(syncItem, true)
        override fun onShareDetailSuccess(id: Long) = syncHandler.resume(syncItem, true)
        override fun onSharedNoteBookDetailSuccess(id: Long) = syncHandler.resume(syncItem, true)
        override fun onSaveOffline(id: Long) = syncHandler.resume(syncItem, true)
        override fun onFailure(code: Int?) = syncHandler.resumeWithFailure(syncItem)
    }

    /** The item's reminder when it is read and known remotely; otherwise the item resumes unsuccessful and null is returned. */
    private fun readReminder(syncItem: ZSyncCapsule, syncHandler: SyncHandler): ZReminder? {
        val reminder = noteDataHelper.getReminderForId(syncItem.modelId)
        if (reminder == null || reminder.read != true || TextUtils.isEmpty(reminder.remoteId)) {
            Log.d(TAG, "Reminder is null, not read or not on the server")
            syncHandler.resume(syncItem, false)
            return null
        }
        return reminder
    }

    private fun readBody(reminder: ZReminder) =
        ("{\"is_reminder_read\":" + (if (reminder.read == true) 1 else 0) + "}").toRequestBody("text/json".toMediaTypeOrNull())

    private companion object {
        const val TAG = "SyncManager"
    }
}


