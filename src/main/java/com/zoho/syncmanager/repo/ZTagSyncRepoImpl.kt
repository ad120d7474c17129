/*
 * Turns queued tag sync items into tag API calls, one public operation per kind of change. Each
 * operation first resolves local ids to server ids through the tag sync adapter, or the reminder
 * network sync adapter for note card ids. If an id or a list is missing, it calls error with a
 * message in stringExtra and makes no request. Otherwise it calls the tag network adapter. On
 * success it hands the response to the matching tag sync adapter method, then calls success with
 * the original sync item. Network errors go to the matching failure or error handler, and
 * getAllTags pages through tags by reporting the next offset.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.BaseNetworkAdapter
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.BaseSyncAdapter
import com.zoho.syncmanager.db.SharedDatabase
import com.zoho.syncmanager.extension.SyncPreConditions
import com.zoho.syncmanager.helper.TagSyncHelper

/**
 * Holds the local sync adapters, which look up ids and store results, and the network adapter,
 * which sends the tag requests.
 */
class ZTagSyncRepoImpl(
    private val sharedDatabase: SharedDatabase,
    internal val syncAdapter: BaseSyncAdapter,
    private val networkAdapter: BaseNetworkAdapter,
    internal val syncHelper: TagSyncHelper
) : ZTagSyncRepo {

    /**
     * Same check as isNotValidTagServerId except that it looks up associate_id, not model_id.
     * deAssociateTag needs this because its model_id is already used for the notebook and note
     * card lookups, so the tag is reached through associate_id.
     */
    private suspend fun isNotValidTagServerIdFromSyncItemAssociation(
        syncItem: SYNC_CAPSULE,
        error: suspend (SYNC_CAPSULE) -> Unit
    ): String? {
        val tsi = syncAdapter.tagSyncAdapter()
        val associateId = syncItem.associate_id
        val tagServerId = tsi.getTagServerId(associateId)

        // The error callback runs and null is returned; callers rely on `?: return` and so
        // stop here, before the caller's network call.
        if (tagServerId.isNullOrEmpty()) {
            val updatedSyncItem = syncItem.updateSyncItemData(stringExtra = "No Tag Id found for tag")
            error.invoke(updatedSyncItem)
            return null
        }

        return tagServerId
    }

    /**
     * Returns the tag's server id looked up by model_id. If the id is null or empty, it returns
     * null after passing error a copy of the item with the reason in stringExtra.
     */
    private suspend fun isNotValidTagServerId(
        syncItem: SYNC_CAPSULE,
        error: suspend (SYNC_CAPSULE) -> Unit
    ): String? {
        val tsi = syncAdapter.tagSyncAdapter()
        val modelId = syncItem.model_id
        val tagServerId = tsi.getTagServerId(modelId)

        if (tagServerId.isNullOrEmpty()) {
            val updatedSyncItem = syncItem.updateSyncItemData(stringExtra = "No Tag Id found for tag")
            error.invoke(updatedSyncItem)
            return null
        }
        return tagServerId
    }

    /**
     * Looks up the notebook server id for model_id through the tag sync adapter's note-tag lookup,
     * with the same null-and-report rule as the tag id check.
     */
    private suspend fun isNotValidNotebookServerId(
        syncItem: SYNC_CAPSULE,
        error: suspend (SYNC_CAPSULE) -> Unit
    ): String? {
        val tsi = syncAdapter.tagSyncAdapter()
        val modelId = syncItem.model_id
        val notebookServerId = tsi.getNoteBookIdFromNoteTag(modelId)

        if (notebookServerId.isNullOrEmpty()) {
            val updatedSyncItem = syncItem.updateSyncItemData(stringExtra = "No Notebook Id found for tag")
            error.invoke(updatedSyncItem)
            return null
        }

        return notebookServerId
    }

    /**
     * Gets the note card server id from the reminder network sync adapter's note lookup, not from
     * the tag adapter, with the same null-and-report rule.
     */
    private suspend fun isNotValidNoteCardServerId(
        syncItem: SYNC_CAPSULE,
        error: suspend (SYNC_CAPSULE) -> Unit
    ): String? {
        val rnsi = syncAdapter.reminderNetworkSyncAdapter()
        val modelId = syncItem.model_id
        val noteCardServerId = rnsi.getNoteIdFromNote(modelId)

        if (noteCardServerId.isNullOrEmpty()) {
            val updatedSyncItem = syncItem.updateSyncItemData(stringExtra = "No NoteCard Id found for tag")
            error.invoke(updatedSyncItem)
            return null
        }

        return noteCardServerId
    }

    override suspend fun associateTagWithNotes(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        // Stops here if the tag has no server id, so the note list is never read.
        val tagServerId = isNotValidTagServerId(syncItem, error) ?: return

        val tsi = syncAdapter.tagSyncAdapter()
        val modelId = syncItem.model_id
        // Every note card id linked to the tag goes into a single request, so one success stores
        // the result for all of them.
        val noteIdsForTagNotesAdd = tsi.getNoteListForTagId(modelId)

        if (!noteIdsForTagNotesAdd.isNullOrEmpty()) {
            networkAdapter.getTagNetworkAdapter().associateTagWithNotes(
                tagId = tagServerId,
                noteCardIds = noteIdsForTagNotesAdd,
                success = { response ->
                    syncAdapter.tagSyncAdapter().associateTagWithNotesSuccess(
                        modelId = syncItem.model_id,
                        successResponse = response
                    )
                    success.invoke(syncItem)
                }, error = { associateTagWithNotesFailure(syncItem, this, success, error, it) }
            )
        } else {
            // A null or empty note list is reported as an error and nothing is sent.
            val updatedSyncItem = syncItem.updateSyncItemData(stringExtra = "No NoteCard Ids found for tag")
            error.invoke(updatedSyncItem)
        }
    }

    override suspend fun associateTags(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        // The checks run in order and each one returns on failure. If the notebook id is missing,
        // the note card lookup never runs and error is called only once.
        val notebookId = isNotValidNotebookServerId(syncItem, error) ?: return
        val noteCardId = isNotValidNoteCardServerId(syncItem, error) ?: return

        val tsi = syncAdapter.tagSyncAdapter()
        val model_id = syncItem.model_id
        // The tag ids to attach to the note come from model_id, which is the same record used for
        // the notebook and note card lookups above.
        val tagIds = tsi.getTagIdList(model_id)

        if (!tagIds.isNullOrEmpty()) {
            networkAdapter.getTagNetworkAdapter().associateNoteWithTags(
                noteBookId = notebookId,
                noteCardId = noteCardId,
                tagIds = tagIds,
                success = { response ->
                    syncAdapter.tagSyncAdapter().associateTagsSuccess(
                        modelId = syncItem.model_id,
                        successResponse = response
                    )
                    success.invoke(syncItem)
                }, error = { associateTagsFailure(syncItem, this, success, error, it) }
            )
        } else {
            // A note with no tag ids is reported as an error instead of sending an empty
            // association.
            val updatedSyncItem = syncItem.updateSyncItemData(stringExtra = "No Tag Ids found for tag")
            error.invoke(updatedSyncItem)
        }
    }

    override suspend fun createTag(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        val tsi = syncAdapter.tagSyncAdapter()
        val tagId = syncItem.model_id
        // The return inside run leaves createTag itself, so no request is sent for a missing local
        // tag.
        val zNTag = tsi.getZNTag(tagId) ?: run {
            val updatedSyncItem = syncItem.updateSyncItemData(stringExtra = "ZN Tag is null")
            error.invoke(updatedSyncItem)
            return
        }

        networkAdapter.getTagNetworkAdapter().createTag(znTag = zNTag, success = { response ->
            syncAdapter.tagSyncAdapter().createTagSuccess(syncItem.model_id, response)
            success.invoke(syncItem)
        }, error = { createTagFailure(syncItem, this, success, error, it) })
    }

    override suspend fun deAssociateTag(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        // There are three lookups, checked notebook, then note card, then tag. The first one that
        // is missing reports the error and ends the call, so error fires at most once and only
        // when no request is made.
        val notebookId = isNotValidNotebookServerId(syncItem, error) ?: return
        val noteCardId = isNotValidNoteCardServerId(syncItem, error) ?: return
        val tagId = isNotValidTagServerIdFromSyncItemAssociation(syncItem, error) ?: return

        networkAdapter.getTagNetworkAdapter().deAssociateTag(
            noteBookId = notebookId,
            noteCardId = noteCardId,
            tagId = tagId,
            success = { response ->
                syncAdapter.tagSyncAdapter().deAssociateTagSuccess(
                    modelId = syncItem.model_id,
                    successResponse = response
                )
                success.invoke(syncItem)
            }, error = { deAssociateTagFailure(syncItem, this, success, error, it) }
        )
    }

    override suspend fun deleteTag(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        val tsi = syncAdapter.tagSyncAdapter()
        val model_id = syncItem.model_id
        // The id is read directly, not through isNotValidTagServerId, so the message for a missing
        // id is "Remote Id is null" instead of the tag id message.
        val tagRemoteId = tsi.getTagServerId(model_id)

        if (!tagRemoteId.isNullOrEmpty()) {
            networkAdapter.getTagNetworkAdapter().deleteTag(
                tagId = tagRemoteId,
                success = { response ->
                    syncAdapter.tagSyncAdapter().deleteTagSuccess(
                        modelId = syncItem.model_id,
                        successResponse = response
                    )
                    success.invoke(syncItem)
                }, error = { deleteTagFailure(syncItem, this, success, error, it) }
            )
        } else {
            // Unlike getTagNotes, a tag with no server id here finishes the item through error,
            // not success.
            val updatedSyncItem = syncItem.updateSyncItemData(stringExtra = "Remote Id is null")
            error.invoke(updatedSyncItem)
        }
    }

    override suspend fun getAllTags(
        syncItem: SYNC_CAPSULE,
        onUpdateSyncItem: (Long) -> Unit,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        val order = "-Tag.CreatedTime"
        val limit = 30
        // A negative start_index is clamped to 0. For example, -1 gives offset 0, while 60 is sent
        // as is.
        val offset = if (syncItem.start_index.toInt() < 0) {
            0
        } else {
            syncItem.start_index.toInt()
        }
        networkAdapter.getTagNetworkAdapter().getAllTags(
            sortColumn = order,
            limit = limit,
            offset = offset,
            success = { response ->
                val innerResponse = response.response
                val limit = innerResponse.pageContext?.pageLimit?.toLong() ?: 30L
                val offSet = innerResponse.pageContext?.pageOffset?.toLong()
                val tsi = syncAdapter.tagSyncAdapter()
                tsi.tagsFetchedSuccess(innerResponse)

                val tags = innerResponse.tags
                // A full page means more tags may follow: move the sync item to the next offset
                if (tags?.isNotEmpty() == true && tags.size == limit.toInt()) {
                    // For example, if the server reports pageOffset 30 and pageLimit 30 and
                    // returns 30 tags, the next offset is 60 and success is not called. If
                    // pageLimit is absent, 30 is assumed. If pageOffset is absent, neither
                    // callback runs.
                    offSet?.let { onUpdateSyncItem.invoke(it + limit) }
                } else {
                    // An empty page or a page shorter than the limit, such as 12 tags against a
                    // limit of 30, finishes the paging with success.
                    success.invoke(syncItem)
                }
            }, error = { tagsFetchedFailure(success, error, syncItem, this, it) }
        )
    }

    override suspend fun getNoteTags(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        val tsi = syncAdapter.tagSyncAdapter()
        val modelId = syncItem.model_id
        val checkForGetNoteTagsPreConditions =
            tsi.checkForGetNoteTagsPreConditions(modelId)
        // When the precondition check fails, the sync item is passed to error unchanged, with no
        // stringExtra message.
        if (!checkForGetNoteTagsPreConditions) {
            error.invoke(syncItem)
            return
        }
        val notebookServerId = syncAdapter.tagSyncAdapter().getNoteBookIdFromNoteTag(syncItem.model_id)
        // The note card id here comes from the note-tag record through the tag adapter, not from
        // the reminder adapter used by isNotValidNoteCardServerId.
        val noteCardServerId = syncAdapter.tagSyncAdapter().getNoteIdFromNoteTag(syncItem.model_id)

        if (notebookServerId.isNullOrEmpty() || noteCardServerId.isNullOrEmpty()) {
            // If either server id is null or empty, SyncPreConditions.getNoteTagsPreConditions
            // takes the item and decides which callback to call, and no request is made here.
            SyncPreConditions.getNoteTagsPreConditions(
                noteBookId = notebookServerId,
                noteCardId = noteCardServerId,
                syncItem = syncItem,
                success = success,
                error = error
            )
            // This return keeps the network call below from running with a missing id.
            return
        }

        networkAdapter.getTagNetworkAdapter().getTagsForNote(
            noteBookId = notebookServerId,
            noteCardId = noteCardServerId,
            success = { response ->
                syncAdapter.tagSyncAdapter().noteTagsFetchedSuccess(
                    syncItem,
                    response
                )
                success.invoke(syncItem)
            },
            error = { noteTagsErrorHandler(it, syncItem, this, success, error) }
        )
    }

    override suspend fun getTagDetail(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        val tsi = syncAdapter.tagSyncAdapter()
        val modelId = syncItem.model_id
        val checkForGetTagDetailPreConditions =
            tsi.checkForGetTagDetailPreConditions(modelId)
        if (!checkForGetTagDetailPreConditions) {
            error.invoke(syncItem)
            return
        }
        // The tag detail request uses getRemoteIdFromTag, a separate lookup from the
        // getTagServerId used by the other tag operations.
        val remoteId = syncAdapter.tagSyncAdapter().getRemoteIdFromTag(syncItem.model_id)

        if (!remoteId.isNullOrEmpty()) {
            networkAdapter.getTagNetworkAdapter().getTagDetail(
                tagId = remoteId,
                success = { response ->
                    syncAdapter.tagSyncAdapter().tagDetailFetchedSuccess(
                        syncItem,
                        response
                    )
                    success.invoke(syncItem)
                },
                error = { tagDetailErrorHandler(it, syncItem, this, success, error) }
            )
        } else {
            // A null or empty remote id after a passed precondition check is still reported as an
            // error, with the reason in stringExtra.
            val updatedSyncItem = syncItem.updateSyncItemData(
                stringExtra = "Tag Id is null"
            
            )
            error.invoke(updatedSyncItem)
        }
    }

    override suspend fun getTagNotes(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        val tsi = syncAdapter.tagSyncAdapter()
        val modelId = syncItem.model_id
        // A null or empty server id does not count as an error here. See the else branch, which
        // logs it and finishes the item.
        val remoteId = tsi.getTagServerId(modelId)

        if (!remoteId.isNullOrEmpty()) {
            networkAdapter.getTagNetworkAdapter().getNotesForTag(
                tagId = remoteId,
                success = { response ->
                    syncAdapter.tagSyncAdapter().tagNotesFetchedSuccess(
                        syncItem,
                        response
                    )
                    success.invoke(syncItem)
                },
                error = { tagNotesErrorHandler(it, syncItem, this, success, error) }
            )
        } else {
            // A tag without a server id is only logged; the sync item is finished as successful
            val commonNetworkSyncAdapter = syncAdapter.commonNetworkSyncAdapter()
            commonNetworkSyncAdapter.sendLog("Tag Id empty or null for ${syncItem.model_id}")
            success.invoke(syncItem)
        }
    }

}
