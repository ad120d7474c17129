/*
 * Keeps custom sort orders in step between local data and the server. It pulls the server's orders
 * in pages of 500, pushes local reorder requests for several scopes, and uploads every local order
 * in 500-item migration batches. Each public method takes a sync item plus success and error
 * suspend callbacks. The sync adapter stores each network result before the item is reported.
 * Paging and batching recurse from inside the success callback, so a request starts only after the
 * previous one has succeeded.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.BaseNetworkAdapter
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.APICustomOrderRequest
import com.zoho.notebook_api_kit.response.APISortOrderResponse
import com.zoho.notebook_api_kit.response.CustomOrder
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.SortOrderExtraStrings
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.BaseSyncAdapter
import com.zoho.syncmanager.REORDER_TYPE
import com.zoho.syncmanager.helper.CustomSortSyncHelper
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * Uses syncAdapter to read and store local sort data, networkAdapter to reach the custom sort
 * endpoints, and syncHelper to handle errors on failed calls.
 */
class ZCustomSortSyncRepoImpl(

    internal val syncAdapter: BaseSyncAdapter,
    private val networkAdapter: BaseNetworkAdapter,
    internal val syncHelper: CustomSortSyncHelper

): ZCustomSortSyncRepo {

    /**
     * Requests one page of at most 500 orders, starting at offset. Callers start at 0, and the
     * success path adds 500 for each following page.
     */
    private suspend fun fetchSortOrderData(
        syncItem: SYNC_CAPSULE,
        offset: Int,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ){
        // A null or blank string_extra means no filter, so parentIds and resourceType are both
        // sent as null. Text that is not valid SortOrderExtraStrings JSON makes decodeFromString
        // throw before any request is sent.
        val string_extras = syncItem.string_extra?.takeIf { it.isNotBlank() }?.let{
            Json.decodeFromString<SortOrderExtraStrings>(it)
        }

        networkAdapter.getCustomSortNetworkAdapter().getAllSortOrderData(
            limit = 500,
            offset = offset,
            parentIds = string_extras?.parent_ids,
            resourceType = string_extras?.resource_type,
            success = {
                fetchSortOrderDataSuccessCallback(
                    successResponse = it,
                    success = success,
                    error = error,
                    syncItem = syncItem,
                    offset = offset
                )
            },
            error = {
                fetchSortOrderDataErrorCallback(
                    errorResponse = it,
                    syncItem = syncItem,
                    success = success,
                    error = error
                )
            }
        )
    }

    /**
     * The sync item's error handling and the response's error routing run first, and either may
     * call success or error. The adapter's failure hook runs only after those callbacks return.
     */
    private suspend fun fetchSortOrderDataErrorCallback(
        errorResponse: ErrorResponse,
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ){
        syncItem.handleError(errorResponse, syncHelper)
        errorResponse.handleResponseError(success, error, syncItem)
        syncAdapter.customSortSyncAdapter().fetchSortOrderDataFailure(errorResponse = errorResponse)
    }

    /**
     * The page is stored through the adapter before deciding whether to fetch more, so every page
     * is saved, including the last.
     */
    private suspend fun fetchSortOrderDataSuccessCallback(
        successResponse: SuccessResponse<APISortOrderResponse>,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit,
        syncItem: SYNC_CAPSULE,
        offset: Int
    ){
        syncAdapter.customSortSyncAdapter().fetchSortOrderDataSuccess(syncItem, successResponse)
        // A full page means more data may follow, so fetch the next page
        if(successResponse.response.custom_order_list?.size == 500){
            fetchSortOrderData(
                syncItem = syncItem,
                offset = offset + 500,
                success = success,
                error = error
            )
        }else{
            success(syncItem)
        }
    }

    /**
     * Starts paging at offset 0, and the recursion in the success callback carries on from there.
     */
    override suspend fun getAllSortOrderData(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) = fetchSortOrderData(
        syncItem = syncItem,
        offset = 0,
        success = success,
        error = error
    )

    override suspend fun reorderAllNotes(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        // The request is built from local data for this model. A null result is reported as an
        // error with a message, and no network call is made.
        val sortOrderRequest = syncAdapter.customSortSyncAdapter()
            .getSortOrderRequest(modelId = syncItem.model_id, type = REORDER_TYPE.ALL_NOTES)
            ?: run {
                error(syncItem.updateSyncItemData(stringExtra = "SortOrderRequest is null"))
                return
            }

        // On success the adapter records the server response before the caller's success callback
        // runs, so local state is updated by the time the item completes.
        networkAdapter.getCustomSortNetworkAdapter().reorderAllNotes(
            sortOrderRequest = sortOrderRequest,
            success = {
                syncAdapter.customSortSyncAdapter().reorderAllNotesSuccess(
                    modelId = syncItem.model_id, successResponse = it
                )
                success(syncItem)
            },
            error = {
                syncItem.handleError(it, syncHelper)
                it.handleResponseError(success, error, syncItem)
            }
        )
    }

    override suspend fun reorderNotebook(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        // Same flow as reorderAllNotes, scoped to the notebook type. A missing request ends the
        // item as an error without any network call.
        val sortOrderRequest = syncAdapter.customSortSyncAdapter()
            .getSortOrderRequest(modelId = syncItem.model_id, type = REORDER_TYPE.NOTEBOOK)
            ?: run {
                error(syncItem.updateSyncItemData(stringExtra = "SortOrderRequest is null"))
                return
            }

        networkAdapter.getCustomSortNetworkAdapter().reorderNotebook(
            sortOrderRequest = sortOrderRequest,
            success = {
                syncAdapter.customSortSyncAdapter().reorderNotebookSuccess(
                    modelId = syncItem.model_id, successResponse = it
                )
                success(syncItem)
            },
            error = {
                syncItem.handleError(it, syncHelper)
                it.handleResponseError(success, error, syncItem)
            }
        )
    }

    override suspend fun reorderNotegroupsInsideCollection(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        // Both lookups run before either result is checked. The parent collection id is checked
        // first, so its message wins when both are missing.
        val collection_id = syncAdapter.noteGroupSyncAdapter().getParentCollectionServerId(syncItem.model_id)
        val sortOrderRequest = syncAdapter.customSortSyncAdapter()
            .getSortOrderRequest(modelId = syncItem.model_id, type = REORDER_TYPE.NOTEGROUP_INSIDE_COLLECTION)

        if(collection_id.isNullOrBlank()){
            error.invoke(syncItem.updateSyncItemData(stringExtra = "NoteBookId is null"))
            return
        }else if(sortOrderRequest == null){
            error.invoke(syncItem.updateSyncItemData(stringExtra = "SortOrderRequest is null"))
            return
        }

        // Shares the collection reorder endpoint and the reorderItemsInsideCollectionSuccess
        // handler with reorderNotesInsideCollection. The two differ only in how the collection id
        // and request type are obtained.
        networkAdapter.getCustomSortNetworkAdapter().reorderNotesInsideCollections(
            collectionId =  collection_id,
            sortOrderRequest =  sortOrderRequest,
            success = {
                syncAdapter.customSortSyncAdapter().reorderItemsInsideCollectionSuccess(
                    modelId = syncItem.model_id, successResponse = it
                )
                success(syncItem)
            },
            error = {
                syncItem.handleError(it, syncHelper)
                it.handleResponseError(success, error, syncItem)
            }
        )
    }

    override suspend fun reorderNotes(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        // The request and the notebook id are looked up before the precondition check, even though
        // the check may skip both.
        val sortOrderRequest = syncAdapter.customSortSyncAdapter()
            .getSortOrderRequest(modelId = syncItem.model_id, type = REORDER_TYPE.NOTES)
        val notebook_id = syncAdapter.noteGroupSyncAdapter().getNotebookServerId(syncItem.model_id)

        // When the adapter's preconditions fail, the item is reported as a success with no network
        // call. This happens even if the notebook id or request would have been missing.
        if(syncAdapter.customSortSyncAdapter().reorderNotesPreConditions(modelId = syncItem.model_id).not()){
            success(syncItem)
            return
        }

        if(notebook_id.isNullOrBlank()){
            error(syncItem.updateSyncItemData(stringExtra = "NoteBookId is null"))
            return
        }else if(sortOrderRequest == null){
            error(syncItem.updateSyncItemData(stringExtra = "SortOrderRequest is null"))
            return
        }

        networkAdapter.getCustomSortNetworkAdapter().reorderNotes(
            noteBookId = notebook_id,
            sortOrderRequest = sortOrderRequest,
            success = {
                syncAdapter.customSortSyncAdapter().reorderNotesSuccess(
                    modelId = syncItem.model_id, successResponse = it
                )
                success(syncItem)
            },
            error = {
                syncItem.handleError(it, syncHelper)
                it.handleResponseError(success, error, syncItem)
            }
        )
    }

    override suspend fun reorderNotesInsideCollection(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        // Here the collection id is the note group that holds the note, not a parent collection of
        // a note group.
        val collection_id = syncAdapter.noteCardSyncAdapter().getNoteGroupIdFromNote(syncItem.model_id)
        val sortOrderRequest = syncAdapter.customSortSyncAdapter()
            .getSortOrderRequest(modelId = syncItem.model_id, type = REORDER_TYPE.NOTES_INSIDE_COLLECTION)

        // The id is checked before the request, so an item missing both reports the id message.
        if(collection_id.isNullOrBlank()){
            error.invoke(syncItem.updateSyncItemData(stringExtra = "NoteBookId is null"))
            return
        }else if(sortOrderRequest == null){
            error.invoke(syncItem.updateSyncItemData(stringExtra = "SortOrderRequest is null"))
            return
        }

        networkAdapter.getCustomSortNetworkAdapter().reorderNotesInsideCollections(
            collectionId =  collection_id,
            sortOrderRequest =  sortOrderRequest,
            success = {
                syncAdapter.customSortSyncAdapter().reorderItemsInsideCollectionSuccess(
                    modelId = syncItem.model_id, successResponse = it
                )
                success(syncItem)
            },
            error = {
                syncItem.handleError(it, syncHelper)
                it.handleResponseError(success, error, syncItem)
            }
        )
    }

    /**
     * Reads all local sort orders once and starts at batch 0. Every recursive call slices this
     * same list rather than reading it again.
     */
    override suspend fun updateSortOrderMigration(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    )  = sendSortMigrationBatches(
                syncItem = syncItem,
                data =  syncAdapter.customSortSyncAdapter().getAllSortOrderData(),
                batchIndex =  0,
                success = success,
                error = error
            )

    /**
     * Sends data[batchIndex*500, batchIndex*500+500), capped at data.size. For example, 1,200
     * orders go as 0–500, 500–1000 and 1000–1200. Only the last of these carries migration_status
     * "completed".
     */
    internal suspend fun sendSortMigrationBatches(
        syncItem: SYNC_CAPSULE,
        data: List<CustomOrder>,
        batchIndex: Int,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ){
        val fromIndex = batchIndex * 500
        // fromIndex never passes data.size, because recursion only moves on while toIndex is below
        // data.size. Otherwise subList would throw.
        val toIndex = minOf(fromIndex + 500, data.size)
        var batch: List<CustomOrder>? = data.subList(fromIndex, toIndex)
        // An empty slice is sent as a null list. This only happens when data is empty: one request
        // with no orders is then sent, already marked "completed".
        batch = batch?.ifEmpty { null }

        // With exactly 1,000 orders, batch 1 ends at 1000, which equals the size. The migration is
        // then marked complete without sending a trailing empty batch.
        val iSCompleted = toIndex == data.size
        val extraString = if(iSCompleted) "completed" else null
        val sortOrderRequest = APICustomOrderRequest(custom_order_list = batch, migration_status = extraString)

        networkAdapter.getCustomSortNetworkAdapter().updateSortOrderData(
            apiCustomOrderRequest =  sortOrderRequest,
            success = {
                if(toIndex == data.size){
                    success(syncItem)
                }else{
                    // A failure in any batch stops the chain at that batch. Earlier batches have
                    // already been accepted, and later ones are never sent.
                    sendSortMigrationBatches(syncItem, data, batchIndex + 1, success, error)
                }
            },
            error = {
                syncItem.handleError(it, syncHelper)
                it.handleResponseError(success, error, syncItem)
            }
        )
    }

}
