/*
 * Declares network calls for reading and changing custom sort orders. Each is a suspend function
 * that returns nothing and reports its outcome through a suspend success callback with a typed
 * SuccessResponse, or through an error callback with an ErrorResponse.
 */
package com.zoho.notebook_api_kit.repo

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.APICustomOrderRequest
import com.zoho.notebook_api_kit.response.APICustomSortResponse
import com.zoho.notebook_api_kit.response.APISortOrderRequest
import com.zoho.notebook_api_kit.response.APISortOrderResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NetworkResponse

interface CustomSortNetworkRepository {
    /**
     * Reads sort orders page by page using limit and offset. Callers may pass null for parentIds
     * or resourceType to leave that filter out.
     */
    suspend fun getAllSortOrderData(
        limit: Int,
        offset: Int,
        parentIds: String?,
        resourceType: String?,
        success: (suspend (SuccessResponse<APISortOrderResponse>) -> Unit),
        error: (suspend (ErrorResponse) -> Unit) = {},
    )

    /**
     * Every error callback defaults to an empty lambda, so a caller that passes only success gets
     * no notice of a failure.
     */
    suspend fun updateSortOrderData(
        apiCustomOrderRequest: APICustomOrderRequest,
        success: (suspend (SuccessResponse<NetworkResponse>) -> Unit),
        error: (suspend (ErrorResponse) -> Unit) = {}
    )

    suspend fun reorderNotebook(
        sortOrderRequest: APISortOrderRequest,
        success: (suspend (SuccessResponse<APICustomSortResponse>) -> Unit),
        error: (suspend (ErrorResponse) -> Unit) = {}
    )
    suspend fun reorderAllNotes(
        sortOrderRequest: APISortOrderRequest,
        success: (suspend (SuccessResponse<APICustomSortResponse>) -> Unit),
        error: (suspend (ErrorResponse) -> Unit) = {}
    )

    /**
     * Takes the same request as reorderNotebook and reorderAllNotes but is scoped to one
     * noteBookId.
     */
    suspend fun reorderNotes(
        noteBookId: String,
        sortOrderRequest: APISortOrderRequest,
        success: (suspend (SuccessResponse<APICustomSortResponse>) -> Unit),
        error: (suspend (ErrorResponse) -> Unit) = {}
    )
    suspend fun reorderNotesInsideCollections(
        collectionId: String,
        sortOrderRequest: APISortOrderRequest,
        success: (suspend (SuccessResponse<APICustomSortResponse>) -> Unit),
        error: (suspend (ErrorResponse) -> Unit) = {}
    )
}
