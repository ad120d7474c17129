/*
 * Declares cover operations performed against a single queued sync item, each reporting its
 * outcome through suspending success and error callbacks that receive that item.
 */
package com.zoho.syncmanager.repo

import com.zoho.sync.SYNC_CAPSULE

interface ZCoverSyncRepo {

    /**
     * Besides the outcome callbacks, takes onUpdateSyncItem, a non-suspending callback handed a
     * Long, which getCustomCovers also takes but getPublicCovers does not.
     */
    suspend fun getCovers(
        syncItem: SYNC_CAPSULE,
        onUpdateSyncItem: (Long) -> Unit,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    )

    suspend fun getCustomCovers(
        syncItem: SYNC_CAPSULE,
        onUpdateSyncItem: (Long) -> Unit,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    )

    suspend fun getPublicCovers(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    )

    suspend fun deleteCover(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    )

    suspend fun createCover(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    )

    suspend fun getCoverThumbnail(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    )

    /**
     * Alongside getCoverThumbnail, this variant names the UD server as its source.
     */
    suspend fun getCoverThumbnailFromUDServer(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    )

    /**
     * Download methods are split by source: the notebook server for public and other covers, and
     * UD, with downloadPublicCover as a further public variant.
     */
    suspend fun downloadPublicCoverFromNotebookServer(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    )

    suspend fun downloadCoverFromNotebookServer(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    )

    suspend fun downloadCoverFromUD(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    )

    suspend fun downloadPublicCover(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    )
}
