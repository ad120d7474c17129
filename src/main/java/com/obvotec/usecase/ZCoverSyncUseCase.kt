/*
 * Connects the sync layer's cover callbacks to local storage, for user covers, custom covers and
 * public covers. The sync layer asks for cover data and remote ids, then calls the success or
 * failure hooks as uploads, downloads and list fetches finish. Success hooks update rows through
 * the cover repositories and use cases and write downloaded bytes under the "covers" storage
 * folder. List fetches can queue further downloads and thumbnail fetches through the shared
 * SyncManager, which later call the download hooks here. Download hooks act only once a transfer
 * reports completion; until then they only log progress.
 */
package com.obvotec.usecase

import com.zoho.syncmanager.DbUtil
import android.content.Context
import android.text.TextUtils

import com.obvotec.extension.ContextExtension
import com.obvotec.extension.ConversionExtension
import com.obvotec.extension.ConversionExtension.toApiFeatureConsumption
import com.obvotec.extension.EntityExtension
import com.obvotec.util.CommonUtil
import com.obvotec.util.LogUtil
import com.obvotec.util.temp.IAMUtil
import com.zoho.notebook.db.app.entity.ZPublicCover
import com.zoho.notebook.db.app.helper.LoginPreferences
import com.zoho.notebook.db.app.helper.RepoAppDataHelper
import com.zoho.notebook.db.app.helper.UserPreferences
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.user.UserDBRepoHelper
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import com.zoho.notebook.syncmanager.BuildConfig
import com.zoho.notebook.usecase.helper.ZUseCaseDataHelper
import com.zoho.notebook_api_kit.data_classes.CoverRequest
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.CoverListResponse
import com.zoho.notebook_api_kit.response.CoverResponse
import com.zoho.notebook_api_kit.response.DeleteCoverResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.EventResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.CoverSyncAdapter
import com.zoho.syncmanager.SyncManager
import com.zoho.syncmanager.data.TableColumnValues

import io.ktor.http.Headers
import io.ktor.util.flattenEntries
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.availableForRead

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Adapter that the sync layer calls for every cover operation. It reads user covers through both
 * userRepo.zCoverRepo and zEntityUCHelper.zCoverUseCase, and public covers through
 * appDB.zPublicCoverRepo.
 */
class ZCoverSyncUseCase(private val context: Context,
                        internal val userRepo: UserDBRepoHelper,
                        private val zEntityUCHelper: ZEntityUCHelper,
                        private val appDB: RepoAppDataHelper,
                        private val zUseCaseDataHelper: ZUseCaseDataHelper,
                        private val loginPreferences: LoginPreferences,
                        private val userPreferences: UserPreferences) : CoverSyncAdapter() {

    /**
     * Resolved on first use, and shared by every method that queues a download, thumbnail fetch or
     * feature-consumption request.
     */
    private val syncManager by lazy {
        SyncManager.getInstance()
    }

    private val storageUtils by lazy { StorageUtils.getInstance() }

    /**
     * Reads the preview file, not the full cover path. Returns null when the cover, its
     * previewPath or the file on disk is missing.
     */
    override suspend fun getCoverAsBytes(modelId: Long): ByteArray? {
        val cover = zEntityUCHelper.zCoverUseCase.getCoverById(modelId)
        return cover?.previewPath?.let {
            val file = File(it)
            if (file.exists()) {
                file.readBytes()
            } else null
        }
    }

    /**
     * Builds the request from the local id as a string plus the name; a missing cover, id or name
     * yields null.
     */
    override suspend fun getCover(modelId: Long): CoverRequest? {
        val cover = userRepo.zCoverRepo.getById(modelId)
        return cover?.let {
            it.id?.toString()?.let { id ->
                it.name?.let { name ->
                    CoverRequest(id, name)
                }
            }
        }
    }

    /**
     * Returns an empty string when the cover is absent or has no remote id yet.
     */
    override suspend fun getCoverRemoteId(modelId: Long): String {
        return userRepo.zCoverRepo.getById(modelId)?.remoteId ?: ""
    }

    override suspend fun onCreateCoverSuccess(modelId: Long, response: SuccessResponse<CoverResponse>) {
        // Intermediate progress calls only log; the row is touched once the upload has completed.
        if (response.isTransferCompleted) {
            val currentTime = System.currentTimeMillis()
            Log.d("COVER_TEST", "Cover $modelId created on $currentTime")
            userRepo.zCoverRepo.getById(modelId)?.let {
                it.remoteId = response.response.coverId
                // The server's cover id is stored and the status set before a single save, so both
                // reach the row together.
                it.constructiveSyncStatus = 19
                // 8002: downloaded status
                it.status = 8002
                zEntityUCHelper.zCoverUseCase.saveCover(it)
            }
            // Runs even if the local cover was not found. The refresh is launched and not awaited,
            // so this method returns before consumption data arrives.
            refreshCustomCoverFeatureConsumption()
        } else {
            Log.d("SYNC_TEST", "Cover created progress " + response.progress)
        }
    }

    override suspend fun onCreateCoverFailure(errorResponse: ErrorResponse) {
        Log.d("SYNC_TEST", "Error while creating or updating cover $errorResponse")
    }

    override suspend fun onDeleteCoverSuccess(modelId: Long, response: DeleteCoverResponse) {
        val currentTime = System.currentTimeMillis()
        Log.d("SYNC_TEST", "Cover $modelId deleted on $currentTime")
        // The local cover is removed only if it still exists; the preference handling below runs
        // in either case.
        val cover = zEntityUCHelper.zCoverUseCase.getCoverById(modelId)
        cover?.let {
            zEntityUCHelper.zCoverUseCase.removeNoteBookCover(it, zUseCaseDataHelper)
        }
        with(CommonUtil) { userPreferences.successHandle() }
    }

    override suspend fun onDeleteCoverFailure(modelId: Long, errorResponse: ErrorResponse) {
        Log.d("SYNC_TEST", "Error while deleting cover $errorResponse")
    }

    override suspend fun onDownloadCoverSuccess(modelId: Long, response: SuccessResponse<ByteReadChannel>, headers: Headers) {
        if (response.isTransferCompleted) {
            Log.d("SYNC_TEST", "Cover downloaded Success $modelId")
            val byteChannel = response.response
            userRepo.zCoverRepo.getById(modelId)?.let { cover ->
                cover.coverSize = byteChannel.availableForRead.toLong()
                // The name also serves as the file name on disk, so a generated name is used when
                // none is set.
                if (cover.name.isNullOrEmpty()) {
                    cover.name = StorageUtils.getFileName()
                }
                val path = cover.name?.let { coverName ->
                    saveCoverInDisk(modelId, response, headers, coverName)
                }
                // A null or empty path means the write threw or produced nothing; the file must
                // also exist. Otherwise the row is left unsaved and only the failure is logged.
                if (!TextUtils.isEmpty(path) && path?.let { savedPath -> File(savedPath).exists() } == true) {
                    Log.d("SYNC_TEST", "Cover $modelId saved in path $path")
                    cover.path = path
                    cover.status = 8002

                    // The preview is always prepared with a png extension, whatever extension
                    // saveCoverInDisk chose for the file.
                    cover.previewPath = cover.name?.let { coverName ->
                        storageUtils.prepareCoverPreview(path, coverName, "png")
                    }
                    zEntityUCHelper.zCoverUseCase.saveCover(cover)
                } else {
                    Log.d("SYNC_TEST", "Cover Save: $modelId ,path is not valid $path")
                }
            }
        } else {
            with(LogUtil) { response.progress.progressLog(modelId, "Cover") }
        }
    }

    override suspend fun onDownloadCoverFailure(errorResponse: ErrorResponse) {
        Log.d("SYNC_TEST", "Error while downloading cover $errorResponse")
    }

    override suspend fun getCoversFetchedSuccess(response: CoverListResponse) {
        Log.d("SYNC_TEST", "Cover list fetched SIZE: " + response.covers.size)
        for (coverModel in response.covers) {
            // only public covers and resource type 11 are stored here
            if (coverModel.isPublic || coverModel.coverResourceType == 11) {
                // Matching is by remote id, so a cover already stored locally is updated rather
                // than duplicated. A model without coverId always counts as new.
                var cover = coverModel.coverId?.let { userRepo.zCoverRepo.getByRemoteId(it) }
                if (cover == null) {
                    cover = ConversionExtension.createCover(coverModel)
                    val id = zEntityUCHelper.zCoverUseCase.saveCover(cover)
                    // The download uses the id returned by saveCover, while the thumbnail uses
                    // cover.id and is skipped when that is null.
                    syncManager.downloadCover(id, udStatus = TableColumnValues.UDStatus.DOWNLOAD)
                    cover.id?.let { syncManager.getCoverThumbnail(it,udStatus = TableColumnValues.UDStatus.DOWNLOAD) }
                } else {
                    // Existing covers get only these flags refreshed. The download and thumbnail
                    // are queued again either way; the status checks further down can report
                    // whether it is already downloading or downloaded.
                    cover.stock = coverModel.isPublic
                    cover.sharedWithMe = coverModel.isSharedWithMe
                    cover.featureId = coverModel.featureId
                    cover.isNew = coverModel.isNew
                    val id = zEntityUCHelper.zCoverUseCase.saveCover(cover)
                    syncManager.downloadCover(id, udStatus = TableColumnValues.UDStatus.DOWNLOAD)
                    cover.id?.let {syncManager.getCoverThumbnail(it,udStatus = TableColumnValues.UDStatus.DOWNLOAD)  }
                }
            }
        }
        // Set after the loop even when the list is empty or every model was filtered out.
        userPreferences.setBoolPreference("GET_COVERS", true)
    }

    override suspend fun getCoversFetchedFailure(errorResponse: ErrorResponse) {
        Log.d("SYNC_TEST", "Error while fetching cover list $errorResponse")
    }

    override suspend fun getCustomCoversFetchedSuccess(response: CoverListResponse) {
        Log.d("SYNC_TEST", "Cover list fetched SIZE: " + response.covers.size)
        for (coverModel in response.covers) {
            // Unlike the list above, custom covers are not filtered, and downloads go through the
            // same-size check instead of being queued directly.
            var cover = coverModel.coverId?.let { userRepo.zCoverRepo.getByRemoteId(it) }
            if (cover == null) {
                cover = ConversionExtension.createCover(coverModel)
                val id = zEntityUCHelper.zCoverUseCase.saveCover(cover)
                conditionCheckToInitiateCoverDownload(id)
            } else {
                cover.stock = coverModel.isPublic
                cover.sharedWithMe = coverModel.isSharedWithMe
                cover.featureId = coverModel.featureId
                // Only this path copies the server size, which
                // conditionCheckToInitiateCoverDownload compares against other custom covers.
                cover.coverSize = coverModel.size
                cover.isNew = coverModel.isNew
                val id = zEntityUCHelper.zCoverUseCase.saveCover(cover)
                conditionCheckToInitiateCoverDownload(id)
            }
        }
        userPreferences.setBoolPreference("GET_COVERS", true)
    }

    override suspend fun getCustomCoversFetchedFailure(errorResponse: ErrorResponse) {
        Log.d("SYNC_TEST", "Error while fetching cutom cover list $errorResponse")
    }

    override suspend fun onGetCoverThumbnailFailure(errorResponse: ErrorResponse) {
        Log.d("SYNC_TEST", "Error while downloading cover thumbnail $errorResponse")
    }

    override suspend fun getPublicCoversFetchedSuccess(response: CoverListResponse) {
        Log.d("SYNC_TEST", "Public cover list fetched SIZE: " + response.covers.size)
        // Builds the set difference of local public remote ids minus server ids. Example: local a,
        // b, c and server b, c, d leave a for removal; d is inserted by the loop below.
        val remoteIds = arrayListOf<String>()
        response.covers.forEach {
            it.coverId?.let { coverId -> remoteIds.add(coverId) }
        }
        val publicCoverIds = appDB.zPublicCoverRepo.getAllPublicCovers().mapNotNull {
            it.remoteId
        }.toMutableList()

        // public covers no longer listed by the server are removed locally
        publicCoverIds.removeAll(remoteIds)
        publicCoverIds.forEach {
            appDB.zPublicCoverRepo.getCoverByRemoteId(it)?.let {
                appDB.zPublicCoverRepo.delete(it)
            }
            // The matching notebook cover is removed only when no notebook still uses it, so
            // notebooks never lose a cover they display.
            val zCover = zEntityUCHelper.zCoverUseCase.getNoteBookCoverForRemoteId(it)
            zCover?.let {
                val notebookList = zEntityUCHelper.zNoteBookUseCase.getNoteBooksForCoverId(it.id.toLong())
                if (notebookList.isNullOrEmpty()) {
                    zEntityUCHelper.zCoverUseCase.removeNoteBookCover(it, zUseCaseDataHelper)
                }
            }
        }
        for (coverModel in response.covers) {
            var pc = appDB.zPublicCoverRepo.getCoverByRemoteId(coverModel.coverId ?: "")
            // New public covers start with downloaded = false and are queued at normal priority
            // right away.
            if (pc == null) {
                pc = ZPublicCover()
                pc.name = coverModel.name
                pc.downloaded = false
                pc.remoteId = coverModel.coverId
                pc.featureId = coverModel.featureId
                pc.isNew = coverModel.isNew
                val id = appDB.zPublicCoverRepo.insertOrUpdate(pc)
                syncManager.downloadPublicCover(id, priority = DbUtil.Priority.NORMAL, udStatus = TableColumnValues.UDStatus.DOWNLOAD)
            } else {
                pc.isNew = coverModel.isNew
                val id = appDB.zPublicCoverRepo.insertOrUpdate(pc)
                // Existing rows are queued again only when downloaded is exactly false. A row with
                // downloaded still null is not queued.
                if (pc.downloaded == false) {
                    syncManager.downloadPublicCover(id, priority = DbUtil.Priority.NORMAL, udStatus = TableColumnValues.UDStatus.DOWNLOAD)
                }
            }
        }
    }

    override suspend fun getPublicCoversFetchedFailure(errorResponse: ErrorResponse) {
        Log.d("SYNC_TEST", "Error while fetching public cover list $errorResponse")
    }

    /**
     * Requires a persisted id, not just a row, so the result is false for an unsaved entity.
     */
    override suspend fun isCoverAvailableLocally(modelId: Long): Boolean {
        val cover = zEntityUCHelper.zCoverUseCase.getCoverById(modelId)
        return (cover != null && cover.id != null)
    }

    override suspend fun onGetCoverThumbnailSuccess(modelId: Long, response: SuccessResponse<ByteReadChannel>) {
        if (response.isTransferCompleted) {
            val cover = zEntityUCHelper.zCoverUseCase.getCoverById(modelId) ?: return
            val channel = response.response
            // Always replaces the name with a generated one, even when the cover already had a
            // name.
            cover?.name = StorageUtils.getFileName()

            // The extension is the subtype after the slash, for example "image/webp" gives "webp";
            // with no content type it is "jpeg".
            val contentType = if (response.contentType == null) {
                "jpeg"
            } else {
                response.contentType.toString()
                        .split("/".toRegex())
                        .toTypedArray()[1]
            }

            // When no cover exists for modelId nothing is saved, so the path and save below
            // run only for a cover that is found.
            val path = ContextExtension.writeBytesPath("covers", channel, cover?.name!!,
                    contentType, storageUtils.getStoragePath())
            cover?.path = path
            // The preview reuses the content-type extension, unlike the download hooks, which
            // always use png for previews.
            cover?.previewPath = StorageUtils.getInstance().prepareCoverPreview(path, cover?.name, contentType)
            zEntityUCHelper.zCoverUseCase.saveCover(cover)
        } else {
            with(LogUtil) { response.progress.progressLog(modelId, "Cover") }
        }
    }


    /**
     * Does nothing when the cover or its id is missing; the status is written by id through the
     * use case.
     */
    override suspend fun setCoverStatus(modelId: Long, status: Int) {
        val cover = zEntityUCHelper.zCoverUseCase.getCoverById(modelId)
        cover?.let {
            cover.id?.let { coverId -> zEntityUCHelper.zCoverUseCase.setStatus(coverId, status) }
        }
    }

    override suspend fun onDownloadPublicCoverSuccess(modelId: Long, successResponse: SuccessResponse<ByteReadChannel>, headers: Headers) {
        if (successResponse.isTransferCompleted) {
            Log.d("SYNC_TEST", "Public cover downloaded Success $modelId")
            // The public cover is saved with its path and preview, and marked downloaded, only
            // when the written file exists.
            appDB.zPublicCoverRepo.getCoverById(modelId)?.let { publicCover ->
                if (publicCover.name.isNullOrEmpty()) {
                    publicCover.name = StorageUtils.getFileName()
                }
                val path = publicCover.name?.let { coverName ->
                    saveCoverInDisk(modelId, successResponse, headers, coverName)
                }
                // Same acceptance rule as onDownloadCoverSuccess: a non-empty path whose file
                // exists.
                if (!TextUtils.isEmpty(path) && path?.let { File(it).exists() } == true) {
                    Log.d("SYNC_TEST", "Public Cover $modelId saved in path $path")
                    publicCover.path = path
                    publicCover.previewPath = publicCover.name?.let { coverName -> storageUtils.prepareCoverPreview(path, coverName, "png") }
                    publicCover.downloaded = true
                    appDB.zPublicCoverRepo.insertOrUpdate(publicCover)
                } else {
                    Log.d("SYNC_TEST", "Public Cover Save: $modelId ,path is not valid $path")
                }
            }
            return
        } else {
            with(LogUtil) { successResponse.progress.progressLog(modelId, "Public Cover") }
        }
    }

    override suspend fun onDownloadPublicCoverFailure(errorResponse: ErrorResponse) {
        Log.d("SYNC_TEST", "Error while downloading public cover $errorResponse")
    }

    override suspend fun getPublicCoverRemoteId(modelId: Long): String {
        return appDB.zPublicCoverRepo.getCoverById(modelId)?.remoteId ?: ""
    }

    /**
     * Public covers need a local public-cover row; user covers need sharedWithMe to be exactly
     * false, so a null flag or missing cover gives false. Both also need BuildConfig.USE_DS and
     * the download-server scope in the current user's token.
     */
    override suspend fun isCoverDownloadedFromUdServer(isPublic: Boolean, modelId: Long): Boolean {
        return if (isPublic) {
            val zCover = appDB.zPublicCoverRepo.getCoverById(modelId)
            zCover?.let {
                BuildConfig.USE_DS && IAMUtil.tokenHasDownloadServerScope(context, loginPreferences.getZuid())
            } == true
        } else {
            val cover = userRepo.zCoverRepo.getById(modelId)
            cover?.sharedWithMe == false && BuildConfig.USE_DS
                    && IAMUtil.tokenHasDownloadServerScope(context, loginPreferences.getZuid())
        }
    }

    /**
     * Both status checks return false when the cover is not found locally.
     */
    override suspend fun checkIfCoverAlreadyDownloading(modelId: Long): Boolean {
        val cover = zEntityUCHelper.zCoverUseCase.getCoverById(modelId)
        // 8000: downloading status
        return cover != null && cover.status == 8000
    }

    override suspend fun checkIfCoverAlreadyDownloaded(modelId: Long): Boolean {
        val cover = zEntityUCHelper.zCoverUseCase.getCoverById(modelId)
        // 8002: downloaded status
        return cover != null && cover.status == 8002
    }

    /**
     * Returns -1 when the event has no resourceId or no cover could be obtained for it.
     */
    override suspend fun createCoverUsingSyncEvent(syncEventItem: EventResponse): Long {
        val cover = syncEventItem.resourceId?.let {
            EntityExtension.getZCoverFromRemoteId(it, zEntityUCHelper.zCoverUseCase, syncEventItem.resourceName.orEmpty())
        }
        return cover?.id ?: -1L
    }

    /**
     * Either a missing cover or no linked notebook gives an empty string.
     */
    override suspend fun getNotebookRemoteIdByCoverId(modelId: Long): String {
        val cover = zEntityUCHelper.zCoverUseCase.getCoverById(modelId)
        return cover?.let {
            zEntityUCHelper.zCoverUseCase.getNotebookRemoteIdByCoverId(it.id.toLong()) ?: ""
        } ?: ""
    }

    /**
     * A cover with no featureId is always allowed; otherwise the paid framework decides for that
     * feature. A missing cover returns false.
     */
    override suspend fun isCoverFeatureEnabledForUser(modelId: Long): Boolean {
        val cover = (zEntityUCHelper.zCoverUseCase.getCoverById(modelId)) ?: return false
        return (cover.featureId.isNullOrEmpty()) ||
                (!cover.featureId.isNullOrEmpty() && PaidFrameworkUtils.getInstance().isFeatureEnabled(cover.featureId))
    }

    /**
     * A missing cover or a null flag both count as not shared.
     */
    override suspend fun isCoverSharedWithMe(modelId: Long): Boolean {
        val cover = zEntityUCHelper.zCoverUseCase.getCoverById(modelId)
        cover?.sharedWithMe?.let {
            return it
        }
        return false
    }

    override suspend fun getCoverIdFromRemoteId(resourceId: String): Long {
        return userRepo.zCoverRepo.getByRemoteId(resourceId)?.id ?: -1L
    }

    /**
     * Returns before any change when the cover or its id is missing.
     */
    override suspend fun onInvalidCover(errorResponse: ErrorResponse?, syncItem: SYNC_CAPSULE) {
        val cover = zEntityUCHelper.zCoverUseCase.getCoverById(syncItem.model_id)
        val notebookList = cover?.id?.let {
            zEntityUCHelper.zNoteBookUseCase.getNoteBooksForCoverId(it)
        } ?: return
        // Every notebook using the invalid cover is first moved to a random cover and saved, so
        // none is left pointing at the cover that is trashed below.
        notebookList.forEach {
            Log.d("SyncManager", "Assigning Random cover as the existing cover is invalid")
            it.zCover = zEntityUCHelper.zCoverUseCase.getRandomNoteBookCover()
            zEntityUCHelper.zNoteBookUseCase.saveNoteBook(it)
        }
        Log.d("SyncManager", "Invalid cover - deleting it")
        // Marked trashed with destructive sync status 10 and saved, not deleted outright.
        cover?.trashed = true
        cover?.destructiveSyncStatus = 10
        zEntityUCHelper.zCoverUseCase.saveCover(cover)

    }

    /**
     * Queues the download and thumbnail unless the use case returns true for a custom cover with
     * the same size. A null answer also queues. Example: coverSize 2048 with another custom cover
     * of 2048 skips the download.
     */
    private suspend fun conditionCheckToInitiateCoverDownload(coverId: Long) {
        val cover = zEntityUCHelper.zCoverUseCase.getCoverById(coverId)
        cover?.let {
            if (zEntityUCHelper.zCoverUseCase.isSameSizeCoverExistsForCustomCovers(it.coverSize.toLong()) != true) {
                syncManager.downloadCover(it.id.toLong(), udStatus = TableColumnValues.UDStatus.DOWNLOAD)
                cover.id?.let { id -> syncManager.getCoverThumbnail(id, udStatus = TableColumnValues.UDStatus.DOWNLOAD) }
            } else {
                Log.d("SYNC_TEST", "Cover download skipped for ${cover.id}, same size cover exists")
            }
        }
    }

    /**
     * Any exception, including a response body that is not a ByteReadChannel, is logged and turned
     * into null, which callers treat as an invalid path.
     */
    private suspend fun saveCoverInDisk(modelId: Long, successResponse: SuccessResponse<*>, headers: Headers, noteCoverName: String): String? {
        return try {
            val channel = (successResponse.response as ByteReadChannel)
            // file extension is taken from the content-type header, png otherwise
            val extension = headers.flattenEntries().find { it.first == "content-type" }
                    ?.run { second.split("/".toRegex())
                    .let { if (it.size > 1) it[1] else "png" } } ?: "png"
            ContextExtension.writeBytesPath("covers", channel, noteCoverName, extension, storageUtils.getStoragePath())
        } catch (e: Exception) {
            Log.d("SYNC_TEST", "Public Cover Save Failed : $modelId")
            Log.logException(e)
            null
        }
    }

    /**
     * Fire-and-forget on a new IO scope: callers neither wait for it nor see its errors, which are
     * only logged.
     */
    private fun refreshCustomCoverFeatureConsumption() {
        CoroutineScope(Dispatchers.IO).launch {
            syncManager.getFeatureConsumptions({ response ->
                response?.let {
                    PaidFrameworkUtils.getInstance().saveFeatureConsumptions(it.response.toApiFeatureConsumption())
                    Log.d("SYNC_TEST", "Custom Cover consumption refreshed available : ${PaidFrameworkUtils.getInstance().getRemainingCustomCoverCount()}")
                }
            }, {
                Log.d("SYNC_TEST", "Error while refreshing feature consumption ${it?.message}")
            })
        }
    }
}
