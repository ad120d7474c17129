/*
 * Decides whether an offline resource file may be evicted. buildEvictionContext takes one snapshot
 * of all pending sync items, indexes their sync types by model id and by associate id, and wraps
 * both maps in a guard. The guard then answers per note and resource, returning the first reason
 * that blocks eviction or null when none does. Syncs queued after the snapshot are not seen by
 * that context.
 */
package com.obvotec.util

import android.text.TextUtils
import com.zoho.notebook.nb_data.helper.OfflineResourceEvictionGuard
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.syncmanager.SyncManager

object OfflineStorageCleanupSyncUtil {

    /**
     * Sync types that block eviction when pending on the note, matched against its id as either
     * model or associate id.
     */
    val NOTE_BLOCKER_SYNC_TYPES: Set<Long> = setOf(
        301L,
        302L,
        305L,
        306L,
        322L,
        319L,
        337L,
        338L,
        345L,
        350L,
        314L,
        316L,
        315L,
        317L,
        309L,
        303L,
        304L
    )

    val NOTE_MERGE_BLOCKER_SYNC_TYPES: Set<Long> = setOf(
        307L,
        308L
    )

    /**
     * Matched against the resource's own id, not the note's.
     */
    val RESOURCE_BLOCKER_SYNC_TYPES: Set<Long> = setOf(
        401L,
        409L,
        414L,
        412L,
        415L,
        416L,
        417L
    )

    /**
     * Both maps are only read here, through hasBlockingSync.
     */
    class OfflineResourceEvictionContext(
        private val modelIdToSyncTypes: LinkedHashMap<Long, MutableSet<Long>>,
        private val associateIdToSyncTypes: LinkedHashMap<Long, MutableSet<Long>>
    ) : OfflineResourceEvictionGuard {
        override fun canEvictResource(note: ZNote, resource: ZResource): Boolean {
            return getEvictionBlockReason(note, resource) == null
        }

        override fun getEvictionBlockReason(note: ZNote?, resource: ZResource?): String? {
            if (note == null || resource == null) return "null_note_or_resource"
            if (TextUtils.isEmpty(note.remoteId)) return "note_no_remote_id"

            // Any live sibling without a remote id blocks every resource of the note; a sibling
            // whose removed flag is null counts as live.
            note.resources?.forEach { sibling ->
                if (sibling.removed != true && TextUtils.isEmpty(sibling.remoteId)) {
                    return "sibling_no_remote_id"
                }
            }

            // 19 is the fully synced status
            if (note.constructiveSyncStatus != 19 ||
                note.destructiveSyncStatus != 19
            ) {
                return "note_not_synced"
            }

            if (hasBlockingSync(note.id, NOTE_BLOCKER_SYNC_TYPES)) {
                return "note_pending_sync"
            }

            if (hasBlockingSync(note.id, NOTE_MERGE_BLOCKER_SYNC_TYPES)) {
                return "note_merge_pending_sync"
            }

            // Note checks come first, so a resource of an unsynced note reports the note reason
            // even if the resource is also unsynced.
            if (resource.constructiveSyncStatus != 19 ||
                resource.destructiveSyncStatus != 19
            ) {
                return "resource_not_synced"
            }
            if (TextUtils.isEmpty(resource.remoteId)) return "resource_no_remote_id"

            if (hasBlockingSync(resource.id, RESOURCE_BLOCKER_SYNC_TYPES)) {
                return "resource_pending_sync"
            }

            return null
        }

        private fun hasBlockingSync(modelId: Long?, blockerTypes: Set<Long>): Boolean {
            // Null or non-positive ids never match a pending sync.
            if (modelId == null || modelId <= 0) return false
            if ((modelIdToSyncTypes[modelId] ?: emptySet<Long>()).any { it in blockerTypes }) return true
            return (associateIdToSyncTypes[modelId] ?: emptySet<Long>()).any { it in blockerTypes }
        }
    }

    suspend fun buildEvictionContext(): OfflineResourceEvictionContext {
        val pendingSyncs = try {
            SyncManager.getInstance().getAllPendingSyncItems()
        } catch (_: Exception) {
            emptyList()
        }
        val modelIdToSyncTypes = LinkedHashMap<Long, MutableSet<Long>>()
        val associateIdToSyncTypes = LinkedHashMap<Long, MutableSet<Long>>()
        pendingSyncs.forEach { sync ->
            val syncType = sync.sync_type
            // A set per id keeps each sync type once even when several pending items share it.
            modelIdToSyncTypes
                .getOrPut(sync.model_id) { LinkedHashSet() }
                .add(syncType)

            val assocId = sync.associate_id
            if (assocId > 0) {
                associateIdToSyncTypes
                    .getOrPut(assocId) { LinkedHashSet() }
                    .add(syncType)
            }
        }
        return OfflineResourceEvictionContext(modelIdToSyncTypes, associateIdToSyncTypes)
    }
}
