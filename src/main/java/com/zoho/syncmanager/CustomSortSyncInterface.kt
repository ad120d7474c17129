/*
 * Defines the contract through which sync code reads local custom sort data, builds sort order
 * requests and reports the results of reorder, sort order fetch and sort order migration calls
 * back to the app. All members are suspend functions with no defaults, so every implementation,
 * such as CustomSortSyncAdapter, supplies all of them.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.APICustomSortResponse
import com.zoho.notebook_api_kit.response.APISortOrderRequest
import com.zoho.notebook_api_kit.response.APISortOrderResponse
import com.zoho.notebook_api_kit.response.CustomOrder
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.sync.SYNC_CAPSULE

interface CustomSortSyncInterface {

    suspend fun getAllSortOrderData(): List<CustomOrder>
    suspend fun getSortOrderRequest(modelId: Long, type: REORDER_TYPE): APISortOrderRequest?
    suspend fun reorderNotesSuccess(
        modelId: Long,
        successResponse: SuccessResponse<APICustomSortResponse?>
    )

    suspend fun reorderNotesFailure(modelId: Long, errorResponse: ErrorResponse)
    suspend fun reorderItemsInsideCollectionSuccess(
        modelId: Long,
        successResponse: SuccessResponse<APICustomSortResponse?>
    )

    suspend fun reorderItemsInsideCollectionFailure(modelId: Long, errorResponse: ErrorResponse)
    suspend fun reorderNotebookSuccess(
        modelId: Long,
        successResponse: SuccessResponse<APICustomSortResponse?>
    )

    suspend fun reorderNotebookFailure(modelId: Long, errorResponse: ErrorResponse)

    suspend fun reorderAllNotesSuccess(
        modelId: Long,
        successResponse: SuccessResponse<APICustomSortResponse?>
    )

    suspend fun reorderAllNotesFailure(modelId: Long, errorResponse: ErrorResponse)
    /**
     * The success payload type is nullable, so implementations must handle a SuccessResponse whose
     * data is absent.
     */
    suspend fun fetchSortOrderDataSuccess(syncItem: SYNC_CAPSULE, successResponse: SuccessResponse<APISortOrderResponse?>)
    suspend fun fetchSortOrderDataFailure(errorResponse: ErrorResponse)
    suspend fun reorderNotesPreConditions(modelId: Long): Boolean

    /**
     * Receives the raw NetworkResponse rather than a typed SuccessResponse.
     */
    suspend fun updateSortOrderMigrationSuccess(response: NetworkResponse)

    suspend fun updateSortOrderMigrationFailure(errorResponse: ErrorResponse)
}
