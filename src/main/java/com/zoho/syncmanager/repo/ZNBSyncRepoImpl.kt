/*
 * Sends notebook changes to the server and fetches notebook data for queued sync items, each call
 * taking a SYNC_CAPSULE and finishing through the caller's success or error callback. Most
 * operations first look up the notebook's server id through isNotValidServerId. They then build a
 * success lambda that hands the server response to the notebook sync adapter before calling
 * success, and pass a dedicated failure handler's invoke as the network error callback. Local
 * queue lookups and deletions run through sharedDatabase.invoke with small query or action
 * objects. Create and update wait while a notebook cover upload (sync type 206) is queued, and
 * deleting from trash waits while a type 106 item is queued for the same notebook.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.BaseNetworkAdapter
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.DeleteFromTrashResponse
import com.zoho.notebook_api_kit.response.DeleteNoteBookResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.response.NoteBookListResponse
import com.zoho.notebook_api_kit.response.PrivateSharedUserResponse
import com.zoho.notebook_api_kit.response.SyncEventResponse
import com.zoho.notebook_api_kit.response.ZNNotebook
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.BaseSyncAdapter
import com.zoho.syncmanager.db.SharedDatabase
import com.zoho.syncmanager.helper.NoteBookSyncHelper
import com.zoho.syncmanager.helper.TrashSyncHelper

/**
 * Each failure handler and query object is given this repository as `this`, so they can reach its
 * members, such as addLog and deleteSyncItemsBySyncType.
 */
class ZNBSyncRepoImpl(
    private val sharedDatabase: SharedDatabase,
    val syncAdapter: BaseSyncAdapter,
    private val networkAdapter: BaseNetworkAdapter,
    val nbSyncHelper: NoteBookSyncHelper,
    val trashSyncHelper: TrashSyncHelper
) : ZNBSyncRepo {
    override suspend fun createNotebook(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        var capsule=syncItem
        // If the notebook's cover still has an upload queued, the item goes back through error
        // with attempted reset to 0, so creation waits until the cover upload is done.
        if(notebookCoverUploadCheck(syncItem)){
            capsule = capsule.updateSyncItemData(
                attempted = 0L
            
            )
            error.invoke(capsule)
            return
        }

        // Without a local notebook there is nothing to send, so the elvis operator reports the
        // capsule through error and returns.
        val notebook: ZNNotebook = syncAdapter.notebookSyncAdapter().getZNNoteBook(syncItem.model_id)
            ?: return error(capsule)
        // A non-empty notebookId means the notebook already exists on the server, so success is
        // reported without sending a second create request.
        if (!notebook.notebookId.isNullOrEmpty()) {
            addLog("ZNBSyncRepo : Notebook already exists in server")
            success(capsule)
            return
        }
        /*
            check dependent pending sync creation or update
            need to check dependent sync operations, if it is there, we should not push this notebook creation
        */
        if (!createNotebookDependentSyncItemCheck(syncItem)) {
            // The server's response is stored against the local model_id through
            // onCreateNotebookSuccess before the item is reported as done.
            val successHandler: suspend (SuccessResponse<ZNNotebook>) -> Unit = { response ->
                syncAdapter.notebookSyncAdapter().onCreateNotebookSuccess(syncItem.model_id, response)
                success(syncItem)
            }

            // The failure handler gets the capsule, this repository and both callbacks, and
            // decides which callback finishes the item.
            val errorHandling =
                CreateNotebookFailureHandler(capsule, this, success, error)::invoke
            networkAdapter.getNotebookNetworkAdapter().createNotebook(notebook, successHandler, errorHandling)

        } else { // when operations are pending
            error(capsule)
        }
    }

    override suspend fun updateNotebook(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        var capsule=syncItem
        //Check for background upload while updating notebook
        if(notebookCoverUploadCheck(syncItem)){
            capsule = capsule.updateSyncItemData(
                attempted = 0L
            
            )
            error.invoke(capsule)
            return
        }
        // When no server id is stored, isNotValidServerId has already called success, so this
        // return ends the update without calling error.
        val notebookServerId =
            isNotValidServerId(capsule, success, error) ?: return
        val notebook =
            syncAdapter.notebookSyncAdapter().getZNNoteBook(capsule.model_id)
        if (notebook != null) {
            // The local notebook is converted with toZNNotebook("notebookid"), and the server id
            // is sent alongside it as a separate argument.
            val notebookWithUpdatedName = notebook.toZNNotebook("notebookid")
            val success1: suspend (SuccessResponse<ZNNotebook>) -> Unit = {
                syncAdapter.notebookSyncAdapter().onUpdateNotebookSuccess(capsule.model_id, it.response)
                success.invoke(capsule)
            }
            val errorHandling =
                UpdateNotebookErrorHandler(capsule, this, success, error)::invoke
            networkAdapter.getNotebookNetworkAdapter().updateNotebook(
                notebookWithUpdatedName,
                notebookServerId,
                success1,
                errorHandling
            )
        } else error(capsule)
    }

    /**
     * @return is any dependent notebook create or update operation is pending
     */
    private suspend fun createNotebookDependentSyncItemCheck(syncItem: SYNC_CAPSULE): Boolean {
        // Returns true while a related create or update is still queued; createNotebook then hands
        // the item back through error instead of sending it.
        return sharedDatabase.invoke(CreateNotebookDependentSyncItemCheck(syncItem, this)::invoke)
    }

    /**
     * Returns the server id when one exists and null otherwise. On null it reports success with a
     * stringExtra note about deleting the sync item, so callers only need `?: return` to stop.
     */
    private suspend fun isNotValidServerId(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ): String? {
        val zuid = syncAdapter.notebookSyncAdapter().getNotebookServerId(syncItem.model_id)
        if (zuid == null) {
            val taskItem = syncItem.updateSyncItemData(
                stringExtra = "Notebook server id is null for model id: ${syncItem.model_id} and sync type: ${syncItem.sync_type} so deleting sync item"
            
            )
            success.invoke(taskItem)
        }
        return zuid
    }

    override suspend fun deleteNotebook(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        val notebookServerId = isNotValidServerId(syncItem, success, error) ?: return
        // The notebook's status-change time goes with the delete request; when none is stored, 0
        // is sent instead.
        val statusChangedTime = syncAdapter.notebookSyncAdapter().getStatusChangedTimeForNotebook(syncItem.model_id)
        val successHandler: suspend (SuccessResponse<DeleteNoteBookResponse>) -> Unit = {
            syncAdapter.notebookSyncAdapter().onDeleteNotebookSuccess(syncItem.model_id, it.response)
            success.invoke(syncItem)
        }
        val errorHandling = DeleteNotebookFailureHandler(syncItem, this, success, error)::invoke
        networkAdapter.getNotebookNetworkAdapter().deleteNotebook(notebookServerId, statusChangedTime ?: 0L, successHandler, errorHandling)
    }

    override suspend fun getListOfNotebooks(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        // A negative start index is clamped to zero, so -1 becomes 0 and 100 stays 100.
        val startIndex = if (syncItem.start_index.toInt() < 0) 0 else syncItem.start_index.toInt()
        val successHandler: suspend (SuccessResponse<NoteBookListResponse>) -> Unit = {
            syncAdapter.notebookSyncAdapter().onGetListOfNoteBooksSuccess(syncItem, it.response)
            success.invoke(syncItem)
        }
        val errorHandling =
            GetListOfNotebooksFailureHandler(syncItem, this, success, error)::invoke
        // Requests a page of 50 notebooks from startIndex, sorted by Notebook.LastModifiedTime;
        // the response and the original capsule both go to onGetListOfNoteBooksSuccess.
        networkAdapter.getNotebookNetworkAdapter().getNotebooksSorted(
            50,
            "Notebook.LastModifiedTime",
            "Notebook.Grid",
            false,
            startIndex,
            successHandler,
            errorHandling
        )
    }

    /**
     * Fetches the details of the notebook from the server.
     */
    override suspend fun getNotebookDetails(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        val notebookServerId = isNotValidServerId(syncItem, success, error) ?: return
        val capsule=syncItem
        // This local networkAdapter shadows the field and holds only the notebook network adapter
        // for the rest of the method.
        val networkAdapter = networkAdapter.getNotebookNetworkAdapter()
        val successHandler: suspend (SuccessResponse<ZNNotebook>) -> Unit = {
            syncAdapter.notebookSyncAdapter().notebookDetailFetchedSuccess(capsule, it.response)
            success.invoke(syncItem)
        }
        val error1 =
            NotebookDetailsErrorHandler(syncItem, this, success, error)::invoke
        networkAdapter.getNotebookInfo(
            notebookServerId,
            successHandler,
            error1
        )
    }

    override suspend fun getSharedDetailOfNotebookSharedToMe(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        // The value named zuid here is the notebook server id returned by isNotValidServerId,
        // passed to the shared-to-me detail request.
        val zuid = isNotValidServerId(syncItem, success, error) ?: return
        val capsule=syncItem
        val success1: suspend (SuccessResponse<PrivateSharedUserResponse>) -> Unit = {
            syncAdapter.notebookSyncAdapter().sharedNotebookShareDetailFetchedSuccess(it.response,capsule)
            success.invoke(capsule)
        }
        val error1 =
            SharedDetailErrorHandler(syncItem, this, success, error)::invoke
        networkAdapter.getNotebookNetworkAdapter()
            .getSharedDetailOfNotebookSharedToMe(zuid, success1, error1)
    }

    override suspend fun getSharedNotebookDetail(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        // Same server-id guard as above; the fetched ZNNotebook goes to
        // sharedNotebookDetailFetchedSuccess together with the capsule.
        val zuid = isNotValidServerId(syncItem, success, error) ?: return
        val capsule=syncItem
        val success1: suspend (SuccessResponse<ZNNotebook>) -> Unit = {
            syncAdapter.notebookSyncAdapter().sharedNotebookDetailFetchedSuccess(capsule, it.response)
            success.invoke(capsule)
        }
        val error1 =
            SharedNotebookDetailErrorHandler(syncItem, this, success, error)::invoke
        networkAdapter.getNotebookNetworkAdapter().getDetailOfNotebookSharedToMe(zuid, success = success1, error = error1)
    }

    /**
     * Fetches the sync events of a notebook shared to the user.
     */
    override suspend fun getSharedNotebookSyncEvents(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        val zuid = isNotValidServerId(syncItem, success, error) ?: return
        // The event request is built with false; the `!!` at the call below throws
        // NullPointerException if getEventRequest returns null.
        val syncEventRequest =
            syncAdapter.commonNetworkSyncAdapter().getEventRequest(false)
        // The events are stored first. A non-empty event list then returns the item through error
        // with attempted reset to 0 instead of success. Only an empty or null event list completes
        // the item.
        val successHandler: suspend (SuccessResponse<SyncEventResponse>) -> Unit = {
            val events = it.response.events
            syncAdapter.notebookSyncAdapter().sharedNotebookSyncEventsFetchedSuccess(it)
            if (!events.isNullOrEmpty()) {
                val capsule = syncItem.updateSyncItemData(
                    attempted = 0L
                
                )
                error.invoke(capsule)
            } else {
                success.invoke(syncItem)
            }
        }
        val error1 =
            SharedNotebookSyncEventsErrorHandler(syncItem, this, success, error)::invoke
        networkAdapter.getNotebookNetworkAdapter().getPrivateSharedNotebookSyncEvents(
            zuid, syncEventRequest!!, successHandler, error1
        )
    }

    /**
     * Delete a notebook from trash
     */
    override suspend fun deleteNotebookFromTrash(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        val notebookZuid = isNotValidServerId(syncItem, success, error) ?: return
        // Check if trash operation is pending for the notebook.
        val operationSyncPending =
            getSyncItemByTypeAndModelId(106L, syncItem.model_id)
        if (operationSyncPending.isNotEmpty()) {
            addLog("Notebook ${syncItem.model_id} trash Operation sync pending. Will retry later")
            // The item is returned with errorCode 40004 and attempted set to 5, and the log says
            // it will retry later.
            val capsule = syncItem.updateSyncItemData(
                errorCode = 40004L,
                attempted = 5L
            
            )
            error.invoke(capsule)
            return
        }
        val successHandler: suspend (SuccessResponse<DeleteFromTrashResponse>) -> Unit = {
            syncAdapter.notebookSyncAdapter().onDeleteNotebookTrashSuccess(syncItem.model_id, it.response)
            success.invoke(syncItem)
        }
        val error1 =
            DeleteNotebookFromTrashFailureHandler(syncItem, this, success, error)::invoke
        // Unlike the other notebook calls, this one uses the common network adapter, passing only
        // the notebook's server id.
        networkAdapter.getCommonNetworkAdapter().deleteFromTrash(notebookZuid, successHandler, error1)
    }

    override suspend fun restoreNotebookFromTrash(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        // build sortOrder request
        val commonNetworkAdapter = syncAdapter.commonNetworkSyncAdapter()
        // The restore request is built from the model id and the value 3. When it cannot be built,
        // the item fails with a stringExtra message and nothing is sent.
        val sortOrderRequest = commonNetworkAdapter.getSortOrderRequestForRestoreFromTrash(syncItem.model_id,3)
        if (sortOrderRequest == null) {
            val capsule = syncItem.updateSyncItemData(
                stringExtra = "SortOrderRequest is null"
            
            )
            error.invoke(capsule)
            return
        }
        // The whole SuccessResponse is passed on here, not just its response field as in the other
        // handlers.
        val successHandler: suspend (SuccessResponse<NetworkResponse>) -> Unit = {
            syncAdapter.notebookSyncAdapter().onRestoreNotebookFromTrashSuccess(syncItem.model_id, it)
            success.invoke(syncItem)
        }
        val errorHandling = RestoreNotebookErrorHandler(syncItem, this, success, error)::invoke
        networkAdapter.getCommonNetworkAdapter().restoreFromTrash(sortOrderRequest, successHandler, errorHandling)
    }

    /**
     * Removes queued sync items for modelId whose sync type is in syncTypeList; it is public,
     * unlike the other queue helpers.
     */
    suspend fun deleteSyncItemsBySyncType(modelId: Long, syncTypeList: List<Long>) {
        sharedDatabase.invoke(DeleteSyncItemsBySyncTypeAction(syncTypeList, modelId)::invoke)
    }

    /**
     * Returns the queued capsules that match both the sync type and the model id; an empty list
     * means none are pending.
     */
    private suspend fun getSyncItemByTypeAndModelId(syncType: Long, modelId: Long):List<SYNC_CAPSULE>{
        return sharedDatabase.invoke(SyncItemByTypeAndModelIdQuery(syncType, modelId)::invoke)
    }

    //Return true if notebook cover uploading
    private suspend fun notebookCoverUploadCheck(syncItem: SYNC_CAPSULE): Boolean {
        // A null cover id means the notebook has no cover, and the check returns false. For
        // example, cover id 42 with a queued type 206 item for 42 logs the pending upload and
        // returns true.
        val model_id = syncAdapter.notebookSyncAdapter().getNotebookCoverId(syncItem.model_id)
        model_id?.let {
            val getSyncData = getSyncItemByTypeAndModelId(206L, it)
            return if (getSyncData.isNotEmpty()) {
                addLog("ZNBSyncRepo : ${syncItem.model_id} -> Notebook cover (id: $it) upload pending...")
                true
            } else{
                false
            }
        }
        return false
    }

    /**
     * All repository logging goes through the common network sync adapter's sendLog.
     */
    fun addLog(msg:String)=syncAdapter.commonNetworkSyncAdapter().sendLog(msg)
}
