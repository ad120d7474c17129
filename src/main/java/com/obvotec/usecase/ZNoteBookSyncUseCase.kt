/*
 * Acts as the notebook side of the sync layer: the sync engine calls these overrides to read local
 * notebooks as API models and to report how notebook fetch, create, update, delete, trash, restore
 * and share requests turned out. Success handlers look up the local ZNotebook by model id or
 * remote id, set its sync status fields or contents, save it, and often queue follow-up work on
 * the shared SyncManager, such as fetching notes, downloading covers or refreshing user
 * preferences. Fetched notebooks go through processApiNoteBooks, which creates or updates the
 * local row, resolves its cover and, for shared notebooks, asks for share details and shared
 * users. Most failure handlers only log through the companion helpers.
 */
package com.obvotec.usecase

import android.content.Context

import com.obvotec.extension.ConversionExtension.createCover
import com.obvotec.extension.ConversionExtension.createNoteBook
import com.obvotec.extension.ConversionExtension.processShareDetails
import com.obvotec.extension.ConversionExtension.toZNNotebook
import com.obvotec.extension.ConversionExtension.updateNoteBook
import com.obvotec.util.CommonUtil
import com.obvotec.util.temp.PrivateSharingCloudBroker
import com.zoho.notebook.db.app.helper.LoginPreferences
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.helper.ZQueryHelper
import com.zoho.notebook.nb_data.user.UserDBRepoHelper
import com.zoho.notebook.nb_data.zusermodel.ZCover
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.usecase.ZCoverUseCase
import com.zoho.notebook.usecase.ZNoteBookUseCase
import com.zoho.notebook.usecase.ZNoteUseCase
import com.zoho.notebook.usecase.ZSharedUseCase
import com.zoho.notebook.usecase.ZUserPreferencesUseCase
import com.zoho.notebook.usecase.ZViewPojoUseCase
import com.zoho.notebook.usecase.helper.ZUseCaseDataHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.CoverResponse
import com.zoho.notebook_api_kit.response.DeleteFromTrashResponse
import com.zoho.notebook_api_kit.response.DeleteNoteBookResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NoteBookListResponse
import com.zoho.notebook_api_kit.response.PrivateSharedUserResponse
import com.zoho.notebook_api_kit.response.SyncEventResponse
import com.zoho.notebook_api_kit.response.ZNNotebook
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.DbUtil
import com.zoho.syncmanager.NotebookSyncAdapter
import com.zoho.syncmanager.SyncManager
import com.zoho.syncmanager.data.TableColumnValues

import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.zoho.notebook_api_kit.response.NetworkResponse

/**
 * zNoteUseCase, zCoverUseCase and zViewPojoUseCase are plain constructor parameters, not
 * properties. The methods reach notes and covers through zEntityUCHelper instead.
 */
class ZNoteBookSyncUseCase(
    val context: Context,
    val zEntityUCHelper: ZEntityUCHelper,
    val userRepo: UserDBRepoHelper,
    val zNoteBookUseCase: ZNoteBookUseCase,
    zNoteUseCase: ZNoteUseCase,
    zCoverUseCase: ZCoverUseCase,
    val zSharedUseCase: ZSharedUseCase,
    zViewPojoUseCase: ZViewPojoUseCase,
    val loginPreferences: LoginPreferences,
    val zUseCaseDataHelper: ZUseCaseDataHelper,
    val userPreferences: ZUserPreferencesUseCase
): NotebookSyncAdapter() {
    /**
     * Resolved on first use, so the SyncManager singleton is not looked up until a handler needs
     * to queue follow-up work.
     */
    val syncManager by lazy { SyncManager.getInstance() }
    private val storageUtils by lazy { StorageUtils.getInstance() }

    /**
     * Returns null when no local notebook has this model id. Otherwise the cover's remote id is
     * used, falling back to the default cover id string when the notebook has no cover id, the
     * cover row is missing or the cover has no remote id.
     */
    override suspend fun getZNNoteBook(modelId: Long): ZNNotebook? {
        val nbModel = userRepo.zNotebookRepo.getById(modelId)
        var cover: ZCover? = null
        if (nbModel?.coverId != null) {
            cover = userRepo.zCoverRepo.getById(nbModel.coverId!!)
        }
        val coverId = cover?.remoteId?: zEntityUCHelper.userPreferences.getDefaultCoverIdString()
        return nbModel?.toZNNotebook(coverId)
    }

    override fun getZNNoteBookByRemoteId(remoteId: String): ZNNotebook {
        return ZNNotebook()
    }

    /**
     * True only when a local notebook already carries this server id.
     */
    override suspend fun isNoteBookAvailable(remoteId: String): Boolean {
        val nbModel = zEntityUCHelper.zNoteBookUseCase.getNoteBookForRemoteId(remoteId)
        return (nbModel!=null)
    }

    /**
     * A missing local notebook counts as not shared. Otherwise the answer comes from
     * zSharedUseCase for the notebook's local id.
     */
    override suspend fun isNotebookSharedWithMe(modelId: Long): Boolean {
        val nbModel =
            zEntityUCHelper.zNoteBookUseCase.getNotebookById(modelId)?:return false
        return zSharedUseCase.isNotebookSharedWithMe(nbModel.id)
    }

    /**
     * Logs the page details first; size, offset and limit print as "null" when the response lacks
     * them. A null notebook list ends the handler. Each notebook is then created or updated in
     * list order, with syncItem passed on to set the priority of any share requests.
     */
    override suspend fun onGetListOfNoteBooksSuccess(syncItem: SYNC_CAPSULE?, response: NoteBookListResponse) {
        val size = response.znNotebooks?.size
        val offset = response.pageContext?.pageOffset
        val limit = response.pageContext?.pageLimit
        logSuccess("SIZE: $size, OFFSET: $offset, LIMIT: $limit", "Notebooks fetched")
        val notebooks = response.znNotebooks
            ?: return
        for (note in notebooks) {
            processApiNoteBooks(syncItem, note)
        }

    }

    override suspend fun onGetListOfNoteBooksFailure(
        errorResponse: ErrorResponse
    ) {
        logError("notebooksFetchedFailure Reason: ${errorResponse.message}", errorResponse)
    }

    /**
     * Creates a local notebook when the server id is new and updates the existing one otherwise.
     * It unshares the notes of locked notebooks, resolves the cover, and then queues an immediate
     * download of the notebook's note list.
     */
    override suspend fun notebookDetailFetchedSuccess(
        syncItem: SYNC_CAPSULE,
        response: ZNNotebook
    ) {
        logSuccess(response.notebookId, "Notebook detail fetched")
        val existingNb: ZNotebook? =
            zEntityUCHelper.zNoteBookUseCase.getNoteBookForRemoteId(response.notebookId)
        val notebookModel: ZNotebook =
            if (existingNb == null) response.createNoteBook(loginPreferences.getZuid(), zEntityUCHelper, zUseCaseDataHelper) else response.updateNoteBook(existingNb, zEntityUCHelper)
        // The unshare and note-list steps both need a local id; a notebook whose id is still null
        // skips them.
        if (response.isLocked == true && notebookModel.id != null) {
            zEntityUCHelper.zSharedUseCase.unShareNotesInNotebook(
                notebookModel.id,
                zEntityUCHelper.zNoteUseCase
            )
        }
        handleNotebookCover(notebookModel, response)
        val targetId = notebookModel.id
        if (targetId != null) {
            syncManager.getListOfNotes(
                targetId,
                DbUtil.Priority.IMMEDIATE,
                TableColumnValues.UDStatus.DOWNLOAD
            )
        }
    }

    override suspend fun notebookDetailFetchedFailure(
        syncItem: SYNC_CAPSULE,
        errorResponse: ErrorResponse
    ) {
        logError("notebookDetailFetchedFailure Reason: ${errorResponse.message}", errorResponse)
    }

    /**
     * Sync-status changes requested by the engine go through updateNotebookSyncStatus, which does
     * nothing when the notebook no longer exists.
     */
    override suspend fun setConstructiveSyncStatus(modelId: Long, status: Int) {
        updateNotebookSyncStatus(modelId, status)
    }

    /**
     * Only codes 200 and 2951 count as created. Any other code leaves the local notebook without a
     * remote id or status change. A missing local notebook ends the handler before the code is
     * checked.
     */
    override suspend fun onCreateNotebookSuccess(modelId: Long, successResponse: SuccessResponse<ZNNotebook>) {
        val notebookModel = zEntityUCHelper.zNoteBookUseCase.getNotebookById(modelId) ?: return
        val response = successResponse.response
        if (response.code == 200 || response.code == 2951) {
            notebookModel.remoteId = response.notebookId
            if (response.code == 2951) {//resolve sort_order conflict
                handleSortOrderConflict(notebookModel, response)
            }
            // The status is set before the single save below, so the remote id, the sort order
            // from any conflict handling and status 19 are all stored together.
            notebookModel.constructiveSyncStatus = 19
            zNoteBookUseCase.saveNoteBook(notebookModel)
            // A null deletable flag counts as true, so only notebooks explicitly marked not
            // deletable become the default notebook id and trigger an immediate user preference
            // download.
            if (!(notebookModel.deletable ?: true)) {
                userPreferences.userPreferences.defaultNotebookID = response.notebookId
                syncManager.updateUserPreference(DbUtil.Priority.IMMEDIATE, TableColumnValues.UDStatus.DOWNLOAD)
            }
            // successHandle is an extension declared in CommonUtil; with brings it into scope for
            // the preferences object.
            with(CommonUtil) { userPreferences.userPreferences.successHandle() }
        }

    }

    override suspend fun onCreateNotebookFailure(
        modelId: Long,
        errorResponse: ErrorResponse
    ) {
        logError("notebookCreated", errorResponse)
    }

    /**
     * Gives every local notebook that holds the order the server assigned a new position between
     * its neighbours and queues a reorder upload for each. Then it gives the server's order to the
     * created notebook. It does not save notebookModel; onCreateNotebookSuccess saves it
     * afterwards.
     */
    suspend fun handleSortOrderConflict(
        notebookModel: ZNotebook,
        response: ZNNotebook
    ) {
        val list = zEntityUCHelper.zNoteBookUseCase.getNoteBooksForSortOrder(response.order)
        for (notebook: ZNotebook in list) {
            val prevNotebook = zEntityUCHelper.zNoteBookUseCase.getPreviousNotebookForBookId(notebook.id)
            val nextNotebook = zEntityUCHelper.zNoteBookUseCase.getNextNotebookForBookId(notebook.id)
            var sort_order: Double
            if (prevNotebook != null && nextNotebook != null) {
                // Midpoint of the neighbours, e.g. previous 10000.0 and next 30000.0 give 20000.0.
                sort_order = (prevNotebook.sortOrder + nextNotebook.sortOrder) / 2
            } else if (prevNotebook != null) {
                // Last in order: one step past the previous, e.g. 50000.0 becomes 60000.0. The
                // next branch mirrors this for the first position, e.g. 10000.0 becomes 0.0.
                sort_order = prevNotebook.sortOrder + 10000.0
            } else if (nextNotebook != null) {
                sort_order = nextNotebook.sortOrder - 10000.0
            } else {
                // With no neighbour at all, the notebook keeps its current order.
                sort_order = notebook.sortOrder
            }
            notebook.sortOrder = sort_order
            zEntityUCHelper.zNoteBookUseCase.saveNoteBook(notebook)
            syncManager.reorderNotes(notebook.id, DbUtil.Priority.IMMEDIATE, udStatus = TableColumnValues.UDStatus.UPLOAD)
        }
        notebookModel.sortOrder = response.order
    }

    /**
     * Response code 200 sets constructive status 19 and any other code sets 4. The save and the
     * success handling happen only when the row still exists, but the log line is written either
     * way.
     */
    override suspend fun onUpdateNotebookSuccess(
        modelId: Long,
        response: ZNNotebook
    ) {
        val notebookModel = userRepo.zNotebookRepo.getById(modelId)
        notebookModel?.let {
            val status = if (response.code == 200) 19 else 4
            it.constructiveSyncStatus = status
            zNoteBookUseCase.saveNoteBook(it)
            with(CommonUtil) { userPreferences.userPreferences.successHandle() }
        }
        logSuccess(modelId, "Notebook updated")
    }

    override suspend fun onUpdateNotebookFailure(
        modelId: Long,
        errorResponse: ErrorResponse
    ) {
        logError("notebookUpdated", errorResponse)
    }

    /**
     * The log is written before the lookup, so a notebook deleted locally in the meantime still
     * leaves a trace. It then gets destructive status 19.
     */
    override suspend fun onDeleteNotebookSuccess(
        modelId: Long,
        response: DeleteNoteBookResponse
    ) {
        logSuccess(response, "Notebook deleted")
        val nbModel = zEntityUCHelper.zNoteBookUseCase.getNotebookById(modelId) ?: return
        nbModel.destructiveSyncStatus = 19
        this.zNoteBookUseCase.saveNoteBook(nbModel)
        with(CommonUtil) { userPreferences.userPreferences.successHandle() }
    }

    /**
     * Every failure is logged, but only code 1039 changes state. That code untrashes the notebook,
     * sets destructive status 19 by query, marks the profile synced and queues an immediate user
     * preference download.
     */
    override suspend fun onDeleteNotebookFailure(
        modelId: Long,
        errorResponse: ErrorResponse
    ) {
        logError("notebookDeleted", errorResponse)
        val nbModel = zEntityUCHelper.zNoteBookUseCase.getNotebookById(modelId)
        val nbModelVal = nbModel ?: return
        if (errorResponse.code == 1039) {
            zEntityUCHelper.zNoteBookUseCase.markNotebookUnTrashed(nbModelVal)
            zEntityUCHelper.zNoteBookUseCase.updateNotebookByQuery(ZQueryHelper.setNoteBookDestructiveStatus(modelId, 19))
            userPreferences.userPreferences.isUserProfileSynced = true
            syncManager.updateUserPreference(DbUtil.Priority.IMMEDIATE, TableColumnValues.UDStatus.DOWNLOAD)
        }
    }

    /**
     * A null error response does nothing. Otherwise the notebook named by the error's model id is
     * removed locally when it exists.
     */
    override suspend fun onRemoveNotebook(eResponse: ErrorResponse?) {
        if (eResponse == null) {
            return
        }
        val zNotebookModel = userRepo.zNotebookRepo.getById(eResponse.modelId)
        zNotebookModel?.let { nbModel ->
            zEntityUCHelper.zNoteBookUseCase.removeNotebook(nbModel)
        }
    }

    /**
     * Clears the removed and trashed flags and sets destructive status 19, first on the notebook
     * and then on each of its notes.
     */
    override suspend fun onDeleteNotebookTrashError(modelId: Long) {
        val nbModel = zEntityUCHelper.zNoteBookUseCase.getNotebookById(modelId) ?: return

        nbModel.removed = false
        nbModel.trashed = false
        nbModel.destructiveSyncStatus = 19
        zEntityUCHelper.zNoteBookUseCase.saveNoteBook(nbModel)
        // The note saves run in a new coroutine on the IO dispatcher, so this method returns
        // before they finish. A null notes list skips them.
        CoroutineScope(Dispatchers.IO).launch {
            nbModel.notes?.forEach {
                it.removed = false
                it.trashed = false
                it.destructiveSyncStatus = 19
                zEntityUCHelper.zNoteUseCase.saveNote(it)
            }
        }
    }

    override suspend fun onDeleteNotebookTrashFailure(modelId: Long, errorResponse: ErrorResponse) {
        logError("notebookDeleted", errorResponse)
    }

    override suspend fun onDeleteNotebookTrashSuccess(
        modelId: Long,
        response: DeleteFromTrashResponse
    ) {
        // The log and success handling run before the lookup, so they happen even when the
        // notebook is gone.
        logSuccess(response, "Notebook deleted")
        with(CommonUtil) { userPreferences.userPreferences.successHandle() }

        val nbModel = zEntityUCHelper.zNoteBookUseCase.getNotebookById(modelId)
        // Notes still waiting for constructive sync are moved to the default notebook before the
        // notebook itself is removed.
        nbModel?.id?.let {
            zEntityUCHelper.zNoteUseCase.moveConstrctiveSyncPendingNotesToDefaultNotebook(it, zEntityUCHelper.zNoteBookUseCase)
        }
        zEntityUCHelper.zNoteBookUseCase.removeNotebook(nbModel)
    }

    /**
     * Only the trashed flag is cleared here; removed and the sync statuses keep their values.
     */
    override suspend fun onMarkNotebookAsUnTrash(eResponse: ErrorResponse?) {
        val notebook = eResponse?.let { zNoteBookUseCase.getNotebookById(it.modelId) }
        notebook?.let {
            it.trashed = false
            zNoteBookUseCase.saveNoteBook(notebook)
        }
    }

    /**
     * Same move-then-remove sequence as onDeleteNotebookTrashSuccess, driven by the model id
     * carried in the error response.
     */
    override suspend fun onMoveNonSyncedItemsAndRemoveNB(eResponse: ErrorResponse?) {
        if (eResponse == null) {
            return
        }
        val notebook = userRepo.zNotebookRepo.getById(eResponse.modelId) ?: return
        notebook.id!!.let {
            zEntityUCHelper.zNoteUseCase.moveConstrctiveSyncPendingNotesToDefaultNotebook(it, zEntityUCHelper.zNoteBookUseCase)
        }
        zEntityUCHelper.zNoteBookUseCase.removeNotebook(notebook)
    }

    /**
     * Only the destructive status is reset to 19; the trash flags are left as they are.
     */
    override suspend fun onSyncRestoreNotebookTrashError(modelId: Long) {
        val nbModel = zEntityUCHelper.zNoteBookUseCase.getNotebookById(modelId)
        nbModel?.let { nb ->
            nb.destructiveSyncStatus = 19
            zEntityUCHelper.zNoteBookUseCase.saveNoteBook(nb)
        }
    }

    /**
     * Assigns a random notebook cover, storing -1L when none is available. A sync type of 105L
     * also sets constructive status 4 so the change is sent again. The row is written through the
     * repository directly.
     */
    override suspend fun onSetRandomCover(eResponse: ErrorResponse?) {
        if (eResponse == null) {
            return
        }
        val nbModel = userRepo.zNotebookRepo.getById(eResponse.modelId)
        nbModel?.let { nb ->
            val cover = zEntityUCHelper.zCoverUseCase.getRandomNoteBookCover()
            nb.coverId = cover?.id?: -1L
            if (eResponse.syncType == 105L) nb.constructiveSyncStatus = 4
            userRepo.zNotebookRepo.insertOrUpdate(nb)
        }
    }

    /**
     * Only a notebook that is no longer trashed gets destructive status 19 and a note-list
     * download at the default priority.
     */
    override suspend fun onRestoreNotebookFromTrashSuccess(modelId: Long, successResponse: SuccessResponse<NetworkResponse>) {
        logSuccess(modelId, "Notebook restored")
        with(CommonUtil) { userPreferences.userPreferences.successHandle() }
        val nbModel: ZNotebook = zEntityUCHelper.zNoteBookUseCase.getNotebookById(modelId) ?: return
        if (!nbModel.trashed) {
            zEntityUCHelper.zNoteBookUseCase.updateNotebookByQuery(ZQueryHelper.setNoteBookDestructiveStatus(modelId, 19))
            val targetId = nbModel.id
            if (targetId != null) {
                syncManager.getListOfNotes(
                    targetId,
                    udStatus = TableColumnValues.UDStatus.DOWNLOAD
                )
            }
        }
    }

    override suspend fun onRestoreNotebookFromTrashFailure(
        modelId: Long,
        errorResponse: ErrorResponse
    ) {
        logError("notebookRestored", errorResponse)
    }

    /**
     * Code 200 stores the share details for entity type 3 and code 204 unshares the notebook.
     * Other codes are only logged. The notebook is looked up before the branch and may be null.
     */
    override suspend fun sharedNotebookShareDetailFetchedSuccess(
        response: PrivateSharedUserResponse,
        syncItem: SYNC_CAPSULE
    ) {
        logSuccess(syncItem.model_id, "Shared notebook share detail fetched")
        val nbModel = zEntityUCHelper.zNoteBookUseCase.getNotebookById(syncItem.model_id)
        when (response.code) {
            200 -> response.processShareDetails(syncItem.model_id, 3, null, zEntityUCHelper, zSharedUseCase, syncManager)
            204 -> {
                handleUnshareNotebook(nbModel)

            }

        }
    }

    override suspend fun sharedNotebookShareDetailFetchedFailure(
        syncItem: SYNC_CAPSULE,
        errorResponse: ErrorResponse
    ) {
        logError("sharedNotebookShareDetailFetchedFailure Reason: ${errorResponse.message}", errorResponse)
    }

    /**
     * Acts only on code 200. When present, the last operation time is stored as the new share sync
     * time, and then the events are handed to the sync manager.
     */
    override suspend fun sharedNotebookSyncEventsFetchedSuccess(response: SuccessResponse<SyncEventResponse>) {
        val size = response.response.events?.size
        logSuccess(null, "Shared notebook sync events fetched, Size: $size")
        if (response.response.code == 200) {
            val lastOperationTime =
                response.response.lastOperationTimeInJson
            if (lastOperationTime != null) {
                userPreferences.setLastShareSyncTime(lastOperationTime.toLong())
            }
            response.response.events?.let { syncManager.handleSyncEvents(it) }
        }
    }

    override suspend fun sharedNotebookSyncEventsFetchedFailure(errorResponse: ErrorResponse) {
        logError("sharedNotebookSyncEventsFetchedFailure Reason: ${errorResponse.message}", errorResponse)
    }

    /**
     * Responses with a code other than 200 are dropped after logging. The rest are processed as
     * shared, so share details are requested even when sharedTypes is empty.
     */
    override suspend fun sharedNotebookDetailFetchedSuccess(
        syncItem: SYNC_CAPSULE,
        response: ZNNotebook
    ) {
        logSuccess(response.notebookId, "Notebook detail fetched")
        if (response.code != 200) return
        processApiNoteBooks(syncItem, response, true)
    }

    override suspend fun sharedNotebookDetailFetchedFailure(
        syncItem: SYNC_CAPSULE,
        errorResponse: ErrorResponse
    ) {
        logError("sharedNotebookDetailFetchedFailure Reason: ${errorResponse.message}", errorResponse)
    }

    override suspend fun onMarkNotebookAsTrash(modelId: Long) {
        logSuccess(modelId, "Notebook marked as trash")
    }

    override suspend fun getNotebookServerId(modelId: Long): String? {
        return zEntityUCHelper.zNoteBookUseCase.getNotebookById(modelId)?.remoteId
    }

    /**
     * The syncItem's model id names a note here, not a notebook; the result is the remote id of
     * that note's notebook.
     */
    override suspend fun getTargetedNotebookId(syncItem: SYNC_CAPSULE): String? {
        val note = zEntityUCHelper.zNoteUseCase.getNoteForId(syncItem.model_id)
        return note?.zNotebook?.remoteId
    }

    /**
     * Returns an empty list when the notebook or its id is missing. Notes without an id are
     * skipped, so the list can be shorter than the notebook's notes.
     */
    override suspend fun getNoteIdsFromNotebook(modelId: Long): List<Long> {
        val nbModel = zEntityUCHelper.zNoteBookUseCase.getNotebookById(modelId)?:return listOf()
        val zId = nbModel.id?:return listOf()
        val zNotes = zEntityUCHelper.zNoteUseCase.getNotesForNotebookId(zId)
        val ids = mutableListOf<Long>()
        zNotes?.forEach { note ->
            note.id?.let {
                ids.add(it)
            }
        }
        return ids
    }

    /**
     * Returns the cover's id only when the cover row still exists, so a dangling coverId yields
     * null.
     */
    override suspend fun getNotebookCoverId(notebookModelId: Long): Long? {
        val notebookNModel = zEntityUCHelper.zNoteBookUseCase.getNotebookById(notebookModelId)?: return null
        val coverId = notebookNModel.coverId?:return null
        return zEntityUCHelper.zCoverUseCase.getCoverById(coverId)?.id
    }

    /**
     * Falls back to the current time when the notebook or its status-changed time is missing.
     */
    override suspend fun getStatusChangedTimeForNotebook(modelId: Long): Long {
        return zEntityUCHelper.zNoteBookUseCase.getNotebookById(modelId)?.statusChangedTime?.time?: Date().time
    }


    /**
     * Checks first whether the notebook was shared by this user, and only otherwise whether it was
     * shared with this user, both for entity type 3. A null notebook passes a null id to these
     * checks and unshares nothing.
     */
    suspend fun handleUnshareNotebook(nbModel: ZNotebook?) {
        if (zSharedUseCase.isSharedByMe(nbModel?.id, 3)) {
            nbModel?.let { zSharedUseCase.unShareSentNotebook(it) }
        } else {
            if (zSharedUseCase.isSharedWithMe(nbModel?.id, 3)) {
                if (nbModel != null) {
                    zSharedUseCase.unShareReceivedEntity(
                        nbModel.id,
                        3
                    )
                }
            }
        }
    }

    /**
     * A missing or empty cover remote id creates a new cover from the response. Otherwise the
     * local cover with that remote id is used; none found ends the call. A cover not yet
     * downloaded is queued at immediate priority, through the public download when the notebook's
     * cover is stock.
     */
    suspend fun handleNotebookCover(notebookModel: ZNotebook, response: ZNNotebook) {
        val cover = notebookModel.zCover
        val remoteId = cover?.remoteId
        if (remoteId == null || remoteId.isEmpty()) {
            createAndDownloadCover(notebookModel, response)
        } else {
            val coverModel = zEntityUCHelper.zCoverUseCase.getNoteBookCoverForRemoteId(remoteId)
                ?: return
            if (!coverModel.isDownloaded) {
                coverModel.id?.let {
                    if (notebookModel.zCover?.stock == true) {
                        syncManager.downloadPublicCover(
                            it, DbUtil.Priority.IMMEDIATE, TableColumnValues.UDStatus.DOWNLOAD
                        )
                    } else {
                        syncManager.downloadCover(
                            it, DbUtil.Priority.IMMEDIATE, TableColumnValues.UDStatus.DOWNLOAD
                        )
                    }
                }
            }
        }
    }

    /**
     * Builds a CoverResponse carrying only the response's cover image id and converts it to a
     * local cover. The cover is saved before it is attached, so it has an id. The notebook is
     * saved with it, and the download is queued at the default priority.
     */
    suspend fun createAndDownloadCover(notebookModel: ZNotebook, response: ZNNotebook) {
        val coverResponse= CoverResponse()
        coverResponse.coverId = response.coverImageId
        val coverModel = coverResponse.createCover()
        zEntityUCHelper.zCoverUseCase.saveCover(coverModel)
        notebookModel.zCover = coverModel
        zEntityUCHelper.zNoteBookUseCase.saveNoteBook(notebookModel)
        // The id is expected to be set by saveCover; a null id throws here.
        coverModel.id!!.let {
            syncManager.downloadCover(it, udStatus = TableColumnValues.UDStatus.DOWNLOAD)
        }
    }

    /**
     * Returns the local id of the created or updated notebook, or null when it has none. A
     * notebook counts as shared when the server lists share types or the caller passes
     * isNotebookShared.
     */
    suspend fun processApiNoteBooks(syncItem: SYNC_CAPSULE?, note: ZNNotebook, isNotebookShared: Boolean = false): Long? {
        val existingNb: ZNotebook? =
            zEntityUCHelper.zNoteBookUseCase.getNoteBookForRemoteId(note.notebookId)
        val newNB: ZNotebook = if (existingNb == null) {
            note.createNoteBook(loginPreferences.getZuid(), zEntityUCHelper, zUseCaseDataHelper)
        } else {
            note.updateNoteBook(existingNb, zEntityUCHelper)
        }

        handleNotebookCover(newNB, note)

        if (note.sharedTypes?.isNotEmpty() == true || isNotebookShared) {
            // Without a local id nothing can be requested, so null is returned here.
            val targetNbId = newNB.id ?: return newNB.id
            // Share details use the priority level of syncItem; with no syncItem, a null level is
            // passed to fromLevel.
            syncManager.getSharedDetailOfNotebookSharedToMe(targetNbId,
                DbUtil.Priority.fromLevel(syncItem?.priority),
                TableColumnValues.UDStatus.DOWNLOAD)
            val noteDataHelper = userRepo.userDbHelper.getZNoteDataHelper()
            // ShareUsersAdapter gets this use case and the notebook id; the broker then asks for
            // the users of entity type 3 with that id.
            val pscb = ShareUsersAdapter(this, targetNbId)
            val brokerService = PrivateSharingCloudBroker(context, noteDataHelper, pscb)
            brokerService.getUsersForPrivateSharedNote(targetNbId, 3, null)
        }
        return newNB.id
    }

    /**
     * Sets and saves the constructive status; a missing notebook is skipped.
     */
    suspend fun updateNotebookSyncStatus(modelId: Long, status: Int) {
        val notebookModel = zEntityUCHelper.zNoteBookUseCase.getNotebookById(modelId)
        notebookModel?.let {
            it.constructiveSyncStatus = status
            zEntityUCHelper.zNoteBookUseCase.saveNoteBook(it)
        }
    }

    companion object {
        /**
         * A null item is logged as an empty string after the message, under the SYNC_TEST tag.
         */
        fun logSuccess(item: Any?, message: String) {
            val s = item ?: ""
            Log.d("SYNC_TEST", "$message $s")
        }

        /**
         * Adds the error response's string form after the message; a null response prints as
         * "null".
         */
        fun logError(errorMessage: String, errorResponse: ErrorResponse?) {
            Log.d("SYNC_TEST", "Error in $errorMessage $errorResponse")
        }
    }

}
