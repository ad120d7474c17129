/*
 * Declares an abstract base that restates every member of CoverSyncInterface as abstract, so a
 * concrete subclass must implement each cover query and callback itself; no shared state or
 * default logic lives here. Four lookups narrow the interface's nullable returns to non-null ones,
 * so an implementation cannot signal "not found" with null through this base. The callbacks come
 * in success and failure pairs for each remote operation (list fetch, create, download, delete,
 * thumbnail), and the sync code that invokes them chooses which one of each pair to call.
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

abstract class CoverSyncAdapter : CoverSyncInterface {
    abstract override suspend fun isCoverFeatureEnabledForUser(modelId: Long): Boolean

    /**
     * Returns String rather than the interface's String?, so every subclass must produce a value
     * even when no remote id exists.
     */
    abstract override suspend fun getCoverRemoteId(modelId: Long): String

    abstract override suspend fun getPublicCoverRemoteId(modelId: Long): String

    abstract override suspend fun isCoverSharedWithMe(modelId: Long): Boolean

    abstract override suspend fun isCoverDownloadedFromUdServer(isPublic: Boolean, modelId: Long): Boolean

    abstract override suspend fun isCoverAvailableLocally(modelId: Long): Boolean

    abstract override suspend fun getNotebookRemoteIdByCoverId(modelId: Long): String

    /**
     * Narrowed from Long? to Long, so a missing mapping has to be expressed some other way than
     * null.
     */
    abstract override suspend fun getCoverIdFromRemoteId(resourceId: String): Long

    abstract override suspend fun getCover(modelId: Long): CoverRequest?

    abstract override suspend fun setCoverStatus(modelId: Long, status: Int)

    abstract override suspend fun checkIfCoverAlreadyDownloading(modelId: Long): Boolean

    abstract override suspend fun checkIfCoverAlreadyDownloaded(modelId: Long): Boolean

    abstract override suspend fun getCoversFetchedSuccess(response: CoverListResponse)

    abstract override suspend fun getCoversFetchedFailure(errorResponse: ErrorResponse)

    abstract override suspend fun getCustomCoversFetchedSuccess(response: CoverListResponse)

    abstract override suspend fun getCustomCoversFetchedFailure(errorResponse: ErrorResponse)

    abstract override suspend fun getPublicCoversFetchedSuccess(response: CoverListResponse)

    abstract override suspend fun getPublicCoversFetchedFailure(errorResponse: ErrorResponse)

    abstract override suspend fun onCreateCoverSuccess(
        modelId: Long,
        response: SuccessResponse<CoverResponse>
    )

    abstract override suspend fun onCreateCoverFailure(errorResponse: ErrorResponse)

    /**
     * Receives the body as a ByteReadChannel together with the response headers, leaving the
     * reading and storing of the bytes to the implementation.
     */
    abstract override suspend fun onDownloadCoverSuccess(
        modelId: Long,
        response: SuccessResponse<ByteReadChannel>,
        headers: Headers
    )

    abstract override suspend fun onDownloadCoverFailure(errorResponse: ErrorResponse)

    abstract override suspend fun onDownloadPublicCoverSuccess(
        modelId: Long,
        successResponse: SuccessResponse<ByteReadChannel>,
        headers: Headers
    )

    abstract override suspend fun onDownloadPublicCoverFailure(errorResponse: ErrorResponse)

    abstract override suspend fun onDeleteCoverSuccess(
        modelId: Long,
        response: DeleteCoverResponse
    )

    /**
     * Unlike the other failure callbacks in this class, this one also receives modelId, so the
     * implementation can tell which local cover the delete failed for.
     */
    abstract override suspend fun onDeleteCoverFailure(modelId: Long, errorResponse: ErrorResponse)

    abstract override suspend fun onGetCoverThumbnailSuccess(
        modelId: Long,
        response: SuccessResponse<ByteReadChannel>
    )

    abstract override suspend fun onGetCoverThumbnailFailure(errorResponse: ErrorResponse)

    abstract override suspend fun getCoverAsBytes(modelId: Long): ByteArray?

    abstract override suspend fun onInvalidCover(
        errorResponse: ErrorResponse?,
        syncItem: SYNC_CAPSULE
    )

    abstract override suspend fun createCoverUsingSyncEvent(syncEventItem: EventResponse): Long
}
