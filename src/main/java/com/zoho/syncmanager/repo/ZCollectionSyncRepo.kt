/*
 * Declares the collection calls that SyncRepositoryImpl reaches through sync_type. Each method
 * gets the queued capsule and reports its outcome through the success or error callback. Those
 * given insert can queue further capsules. updateCollectionWithNewNotes can also free a running
 * slot and store an updated capsule itself.
 */
package com.zoho.syncmanager.repo

import com.zoho.sync.SYNC_CAPSULE

interface ZCollectionSyncRepo {

    /* ......NOTE COLLECTIONS API's...... */

    suspend fun createCollection(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit,
        insert: suspend (SYNC_CAPSULE) -> Unit
    )

    /**
     * Reached for type 710; like create, move and add-notes, it gets insert for follow-up items.
     */
    suspend fun updateCollection(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit,
        insert: suspend (SYNC_CAPSULE) -> Unit
    )

    /**
     * The last callback takes the capsule whose slot is freed, then the capsule to store with
     * in_progress false, in that order. Reached for type 712.
     */
    suspend fun updateCollectionWithNewNotes(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit,
        insert: suspend (SYNC_CAPSULE) -> Unit,
        releaseAndUpdateSyncItemSuspended: suspend (SYNC_CAPSULE, SYNC_CAPSULE) -> Unit
    )

    /**
     * Reached for type 704.
     */
    suspend fun deleteCollection(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    )

    /**
     * Reached for type 711.
     */
    suspend fun getCollectionDetail(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    )

    /**
     * Reached for type 706.
     */
    suspend fun getNotesInCollection(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    )

    suspend fun getSharedNoteGroupDetail(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    )

    suspend fun getSharedNoteGroupShareDetail(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    )

    suspend fun getSharedNoteGroupSyncEvents(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    )

    /**
     * isSaveOfflineNotes is false for type 714 and true for type 357 in the caller.
     */
    suspend fun getSharedNotesInGroups(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit,
        isSaveOfflineNotes: Boolean
    )

    suspend fun getNoteCountsInSharedNoteGroup(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    )

    suspend fun createCover(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    )

    /**
     * Reached for type 707 and given insert for follow-up items.
     */
    suspend fun moveCollection(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit,
        insert: suspend (SYNC_CAPSULE) -> Unit
    )

    /**
     * Reached for type 508.
     */
    suspend fun deleteCollectionFromTrash(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    )

    /**
     * Reached for type 503.
     */
    suspend fun restoreCollectionFromTrash(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    )
}
