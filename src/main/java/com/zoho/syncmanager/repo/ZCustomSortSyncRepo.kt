/*
 * Declares the suspend sync operations for custom sort order: reordering at several levels, plus
 * fetching and migrating sort-order data. Every operation takes a sync capsule and two suspend
 * callbacks and returns Unit, so results reach the caller only through those callbacks, each of
 * which receives a capsule.
 */
package com.zoho.syncmanager.repo

import com.zoho.sync.SYNC_CAPSULE

interface ZCustomSortSyncRepo {
    suspend fun reorderNotebook(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    )

    suspend fun reorderNotegroupsInsideCollection(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    )

    suspend fun reorderNotesInsideCollection(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    )

    suspend fun reorderAllNotes(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    )

    suspend fun reorderNotes(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    )

    suspend fun getAllSortOrderData(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    )

    suspend fun updateSortOrderMigration(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    )
}
