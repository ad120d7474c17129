/*
 * Recovers from a failed sync of a note group's new notes by branching on the server's error code.
 * For codes that carry a server id after a "-" in the message, the code either removes the note
 * card from that collection through removeNoteCardFromCollection or re-queues sync capsules for
 * the group and its notes. For the other handled codes, it rebuilds the collection model and
 * queues capsules for its notes and child groups. Several branches end by deleting the original
 * sync item, and codes without a branch go to handleErrors.
 */
package com.zoho.syncmanager.error

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.ZNNoteCard
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.helper.getSyncCapsule
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * The release callback is never called here; it is only passed on to removeNoteCardFromCollection.
 */
internal suspend fun ZCollectionErrorHandler.retryUpdateGroupNewNotesError(
    eResponse: ErrorResponse,
    syncItem: SYNC_CAPSULE,
    releaseAndUpdateSyncItemSuspended: suspend (SYNC_CAPSULE, SYNC_CAPSULE) -> Unit
) {

    when (eResponse.code) {
        1105 -> {
            // The message carries the group's server id after a "-"
            val messageArray = eResponse.message?.split("-") ?: emptyList()
            // For example, the message "x - 123" splits into ["x ", " 123"], and index 1 trims to
            // "123". A message without "-" leaves the sync item untouched.
            if (messageArray.size > 1) {
                // The trim predicate strips spaces and any control characters below a space.
                val serverId = messageArray[1].trim { it <= ' ' }
                val collectionServerId =
                    syncAdapter.noteGroupSyncAdapter().getCollectionServerId(syncItem.model_id)
                // If the id names a different collection from this item's own, the card is removed
                // from that collection; otherwise the group and its notes are queued again.
                if (serverId != collectionServerId) {
                    removeNoteCardFromCollection(
                        syncItem,
                        serverId,
                        releaseAndUpdateSyncItemSuspended
                    )
                } else {
                    // The group capsule is queued before parsing, so it is added even when
                    // string_extra is null; in that case no note capsules are queued and the item
                    // is not deleted.
                    syncUseCase.insertSyncItem(711L.getSyncCapsule(syncItem.model_id))
                    val jsonExtra = syncItem.string_extra
                    val noteCardModel = if (jsonExtra != null) {
                        // Malformed JSON makes decodeFromString throw, and the exception leaves
                        // this function.
                        Json.decodeFromString<ZNNoteCard>(jsonExtra)
                    } else {
                        null
                    }
                    if (noteCardModel != null) {
                        val tempIdList = noteCardModel.noteCardIds?.toMutableList()
                        if (tempIdList == null) {
                            deleteSyncItem(syncItem)
                            return
                        } else {
                            // Remote ids with no local note id are skipped silently.
                            for (itemId in tempIdList) {
                                val noteId =
                                    syncAdapter.noteCardSyncAdapter().getNoteIdByRemoteId(itemId)
                                if (noteId != null) {
                                    val nSyncCapsule = 309L.getSyncCapsule(noteId)
                                    syncUseCase.insertSyncItem(nSyncCapsule)
                                }
                            }
                            // The item is deleted only after every known note has been queued.
                            deleteSyncItem(syncItem)
                        }
                    }
                }
            }
        }

        1050, 1051, 1081, 1093, 1090 -> {
            val msgCheck = eResponse.message?.split("-") ?: emptyList()
            if (msgCheck.size > 1) {
                val serverId = msgCheck[1].trim { it <= ' ' }
                // Only code 1081 checks the local model id first; the other codes in this branch
                // go straight to removal.
                if (eResponse.code == 1081) {
                    val modelId = syncAdapter.noteGroupSyncAdapter().getCollectionModelId(serverId)
                    // The group is unknown locally or is this item's own group
                    if (modelId == 0L || modelId == syncItem.model_id) {
                        deleteSyncItem(syncItem)
                        return
                    }
                }
                removeNoteCardFromCollection(
                    syncItem,
                    serverId,
                    releaseAndUpdateSyncItemSuspended
                )
            }
        }

        // This branch queues the group's own 711 capsule before its notes and child groups.
        1048 -> {
            syncUseCase.insertSyncItem(711L.getSyncCapsule(syncItem.model_id))
            val collectionModel = syncAdapter.noteGroupSyncAdapter()
                .getCollectionModelWithNewNotes(syncItem, false) { }
            collectionModel?.noteCardIds?.let {
                for (itemId in it) {
                    syncAdapter.noteCardSyncAdapter().getNoteIdByRemoteId(itemId)?.let { noteId ->
                        syncUseCase.insertSyncItem(309L.getSyncCapsule(noteId))
                    }
                }
            }
            // Child collection ids are mapped to local group ids, and each one found gets its own
            // 711 capsule.
            collectionModel?.collectionIds?.forEach { itemId ->
                syncAdapter.noteGroupSyncAdapter().getNoteGroupIdByRemoteId(itemId)?.let { groupId ->
                    syncUseCase.insertSyncItem(711L.getSyncCapsule(groupId))
                }
            }
            // The item is deleted even when no collection model could be built.
            deleteSyncItem(syncItem)
        }

        // This branch matches 1048 except that it does not queue the group's own capsule.
        1049 -> {
            val collectionModel = syncAdapter.noteGroupSyncAdapter()
                .getCollectionModelWithNewNotes(syncItem, false) { }
            collectionModel?.noteCardIds?.let {
                for (itemId in it) {
                    syncAdapter.noteCardSyncAdapter().getNoteIdByRemoteId(itemId)?.let { noteId ->
                        syncUseCase.insertSyncItem(309L.getSyncCapsule(noteId))
                    }
                }
            }
            collectionModel?.collectionIds?.forEach { itemId ->
                syncAdapter.noteGroupSyncAdapter().getNoteGroupIdByRemoteId(itemId)?.let { groupId ->
                    syncUseCase.insertSyncItem(711L.getSyncCapsule(groupId))
                }
            }
            deleteSyncItem(syncItem)
        }

        else -> {
            // Codes not listed above get the generic error handling.
            handleErrors(eResponse, syncItem)
        }
    }
}
