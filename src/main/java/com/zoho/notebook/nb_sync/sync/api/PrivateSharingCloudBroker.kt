/*
 * Runs the private-sharing requests of the sync queue, one public method per sync type. Each
 * method takes a ZSyncCapsule and its SyncHandler and resolves the local model named by the item's
 * model id. It checks that the model and the remote ids the URL needs are present, then enqueues a
 * Retrofit call built by cloud(). Answers finish the item through resume (true or false),
 * resumeWithFailure or markError; API errors go to the shared FailureHandler and transport errors
 * go to cloudBroker.errorHandle. Paged fetches queue follow-up items through queueNextPage. Heavy
 * response processing and the blocking calls run on GlobalScope IO coroutines, which resume the
 * item when they finish.
 */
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
import com.zoho.notebook.nb_core.models.ResourceDetail
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_sync.sync.models.APIAddReminderResponse
import com.zoho.notebook.nb_sync.sync.models.APINoteCard
import com.zoho.notebook.nb_sync.sync.models.APISmartContentsResponse
import com.zoho.notebook.nb_sync.sync.models.APITagIds
import okhttp3.ResponseBody
import org.json.JSONArray
import com.zoho.notebook.nb_sync.sync.models.APINoteCardResponse
import com.zoho.notebook.nb_sync.sync.models.APISharedWithMeResponse
import com.zoho.notebook.nb_sync.sync.models.APISyncItemsResponse
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import com.zoho.notebook.paid_framework.model.APIFeatureTemplateResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.nb_sync.sync.helper.DownloadResourceHandler
import com.zoho.notebook.nb_sync.sync.models.APIResourceDetailResponse
import com.zoho.notebook.nb_sync.sync.models.APIResourceResponse
import java.io.File
import okhttp3.RequestBody.Companion.asRequestBody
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

    /**
     * Filled by field injection; Kotlin throws UninitializedPropertyAccessException if it is read
     * before the injector has set it.
     */
    @Inject
    lateinit var mApiRepoHelper: ApiRepoHelper

    /**
     * This one handler is passed to sharingBroker and to every broker that brokerFor builds, so
     * API errors on all paths go through the same instance and the same note data helper.
     */
    val failureHandler = FailureHandler(context, noteDataHelper)

    /**
     * Property initializers run in declaration order, so failureHandler must stay above this line,
     * or the also block would read it before it is set. The broker is built with a null adapter,
     * so it reports to no sync item; the named callback classes and the page processing use it.
     */
    private val sharingBroker = SharingBroker(context, noteDataHelper, null, cloudBroker).also {
        it.failureHandler = failureHandler
    }

    /**
     * A new client is built for each request from the item's own URL prefix, base domain, prefix
     * flag and OAuth token, so one broker can serve items bound for different servers or accounts.
     */
    private fun cloud(syncItem: ZSyncCapsule): Cloud =
        RestClient.cloud(syncItem.urlPrefix, syncItem.baseDomain, syncItem.isPfx, syncItem.getoAuthToken())

    /**
     * Read again from user preferences on every request rather than cached, so a changed
     * registration id is picked up at once; a null value is passed on unchanged.
     */
    private fun registrationId(): String? = NoteBookBaseApplication.getInstance().userPreferences.syncRegistrationId

    /** The item's note (model id), refreshed; null after marking the item as an error when it has no remote id. */
    private fun sharedNote(syncItem: ZSyncCapsule, syncHandler: SyncHandler): ZNote? {
        val note = noteDataHelper.getNoteForId(syncItem.modelId)
        // A missing note marks the item as an error instead of resuming it unsuccessfully, unlike
        // the reminder look-ups further down.
        if (note == null) {
            Log.d(TAG, "ZNote is null")
            syncHandler.markError(syncItem)
            return null
        }
        // The note is refreshed before its remote id is checked, so a remote id stored after this
        // instance was loaded is seen and the item is not wrongly failed.
        noteDataHelper.refreshNote(note)
        if (TextUtils.isEmpty(note.remoteId)) {
            Log.d(TAG, "ZNote Remote id is empty")
            syncHandler.markError(syncItem)
            return null
        }
        return note
    }

    /**
     * Fetches the reminders of the item's note (model id: the note); the named callback gets the
     * note, the call and the shared broker so it can store the answer against that note.
     */
    fun getRemindersForSharedNote(syncItem: ZSyncCapsule, syncHandler: SyncHandler) {
        val note = sharedNote(syncItem, syncHandler) ?: return
        val call = cloud(syncItem).getSharedNoteReminders(note.remoteId, registrationId())
        call.enqueue(RemindersForSharedNoteCallback(sharingBroker, call, syncItem, syncHandler, note, context))
    }

    /** The item's model id is the structured content (smart item) whose reminders are fetched. */
    fun getRemindersForSharedSmart(syncItem: ZSyncCapsule, syncHandler: SyncHandler) {
        // The reminder URL carries both the note's and the smart content's remote ids, so the
        // check below fails the item when either one is missing or when the content has no note.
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

    /**
     * Fetches the tags of the item's note (model id: the note); the callback receives the note so
     * the returned tags can be stored against it.
     */
    fun getTagsForSharedNote(syncItem: ZSyncCapsule, syncHandler: SyncHandler) {
        val note = sharedNote(syncItem, syncHandler) ?: return
        val call = cloud(syncItem).getTagsForSharedNote(note.remoteId, registrationId())
        call.enqueue(SharedNoteTagsCallback(sharingBroker, call, syncItem, syncHandler, note, context))
    }

    /** A note of a noteboard shared with the user is asked for with its board list id, as the on-demand download does. */
    fun downloadSharedWithMeNote(syncItem: ZSyncCapsule, syncHandler: SyncHandler) {
        val note = sharedNote(syncItem, syncHandler) ?: return
        val options = HashMap<String, String>()
        // A non-positive board id means the note is on no board. Example: a note on board 5 that
        // is shared with the user, with board list id "L", sends {boardlist_id: L}. In every other
        // case the options map stays empty.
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
        // Any status other than 4 finishes the item as unsuccessful rather than as an error, so
        // the note is left untouched and the queue moves on.
        if (note.constructiveSyncStatus != 4) {
            Log.e(TAG, "ZNote does not have update status: " + note.constructiveSyncStatus)
            syncHandler.resume(syncItem, false)
            return
        }
        // The size check runs before the body is built, so an oversized note is never serialized
        // or sent.
        if (cloudBroker.paidFrameworkUtils.isNoteSizeExceeded(note)) {
            Log.d(TAG, "Note size exceeded. Cannot sync")
            syncHandler.resume(syncItem, false)
            return
        }
        val inputParams = UpdateNoteInputParams()
        // Both times go out as epoch milliseconds, taken from the note's Date fields.
        inputParams.modified_time = note.lastModifiedDate.time
        inputParams.last_accessed_time = note.lastViewedDate.time
        inputParams.notes = cloudBroker.versionNote
        inputParams.is_locked = note.isLocked()
        inputParams.favorite = note.favorite
        inputParams.parse_smart = note.canParse
        // The flag is set only for a conflicted note; otherwise data_conflict keeps whatever
        // default UpdateNoteInputParams gives it.
        if (note.conflicted) {
            inputParams.data_conflict = note.conflicted
        }
        val params = HashMap<String, RequestBody>()
        // The request is multipart with two parts: the settings as JSON under JSONString, and the
        // note's XML content from getZContent under attachment.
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
        // Unlike the full update, the booleans are sent as the strings "true" and "false", not as
        // JSON booleans.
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
                // A null body or any code other than 200 fails the item and leaves the status at
                // 21, so the patch is still pending.
                if (response?.code == 200) {
                    // Re-read first so edits made while the request was out are kept.
                    noteDataHelper.refreshNote(note)
                    // Status 19 is set only after the server accepted the patch, and only on the
                    // freshly re-read note.
                    note.constructiveSyncStatus = 19
                    noteDataHelper.saveNote(note)
                    syncHandler.resume(syncItem, true)
                } else {
                    syncHandler.resumeWithFailure(syncItem)
                }
            }

            /** The patch falls back to a full update (status 4) on an API error. */
            override fun failure(error: APIError) {
                // The API message is kept on the note before the status change is saved, so the
                // reason stays visible after the fallback.
                note.errorMsg = error.message
                note.constructiveSyncStatus = 4
                noteDataHelper.saveNote(note)
                failureHandler.handleError(call, error, syncItem, syncHandler)
            }

            override fun onFailure(call: Call<APIJSONResponse>, t: Throwable) {
                // A transport failure falls back to status 4 as well, but records no error
                // message.
                note.constructiveSyncStatus = 4
                noteDataHelper.saveNote(note)
                cloudBroker.errorHandle(t, syncItem, syncHandler, call)
            }
        })
    }

    /**
     * Sends the read state of the item's reminder (model id: the reminder) to the shared note the
     * reminder belongs to.
     */
    fun markReminderForSharedNoteAsRead(syncItem: ZSyncCapsule, syncHandler: SyncHandler) {
        val reminder = readReminder(syncItem, syncHandler) ?: return
        val note = noteDataHelper.getNoteForId(reminder.modelId)
        // Unlike sharedNote, a missing note here resumes the item as unsuccessful instead of
        // marking it as an error.
        if (note == null || TextUtils.isEmpty(note.remoteId)) {
            Log.d(TAG, "ZNote id is null")
            syncHandler.resume(syncItem, false)
            return
        }
        val call = cloud(syncItem).markReminderForSharedNoteAsRead(note.remoteId, reminder.remoteId, readBody(reminder), registrationId())
        call.enqueue(MarkReminderForSharedNoteAsReadCallback(sharingBroker, call, syncItem, syncHandler, context))
    }

    /**
     * Same as the note variant, but the reminder belongs to a smart content, so both the note's
     * and the content's remote ids go into the URL.
     */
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

    /**
     * Sends an edited reminder (model id: the reminder) on a shared note; updatedReminder lets
     * only reminders with status 4 and a remote id through.
     */
    fun updateReminderForSharedNote(syncItem: ZSyncCapsule, syncHandler: SyncHandler) {
        val reminder = updatedReminder(syncItem, syncHandler) ?: return
        val note = noteDataHelper.getNoteForId(reminder.modelId)
        if (note == null || TextUtils.isEmpty(note.remoteId)) {
            Log.d(TAG, "ZNote id is null")
            syncHandler.resume(syncItem, false)
            return
        }
        // The reminder itself goes to the callback so it can update the stored reminder after the
        // server answers.
        val call = cloud(syncItem).updateReminderForSharedNote(note.remoteId, reminder.remoteId, reminderBody(reminder), registrationId())
        call.enqueue(UpdateReminderForSharedNoteCallback(sharingBroker, call, syncItem, syncHandler, reminder, context))
    }

    /**
     * Smart-content variant of the reminder update; the item fails unsuccessfully when the
     * content, its note or either remote id is missing.
     */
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
        // Example: a reminder at time 5000 ms with an empty type and status 100 gives
        // {reminder_time:"5000", type:"reminder/time", is_reminder_completed:1}. Times are sent as
        // strings, completion as a number, and each time key is left out when its date is null.
        val json = JSONObject()
        reminder.reminder_time?.let { json.put("reminder_time", it.time.toString()) }
        json.put("type", if (TextUtils.isEmpty(reminder.type)) "reminder/time" else reminder.type)
        reminder.modified_date?.let { json.put("modified_time", it.time.toString()) }
        json.put("is_reminder_completed", if (reminder.status == 100) 1 else 0)
        return json.toString().toRequestBody("text/json".toMediaTypeOrNull())
    }

    /**
     * Sends a reminder's completion on a shared note. Only a remote id is required, not a status,
     * and the body is the same one the update sends.
     */
    fun completeReminderForSharedNote(syncItem: ZSyncCapsule, syncHandler: SyncHandler) {
        val reminder = remoteReminder(syncItem, syncHandler) ?: return
        val note = noteDataHelper.getNoteForId(reminder.modelId)
        if (note == null || TextUtils.isEmpty(note.remoteId)) {
            Log.d(TAG, "ZNote id is null")
            syncHandler.resume(syncItem, false)
            return
        }
        val call = cloud(syncItem).completeReminderForSharedNote(note.remoteId, reminder.remoteId, reminderBody(reminder), registrationId())
        // The answer changes no local data; only the body code decides whether the item succeeds.
        call.enqueue(resumeOnCode200(call, syncItem, syncHandler))
    }

    /**
     * Smart-content variant of the completion; the URL needs the note's, the content's and the
     * reminder's remote ids.
     */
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
                // A null response fails the item too, because null?.code is not equal to 200.
                if (response?.code == 200) syncHandler.resume(syncItem, true) else syncHandler.resumeWithFailure(syncItem)
            }

            override fun failure(error: APIError) {
                failureHandler.handleError(call, error, syncItem, syncHandler)
            }

            override fun onFailure(call: Call<APIJSONResponse>, t: Throwable) {
                cloudBroker.errorHandle(t, syncItem, syncHandler, call)
            }
        }

    /**
     * Deletes a reminder on a shared note on the server; the local row is removed only by the
     * callback.
     */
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

    /**
     * Smart-content variant of the delete; the same callback removes the local reminder.
     */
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
                    // The local reminder is removed only after the server has confirmed the
                    // delete; a failed delete leaves it with destructive status 6, so
                    // deletedReminder can find it again.
                    noteDataHelper.removeReminder(reminder)
                    syncHandler.resume(syncItem, true)
                } else {
                    syncHandler.resumeWithFailure(syncItem)
                }
            }

            override fun failure(error: APIError) {
                // The local copy is dropped even though the request failed, and the item completes
                // as successful instead of going to the failure handler.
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
        // The broker comes from brokerFor, so its success and failure answers finish this item
        // through ItemAdapter.
        brokerFor(syncItem, syncHandler).getShareNoteDetailDeffered(note.remoteId, false, false, null)
    }

    /** Fetches the shared note's share detail (model id: the note) through the sharing broker. */
    fun getShareNoteShareDetail(syncItem: ZSyncCapsule, syncHandler: SyncHandler) {
        val note = sharedNote(syncItem, syncHandler) ?: return
        brokerFor(syncItem, syncHandler).getShareNoteShareDetailDeffered(note.remoteId)
    }

    /** Keeps the shared note offline on the server (model id: the note) through the sharing broker. */
    fun saveOfflineSharedNote(syncItem: ZSyncCapsule, syncHandler: SyncHandler) {
        // No local look-up or remote-id check is made here; the local model id is passed to the
        // broker as it is.
        brokerFor(syncItem, syncHandler).saveOfflineSharedNoteDeferred(syncItem.modelId)
    }

    /** Fetches and stores the shared notebook (model id: the notebook); its share detail is queued by the store. */
    fun getShareNotebookDetail(syncItem: ZSyncCapsule, syncHandler: SyncHandler) {
        // TextUtils.isEmpty treats null and "" alike, so a missing notebook and a notebook without
        // a remote id both mark the item as an error.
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
        // isNullOrEmpty has a Kotlin contract, so remoteId is smart-cast to a non-null String in
        // the call below.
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

    /** Fetches and stores the shared note group's share detail (model id: the group) through the sharing broker. */
    fun getSharedNotegroupSharedDetail(syncItem: ZSyncCapsule, syncHandler: SyncHandler) {
        val remoteId = noteDataHelper.getNoteGroupForId(syncItem.modelId)?.remoteId
        if (remoteId.isNullOrEmpty()) {
            Log.d(TAG, "ZNoteGroup ID is empty")
            syncHandler.markError(syncItem)
            return
        }
        // A null is passed as the first argument and only the group's remote id is given.
        brokerFor(syncItem, syncHandler).getSharedNoteGroupShareDetailDeferred(null, remoteId)
    }

    /** A sharing broker whose answers complete this sync item. */
    private fun brokerFor(syncItem: ZSyncCapsule, syncHandler: SyncHandler) =
        SharingBroker(context, noteDataHelper, ItemAdapter(syncItem, syncHandler), cloudBroker).also {
            it.failureHandler = failureHandler
        }

    /** Resumes the item on the sharing broker's success answers and fails it on onFailure. */
    private class ItemAdapter(private val syncItem: ZSyncCapsule, private val syncHandler: SyncHandler) : SharingBroker.Adapter() {
        /**
         * Every success answer resumes the item as successful, whatever id it carries.
         */
        override fun onSharedNoteDetailSuccess(id: Long) = syncHandler.resume(syncItem, true)
        override fun onShareDetailSuccess(id: Long) = syncHandler.resume(syncItem, true)
        override fun onSharedNoteBookDetailSuccess(id: Long) = syncHandler.resume(syncItem, true)
        override fun onSaveOffline(id: Long) = syncHandler.resume(syncItem, true)
        /**
         * The error code is ignored, so every failure the broker reports fails the item in the
         * same way.
         */
        override fun onFailure(code: Int?) = syncHandler.resumeWithFailure(syncItem)
    }

    /** Sends the remote ids of the shared note's tags (model id: the note); tags the server returns are marked synced on the note. */
    fun associateSharedNoteWithTags(syncItem: ZSyncCapsule, syncHandler: SyncHandler) {
        val note = sharedNote(syncItem, syncHandler) ?: return
        // Tags are read for model type 1 and the note's local id.
        val tags = noteDataHelper.getTagsListForModelTypeAndId(1, note.id)
        // Tags without a usable remote id are dropped. Example: remote ids "a", null and "" give
        // ["a"].
        val tagIds = tags.mapNotNull { it.remoteId }.filter { it.isNotEmpty() }
        if (tagIds.isEmpty()) {
            Log.d(TAG, "No Tag Ids found for note")
            syncHandler.resume(syncItem, false)
            return
        }
        // Example: ["a", "b"] becomes {"tag_ids":["a","b"]}.
        val json = JSONObject().put("tag_ids", JSONArray(tagIds)).toString()
        val call = cloud(syncItem).associateSharedNoteWithTags(note.remoteId, json.toRequestBody("text/json".toMediaTypeOrNull()), registrationId())
        call.enqueue(object : APICallback<APITagIds>(context) {
            override fun success(response: APITagIds?, headers: Headers?, statusCode: Int) {
                // Both 200 and 201 count as success.
                if (response != null && (response.code == 200 || response.code == 201)) {
                    val returned = response.tag_ids.orEmpty()
                    for (tag in tags) {
                        // Only tags the server echoes back are marked as synced. Example: sent a
                        // and b, returned a, so only a's association is marked, and b keeps its
                        // unsynced state.
                        if (tag.remoteId != null && returned.contains(tag.remoteId)) {
                            noteDataHelper.markAssociationSyncedForNote(tag.id, note.id)
                        }
                    }
                    syncHandler.resume(syncItem, true)
                } else {
                    syncHandler.resumeWithFailure(syncItem)
                }
            }

            override fun failure(error: APIError) {
                failureHandler.handleError(call, error, syncItem, syncHandler)
            }

            override fun onFailure(call: Call<APITagIds>, t: Throwable) {
                cloudBroker.errorHandle(t, syncItem, syncHandler, call)
            }
        })
    }

    /** Detaches the tag (associate id) from the shared note (model id); body code 200 completes the item. */
    fun deassociateTagForSharedNote(syncItem: ZSyncCapsule, syncHandler: SyncHandler) {
        val note = sharedNote(syncItem, syncHandler) ?: return
        // A null associate id, an unknown tag or a tag without a remote id all mark the item as an
        // error.
        val tagRemoteId = syncItem.associateId?.let { noteDataHelper.getTagForId(it) }?.remoteId
        if (tagRemoteId.isNullOrEmpty()) {
            Log.d(TAG, "Tag remote id is empty")
            syncHandler.markError(syncItem)
            return
        }
        val call = cloud(syncItem).deassociateTagForSharedNote(note.remoteId, tagRemoteId, registrationId())
        call.enqueue(resumeOnCode200(call, syncItem, syncHandler))
    }

    /** Copies the shared note the item's note was copied from (its previous note) into the item note's notebook; 201 saves the copy's remote id. */
    fun copySharedNote(syncItem: ZSyncCapsule, syncHandler: SyncHandler) {
        val note = noteDataHelper.getNoteForId(syncItem.modelId)
        // The checks run in a fixed order: the note, the notebook's remote id (also saved into
        // errorMsg), the parent note, then the copy status. Only the last check resumes the item
        // instead of marking an error.
        if (note == null) {
            Log.d(TAG, "ZNote is null")
            syncHandler.markError(syncItem)
            return
        }
        val notebookRemoteId = note.zNotebook?.remoteId
        if (notebookRemoteId.isNullOrEmpty()) {
            Log.e(TAG, "ZNotebook ID is empty")
            note.errorMsg = "ZNotebook ID is empty"
            noteDataHelper.saveNote(note)
            syncHandler.markError(syncItem)
            return
        }
        val parentNote = note.prevnoteId?.let { noteDataHelper.getNoteForId(it) }
        if (parentNote == null || TextUtils.isEmpty(parentNote.remoteId)) {
            Log.e(TAG, "Parent Note null or its ID empty")
            syncHandler.markError(syncItem)
            return
        }
        // The copy is sent only at copy status 13; any other status finishes the item as
        // unsuccessful and leaves the note as it is.
        if (note.copySyncStatus != 13) {
            Log.e(TAG, "Copy Status Invalid:" + note.copySyncStatus)
            syncHandler.resume(syncItem, false)
            return
        }
        val json = JSONObject().put("to_notebook_id", notebookRemoteId).toString()
        // The request names the parent's remote id, not the copy's, because the copy has no remote
        // id until the server answers.
        val call = cloud(syncItem).copySharedNote(parentNote.remoteId, json, registrationId())
        call.enqueue(object : APICallback<APINoteCard>(context) {
            override fun success(response: APINoteCard?, headers: Headers?, statusCode: Int) {
                if (response != null && response.code == 201) {
                    // The server's id becomes the local copy's remote id, which links the existing
                    // local note to the new server note.
                    note.remoteId = response.id
                    noteDataHelper.saveNote(note)
                    syncHandler.resume(syncItem, true)
                } else {
                    syncHandler.resumeWithFailure(syncItem)
                }
            }

            override fun failure(error: APIError) {
                failureHandler.handleError(call, error, syncItem, syncHandler)
            }

            override fun onFailure(call: Call<APINoteCard>, t: Throwable) {
                // The transport message is stored on the note before the error is handled, so it
                // stays visible after a failed copy.
                note.errorMsg = t.message
                noteDataHelper.saveNote(note)
                cloudBroker.errorHandle(t, syncItem, syncHandler, call)
            }
        })
    }

    /** Creates the item's reminder (model id: the reminder) on the shared note it belongs to. */
    fun createReminderForSharedNote(syncItem: ZSyncCapsule, syncHandler: SyncHandler) {
        val reminder = newReminder(syncItem, syncHandler) ?: return
        val note = noteDataHelper.getNoteForId(reminder.modelId)
        if (note == null || TextUtils.isEmpty(note.remoteId)) {
            Log.d(TAG, "ZNote id is null")
            syncHandler.resume(syncItem, false)
            return
        }
        // The create call takes the JSON text from reminderJson as a String, while the update and
        // complete calls take a RequestBody.
        val call = cloud(syncItem).createReminderForSharedNote(note.remoteId, reminderJson(reminder), registrationId())
        call.enqueue(createReminderCallback(call, reminder, syncItem, syncHandler))
    }

    /** Creates the item's reminder (model id: the reminder) on the shared smart content it belongs to. */
    fun createReminderForSharedSmart(syncItem: ZSyncCapsule, syncHandler: SyncHandler) {
        val reminder = newReminder(syncItem, syncHandler) ?: return
        val smart = noteDataHelper.getStructureContentForId(reminder.modelId)
        val note = smart?.zNote
        if (smart == null || note == null || TextUtils.isEmpty(note.remoteId) || TextUtils.isEmpty(smart.remoteId)) {
            Log.d(TAG, "Smart content or its note has no remote id")
            syncHandler.resume(syncItem, false)
            return
        }
        val call = cloud(syncItem).createReminderForSharedSmart(note.remoteId, smart.remoteId, reminderJson(reminder), registrationId())
        call.enqueue(createReminderCallback(call, reminder, syncItem, syncHandler))
    }

    /** The item's reminder when it is not yet on the server; otherwise the item resumes unsuccessful. */
    private fun newReminder(syncItem: ZSyncCapsule, syncHandler: SyncHandler): ZReminder? {
        val reminder = noteDataHelper.getReminderForId(syncItem.modelId)
        // A reminder that already has a remote id is not created again, so re-running a finished
        // create item sends nothing.
        if (reminder == null || !TextUtils.isEmpty(reminder.remoteId)) {
            Log.d(TAG, "Reminder is null or already on the server")
            syncHandler.resume(syncItem, false)
            return null
        }
        return reminder
    }

    private fun reminderJson(reminder: ZReminder): String {
        // Builds the same fields as reminderBody, with times as strings and completion as 1 or 0,
        // but returns the raw JSON text.
        val json = JSONObject()
        reminder.reminder_time?.let { json.put("reminder_time", it.time.toString()) }
        json.put("type", if (TextUtils.isEmpty(reminder.type)) "reminder/time" else reminder.type)
        reminder.modified_date?.let { json.put("modified_time", it.time.toString()) }
        json.put("is_reminder_completed", if (reminder.status == 100) 1 else 0)
        return json.toString()
    }

    /** Body code 201 (created) stores the new remote id, marks the reminder synced and completes the item. */
    private fun createReminderCallback(call: Call<APIAddReminderResponse>, reminder: ZReminder, syncItem: ZSyncCapsule, syncHandler: SyncHandler) =
        object : APICallback<APIAddReminderResponse>(context) {
            override fun success(response: APIAddReminderResponse?, headers: Headers?, statusCode: Int) {
                if (response?.code == 201) {
                    // The status is set to 19 and the new remote id is taken from the first entry
                    // of the response's reminders list, then both are saved together.
                    reminder.constructiveSyncStatus = 19
                    reminder.remoteId = response?.reminders?.firstOrNull()?.reminder_id
                    noteDataHelper.saveReminder(reminder)
                    syncHandler.resume(syncItem, true)
                } else {
                    syncHandler.resumeWithFailure(syncItem)
                }
            }

            override fun failure(error: APIError) {
                failureHandler.handleError(call, error, syncItem, syncHandler)
            }

            override fun onFailure(call: Call<APIAddReminderResponse>, t: Throwable) {
                cloudBroker.errorHandle(t, syncItem, syncHandler, call)
            }
        }

    /** Asks for the shared note's smart contents (model id: the note); body code 200 completes the item. */
    fun getSharedNoteSmartContents(syncItem: ZSyncCapsule, syncHandler: SyncHandler) {
        val note = sharedNote(syncItem, syncHandler) ?: return
        // The response content is not stored here; only its code decides the item's result.
        val call = cloud(syncItem).getShareNoteSmartContent(note.remoteId, true, registrationId())
        call.enqueue(object : APICallback<APISmartContentsResponse>(context) {
            override fun success(response: APISmartContentsResponse?, headers: Headers?, statusCode: Int) {
                if (response?.code == 200) syncHandler.resume(syncItem, true) else syncHandler.resumeWithFailure(syncItem)
            }

            override fun failure(error: APIError) {
                failureHandler.handleError(call, error, syncItem, syncHandler)
            }

            override fun onFailure(call: Call<APISmartContentsResponse>, t: Throwable) {
                cloudBroker.errorHandle(t, syncItem, syncHandler, call)
            }
        })
    }

    /** Downloads the thumbnail of a resource (model id) of a shared note and sets it as the note's snapshot, as the own-note thumbnail download does. */
    fun downloadSharedNoteResourceThumbnail(syncItem: ZSyncCapsule, syncHandler: SyncHandler) {
        // The resource is refreshed, then its note, before their remote ids are checked, so ids
        // stored since these instances were loaded count.
        val resource = noteDataHelper.getResourceForId(syncItem.modelId)
        if (resource == null) {
            Log.d(TAG, "Resource is null")
            syncHandler.markError(syncItem)
            return
        }
        noteDataHelper.refreshResource(resource)
        val note = resource.zNote
        if (TextUtils.isEmpty(resource.remoteId) || note == null) {
            Log.e(TAG, "Resource ID is empty or ZNote is null")
            syncHandler.markError(syncItem)
            return
        }
        noteDataHelper.refreshNote(note)
        if (TextUtils.isEmpty(note.remoteId)) {
            Log.e(TAG, "ZNote ID is empty")
            syncHandler.markError(syncItem)
            return
        }
        // The requested thumbnail size comes from DisplayUtils for this device's display.
        val call = cloud(syncItem).downloadSharedResourceThumbNail(note.remoteId, resource.remoteId, DisplayUtils.getThumbNailSize(context), registrationId())
        call.enqueue(object : APICallback<ResponseBody>(context) {
            override fun success(response: ResponseBody?, headers: Headers?, statusCode: Int) {
                if (response == null) {
                    syncHandler.resumeWithFailure(syncItem)
                    return
                }
                // The file extension is the MIME subtype. Example: "image/png" gives "png", and a
                // body with no content type falls back to "jpg".
                val type = response.contentType()?.toString()?.split("/")?.getOrNull(1) ?: "jpg"
                // The thumbnail file is placed by note name, resource name and extension. Its path
                // is used for the resource's thumb and preview and for all three of the note's
                // snapshot sources.
                val path = StorageUtils.getInstance().getThumbFile(note.name, resource.name, type).absolutePath
                StorageUtils.getInstance().writeImage(response.byteStream(), path, null)
                resource.thumbPath = path
                resource.previewPath = path
                note.snapshotSourceForGrid = path
                note.snapshotSourceForListPortrait = path
                note.snapshotSourceForListLandscape = path
                // The note is flagged dirty and saved before the resource, then the item is
                // resumed.
                note.dirty = true
                noteDataHelper.saveNote(note)
                noteDataHelper.saveResource(resource)
                // The finished packet names the note id with "THUMB" and "NOTE" and is attached to
                // the item before resume, so it goes out with the completed item.
                syncItem.cloudSyncPacket = cloudBroker.syncCapsuleHelper.getDownloadFinishedPacket(note.id.toString(), "THUMB", "NOTE")
                syncHandler.resume(syncItem, true)
            }

            override fun failure(error: APIError) {
                failureHandler.handleError(call, error, syncItem, syncHandler)
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                cloudBroker.errorHandle(t, syncItem, syncHandler, call)
            }
        })
    }

    /** Downloads a temporary resource of a shared note; the sync object is "noteRemoteId|resourceRemoteId" (as SyncManager reads it). */
    fun getSharedNoteTempResource(syncItem: ZSyncCapsule, syncHandler: SyncHandler) {
        // The sync object is split on "|". Example: "N1|R1" gives note N1 and resource R1.
        // "N1|X|R1" also gives R1, because the last part is used. "N1" alone or a non-String
        // object finishes the item as unsuccessful.
        val ids = (syncItem.syncObject as? String)?.split("|")
        if (ids == null || ids.size < 2 || ids[0].isEmpty() || ids.last().isEmpty()) {
            Log.e(TAG, "IDs empty")
            syncHandler.resume(syncItem, false)
            return
        }
        val noteId = ids[0]
        val resourceId = ids.last()
        val started = ResourceDetail()
        started.remoteId = resourceId
        started.noteId = noteId
        // The started packet is attached and the handler notified before the request is sent, so
        // the start is announced even if the download fails.
        syncItem.cloudSyncPacket = cloudBroker.syncCapsuleHelper.getDownloadStartedPacket(started, "DOWNLOAD", "TEMP_RESOURCE")
        syncHandler.notify(syncItem)
        val call = cloud(syncItem).downloadSharedResource(noteId, resourceId, registrationId())
        call.enqueue(GetSharedNoteTempResourceCallback(sharingBroker, syncItem, syncHandler, call, resourceId, noteId, context))
    }

    /** One page (start index, 30 items) of the notebooks and notes shared with the user; a full page queues the next one. */
    fun getSharedWithMeNotes(syncItem: ZSyncCapsule, syncHandler: SyncHandler) {
        // A null start index means the first page, offset 0.
        val offset = syncItem.startIndex ?: 0
        val call = cloud(syncItem).getSharedWithMeNotes(PAGE_LIMIT, offset, registrationId())
        call.enqueue(object : APICallback<APISharedWithMeResponse>(context) {
            override fun success(response: APISharedWithMeResponse?, headers: Headers?, statusCode: Int) {
                if (response == null || (response.code != 200 && response.code != 201)) {
                    syncHandler.resumeWithFailure(syncItem)
                    return
                }
                // Processing moves from the callback to an IO coroutine, and the item is resumed
                // there only after every notebook and card is processed. An exception in
                // processing fails the item instead of escaping.
                GlobalScope.launch(Dispatchers.IO) {
                    try {
                        // Notebooks are processed before note cards.
                        response.apiNoteBooks?.forEach { sharingBroker.processApiNotebook(it) }
                        response.apiNoteCards?.forEach { sharingBroker.processApiNotecard(it, syncHandler) }
                        // Notebooks and cards count toward one page. Example: 10 notebooks and 20
                        // cards make 30, so the next page is queued at offset + 30; 29 items queue
                        // nothing.
                        val count = (response.apiNoteBooks?.size ?: 0) + (response.apiNoteCards?.size ?: 0)
                        queueNextPage(syncItem, syncHandler, offset, count)
                        syncHandler.resume(syncItem, true)
                    } catch (e: Exception) {
                        Log.logException(e)
                        syncHandler.resumeWithFailure(syncItem)
                    }
                }
            }

            override fun failure(error: APIError) {
                failureHandler.handleError(call, error, syncItem, syncHandler)
            }

            override fun onFailure(call: Call<APISharedWithMeResponse>, t: Throwable) {
                cloudBroker.errorHandle(t, syncItem, syncHandler, call)
            }
        })
    }

    /** One page of the notes in a notebook shared with the user (model id: the notebook); saveOffline asks for the offline copies. */
    fun getNotesInSharedWithMeNotebook(syncItem: ZSyncCapsule, syncHandler: SyncHandler, saveOffline: Boolean) {
        val notebook = noteDataHelper.getNoteBookForId(syncItem.modelId)
        if (notebook == null || TextUtils.isEmpty(notebook.remoteId)) {
            Log.d(TAG, "ZNotebook ID is empty")
            syncHandler.markError(syncItem)
            return
        }
        val offset = syncItem.startIndex ?: 0
        // The page size, offset, sort column and offline flag come from pageOptions.
        val call = cloud(syncItem).getNotesInsideSharedNotebook(notebook.remoteId, pageOptions(offset, saveOffline), registrationId())
        call.enqueue(noteCardsCallback(call, notebook.remoteId, offset, syncItem, syncHandler))
    }

    /** One page of the notes in a note group shared with the user (model id: the group); saveOffline asks for the offline copies. */
    fun getNotesInSharedWithMeCollections(syncItem: ZSyncCapsule, syncHandler: SyncHandler, saveOffline: Boolean) {
        val group = noteDataHelper.getNoteGroupForId(syncItem.modelId)
        if (group == null || TextUtils.isEmpty(group.remoteId)) {
            Log.d(TAG, "ZNoteGroup ID is empty")
            syncHandler.markError(syncItem)
            return
        }
        val offset = syncItem.startIndex ?: 0
        val call = cloud(syncItem).getPrivateSharedNotesInNoteGroup(group.remoteId, pageOptions(offset, saveOffline), registrationId())
        // The group's notebook remote id is used to fill cards that come back without one; it is
        // null when the group has no notebook.
        call.enqueue(noteCardsCallback(call, group.zNotebook?.remoteId, offset, syncItem, syncHandler))
    }

    private fun pageOptions(offset: Int, saveOffline: Boolean): Map<String, String> {
        // Example: offset 60 with saveOffline gives limit 30, offset 60, sort_column
        // Notecard.LastModifiedTime and save_offline true; without saveOffline that key is left
        // out.
        val options = HashMap<String, String>()
        options["limit"] = PAGE_LIMIT.toString()
        options["offset"] = offset.toString()
        options["sort_column"] = "Notecard.LastModifiedTime"
        if (saveOffline) options["save_offline"] = "true"
        return options
    }

    /** Stores the returned note cards through the sharing broker (notebook remote id set when known) and queues the next page of a full one. */
    private fun noteCardsCallback(call: Call<APINoteCardResponse>, notebookRemoteId: String?, offset: Int, syncItem: ZSyncCapsule, syncHandler: SyncHandler) =
        object : APICallback<APINoteCardResponse>(context) {
            override fun success(response: APINoteCardResponse?, headers: Headers?, statusCode: Int) {
                if (response == null || (response.code != 200 && response.code != 201)) {
                    syncHandler.resumeWithFailure(syncItem)
                    return
                }
                GlobalScope.launch(Dispatchers.IO) {
                    try {
                        val cards = response.apiNoteCards.orEmpty()
                        for (card in cards) {
                            // A card's own notebook id is kept; the known id is filled in only
                            // when the card has none.
                            if (TextUtils.isEmpty(card.notebook_id) && !TextUtils.isEmpty(notebookRemoteId)) {
                                card.notebook_id = notebookRemoteId
                            }
                            sharingBroker.processApiNotecard(card, syncHandler)
                        }
                        // Only note cards are counted here, so 30 cards queue the next page.
                        queueNextPage(syncItem, syncHandler, offset, cards.size)
                        syncHandler.resume(syncItem, true)
                    } catch (e: Exception) {
                        Log.logException(e)
                        syncHandler.resumeWithFailure(syncItem)
                    }
                }
            }

            override fun failure(error: APIError) {
                failureHandler.handleError(call, error, syncItem, syncHandler)
            }

            override fun onFailure(call: Call<APINoteCardResponse>, t: Throwable) {
                cloudBroker.errorHandle(t, syncItem, syncHandler, call)
            }
        }

    /** A full page queues the same sync type for the next start index. */
    private fun queueNextPage(syncItem: ZSyncCapsule, syncHandler: SyncHandler, offset: Int, count: Int) {
        // A short page ends the paging. Example: offset 30 with 30 items queues a new item at
        // start index 60 with the same sync type, model id and priority; 12 items queue nothing.
        if (count >= PAGE_LIMIT) {
            val next = ZSyncCapsule()
            next.syncType = syncItem.syncType
            next.modelId = syncItem.modelId
            next.priority = syncItem.priority
            next.startIndex = offset + count
            syncHandler.addNewSyncItem(next)
        }
    }

    /** The share sync events since the last share sync; each event is handled as a cloud sync packet and the share sync time moves on. */
    fun getShareSyncItems(syncItem: ZSyncCapsule, syncHandler: SyncHandler) {
        // Only this method moves the stored share sync time forward; the notebook and note group
        // event fetches pass false.
        val call = cloud(syncItem).getShareSyncItems(eventRequest().toRequestBody("text/json".toMediaTypeOrNull()), PAGE_LIMIT)
        call.enqueue(syncEventsCallback(call, true, syncItem, syncHandler))
    }

    /** The sync events of a notebook shared with the user (model id: the notebook). */
    fun getPrivateSharedNotebookSyncEvents(syncItem: ZSyncCapsule, syncHandler: SyncHandler) {
        val remoteId = noteDataHelper.getNoteBookForId(syncItem.modelId)?.remoteId
        if (remoteId.isNullOrEmpty()) {
            Log.d(TAG, "ZNotebook ID is empty")
            syncHandler.markError(syncItem)
            return
        }
        val call = cloud(syncItem).getPrivateSharedNotebookSyncEvents(remoteId, eventRequest(), registrationId())
        call.enqueue(syncEventsCallback(call, false, syncItem, syncHandler))
    }

    /** The sync events of note groups shared with the user, read from the share events, as the API kit's shared note group events are. */
    fun getPrivateSharedNoteGroupSyncEvents(syncItem: ZSyncCapsule, syncHandler: SyncHandler) {
        // Same request and limit as getShareSyncItems, but the saved share sync time is left
        // alone.
        val call = cloud(syncItem).getShareSyncItems(eventRequest().toRequestBody("text/json".toMediaTypeOrNull()), PAGE_LIMIT)
        call.enqueue(syncEventsCallback(call, false, syncItem, syncHandler))
    }

    /** last_event_time (the last share sync) and registration_id, as the API kit's event request. */
    private fun eventRequest(): String {
        val json = JSONObject()
        // The last stored share sync time is sent, so the server returns only the events after it.
        json.put("last_event_time", NoteBookBaseApplication.getInstance().userPreferences.lastShareSyncTime)
        json.put("registration_id", registrationId())
        return json.toString()
    }

    private fun syncEventsCallback(call: Call<APISyncItemsResponse>, saveSyncTime: Boolean, syncItem: ZSyncCapsule, syncHandler: SyncHandler) =
        object : APICallback<APISyncItemsResponse>(context) {
            override fun success(response: APISyncItemsResponse?, headers: Headers?, statusCode: Int) {
                if (response == null || response.code != 200) {
                    syncHandler.resumeWithFailure(syncItem)
                    return
                }
                val helper = cloudBroker.cloudBrokerHelper
                // The packets are first reduced by optimizeSyncPackets, and then each remaining
                // one is turned into sync capsules handled by syncHandler.
                response.cloudSyncItemses?.let { packets ->
                    for (packet in helper.optimizeSyncPackets(packets)) {
                        helper.getSyncCapsuleForOperationType(packet, syncHandler)
                    }
                }
                // The time moves forward only for the share sync call and only when the server
                // sends a positive time, so a 0 never resets the stored time.
                if (saveSyncTime && response.lastSyncTime > 0) {
                    NoteBookBaseApplication.getInstance().userPreferences.lastShareSyncTime = response.lastSyncTime
                }
                syncHandler.resume(syncItem, true)
            }

            override fun failure(error: APIError) {
                failureHandler.handleError(call, error, syncItem, syncHandler)
            }

            override fun onFailure(call: Call<APISyncItemsResponse>, t: Throwable) {
                cloudBroker.errorHandle(t, syncItem, syncHandler, call)
            }
        }

    /** Feature limits of the owner of a model shared with the user (model id: the shared look-up). */
    fun getFeatureMetaForSharedUser(syncItem: ZSyncCapsule, syncHandler: SyncHandler) {
        // The shared look-up is found by matching its id to the model id; a missing look-up, owner
        // or share user leaves the zuid null.
        val lookUp = noteDataHelper.sharedWithMeModels?.firstOrNull { it.id == syncItem.modelId }
        val ownerZuid = lookUp?.ownerUserId?.let { PrivateShareDataHelper(noteDataHelper).getShareUserForId(it) }?.entityId
        fetchFeatureMeta(ownerZuid, syncItem, syncHandler)
    }

    /** Feature limits of a share user (model id: the share entity), as owner of the models they share. */
    fun getFeatureMetaForOwner(syncItem: ZSyncCapsule, syncHandler: SyncHandler) {
        val ownerZuid = PrivateShareDataHelper(noteDataHelper).getShareUserForId(syncItem.modelId)?.entityId
        fetchFeatureMeta(ownerZuid, syncItem, syncHandler)
    }

    /** Replaces the stored "ALLOWED" feature meta of the owner with the templates the server returns. */
    private fun fetchFeatureMeta(ownerZuid: String?, syncItem: ZSyncCapsule, syncHandler: SyncHandler) {
        // The owner's entity id must parse as a Long. Example: "12345" gives 12345, while null or
        // non-numeric text finishes the item as unsuccessful.
        val zuid = ownerZuid?.toLongOrNull()
        if (zuid == null) {
            Log.d(TAG, "Owner zuid is empty")
            syncHandler.resume(syncItem, false)
            return
        }
        // The request is a blocking Retrofit call, so it runs on an IO coroutine, and the item is
        // resumed from there.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val response = cloud(syncItem).getFeatureTemplateForUser(ownerZuid)
                val body = response?.body()
                if (response != null && response.isSuccessful && body != null) {
                    // Parsing runs before the delete, so a body that fails to parse throws into
                    // the catch below and the stored feature meta is kept.
                    val templates = Gson().fromJson(body, APIFeatureTemplateResponse::class.java)
                    // The owner's stored ALLOWED meta and limits are deleted before the new
                    // templates are saved, so the stored set is replaced rather than merged.
                    noteDataHelper.deleteFeatureMetaAndLimits(zuid, "ALLOWED")
                    PaidFrameworkUtils.getInstance().parseFeatureTemplatesAndSave(null, templates, zuid)
                    syncHandler.resume(syncItem, true)
                } else {
                    syncHandler.resumeWithFailure(syncItem)
                }
            } catch (e: Exception) {
                Log.logException(e)
                syncHandler.resumeWithFailure(syncItem)
            }
        }
    }

    /** Sends the shared note's recipe smart content (model id: the note), as the API kit's shared smart content update does. */
    fun updateSharedSmartContent(syncItem: ZSyncCapsule, syncHandler: SyncHandler) {
        val note = sharedNote(syncItem, syncHandler) ?: return
        // Only the note's structured content of type RECIPE_JSON is sent.
        val smart = noteDataHelper.getStructuredContentByNoteIdAndType(note, "RECIPE_JSON")
        val content = smart?.getStructureObject(context)
        if (smart == null || TextUtils.isEmpty(smart.remoteId) || content == null) {
            Log.d(TAG, "Shared smart content request is incomplete")
            syncHandler.resume(syncItem, false)
            return
        }
        val params = HashMap<String, RequestBody>()
        // String content is sent as it is; any other object is serialized with Gson first.
        params["JSONString"] = (content as? String ?: Gson().toJson(content)).toRequestBody("text/json".toMediaTypeOrNull())
        val call = cloud(syncItem).updateSharedSmartContent(note.remoteId, smart.remoteId, params, registrationId())
        call.enqueue(UpdateSharedSmartContentCallback(sharingBroker, note, syncHandler, syncItem, call, context))
    }

    /** Asks the share events for the shared note group (model id); body code 200 completes the item, as the API kit's note count fetch does. */
    fun getNoteCountsInSharedNoteGroup(syncItem: ZSyncCapsule, syncHandler: SyncHandler) {
        // The group has to exist locally, but its remote id is not part of the request; the
        // answer's code alone finishes the item.
        if (noteDataHelper.getNoteGroupForId(syncItem.modelId) == null) {
            Log.d(TAG, "ZNoteGroup is null")
            syncHandler.resume(syncItem, false)
            return
        }
        val call = cloud(syncItem).getShareSyncItems(eventRequest().toRequestBody("text/json".toMediaTypeOrNull()), PAGE_LIMIT)
        call.enqueue(object : APICallback<APISyncItemsResponse>(context) {
            override fun success(response: APISyncItemsResponse?, headers: Headers?, statusCode: Int) {
                if (response?.code == 200) syncHandler.resume(syncItem, true) else syncHandler.resumeWithFailure(syncItem)
            }

            override fun failure(error: APIError) {
                failureHandler.handleError(call, error, syncItem, syncHandler)
            }

            override fun onFailure(call: Call<APISyncItemsResponse>, t: Throwable) {
                cloudBroker.errorHandle(t, syncItem, syncHandler, call)
            }
        })
    }

    /** The resource (model id) of a shared note with its note, both known remotely; otherwise the item is marked as an error. */
    private fun sharedResource(syncItem: ZSyncCapsule, syncHandler: SyncHandler, needsRemoteId: Boolean): ZResource? {
        val resource = noteDataHelper.getResourceForId(syncItem.modelId)
        if (resource == null) {
            Log.d(TAG, "Resource is null")
            syncHandler.markError(syncItem)
            return null
        }
        // The resource is refreshed before its note is read, so the latest note link and remote
        // ids are checked.
        noteDataHelper.refreshResource(resource)
        val note = resource.zNote
        // Downloads and detail reads pass true because they need the resource's remote id; the
        // upload passes false, because a new resource has none yet.
        if (note == null || TextUtils.isEmpty(note.remoteId) || (needsRemoteId && TextUtils.isEmpty(resource.remoteId))) {
            Log.e(TAG, "Resource or its note has no remote id")
            syncHandler.markError(syncItem)
            return null
        }
        return resource
    }

    /** Downloads a resource (model id) of a shared note; the download handler saves it, notifies and resumes the item. */
    fun downloadSharedNoteResource(syncItem: ZSyncCapsule, syncHandler: SyncHandler) {
        val resource = sharedResource(syncItem, syncHandler, true) ?: return
        // The started packet carries the resource's local id with "DOWNLOAD" and "RESOURCE" and is
        // sent before the request.
        syncItem.cloudSyncPacket = cloudBroker.syncCapsuleHelper.getDownloadStartedPacket(resource.id.toString(), "DOWNLOAD", "RESOURCE")
        syncHandler.notify(syncItem)
        // sharedResource has already made sure the note exists and both remote ids are set.
        val call = cloud(syncItem).downloadSharedResource(resource.zNote.remoteId, resource.remoteId, registrationId())
        call.enqueue(object : APICallback<ResponseBody>(context) {
            override fun success(response: ResponseBody?, headers: Headers?, statusCode: Int) {
                // The body, which may be null, and the headers go to DownloadResourceHandler
                // unchecked.
                DownloadResourceHandler().handle(resource, response, headers, syncHandler, syncItem, cloudBroker.syncCapsuleHelper)
            }

            override fun failure(error: APIError) {
                failureHandler.handleError(call, error, syncItem, syncHandler)
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                cloudBroker.errorHandle(t, syncItem, syncHandler, call)
            }
        })
    }

    /** Uploads a resource (model id) of a shared note, as the own-note upload to the notebook server does; 201 stores its remote id. */
    fun createSharedResource(syncItem: ZSyncCapsule, syncHandler: SyncHandler) {
        val resource = sharedResource(syncItem, syncHandler, false) ?: return
        val filePath = resource.path
        if (TextUtils.isEmpty(filePath) || !File(filePath).exists()) {
            Log.e(TAG, "Resource file is missing")
            syncHandler.markError(syncItem)
            return
        }
        var fileName = resource.fileName
        if (TextUtils.isEmpty(fileName)) {
            // Example: no file name and a MIME type that maps to "pdf" give "Untitled.pdf"; when
            // the MIME type yields no extension, the one in the file path is used.
            fileName = "Untitled." + (ZResource.getExtension(resource.mimeType).takeUnless { TextUtils.isEmpty(it) } ?: StorageUtils.getExtensionFromPath(filePath))
        }
        val validName = CommonUtils.getValidFileName(fileName)
        val json = JSONObject().put("name", validName)
        // A resource that already has a remote id sends it as resource_id.
        if (!TextUtils.isEmpty(resource.remoteId)) {
            json.put("resource_id", resource.remoteId)
        }
        val params = HashMap<String, RequestBody>()
        params["JSONString"] = json.toString().toRequestBody("text/json".toMediaTypeOrNull())
        // The map key is the part name; the quote adds the file name to it, as the own-note upload does.
        params["attachment\"; filename=\"" + validName] = File(filePath).asRequestBody(resource.mimeType?.toMediaTypeOrNull())
        val call = cloud(syncItem).createSharedResource(resource.zNote.remoteId, params, registrationId())
        // A null call fails the item before any request is made.
        if (call == null) {
            syncHandler.resumeWithFailure(syncItem)
            return
        }
        call.enqueue(object : APICallback<APIResourceResponse>(context) {
            override fun success(response: APIResourceResponse?, headers: Headers?, statusCode: Int) {
                if (response == null || response.code != 201) {
                    // A null body or a code other than 201 sets constructive status 2 and saves it
                    // before the item fails.
                    resource.constructiveSyncStatus = 2
                    noteDataHelper.saveResource(resource)
                    syncHandler.resumeWithFailure(syncItem)
                    return
                }
                resource.constructiveSyncStatus = 19
                // The server's resource id and, when it parses as a Long, its file size are saved;
                // text that does not parse keeps the old size.
                resource.remoteId = response.resource_id
                response.fileSize?.toLongOrNull()?.let { resource.fileSize = it }
                noteDataHelper.saveResource(resource)
                syncHandler.resume(syncItem, true)
            }

            override fun failure(error: APIError) {
                // These codes are only logged; all API errors, these included, still go to the
                // failure handler.
                if (error.code == 4021 || error.code == 4050) {
                    Log.d(TAG, "Not able to write someone else is writing in it or no access.")
                } else if (error.code == 1081) {
                    Log.d(TAG, "Not able to write, no access.")
                }
                failureHandler.handleError(call, error, syncItem, syncHandler)
            }

            override fun onFailure(call: Call<APIResourceResponse>, t: Throwable) {
                cloudBroker.errorHandle(t, syncItem, syncHandler, call)
            }
        })
    }

    /** Reads the detail of a resource (model id) of a shared note: detected objects and OCR text go to its view and search data, a deleted or trashed resource is removed. */
    fun getResourceDetails(syncItem: ZSyncCapsule, syncHandler: SyncHandler) {
        val resource = sharedResource(syncItem, syncHandler, true) ?: return
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // The request is a blocking Retrofit call on the IO coroutine.
                val response = cloud(syncItem).getResourceDetails(resource.remoteId, registrationId())
                val body = response?.body()
                // A failed HTTP response, a null body or a null response all leave detail null,
                // which fails the item below.
                val detail = if (response != null && response.isSuccessful && body != null) Gson().fromJson(body, APIResourceDetailResponse::class.java) else null
                if (detail == null || detail.code != 200) {
                    syncHandler.resumeWithFailure(syncItem)
                    return@launch
                }
                // Detected objects and OCR text are joined with one space into a single string.
                // Example: "cat" and "hello" give "cat hello".
                noteDataHelper.updateViewPojoAndSearchPojo(resource, detail.objects_detected + " " + detail.ocr_text)
                // A deleted or trashed resource is only flagged as removed and saved, and the item
                // still completes as successful.
                if (detail.isdeleted() || detail.istrashed()) {
                    resource.removed = true
                    noteDataHelper.saveResource(resource)
                }
                syncHandler.resume(syncItem, true)
            } catch (e: Exception) {
                Log.logException(e)
                syncHandler.resumeWithFailure(syncItem)
            }
        }
    }

    /** The item's reminder when it is read and known remotely; otherwise the item resumes unsuccessful and null is returned. */
    private fun readReminder(syncItem: ZSyncCapsule, syncHandler: SyncHandler): ZReminder? {
        val reminder = noteDataHelper.getReminderForId(syncItem.modelId)
        // read != true covers both null and false.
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
        // The same 30 is the page size, the threshold for queueing the next page and the limit
        // sent with share event requests.
        const val PAGE_LIMIT = 30
    }
}


