/*
 * Handles a failed group update according to the server's error code. Some codes queue this group,
 * its notes or its child groups again as new sync items. Others mark or drop the local item, and
 * any other code goes to the handler's generic handleErrors. In the branches that both queue and
 * delete, the follow-up items are inserted before the failed capsule is deleted. Handled codes
 * return Unit; only the fallback passes back the result of handleErrors.
 */
package com.zoho.syncmanager.error

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.helper.getSyncCapsule
import com.zoho.syncmanager.repo.updateSyncItemData

internal suspend fun handleUpdateGroupErrorCoroutine (response: ErrorResponse, handler: ZCollectionErrorHandler, symc_capsule: SYNC_CAPSULE) : Any? {
    when (response.code) {

        1105 -> {
            // The message carries an id after "-"; re-queue the group when it is this group's server id
            val updateModel = response.message?.split("-") ?: emptyList()

            if (updateModel.size > 1){
                // For a message "a - 42" the split gives ["a ", " 42"] and the trim yields "42";
                // only the second segment is used, even when the message has more dashes.
                val movableNoteId = updateModel[1].trim { it <= ' ' }
                val currentCollectionServerId = handler.syncAdapter.noteGroupSyncAdapter().getCollectionServerId(symc_capsule.model_id)
                if(movableNoteId == currentCollectionServerId) {
                    handler.syncUseCase.insertSyncItem(711L.getSyncCapsule(symc_capsule.model_id))
                }
            }
        }

        // The same dash split here names a note by its remote id; every path through this branch
        // removes the failed capsule.
        1050 -> {
            val updateNote = response.message?.split("-") ?: emptyList()

            if(updateNote.size > 1){
                val updateNoteId = updateNote[1].trim { it <= ' ' }

                // A note that is no longer available locally only drops the queue item
                if( handler.syncAdapter.noteCardSyncAdapter().isNoteCardAvailable(updateNoteId)){
                    handler.syncAdapter.noteCardSyncAdapter().unGroupTrashedNote(symc_capsule.model_id,false)
                    val getNoteId = handler.syncAdapter.noteCardSyncAdapter().getNoteIdByRemoteId(updateNoteId)
                    if (getNoteId != null) {
                        handler.syncUseCase.insertSyncItem(309L.getSyncCapsule(getNoteId))
                    }
                    handler.syncUseCase.insertSyncItem(700L.getSyncCapsule(symc_capsule.model_id))
                    handler.deleteSyncItem(symc_capsule)
                }else{
                    handler.deleteSyncItem(symc_capsule)
                }
            }else{
                handler.deleteSyncItem(symc_capsule)
            }
        }

        1048 -> {
            handler.syncUseCase.insertSyncItem(711L.getSyncCapsule(symc_capsule.model_id))

            // Collects the remote ids of the notes and child groups tied to this group so that
            // each one found locally is queued again; ids with no local match are skipped.
            val collectionModel = handler.syncAdapter.noteGroupSyncAdapter().getCollectionModelWithNewNotes(symc_capsule, false){}
            collectionModel?.noteCardIds?.forEach { noteId ->
                val id = handler.syncAdapter.noteCardSyncAdapter().getNoteIdByRemoteId(noteId)
                if (id != null) {
                    handler.syncUseCase.insertSyncItem(309L.getSyncCapsule(id))
                }
            }

            collectionModel?.collectionIds?.forEach { groupId ->
                val localGroupId = handler.syncAdapter.noteGroupSyncAdapter().getNoteGroupIdByRemoteId(groupId)
                if (localGroupId != null) {
                    val updateModel = 711L.getSyncCapsule(localGroupId)
                    handler.syncUseCase.insertSyncItem(updateModel)
                }
            }
            handler.deleteSyncItem(symc_capsule)
        }

        1064 -> {
            // Stores status 19 on the group and drops the item without queuing a retry.
            handler.syncAdapter.noteGroupSyncAdapter().setUpdateSyncStatus(symc_capsule.model_id, 19)
            handler.deleteSyncItem(symc_capsule)
        }

        4500 -> {
            // Records error code 10001 on the existing item, then queues a capsule built from 637L
            // with no model id, then deletes the item.
            handler.syncUseCase.updateSyncItem(symc_capsule.updateSyncItemData(errorCode = 10001L))
            handler.syncUseCase.insertSyncItem(637L.getSyncCapsule())
            handler.deleteSyncItem(symc_capsule)
        }

        else -> {
            return handler.handleErrors(response, symc_capsule)
        }
    }
    return Unit
}
