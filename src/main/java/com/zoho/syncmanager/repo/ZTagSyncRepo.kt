/*
 * Declares the suspending contract for syncing tags and their links to notes: each operation takes
 * one SYNC_CAPSULE and reports its outcome by calling a suspending success or error callback with
 * a capsule, rather than by returning a value.
 */
package com.zoho.syncmanager.repo

import com.zoho.sync.SYNC_CAPSULE

interface ZTagSyncRepo {


    /**
     * Both callbacks are suspend functions, so an implementation can only invoke them from a
     * coroutine or suspend function.
     */
    suspend fun associateTagWithNotes(syncItem : SYNC_CAPSULE, success : suspend (SYNC_CAPSULE) -> Unit, error : suspend (SYNC_CAPSULE) -> Unit)

    suspend fun associateTags(syncItem : SYNC_CAPSULE, success : suspend (SYNC_CAPSULE) -> Unit, error : suspend (SYNC_CAPSULE) -> Unit)

    suspend fun createTag(syncItem : SYNC_CAPSULE, success : suspend (SYNC_CAPSULE) -> Unit, error : suspend (SYNC_CAPSULE) -> Unit)

    suspend fun deAssociateTag(syncItem : SYNC_CAPSULE, success : suspend (SYNC_CAPSULE) -> Unit, error : suspend (SYNC_CAPSULE) -> Unit)

    suspend fun deleteTag(syncItem : SYNC_CAPSULE, success : suspend (SYNC_CAPSULE) -> Unit, error : suspend (SYNC_CAPSULE) -> Unit)

    /**
     * Only this operation adds onUpdateSyncItem, a plain non-suspending callback receiving a Long.
     */
    suspend fun getAllTags(syncItem : SYNC_CAPSULE, onUpdateSyncItem: (Long) -> Unit,success : suspend (SYNC_CAPSULE) -> Unit, error : suspend (SYNC_CAPSULE) -> Unit)

    suspend fun getNoteTags(syncItem : SYNC_CAPSULE, success : suspend (SYNC_CAPSULE) -> Unit, error : suspend (SYNC_CAPSULE) -> Unit)

    suspend fun getTagDetail(syncItem : SYNC_CAPSULE, success : suspend (SYNC_CAPSULE) -> Unit, error : suspend (SYNC_CAPSULE) -> Unit)

    suspend fun getTagNotes(syncItem : SYNC_CAPSULE, success : suspend (SYNC_CAPSULE) -> Unit, error : suspend (SYNC_CAPSULE) -> Unit)


}
