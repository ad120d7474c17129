/*
 * Declares the smart content sync operations. It has lookups by Long modelId for ids and the
 * SmartContent request, and success and failure handler pairs for updates, for updates on shared
 * notes, and for fetching a SmartContentListResponse for a SYNC_CAPSULE. All members except
 * getIncludeContent are suspend.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.response.SmartContent
import com.zoho.notebook_api_kit.response.SmartContentListResponse
import com.zoho.sync.SYNC_CAPSULE

interface SmartContentNetworkSyncInterface {

    suspend fun getSmartId(modelId: Long): String?

    suspend fun getNoteBookIdFromSmartContent(modelId: Long): String?

    suspend fun getNoteIdFromSmartContent(modelId: Long): String?

    suspend fun getSmartContentRequest(modelId: Long) : SmartContent?

    suspend fun onUpdateSmartContentSuccess(
        modelId: Long,
        successResponse: SuccessResponse<NetworkResponse>
    )

    suspend fun onSharedNoteSmartContentUpdateSuccess(
        modelId: Long,
        response: SuccessResponse<NetworkResponse>
    )

    /**
     * Failure handlers are keyed by modelId, while fetch results are keyed by SYNC_CAPSULE.
     */
    suspend fun onUpdateSmartContentFailure(modelId: Long, errorResponse: ErrorResponse)

    suspend fun onSharedNoteSmartContentUpdateFailure(modelId: Long, errorResponse: ErrorResponse)

    suspend fun smartContentFetchedSuccess(
        syncItem: SYNC_CAPSULE,
        response: SuccessResponse<SmartContentListResponse>
    )

    suspend fun smartContentFetchedFailure(syncItem: SYNC_CAPSULE, errorResponse: ErrorResponse)

    /**
     * A nullable Boolean allows true, false or null, and callers must handle null.
     */
    suspend fun checkForDownloadSmartContentPreConditions(modelId: Long): Boolean?

    fun getIncludeContent(modelId: Long): Boolean?
}
