package com.zoho.syncmanager.repo

import com.zoho.sync.SYNC_CAPSULE

/**
 * Contract for per-item resource sync steps. Each method handles one SYNC_CAPSULE and reports its
 * outcome through the success or error callback, both suspending, so a caller can do further
 * suspending work (such as database writes) inside them.
 */
interface ZResourceSyncRepo {

    /**
     * Gets upload id for resource
     *
     * @param syncItem
     * @param syncStatusCallBack will be called before processing each sync item
     * @param success will be called after successful processing of each sync item
     * @param error will be called after error processing of each sync item
     */
    suspend fun getUploadIdForResource(
        syncItem: SYNC_CAPSULE,
        syncStatusCallBack: (syncItem: SYNC_CAPSULE) -> Unit,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (syncItem: SYNC_CAPSULE) -> Unit,
        isSyncItemExistsForModelIdAndSyncType: suspend (modelId: Long, syncType: Long) -> Boolean,
    )


    /**
     * Creates Resource
     *
     * @param syncItem
     * @param syncStatusCallBack will be called before processing each sync item
     * @param success will be called after successful processing of each sync item
     * @param error will be called after error processing of each sync item
     */
    suspend fun reCreateResource(
        syncItem: SYNC_CAPSULE,
        syncStatusCallBack: (syncItem: SYNC_CAPSULE) -> Unit,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (syncItem: SYNC_CAPSULE) -> Unit,
        isSyncItemExistsForModelIdAndSyncType: suspend (modelId: Long, syncType: Long) -> Boolean,
    )

    /**
     * Creates OCR resource
     *
     * @param syncItem
     * @param success will be called after successful processing of each sync item
     * @param error will be called after error processing of each sync item
     */
    suspend fun createOcrResource(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (syncItem: SYNC_CAPSULE) -> Unit
    )

    /**
     * Same callback contract as the other single-item operations: success or error receives the
     * processed SYNC_CAPSULE.
     */
    suspend fun uploadOfflineTranscript(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (syncItem: SYNC_CAPSULE) -> Unit
    )

    /**
     * Takes no syncStatusCallBack, unlike the create and upload-id methods, so callers get no
     * notice before processing starts.
     */
    suspend fun uploadHTMLForSmart(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (syncItem: SYNC_CAPSULE) -> Unit
    )


    /**
     * The counterpart of createOcrResource; it takes the same three parameters and has no
     * existence check.
     */
    suspend fun updateOcrResource(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (syncItem: SYNC_CAPSULE) -> Unit
    )


    /**
     * Uploads file(raw, pdf, attached files any other)
     *
     * @param syncItem
     * @param success will be called after successful processing of each sync item
     * @param error will be called after error processing of each sync item
     */
    suspend fun uploadFile(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (syncItem: SYNC_CAPSULE) -> Unit
    )


    /**
     * Updates Resource(Pdf, annotation)
     *
     * @param syncItem
     * @param success will be called after successful processing of each sync item
     * @param error will be called after error processing of each sync item
     */
    suspend fun uploadResource(
        syncItem: SYNC_CAPSULE, success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (syncItem: SYNC_CAPSULE) -> Unit
    )

    /**
     * Download pdf and recognized content(html)
     *
     * @param syncItem
     * @param success will be called after successful processing of each sync item
     * @param error will be called after error processing of each sync item
     */
    suspend fun downloadDocsFile(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (syncItem: SYNC_CAPSULE) -> Unit,
        insertSyncItem: (SYNC_CAPSULE) -> Unit = {},
    )


    /**
     * Download html for note
     *
     * @param syncItem
     * @param success will be called after successful processing of each sync item
     * @param error will be called after error processing of each sync item
     */
    suspend fun downloadHtmlForNote(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (syncItem: SYNC_CAPSULE) -> Unit
    )

    /**
     * The item arrives only through success or error; there is no insertSyncItem hook here, so no
     * follow-up sync items can be queued from this call.
     */
    suspend fun downloadResourceVersion(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (syncItem: SYNC_CAPSULE) -> Unit
    )

    /**
     * insertSyncItem defaults to a no-op, so callers that omit it drop any follow-up sync items
     * this download would queue.
     */
    suspend fun downloadSharedResource(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (syncItem: SYNC_CAPSULE) -> Unit,
        insertSyncItem: (SYNC_CAPSULE) -> Unit = {},
    )

    /**
     * Takes the same success and error callbacks as downloadThumbnail, but for shared resources.
     */
    suspend fun downloadSharedResourceThumbnail(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (syncItem: SYNC_CAPSULE) -> Unit
    )

    /**
     * As with downloadDocsFile, insertSyncItem is optional and defaults to doing nothing.
     */
    suspend fun downloadResource(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (syncItem: SYNC_CAPSULE) -> Unit,
        insertSyncItem: (SYNC_CAPSULE) -> Unit = {},
    )

    /**
     * Shares its signature with getUploadIdForResource and reCreateResource.
     * isSyncItemExistsForModelIdAndSyncType lets the implementation ask, by model id and sync
     * type, whether a matching sync item already exists.
     */
    suspend fun createSharedResource(
        syncItem: SYNC_CAPSULE,
        syncStatusCallBack: (syncItem: SYNC_CAPSULE) -> Unit,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (syncItem: SYNC_CAPSULE) -> Unit,
        isSyncItemExistsForModelIdAndSyncType: suspend (modelId: Long, syncType: Long) -> Boolean,
    )

    /**
     * Has a trailing comma after error but, unlike downloadSharedResource, no insertSyncItem
     * parameter.
     */
    suspend fun getSharedResourceDetails(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (syncItem: SYNC_CAPSULE) -> Unit,
    )

    /**
     * Uses the same two-callback form as the other single-item downloads.
     */
    suspend fun downloadThumbnail(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (syncItem: SYNC_CAPSULE) -> Unit
    )

    /**
     * Reports through success or error only; it has no status or insert hooks.
     */
    suspend fun getDetailResource(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (syncItem: SYNC_CAPSULE) -> Unit
    )

    /**
     * Takes the same three parameters as getDetailResource.
     */
    suspend fun getEmbedDetail(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (syncItem: SYNC_CAPSULE) -> Unit
    )

}
