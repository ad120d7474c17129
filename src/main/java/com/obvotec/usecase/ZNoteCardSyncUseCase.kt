/*
 * Implements the note-card side of the sync adapter. It answers the sync engine's questions about
 * local notes, such as ids, types, request bodies and whether a note exists, and it reacts to
 * server replies by changing local notes, notebooks, groups, resources, tags, reminders and
 * structured content. Outgoing requests are built by the get*Request methods. Each reads a note
 * from userRepo or zEntityUCHelper and copies its fields into an API object, or returns an empty
 * object, sometimes after queuing creation of a missing notebook or group. Replies come back
 * through the *Success and *Failure callbacks, which save a constructive, destructive, move or
 * copy status and queue follow-up sync items through SyncManager with an UDStatus and a priority.
 * Shared content goes through processSharedZNNoteCard and processNoteBook, which several fetch
 * callbacks reuse, and every method shares the lazily built syncManager, storageUtils,
 * zStructureContentHelper and paidFrameworkUtils.
 */
package com.obvotec.usecase

import android.content.Context
import com.obvotec.extension.ConversionExtension
import com.zoho.notebook.db.app.helper.AppPreferences
import com.zoho.notebook.db.app.helper.LoginPreferences
import com.zoho.notebook.db.app.helper.RepoAppDataHelper
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartType
import com.zoho.notebook.nb_data.CloudAdapter
import com.zoho.notebook.nb_data.user.UserDBRepoHelper
import com.zoho.notebook.usecase.ZCoverUseCase
import com.zoho.notebook.usecase.ZNoteBookUseCase
import com.zoho.notebook.usecase.ZNoteGroupUseCase
import com.zoho.notebook.usecase.ZNoteTypeTemplateUseCase
import com.zoho.notebook.usecase.ZNoteUseCase
import com.zoho.notebook.usecase.ZResourceUseCase
import com.zoho.notebook.usecase.ZSharedUseCase
import com.zoho.notebook.usecase.ZSmartTypeTemplateUseCase
import com.zoho.notebook.usecase.ZStructuredContentUseCase
import com.zoho.notebook.usecase.ZTagLookUpUseCase
import com.zoho.notebook.usecase.ZUserPreferencesUseCase
import com.zoho.notebook.usecase.ZViewPojoUseCase
import com.zoho.notebook.usecase.helper.ZUseCaseDataHelper
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.SmartType
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.DbUtil
import com.zoho.syncmanager.NoteCardSyncAdapter
import com.zoho.syncmanager.SyncManager
import java.util.Locale
import kotlinx.coroutines.delay
import android.text.TextUtils
import com.obvotec.extension.EntityExtension
import com.zoho.notebook.nb_data.utils.SmartCardUtils
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ZNNoteCard
import com.zoho.syncmanager.data.TableColumnValues
import com.obvotec.util.CommonUtil
import com.zoho.notebook.nb_data.helper.ZQueryHelper
import com.zoho.notebook_api_kit.response.APIMoveNoteInGroupRequest
import com.zoho.notebook_api_kit.response.APIMoveRequestParam
import com.zoho.notebook_api_kit.response.DeleteFromTrashResponse
import com.zoho.notebook_api_kit.response.ResourceOrder
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook_api_kit.data_classes.UpdateOrPushNoteRequest
import java.io.File
import com.zoho.notebook_api_kit.data_classes.NoteCardSharingRequest
import com.zoho.notebook_api_kit.response.NoteCardRequest
import com.zoho.syncmanager.NotePublicShareOpType
import android.os.Build
import com.obvotec.helper.ContentUtil
import com.obvotec.helper.SyncHelperUtil
import com.zoho.notebook.nb_data.helper.ZStructureContentHelper
import com.zoho.notebook_api_kit.response.VersionNote
import java.util.Date
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartContentBase
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook_api_kit.response.SmartContentData
import com.zoho.syncmanager.data.TableColumnValues.UDStatus
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartResource
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import com.zoho.notebook_api_kit.response.EventResponse
import com.zoho.notebook_api_kit.response.NoteCardListResponse
import com.obvotec.util.OfflineStorageSyncUtil
import com.zoho.notebook.nb_core.extensions.isValidFilePath
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch
import com.obvotec.helper.DownloadNoteHandler
import com.zoho.notebook_api_kit.response.APICustomSortResponse
import com.zoho.notebook_api_kit.response.MindMapResponse
import com.obvotec.extension.ConversionExtension.copyNoteCard
import com.obvotec.extension.ConversionExtension.toAPIFeatureTemplateResponse
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.zusermodel.ZReminder
import com.zoho.notebook.nb_reminder.reminder.ReminderManager
import com.zoho.notebook_api_kit.response.NoteCardStatusResponse
import com.zoho.notebook_api_kit.response.PrivateSharedUserResponse
import com.zoho.notebook_api_kit.response.ReminderListModel
import com.zoho.notebook_api_kit.response.ZNReminder
import com.zoho.notebook.nb_data.utils.URLUtil
import com.zoho.notebook_api_kit.response.SmartContent
import com.zoho.notebook_api_kit.response.SmartContentListResponse
import com.zoho.notebook_api_kit.response.TagIdsResponse
import com.zoho.notebook_api_kit.response.ZNTag
import kotlinx.serialization.serializer
import com.obvotec.extension.ConversionExtension.createCover
import com.obvotec.extension.ConversionExtension.createNoteBook
import com.obvotec.extension.ConversionExtension.updateNoteBook
import com.zoho.notebook_api_kit.response.CoverResponse
import com.zoho.notebook_api_kit.response.ZNNotebook
import com.obvotec.util.DateUtils
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.syncmanager.repo.updateSyncItemData
import com.zoho.notebook_api_kit.response.DeleteTagResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.response.NoteCardSharingResponse
import com.zoho.notebook_api_kit.response.WriterResponse

/**
 * Parameters declared without val (appRepo, appPreferences, zNoteTypeTemplateUseCase,
 * zViewPojoUseCase) are only accepted by the constructor and are not stored, so no method here can
 * reach them. zEntityUCHelper also exposes note, notebook, group, resource, tag and reminder use
 * cases, and methods below use those and the directly injected use cases side by side.
 */
class ZNoteCardSyncUseCase(
    private val context: Context,
    private val userRepo: UserDBRepoHelper,
    internal val zEntityUCHelper: ZEntityUCHelper,
    appRepo: RepoAppDataHelper,
    private val zUserPreferencesUseCase: ZUserPreferencesUseCase,
    private val loginPreferences: LoginPreferences,
    private val zSharedUseCase: ZSharedUseCase,
    appPreferences: AppPreferences,
    private val zNoteUseCase: ZNoteUseCase,
    private val zCoverUseCase: ZCoverUseCase,
    private val zNoteBookUseCase: ZNoteBookUseCase,
    private val zNoteGroupUseCase: ZNoteGroupUseCase,
    private val zResourceUseCase: ZResourceUseCase,
    private val zTagLookUpUseCase: ZTagLookUpUseCase,
    zNoteTypeTemplateUseCase: ZNoteTypeTemplateUseCase,
    private val zStructuredContentUseCase: ZStructuredContentUseCase,
    zViewPojoUseCase: ZViewPojoUseCase,
    private val zUseCaseDataHelper: ZUseCaseDataHelper,
    private val zSmartTypeTemplateUseCase: ZSmartTypeTemplateUseCase
) : NoteCardSyncAdapter() {

    /**
     * Returns true only when the download should go ahead. A missing note returns false without
     * calling either callback. A trashed or removed note, or one whose status is already 8002,
     * reports success for the sync item and returns false, so the item completes without
     * downloading. A null status, or any status other than 8002, returns true. The error callback
     * is never called here.
     */
    override suspend fun checkForDownloadNotePreConditions(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ): Boolean {
        val note = userRepo.zNoteRepo.getNoteForId(syncItem.model_id)
        if (note == null) return false
        if (!note.trashed && !note.removed) {
            // A note that has never had a status set is treated the same as any other status that
            // is not 8002.
            if (note.status == null) return true
            if (note.status == 8002) {
                Log.d("SyncManager", "Note already downloaded")
                success(syncItem)
                return false
            }
            return true
        } else {
            Log.e("SyncManager", "Note not active. trashed or removed")
            success(syncItem)
            return false
        }
    }

    /**
     * Only the file and video templates count as file cards. A missing note, a note without a
     * template, or any other type gives false.
     */
    override suspend fun checkIfNoteIsFileCard(modelId: Long): Boolean {
        val note = userRepo.zNoteRepo.getNoteForId(modelId) ?: return false
        note.let {
            when (it.zNoteTypeTemplate?.type) {
                "note/file" -> return true
                "note/video" -> return true
                else -> return false
            }
        }
    }

    /**
     * Only document notes are checked. For each current resource, the OCR_HTML structured content
     * is looked up with model type 2 and the resource id. Content that exists but has no remote id
     * gets an OCR creation queued at immediate priority with UPLOAD status, while a resource with
     * no such content is skipped. createNoteSuccess runs a similar check with DOWNLOAD status and
     * default priority.
     */
    override suspend fun checkOcrCreationCompletedForDocument(modelId: Long) {
        val note = zNoteUseCase.getNoteForId(modelId) ?: return
        if (note.zNoteTypeTemplate?.type == "note/document") {
            for (resource in note.currentResources) {
                zStructuredContentUseCase.getStructuredContentForResource(
                    2L,
                    resource.id,
                    "OCR_HTML"
                )?.let { it ->
                    if (it.remoteId.isNullOrBlank()) {
                        syncManager.createOcr(it.id.toLong(), DbUtil.Priority.IMMEDIATE, udStatus = TableColumnValues.UDStatus.UPLOAD)
                    }
                }
            }
        }
    }

    override suspend fun copyNoteCardToDefaultNoteBook(modelId: Long) {
        // forces the lazy storage helper to be created before copying
        storageUtils
        // The copy is made first and the source card is removed only after a one-second pause, so
        // deleteNoteCard runs at least a second after copyNoteCard returns.
        ConversionExtension.copyNoteCard(modelId, zEntityUCHelper)
        delay(1000)
        deleteNoteCard(modelId)
    }

    /**
     * Only logs the error and changes no local state, so the note keeps whatever status it had
     * before the create.
     */
    override suspend fun createNoteFailure(errorResponse: ErrorResponse) {
        Log.e("SYNC_TEST", "Error in createOrUpdateNote $errorResponse")
    }


    /**
     * These helpers are built lazily on first use and then reused for the life of this instance.
     */
    val zStructureContentHelper: ZStructureContentHelper by lazy {
        ZStructureContentHelper(userRepo.userDbHelper.zNoteDataHelper)
    }

    val storageUtils: StorageUtils by lazy { StorageUtils.getInstance() }

    private val paidFrameworkUtils: PaidFrameworkUtils by lazy { PaidFrameworkUtils.getInstance() }

    /**
     * Every sync item in this class is queued through this one SyncManager instance, which is
     * fetched once on first use.
     */
    val syncManager: SyncManager by lazy { SyncManager.getInstance() }

    /**
     * The adapter is read again from the application object on each access rather than cached, so
     * it follows whichever screen is current. Java callers see the getter as currentScreenAdapter.
     */
    internal val currentScreenCA: CloudAdapter?
        @JvmName("currentScreenAdapter") get() = getCurrentScreenCA()

    /**
     * The safe cast gives null when the application's current screen adapter is missing or is not
     * a CloudAdapter, and callers then skip their screen update through ?.
     */
    private fun getCurrentScreenCA(): CloudAdapter? =
        NoteBookBaseApplication.getInstance().currentScreenCA as? CloudAdapter


    companion object {

        /**
         * A null or empty list counts as supported. Otherwise each smartType is lowercased with
         * the default locale and checked in order, and the first unsupported one returns false at
         * once. For example, a list of two supported types and one unsupported type gives false,
         * whatever its position.
         */
        fun isSmartTypesSupported(apiSmartContents: List<SmartType>?): Boolean {
            if (apiSmartContents.isNullOrEmpty()) return true
            apiSmartContents.forEach { smartType ->
                if (!ZSmartType.isSmartTypeSupported(smartType.smartType.lowercase(Locale.getDefault()))) {
                    //if any unsupported type found return false
                    return false
                }
            }
            return true
        }
    }

    // Handles a note card after the server has created it: refreshes the
    // note, updates its sort order and all-notes order, moves it to its
    // notebook, marks conflicts, and queues syncs for its smart content,
    // resources, OCR, parent note, tags and reminders.
    override suspend fun createNoteSuccess(syncItem: SYNC_CAPSULE, response: SuccessResponse<ZNNoteCard>) {
        Log.d("SYNC_TEST", "NoteCard created -> ${syncItem.model_id}")
        // A reply for a note that no longer exists locally is dropped before anything is saved or
        // queued.
        val note = zNoteUseCase.getNoteForId(syncItem.model_id) ?: return
        // Codes 201, 200 and 2951 first refresh the local note. The refreshed copy is read only to
        // test its status: if that copy has status 3, status 19 is set on the note object loaded
        // above, and all further changes go on that object.
        if (response.response.code == 201 ||
            response.response.code == 200 ||
            response.response.code == 2951
        ) {
            zNoteUseCase.refreshNote(note)
            val updatedNote = zNoteUseCase.getNoteForId(note.id)
            if (updatedNote?.getConstructiveSyncStatus() != null && updatedNote.getConstructiveSyncStatus() == 3) {
                note.setConstructiveSyncStatus(19)
            }
        }
        // The remote id and additional notes are copied for every response code, not only for the
        // codes checked above.
        note.setRemoteId(response.response.notecardId)
        note.setAdditionalNotes(response.response.additionalNotes)
        zNoteUseCase.saveNote(note)

        // 2951: the server changed the order, so the neighbouring notes are re-spaced
        if (response.response.code != null && response.response.code == 2951) {
            // The server's order value selects the notes in the same notebook and group that hold
            // that sort order, or an empty list when no order came back.
            val noteList = response.response.order?.let {
                zNoteUseCase.getNotesForSortOrder(
                    it,
                    note.zNotebook.id,
                    note.zNoteGroup
                )
            } ?: mutableListOf()
            for (forwardNote in noteList) {
                val previousNote = zNoteUseCase.getPreviousNoteForNoteId(forwardNote.id, forwardNote.zNotebook.id, forwardNote.zNoteGroup)
                val nextNote = zNoteUseCase.getNextNoteForNoteId(forwardNote.id, forwardNote.zNotebook.id, forwardNote.zNoteGroup)

                // Each selected note is placed between its neighbours. For example, previous 20000
                // and next 30000 give 25000, only a previous of 20000 gives 30000, and only a next
                // of 30000 gives 20000. With neither neighbour the order is left as it is, but the
                // note is still saved and a reorder is still queued.
                if (previousNote != null && nextNote != null) {
                    forwardNote.setSortOrder((previousNote.getSortOrder() + nextNote.getSortOrder()) / 2)
                } else if (previousNote != null) {
                    forwardNote.setSortOrder((previousNote.getSortOrder() + 10000))
                } else if (nextNote != null) {
                    forwardNote.setSortOrder((nextNote.getSortOrder() - 10000))
                }
                zNoteUseCase.saveNote(forwardNote)
                // A group that is not a collection follows its note's sort order, so the group is
                // saved with the new value as well.
                if (!forwardNote.zNoteGroup.isCollection) {
                    forwardNote.zNoteGroup.setSortOrder(forwardNote.sortOrder)

                    zNoteGroupUseCase.saveNoteGroup(forwardNote.zNoteGroup)
                }
                // Each re-spaced note gets its own reorder item at immediate priority with UPLOAD
                // status.
                syncManager.reorderNotes(forwardNote.id, DbUtil.Priority.IMMEDIATE, udStatus = TableColumnValues.UDStatus.UPLOAD)
            }
            // After its neighbours have moved, the created note takes the server's order exactly,
            // and so does its group when the group is not a collection.
            note.setSortOrder(response.response.order)
            if (!note.zNoteGroup.isCollection) {
                note.zNoteGroup.setSortOrder(response.response.order)
                zNoteGroupUseCase.saveNoteGroup(note.zNoteGroup)
            }

            // The same re-spacing is repeated for the all-notes order, this time without any
            // notebook or group scope. For example, neighbours at 40000 and 60000 give 50000, and
            // each note gets a reorder-all-notes item at immediate priority.
            val allNotes = zNoteUseCase.getNotesForAllNotesSortOrder(response.response.allNotesOrder)
            for (forwardNote in allNotes) {
                val previousAllNotesNote = zNoteUseCase.getPreviousNoteForAllNotesNoteId(forwardNote.id)
                val nextAllNotesNote = zNoteUseCase.getNextNoteForAllNotesNoteId(forwardNote.id)
                if (previousAllNotesNote != null && nextAllNotesNote != null) {
                    forwardNote.setAllNotesOrder((previousAllNotesNote.getAllNotesOrder() + nextAllNotesNote.getAllNotesOrder()) / 2)
                } else if (previousAllNotesNote != null) {
                    forwardNote.setAllNotesOrder((previousAllNotesNote.getAllNotesOrder() + 10000))
                } else if (nextAllNotesNote != null) {
                    forwardNote.setAllNotesOrder((nextAllNotesNote.getAllNotesOrder() - 10000))
                }
                zNoteUseCase.saveNote(forwardNote)
                syncManager.reorderAllNotes(forwardNote.id, DbUtil.Priority.IMMEDIATE, udStatus = TableColumnValues.UDStatus.UPLOAD)
            }
            note.setAllNotesOrder(response.response.allNotesOrder)
        } else {
            // Without code 2951, the server's order and all-notes order are taken as they are,
            // with no neighbour changes.
            note.setSortOrder(response.response.order)
            if (!note.zNoteGroup.isCollection) {
                note.zNoteGroup.setSortOrder(response.response.order)
                zNoteGroupUseCase.saveNoteGroup(note.zNoteGroup)
            }
            note.setAllNotesOrder(response.response.allNotesOrder)
        }
        // One save stores every ordering change made in either branch above.
        zNoteUseCase.saveNote(note)


        // A size of 0 or a null size is skipped.
        if (response.response.size != null && response.response.size != 0) {
            zNoteUseCase.saveNoteSize(note.id, response.response.size!!)
        }

        // A note that is itself shared with me, or whose parent is, is moved locally when the
        // server reports a different non-empty notebook id other than "-1". The target notebook is
        // looked up by that remote id, and moveNoteCard is called with false.
        val shared = zEntityUCHelper.zSharedUseCase.isNoteOrParentSharedWithMe(note.id)
        if (shared && note.zNotebook != null) {
            if (!TextUtils.isEmpty(response.response.notebookId)
                && response.response.notebookId != "-1" && note.zNotebook.remoteId != response.response.notebookId
            ) {

                val notebook = zNoteBookUseCase.getNoteBookForRemoteId(response.response.notebookId)
                zNoteUseCase.moveNoteCard(note, notebook, false)
            }
        }

        // Only an explicit true from the server marks the note as conflicted. Null or false clears
        // the flag.
        if (response.response.isConflict == true) {
            zNoteUseCase.markNoteAsActionConflicted(note, true)
        } else {
            zNoteUseCase.markNoteAsActionConflicted(note, false)
        }

        // Notes without a type stop here
        if ((note.getZNoteTypeTemplate()?.getType() ?: "").isEmpty()) {
            return
        }
        // A bookmark whose RECIPE_JSON content parses to a bookmark of type "recipe" (compared
        // ignoring case) is saved at status 20 at once. It then gets a smart-content item with
        // DOWNLOAD status at normal priority. Every other typed note ends at status 19, and the
        // save below stores whichever value was set.
        var recipeBookmark = false
        if (note.getZNoteTypeTemplate()?.getType().equals("note/bookmark")) {
            val structuredContent = zStructureContentHelper.getStructuredContentByNoteIdAndType(note, "RECIPE_JSON")
            if (structuredContent != null) {
                val bookMarkData = SmartCardUtils().getBookmarkSmartContent(structuredContent.getStructureObject(context)?.toString() ?: "")
                if (bookMarkData?.type.equals("recipe", true)) {
                    note.setConstructiveSyncStatus(20)
                    zNoteUseCase.saveNote(note)
                    recipeBookmark = true
                }
            }
        }
        if (recipeBookmark) {
            note.id?.let {
                syncManager.updateSmartContent(
                    it,
                    udStatus = TableColumnValues.UDStatus.DOWNLOAD, priority = DbUtil.Priority.NORMAL)
            }
        } else {
            note.setConstructiveSyncStatus(19)
        }
        zNoteUseCase.saveNote(note)

        // These types may carry resources that still need uploading. The test reads the note's
        // type on every comparison, so a missing template matches none of them.
        if (note.getZNoteTypeTemplate()?.getType() == "note/mixed"
            || note.getZNoteTypeTemplate()?.getType() == "note/image"
            || note.getZNoteTypeTemplate()?.getType() == "note/audio"
            || note.getZNoteTypeTemplate()?.getType() == "note/sketch"
            || note.getZNoteTypeTemplate()?.getType() == "note/contact"
            || note.getZNoteTypeTemplate()?.getType() == "note/file"
            || note.getZNoteTypeTemplate()?.getType() == "note/video"
            || note.getZNoteTypeTemplate()?.getType() == "note/password"
            || note.getZNoteTypeTemplate()?.getType() == "note/document"
        ) {
            var anyResourceCreated = false
            for (resourceBase in note.resources) {
                // Resources in status 2 or 23 still have to be uploaded
                if (resourceBase.constructiveSyncStatus == 2
                    || resourceBase.constructiveSyncStatus == 23
                ) {
                    // A resource that already has a pending item of sync type 409 is skipped, so a
                    // repeated create reply does not queue the same resource twice. New items use
                    // the priority of the incoming sync item.
                    if (!syncManager.isSyncItemExistsForModelIdAndSyncType(resourceBase.id, 409L)) {
                        resourceBase.id?.let {
                            syncManager.createResource(
                                it,
                                DbUtil.Priority.fromLevel(syncItem.priority), TableColumnValues.UDStatus.DOWNLOAD
                            )
                        }
                        anyResourceCreated = true
                    }
                }
            }

            // When at least one resource was queued, the note itself is queued again: a push for
            // mixed notes and an update for the other types in the list above.
            if (anyResourceCreated) {
                if (note.getZNoteTypeTemplate()?.getType() == "note/mixed" ||
                    note.getZNoteTypeTemplate()?.getType() == "note/checklist"
                ) {
                    note.id?.let {
                        syncManager.pushNote(
                            it,
                            udStatus = TableColumnValues.UDStatus.DOWNLOAD
                        )
                    }
                } else {
                    note.id?.let {
                        syncManager.updateNote(
                            it,
                            udStatus = TableColumnValues.UDStatus.DOWNLOAD
                        )
                    }
                }
            }
        }

        // Each current resource of a document note is checked for OCR_HTML content with model type
        // 2. Content with no remote id gets an OCR creation queued with DOWNLOAD status at the
        // default priority.
        if (note.getZNoteTypeTemplate()?.getType() == "note/document") {
            val resources = note.id?.let { EntityExtension.getCurrentResources(it, userRepo) } ?: emptyList()
            for (structureResource in resources) {
                var structuredContent: ZStructuredContent? = null;
                if (structureResource != null && structureResource.id != null)
                    structuredContent = zStructuredContentUseCase.getStructuredContentForResource(
                        2L, structureResource.id!!,
                        "OCR_HTML"
                    )
                if (structuredContent != null && structuredContent.remoteId.isNullOrEmpty()) {
                    structuredContent.id?.let {
                        syncManager.createOcr(
                            it,
                            udStatus = TableColumnValues.UDStatus.DOWNLOAD
                        )
                    }
                }
            }
        }


        // A parent note is set to status 4 and saved before its sync is queued. The push or update
        // choice depends on the type of this child note, not the parent's: mixed and checklist
        // children push the parent, and all other types update it.
        val parentNote = note.getParentNote()
        if (parentNote != null) {
            parentNote.setConstructiveSyncStatus(4)
            zNoteUseCase.saveNote(parentNote)

            if (note.getZNoteTypeTemplate()?.getType() == "note/mixed"
                || note.getZNoteTypeTemplate()?.getType() == "note/checklist"
            ) {
                parentNote.id?.let {
                    syncManager.pushNote(
                        it,
                        udStatus = TableColumnValues.UDStatus.DOWNLOAD
                    )
                }
            } else {
                parentNote.id?.let {
                    syncManager.updateNote(
                        it,
                        udStatus = TableColumnValues.UDStatus.DOWNLOAD
                    )
                }
            }
        }

        // Tag association is queued at the sync item's priority only when some of the note's tag
        // associations are not yet synced.
        note.id?.let { noteId ->
            if (!zTagLookUpUseCase.isAllTagAssociationsSynced(noteId)) {
                note.id?.let {
                    syncManager.associateTags(
                        it,
                        DbUtil.Priority.fromLevel(syncItem.priority),
                        TableColumnValues.UDStatus.DOWNLOAD
                    )
                }
            }
        }


        // Each reminder still at status 2 gets a create item. The reminder-list fetch for the note
        // sits inside the loop, so it is queued once for every reminder the note has, whatever
        // that reminder's status.
        note.getReminders()?.let { reminders ->
            if (reminders.isNotEmpty()) {
                for (reminder in reminders) {
                    if (reminder.getConstructiveSyncStatus() != null && reminder.getConstructiveSyncStatus() == 2) {
                        reminder.id?.let {
                            syncManager.createReminder(
                                it,
                                udStatus = TableColumnValues.UDStatus.DOWNLOAD
                            )
                        }
                    }
                    note.id?.let {
                        syncManager.getNoteReminders(
                            it,
                            udStatus = TableColumnValues.UDStatus.DOWNLOAD
                        )
                    }
                }
            }
        }
    }

    // Note delete endpoint was called.
    override suspend fun deleteNoteSuccess(modelId: Long, response: SuccessResponse<NoteCardStatusResponse>) {
        // The response body is not read. A note that still exists gets destructive status 19
        // through a direct query instead of a full save, and a missing note is only logged.
        val zNote = userRepo.zNoteRepo.getNoteForId(modelId)
        zNote?.let {
            zNote.id?.let { id ->
                zEntityUCHelper.zNoteUseCase.updateNoteByQuery(
                    ZQueryHelper.setNoteDestructiveStatus(
                        id, 19))
            }
        }
        Log.d("SYNC_TEST", "NoteCard deleted -> ID: $modelId")
    }

    // Note delete endpoint failed.
    override suspend fun deleteNoteFailure(errorResponse: ErrorResponse) {
        Log.d("SYNC_TEST", "Error in deleteNote $errorResponse")
    }

    // Removes the note card locally.
    override suspend fun deleteNoteCard(modelId: Long) {
        // The looked-up note is handed to removeNote even when no note has this id.
        val zNote = userRepo.zNoteRepo.getNoteForId(modelId)
        zEntityUCHelper.zNoteUseCase.removeNote(zNote)
    }

    // Removes the note locally only when its constructive sync status is 19.
    override suspend fun deleteNoteCardIfStatusSynced(modelId: Long) {
        userRepo.zNoteRepo.getNoteForId(modelId)?.let { note ->
            if (note.constructiveSyncStatus == 19) {
                zEntityUCHelper.zNoteUseCase.removeNote(note)
            }
        }
    }

    // Note delete from trash endpoint was called.
    override suspend fun deleteNoteTrashSuccess(modelId: Long, response: DeleteFromTrashResponse) {
        Log.d("SYNC_TEST", "NoteCard deleted from trash -> ID: $modelId")

        // The success handler on the user preferences runs before the note is removed.
        // with(CommonUtil) brings the successHandle extension into scope.
        with(CommonUtil) { zUserPreferencesUseCase.userPreferences.successHandle() }
        val zNote = zEntityUCHelper.zNoteUseCase.getNoteForId(modelId)
        zEntityUCHelper.zNoteUseCase.removeNote(zNote)
    }

    // Note delete from trash endpoint failed.
    override suspend fun deleteNoteTrashFailure(modelId: Long, errorResponse: ErrorResponse) {
        Log.d("SYNC_TEST", "Error in deleteNoteTrash $errorResponse")
    }

    // Removes the note group locally.
    override suspend fun deleteNoteGroup(modelId: Long) {
        // removeNoteGroup receives two objects built around this adapter. A missing group does
        // nothing.
        zEntityUCHelper.zNoteGroupUseCase.getNoteGroupById(modelId)?.also {
            zEntityUCHelper.zNoteGroupUseCase.removeNoteGroup(it, ZNoteCardSyncUseCaseDeleteNoteGroup2(this), ZNoteCardSyncUseCaseDeleteNoteGroup3(this))
        }
    }

    // Card move endpoint to be called
    override suspend fun getApiMoveRequestParam(modelId: Long) : APIMoveRequestParam {
        zEntityUCHelper.zNoteUseCase.getNoteForId(modelId)?.let { note ->
            val resourceOrder = ResourceOrder()
            // The move request needs the note's remote id as its resource id, so a note never
            // created on the server returns an empty request.
            if (note.getRemoteId().isNullOrEmpty()) {
                Log.e(this.javaClass.simpleName, "ZNote not yet created on remote.")
                return APIMoveRequestParam()
            }
            resourceOrder.resourceId = note.getRemoteId()
            val apiMoveRequestParam = APIMoveRequestParam()
            // A note in a group with createdBy 1 that already has a remote id moves to that group.
            // Its order is the group's largest child sort order plus 10000, so a group whose
            // highest child is at 50000 gives 60000.
            if (note.zNoteGroup?.createdBy == 1 && !note.zNoteGroup?.remoteId.isNullOrEmpty()) {
                (zEntityUCHelper.zNoteUseCase.getMaxChildSortOrderForNoteGroup(note.zNoteGroup.id.toLong()) + 10000.0).also { resourceOrder.order = it }
                apiMoveRequestParam.toCollectionId = note.zNoteGroup.remoteId
            } else {
                // Otherwise the note goes to its notebook. A notebook that is missing or has no
                // remote id records an error message on the note and returns an empty request. A
                // valid notebook gets the same max-plus-10000 order and is saved before its remote
                // id is set as the target.
                note.zNotebook.let { notebook ->
                    if (notebook == null || notebook.getRemoteId().isNullOrEmpty()) {
                        Log.e(this.javaClass.simpleName, "ZNotebook is null or remoteId is empty")
                        note.errorMsg = "ZNotebook is null or remoteId is empty"
                        zEntityUCHelper.zNoteUseCase.saveNote(note)
                        return APIMoveRequestParam()
                    }
                    (zEntityUCHelper.zNoteUseCase.getMaxChildSortOrderForNoteBook(notebook.getId().toLong()) + 10000.0).also { resourceOrder.order = it }
                    zEntityUCHelper.zNoteBookUseCase.saveNoteBook(notebook)
                    apiMoveRequestParam.toNotebookId = notebook.getRemoteId()
                }
            }
            // The request always carries exactly one entry: the order and resource id of this
            // note.
            apiMoveRequestParam.ids = listOf(resourceOrder)
            return apiMoveRequestParam
        }
        return APIMoveRequestParam()
    }

    /**
     * Builds the request for moving a note into its group or notebook, or an empty request when
     * no note exists for the id.
     */
    override suspend fun getApiMoveNoteInGroupRequestParam(modelId: Long) : APIMoveNoteInGroupRequest {
        // Unlike getApiMoveRequestParam, the note's remote id is copied in without an emptiness
        // check, the notebook branch has no missing-notebook test, and no error message is
        // recorded. The order rule is the same: the target's largest child sort order plus 10000.
        zEntityUCHelper.zNoteUseCase.getNoteForId(modelId)?.let { note ->

            val resourceOrder = ResourceOrder()

            resourceOrder.resourceId = note.remoteId

            val apiMoveNoteInGroupRequest = APIMoveNoteInGroupRequest()
            if (note.zNoteGroup?.createdBy == 1 && note.zNoteGroup?.remoteId?.isNotEmpty() == true) {
                // if group then set sortOrder for group
                zEntityUCHelper.zNoteUseCase.getMaxChildSortOrderForNoteGroup(note.zNoteGroup.id)
                    .plus(10000.0).also {
                        resourceOrder.order = it
                    }
                apiMoveNoteInGroupRequest.toCollectionId = note.zNoteGroup.remoteId
            } else {
                // if notebook then set sortOrder for notebook
                note.zNotebook.also { notebook ->
                    zEntityUCHelper.zNoteUseCase.getMaxChildSortOrderForNoteBook(notebook.id)
                        .plus(10000.0).also {
                            resourceOrder.order = it
                        }
                    zEntityUCHelper.zNoteBookUseCase.saveNoteBook(notebook)
                    apiMoveNoteInGroupRequest.toNotebookId = notebook.remoteId
                }
            }
            apiMoveNoteInGroupRequest.ids = listOf(resourceOrder)

            return apiMoveNoteInGroupRequest
        }
        return APIMoveNoteInGroupRequest()
    }

    /**
     * Both counters are read from the user preferences. setMigratedNotesCount and
     * setAllNotesOffset below write the same values.
     */
    override suspend fun getAllNotesMigratedCount(): Int {
        return zUserPreferencesUseCase.getAllNotesMigratedCount()
    }

    override suspend fun getAllNotesOffset(): Int {
        return zUserPreferencesUseCase.getAllNotesOffset()
    }

    override suspend fun getFilePathForSmartHtml(modelId: Long): String {
        // Returns an empty string when no note has this id, when no "_ofc" file for it exists in
        // the temporary storage folder, or when building the path throws.
        val zNote = userRepo.zNoteRepo.getNoteForId(modelId) ?: return ""
        try {
            // The path is the temporary storage folder, the platform separator, the note's name,
            // then "_ofc". For example, a note named n1 gives <temp>/n1_ofc.
            val cardFilePath =
                StorageUtils.getInstance().temporaryStorageFolderPath + File.separator + zNote.name + "_ofc"
            val file = File(cardFilePath)
            return if (file.exists()) {
                file.absolutePath ?: ""
            } else {
                Log.e("ZNoteCardSyncUseCase", "Attachment file does not exist at path: $cardFilePath")
                ""
            }
        } catch (e: Exception) {
            Log.logException(e)
            return ""
        }
    }

    override suspend fun getIsPredictNotebook(modelId: Long): Boolean {
        // False both when the note is missing and when its flag is null.
        return userRepo.zNoteRepo.getNoteForId(modelId)?.isPredictNotebook ?: false
    }

    override suspend fun getNoteBookServerIdFromNote(modelId: Long): String {
        val zNote = userRepo.zNoteRepo.getNoteForId(modelId) ?: return ""
        // Empty when the note, its notebook or the notebook's server id is missing.
        return zNote.zNotebook?.remoteId ?: ""
    }

    override suspend fun getNoteBookServerIdFromResource(modelId: Long): String {
        val zResource = userRepo.zResourceRepo.getById(modelId) ?: return ""
        // Follows resource to note to notebook; empty if any link in the chain is missing.
        return zResource.zNote?.zNotebook?.remoteId ?: ""
    }

    /**
     * Builds the body for pushing a note, and the result depends on which server ids already
     * exist. The notebook and group remote ids are read once here and reused in the branches
     * below.
     */
    override suspend fun getNoteCardPushRequest(modelId: Long): UpdateOrPushNoteRequest {
        val zNote = userRepo.zNoteRepo.getNoteForId(modelId) ?: return UpdateOrPushNoteRequest()
        val noteGroupServerId: String? = zNote.zNoteGroup?.remoteId
        val noteBookServerId: String? = zNote.zNotebook?.remoteId

        // A note that is already on the server gets a request with only its own fields and no
        // notebook or collection id. dataConflict is set only when the note is conflicted, and is
        // otherwise left at the request's default.
        if (zNote.remoteId != null && zNote.remoteId?.isNotEmpty() == true) {
            val updateOrPushNoteRequest = UpdateOrPushNoteRequest()
            updateOrPushNoteRequest.modifiedTime = zNote.lastModifiedDate?.time
            updateOrPushNoteRequest.lastAccessedTime = zNote.lastViewedDate?.time
            updateOrPushNoteRequest.notes = getVersionNote()
            updateOrPushNoteRequest.isLocked = zNote.isLocked ?: false
            updateOrPushNoteRequest.favorite = zNote.favorite ?: false
            updateOrPushNoteRequest.parseSmart = zNote.canParse
            updateOrPushNoteRequest.order = zNote.sortOrder
            updateOrPushNoteRequest.all_notes_order = zNote.allNotesOrder
            if (zNote.conflicted == true) {
                updateOrPushNoteRequest.dataConflict = zNote.conflicted
            }
            updateOrPushNoteRequest.additionalNotes = zNote.additionalNotes
            return updateOrPushNoteRequest
        }

        val zNoteGroup = zNote.zNoteGroup
        // A note in a group with createdBy 1 needs both its notebook and its group on the server
        // before a push body is returned.
        if (zNoteGroup != null && zNote.zNoteGroup?.createdBy == 1) {
            // Both the notebook and the group must already exist on the server
            val notebookServerId = zNote.zNotebook?.remoteId
            if (zNote.zNotebook == null || notebookServerId.isNullOrEmpty()) {
                // A missing notebook returns an empty request, and nothing is queued.
                if (zNote.zNotebook == null) {
                    Log.d("Notes", "Notebook ID empty or Notebook null. Can't do push. Attempting to create notebook")
                    return UpdateOrPushNoteRequest()
                }
                val notebook = zNote.zNotebook
                // The notebook is marked and saved before its creation is queued, and an empty
                // request is returned until the notebook has a server id.
                notebook.constructiveSyncStatus = 2
                zEntityUCHelper.zNoteBookUseCase.saveNoteBook(notebook)
                syncManager.createNoteBook(
                    zNote.zNotebook.id,
                    DbUtil.Priority.IMMEDIATE,
                    TableColumnValues.UDStatus.DOWNLOAD
                )
                return UpdateOrPushNoteRequest()
            }

            // With both server ids known, the request carries the notebook id, the collection id,
            // both orders and the note fields.
            val groupId = zNote.zNoteGroup?.remoteId
            if (zNote.zNoteGroup != null && !groupId.isNullOrEmpty()) {
                val updateOrPushNoteRequest = UpdateOrPushNoteRequest()
                updateOrPushNoteRequest.modifiedTime = zNote.lastModifiedDate?.time
                updateOrPushNoteRequest.lastAccessedTime = zNote.lastViewedDate?.time
                updateOrPushNoteRequest.notes = getVersionNote()
                updateOrPushNoteRequest.isLocked = zNote.isLocked ?: false
                updateOrPushNoteRequest.favorite = zNote.favorite ?: false
                updateOrPushNoteRequest.parseSmart = zNote.canParse
                if (zNote.conflicted == true) {
                    updateOrPushNoteRequest.dataConflict = zNote.conflicted
                }
                updateOrPushNoteRequest.notebookId = noteBookServerId
                updateOrPushNoteRequest.collectionId = noteGroupServerId
                updateOrPushNoteRequest.order = zNote.sortOrder
                updateOrPushNoteRequest.all_notes_order = zNote.allNotesOrder
                updateOrPushNoteRequest.additionalNotes = zNote.additionalNotes
                return updateOrPushNoteRequest
            } else if (zNote.zNoteGroup == null) {
                Log.d("Notes", "Notegroup ID empty or Notegroup null. Can't do push")
            }
            // Reached when the group has no remote id, after which the group's creation is queued.
            Log.d("Notes", "Notegroup ID empty or Notegroup null. Can't do push. Attempting to create notegroup")
            val noteGroup = zNote.zNoteGroup
            // Mirrors the notebook case: the group is saved with status 2, its creation is queued
            // at immediate priority, and this push returns an empty request until the group exists
            // on the server.
            noteGroup.constructiveSyncStatus = 2
            zEntityUCHelper.zNoteGroupUseCase.saveNoteGroup(noteGroup)
            syncManager.createGroup(
                zNote.zNoteGroup.id,
                DbUtil.Priority.IMMEDIATE,
                TableColumnValues.UDStatus.DOWNLOAD
            )
            return UpdateOrPushNoteRequest()
        }

        // Only the notebook must already exist on the server
        val notebookId = zNote.zNotebook?.remoteId
        // Notes outside a createdBy 1 group need only the notebook's server id, which goes into
        // the request without any collection id.
        if (zNote.zNotebook != null && !notebookId.isNullOrEmpty()) {
            val updateOrPushNoteRequest = UpdateOrPushNoteRequest()
            updateOrPushNoteRequest.modifiedTime = zNote.lastModifiedDate?.time
            updateOrPushNoteRequest.lastAccessedTime = zNote.lastViewedDate?.time
            updateOrPushNoteRequest.notes = getVersionNote()
            updateOrPushNoteRequest.isLocked = zNote.isLocked ?: false
            updateOrPushNoteRequest.favorite = zNote.favorite ?: false
            updateOrPushNoteRequest.parseSmart = zNote.canParse
            if (zNote.conflicted == true) {
                updateOrPushNoteRequest.dataConflict = zNote.conflicted
            }
            updateOrPushNoteRequest.order = zNote.sortOrder
            updateOrPushNoteRequest.all_notes_order = zNote.allNotesOrder
            updateOrPushNoteRequest.notebookId = noteBookServerId
            updateOrPushNoteRequest.additionalNotes = zNote.additionalNotes
            return updateOrPushNoteRequest
        } else if (zNote.zNotebook == null) {
            Log.d("Notes", "Notebook null. Can't do push")
            return UpdateOrPushNoteRequest()
        }
        // A notebook that exists locally but has no remote id is saved at status 2, and its
        // creation is queued at immediate priority. The push returns an empty request until the
        // notebook exists on the server.
        Log.d("Notes", "Notebook ID empty or Notebook null. Can't do push. Attempting to create notebook")
        val notebook = zNote.zNotebook
        notebook.constructiveSyncStatus = 2
        zEntityUCHelper.zNoteBookUseCase.saveNoteBook(notebook)
        syncManager.createNoteBook(
            zNote.zNotebook.id,
            DbUtil.Priority.IMMEDIATE,
            TableColumnValues.UDStatus.DOWNLOAD
        )
        return UpdateOrPushNoteRequest()
    }

    override suspend fun getNoteCardRequest(modelId: Long): NoteCardRequest {
        // The return inside let leaves the function directly, and the outer ?: supplies an empty
        // request only when no note has this id.
        return userRepo.zNoteRepo.getNoteForId(modelId)?.let {
            // Times are sent as strings of epoch milliseconds. The last-accessed time falls back
            // to the current time, for example "1700000000000" when the note has never been
            // viewed. isConflict comes from actionConflict, not from conflicted.
            return NoteCardRequest(createdTime = it.createdDate?.time.toString(),
                    notes = getVersionNote(),
                    isLocked = it.isLocked ?: false,
                    favorite = it.favorite ?: false,
                    parseSmart = it.canParse ?: false,
                    isConflict = it.actionConflict ?: false,
                    order = it.sortOrder,
                    all_notes_order = it.allNotesOrder,
                    lastAccessedTime = it.lastViewedDate?.time?.let { it.toString() }
                            ?: System.currentTimeMillis().toString(),
                    additionalNotes = it.additionalNotes,
                    // A note made in a noteboard's list goes to that list (the note's board association).
                    boardlist_id = userRepo.userDbHelper.zNoteDataHelper.getBoardAssociationByNoteId(modelId)?.parentModelId)

        } ?: NoteCardRequest()
    }

    /**
     * A missing note gives an empty request for every operation type, and the DELETE operation
     * always gives an empty request.
     */
    override suspend fun getNoteCardSharingRequest(modelId: Long, shareType: NotePublicShareOpType): NoteCardSharingRequest {
        return when (val note = zEntityUCHelper.zNoteUseCase.getNoteForId(modelId)) {
            null -> NoteCardSharingRequest()
            else -> when (shareType) {
                // A new public share is marked public, and its expiry time is set to the moment of
                // the request.
                NotePublicShareOpType.CREATE -> NoteCardSharingRequest(
                        isSharedPublic = true,
                        expiryTime = System.currentTimeMillis())
                // An update sends the note's stored share expiry date in epoch milliseconds.
                NotePublicShareOpType.UPDATE -> NoteCardSharingRequest(
                        expiryTime = note.shareExpireDate.time)
                NotePublicShareOpType.DELETE -> NoteCardSharingRequest()

            }
        }
    }

    override suspend fun getNoteCardUpdateRequest(modelId: Long): UpdateOrPushNoteRequest {
        // Unlike the push request, the update body carries no order, notebook or collection
        // fields, but it does carry location. The last-accessed time falls back to now, and
        // dataConflict defaults to false.
        return userRepo.zNoteRepo.getNoteForId(modelId)?.let {
            return@let UpdateOrPushNoteRequest().also { updateRequest ->
                updateRequest.modifiedTime = it.lastModifiedDate?.time
                updateRequest.lastAccessedTime = it.lastViewedDate?.time?.let { it } ?: System.currentTimeMillis()
                updateRequest.notes = getVersionNote()
                updateRequest.favorite = it.favorite ?: false
                updateRequest.isLocked = it.isLocked ?: false
                updateRequest.dataConflict = it.conflicted ?: false
                updateRequest.parseSmart = it.canParse
                // The literal text "null" and a missing value both become an empty string. For
                // example, "null" becomes "" while "12.97" is sent unchanged.
                updateRequest.latitude = it.latitude?.let { if (it == "null") "" else it } ?: ""
                updateRequest.longitude = it.longitude?.let { if (it == "null") "" else it } ?: ""
                updateRequest.location = it.city ?: ""
                updateRequest.additionalNotes = it.additionalNotes
            }
        } ?: UpdateOrPushNoteRequest()
    }

    /**
     * -1 means no local note has this remote id. The same rule applies to the destructive status
     * below.
     */
    override suspend fun getNoteConstructiveSyncStatus(remoteId: String): Int {
        return zEntityUCHelper.zNoteUseCase.getNoteForRemoteId(remoteId)?.constructiveSyncStatus ?: -1
    }

    override suspend fun getNoteDestructiveSyncStatus(remoteId: String): Int {
        return zEntityUCHelper.zNoteUseCase.getNoteForRemoteId(remoteId)?.destructiveSyncStatus ?: -1
    }

    override suspend fun getNoteGroupIdFromNote(modelId: Long): String {
        // The note-lookup helpers below return "" or -1L when the note, or the linked group or
        // notebook, is missing.
        return userRepo.zNoteRepo.getNoteForId(modelId)?.zNoteGroup?.remoteId ?: ""
    }

    override suspend fun getNoteGroupModelIdFromNote(noteModelId: Long): Long {
        return userRepo.zNoteRepo.getNoteForId(noteModelId)?.zNoteGroup?.id ?: -1L
    }

    override suspend fun getNoteId(modelId: Long): String {
        return userRepo.zNoteRepo.getNoteForId(modelId)?.remoteId ?: ""
    }

    override suspend fun getNoteIdByRemoteId(noteCardRemoteId: String): Long {
        return zEntityUCHelper.zNoteUseCase.getNoteForRemoteId(noteCardRemoteId)?.id ?: -1L
    }

    /**
     * The returned id is never empty for an existing note; an empty id means only that no note
     * has this model id.
     */
    override suspend fun getNoteIdForPush(modelId: Long): String {
        // For example, an unpushed note named abc gives "t-abc", and a note with remote id R1
        // gives "R1".
        return userRepo.zNoteRepo.getNoteForId(modelId)?.let {
            // Notes not yet pushed get a temporary id built from their name ?: ""
            if (TextUtils.isEmpty(it.remoteId))
                "t-${it.name}"
            else it.remoteId
        } ?: ""
    }

    /**
     * Follows structured content to its note, and returns -1 when either is missing.
     */
    override suspend fun getNoteIdFromStructureContent(modelId: Long): Long {
        return zEntityUCHelper.zStructuredContentUseCase.getStructreContentById(modelId)?.zNote?.id ?: -1L
    }


    override suspend fun getNoteType(modelId: Long): String {
        return zEntityUCHelper.zNoteUseCase.getNoteForId(modelId)?.zNoteTypeTemplate?.type ?: ""
    }

    override suspend fun getPasswordForNote(modelId: Long): String {
        return ""
    }

    /**
     * Reads the remote id of the group the note was in before, or of the notebook it was in before
     * at the next method, and returns an empty string when either link is missing.
     */
    override suspend fun getPreviousCollectionIdFromNote(modelId: Long): String {
        return zEntityUCHelper.zNoteUseCase.getNoteForId(modelId)?.prevnotegroup?.remoteId ?: ""
    }

    override suspend fun getPreviousNoteBookIdFromNote(modelId: Long): String {
        return zEntityUCHelper.zNoteUseCase.getNoteForId(modelId)?.prevnotebook?.remoteId ?: ""
    }

    /**
     * The model id is not used, so every note gets the same registration id from the user
     * preferences, or "" when none is stored.
     */
    override suspend fun getRegistrationId(modelId: Long): String {
        return zUserPreferencesUseCase.userPreferences.syncRegistrationId ?: ""
    }

    override suspend fun getResourceIdFromStructureContent(modelId: Long): Long {
        // The structured content's modelId is treated as a resource id. The local resource id is
        // returned only when that resource exists, and -1 is returned otherwise.
        return zStructureContentHelper.getStructureContentForId(modelId)?.let { it.modelId?.let { resourceId -> zEntityUCHelper.zResourceUseCase.getResourceById(resourceId)?.id } } ?: -1L
    }

    /**
     * Returns an empty map when the note is missing or does not qualify.
     */
    override suspend fun getResourceIdListForUpload(modelId: Long): HashMap<Long, Long> {
        val note = userRepo.zNoteRepo.getNoteForId(modelId) ?: return HashMap()
        val list = HashMap<Long, Long>()
        // Only notes already on the server and of the mixed, image, audio, sketch or contact types
        // qualify. For example, a qualifying note with resource 5 that has a remote id and
        // resource 6 that has none gives {6=401}.
        if (!note.remoteId.isNullOrEmpty() &&
                (note.zNoteTypeTemplate?.type == "note/mixed" ||
                        note.zNoteTypeTemplate?.type == "note/image" ||
                        note.zNoteTypeTemplate?.type == "note/audio" ||
                        note.zNoteTypeTemplate?.type == "note/sketch" ||
                        note.zNoteTypeTemplate?.type == "note/contact")) {
            // Resources without a remote id are queued with status 401
            note.allResources?.forEach {
                if (it.id != null && it.remoteId.isNullOrEmpty())
                    list.put(it.id, 401L)
            }
        }
        return list
    }

    /**
     * Unlike getResourceIdListForUpload, this list does not need the note to be on the server, and
     * it also covers document and bookmark notes. It returns the local ids of resources without a
     * remote id, or an empty list for any other note type or a missing note.
     */
    override suspend fun getResourceIdListFromNote(modelId: Long): ArrayList<Long> {
        val list = ArrayList<Long>()
        userRepo.zNoteRepo.getNoteForId(modelId)?.let { note ->
            if (note.zNoteTypeTemplate?.type == "note/mixed" ||
                note.zNoteTypeTemplate?.type == "note/image" ||
                note.zNoteTypeTemplate?.type == "note/document" ||
                note.zNoteTypeTemplate?.type == "note/audio" ||
                note.zNoteTypeTemplate?.type == "note/contact" ||
                note.zNoteTypeTemplate?.type == "note/bookmark" ||
                note.zNoteTypeTemplate?.type == "note/sketch") {
                note.allResources.forEach {
                    if (it.remoteId.isNullOrEmpty())
                        list.add(it.id)
                }
            }
        }
        return list
    }

    /** [modelId] is a smart reminder's (its callers' sync items); the reminder's model id is its structured content's. */
    override suspend fun getSmartId(modelId: Long): String {
        val contentId = zEntityUCHelper.zReminderUseCase.getReminderForId(modelId)?.modelId ?: return ""
        // Returns "" when either the reminder or its structured content is missing, or when the
        // content has no remote id.
        return zEntityUCHelper.zStructuredContentUseCase.getStructreContentById(contentId)?.remoteId ?: ""
    }

    override suspend fun getStatusChangedTimeForNotecard(modelId: Long): Long {
        // Falls back to the current time when the note or its status-changed time is missing.
        return zEntityUCHelper.zNoteUseCase.getNoteForId(modelId)?.statusChangedTime?.time
                ?: Date().time
    }

    /**
     * Returns an empty string when the note is missing, when it has no template id or when that
     * template is not found. Otherwise the content comes from SyncHelperUtil.
     */
    override suspend fun getStructuredContent(modelId: Long): String {
        Log.d("SYNC_TEST", "getStructuredContent for $modelId")
        val note = userRepo.zNoteRepo.getNoteForId(modelId) ?: return ""
        note.noteTypeTemplateId?.let { tempId ->
            userRepo.zNoteTypeTemplateRepo.getById(tempId)?.let {
                // The return inside the nested let leaves the function at once. A new
                // SyncHelperUtil with a new ContentUtil is built on every call.
                return SyncHelperUtil(ContentUtil()).getZContent(context, note, it, zEntityUCHelper,
                        null, userRepo)
            }
        }
        return ""
    }

    /**
     * Describes the sending device; it is attached as the notes field of the push, update and
     * create requests above. model and deviceName both take Build.MODEL. getZuid() must give a
     * numeric string, because toLong() throws on anything else.
     */
    fun getVersionNote(): VersionNote {
        val note = VersionNote()
        note.appName = "Notebook"
        note.appVersion = "6.9.5"
        note.deviceType = "PHONE"
        note.manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        note.model = model
        note.deviceName = model
        note.platform = "Android"
        note.platformVersion = Build.VERSION.RELEASE
        note.zuid = loginPreferences.getZuid().toLong()
        return note
    }

    suspend fun handleBookmarkSmartContent(
        response: SmartContentData,
        note: ZNote?,
        zSmartContent: ZSmartContentBase
    ) {
        // The API smart content is encoded back to JSON and parsed into a bookmark object, which
        // takes the resources gathered by the caller and is marked as actual data.
        val bookmarkSmartContent = SmartCardUtils().getBookmarkSmartContent(
            Json.encodeToString(response.smartContent))
        bookmarkSmartContent.resources = zSmartContent.resources
        bookmarkSmartContent.isActualData = true
        note.let {
            // Only the bookmark's URL is saved under BOOKMARK_JSON. The smart template id is set
            // on the note object but not saved here, and onSharedNoteSmartContentFetchedSuccess
            // saves the note after this returns.
            zStructuredContentUseCase.saveContent(note, bookmarkSmartContent.url,
                "BOOKMARK_JSON")

            it?.smartTemplateId = zSmartTypeTemplateUseCase.getSmartTypeTemplateByType(zSmartContent.type.lowercase(Locale
                .getDefault()))?.id
            return@let it
        }
    }

    /**
     * The notebook holding this remote id loses it and is saved, then its creation is queued with
     * DOWNLOAD status at the default priority, so it is created again on the server under a new
     * id.
     */
    override suspend fun handleErrorCollectionIdSpecified(remoteId: String) {
        zEntityUCHelper.zNoteBookUseCase.getNoteBookForRemoteId(remoteId)
            ?.let { noteBookToDownload ->
                noteBookToDownload.remoteId = null
                zEntityUCHelper.zNoteBookUseCase.saveNoteBook(noteBookToDownload)
                Log.d("SYNCKIT", "Collection ID set for notebook. Cleared it. Attempting to create Notebook")
                noteBookToDownload.id?.let { notebookId ->
                    syncManager.createNoteBook(modelId = notebookId,
                        udStatus = UDStatus.DOWNLOAD)
                }
            }
    }

    /**
     * The error text is stored and the note goes back to constructive status 2 in a single save.
     */
    override suspend fun handleErrorForCreateNoteSyncItem(modelId: Long, error: String?) {
        Log.d("SYNCKIT","Error in createNoteSyncItem : $error")
        zEntityUCHelper.zNoteUseCase.getNoteForId(modelId)
            ?.let {
                it.errorMsg = error
                it.constructiveSyncStatus = 2
                zEntityUCHelper.zNoteUseCase.saveNote(it)
            }
    }

    /**
     * The copy status is set to 19 and the constructive status to 2, and both are saved before the
     * create is queued. Each resource that is not downloaded is only logged and does not stop the
     * create.
     */
    override suspend fun handleErrorForSyncTypeCopyNote(modelId: Long) {
        zEntityUCHelper.zNoteUseCase.getNoteForId(modelId)?.let {
            it.copySyncStatus = 19
            it.constructiveSyncStatus = 2
            zEntityUCHelper.zNoteUseCase.saveNote(it)
            it.resources?.forEach {rs ->
                if (!rs.isDownloaded) {
                    Log.c("SyncManager", "Operation : 315, Action : CopyNote: Resource not downloaded")
                }
            }
            it.id?.let { noteId ->
                syncManager.createNote(noteId,
                    udStatus = UDStatus.DOWNLOAD)
            }
        }
    }

    /**
     * The local note is removed outright, and nothing is queued for the server.
     */
    override suspend fun handleErrorNoteIdInvalid(modelId: Long) {
        zEntityUCHelper.zNoteUseCase.getNoteForId(modelId)
            ?.let {
                Log.d("SYNCKIT","Note ID invalid. Deleting the note")
                zEntityUCHelper.zNoteUseCase.removeNote(it)
            }
    }

    /**
     * The note holding this remote id is removed first. The same remote id is then used to find a
     * notebook, or to create one, and a fetch of that notebook's details is queued.
     */
    override suspend fun handleErrorNotebookIdSpecified(remoteId: String) {
        zEntityUCHelper.zNoteUseCase.getNoteForRemoteId(remoteId)
            ?.let {
                Log.d("SYNCKIT","Notebook ID set for note. Deleting the note and creating the NB")
                zEntityUCHelper.zNoteUseCase.removeNote(it)

                (zEntityUCHelper.zNoteBookUseCase.getNoteBookForRemoteId(remoteId)
                    ?: ConversionExtension.createNoteBook(remoteId,
                        loginPreferences.getZuid(),
                        zEntityUCHelper,
                        zUseCaseDataHelper))?.let { notebook ->
                    notebook.id?.let { notebookId ->
                        syncManager.getNoteBookDetail(modelId = notebookId,
                            udStatus = UDStatus.DOWNLOAD)
                    }
                }
            }
    }

    /**
     * Stores flight smart content as FLIGHT_JSON structured content. An entry that already has
     * this smart id is reused; otherwise a new one is made with a generated file name.
     */
    suspend fun handleFlightSmartContent(
        zSmartResponse: SmartContentData,
        note: ZNote?,
        smartContentBase: ZSmartContentBase
    ) {
        val smartCardUtils = SmartCardUtils()
        val json = Json.Default
        val smartContentString = json.encodeToString(zSmartResponse.smartContent)
        val flightSmartContent = smartCardUtils.getFlightSmartContent(smartContentString)
        val zStructuredContent = zStructureContentHelper.getStructureContentForRemoteId(zSmartResponse.smartId)
            ?: ZStructuredContent().apply { name = StorageUtils.getFileName() }
        zStructuredContent.noteId = note?.id
        zStructuredContent.parentName = note?.name
        zStructuredContent.remoteId = zSmartResponse.smartId
        zStructuredContent.structureType = "FLIGHT_JSON"
        zStructuredContent.setStructureObject(flightSmartContent, context)
        // The save returns the row id, which is written back before the pivot steps because both
        // steps use it.
        zStructuredContent.id = zStructuredContentUseCase.saveZStructureContent(zStructuredContent)

        // Old pivot rows for this content are deleted before new ones are made for FLIGHT_JSON, so
        // repeated fetches do not add duplicate rows.
        zStructuredContentUseCase.deletePivotForStrutureId(zStructuredContent.id.toLong())
        zStructuredContentUseCase.createStructurePivotBySmartType(zStructuredContent, "FLIGHT_JSON")
        // The smart template id is set on the note object only, and the caller's save stores it. A
        // reminder fetch is then queued for the note.
        if (note != null) {
            val smartTypeTemplate = zSmartTypeTemplateUseCase.getSmartTypeTemplateByType(smartContentBase.type.lowercase(Locale.getDefault()))
            note.smartTemplateId = smartTypeTemplate?.id
        }
        note?.id?.let {
            syncManager.getNoteReminders(it, udStatus = TableColumnValues.UDStatus.DOWNLOAD)
        }
    }

    suspend fun handleNativeResource(
        smartResource: ZSmartResource,
        note: ZNote?
    ) {
        // With a null note the name lookup is skipped, and a new resource is created with no note
        // attached.
        var zResource = note?.id?.let {
            zResourceUseCase.getResourceByName(smartResource.src, it)
        }
        if (zResource == null) {
            zResource = zResourceUseCase.createResource(smartResource.src, note)
        }

        // A URL download is queued only for a resource that is not yet downloaded and has a
        // non-empty URL.
        if (!zResource.isDownloaded && !TextUtils.isEmpty(zResource.url)) {
            zResource.id?.let {
                syncManager.downloadUrl(it, udStatus = TableColumnValues.UDStatus.DOWNLOAD)
            }
        }
    }

    /**
     * Replaces a note's bookmark content with recipe content: any BOOKMARK_JSON entry is deleted
     * first, then the RECIPE_JSON entry is reused or created and filled from the parsed recipe.
     */
    suspend fun handleRecipeSmartContent(
        zSmartResponse: SmartContentData,
        note: ZNote?,
        smartContentBase: ZSmartContentBase
    ){
        val smartCardUtils = SmartCardUtils()
        val json = Json.Default
        val smartContentString = json.encodeToString(zSmartResponse.smartContent)
        val smartContentRecipe = smartCardUtils.getBookmarkRecipeSmartContent(smartContentString)
        smartContentRecipe.resources = smartContentBase.resources
        smartContentRecipe.isActualData = true

        val bookMarkStructuredContent = note?.let {
            zStructureContentHelper.getStructuredContentByNoteIdAndType(
                it,
                "BOOKMARK_JSON"
            )
        }
        if (bookMarkStructuredContent != null) {
            zStructuredContentUseCase.deleteStructureContent(bookMarkStructuredContent)
        }

        val recipeStructureContent = note?.let {
            zStructureContentHelper.getStructuredContentByNoteIdAndType(
                it,
                "RECIPE_JSON"
            )
        } ?: ZStructuredContent().apply { name = StorageUtils.getFileName() }
        recipeStructureContent.parentName = note?.name
        recipeStructureContent.noteId = note?.id
        recipeStructureContent.remoteId = zSmartResponse.smartId
        recipeStructureContent.structureType = "RECIPE_JSON"
        recipeStructureContent.setStructureObject(
            SmartCardUtils().getJsonFromRecipeSmartContent(smartContentRecipe),
            context
        )
        zStructuredContentUseCase.saveZStructureContent(recipeStructureContent)
    }

    suspend fun handleRemoteResource(smartResource: ZSmartResource) {
        val remoteId  = smartResource.src.split("//").getOrNull(1)
        if(remoteId.isNullOrEmpty()) return
        val zResource = zResourceUseCase.getResourceByRemoteId(remoteId)
        if(zResource == null){
            zResourceUseCase.createResource(smartResource.src,null)
        }
        // For a resource that already exists locally, a shared-resource download is queued when it
        // is not downloaded and has a remote id, and its local id is written back into the smart
        // resource.
        if(zResource != null){
            if(!zResource.isDownloaded && !TextUtils.isEmpty(zResource.remoteId)){
                zResource.id?.let {
                    syncManager.downloadSharedResource(it, udStatus = TableColumnValues.UDStatus.DOWNLOAD)
                }
            }
            zResource.id?.let {
                smartResource.setzResourceId(it)
            }
        }
    }

    override suspend fun isNoteAvailable(modelId: Long): Boolean {
        return zEntityUCHelper.zNoteUseCase.getNoteForId(modelId) != null
    }

    /**
     * A failed HTML upload marks the note deleted instead of leaving it for another attempt.
     */
    override suspend fun htmlUploadedFailure(modelId: Long, errorResponse: ErrorResponse) {
        zEntityUCHelper.zNoteUseCase.getNoteForId(modelId)?.let {
            zEntityUCHelper.zNoteUseCase.markNoteDeleted(it)
        }
    }

    override suspend fun htmlUploadedSuccess(modelId: Long, response: SuccessResponse<NetworkResponse>) {
        Log.d("SYNCKIT", "HTML uploaded successfully for note : $modelId")
    }


    override suspend fun markNoteDeleted(modelId: Long) {
        Log.d("SYNCKIT", "Note deleted : $modelId")
        zEntityUCHelper.zNoteUseCase.getNoteForId(modelId)?.let {
            zEntityUCHelper.zNoteUseCase.markNoteDeleted(it)
        }
    }

    override suspend fun isStructureContentAvailable(modelId: Long): Boolean {
        return zEntityUCHelper.zStructuredContentUseCase.getStructreContentById(modelId) !=null
    }

    override suspend fun isNoteCardSharedWithMe(modelId: Long): Boolean {
        return zSharedUseCase.isNoteOrParentSharedWithMe(modelId)
    }

    override suspend fun isNoteCardAvailable(modelId: Long): Boolean {
        return zEntityUCHelper.zNoteUseCase.getNoteForId(modelId)!=null
    }

    /**
     * False when the event has no resource id, when no note has that remote id, or when the note
     * is not locked.
     */
    override suspend fun isNoteCardLocked(syncEventItem: EventResponse): Boolean {
        return syncEventItem.resourceId?.let {
            zEntityUCHelper.zNoteUseCase.getNoteForRemoteId(it)?.let { zNote ->
                zNote.isLocked
            }
        }?:false
    }

    /**
     * The notebook check is made with the note's local notebook id, and a missing note gives
     * false.
     */
    override suspend fun isNotebookSharedWithMe(noteId: Long): Boolean {
        return zEntityUCHelper.zNoteUseCase.getNoteForId(noteId)?.let {
            zEntityUCHelper.zSharedUseCase.isNotebookSharedWithMe(it.zNotebook?.id)
        } ?: false
    }

    /**
     * True only when the note exists, it has a notebook id, and a notebook with that id is found.
     */
    override suspend fun isNoteBookAvailable(noteId: Long): Boolean {
        return zEntityUCHelper.zNoteUseCase.getNoteForId(noteId)?.let {
            it.zNotebook?.id?.let { notebookId ->
                zEntityUCHelper.zNoteBookUseCase.getNotebookById(
                    notebookId
                )
            }
        } != null
    }

    override suspend fun isNoteGroupAvailable(noteId: Long): Boolean {
        return zEntityUCHelper.zNoteUseCase.getNoteForId(noteId)?.let {
            it.zNoteGroup?.id?.let { groupId ->
                zEntityUCHelper.zNoteGroupUseCase.getNoteGroupById(
                    groupId
                )
            }
        } != null
    }

    override suspend fun isNotegroupSharedWithMe(noteId: Long): Boolean {
        return zEntityUCHelper.zNoteUseCase.getNoteForId(noteId)?.let {
            zEntityUCHelper.zSharedUseCase.isNoteGroupSharedWithMe(it.zNoteGroup?.id)
        } ?: false
    }

    /**
     * A missing note is never reported as too large.
     */
    override suspend fun isNoteSizeExceeded(modelId: Long): Boolean {
        return userRepo.zNoteRepo.getNoteForId(modelId)?.let {
            paidFrameworkUtils.isNoteSizeExceeded(it)
        } ?: false
    }

    override suspend fun isNoteGroupSharedWithMe(modelId: Long): Boolean {
        return zSharedUseCase.isNoteGroupOrParentSharedWithMe(modelId)
    }

    override suspend fun isNoteNotAudioType(modelId: Long): Boolean {
        // A missing note also gives true, because a null type is never equal to "note/audio".
        return userRepo.zNoteRepo.getNoteForId(modelId)?.zNoteTypeTemplate?.type != "note/audio"
    }

    /**
     * Each card is processed with no sync item. The overload that takes a sync item, near the end
     * of this class, also sets priorities.
     */
    override suspend fun noteCardFetchedSuccess(response: NoteCardListResponse) {
        val start = System.currentTimeMillis()
        Log.d("SYNC_TEST", "NoteCard fetched in platform :$start -> SIZE: ${response.noteCardList?.size}")
        response.noteCardList?.let {
            for (card in it){
                ConversionExtension.processApiNoteCard(null, card,
                    zEntityUCHelper, loginPreferences.getZuid(), zUseCaseDataHelper, storageUtils,
                syncManager, context, userRepo)
            }
        }
    }

    override suspend fun noteCardFetchedFailure(syncItem: SYNC_CAPSULE?, errorResponse: ErrorResponse) {
        Log.d("SYNC_TEST", "Error in noteCardFetched ${errorResponse}")
    }

    override suspend fun onFetchAllFavoriteNotesSuccess(syncItem: SYNC_CAPSULE, response: SuccessResponse<NoteCardListResponse>) {
        response.response.noteCardList?.let {
            for (card in it){
                ConversionExtension.processApiNoteCard(syncItem, card,
                    zEntityUCHelper, loginPreferences.getZuid(), zUseCaseDataHelper, storageUtils,
                    syncManager, context, userRepo)
            }
        }
    }

    override suspend fun onFetchAllFavoriteNotesFailure(
        modelId: Long,
        errorResponse: ErrorResponse
    ) {
        Log.d("SYNC_TEST", "Error in fetchAllFavoriteNotes ${errorResponse.code}")
    }

    /**
     * The date is formatted with Date.toString, and an empty string is returned when the event has
     * no resource id or the note or its date is missing.
     */
    override suspend fun onGetNoteLastModifiedTime(syncEventItem: EventResponse): String {
        val zNote = syncEventItem.resourceId?.let { zEntityUCHelper.zNoteUseCase.getNoteForRemoteId(it) }
        return zNote?.lastModifiedDate?.toString() ?: ""
    }

    override suspend fun onMoveNonSyncedItemsToDefaultBook(modelId: Long) {
        val notebook = zEntityUCHelper.zNoteBookUseCase.getNotebookById(modelId) ?: return

        // Notes in this notebook that are still waiting for their constructive sync are moved to
        // the default notebook.
        notebook.id?.let { zEntityUCHelper.zNoteUseCase.moveConstrctiveSyncPendingNotesToDefaultNotebook(it, zEntityUCHelper.zNoteBookUseCase) }
    }

    override suspend fun onDestinationNotebookIdInvalid(modelId: Long) {
        val notebook = zEntityUCHelper.zNoteBookUseCase.getNotebookById(modelId) ?: return
        // The notebook row is deleted directly through the repository, not through
        // ZNoteBookUseCase.
        userRepo.zNotebookRepo.delete(notebook)
    }

    override suspend fun onMaxNotebookNavigationDepthReached(modelId: Long) {
        val note = zEntityUCHelper.zNoteUseCase.getNoteForId(modelId) ?: return
        // Only notes that are outside any group and have a notebook are moved again into that same
        // notebook.
        if(note.zNoteGroup?.id != null)
            return
        if(note.zNotebook?.id == null)
            return
        zEntityUCHelper.zNoteUseCase.moveNoteCard(note, note.zNotebook, false)

    }

    override suspend fun onDeleteNoteTrashError(modelId: Long) {
        zEntityUCHelper.zNoteUseCase.getNoteForId(modelId)
            ?.apply{
                // The destructive status is set to 19 on the loaded note and then saved.
                destructiveSyncStatus = 19
            }?.let {
            zEntityUCHelper.zNoteUseCase.saveNote(it)
        }
    }

    override suspend fun moveNoteToDefaultNotebook(modelId: Long) {
        Log.d("SYNCKIT", "Moving note ${modelId} to default notebook")
        val note = zEntityUCHelper.zNoteUseCase.getNoteForId(modelId)?: return
        val notebook = zEntityUCHelper.zNoteBookUseCase.getDefaultNotebook()

        // Moves note to default notebook
        zEntityUCHelper.zNoteUseCase.moveNoteCard(note, notebook, false)

        note.apply{
            moveSyncStatus = 19
            this.errorMsg = "Update note pending for note inside trashed notebook"
        }
        zEntityUCHelper.zNoteUseCase.saveNote(note)
    }

    /**
     * Applies a fetched note detail. Collection cards replace the local note with a group; other
     * cards create or update the note and then reconcile its resources against the server's list.
     */
    override suspend fun onNoteDetailFetchedSuccess(syncItem: SYNC_CAPSULE, response: SuccessResponse<ZNNoteCard>) {
        val note = zEntityUCHelper.zNoteUseCase
            .getNoteForId(syncItem.model_id)
        val zNNoteCard = response.response
        // Any response code other than 200, including a missing one, is ignored.
        if (zNNoteCard.code == null || zNNoteCard.code != 200) {
            return
        }
        if (zNNoteCard.isCollection) {
            // A card that turned out to be a collection removes the local note, then updates the
            // group with that collection id or creates one. Resource downloads are queued at the
            // sync item's priority.
            zEntityUCHelper.zNoteUseCase.removeNote(note)
            var noteGroup: ZNoteGroup? = null
            val collectionId = zNNoteCard.collectionId
            if (collectionId != null) {
                noteGroup = zEntityUCHelper.zNoteGroupUseCase.getNoteGroupByRemoteId(collectionId)
            }
            if (noteGroup == null) {
                ConversionExtension.createNoteGroup(
                    zNNoteCard,
                    zEntityUCHelper,
                    storageUtils
                ) { resourceId ->
                    syncManager.downloadResource(
                        resourceId,
                        DbUtil.Priority.fromLevel(syncItem.priority),
                        TableColumnValues.UDStatus.DOWNLOAD
                    )
                }
            } else {
                // For a group that already exists locally, the card is marked not trashed before
                // being merged into it.
                zNNoteCard.isTrashed = false
                ConversionExtension.updateNoteGroup(
                    zNNoteCard,
                    noteGroup,
                    zEntityUCHelper,
                    storageUtils
                ) { resourceId ->
                    syncManager.downloadResource(
                        resourceId,
                        DbUtil.Priority.fromLevel(syncItem.priority),
                        TableColumnValues.UDStatus.DOWNLOAD
                    )
                }
            }
            // Both follow-up fetches use noteGroup and run only when it is non-null: the group
            // detail at the item's priority, and its notes at normal priority.
            noteGroup?.id?.let { groupId ->
                syncManager.getNoteGroupDetail(
                    groupId,
                    DbUtil.Priority.fromLevel(syncItem.priority),
                    TableColumnValues.UDStatus.DOWNLOAD
                )
            }
            noteGroup?.let { group ->
                syncManager.getNotesInGroups(
                    group.id,
                    DbUtil.Priority.NORMAL,
                    TableColumnValues.UDStatus.DOWNLOAD
                )
            }
        } else {
            // A pending sync item of either of these types means the note is already being synced
            val isSyncItemExisting =
                syncManager.isSyncItemExistsForModelIdAndSyncType(syncItem.model_id, 305L) ||
                    syncManager.isSyncItemExistsForModelIdAndSyncType(syncItem.model_id, 338L)
            var existingNote: ZNote? = null
            val notecardId = zNNoteCard.notecardId
            if (notecardId != null) {
                existingNote = zEntityUCHelper.zNoteUseCase.getNoteForRemoteId(notecardId)
            }
            val noteCard: ZNote
            // A card with no matching local note is created, and one that exists is updated. In
            // both cases resource downloads are queued at the item's priority.
            if (existingNote == null) {
                noteCard = ConversionExtension.createNoteCard(
                    zNNoteCard,
                    false,
                    storageUtils,
                    zEntityUCHelper,
                    userRepo,
                    context
                ) { resourceId ->
                    syncManager.downloadResource(
                        resourceId,
                        DbUtil.Priority.fromLevel(syncItem.priority),
                        TableColumnValues.UDStatus.DOWNLOAD
                    )
                }
                // Reminders are fetched only for a newly created card that the server marks as
                // having them.
                if (zNNoteCard.reminderAvailable == true) {
                    syncManager.getNoteReminders(noteCard.id, udStatus = TableColumnValues.UDStatus.DOWNLOAD)
                }
            } else {
                val userZuId = loginPreferences.getZuid()
                noteCard = ConversionExtension.updateNoteCard(
                    zNNoteCard,
                    context,
                    userZuId,
                    existingNote,
                    zEntityUCHelper,
                    zUseCaseDataHelper,
                    userRepo
                ) { resourceId ->
                    syncManager.downloadResource(
                        resourceId,
                        DbUtil.Priority.fromLevel(syncItem.priority),
                        TableColumnValues.UDStatus.DOWNLOAD
                    )
                }
            }
            // When a sync item of either type is pending, nothing new is downloaded here. Only
            // cards with unsupported smart types get the "unknown" template.
            if (isSyncItemExisting) {
                if (zNNoteCard.isSmartContentAvailable == true && !isSmartTypesSupported(zNNoteCard.smartDetails)) {
                    noteCard.setSmartTemplateId(zSmartTypeTemplateUseCase.getSmartTypeTemplateByType("unknown")?.id)
                }
            } else {
                // These types have their content downloaded at the item's priority. Other types
                // get no note download here.
                when (noteCard.zNoteTypeTemplate?.type) {
                    "note/mixed", "note/audio", "note/checklist", "note/contact", "note/password", "note/bookmark" ->
                        syncManager.downloadNote(
                            noteCard.id,
                            DbUtil.Priority.fromLevel(syncItem.priority),
                            TableColumnValues.UDStatus.DOWNLOAD
                        )
                }
                // A document note that is not shared with me, checked with model type 1, gets its
                // embed details fetched.
                if (!zSharedUseCase.isSharedWithMe(noteCard.id, 1)) {
                    if (noteCard.zNoteTypeTemplate?.type == "note/document") {
                        syncManager.getEmbedDetails(
                            noteCard.id,
                            DbUtil.Priority.fromLevel(syncItem.priority),
                            TableColumnValues.UDStatus.DOWNLOAD
                        )
                    }
                }
                // Supported smart types queue a smart-content download for the note loaded at the
                // start. Unsupported ones are given the "unknown" template.
                if (zNNoteCard.isSmartContentAvailable == true) {
                    if (isSmartTypesSupported(zNNoteCard.smartDetails)) {
                        note?.id?.let { noteId ->
                            syncManager.downloadSmartContentContent(
                                noteId,
                                DbUtil.Priority.fromLevel(syncItem.priority),
                                TableColumnValues.UDStatus.DOWNLOAD
                            )
                        }
                    } else {
                        noteCard.setSmartTemplateId(zSmartTypeTemplateUseCase.getSmartTypeTemplateByType("unknown")?.id)
                    }
                }
            }
            // Only an explicit false clears the synced tag associations. A null isTagged leaves
            // them in place.
            if (zNNoteCard.isTagged == false) {
                note?.id?.let {
                    zTagLookUpUseCase.dissociateAllSyncedAssociations(it)
                }
            }
            // Audio notes keep their local conflict flag. Every other type takes the server's
            // flag.
            if (noteCard.zNoteTypeTemplate?.type != "note/audio") {
                noteCard.setConflicted(zNNoteCard.dataConflict)
            }
            if (!isSyncItemExisting) {
                // With no embed list from the server, every local resource is removed and the
                // method returns early.
                if (zNNoteCard.embedResources == null) {
                    for (resource in noteCard.resources) {
                        zResourceUseCase.removeResource(resource)
                    }
                    return
                }
                // For example, local remote ids [a, b, c] against server ids [a, c] with an
                // original id o for a give the server list [a, o, c], which leaves [b] to remove.
                val localResourceIds = ArrayList<String>()
                for (resource in noteCard.resources) {
                    localResourceIds.add(resource.remoteId)
                }
                val remoteResourceIds = ArrayList<String?>()
                for (embedResource in zNNoteCard.embedResources ?: emptyList()) {
                    remoteResourceIds.add(embedResource.resourceId)
                    if (!TextUtils.isEmpty(embedResource.originalResourceId)) {
                        remoteResourceIds.add(embedResource.originalResourceId)
                    }
                }
                // What remains are local resources the server no longer lists
                (localResourceIds as MutableCollection<String?>).removeAll(remoteResourceIds)
                // When no leftovers remain, the note is only marked dirty and saved.
                if (localResourceIds.size <= 0) {
                    noteCard.setDirty(true)
                    zNoteUseCase.saveNote(noteCard)
                } else {
                    // Each leftover is removed. resetResources then reloads the list, and the
                    // first remaining resource supplies the grid and both list snapshots: its
                    // thumbnail path if set, otherwise its preview path.
                    for (remoteId in localResourceIds) {
                        val resource = zResourceUseCase.getResourceByRemoteId(remoteId)
                        if (!TextUtils.isEmpty(remoteId)) {
                            zResourceUseCase.removeResource(resource)
                        }
                    }
                    noteCard.resetResources()
                    if (noteCard.resources.size > 0) {
                        val firstResource = noteCard.resources[0]
                        if (firstResource != null) {
                            if (!TextUtils.isEmpty(noteCard.resources[0].thumbPath)) {
                                noteCard.setSnapshotSourceForGrid(firstResource.thumbPath)
                                noteCard.setSnapshotSourceForListLandscape(firstResource.thumbPath)
                                noteCard.setSnapshotSourceForListPortrait(firstResource.thumbPath)
                            } else {
                                noteCard.setSnapshotSourceForGrid(firstResource.previewPath)
                                noteCard.setSnapshotSourceForListLandscape(firstResource.previewPath)
                                noteCard.setSnapshotSourceForListPortrait(firstResource.previewPath)
                            }
                        }
                        noteCard.setDirty(true)
                        zNoteUseCase.saveNote(noteCard)
                    }
                }
                // Media note types with an empty embed list stop here, before any resource is
                // created or downloaded.
                if (noteCard.zNoteTypeTemplate?.type == "note/audio" ||
                    noteCard.zNoteTypeTemplate?.type == "note/image" ||
                    noteCard.zNoteTypeTemplate?.type == "note/document" ||
                    noteCard.zNoteTypeTemplate?.type == "note/sketch"
                ) {
                    if (zNNoteCard.embedResources!!.isEmpty()) {
                        return
                    }
                }
                syncItem.priority
                val lastAccessedTime = zNNoteCard.lastAccessedTime
                zUserPreferencesUseCase.userPreferences.offlineStorageLimit
                // The note's last-accessed time decides whether full resource downloads are
                // skipped in this pass. Thumbnail and transcript steps below still run either way.
                val shouldSkipFullResourceDownloadOnInitialSync =
                    OfflineStorageSyncUtil.shouldSkipFullResourceDownloadOnInitialSync(lastAccessedTime)
                // order is incremented before use, so the first embed resource gets order 1, the
                // second 2, and so on.
                var order = 0
                val embedResources = zNNoteCard.embedResources
                for (index in embedResources?.indices ?: emptyList()) {
                    val embedResource = zNNoteCard.embedResources?.get(index)
                    var existingResource: ZResource? = null
                    val resourceId = embedResource?.resourceId
                    if (resourceId != null) {
                        existingResource = zResourceUseCase.getResourceByRemoteId(resourceId)
                    }
                    order++
                    if (existingResource != null) {
                        // A known resource is merged with the server's fields and linked to the
                        // note loaded at the start of this method. It is un-removed when that note
                        // is at status 19, and then saved.
                        val resource: ZResource? = if (embedResource != null) {
                            ConversionExtension.copyResource(embedResource, existingResource, zResourceUseCase)
                        } else {
                            null
                        }
                        resource?.setZNote(note)
                        resource?.setOrder(order)
                        if (note?.constructiveSyncStatus == 19) {
                            resource?.setRemoved(false)
                        }
                        if (resource != null) {
                            zResourceUseCase.saveResource(resource)
                        }
                        var originalResource: ZResource? = resource?.originalResourceId?.let {
                            zResourceUseCase.getResourceById(it)
                        }
                        // When the stored original id matches no local resource but the server
                        // names an original, an original resource is created and linked. It is
                        // downloaded unless full downloads are skipped or the embed holds a
                        // streamable recording.
                        if (originalResource == null && !TextUtils.isEmpty(embedResource?.originalResourceId)) {
                            if (embedResource != null) {
                                storageUtils
                                originalResource = ConversionExtension.createOriginalResource(embedResource, noteCard)
                            }
                            resource?.setOriginalResourceId(originalResource?.id)
                            if (resource != null) {
                                zResourceUseCase.saveResource(resource)
                            }
                            if (!shouldSkipFullResourceDownloadOnInitialSync &&
                                (embedResource == null || !ConversionExtension.hasStreamableEmbedRecording(embedResource))
                            ) {
                                originalResource?.id?.let {
                                    syncManager.downloadResource(
                                        it,
                                        DbUtil.Priority.NORMAL,
                                        TableColumnValues.UDStatus.DOWNLOAD
                                    )
                                }
                            }
                        }
                        // File and video notes download through downloadDocsFile only below
                        // 1,000,000 bytes, so 999,999 is queued and 1,000,000 is not. Other types
                        // except unknown go through downloadResource unless the recording is
                        // streamable.
                        val type = resource?.zNote?.zNoteTypeTemplate?.type
                        if (!shouldSkipFullResourceDownloadOnInitialSync) {
                            if (type == "note/file" || type == "note/video") {
                                if (resource?.fileSize!! < 1000000L) {
                                    syncManager.downloadDocsFile(
                                        resource!!.id,
                                        DbUtil.Priority.NORMAL,
                                        TableColumnValues.UDStatus.DOWNLOAD
                                    )
                                }
                            } else if (type != "note/unknown") {
                                if (embedResource == null || !ConversionExtension.hasStreamableEmbedRecording(embedResource)) {
                                    resource?.id?.let {
                                        syncManager.downloadResource(
                                            it,
                                            DbUtil.Priority.NORMAL,
                                            TableColumnValues.UDStatus.DOWNLOAD
                                        )
                                    }
                                }
                            }
                        }
                        // Image resources set the note's snapshots to the thumbnail path, or to
                        // the preview path when no thumbnail exists, and the note is saved as
                        // dirty each time.
                        if (ZResource.isImage(resource?.mimeType)) {
                            val previewPath = if (TextUtils.isEmpty(resource?.thumbPath)) {
                                resource?.previewPath
                            } else {
                                resource?.thumbPath
                            }
                            if (!TextUtils.isEmpty(previewPath)) {
                                noteCard.setSnapshotSourceForGrid(previewPath)
                                noteCard.setSnapshotSourceForListLandscape(previewPath)
                                noteCard.setSnapshotSourceForListPortrait(previewPath)
                                noteCard.setDirty(true)
                                zNoteUseCase.saveNote(noteCard)
                            }
                        }
                        // An image whose preview path is not a valid file gets a thumbnail
                        // download at the item's priority.
                        if (resource != null && !resource.previewPath.isValidFilePath() &&
                            ZResource.isImage(resource.mimeType)
                        ) {
                            syncManager.downloadThumbnail(
                                resource.id,
                                DbUtil.Priority.fromLevel(syncItem.priority),
                                TableColumnValues.UDStatus.DOWNLOAD
                            )
                        }
                        val content: ZStructuredContent? = resource?.id?.let {
                            zEntityUCHelper.zStructuredContentUseCase
                                .getStructuredContentForResource(2L, it, "TRANSCRIPT_JSON")
                        }
                        // Transcript content is created only when none exists locally for the
                        // resource, the server reports a transcript, and the note is audio, mixed,
                        // video or file.
                        if (content == null && embedResource != null && embedResource.isTranscriptAvailable) {
                            when (noteCard.zNoteTypeTemplate?.type) {
                                "note/audio", "note/mixed", "note/video", "note/file" -> {
                                    if (resource != null) {
                                        ConversionExtension.createStructureContentForTranscript(
                                            resource,
                                            noteCard,
                                            zStructuredContentUseCase,
                                            storageUtils
                                        ) { resourceId ->
                                            syncManager.downloadResource(
                                                resourceId,
                                                DbUtil.Priority.fromLevel(syncItem.priority),
                                                TableColumnValues.UDStatus.DOWNLOAD
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // A resource new to this device gets its order on the embed record before
                        // creation, and an original resource is created when the server names one.
                        embedResource?.order = order
                        var resource: ZResource? = null
                        if (embedResource != null) {
                            storageUtils
                            resource = ConversionExtension.createResource(embedResource, noteCard, zResourceUseCase)
                        }
                        if (!TextUtils.isEmpty(embedResource?.originalResourceId)) {
                            var originalResource: ZResource? = null
                            if (embedResource != null) {
                                storageUtils
                                originalResource = ConversionExtension.createOriginalResource(embedResource, noteCard)
                            }
                            resource?.setOriginalResourceId(originalResource?.id)
                            if (resource != null) {
                                zResourceUseCase.saveResource(resource)
                            }
                        }
                        val type = resource?.zNote?.zNoteTypeTemplate?.type
                        // The download rules match the known-resource branch, except that a
                        // resource already at status 8009 is not downloaded.
                        if (!shouldSkipFullResourceDownloadOnInitialSync) {
                            if (type == "note/file" || type == "note/video") {
                                if (resource!!.fileSize < 1000000L) {
                                    syncManager.downloadDocsFile(
                                        resource.id,
                                        DbUtil.Priority.NORMAL,
                                        TableColumnValues.UDStatus.DOWNLOAD
                                    )
                                }
                            } else if (type != "note/unknown") {
                                if (embedResource == null || !ConversionExtension.hasStreamableEmbedRecording(embedResource)) {
                                    if (resource != null && resource.status != 8009) {
                                        resource.id?.let {
                                            syncManager.downloadResource(
                                                it,
                                                DbUtil.Priority.NORMAL,
                                                TableColumnValues.UDStatus.DOWNLOAD
                                            )
                                        }
                                    }
                                }
                            }
                        }
                        resource!!
                        // Image resources outside bookmark notes always get a thumbnail download.
                        // Video resources get one only when their preview path is not a valid
                        // file, and that call uses the default UDStatus.
                        if (ZResource.isImage(resource.mimeType) && type != "note/bookmark") {
                            syncManager.downloadThumbnail(
                                resource.id,
                                DbUtil.Priority.fromLevel(syncItem.priority),
                                TableColumnValues.UDStatus.DOWNLOAD
                            )
                        }
                        if (!resource.previewPath.isValidFilePath() && ZResource.isVideo(resource.mimeType)) {
                            syncManager.downloadThumbnail(
                                resource.id,
                                DbUtil.Priority.fromLevel(syncItem.priority)
                            )
                        }
                    }
                }
            }
            if (noteCard.trashed || (noteCard.isLocked && zSharedUseCase.isSharedByMe(noteCard.id, 1))) {
                noteCard.id?.let {
                    zSharedUseCase.unShareNotesInNotebook(it, zEntityUCHelper.zNoteUseCase)
                }
            }
        }
        // This save runs detached on the IO dispatcher and may finish after this method returns;
        // the open screen then hears of the fetched details, with the note's resources read again.
        // The early returns for missing embed resources and empty media cards never reach it, so
        // the local note is not saved on those paths.
        CoroutineScope(Dispatchers.IO).launch {
            note?.let { zNoteUseCase.saveNote(it) }
            // The note is reloaded by id after the save, so the notification carries the stored
            // state with its resources re-read.
            zEntityUCHelper.zNoteUseCase.getNoteForId(syncItem.model_id)?.let { it.resetResources(); notifyNoteDetailFetched(it) }
        }
    }

    override suspend fun onNoteDownloadedFailure(errorResponse: ErrorResponse) {
        Log.d("SYNC_TEST", "Error in onNoteDownloaded $errorResponse")
    }

    override suspend fun onNoteDownloadedSuccess(modelId: Long, response: SuccessResponse<String>) {
        Log.d(
            "SYNC_TEST",
            "NoteCard downloaded Success -> ID: $modelId"
        )

        // A fresh handler with its own ContentUtil is built for every download.
        val handler = DownloadNoteHandler(ContentUtil())
        // The download response is read as a String; any other type fails with an exception.
        val responseBody = response.response
        handler.handleResponse(
            modelId,
            syncManager,
            zEntityUCHelper,
            responseBody,
            context,
            zStructureContentHelper
        )
        // The note is reloaded after the handler has applied the body. The notification is
        // launched on a detached IO scope and may run after this method returns, and a null note
        // is passed on as is.
        val noteCard = zEntityUCHelper.zNoteUseCase.getNoteForId(modelId)
        CoroutineScope(Dispatchers.IO).launch {
            notifyNoteDownloaded(noteCard)
        }
    }

    override suspend fun onNoteMindMapFetchedFailure(
        modelId: Long,
        errorResponse: ErrorResponse
    ) {
        Log.d("SYNC_TEST", "Error in note mind map fetch $errorResponse")
    }

    override suspend fun onNoteMindMapFetchedSuccess(
        modelId: Long,
        successResponse: SuccessResponse<MindMapResponse>
    ) {
        // Writes the mind map JSON into the note's folder. For example, a note named n1 with title
        // Plan gives <storage>/n1/mindMapFile/Plan._mindMapJson. If the note folder does not
        // exist, the method returns and nothing is written or flagged.
        val noteCard = zEntityUCHelper.zNoteUseCase.getNoteForId(modelId) ?: return

        val dataConverted = Json.encodeToString<MindMapResponse>(successResponse.response)

        val path = storageUtils.getStoragePath() + File.separator + noteCard.getName()
        if (!File(path).exists()) {
            return
        }
        val dirMindMapFile = storageUtils.createDirIn("mindMapFile", path)
        val mindMapFile =
            File(dirMindMapFile, noteCard.getTitle() + "._mindMapJson")
        storageUtils.writeTextFile(dataConverted, mindMapFile.absolutePath)
        // The path and the availability flag are set only after the file is written, and one save
        // stores both.
        noteCard.setMindMapPath(mindMapFile.path)

        noteCard.setIsMindMapAvailable(true)
        zEntityUCHelper.zNoteUseCase.saveNote(noteCard)

    }

    override suspend fun onNoteMoveFailure(modelId: Long, errorResponse: ErrorResponse) {
        Log.d("SYNC_TEST", "Error in note move $errorResponse")
    }

    override suspend fun onNoteMoveInGroupFailure(modelId: Long, errorResponse: ErrorResponse) {
        Log.d("SYNC_TEST", "Note ${modelId} move in group failed")
    }

    override suspend fun onNoteMoveInGroupSuccess(modelId: Long, successResponse: SuccessResponse<APICustomSortResponse>) {
        Log.d("SYNC_TEST", "Note ${modelId} moved in group")
        // The preference success handler runs for every in-group move reply. The plain move below
        // runs it only for code 200.
        with(CommonUtil) { zUserPreferencesUseCase.userPreferences.successHandle() }
    }

    override suspend fun onNoteMoveSuccess(modelId: Long, response: SuccessResponse<APICustomSortResponse>) {
        Log.d("SYNC_TEST", "NoteCard moved -> ID: $modelId")

        val sortResponse = response.response
        if (sortResponse.code == 200) {
            with(CommonUtil) { zUserPreferencesUseCase.userPreferences.successHandle() }
        }

    }

    override suspend fun onNotePushFailure(
        syncItem: SYNC_CAPSULE,
        errorResponse: ErrorResponse
    ) {
        Log.d("SYNC_TEST", "Error in note push $errorResponse")
    }

    override suspend fun onNotePushSuccess(
        syncItem: SYNC_CAPSULE,
        response: SuccessResponse<ZNNoteCard>
    ) {
        // A note with a remote id is treated as updated, and one without is treated as created. A
        // missing note also counts as having no remote id and goes to createNoteSuccess, which
        // then returns at once.
        val noteCard = zEntityUCHelper.zNoteUseCase.getNoteForId(syncItem.model_id)
        val isServerDeleted = noteCard?.remoteId.isNullOrEmpty()
        if (isServerDeleted.not()) {
            updateNoteSuccess(syncItem, response)
        } else {
            createNoteSuccess(syncItem, response)
        }
    }

    override suspend fun onNotesInCollectionFetchedFailure(
        syncItem: SYNC_CAPSULE,
        errorResponse: ErrorResponse
    ) {
        Log.d("SYNC_TEST", "Error in onNotesInCollectionFetched $errorResponse")
    }

    override suspend fun onNotesInCollectionFetchedSuccess(
        syncItem: SYNC_CAPSULE,
        response: NoteCardListResponse
    ) {
        Log.d(
            "SYNC_TEST",
            "NoteCard fetched in platform :" + System.currentTimeMillis()
        )
        // A null resource list returns. Each entry is processed with this collection's sync item.
        val responseList = response.resources ?: return
        for (resource in responseList) {
            ConversionExtension.processApiNoteCard(
                syncItem,
                resource,
                zEntityUCHelper,
                loginPreferences.getZuid(),
                zUseCaseDataHelper,
                storageUtils,
                syncManager,
                context,
                userRepo
            )
        }
    }

    override suspend fun onPublicShareFailure(
        modelId: Long,
        errorResponse: ErrorResponse,
        shareOpType: NotePublicShareOpType
    ) {
        Log.d(
            "SYNC_TEST",
            "onPublicShareFailure for $modelId with error $errorResponse, opType: $shareOpType"
        )

        // The exception's stack trace becomes the error message, and status 4 is saved. A missing
        // note does nothing.
        val noteCard = zEntityUCHelper.zNoteUseCase.getNoteForId(modelId) ?: return
        noteCard.setErrorMsg(errorResponse.exception?.stackTraceToString().toString())
        noteCard.setConstructiveSyncStatus(4)
        zEntityUCHelper.zNoteUseCase.saveNote(noteCard)
    }

    override suspend fun onPublicShareSuccess(
        modelId: Long,
        successResponse: SuccessResponse<NoteCardSharingResponse>,
        shareOpType: NotePublicShareOpType
    ) {
        Log.d(
            "SYNC_TEST",
            "onPublicShareSuccess for $modelId, opType: $shareOpType"
        )

        val noteCard = zEntityUCHelper.zNoteUseCase.getNoteForId(modelId) ?: return
        // Create and update both mark the note public and tell the current screen with code 1.
        // Delete clears the flag and the URL. Each screen call is switched to the Main dispatcher
        // from a detached IO scope, and it is skipped when no CloudAdapter screen is current.
        when(shareOpType) {
            NotePublicShareOpType.CREATE -> {
                noteCard.sharedPublic = true
                zEntityUCHelper.zNoteUseCase.saveNote(noteCard)
                CoroutineScope(Dispatchers.IO).launch {
                    withContext(Dispatchers.Main) { currentScreenCA?.onNoteShareUpdate(1, noteCard) }
                }
            }
            NotePublicShareOpType.UPDATE -> {
                noteCard.sharedPublic = true
                zEntityUCHelper.zNoteUseCase.saveNote(noteCard)
                CoroutineScope(Dispatchers.IO).launch {
                    withContext(Dispatchers.Main) { currentScreenCA?.onNoteShareUpdate(1, noteCard) }
                }
            }
            NotePublicShareOpType.DELETE -> {
                noteCard.sharedPublic = false
                noteCard.setPublicShareUrl(null)
                zEntityUCHelper.zNoteUseCase.saveNote(noteCard)
                CoroutineScope(Dispatchers.IO).launch {
                    withContext(Dispatchers.Main) { currentScreenCA?.onNoteShareDelete(noteCard) }
                }
            }
        }
    }

    override suspend fun onRemoveNotebook(modelId: Long) {
        zEntityUCHelper.zNoteBookUseCase.getNotebookById(modelId)?.let {
            zEntityUCHelper.zNoteBookUseCase.removeNotebook(it)
        }
    }

    override suspend fun onRemovePublicShareFailure(modelId: Long, errorResponse: ErrorResponse) {
        val note = zEntityUCHelper.zNoteUseCase.getNoteForId(modelId)

        // Codes 1081, 1051 and 1065 remove the note. 1044, 1064 and 1143 set status 19. 1050 marks
        // the note deleted. Any other code stores the message with status 4. The remove calls get
        // the looked-up note even when it is null.
        when (errorResponse.code) {
            1081 -> {
                zEntityUCHelper.zNoteUseCase.removeNote(note)
            }

            1044,
            1064,
            1143 -> {
                note?.constructiveSyncStatus = 19
                note?.let { zEntityUCHelper.zNoteUseCase.saveNote(it) }
            }

            1050 -> {
                note?.let { zEntityUCHelper.zNoteUseCase.markNoteDeleted(it) }
            }

            1051,
            1065 -> {
                zEntityUCHelper.zNoteUseCase.removeNote(note)
            }

            else -> {
                note?.errorMsg = errorResponse.message
                note?.constructiveSyncStatus = 4
                note?.let { zEntityUCHelper.zNoteUseCase.saveNote(it) }
            }
        }

    }

    override suspend fun onRemovePublicShareSuccess(
        modelId: Long,
        response: SuccessResponse<NoteCardStatusResponse>
    ) {
        // The public flag and URL are cleared locally, and the response body is not read.
        val note = zEntityUCHelper.zNoteUseCase.getNoteForId(modelId) ?: return
        note.sharedPublic = false
        note.publicShareUrl = null
        zEntityUCHelper.zNoteUseCase.saveNote(note)
    }

    override suspend fun onResourceMindMapFetchedFailure(
        noteId: Long,
        resourceId: Long,
        errorResponse: ErrorResponse
    ) {
        Log.d("SYNC_TEST", "Error in resource mind map fetch (note=$noteId, resource=$resourceId): $errorResponse")
    }

    override suspend fun onResourceMindMapFetchedSuccess(
        noteId: Long,
        resourceId: Long,
        successResponse: SuccessResponse<MindMapResponse>
    ) {
        // Returns when either record is missing. The file is written only when the resource
        // belongs to this note and the note's folder exists.
        val note = zEntityUCHelper.zNoteUseCase.getNoteForId(noteId) ?: return
        val resource = zResourceUseCase.getResourceById(resourceId) ?: return

        if (resource.noteId != null && resource.noteId == noteId){
            val jsonString = Json.encodeToString<MindMapResponse>(successResponse.response)
            val noteDirectoryPath = storageUtils.storagePath + File.separator + note.name

            if (File(noteDirectoryPath).exists()) {
                val mindmapDirPath = storageUtils.createDirIn("mindMapFile", noteDirectoryPath)
                // For example, resource 42 gives <storage>/<note
                // name>/mindMapFile/resource_42_mindMapJson. No flag is saved on the note or the
                // resource.
                val mindmapFile = File(mindmapDirPath, "resource_${resourceId}_mindMapJson")
                storageUtils.writeTextFile(jsonString, mindmapFile.absolutePath)
            }
        }
    }

    override suspend fun onRestoreNoteFromTrashFailure(
        modelId: Long,
        errorResponse: ErrorResponse
    ) {
        Log.d("SYNC_TEST", "Error in onRestoreNoteFromTrash $errorResponse")
    }

    override suspend fun onRestoreNoteFromTrashSuccess(
        modelId: Long,
        successResponse: SuccessResponse<NetworkResponse>
    ) {
        Log.d("SYNC_TEST", "NoteCard restored from trash -> ID: $modelId")
        with(CommonUtil) { zUserPreferencesUseCase.userPreferences.successHandle() }
        val note = zEntityUCHelper.zNoteUseCase.getNoteForId(modelId) ?: return
        // Destructive status 19 is saved before any follow-up fetch is queued.
        note.destructiveSyncStatus = 19
        zEntityUCHelper.zNoteUseCase.saveNote(note)

        // Bookmarks with smart content download it. Other non-mixed notes fetch their full detail.
        // Mixed notes, and bookmarks without smart content, fall to the smart-content download in
        // the else branch.
        when {
            note.smartContentAvailable == true && note.zNoteTypeTemplate?.type == "note/bookmark" -> {
                note.id?.let {
                    syncManager.downloadSmartContentContent(it, udStatus = TableColumnValues.UDStatus.DOWNLOAD)
                }
            }
            note.zNoteTypeTemplate?.type != "note/mixed" -> {
                note.id?.let {
                    syncManager.getNoteDetail(it, udStatus = TableColumnValues.UDStatus.DOWNLOAD)
                }
            }
            else -> {
                note.id?.let {
                    syncManager.downloadSmartContentContent(it, udStatus = TableColumnValues.UDStatus.DOWNLOAD)
                }
            }
        }

        CoroutineScope(Dispatchers.IO).launch {
            // The notebook list is read on a detached IO scope after this method has queued its
            // fetches.
            val zNotebooks = zNoteBookUseCase.getAllNotebooks()
            val currentNotebookId = zNotebooks.find { it.id == note.notebookId }?.id

            // Save-to-writer is requested only for a note that is not public and either no
            // notebooks came back or none of them holds this note.
            if ((zNotebooks.isNullOrEmpty()|| currentNotebookId == null) && note.sharedPublic?.not() == true) {
                // A note with no id ends the launched block without requesting anything. Otherwise
                // saveToWriter gets the notebook and note remote ids, or empty strings, and this
                // adapter's own success and failure handlers.
                val noteId = note.id ?: return@launch
                syncManager.saveToWriter(
                    note.zNotebook?.remoteId.orEmpty(),
                    note.remoteId.orEmpty(),
                    getRegistrationId(noteId),
                    { onSaveToWriterSuccess(noteId, it) },
                    { onSaveToWriterFailure(noteId, it) }
                )
            }
        }
    }

    override suspend fun onSaveToWriterFailure(modelId: Long, errorResponse: ErrorResponse) {
        Log.d("SYNC_TEST", "Error in saveToWriter $errorResponse")
    }

    override suspend fun onSaveToWriterSuccess(modelId: Long, response: SuccessResponse<WriterResponse>) {
        val note = zEntityUCHelper.zNoteUseCase.getNoteForId(modelId)
        // The full notebook fetch is queued from an unawaited IO scope, so the log line below can
        // print before it is queued.
        CoroutineScope(Dispatchers.IO).launch {
            syncManager.getAllNoteBooks()
        }
        Log.d("SYNC_TEST", "NoteCard saved to writer -> ID: $modelId")
    }

    override suspend fun onShareWithMeNoteUpdateFailure(
        syncItem: SYNC_CAPSULE,
        errorResponse: ErrorResponse
    ) {
        val oldNote = zEntityUCHelper.zNoteUseCase.getNoteForId(syncItem.model_id)
        // Local changes are kept in a conflicted copy of the note
        when (errorResponse!!.code) {
            1081 -> {
                Log.d("PrivateSharingCloudBroker", "Not able to write, no access.")
                // A copy of the note is made, un-removed and un-trashed together with its group,
                // and marked conflicted. Resources of the old note that never reached the server
                // are removed, then the old note itself is removed.
                val copyNote = oldNote?.id?.let { ConversionExtension.copyNoteCard(it, zEntityUCHelper) }
                copyNote?.removed = false
                copyNote?.trashed = false
                copyNote?.let{zEntityUCHelper.zNoteUseCase.saveNote(it)}

                copyNote?.zNoteGroup?.removed=false
                copyNote?.zNoteGroup?.trashed=false
                val group = copyNote?.zNoteGroup
                if(null != copyNote  && null != group){
                    zEntityUCHelper.zNoteGroupUseCase.saveNoteGroup(group)
                }
                zEntityUCHelper.zNoteUseCase.markNoteAsActionConflicted(copyNote, true)
                for (resource in oldNote?.resources ?: emptyList()) {
                    if (resource.remoteId.isNullOrEmpty()) {
                        zEntityUCHelper.zResourceUseCase.removeResource(resource)
                    }
                }

                zEntityUCHelper.zNoteUseCase.removeNote(oldNote)
            }
            4021, 4050 -> {
                Log.d("PrivateSharingCloudBroker", "Not able to write someone else is writing in it or no access")
                // The same copy is made as for 1081, but the old note is kept. Its stored contents
                // are cleared and it is saved at status 8004. The copy's shared detail is fetched,
                // and the write lock held for the old note is released.
                val copyNote = oldNote?.id?.let{ ConversionExtension.copyNoteCard(it, zEntityUCHelper)}
                copyNote?.removed = false
                copyNote?.trashed = false
                copyNote?.let{zEntityUCHelper.zNoteUseCase.saveNote(it)}
                copyNote?.zNoteGroup?.removed=false
                copyNote?.zNoteGroup?.trashed=false
                val group = copyNote?.zNoteGroup
                if(null != copyNote  && null != group){
                    zEntityUCHelper.zNoteGroupUseCase.saveNoteGroup(group)
                }
                zEntityUCHelper.zNoteUseCase.markNoteAsActionConflicted(copyNote, true)
                for (resource in oldNote?.resources ?: emptyList()) {
                    if (resource.remoteId.isNullOrEmpty()) {
                        zEntityUCHelper.zResourceUseCase.removeResource(resource)
                    }
                }
                oldNote?.let { zStructuredContentUseCase.clearDBNoteContents(it) }
                oldNote?.status = 8004
                oldNote?.let{zEntityUCHelper.zNoteUseCase.saveNote(it)}

                copyNote?.id?.let{syncManager.getSharedNoteDetail(it)}
                oldNote?.id?.let{ NoteBookBaseApplication.getInstance().getWriteLockUtil().writeLockRevoked(it)}
            }
        }
    }

    override suspend fun onSharedNOteDetailFetchSuccess(
        syncItem: SYNC_CAPSULE,
        response: SuccessResponse<ZNNoteCard>
    ) {
        val oldNote = zEntityUCHelper.zNoteUseCase.getNoteForId(syncItem.model_id)
        val responseData = response!!.response
        // Replies other than 200 are ignored. A non-collection card without a collection id takes
        // the old note's group remote id, so it stays in that group when processed.
        if (responseData.code != 200) return
        val isOrParentSharedWithMe =
            zSharedUseCase.isNoteOrParentSharedWithMe(oldNote?.id)
        if (!responseData.isCollection &&
            (responseData.collectionId.isNullOrEmpty())
        ) {
            responseData.collectionId = oldNote?.zNoteGroup?.remoteId
        }

        // Whether the note or its parent is shared with me becomes canPullShareDetails. The card
        // is then handled like any other shared card.
        processSharedZNNoteCard(responseData, isOrParentSharedWithMe)
    }

    override suspend fun onSharedNoteDownloadedSuccess(
        modelId: Long,
        successResponse: SuccessResponse<String>
    ) {
        // Applies the body with the same handler as onNoteDownloadedSuccess, but sends no download
        // notification afterwards.
        DownloadNoteHandler(ContentUtil())
            .handleResponse(
                modelId,
                syncManager,
                zEntityUCHelper,
                successResponse?.response as String,
                context,
                zStructureContentHelper
            )
    }

        //Patch Response
    override suspend fun onSharedNotePatchSuccess(modelId: Long, response: SuccessResponse<NoteCardStatusResponse>) {
        val zNote = zEntityUCHelper.zNoteUseCase.getNoteForId(modelId)
        // Any other payload type throws here, before the note is touched.
        val statusResponse = response.response
        val code = statusResponse.code
        // A 200 code sets status 19, and any other or missing code sets status 4. A missing note
        // changes nothing.
        if (code != null && code == 200) {
            zNote?.let {
                zNote.constructiveSyncStatus = 19
            }
            zNote?.let { zNoteUseCase.saveNote(it) }
        } else {
            zNote?.let {
                zNote.constructiveSyncStatus = 4
            }
            zNote?.let { zNoteUseCase.saveNote(it) }
        }
    }

    //Reminders Fetched
    override suspend fun onSharedNoteRemindersFetchedSuccess(modelId: Long, response: SuccessResponse<ReminderListModel>) {
        val zNote = zEntityUCHelper.zNoteUseCase.getNoteForId(modelId)
        val reminderResponse = response.response
        val code = reminderResponse.code
        val list = reminderResponse.reminders
        // Returns on a non-200 code, a null list or an empty list. Each reminder is matched by
        // remote id and either created under the note with model type 1 or merged into the
        // existing record.
        if (code != null && code == 200 && list != null) {
            list?.let {
                if (list.isEmpty())
                    return
                val reminderIterator = list.iterator()
                val noteId = zNote?.id
                while (reminderIterator.hasNext()) {
                    val remindObj: ZNReminder = reminderIterator.next()
                    val reminderId = remindObj?.reminderId
                    val postedReminder = reminderId?.let { zEntityUCHelper.zReminderUseCase.getReminderForRemoteId(it) }
                    var datObj: ZReminder
                    if(postedReminder == null) {
                        datObj = ConversionExtension.createReminder(noteId, 1, remindObj, zEntityUCHelper.zReminderUseCase)
                    } else {
                        datObj = ConversionExtension.copyReminder(remindObj, postedReminder, zEntityUCHelper)
                    }
                    // Each reminder is passed to ReminderManager, and the note is marked dirty and
                    // saved once per reminder.
                    ReminderManager(context)?.handleReminder(datObj)
                    zNote?.let { it.dirty = true }
                    zNote?.let { zNoteUseCase.saveNote(it) }
                }
            }
        }
    }

    //ShareDetailResponse
    override suspend fun onSharedNoteShareDetailFetchedFailure(syncItem: SYNC_CAPSULE, errorResponse: ErrorResponse) {
        Log.d("SYNC_TEST","Error in onSharedNoteShareDetailFetched "+errorResponse)
    }

    override suspend fun onSharedNoteShareDetailFetchedSuccess(syncItem: SYNC_CAPSULE, response: SuccessResponse<PrivateSharedUserResponse>) {
        val zNote = zEntityUCHelper.zNoteUseCase.getNoteForId(syncItem.model_id)
        val sharedUserResponse = response.response
        val code = sharedUserResponse.code
        val list = sharedUserResponse.sharedList
        if (code != null && code == 200) {
            list?.let {
                if (it.isEmpty())
                    return@let
                // Only the first share entry's owner is checked, compared to the current account's
                // zuid with case kept.
                response.response.sharedList?.firstOrNull()?.ownerUserDetails?.let {
                    response.response.sharedList?.firstOrNull()?.ownerUserDetails?.let {
                        if (it.zuid?.equals(AccountUtil().getZUID(),false) == true) {
                            // The current user owns the note, so only its details are downloaded
                            syncManager
                                .getNoteDetail(syncItem.model_id, DbUtil.Priority.fromLevel(syncItem.priority), TableColumnValues.UDStatus.DOWNLOAD)
                        } else {
                            if (it.zuid != null) {
                                // When another user owns the note, that owner's feature meta is
                                // fetched and its feature templates are saved under the owner's
                                // zuid. A deferred shared-note detail call then feeds the card to
                                // processSharedZNNoteCard.
                                syncManager
                                    .getFeatureMetaForUser(
                                    it.zuid!!,
                                    { metaResponse ->
                                        metaResponse?.let { meta ->
                                            PaidFrameworkUtils.getInstance().parseFeatureTemplatesAndSave(null, meta.response.toAPIFeatureTemplateResponse(), it.zuid!!.toLong())
                                        }
                                    },
                                    { Log.d("SYNC_TEST", "Error in getFeatureMetaForUser $it") })
                            }
                            if (zNote != null) {
                                syncManager.getShareNoteDetailDeferred(zNote.remoteId
                                    ,true,false
                                    , { noteResponse -> processSharedZNNoteCard(noteResponse.response) }
                                    , { Log.d("SYNC_TEST", "Error in getShareNoteDetailDeferred $it") })
                            }
                        }
                    }
                }
            }
        }
    }

    override suspend fun onSharedNoteSmartContentFetchedSuccess(
        modelId: Long,
        response: SuccessResponse<SmartContentListResponse>
    ) {

        val note: ZNote? = zEntityUCHelper.zNoteUseCase.getNoteForId(modelId)

        // Only code 200 is handled. Other codes are ignored.
        when (response.response.code){

            200 -> {
                //If Smart content sync state is pending, no need to handle the downloaded data.
                note?.let {
                    if(it.constructiveSyncStatus != null
                        && it.constructiveSyncStatus == 20){
                        Log.i("SyncManager", "Smart content data sync pending, hence ignore this downloaded content.")
                        return
                    }
                }

                val smartContentList = response.response.smartContents ?: return
                for (smartContentData in smartContentList){

                    // Each item is encoded with the SmartContent serializer and parsed as bookmark
                    // content, and a null smartContent gives null.
                    val parsedSmartContent: ZSmartContentBase? = smartContentData.smartContent?.let {

                        val json = Json

                        val serializer = json.serializersModule.serializer<SmartContent>()

                        val smartContent = json.encodeToString(serializer,it)

                        SmartCardUtils().getBookmarkSmartContent(smartContent)
                    }

                    parsedSmartContent?.resources?.forEach {
                        when {
                            URLUtil.isNativeURLValidCheck(it.src) -> handleNativeResource(it, note)
                            it.src.startsWith("zn://") -> handleRemoteResource(it)
                        }
                    }

                    parsedSmartContent?.let {

                        // The lowercased type picks the handler. Other types only get the note
                        // flags below.
                        when(it.type.lowercase(Locale.getDefault())){

                            "bookmark" -> {
                                handleBookmarkSmartContent(smartContentData,note,it)
                            }
                            "recipe" -> {
                                handleRecipeSmartContent(smartContentData,note,it)
                            }
                            "flightreservation" -> {
                                handleFlightSmartContent(smartContentData,note,it)
                            }
                        }

                    }

                    // An existing title is kept, and the parsed name fills it only when the note
                    // has none.
                    note?.title = note?.title?:parsedSmartContent?.name

                    // The note is saved with the dirty flag, the smart-content flag and status
                    // 8002 once per content item.
                    note?.let {
                        it.dirty = true
                        it.smartContentAvailable = true
                        it.status = 8002
                        zNoteUseCase.saveNote(it)
                    }
                }
            }
        }
    }

    override suspend fun onSharedNoteTagDeAssociatedSuccess(modelId: Long, response: SuccessResponse<DeleteTagResponse>) {
    }

    override suspend fun onSharedNoteTagsAssociatedSuccess(modelId: Long, response: SuccessResponse<TagIdsResponse>) {
        // If 200/201, mark the note's tags listed in the response as associated

        val notebookTagList = zEntityUCHelper.zTagsUseCase.getTagsListForModelTypeAndId(1, modelId)

        // The note's tags are read with model type 1 before the code is checked. Each tag whose
        // remote id appears in the reply is set to status 19 and saved, and the break stops the
        // scan for that tag at its first match.
        when (response.response.code){

            200, 201 -> {

                val tagList = response.response.tagIdsList ?: return

                notebookTagList.forEach { notebookTag ->
                    for (remoteTagId in tagList) {
                        when (remoteTagId) {
                            notebookTag.remoteId -> {
                                notebookTag.constructiveSyncStatus = 19
                                zEntityUCHelper.zTagsUseCase.saveTag(notebookTag)
                                break
                            }
                        }
                    }
                }
            }
        }
    }

    override suspend fun onSharedNoteTagsFetchedSuccess(modelId: Long, response: SuccessResponse<TagIdsResponse>) {

        when (response.response.code){

            200 -> {

                // On 200, existing synced associations are cleared before the new list is applied,
                // so an empty list leaves the note with no synced tags.
                zTagLookUpUseCase.dissociateAllSyncedAssociations(modelId)

                response.response.tagIdsList?.let {
                    when {
                        it.isEmpty() -> return
                        else -> {
                            it.forEach { remoteTagId ->

                                val remoteTag = ZNTag().apply {
                                    tagId = remoteTagId
                                }

                                // An unknown remote tag is created locally. Each tag is associated
                                // with the note, passing true, and its detail fetch is queued.
                                val fetchedTag = zEntityUCHelper.zTagsUseCase.getTagForRemoteId(remoteTagId) ?: ConversionExtension.createTag(remoteTag)

                                fetchedTag.id?.let { localTagId ->
                                    zEntityUCHelper.zTagsUseCase.associateTagWithNote(localTagId,modelId, true)
                                    syncManager.getTagDetail(localTagId,udStatus = TableColumnValues.UDStatus.DOWNLOAD)
                                }

                            }
                        }
                    }

                }
            }
        }
    }

    override suspend fun onSharedNotesInNotebookFetchedSuccess(modelId: Long, response: SuccessResponse<NoteCardListResponse>) {
        val notebook = zEntityUCHelper.zNoteBookUseCase.getNotebookById(modelId)
        val nCardResponse = response.response

        // Replies other than 200, and replies with no cards, are ignored before any offset
        // changes.
        if (nCardResponse.code != 200) {
            return
        }

        val serverNoteCount = nCardResponse.resources
        if (serverNoteCount.isNullOrEmpty()) {
            return
        }

        var noteOffset = 0
        // For example, a stored offset of 40 with 25 cards and 5 migrated gives 70. With no
        // notebook or a null stored offset, the count starts at 0, so only the migrated number is
        // written.
        if (notebook != null && notebook.noteOffset != null) {
            noteOffset = notebook.noteOffset!! + serverNoteCount.size
        }

        // A missing migrated_notecards count adds nothing; the offset is only written back when
        // the notebook has an id.
        noteOffset += nCardResponse.migrated_notecards ?: 0
        notebook?.id?.let { zNoteBookUseCase.updateNoteOffsetForNotebook(it, noteOffset) }

        val noteCardListItems = nCardResponse.resources ?: emptyList()

        val sectionIdList = arrayListOf<Long>()
        val pageIdList = arrayListOf<Long>()

        for (notecard in noteCardListItems) {
            // Each card takes this notebook's remote id before processing, so the note lands in
            // this notebook.
            notecard.notebookId = notebook?.remoteId

            val note = processSharedZNNoteCard(notecard)
            val noteId = note?.id
            if (noteId != null && noteId > 0L) {
                // Collection cards return null from processSharedZNNoteCard, so only cards that
                // produced a note with a positive id are listed.
                if (notecard.isCollection) sectionIdList.add(noteId)
                else pageIdList.add(noteId)
            }
        }
        if (sectionIdList.isNotEmpty() || pageIdList.isNotEmpty()) {
            TODO("operation not yet implemented")
        }
    }

    override suspend fun onSourceNotebookDeleted(modelId: Long) {
        val destNotebook = zEntityUCHelper.zNoteBookUseCase.getNotebookById(modelId)
        // The notebook loaded by this id is flagged removed and saved. The next method does the
        // same with the trashed flag.
        destNotebook?.removed = true
        destNotebook?.let { zEntityUCHelper.zNoteBookUseCase.saveNoteBook(it) }
    }

    override suspend fun onSourceNotebookTrashed(modelId: Long) {
        val destNotebook = zEntityUCHelper.zNoteBookUseCase.getNotebookById(modelId)
        destNotebook?.trashed = true
        destNotebook?.let { zEntityUCHelper.zNoteBookUseCase.saveNoteBook(it) }
    }

    override suspend fun onSourceNotebookIdInvalid(modelId: Long) {
        val destNotebook = zEntityUCHelper.zNoteBookUseCase.getNotebookById(modelId)
        var isProtected = false
        for (note in destNotebook?.allNotes ?: emptyList()) {
            // Notes in status 8014 leave the notebook in place
            if (note.status == 8014) {
                isProtected = true
            }
        }
        if (destNotebook != null && !isProtected) {
            zEntityUCHelper.zNoteBookUseCase.removeNotebook(destNotebook)
        }
    }

    override suspend fun onSharedOfflineNotesInNotebookFetchedSuccess(modelId: Long, response: SuccessResponse<NoteCardListResponse>) {
    }

    override suspend fun onSharedWithMeNoteUpdateSuccess(syncItem: SYNC_CAPSULE, response: SuccessResponse<ZNNoteCard>) {
        val note = zEntityUCHelper.zNoteUseCase.getNoteForId(syncItem.model_id)
        // The server's note id and status 19 are stored together in one save.
        note?.remoteId = response.response.notecardId
        note?.constructiveSyncStatus = 19
        note?.let { zEntityUCHelper.zNoteUseCase.saveNote(it) }
    }

    override suspend fun onSyncRestoreNoteTrashError(modelId: Long) {
        val note = zEntityUCHelper.zNoteUseCase.getNoteForId(modelId)
        // The note is loaded before it is marked active, and that loaded object is saved with
        // destructive status 19.
        zEntityUCHelper.zNoteUseCase.markNoteAsActive(modelId)
        note?.destructiveSyncStatus = 19
        note?.let { zEntityUCHelper.zNoteUseCase.saveNote(it) }
    }

    // Turns a synced note card into a local notebook, creating or updating it along with its cover,
    // and queues the cover download when needed. Returns the local notebook id.
    suspend fun processNoteBook(noteCard: ZNNoteCard, sharedWithMe: Boolean): Long? {
        // The card's fields are copied into an API notebook object so that the notebook conversion
        // helpers can be reused.
        val sNotebook = ZNNotebook().apply {
            name = noteCard.name
            notebookId = noteCard.notebookId
            description = noteCard.description
            coverImageId = noteCard.coverImageId
            createdTime = noteCard.createdTime
            modifiedTime = noteCard.modifiedTime
            lastAccessedTime = noteCard.lastAccessedTime
            resourceType = noteCard.resourceType
            coverImageId = noteCard.coverImageId
        }

        // Make sure a local cover entry exists for the notebook's remote cover
        val notebookCover = sNotebook.coverImageId?.let { zCoverUseCase.getNoteBookCoverForRemoteId(it) }
        if (notebookCover == null) {
            // When no local cover has the card's cover id, a placeholder cover is saved and its
            // download is queued.
            val placeholderCover = CoverResponse().apply { coverId = sNotebook.coverImageId }.createCover()
            val savedCoverId = zCoverUseCase.saveCover(placeholderCover)
            syncManager.downloadCover(savedCoverId, udStatus = TableColumnValues.UDStatus.DOWNLOAD)
        }

        // A notebook with this remote id is updated, and otherwise one is created under the
        // current user's zuid.
        val zNoteBook = sNotebook.notebookId?.let { zNoteBookUseCase.getNoteBookForRemoteId(it) }
        val notebook = if (zNoteBook == null) {
            sNotebook.createNoteBook(loginPreferences.getZuid(), zEntityUCHelper, zUseCaseDataHelper)
        } else {
            sNotebook.updateNoteBook(zNoteBook, zEntityUCHelper)
        }

        val cover = notebook.coverId?.let { zCoverUseCase.getCoverById(it) }
        // When the notebook has no cover record, or the card has no cover id, a new cover carrying
        // the shared flag is saved, attached and downloaded.
        if (cover == null || TextUtils.isEmpty(sNotebook.coverImageId)) {
            val newCover = CoverResponse(isSharedWithMe = sharedWithMe).apply { coverId = sNotebook.coverImageId }.createCover()
            zCoverUseCase.saveCover(newCover)
            notebook.zCover = newCover
            notebook.coverId = newCover.id
            zNoteBookUseCase.saveNoteBook(notebook)
            if (newCover.id != null) syncManager.downloadCover(newCover.id!!, udStatus = TableColumnValues.UDStatus.DOWNLOAD)
        } else {
            val localCover = sNotebook.coverImageId?.let { zCoverUseCase.getCoverByRemoteId(it) }
            // Otherwise, a local cover matching the card is marked shared through raw SQL when
            // shared with me, with id 0 used when it has none.
            if(localCover != null && sharedWithMe) userRepo.userDbHelper.zNoteDataHelper.executeRawSQL(ZQueryHelper.markSharedWithMe(localCover.id ?: 0L))
            // A cover that is not downloaded, or whose preview file is gone, is downloaded again:
            // stock covers use the public endpoint and all others the private one. A cover with an
            // empty preview path is set to status 8004, saved and downloaded.
            if(localCover != null && (!localCover.isDownloaded || (!TextUtils.isEmpty(localCover.previewPath) && !File(localCover.previewPath).exists()))) {
                if(cover.stock == true) {
                    if(cover.id != null) syncManager.downloadPublicCover(cover.id!!, udStatus = TableColumnValues.UDStatus.DOWNLOAD)
                } else {
                    if(cover.id != null) syncManager.downloadCover(cover.id!!, udStatus = TableColumnValues.UDStatus.DOWNLOAD)
                }
            } else if(TextUtils.isEmpty(localCover?.previewPath) && localCover != null){
                localCover.status = 8004
                zCoverUseCase.saveCover(localCover)
                if(localCover.id != null) syncManager.downloadCover(localCover.id!!, udStatus = TableColumnValues.UDStatus.DOWNLOAD)
            }
        }
        return notebook.id
    }

    // Processes a shared note card: resolves the card's group or note, updates or creates
    // the local copy, then checks sharing, smart content, tags and embedded resources.
    suspend fun processSharedZNNoteCard(noteCard: ZNNoteCard, canPullShareDetails: Boolean = true, isFiles: Boolean = false): ZNote? {
        // Collection cards update the group with this collection id, un-trashing it, or create
        // one. The group's offline notes are fetched at normal priority and its share detail at
        // immediate priority, and null is returned because no note is made.
        if (noteCard.isCollection) {
            var group: ZNoteGroup? = noteCard.collectionId?.let { zNoteGroupUseCase.getNoteGroupByRemoteId(it) }
            if (group != null) {
                noteCard.isTrashed = false
                ConversionExtension.updateNoteGroup(noteCard, group, zEntityUCHelper, storageUtils) { groupId ->
                    syncManager.getNoteGroupDetail(groupId, udStatus = TableColumnValues.UDStatus.DOWNLOAD)
                }
            } else {
                group = ConversionExtension.createNoteGroup(noteCard, zEntityUCHelper, storageUtils) { groupId ->
                    syncManager.getNoteGroupDetail(groupId, udStatus = TableColumnValues.UDStatus.DOWNLOAD)
                }
            }
            group.id?.let { syncManager.getSharedOfflineNotesInNoteGroup(it, DbUtil.Priority.NORMAL, TableColumnValues.UDStatus.DOWNLOAD) }
            group.id?.let { syncManager.getSharedNoteGroupShareDetail(it, DbUtil.Priority.IMMEDIATE, TableColumnValues.UDStatus.DOWNLOAD) }
            return null
        } else {
            // A card with no local note is created, with no callback for resource downloads.
            val note = noteCard.notecardId?.let { zNoteUseCase.getNoteForRemoteId(it) }
            val shareNote = if (note == null) {
                ConversionExtension.createNoteCard(noteCard, true, storageUtils, zEntityUCHelper, userRepo, context) { _ ->
                }
            } else {
                val localModifiedTime = note.lastModifiedDate?.time ?: 0L
                val cloudModifiedTime = DateUtils.convertRemoteDateStringToDate(noteCard.modifiedTime)?.time ?: 0L
                val noteStatus = note.constructiveSyncStatus
                // The local copy is newer than the remote one and keeps its own changes
                if ((localModifiedTime > cloudModifiedTime) && (noteStatus != null && noteStatus == 4)) {
                    Log.d("SyncManager", "Note has an update in local. Ignoring remote update")
                    ConversionExtension.processSharedNoteDetails(noteCard, note, zSharedUseCase, syncManager)
                    if (zSharedUseCase.isNotebookSharedWithMe(note.notebookId)) {
                        return note
                    }
                    if (zSharedUseCase.isNoteGroupSharedWithMe(note.notegroupId)) {
                        return note
                    }
                    if (!zSharedUseCase.isNoteSharedWithMe(note.id)) {
                        if (canPullShareDetails) {
                            note.id?.let { syncManager.getSharedNoteShareDetail(it, DbUtil.Priority.IMMEDIATE, TableColumnValues.UDStatus.DOWNLOAD) }
                        }
                    }
                    return note
                }
                // Every other existing note takes the server's version, with no callback for
                // resource downloads.
                ConversionExtension.updateNoteCard(noteCard, context, loginPreferences.getZuid(), note, zEntityUCHelper, zUseCaseDataHelper, userRepo) { _ ->
                }
            }

            val isNotebookShared = zSharedUseCase.isNotebookSharedWithMe(shareNote!!.notebookId)
            val isNoteGroupShared = zSharedUseCase.isNoteGroupSharedWithMe(shareNote.notegroupId)
            // Share details are processed directly when no notebook or group is shared and the
            // card has no parent. Otherwise they are processed only when the sharer's email
            // differs from the current user's, ignoring case.
            if (!isNoteGroupShared && !isNotebookShared && TextUtils.isEmpty(noteCard.parentId)) {
                ConversionExtension.processSharedNoteDetails(noteCard, shareNote, zSharedUseCase, syncManager)
            } else {
                if (!noteCard.sharedBy?.emailId.isNullOrEmpty()) {
                    if (noteCard.sharedBy?.emailId.equals(AccountUtil().userEmail, ignoreCase = true).not()) {
                        ConversionExtension.processSharedNoteDetails(noteCard, shareNote, zSharedUseCase, syncManager)
                    }
                }
            }

            // The value starts true and is recomputed only for downloaded notes or notes with a
            // shared parent. With isFiles at its default false, the last term makes it true
            // anyway.
            var zNoteSharedWithMe = true
            if (shareNote.isDownloaded || isNotebookShared || isNoteGroupShared) {
                zNoteSharedWithMe = zSharedUseCase.isNoteSharedWithMe(shareNote.id) || ((isNotebookShared && shareNote.offline == true && !shareNote.isDownloaded) || (isNoteGroupShared && (shareNote.offline == true) && !shareNote.isDownloaded)) || isFiles.not()
            }
            // Only these types download content, and only when the note or a parent is shared with
            // me.
            if (zNoteSharedWithMe && listOf("note/mixed", "note/audio", "note/checklist", "note/contact", "note/bookmark").contains(shareNote.zNoteTypeTemplate?.type)) {
                if (zSharedUseCase.isNoteOrParentSharedWithMe(shareNote.id)) {
                    shareNote.id?.let { syncManager.downloadSharedNote(it, DbUtil.Priority.IMMEDIATE, TableColumnValues.UDStatus.DOWNLOAD) }
                }
            }

            if (noteCard.reminderAvailable != null && noteCard.reminderAvailable == true) {
                shareNote.id?.let { syncManager.getSharedNoteReminders(it) }
            }

            // Unsupported smart types take the "unknown" note-type template from the repository,
            // and only when the note already has a type.
            if (noteCard.isSmartContentAvailable == true) {
                if (isSmartTypesSupported(noteCard.smartDetails)) {
                    shareNote.id?.let { syncManager.downloadShareNoteSmartContent(it) }
                } else {
                    if (shareNote.zNoteTypeTemplate?.type != null) {
                        userRepo.zNoteTypeTemplateRepo.getByType("unknown").firstOrNull()?.let { shareNote.smartTemplateId = it.id }
                    }
                }
            }

            // Unlike onNoteDetailFetchedSuccess, any value other than true, including null, clears
            // the synced tag associations.
            if (noteCard.isTagged == true) {
                shareNote.id?.let { syncManager.getSharedNoteTags(it) }
            } else {
                shareNote.id?.let { zTagLookUpUseCase.dissociateAllSyncedAssociations(it) }
            }

            noteCard.embedResources?.let { list ->
                var orderBy = 0
                for (ndp in list) {
                    // Entries without a resource id are skipped and do not advance orderBy. The
                    // note's entity id is copied and saved on every counted entry.
                    ndp.resourceId?.let {
                        val resource = zResourceUseCase.getResourceByRemoteId(it)
                        orderBy++
                        shareNote.entityId = noteCard.entityId
                        zEntityUCHelper.zNoteUseCase.saveNote(shareNote)
                        if (resource == null) {
                            ndp.order = orderBy
                            val zResource = ConversionExtension.createResource(ndp, shareNote, zResourceUseCase)
                            // A new resource in a file note is downloaded only when its size is
                            // known and below 1,000,000 bytes. Other types except unknown are
                            // always downloaded. Images without a thumbnail also get a thumbnail
                            // at immediate priority.
                            if (zResource.zNote?.zNoteTypeTemplate?.type == "note/file") {
                                if (zResource.fileSize != null && zResource.fileSize!! < 1000000L) {
                                    zResource.id?.let { syncManager.downloadSharedResource(it, DbUtil.Priority.NORMAL, TableColumnValues.UDStatus.DOWNLOAD) }
                                }
                            } else if (zResource.zNote?.zNoteTypeTemplate?.type != "note/unknown") {
                                zResource.id?.let { zoomResourceId -> syncManager.downloadSharedResource(zoomResourceId, DbUtil.Priority.NORMAL, TableColumnValues.UDStatus.DOWNLOAD) }
                            }
                            if (ZResource.isImage(zResource.mimeType)) {
                                if (zResource.thumbPath.isNullOrEmpty()) {
                                    zResource.id?.let { syncManager.downloadSharedResourceThumbnail(it, DbUtil.Priority.IMMEDIATE, TableColumnValues.UDStatus.DOWNLOAD) }
                                }
                            }
                            if (ndp.isTranscriptAvailable && listOf("note/audio", "note/mixed", "note/file", "note/video").contains(shareNote.zNoteTypeTemplate?.type)) {
                                ConversionExtension.createStructureContentForTranscript(zResource, shareNote, zStructuredContentUseCase, storageUtils) {
                                    syncManager.downloadTranscript(it, udStatus = TableColumnValues.UDStatus.DOWNLOAD)
                                }
                            }
                        } else {
                            // A known resource is merged, linked, given its order, un-removed when
                            // the note is at status 19, and saved. The note is then saved as
                            // dirty.
                            val oldResource = ConversionExtension.copyResource(ndp, resource, zResourceUseCase)
                            oldResource.zNote = shareNote
                            oldResource.order = orderBy
                            if (shareNote.constructiveSyncStatus == 19) {
                                oldResource.removed = false
                            }
                            zResourceUseCase.saveResource(oldResource)
                            shareNote.dirty = true
                            zNoteUseCase.saveNote(shareNote)
                            if (ndp.isTranscriptAvailable && listOf("note/audio", "note/mixed", "note/file", "note/video").contains(shareNote.zNoteTypeTemplate?.type)) {
                                ConversionExtension.createStructureContentForTranscript(oldResource, shareNote, zStructuredContentUseCase, storageUtils) {
                                    syncManager.downloadTranscript(it, udStatus = TableColumnValues.UDStatus.DOWNLOAD)
                                }
                            }
                        }
                    }
                }
            }

            // Share details are fetched after the note is fully saved, so the callback can link
            // share records to the stored note. Failures are ignored.
            shareNote.remoteId?.let { remoteId ->
                syncManager.getSharedNoteShareDetailDeferred(remoteId, { shareResponse ->
                    CoroutineScope(Dispatchers.IO).launch {
                        // The share list is applied on a detached IO scope, so it may be linked
                        // after this method has returned the note.
                        shareResponse.response.sharedList?.let { list -> ConversionExtension.processShareDetails(list, shareNote, zSharedUseCase, syncManager) }
                    }
                }) { _ ->
                }
            }
            return shareNote
        }
    }

    override suspend fun pushNotePreConditions(id: Long): Boolean {
        // The only precondition for a push is that the note still exists locally.
        return userRepo.zNoteRepo.getNoteForId(id) != null
    }

    override suspend fun putBackNoteGroup(id: Long, forceSync: Boolean) {
        val zNote = zEntityUCHelper.zNoteUseCase.getNoteForId(id)
        val noteGroup = zNote?.zNoteGroup
        if (noteGroup != null) {
            // forceSync is not used. The group is put back with false and a callback that does
            // nothing, and a note outside a group does nothing.
            zEntityUCHelper.zNoteGroupUseCase.putBackNoteGroup(noteGroup, false) { _, _ -> }
        }
    }

    override suspend fun removeNoteOnHandleError(id: Long) {
        Log.d("SYNC_TEST", "Removing note due to error -> ID: $id")
        val zNote = zEntityUCHelper.zNoteUseCase.getNoteForId(id)
        zNote?.let { zEntityUCHelper.zNoteUseCase.removeNote(it) }
    }

    override suspend fun resourceFetchedFailure(errorResponse: ErrorResponse) {
        Log.d("SYNC_TEST", "Error in resourceFetched $errorResponse")
    }

    override suspend fun resourceFetchedSuccess(response: NoteCardListResponse) {
        Log.d("SYNC_TEST", "Resource fetched -> SIZE: ${response.resources?.size}}")
        response.resources?.let {
            it.forEach { znNoteCard ->
                znNoteCard.resourceType?.let { type ->
                    when (type) {
                        "COLLECTION", "NOTE" -> {
                            znNoteCard.collectionId?.let { znNoteCard.isCollection = true }
                            processSharedZNNoteCard(znNoteCard)
                        }

                        "NOTEBOOK" -> {
                            val zuid = IAMOAuth2SDK.getInstance(context).currentUser?.zuid
                            znNoteCard.let {
                                // A shared notebook is stored with the shared-with-me flag. Once
                                // it has an id, its notes are fetched, and its share detail is
                                // fetched at immediate priority.
                                val nbId =
                                    processNoteBook(znNoteCard, true)
                                nbId?.let {
                                    syncManager.getNotesInsideSharedNotebook(
                                        nbId,
                                        udStatus = TableColumnValues.UDStatus.DOWNLOAD
                                    )
                                    syncManager.getSharedDetailOfNotebookSharedToMe(
                                        nbId,
                                        DbUtil.Priority.IMMEDIATE,
                                        TableColumnValues.UDStatus.DOWNLOAD
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override suspend fun saveOfflineSharedNoteFailure(
        modelId: Long,
        errorResponse: ErrorResponse
    ) {
        Log.d("SYNC_TEST",
            "Failed to save offline shared note for modelId: $modelId, Error: ${errorResponse.message}"
        )
    }

    override suspend fun saveOfflineSharedNoteSuccess(
        modelId: Long,
        result: SuccessResponse<NoteCardStatusResponse>
    ) {
        Log.d("SYNC_TEST", "Offline shared note saved successfully for modelId: $modelId")
        // This assumes the callback only receives note-card status responses; any other
        // response type throws ClassCastException.
        val response = result.response
        // Only a 200 reply marks the note as synced at status 19 and offline in one save.
        val code = response.code
        if (code == null || code != 200) {
            return
        }

        zEntityUCHelper.zNoteUseCase.getNoteForId(modelId)?.let {
            val note = it
            note.setConstructiveSyncStatus(19)
            note.setOffline(true)
            zNoteUseCase.saveNote(note)
        }
    }

    override suspend fun sendNoteErrorException(id: Long, syncMsg: String?) {
        Log.d("SYNCKIT", "Error in note : $id, ErrorException : $syncMsg")

        // The error text is written by the note's id through setErrorMsg, and only when the note
        // exists.
        zEntityUCHelper.zNoteUseCase.getNoteForId(id)?.id?.let {
            zEntityUCHelper.zNoteUseCase.setErrorMsg(it, syncMsg)
        }

    }

    override suspend fun setAllNotesOffset(offset: Int) {
        zUserPreferencesUseCase.setAllNotesOffset(offset)
    }

    override suspend fun setConstructiveSyncStatus(id: Long, status: Int) {
        val noteId = zEntityUCHelper.zNoteUseCase.getNoteForId(id)?.id
        noteId?.let {
            zEntityUCHelper.zNoteUseCase.setConstructiveSyncStatus(it, status)
        }
    }

    override suspend fun setErrorMsg(id: Long, syncMsg: String?) {
        zEntityUCHelper.zNoteUseCase.getNoteForId(id)?.let {
            zEntityUCHelper.zNoteUseCase.saveNote(it.apply {
                setErrorMsg(syncMsg)
            })
        }
    }

    override suspend fun setMigratedNotesCount(migrateCount: Int?) {
        // A null count is stored as 0.
        zUserPreferencesUseCase.setAllNotesMigratedCount(migrateCount ?: 0)
    }

    override suspend fun setNoteAsTrashed(id: Long) {
        zEntityUCHelper.zNoteUseCase.setNoteAsTrashed(id)
    }

    override suspend fun setNoteOffline(value : Boolean, modelId : Long) {
        val note = zEntityUCHelper.zNoteUseCase.getNoteForId(modelId) ?: return
        // The note's offline flag is set to the passed value.
        note.apply { this.offline = value }
        zEntityUCHelper.zNoteUseCase.saveNote(note)
    }

    override suspend fun setNoteRemoteId(modelId: Long, noteCardRemoteId: String) {
        userRepo.zNoteRepo.apply {
            getNoteForId(modelId)?.let { note ->
                note.id?.run {
                    zEntityUCHelper.zNoteUseCase.setRemoteId(this, noteCardRemoteId)
                    zEntityUCHelper.zNoteUseCase.setStatus(this, 19)
                }
            }
        }
    }

    override suspend fun setNoteStatus(modelId: Long, status: Int) {
        zEntityUCHelper.zNoteUseCase.getNoteForId(modelId)?.let{ note ->
            note.id?.let { id ->
                zEntityUCHelper.zNoteUseCase.setStatus(id, status)
            }
        }
    }

    override suspend fun sharedNoteCardFetchedFailure(errorResponse: ErrorResponse) {
        Log.d("SYNC_TEST", "Error in sharedNoteCardFetched " + errorResponse)
    }

    override suspend fun sharedNoteCardFetchedSuccess(noteCardListResponse: NoteCardListResponse) {
        Log.d("SYNC_TEST", "SharedNoteCard fetched in platform :" + System.currentTimeMillis())
        noteCardListResponse.resources?.forEach { noteCard ->
            processSharedZNNoteCard(noteCard)
        }
    }

    override suspend fun sharedNotesInGroupsFetchedSuccess(modelId: Long, response: SuccessResponse<NoteCardListResponse>) {
    }

    /**
     * Trashing here marks the note deleted through markNoteDeleted.
     */
    override suspend fun trashNoteCard(modelId: Long) {
        userRepo.zNoteRepo.getNoteForId(modelId)?.let { note ->
                zEntityUCHelper.zNoteUseCase.markNoteDeleted(note)
        }
    }

    override suspend fun unGroupTrashedNote(modelId: Long, setPrevId: Boolean) {
        zEntityUCHelper.zNoteUseCase.getNoteForId(modelId)?.let {
            zEntityUCHelper.zNoteGroupUseCase.unGroupTrashedNote(it, setPrevId)
        }
    }

    override suspend fun updateNoteFailure(syncItem: SYNC_CAPSULE, errorResponse: ErrorResponse) {
        Log.d("SYNC_TEST", "Error in createOrUpdateNote " + errorResponse)
    }

    // A failed patch is handled according to the server's error code.
    override suspend fun updateNotePatchFailure(modelId: Long, errorResponse: ErrorResponse) {
        val note = userRepo.zNoteRepo.getNoteForId(modelId)
        // 1044 moves the note to the default notebook and saves move status 19. 1081, 1051 and
        // 1065 remove it. 1064 sets status 19. Any other code stores the message with status 4.
        when (errorResponse.code) {
            1044 -> {
                // Move the card into the default notebook
                zEntityUCHelper.zNoteUseCase.moveNoteCard(note, zEntityUCHelper.zNoteBookUseCase.getDefaultNotebook(), false)
                note?.moveSyncStatus = 19
                note?.let { zEntityUCHelper.zNoteUseCase.saveNote(it) }
            }
            1081 -> {
                zEntityUCHelper.zNoteUseCase.removeNote(note)
            }
            1064 -> {
                note?.constructiveSyncStatus = 19
                note?.let { zEntityUCHelper.zNoteUseCase.saveNote(it) }
            }
            1050 -> {
                // For 1050 the note's group is put back first, then a restore from trash is queued
                // and status 4 is saved.
                note?.let {
                    it.zNoteGroup?.let { noteGroup ->
                        zEntityUCHelper.zNoteGroupUseCase.putBackNoteGroup(noteGroup, false) { noteGroup, _ ->
                        }
                    }
                }
                note?.id?.let {
                    syncManager.restoreNoteFromTrash(it, udStatus = TableColumnValues.UDStatus.DOWNLOAD)
                }
                note?.constructiveSyncStatus = 4
                note?.let { zEntityUCHelper.zNoteUseCase.saveNote(it) }
            }
            1051, 1065 -> {
                zEntityUCHelper.zNoteUseCase.removeNote(note)
            }
            1068 -> {
                // The remote id of the missing resource follows the "-" in the message
                val urlParts = errorResponse.message?.split("-")?.dropLastWhile { it.isEmpty() }?.toTypedArray()
                // The message is split at every "-" and the second piece is trimmed. For example,
                // "Resource missing - abc123" gives "abc123", and "x-ab-cd" gives "ab". A matching
                // resource is saved at status 8009.
                val resourceID = urlParts?.getOrNull(1)?.trim()
                val resource: ZResource? = if(resourceID != null && !TextUtils.isEmpty(resourceID)) { zEntityUCHelper.zResourceUseCase.getResourceByRemoteId(resourceID) } else { null }
                if(resource != null) {
                    resource.status = 8009
                    zEntityUCHelper.zResourceUseCase.saveResource(resource)
                }
                note?.constructiveSyncStatus = 4
                note?.let { zEntityUCHelper.zNoteUseCase.saveNote(it) }
            }
            else -> {
                note?.errorMsg = errorResponse.message
                note?.constructiveSyncStatus = 4
                note?.let { zEntityUCHelper.zNoteUseCase.saveNote(it) }
            }
        }
    }

    override suspend fun updateNotePatchSuccess(modelId: Long, response: SuccessResponse<NoteCardStatusResponse>) {
        val note = userRepo.zNoteRepo.getNoteForId(modelId)
        // Only code 200 sets status 19. Any other code, or a missing one, sets status 4.
        if (response.response.code != null) {
            val code: Int = response.response.code!!
            when (code) {
                200 -> {
                    note?.constructiveSyncStatus = 19
                    note?.let {
                        zEntityUCHelper.zNoteUseCase.saveNote(it)
                    }
                }
                else -> {
                    note?.constructiveSyncStatus = 4
                    note?.let { zEntityUCHelper.zNoteUseCase.saveNote(it) }
                }
            }
        } else {
            note?.constructiveSyncStatus = 4
            note?.let { zEntityUCHelper.zNoteUseCase.saveNote(it) }
        }
    }

    override suspend fun updateNoteSuccess(syncItem: SYNC_CAPSULE, response: SuccessResponse<ZNNoteCard>) {
        // Status 19, the server's note id and the additional notes are saved first.
        val zrNote = userRepo.zNoteRepo.getNoteForId(syncItem.model_id)?: return
        zrNote.constructiveSyncStatus = 19
        val apiNoteCard = response.response
        zrNote.remoteId = apiNoteCard.notecardId
        val additionalNotes = apiNoteCard.additionalNotes

        zrNote.additionalNotes = additionalNotes
        zNoteUseCase.saveNote(zrNote)

        val size = apiNoteCard.size
        // The size is stored only when it is present and not 0. A null size passes the outer test
        // but fails the inner one.
        if (size == null || size != 0) {
            if (zrNote.id != null) {
                val noteId = zrNote.id!!
                if (size != null) {
                    zNoteUseCase.saveNoteSize(noteId, size)
                }
            }
        }
        zNoteUseCase.saveNote(zrNote)
        val noteId = zrNote.id ?: return
        var isDuplicate = false
        val resources = EntityExtension.getCurrentResources(noteId, userRepo)
        // Drop the first copy of any resource name that occurs more than once
        resources.forEach { zNoteResource ->
            val zResourceName = zNoteResource?.name
            val resourceSet = if (zNoteResource == null || zResourceName == null) {
                null
            } else {
                zResourceUseCase.getAllResourcesForName(zResourceName, noteId)
            }
            if (resourceSet != null && resourceSet.size > 1) {
                zResourceUseCase.removeResource(resourceSet[0]!!)
                isDuplicate =  true
            }
        }
        // Without any duplicate the method ends here. With one, image and document notes return to
        // status 4 and are queued for another update at the item's priority.
        if (!isDuplicate) return
        val zNoteType = zrNote.zNoteTypeTemplate?.type
        if (zNoteType == "note/image" || zNoteType == "note/document") {
            zrNote.constructiveSyncStatus = 4
            zNoteUseCase.saveNote(zrNote)
            zrNote.id?.let {
                val temp = it
                syncManager.updateNote(
                    temp,
                    DbUtil.Priority.fromLevel(syncItem.priority),
                    TableColumnValues.UDStatus.DOWNLOAD
                )
                // Tags are re-associated only when some tag associations for the note are still
                // unsynced.
                if (!zTagLookUpUseCase.isAllTagAssociationsSynced(temp)){
                    syncManager.associateTags(temp, udStatus = TableColumnValues.UDStatus.DOWNLOAD)
                }
            }
        }
    }

    override suspend fun isNoteCardAvailable(remoteId: String): Boolean {
        // True exactly when a local note has this remote id.
        val noteWithNoteTypeTemplate = zEntityUCHelper.zNoteUseCase.getNoteForRemoteId(remoteId)
                ?: return false
        return true    }

    override suspend fun noteCardFetchedSuccess(
        syncItem: SYNC_CAPSULE,
        response: NoteCardListResponse
    ) {

        val apiNoteCardList = response.noteCardList
        val pageResponse = response.pageContext
        Log.d(
            "SYNC_TEST",
            "NoteCard fetched -> SIZE: ${apiNoteCardList?.size ?: "0"}, OFFSET: ${pageResponse?.pageOffset ?: "N/A"}, LIMIT: ${pageResponse?.pageLimit ?: "N/A"}"
        )

        if (apiNoteCardList.isNullOrEmpty()) return

        // A start index of 0 or less marks the first page of a full fetch.
        val isInitialSync = syncItem.start_index.toInt() <= 0

        // Create capsule for the first 100 items of an initial sync (remote priority)
        val initialCapsule =
            syncItem.updateSyncItemData(priority = DbUtil.Priority.REMOTE.level.toLong())

        // Create capsule for remaining items (normal priority)
        val updatedCapsule =
            syncItem.updateSyncItemData(priority = DbUtil.Priority.NORMAL.level.toLong())

        // For example, 150 cards on an initial page give indexes 0 to 99 the REMOTE-priority
        // capsule and the other 50 the NORMAL one. Every card on a later page uses NORMAL.
        apiNoteCardList.forEachIndexed { index, remoteNote ->
            // Remote priority for the first 100 items of an initial sync
            val capsuleToUse = if (isInitialSync && index < 100) initialCapsule else updatedCapsule

            // The zuid is read again for every card and passed to processApiNoteCard with the
            // chosen capsule.
            val zuid = loginPreferences.getZuid()

            ConversionExtension.processApiNoteCard(
                originalSyncItem = capsuleToUse,
                remoteNote = remoteNote,
                zEntityUCHelper = zEntityUCHelper,
                zuid = zuid,
                zUseCaseDataHelper = zUseCaseDataHelper,
                storageUtils = storageUtils,
                syncManager = syncManager,
                context = context,
                userRepo = userRepo
            )
        }
    }
}
