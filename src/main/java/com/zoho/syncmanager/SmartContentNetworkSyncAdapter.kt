/*
 * Implements SmartContentNetworkSyncInterface by redeclaring each of its members as an abstract
 * override, so it supplies no behaviour of its own. It adds no state or constructor, so a subclass
 * of it carries the same obligations as a direct implementation of the interface. Most members are
 * suspend.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.response.SmartContent
import com.zoho.notebook_api_kit.response.SmartContentListResponse
import com.zoho.sync.SYNC_CAPSULE

/**
 * Abstract, so it cannot be instantiated; a concrete subclass must implement every member.
 */
abstract class SmartContentNetworkSyncAdapter:SmartContentNetworkSyncInterface {

    abstract override suspend fun getSmartId(modelId: Long): String?

    abstract override suspend fun onUpdateSmartContentSuccess(
        modelId: Long,
        successResponse: SuccessResponse<NetworkResponse>
    )

    abstract override suspend fun onUpdateSmartContentFailure(
        modelId: Long,
        errorResponse: ErrorResponse
    )

    abstract override suspend fun smartContentFetchedSuccess(
        syncItem: SYNC_CAPSULE,
        response: SuccessResponse<SmartContentListResponse>
    )

    abstract override suspend fun smartContentFetchedFailure(syncItem: SYNC_CAPSULE, errorResponse: ErrorResponse)

    abstract override suspend fun checkForDownloadSmartContentPreConditions(modelId: Long): Boolean?

    abstract override suspend fun getSmartContentRequest(modelId: Long) : SmartContent?

    abstract override suspend fun getNoteBookIdFromSmartContent(modelId: Long): String?

    abstract override suspend fun getNoteIdFromSmartContent(modelId: Long): String?

    abstract override fun getIncludeContent(modelId: Long):Boolean?

    abstract override suspend fun onSharedNoteSmartContentUpdateFailure(
        modelId: Long,
        errorResponse: ErrorResponse
    )

    abstract override suspend fun onSharedNoteSmartContentUpdateSuccess(
        modelId: Long,
        response: SuccessResponse<NetworkResponse>
    )
}
