/*
 * Declares an abstract base that restates each CustomSortSyncInterface member as abstract without
 * adding logic or state, so subclasses get a class to extend rather than an interface to
 * implement. Unlike CoverSyncAdapter, every signature here matches the interface exactly,
 * including the nullable APISortOrderRequest. Reorder operations come in success and failure pairs
 * for each scope (notes, items inside a collection, notebook, all notes), each keyed by modelId,
 * and the caller decides which of each pair runs.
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

abstract class CustomSortSyncAdapter : CustomSortSyncInterface {
    abstract override suspend fun getAllSortOrderData(): List<CustomOrder>

    /**
     * Null is allowed here, so the implementation can return no request for a given modelId and
     * type.
     */
    abstract override suspend fun getSortOrderRequest(
        modelId: Long,
        type: REORDER_TYPE
    ): APISortOrderRequest?

    abstract override suspend fun reorderNotesSuccess(
        modelId: Long,
        successResponse: SuccessResponse<APICustomSortResponse?>
    )

    abstract override suspend fun reorderNotesFailure(modelId: Long, errorResponse: ErrorResponse)

    abstract override suspend fun reorderItemsInsideCollectionSuccess(
        modelId: Long,
        successResponse: SuccessResponse<APICustomSortResponse?>
    )

    abstract override suspend fun reorderItemsInsideCollectionFailure(
        modelId: Long,
        errorResponse: ErrorResponse
    )

    abstract override suspend fun reorderNotebookSuccess(
        modelId: Long,
        successResponse: SuccessResponse<APICustomSortResponse?>
    )

    abstract override suspend fun reorderNotebookFailure(modelId: Long, errorResponse: ErrorResponse)

    abstract override suspend fun reorderAllNotesSuccess(
        modelId: Long,
        successResponse: SuccessResponse<APICustomSortResponse?>
    )

    abstract override suspend fun reorderAllNotesFailure(modelId: Long, errorResponse: ErrorResponse)

    abstract override suspend fun fetchSortOrderDataSuccess(
        syncItem: SYNC_CAPSULE,
        successResponse: SuccessResponse<APISortOrderResponse?>
    )

    abstract override suspend fun fetchSortOrderDataFailure(errorResponse: ErrorResponse)

    /**
     * Returns a Boolean gate for modelId; how the caller reacts to false is decided outside this
     * class.
     */
    abstract override suspend fun reorderNotesPreConditions(modelId: Long): Boolean

    abstract override suspend fun updateSortOrderMigrationSuccess(response: NetworkResponse)

    abstract override suspend fun updateSortOrderMigrationFailure(errorResponse: ErrorResponse)
}
