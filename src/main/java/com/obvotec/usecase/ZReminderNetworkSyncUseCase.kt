/*
 * Connects the sync engine's reminder operations to the local database. The engine calls the
 * getters with a local id to build API payloads or look up remote ids, then calls a success or
 * failure callback with the server's reply. Getters load the local reminder, follow its modelId to
 * the owning note, notebook or structured content, and return null as soon as any link is missing.
 * Success callbacks write results back: they set the sync status, store the remote id, delete
 * rows, or merge fetched reminders into the database and hand each one to ReminderManager. Failure
 * callbacks only log the error.
 */
package com.obvotec.usecase

import android.content.Context
import com.obvotec.extension.ConversionExtension
import com.obvotec.extension.ConversionExtension.toApiReminder
import com.obvotec.util.CommonUtil
import com.obvotec.util.LogUtil
import com.zoho.notebook.db.app.helper.LoginPreferences
import com.zoho.notebook.db.app.helper.UserPreferences
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.user.UserDBRepoHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZReminder
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent
import com.zoho.notebook.nb_reminder.reminder.ReminderManager
import com.zoho.notebook.usecase.ZNoteBookUseCase
import com.zoho.notebook.usecase.ZNoteUseCase
import com.zoho.notebook.usecase.ZReminderUseCase
import com.zoho.notebook.usecase.ZStructuredContentUseCase
import com.zoho.notebook.usecase.helper.ZUseCaseDataHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.ReminderListModel
import com.zoho.notebook_api_kit.response.ZNReminder
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.DbUtil
import com.zoho.syncmanager.ReminderNetworkSyncAdapter
import com.zoho.syncmanager.SyncManager
import com.zoho.syncmanager.data.TableColumnValues
import com.zoho.notebook_api_kit.response.ReminderStatusResponse

/**
 * The sync engine drives this adapter through the overridden ReminderNetworkSyncAdapter methods.
 * Each method is a suspend function and works on one local id, remote id or server response at a
 * time.
 */
class ZReminderNetworkSyncUseCase(
    val context: Context,
    val zEntityUCHelper: ZEntityUCHelper,
    val loginPreferences: LoginPreferences,
    val userPreferences: UserPreferences,
    val userRepo: UserDBRepoHelper,
    val zUseCaseDataHelper: ZUseCaseDataHelper
) : ReminderNetworkSyncAdapter() {

    /**
     * Each use-case property below is a getter, not a stored field. Every access reads the
     * instance currently held by zEntityUCHelper.
     */
    private val zNoteUseCase: ZNoteUseCase
        get() = zEntityUCHelper.zNoteUseCase

    private val zReminderUseCase: ZReminderUseCase
        get() = zEntityUCHelper.zReminderUseCase

    private val zStructuredContentUseCase: ZStructuredContentUseCase
        get() = zEntityUCHelper.zStructuredContentUseCase

    private val zNoteBookUseCase: ZNoteBookUseCase
        get() = zEntityUCHelper.zNoteBookUseCase

    /**
     * Created on first use. It is only needed to queue note-detail downloads for placeholder notes
     * made in allRemindersFetchedSuccess.
     */
    private val syncManager by lazy {
        SyncManager()
    }

    private val storageUtils by lazy {
        StorageUtils.getInstance()
    }

    /**
     * Builds a one-element list holding the reminder converted with the CREATE operation type. It
     * returns null when no local reminder exists for modelId.
     */
    override suspend fun getReminderListModel(modelId: Long): ReminderListModel? {
        var reminderListModel: ReminderListModel? = null
        zReminderUseCase.getReminderForId(modelId)?.run {
            reminderListModel = ReminderListModel().apply {
                reminders = mutableListOf(
                    toApiReminder(
                        ConversionExtension.ReminderOperationType.CREATE
                    )
                )
            }
        }
        return reminderListModel
    }

    override suspend fun getReminderId(modelId: Long): String? {
        return zReminderUseCase.getReminderForId(modelId)?.remoteId
    }

    /**
     * Treats the reminder's modelId as a local note id and returns that note's notebook remote id.
     * It returns null if the reminder, its modelId, the note or the notebook is absent.
     */
    override suspend fun getNoteBookIdFromReminder(modelId: Long): String? {
        val zReminder = zReminderUseCase.getReminderForId(modelId) ?: return null
        val noteId = zReminder.modelId ?: return null
        val note = zNoteUseCase.getNoteForId(noteId)
        return note?.zNotebook?.remoteId
    }

    override suspend fun getNoteBookIdFromNote(modelId: Long): String? {
        return zNoteUseCase.getNoteForId(modelId)?.zNotebook?.remoteId
    }

    /**
     * Follows the same reminder-to-note chain as getNoteBookIdFromReminder but returns the note's
     * own remote id.
     */
    override suspend fun getNoteIdFromReminder(modelId: Long): String? {
        val zReminder = zReminderUseCase.getReminderForId(modelId) ?: return null
        val noteId = zReminder.modelId ?: return null
        val note = zNoteUseCase.getNoteForId(noteId)
        return note?.remoteId
    }

    override suspend fun getNoteIdFromNote(modelId: Long): String? {
        return zNoteUseCase.getNoteForId(modelId)?.remoteId
    }

    /**
     * Only completedDueTime is filled, as milliseconds from completedDueDate. A reminder without a
     * completed date yields a ZNReminder whose completedDueTime is null.
     */
    override suspend fun getZNReminderForComplete(modelId: Long): ZNReminder? {
        return zReminderUseCase.getReminderForId(modelId)?.run {
            ZNReminder().apply {
                completedDueTime = completedDueDate?.time
            }
        }
    }

    /**
     * The reminder's read flag must be non-null. True is sent as 1 and false as 0.
     */
    override suspend fun getZNReminderForMarkAsRead(modelId: Long): ZNReminder? {
        return zReminderUseCase.getReminderForId(modelId)?.run {
            ZNReminder().apply {
                this.isReminderRead = if(read!!) 1 else 0
            }
        }
    }

    /**
     * Treats the reminder's modelId as a structured content id. The returned id comes from the
     * loaded row, so it is null when that row does not exist.
     */
    override suspend fun getStructureContentIdFromReminder(modelId: Long): Long? {
        val zReminder = zReminderUseCase.getReminderForId(modelId) ?: return null
        val modelId = zReminder.modelId ?: return null
        val structureContent = zStructuredContentUseCase.getStructreContentById(modelId)
        return structureContent?.id
    }

    /**
     * Unlike getReminderListModel, this converts with the UPDATE operation type and returns the
     * bare ZNReminder without a list wrapper.
     */
    override suspend fun getZNReminderForUpdate(modelId: Long): ZNReminder? {
        return zReminderUseCase.getReminderForId(modelId)?.run {
            toApiReminder(ConversionExtension.ReminderOperationType.UPDATE)
        }
    }

    /**
     * Fetching a note's reminders is allowed only when LogUtil reports both the note and its
     * notebook as available. A missing note also makes the notebook check receive null.
     */
    override suspend fun checkForGetNoteRemindersPreConditions(modelId: Long): Boolean {
        val note = zNoteUseCase.getNoteForId(modelId)
        return LogUtil.isZNoteAvailable(note)
                && LogUtil.isZNoteBookAvailable(note?.zNotebook)
    }

    override suspend fun getModelId(modelId: Long): Long? {
        return zReminderUseCase.getReminderForId(modelId)?.modelId
    }

    override suspend fun getModelType(modelId: Long): Int? {
        return zReminderUseCase.getReminderForId(modelId)?.modelType
    }

    override suspend fun isReminderAvailable(modelId: Long): Boolean {
        return zReminderUseCase.getReminderById(modelId) != null
    }

    /**
     * This overload checks by server id, not local id, through a separate use-case lookup.
     */
    override suspend fun isReminderAvailable(remoteId: String): Boolean {
        return zReminderUseCase.getReminderForRemoteId(remoteId) != null
    }

    /**
     * Records that the server accepted a locally created reminder. An unknown modelId is logged
     * and ignored.
     */
    override suspend fun reminderCreatedSuccess(modelId: Long, successResponse: SuccessResponse<ReminderListModel>) {
        Log.d(TAG, "reminderCreatedSuccess: $modelId")
        val zReminder = zReminderUseCase.getReminderForId(modelId)
        if (zReminder == null) {
            Log.d(TAG, "reminderCreatedSuccess: Reminder not found")
            return
        }

        zReminder.run {
            // Sets constructiveSyncStatus to 19, the same value reminderUpdatedSuccess writes. The
            // remote id is taken from the first reminder in the response, so an empty or null list
            // stores a null remoteId.
            zReminder.constructiveSyncStatus = 19
            remoteId =
                successResponse.response.reminders?.firstOrNull()?.reminderId
            zReminderUseCase.saveReminder(zReminder)
        }

    }

    override suspend fun reminderCreatedFailure(modelId: Long, errorResponse: ErrorResponse) {
        Log.d(TAG, "reminderCreatedFailure: $errorResponse")

    }

    override suspend fun reminderUpdatedSuccess(syncItem: SYNC_CAPSULE, successResponse: SuccessResponse<ZNReminder>) {
        val modelId = syncItem.model_id
        Log.d(TAG, "reminderUpdatedSuccess: $modelId")

        val zReminder = zReminderUseCase.getReminderForId(modelId)
        if (zReminder == null) {
            Log.d(TAG, "reminderUpdatedSuccess: Reminder not found")
            return
        }
        // The status is saved before successHandle runs. This means the preference update only
        // happens once the reminder row has been written.
        zReminder.constructiveSyncStatus = 19
        zReminderUseCase.saveReminder(zReminder)

        with(CommonUtil) { userPreferences.successHandle() }
    }

    override suspend fun reminderUpdatedFailure(syncItem: SYNC_CAPSULE, errorResponse: ErrorResponse) {
        Log.d(TAG, "reminderUpdatedFailure: $errorResponse")

    }

    /**
     * Merges the server's reminders for one note into the local database.
     */
    override suspend fun noteRemindersFetchedSuccess(syncItem: SYNC_CAPSULE, successResponse: SuccessResponse<ReminderListModel>) {
        val modelId = syncItem.model_id
        val reminders = successResponse.response.reminders?.size
        Log.d(TAG, "noteRemindersFetchedSuccess: $modelId ,Size: $reminders")

        // If the note was deleted locally while the request was in flight, nothing is merged or
        // saved.
        val note = zNoteUseCase.getNoteForId(syncItem.model_id) ?: return

        val remindersList =
            successResponse.response.reminders.orEmpty()


        // Reminders are matched by remote id. One with a null reminderId cannot match, so a new
        // local reminder is always created for it.
        for (reminder in remindersList) {
            var zReminder: ZReminder? = null
            val reminderRemoteId = reminder.reminderId
            if (reminderRemoteId != null) {
                zReminder = zReminderUseCase.getReminderForRemoteId(reminderRemoteId)
            }

            if (zReminder == null) {
                // Model type 1 is the same value used for NOTE-parented reminders in
                // allRemindersFetchedSuccess.
                zReminder = ConversionExtension.createReminder(
                    note.id,
                    1,
                    reminder,
                    zReminderUseCase
                )
            } else {
                zReminder = ConversionExtension.copyReminder(reminder, zReminder, zEntityUCHelper)
            }
            // The id returned by saveReminder is assigned back so that ReminderManager receives
            // the reminder with its local id.
            zReminder.id = zReminderUseCase.saveReminder(zReminder)
            ReminderManager(context).handleReminder(zReminder)
        }

        // The note is flagged dirty and for snapshot regeneration once, after all reminders are
        // merged. It is then saved a single time.
        note.setDirty(true)
        note.setShouldGenerateSnapshot(true)
        zNoteUseCase.saveNote(note)
    }

    override suspend fun noteRemindersFetchedFailure(syncItem: SYNC_CAPSULE, errorResponse: ErrorResponse) {
        Log.d(TAG, "noteRemindersFetchedFailure: $errorResponse")

    }

    /**
     * Merges the full reminder list from the server. A null list returns immediately and an empty
     * list does nothing.
     */
    override suspend fun allRemindersFetchedSuccess(reminderListResponse: ReminderListModel) {
        val remindersList = reminderListResponse.reminders

        Log.d(TAG, "allRemindersFetchedSuccess: Size: ${remindersList?.size}")

        if (remindersList == null)
            return

        for (reminder in remindersList) {
            var zReminder: ZReminder? = null
            val reminderRemoteId = reminder.reminderId
            if (reminderRemoteId != null) {
                zReminder = zReminderUseCase.getReminderForRemoteId(reminderRemoteId)
            }
            // An unknown remote id creates a new local reminder. The owner it attaches to depends
            // on parentType, compared case-sensitively, so a null parentType matches neither
            // branch.
            if (zReminder == null) {
                val parentType = reminder.parentType
                if (parentType.equals("NOTE", false)) {
                    val noteRemoteId = reminder.notecardId
                    var zNote: ZNote? = null
                    if (noteRemoteId != null) {
                        zNote = zNoteUseCase.getNoteForRemoteId(noteRemoteId)
                    }
                    // The note already exists locally, so the new reminder is attached to it
                    // directly.
                    if (zNote != null) {
                        ReminderManager(context).handleReminder(
                            ConversionExtension.createReminder(
                                zNote.id,
                                1,
                                reminder,
                                zReminderUseCase
                            )
                        )
                    } else {
                        // The note is not stored locally. Its notebook is created first when it is
                        // missing, unless the notebook id is empty or "-1".
                        val notebookRemoteId = reminder.notebookId
                        if (notebookRemoteId != null) {
                            zNoteBookUseCase.getNoteBookForRemoteId(notebookRemoteId)
                                ?: run {
                                    if (!reminder.notebookId.isNullOrEmpty()
                                        && !reminder.notebookId.equals("-1", false)
                                    ) {
                                        ConversionExtension.createNoteBook(
                                            reminder.notebookId!!,
                                            loginPreferences.getZuid(),
                                            zEntityUCHelper,
                                            zUseCaseDataHelper
                                        )
                                    }
                                }
                        }
                        // The note is not available locally, so create it and fetch its details
                        val newNote = ConversionExtension.createNote(
                            reminder.notecardId,
                            reminder.notebookId,
                            zEntityUCHelper
                        )
                        // The reminder is attached to the placeholder note's local id before the
                        // note's details have been downloaded.
                        zReminder = ConversionExtension.createReminder(
                            newNote.id,
                            1,
                            reminder,
                            zReminderUseCase
                        )
                        // An immediate download is queued to fill in the placeholder note. It is
                        // skipped if the new note has no local id.
                        newNote.id?.let {
                            syncManager.getNoteDetail(
                                it,
                                DbUtil.Priority.IMMEDIATE,
                                TableColumnValues.UDStatus.DOWNLOAD
                            )
                        }
                    }
                } else if (parentType.equals("SMART_CONTENT", false)) {
                    // SMART_CONTENT reminders are owned by structured content, found through the
                    // reminder's resourceId.
                    val scRemoteId = reminder.resourceId
                    var zStructuredContent: ZStructuredContent? = null
                    if (scRemoteId != null) {
                        zStructuredContent =
                            zStructuredContentUseCase.getStructureContentForRemoteId(scRemoteId)
                    }

                    if (zStructuredContent != null) {
                        // Model type 5 marks a structured-content owner, in contrast to 1 for
                        // notes.
                        zReminder = ConversionExtension.createReminder(
                            zStructuredContent.id,
                            5,
                            reminder,
                            zReminderUseCase
                        )
                    } else {
                        // The structured content is unknown locally. Its note is looked up, and
                        // its notebook is ensured under the same rules as in the NOTE branch.
                        val noteRemoteId = reminder.notecardId
                        var zNote: ZNote? = null
                        if (noteRemoteId != null) {
                            zNote = zNoteUseCase.getNoteForRemoteId(noteRemoteId)
                        }
                        val notebookRemoteId = reminder.notebookId
                        if (notebookRemoteId != null) {
                            zNoteBookUseCase.getNoteBookForRemoteId(notebookRemoteId)
                                ?: run {
                                    if (!reminder.notebookId.isNullOrEmpty()
                                        && !reminder.notebookId.equals("-1", false)
                                    ) {
                                        ConversionExtension.createNoteBook(
                                            reminder.notebookId!!,
                                            loginPreferences.getZuid(),
                                            zEntityUCHelper,
                                            zUseCaseDataHelper
                                        )
                                    }
                                }
                        }
                        // A placeholder note and its detail download are only created when the
                        // note lookup failed or notecardId was null.
                        if (zNote == null) {
                            zNote = ConversionExtension.createNote(
                                reminder.notecardId,
                                reminder.notebookId,
                                zEntityUCHelper
                            )
                            zNote.id?.let {
                                syncManager.getNoteDetail(
                                    it,
                                    DbUtil.Priority.IMMEDIATE,
                                    TableColumnValues.UDStatus.DOWNLOAD
                                )
                            }
                        }
                        // Create the local structured content the reminder belongs to
                        val newStructuredContent = ZStructuredContent()
                        // The structured content is linked to the note and given the server
                        // resourceId. It is saved before the reminder is created, so the
                        // reminder's modelId points to a stored row.
                        newStructuredContent.setZNote(zNote)
                        newStructuredContent.remoteId = reminder.resourceId
                        newStructuredContent.id =
                            zStructuredContentUseCase.saveZStructureContent(newStructuredContent)
                        zReminder = ConversionExtension.createReminder(
                            newStructuredContent.id,
                            5,
                            reminder,
                            zReminderUseCase
                        )
                    }
                }
                ReminderManager(context).handleReminder(zReminder)

            } else {
                // A known reminder has the server's fields copied onto it by copyReminder before
                // ReminderManager handles it.
                ReminderManager(context).handleReminder(
                    ConversionExtension.copyReminder(reminder, zReminder, zEntityUCHelper)
                )
            }
        }
    }

    override suspend fun allRemindersFetchedFailure(errorResponse: ErrorResponse) {
        Log.d(TAG, "allRemindersFetchedFailure: $errorResponse")

    }

    override suspend fun reminderCompletedFailure(modelId: Long, errorResponse: ErrorResponse) {
        Log.d(TAG, "reminderCompletedFailure: $errorResponse")

    }

    /**
     * The local reminder is left unchanged here. Only the log entry and successHandle run.
     */
    override suspend fun reminderCompletedSuccess(modelId: Long, successResponse: SuccessResponse<ReminderStatusResponse>) {
        Log.d(TAG, "reminderCompletedSuccess: $modelId")

        with(CommonUtil) { userPreferences.successHandle() }
    }


    override suspend fun reminderMarkedAsReadSuccess(modelId: Long, successResponse: SuccessResponse<ReminderStatusResponse>) {
        Log.d(TAG, "reminderMarkedAsReadSuccess: $modelId")

        with(CommonUtil) { userPreferences.successHandle() }
    }

    override suspend fun reminderMarkedAsReadFailure(modelId: Long, errorResponse: ErrorResponse) {
        Log.d(TAG, "reminderMarkedAsReadFailure: $errorResponse")

    }

    /**
     * Deletion removes the local row. A missing reminder returns before successHandle, so the
     * preference update is skipped in that case.
     */
    override suspend fun reminderDeletedSuccess(modelId: Long, successResponse: SuccessResponse<ReminderStatusResponse>) {
        Log.d(TAG, "reminderDeletedSuccess: $modelId")

        val zReminder = zReminderUseCase.getReminderForId(modelId)
        if (zReminder == null) {
            Log.d(TAG, "reminderDeletedSuccess: Reminder not found")
            return
        }
        zReminderUseCase.removeReminder(zReminder)

        with(CommonUtil) { userPreferences.successHandle() }
    }

    override suspend fun reminderDeletedFailure(modelId: Long, errorResponse: ErrorResponse) {
        Log.d(TAG, "reminderDeletedFailure: $errorResponse")

    }

    companion object {
        /**
         * Every log call in this class uses this tag.
         */
        private const val TAG = "SYNC_TEST"
    }
}
