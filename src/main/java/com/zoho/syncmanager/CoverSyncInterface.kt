/*
 * Defines the contract between generic sync code and the app's cover storage. Lookups map local
 * model ids to remote ids and report download, sharing and feature state, while the callback
 * methods receive the outcome of each remote cover request. Every member is a suspend function, so
 * callers must invoke them from a coroutine. Nothing here stores state; all data lives in the
 * implementation.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.data_classes.CoverRequest
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.CoverListResponse
import com.zoho.notebook_api_kit.response.CoverResponse
import com.zoho.notebook_api_kit.response.DeleteCoverResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.EventResponse
import com.zoho.sync.SYNC_CAPSULE
import io.ktor.http.Headers
import io.ktor.utils.io.ByteReadChannel

interface CoverSyncInterface {

    suspend fun isCoverFeatureEnabledForUser(modelId: Long): Boolean

    /**
     * Nullable here, though CoverSyncAdapter narrows this and three other lookups to non-null
     * returns.
     */
    suspend fun getCoverRemoteId(modelId: Long): String?
    suspend fun getPublicCoverRemoteId(modelId: Long): String?
    suspend fun isCoverSharedWithMe(modelId: Long): Boolean
    suspend fun isCoverDownloadedFromUdServer(isPublic: Boolean, modelId: Long): Boolean
    suspend fun isCoverAvailableLocally(modelId: Long): Boolean
    suspend fun getNotebookRemoteIdByCoverId(modelId: Long): String?
    suspend fun getCoverIdFromRemoteId(resourceId: String): Long?
    suspend fun getCover(modelId: Long): CoverRequest?
    suspend fun setCoverStatus(modelId: Long, status: Int)
    suspend fun checkIfCoverAlreadyDownloading(modelId: Long): Boolean
    suspend fun checkIfCoverAlreadyDownloaded(modelId: Long): Boolean
    suspend fun getCoversFetchedSuccess(response: CoverListResponse)
    suspend fun getCoversFetchedFailure(errorResponse: ErrorResponse)
    suspend fun getCustomCoversFetchedSuccess(response: CoverListResponse)
    suspend fun getCustomCoversFetchedFailure(errorResponse: ErrorResponse)
    suspend fun getPublicCoversFetchedSuccess(response: CoverListResponse)
    suspend fun getPublicCoversFetchedFailure(errorResponse: ErrorResponse)
    suspend fun onCreateCoverSuccess(modelId: Long, response: SuccessResponse<CoverResponse>)
    suspend fun onCreateCoverFailure(errorResponse: ErrorResponse)
    suspend fun onDownloadCoverSuccess(
        modelId: Long,
        response: SuccessResponse<ByteReadChannel>,
        headers: Headers
    )
    suspend fun onDownloadCoverFailure(errorResponse: ErrorResponse)
    suspend fun onDownloadPublicCoverSuccess(
        modelId: Long,
        successResponse: SuccessResponse<ByteReadChannel>,
        headers: Headers
    )

    suspend fun onDownloadPublicCoverFailure(errorResponse: ErrorResponse)
    suspend fun onDeleteCoverSuccess(modelId: Long, response: DeleteCoverResponse)
    suspend fun onDeleteCoverFailure(modelId: Long, errorResponse: ErrorResponse)
    suspend fun onGetCoverThumbnailSuccess(modelId: Long, response: SuccessResponse<ByteReadChannel>)
    suspend fun onGetCoverThumbnailFailure(errorResponse: ErrorResponse)

    suspend fun getCoverAsBytes(modelId: Long): ByteArray?

    suspend fun onInvalidCover(errorResponse: ErrorResponse?, syncItem: SYNC_CAPSULE)

    /**
     * Returns a non-null Long, unlike getCoverIdFromRemoteId, so every implementation must produce
     * a value for each event.
     */
    suspend fun createCoverUsingSyncEvent(syncEventItem: EventResponse): Long
}
