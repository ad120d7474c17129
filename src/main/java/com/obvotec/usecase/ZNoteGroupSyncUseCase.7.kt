package com.obvotec.usecase

import com.obvotec.util.CommonUtil
import com.zoho.notebook.db.app.helper.UserPreferences
import com.zoho.notebook_api_kit.response.APICustomSortResponse
import com.zoho.syncmanager.DbUtil
import com.zoho.syncmanager.NoteGroupSyncAdapter

class ZNoteGroupSyncUseCase(val zEntityUCHelper: ZEntityUCHelper, val userPreferences: UserPreferences) : NoteGroupSyncAdapter()  {

    // Called after a note group was moved: on a partial success the collections and notes named
    // in the response get new sort orders between their neighbours.
    override suspend fun noteGroupMovedSuccess(
        modelId: Long,
        response: APICustomSortResponse
    ) {
        Logger.addInfo("SYNC_TEST", "NoteGroup moved for : $modelId")
        // Nothing is updated when the moved group no longer exists locally.
        zEntityUCHelper.zNoteGroupUseCase.getNoteGroupById(modelId) ?: return
        when (response.code) {
            200 -> {
                CommonUtil.successHandle(userPreferences)
            }
            // 2951 carries a list of resources whose order the server could not apply as sent;
            // each one is reconciled locally.
            2951 -> {
                response.partial_success_resources?.let {
                    for (resource in it!!) {
                        when (resource.resourceType) {
                            "COLLECTION" -> {
                                val zNoteGroupUseCase = zEntityUCHelper.zNoteGroupUseCase
                                val groupInOrder = resource.resourceId?.let { it1 ->
                                    zNoteGroupUseCase.getNoteGroupByRemoteId(it1)
                                }
                                val noteGroupList = zNoteGroupUseCase.getNoteGroupsForSortOrder(
                                        resource.order, groupInOrder?.zNotebook?.id,
                                       groupInOrder?.parentId)
                                noteGroupList.forEach {
                                    val previous = zNoteGroupUseCase.getPreviousNoteGroupForNoteGroupId(it)
                                    val next = zNoteGroupUseCase.getNextNoteGroupForNoteGroupId(it)
                                    if (previous != null && next != null) {
                                        // Midpoint between the neighbours' sort orders, e.g.
                                        // previous 20000 and next 30000 give 25000; repeated
                                        // halving narrows the gap each time.
                                        it.sortOrder = (next.sortOrder + previous.sortOrder) / 2
                                    } else if (previous != null) {
                                        // Only a previous neighbour: the group goes 10000 past it,
                                        // so it sorts last.
                                        it.sortOrder = previous.sortOrder + 10000
                                    } else if (next != null) {
                                        // Only a next neighbour: the group goes 10000 before it,
                                        // so it sorts first; with neither neighbour the sort order
                                        // is left unchanged but still saved.
                                        it.sortOrder = next.sortOrder - 10000
                                    }
                                    zNoteGroupUseCase.saveNoteGroup(it)
                                    // Each regrouped group is queued for an immediate reorder sync
                                    // so the server receives its new position.
                                    syncManager.reorderNotes(it.id, DbUtil.Priority.IMMEDIATE)
                                }
                                groupInOrder?.let {
                                    // The moved group itself takes the order the server returned,
                                    // and it is saved only after its neighbours have been shifted.
                                    it.sortOrder = resource.order
                                    zNoteGroupUseCase.saveNoteGroup(it)
                                }
                            }
                            "NOTE" -> {
                                val zNoteGroupUseCase = zEntityUCHelper.zNoteGroupUseCase
                                val zNoteUseCase = zEntityUCHelper.zNoteUseCase
                                val noteInOrder = resource.resourceId?.let { it1 ->
                                    zNoteUseCase.getNoteForRemoteId(it1)
                                }
                                // With no order in the response no notes are re-spaced, but the
                                // moved note is still updated below.
                                val notes = resource.order?.let { it2 ->
                                    zNoteUseCase.getNotesForSortOrder(
                                        it2.toDouble(), noteInOrder?.zNotebook?.id,
                                        noteInOrder?.zNoteGroup
                                    )
                                }
                                notes?.forEach { it1 ->
                                    val previous = zNoteUseCase.getPreviousNoteForNoteId(it1.id, it1.zNotebook.id,
                                        it1.zNoteGroup)
                                    val next = zNoteUseCase.getNextNoteForNoteId(it1.id, it1.zNotebook.id,
                                        it1.zNoteGroup)
                                    if (previous != null && next != null) {
                                        it1.sortOrder = (next.sortOrder + previous.sortOrder) / 2
                                    } else if (previous != null) {
                                        it1.sortOrder = previous.sortOrder + 10000
                                    } else if (next != null) {
                                        it1.sortOrder = next.sortOrder - 10000
                                    }
                                    zNoteUseCase.saveNote(it1)
                                    // A note in a group that is not a collection stands alone, so
                                    // the group's sort order must follow the note's to keep both
                                    // in the same position.
                                    if(!it1.zNoteGroup.isCollection) {
                                        it1.zNoteGroup.sortOrder = it1.sortOrder
                                        zNoteGroupUseCase.saveNoteGroup(it1.zNoteGroup)
                                    }
                                    syncManager.reorderNotes(it1.id, DbUtil.Priority.IMMEDIATE)
                                }
                                noteInOrder?.let {
                                    it.sortOrder = resource.order
                                    zNoteUseCase.saveNote(it)
                                    if(!it.zNoteGroup.isCollection) {
                                        // Same rule as above: a plain group mirrors its single
                                        // note's new order.
                                        it.zNoteGroup.sortOrder = resource.order
                                        zNoteGroupUseCase.saveNoteGroup(it.zNoteGroup)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
