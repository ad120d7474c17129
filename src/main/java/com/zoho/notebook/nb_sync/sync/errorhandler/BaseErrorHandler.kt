/*
 * Shared base for sync error handlers. By default `handleError` passes every error to
 * `failureHandle`, which does the following in order: logs the call, records some error codes in
 * user preferences, may send an error packet to the UI, stores the code on the sync capsule, and
 * then tells the `SyncHandler` to hold, mark an error or resume with failure. Subclasses override
 * `handleError` for specific codes and pass the rest back up. The other helpers let subclasses
 * queue follow-up capsules, set local sync statuses, move, trash or remove notebooks and groups,
 * and look up models by id through callbacks. Every `SyncHandler` call is null-safe, so with a
 * null handler the local database changes still happen but nothing is queued or notified.
 */
package com.zoho.notebook.nb_sync.sync.errorhandler

import android.content.Context

import com.google.gson.Gson
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.sync.SyncType
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZCover
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule
import com.zoho.notebook.nb_data.zusermodel.ZTag
import com.zoho.notebook.nb_sync.sync.SyncHandler
import com.zoho.notebook.nb_sync.sync.ZSyncCapsuleHelper
import com.zoho.notebook.nb_sync.sync.models.APIError

import retrofit2.Call

abstract class BaseErrorHandler(val context: Context, val noteDataHelper: ZNoteDataHelper) {

    /**
     * Subclasses override this for the codes they understand and call super for everything else.
     */
    open fun handleError(call: Call<*>, apiError: APIError?, syncItem: ZSyncCapsule?, syncHandler: SyncHandler?) {
        failureHandle(call, apiError, syncItem, syncHandler)
    }

    /**
     * Builds the capsule helper on the first call from this handler's context and data helper,
     * then returns that same instance on every later call.
     */
    fun getSyncCapsuleHelper(): ZSyncCapsuleHelper {
        if(cachedSyncCapsuleHelper == null){
            cachedSyncCapsuleHelper = ZSyncCapsuleHelper(context, noteDataHelper)
        }
        return cachedSyncCapsuleHelper!!
    }

    /**
     * Stays null until `getSyncCapsuleHelper` first fills it.
     */
    private var cachedSyncCapsuleHelper: ZSyncCapsuleHelper? = null

    fun getZNoteDataHelper(): ZNoteDataHelper {
        return noteDataHelper
    }

    /**
     * The capsule carries only the type and model id; nothing else on it is set here.
     */
    fun addNewSyncItem(modelId: Long?, syncType: Int, syncHandler: SyncHandler?) {
        val newSyncItem = ZSyncCapsule()
        newSyncItem.syncType = syncType
        newSyncItem.modelId = modelId
        syncHandler?.addNewSyncItem(newSyncItem)
    }

    /**
     * A null `errorCode` sends nothing. Otherwise the packet comes from the code and sync type,
     * and it is wrapped in a fresh capsule that goes to `notify` rather than into the sync queue.
     */
    fun informErrorToUI(errorCode: Int?, syncType: Int, syncHandler: SyncHandler?) {
        errorCode?.let {
            val cloudSyncPacket = getSyncCapsuleHelper().getErrorPacket(it, syncType)
            val cloudSyncCapsule = ZSyncCapsule()
            cloudSyncCapsule.cloudSyncPacket = cloudSyncPacket
            syncHandler?.notify(cloudSyncCapsule)
        }
    }

    /**
     * Same as the two-field variant, but the capsule also carries `syncObject`.
     */
    fun addNewSyncItem(modelId: Long?, syncObject: Any?, syncType: Int, syncHandler: SyncHandler?) {
        syncHandler?.addNewSyncItem(ZSyncCapsule().apply {
            this.syncType = syncType
            this.modelId = modelId
            this.syncObject = syncObject
        })
    }

    /**
     * A null note is ignored; otherwise the move status is set to 19 and the note is saved.
     */
    fun markAsMoveSynced(note: ZNote?) {
        note?.let {
            it.setMoveSyncStatus(19)
            noteDataHelper.saveNote(it)
        }
    }

    /**
     * The destructive-status overloads all set status 19, and each saves through the method that
     * matches its model type.
     */
    fun markAsDestructiveStatusSynced(note: ZNote?) {
        note?.let {
            it.setDestructiveSyncStatus(19)
            noteDataHelper.saveNote(it)
        }
    }

    fun markAsDestructiveStatusSynced(notebook: ZNotebook?) {
        notebook?.let {
            it.setDestructiveSyncStatus(19)
            noteDataHelper.saveNoteBook(it)
        }
    }

    fun markAsDestructiveStatusSynced(notegroup: ZNoteGroup?) {
        notegroup?.let {
            it.setDestructiveSyncStatus(19)
            noteDataHelper.saveNoteGroup(it)
        }
    }

    /**
     * Moves the note locally, records the message and saves, then queues a capsule built from
     * (314, note id, 30) so the move is sent to the server.
     */
    fun moveNoteToDefaultNbWithSync(note: ZNote?, syncHandler: SyncHandler?) {
        note?.let {
            noteDataHelper.moveNoteCard(it, noteDataHelper.defaultNoteBook, false)
            note.setErrorMsg("Moved, coz parent is inactive")
            noteDataHelper.saveNote(note)
            syncHandler?.addNewSyncItem(getSyncCapsuleHelper().getSyncCapsule(314, it.id.toLong(), 30))
        }
    }

    /**
     * Makes the same local move but sets move status 19 instead of queueing anything, so no sync
     * item comes from it.
     */
    fun moveNoteToDefaultNbWithoutSync(note: ZNote?) {
        note?.apply {
            noteDataHelper.moveNoteCard(this, noteDataHelper.defaultNoteBook, false)
            setMoveSyncStatus(19)
            setErrorMsg("Moved, coz parent is inactive")
            noteDataHelper.saveNote(this)
        }
    }

    /**
     * Notes still pending constructive sync are moved to the default notebook first, and only then
     * is the notebook removed locally.
     */
    fun removeNotebook(zNotebook: ZNotebook?) {
        zNotebook?.apply {
            noteDataHelper.moveConstrctiveSyncPendingNotesToDefaultNotebook(this.id.toLong())
            noteDataHelper.removeNotebook(this)
        }
    }

    /**
     * The group's move uses both its parent `notebookId` and its own id before the group is
     * removed.
     */
    fun removeNotgroup(zNotegroup: ZNoteGroup?) {
        zNotegroup?.apply {
            noteDataHelper.moveConstrctiveSyncPendingNotesToDefaultNotebook(this.notebookId!!, id.toLong())
            noteDataHelper.removeNoteGroup(this)
        }
    }

    /**
     * Trashing only sets the flag and saves; for groups the work goes to `markNoteGroupDeleted`.
     */
    fun trashNotebook(zNotebook: ZNotebook?) {
        zNotebook?.apply {
            this.trashed = true
            noteDataHelper.saveNoteBook(this)
        }
    }

    fun trashNotegroup(zNotegroup: ZNoteGroup?) {
        zNotegroup?.apply {
            noteDataHelper.markNoteGroupDeleted(this)
        }
    }

    /**
     * Queues a capsule built from (401, id, 30).
     */
    fun createResourceSync(id: Long, syncHandler: SyncHandler?) {
        val syncCapsule = getSyncCapsuleHelper().getSyncCapsule(401, id, 30)
        syncHandler?.addNewSyncItem(syncCapsule)
    }

    /**
     * Queues a capsule built from (301, noteId, 30).
     */
    fun createNoteSync(noteId: Long, syncHandler: SyncHandler?) {
        val syncCapsule = getSyncCapsuleHelper().getSyncCapsule(301, noteId, 30)
        syncHandler?.addNewSyncItem(syncCapsule)
    }

    fun addNewSyncItem(newSyncItem: ZSyncCapsule, priority: Int, syncHandler: SyncHandler?) {
        syncHandler?.addNewSyncItem(newSyncItem)
    }

    /**
     * Splits the message on "-" and drops trailing empty parts. If a second part exists and its
     * trimmed text differs from the default notebook's `remoteId`, a capsule (600, -1, 30) is
     * queued. For example, "x- abc" compares "abc". A null message, a message with no dash, or a
     * match queues nothing.
     */
    fun handleErrorMessage(apiError: APIError?, syncHandler: SyncHandler?) {
        val values = apiError?.message?.split("-")?.dropLastWhile { it.isEmpty() }?.toTypedArray()
        if (values != null && values.size > 1 && noteDataHelper.getDefaultNoteBook().remoteId != values[1].trim { it <= ' ' }) {
            val syncCapsule = getSyncCapsuleHelper().getSyncCapsule(600, -1L, 30)
            syncHandler?.addNewSyncItem(syncCapsule)
        }
    }

    /**
     * Each lookup helper calls `action` exactly once: with the record, or with null when the id is
     * null or no record is found.
     */
    fun getNotebook(id: Long?, action: (notebook: ZNotebook?) -> Unit) {
        id?.let {
            val notebook = noteDataHelper.getNoteBookForId(it)
            notebook?.run {
                action(this)
            } ?: run {
                action(null)
            }
        } ?: run {
            action(null)
        }
    }

    /**
     * Same contract as `getNotebook`, for note groups.
     */
    fun getNotegroup(id: Long?, action: (notegroup: ZNoteGroup?) -> Unit) {
        id?.let {
            val notegroup = noteDataHelper.getNoteGroupForId(it)
            notegroup?.run {
                action(this)
            } ?: run {
                action(null)
            }
        } ?: run {
            action(null)
        }
    }

    /**
     * Same contract, for notes.
     */
    fun getNote(id: Long?, action: (note: ZNote?) -> Unit) {
        id?.let {
            val note = noteDataHelper.getNoteForId(it)
            note?.run {
                action(this)
            } ?: run {
                action(null)
            }
        } ?: run {
            action(null)
        }
    }

    /**
     * Same contract, for resources.
     */
    fun getResource(id: Long?, action: (resource: ZResource?) -> Unit) {
        id?.let {
            val resource = noteDataHelper.getResourceForId(it)
            resource?.run {
                action(this)
            } ?: run {
                action(null)
            }
        } ?: run {
            action(null)
        }
    }

    /**
     * Same contract, for notebook covers.
     */
    fun getCover(id: Long?, action: (cover: ZCover?) -> Unit) {
        id?.let {
            val cover = noteDataHelper.getNoteBookCoverForId(it)
            cover?.run {
                action(this)
            } ?: run {
                action(null)
            }
        } ?: run {
            action(null)
        }
    }

    /**
     * Same contract, for tags.
     */
    fun getTag(id: Long?, action: (tag: ZTag?) -> Unit) {
        id?.let {
            val tag = noteDataHelper.getTagForId(it)
            tag?.run {
                action(this)
            } ?: run {
                action(null)
            }
        } ?: run {
            action(null)
        }
    }

    /**
     * Runs `action` only when no argument is null. With no arguments the sizes are equal, 0 == 0,
     * so `action` runs.
     */
    fun notNull(vararg args: Any?, action: () -> Unit) {
        if(args.filterNotNull().size == args.size) {
            action()
        }
    }

    /**
     * Default path for any error a subclass does not handle.
     */
    fun failureHandle(call: Call<*>, apiError: APIError?, syncItem: ZSyncCapsule?, syncHandler: SyncHandler?) {
        Log.c("SyncManager", "Unhandled Error", call.request().method, call.request().url.toString(), Gson().toJson(apiError))
        // Codes 1000, 1009 and 1138 are all stored in preferences as 1009.
        if(apiError?.code == 1009 || apiError?.code == 1000 || apiError?.code== 1138) {
            NoteBookBaseApplication.getInstance().userPreferences.syncErrorCode = 1009
        }

        // Code 1160 is stored as-is, and the error message is saved as the access link, or an
        // empty string when the message is null.
        if(apiError?.code== 1160) {
            NoteBookBaseApplication.getInstance().userPreferences.syncErrorCode = 1160
            NoteBookBaseApplication.getInstance().userPreferences.zohoOneAccessLink = apiError.message ?: ""
        }

        Log.c("SyncManager", "Unhandled Failure: " + apiError?.code)

        val isRobotic = syncItem?.getRobot()!!
        // The UI is told about errors of non-robot responsive sync types, retry-plan items and account-level errors
        val isResponsive = !isRobotic && SyncType.isErrorResponsiveType(syncItem!!.getSyncType())
        val priority = syncItem!!.getPriority()
        // Priority 60 or codes 1009, 1138 or 1160 notify the UI even for robot items. Code 1000
        // sets the preference above but does not count here, so a robot item with code 1000 at
        // priority 30 sends no notification.
        val isExceptionalError = priority == 60 || apiError?.code == 1009 || apiError?.code == 1138 || apiError?.code == 1160

        if (isResponsive || isExceptionalError) {
            informErrorToUI(apiError?.code, syncItem!!.getSyncType(), syncHandler)
        }

        // The code is stored and the capsule saved before the handler decides, so the saved record
        // has the code whichever branch follows.
        syncItem!!.setErrorCode(apiError?.code?.toLong())
        getSyncCapsuleHelper().saveSyncCapsule(syncItem)
        // Priority 60 calls `holdOn(false, ...)`. For any other or null priority, an item with
        // `attempted` == 1 is marked as an error and anything else resumes with failure. For
        // example, priority 30 with `attempted` 2 calls `resumeWithFailure`.
        if (priority != null) {
            when (priority!!) {
                60 -> syncHandler?.holdOn(false, syncItem)
                else -> if (syncItem!!.getAttempted() == 1) {
                    syncHandler?.markError(syncItem)
                } else {
                    syncHandler?.resumeWithFailure(syncItem)
                }
            }
        } else {
            if (syncItem!!.getAttempted() == 1) {
                syncHandler?.markError(syncItem)
            } else {
                syncHandler?.resumeWithFailure(syncItem)
            }
        }
    }

    fun resumeSync(syncItem: ZSyncCapsule?, isSuccess: Boolean, syncHandler: SyncHandler?) {
        syncHandler?.resume(syncItem, isSuccess)
    }

    /**
     * Returns the trimmed second dash-separated part, so "Invalid - 123" gives "123". A null or
     * empty message gives an empty string.
     */
    fun getIdFromErrorMsg(msg: String?): String {
        if (!msg.isNullOrEmpty()) {
            val values = msg.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            return values[1].trim { it <= ' ' }
        }
        return ""
    }

    fun addLog(action: String, syncType: Int) {
        Log.c("SyncManager", "Operation : " + syncType + ", Action : " + action)
    }
}
