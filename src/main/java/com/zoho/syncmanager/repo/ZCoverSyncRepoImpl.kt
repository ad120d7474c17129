/*
 * Syncs notebook cover images with the server: uploading, deleting and downloading private,
 * shared-with-me and public covers and thumbnails, and fetching cover lists. Each operation takes
 * a SYNC_CAPSULE, reads local cover state through syncAdapter.coverSyncAdapter(), sends a request
 * through networkAdapter, and passes the response back to the cover sync adapter before settling
 * the item through the success or error callback. Error responses go to per-operation handler
 * objects that receive this repository and both callbacks. UD-server downloads fall back to the
 * matching notebook-server method when they fail. Many guards settle the item with success,
 * sometimes attaching a note via updateSyncItemData, rather than calling error.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.BaseNetworkAdapter
import com.zoho.notebook_api_kit.data_classes.UDsRequest
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.BaseSyncAdapter
import com.zoho.syncmanager.db.SharedDatabase
import com.zoho.syncmanager.extension.SyncPreConditions
import com.zoho.syncmanager.helper.CoverSyncHelper

/**
 * No method returns a result; each one reports its outcome only by invoking the supplied success
 * or error callback, sometimes from inside a network callback.
 */
class ZCoverSyncRepoImpl(
    private val sharedDatabase: SharedDatabase,
    internal val syncAdapter: BaseSyncAdapter,
    private val networkAdapter: BaseNetworkAdapter,
    internal val coverSyncHelper: CoverSyncHelper
) : ZCoverSyncRepo {
    override suspend fun createCover(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        // csi is the local cover state source; model_id is the local key used for every lookup
        // below.
        val csi = syncAdapter.coverSyncAdapter()
        val model_id = syncItem.model_id
        val remoteId = csi.getCoverRemoteId(model_id)
        // A stored remote id means the cover was already uploaded, so the item settles as success
        // without another upload.
        if (!remoteId.isNullOrEmpty()) {
            syncAdapter.commonNetworkSyncAdapter().sendLog("Cover already exists on server, skipping createCover for syncType: ${syncItem.sync_type}")
            success(syncItem)
            return
        }

        val request = csi.getCover(model_id)
        val coverBytes = csi.getCoverAsBytes(model_id)
        val createCoverPreConditions = SyncPreConditions.createCoverPreConditions(request, coverBytes)
        // request and coverBytes are force-unwrapped below, so they must be non-null whenever
        // createCoverPreConditions returns true.
        if (createCoverPreConditions) {
            networkAdapter.getCoverNetworkAdapter().createCover(request!!, coverBytes!!,
                { response ->
                    syncAdapter.coverSyncAdapter().onCreateCoverSuccess(syncItem.model_id, response)
                    // onCreateCoverSuccess runs for every response, but success is called only
                    // once the response reports isTransferCompleted.
                    if (response.isTransferCompleted)
                        success(syncItem)
                }, { errorResponse ->
                    CreateCoverErrorHandler(syncItem, this, success, error)(errorResponse)
                })
        } else {
            // Failing preconditions go straight to error with the item unchanged, without any
            // network call.
            error(syncItem)
        }
    }

    override suspend fun deleteCover(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        val csi = syncAdapter.coverSyncAdapter()
        val model_id = syncItem.model_id
        // A cover that is not held locally is treated as nothing to delete and settles as success.
        if (csi.isCoverAvailableLocally(model_id).not()) {
            syncAdapter.commonNetworkSyncAdapter().sendLog("Cover not available locally, skipping deleteCover for syncType: ${syncItem.sync_type}")
            success(syncItem)
            return
        }
        val coverId = csi.getCoverRemoteId(model_id)
        // Unlike createCover, an empty remote id here is an error, tagged with a note through
        // updateSyncItemData.
        if (!coverId.isNullOrEmpty()) {
            networkAdapter.getCoverNetworkAdapter()
                .deleteCover(coverId, { response ->
                    syncAdapter.coverSyncAdapter()
                        .onDeleteCoverSuccess(syncItem.model_id, response.response)
                    // Delete has no transfer-completion check; the first success response stores
                    // the result and settles the item.
                    success(syncItem)
                }, { errorResponse ->
                    DeleteCoverErrorHandler(syncItem, this, success, error)(errorResponse)
                })
        } else {
            error(
                syncItem.updateSyncItemData(
                    stringExtra = "Cover Id is null"
                
                )
            )
        }
    }

    override suspend fun downloadCoverFromNotebookServer(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        val csi = syncAdapter.coverSyncAdapter()
        val model_id = syncItem.model_id
        val coverId = csi.getCoverRemoteId(model_id)
        // A missing remote id settles as success, not error, with a note attached, because there
        // is nothing to fetch.
        if (coverId.isNullOrEmpty()) {
            success(
                syncItem.updateSyncItemData(
                    stringExtra = "Cover Id is null or empty so deleting sync item"
                
                )
            )
            return
        }
        if (csi.isCoverFeatureEnabledForUser(model_id).not()) {
            syncAdapter.commonNetworkSyncAdapter().sendLog("Feature not enabled. Not downloading cover")
            success(syncItem)
            return
        }
        // The status is set only after both guards pass, so a skipped download leaves the cover
        // status untouched.
        csi.setCoverStatus(model_id, 8000)
        // Covers the user owns are fetched by the cover's remote id; shared-with-me covers are
        // fetched by a separate notebook remote id instead.
        if (csi.isCoverSharedWithMe(model_id).not()) {
            networkAdapter.getCoverNetworkAdapter()
                .downloadCover(coverId,
                    { response ->
                        syncAdapter.coverSyncAdapter()
                            .onDownloadCoverSuccess(syncItem.model_id, response, response.headers)
                        if (response.isTransferCompleted)
                            success(syncItem)
                    }, { errorResponse ->
                        DownloadCoverFromNotebookServerErrorHandler3(syncItem, this, success, error)(errorResponse)
                    })
        } else {
            // getNotebookRemoteIdByCoverId is keyed by model_id; when it returns null or empty,
            // the shared branch logs and settles as success without a request.
            val notebookCoverId = csi.getNotebookRemoteIdByCoverId(model_id)
            if (!notebookCoverId.isNullOrEmpty()) {
                // Both branches store the response and headers through onDownloadCoverSuccess, so
                // the local result does not depend on which endpoint served it.
                networkAdapter.getCoverNetworkAdapter().getSharedWithMeCover(notebookCoverId,
                    { response ->
                        syncAdapter.coverSyncAdapter()
                            .onDownloadCoverSuccess(syncItem.model_id, response, response.headers)
                        if (response.isTransferCompleted)
                            success(syncItem)
                    }, { errorResponse ->
                        DownloadCoverFromNotebookServerErrorHandler5(syncItem, this, success, error)(errorResponse)
                    }
                )
            } else {
                syncAdapter.commonNetworkSyncAdapter().sendLog("Shared notebook Cover ID is empty")
                success(syncItem)
            }
        }
    }


    override suspend fun downloadCoverFromUD(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        val rnsi = syncAdapter.resourceNetworkSyncAdapter()
        val service = rnsi.getService()
        // The UDsRequest tag selects the cover resource on the UD server; thumbnails and public
        // covers use their own tags below.
        val request = UDsRequest("cover")
        val csi = syncAdapter.coverSyncAdapter()
        val model_id = syncItem.model_id
        val coverId = csi.getCoverRemoteId(model_id)
        if (coverId.isNullOrEmpty()) {
            success(
                syncItem.updateSyncItemData(
                    stringExtra = "Cover remote id is null or empty so deleting sync item"
                
                )
            )
            return
        }
        // Guards run in order: remote id, already downloaded, already downloading, feature
        // enabled. Each settles as success so the item is not retried.
        if (csi.checkIfCoverAlreadyDownloaded(model_id)) {
            syncAdapter.commonNetworkSyncAdapter().sendLog("SYNCKIT_LOG, Cover already downloaded, skipping downloadSharedResource")
            success(syncItem)
            return
        }
        if (csi.checkIfCoverAlreadyDownloading(model_id)) {
            syncAdapter.commonNetworkSyncAdapter().sendLog("SYNCKIT_LOG, Cover already downloading, skipping downloadSharedResource")
            success(syncItem)
            return
        }
        if (csi.isCoverFeatureEnabledForUser(model_id).not()) {
            syncAdapter.commonNetworkSyncAdapter().sendLog("Feature not enabled. Not downloading cover")
            success(syncItem)
            return
        }
        // Status is set before the request, and the failure path sets it again, so the cover never
        // keeps this value after a failed UD attempt.
        csi.setCoverStatus(model_id, 8000)
        networkAdapter.getResourceNetworkAdapter()
            .downloadFromUDServer(service, coverId, request, { response ->
                    syncAdapter.coverSyncAdapter()
                        .onDownloadCoverSuccess(syncItem.model_id, response, response.headers)
                    if (response.isTransferCompleted) {
                        success(syncItem)
                    }
                }, {
                    // On failure the status becomes 8004 and the notebook-server method runs with
                    // the same callbacks. That method checks the remote id and feature flag again
                    // and, if they pass, sets the status back to 8000 before its own request.
                    syncAdapter.coverSyncAdapter().setCoverStatus(syncItem.model_id, 8004)
                    // Fall back to the notebook server when the UD download fails
                    downloadCoverFromNotebookServer(
                        syncItem,
                        success,
                        error
                    )
                })
    }

    override suspend fun downloadPublicCover(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        val rnsi = syncAdapter.resourceNetworkSyncAdapter()
        val service = rnsi.getService()
        // Public covers skip the downloaded, downloading and feature checks used for private
        // covers and look up a separate public remote id.
        val request = UDsRequest("public_cover")
        val csi = syncAdapter.coverSyncAdapter()
        val model_id = syncItem.model_id
        val coverId = csi.getPublicCoverRemoteId(model_id)
        if (coverId.isNullOrEmpty()) {
            success(
                syncItem.updateSyncItemData(
                    stringExtra = "Cover server id is null or empty so deleting sync item"
                
                )
            )
            return
        }
        networkAdapter.getResourceNetworkAdapter()
            .downloadFromUDServer(service, coverId, request, { response ->
                    syncAdapter.coverSyncAdapter()
                        .onDownloadPublicCoverSuccess(syncItem.model_id, response, response.headers)
                    if (response.isTransferCompleted) {
                        success(syncItem)
                    }
                }, {
                    // The failure response is not inspected; any UD failure logs and retries on
                    // the notebook server with the same callbacks.
                    syncAdapter.commonNetworkSyncAdapter().sendLog("Download Public Cover From UDServer Failed Redirecting to Notebook Server")
                    downloadPublicCoverFromNotebookServer(
                        syncItem,
                        success,
                        error
                    )
                })
    }

    override suspend fun downloadPublicCoverFromNotebookServer(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        val csi = syncAdapter.coverSyncAdapter()
        val model_id = syncItem.model_id
        // The public remote id is read again here because this method can also be called directly,
        // not only as the UD fallback.
        val coverId = csi.getPublicCoverRemoteId(model_id)

        if (!coverId.isNullOrEmpty()) {
            networkAdapter.getCoverNetworkAdapter().downloadPublicCover(
                coverId, { response ->
                syncAdapter.coverSyncAdapter()
                    .onDownloadPublicCoverSuccess(syncItem.model_id, response, response.headers)
                if (response.isTransferCompleted) {
                    success(syncItem)
                }
            }, { errorResponse ->
                DownloadPublicCoverErrorHandler(syncItem, this, success, error)(errorResponse)
            })
        } else {
            success(
                syncItem.updateSyncItemData(
                    stringExtra = "Cover server id is null or empty so deleting sync item"
                
                )
            )
        }
    }

    override suspend fun getCoverThumbnail(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        // Settles the item as success with no request, so getCoverThumbnailFromUDServer falling
        // back here ends with success even after a failed download.
        success(syncItem)

    }

    override suspend fun getCoverThumbnailFromUDServer(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ){
        val rnsi = syncAdapter.resourceNetworkSyncAdapter()
        val service = rnsi.getService()
        val request = UDsRequest("cover_thumbnail")
        val csi = syncAdapter.coverSyncAdapter()
        val model_id = syncItem.model_id
        val coverId = csi.getCoverRemoteId(model_id)
        if (coverId.isNullOrEmpty()) {
            success(
                syncItem.updateSyncItemData(
                    stringExtra = "Cover remote id is null or empty so deleting sync item"
                
                )
            )
            return
        }
        // The checks use full-cover state: an already downloaded or downloading cover also skips
        // its thumbnail.
        if (csi.checkIfCoverAlreadyDownloaded(model_id)) {
            syncAdapter.commonNetworkSyncAdapter().sendLog("SYNCKIT_LOG, Cover already downloaded, skipping downloadCoverThumbnail")
            success(syncItem)
            return
        }
        if (csi.checkIfCoverAlreadyDownloading(model_id)) {
            syncAdapter.commonNetworkSyncAdapter().sendLog("SYNCKIT_LOG, Cover already downloading, skipping downloadCoverThumbnail")
            success(syncItem)
            return
        }
        // The feature check wraps the request here instead of returning early, but the result
        // matches downloadCoverFromUD: disabled means log and success.
        if (csi.isCoverFeatureEnabledForUser(model_id)) {
            networkAdapter.getResourceNetworkAdapter()
                .downloadFromUDServer(service, coverId, request, { response ->
                    syncAdapter.coverSyncAdapter()
                        .onGetCoverThumbnailSuccess(syncItem.model_id, response)
                    if (response.isTransferCompleted) {
                        success(syncItem)
                    }
                },  {
                    getCoverThumbnail(syncItem, success, error)
                })
        } else {
            syncAdapter.commonNetworkSyncAdapter().sendLog("Feature not enabled. Not downloading cover")
            success(syncItem)
        }
    }

    override suspend fun getCovers(
        syncItem: SYNC_CAPSULE,
        onUpdateSyncItem: (Long) -> Unit,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        // Requests a single item from offset 0; the fetched response goes to
        // getCoversFetchedSuccess, and the item settles as success without paging.
        networkAdapter.getCoverNetworkAdapter().getCovers(
            offset = 0,
            limit = 1,
            success = { response ->
                syncAdapter.coverSyncAdapter()
                    .getCoversFetchedSuccess(response.response)
                success.invoke(syncItem)
            },
            error = { errorResponse ->
                GetCoversErrorHandler(syncItem, this, success, error)(errorResponse)
            }
        )
    }

    override suspend fun getCustomCovers(
        syncItem: SYNC_CAPSULE,
        onUpdateSyncItem: (Long) -> Unit,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        // A negative start_index is clamped to 0, so a fresh or reset item starts from the first
        // page.
        val startIndex = syncItem.start_index.toInt().let { if (it < 0) 0 else it }
        networkAdapter.getCoverNetworkAdapter()
            .getCovers(
                offset = startIndex,
                limit = 50,
                includePublic = false,
                includeCoverThumb = false,
                success = { response ->
                    syncAdapter.coverSyncAdapter()
                        .getCustomCoversFetchedSuccess(response.response)
                    val coverList = response.response.covers
                    // A full page means more covers may follow, so move on to the next page
                    if (coverList.isNullOrEmpty().not() && (coverList.isNullOrEmpty() || coverList.size >= 50)) {
                        val nextPage = startIndex + coverList.size
                        // Continuing paging hands the next offset to onUpdateSyncItem instead of
                        // calling success, leaving the item open for another request starting at
                        // that offset.
                        onUpdateSyncItem.invoke(nextPage.toLong())
                    } else {
                        success.invoke(syncItem)
                    }
                },
                error = { errorResponse ->
                    handleCustomCoversError(syncItem, errorResponse, this, success, error)
                }
            )
    }

    override suspend fun getPublicCovers(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        // The whole public cover list comes back in one call with no offset or limit, so there is
        // no paging here.
        networkAdapter.getCoverNetworkAdapter()
            .getPublicCovers(
                true,
                { response ->
                    syncAdapter.coverSyncAdapter().getPublicCoversFetchedSuccess(response.response)
                    success.invoke(syncItem)
                },
                { errorResponse ->
                    handlePublicCoversError(syncItem, errorResponse, this, success, error)
                }
            )
    }

}
