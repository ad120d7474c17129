/*
 * Keeps local tags, notes and tag-note links in step with the server for a sync layer built on
 * TagSyncAdapter. The sync layer calls the getter methods to read local ids and build request
 * payloads, then calls the success or failure callback that matches the server response. Success
 * callbacks update local records through the use cases in zEntityUCHelper and may queue follow-up
 * jobs on the shared SyncManager, such as creating missing tags or notes, fetching details or
 * pushing links. When the server reports a tag that another local tag duplicates, the notes are
 * moved onto one tag and the other local tag is removed. Every method whose name ends in Failure
 * only logs.
 */
package com.obvotec.usecase

import com.obvotec.extension.ConversionExtension
import com.obvotec.util.LogUtil
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.CloudAdapter
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NoteCardIdsResponse
import com.zoho.notebook_api_kit.response.TagFailureErrorIdResponse
import com.zoho.notebook_api_kit.response.TagIdsResponse
import com.zoho.notebook_api_kit.response.TagListResponse
import com.zoho.notebook_api_kit.response.ZNTag
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.DbUtil
import com.zoho.syncmanager.SyncManager
import com.zoho.syncmanager.TagSyncAdapter
import com.zoho.syncmanager.data.TableColumnValues
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.zoho.notebook_api_kit.response.DeleteTagResponse

class ZTagSyncUseCase(val zEntityUCHelper: ZEntityUCHelper) : TagSyncAdapter() {
    /**
     * Resolved on first use, so building this use case does not touch the SyncManager singleton.
     */
    val syncManager: SyncManager by lazy { SyncManager.getInstance() }

    private fun getCurrentScreenCA(): CloudAdapter? =
        NoteBookBaseApplication.getInstance().currentScreenCA as? CloudAdapter

    /**
     * Builds the create-tag payload from name and created time only. It returns null unless the
     * local tag exists and has both a label and a created date.
     */
    override suspend fun getZNTag(modelId: Long): ZNTag? {
        val zTag = zEntityUCHelper.zTagsUseCase.getTagForId(modelId)
        val tagName = zTag?.label
        val createdTime = zTag?.createdDate?.time
        if (tagName == null || createdTime == null) return null
        val zNTag = ZNTag()
        zNTag.name = tagName
        zNTag.createdTime = createdTime
        return zNTag
    }

    override suspend fun createTagSuccess(modelId: Long, successResponse: SuccessResponse<ZNTag>) {
        Log.d("SYNC_TEST", "createTagSuccess ${modelId}")
        val zTag = zEntityUCHelper.zTagsUseCase.getTagForId(modelId) ?: run {
            Log.d("SYNC_TEST", "createTagSuccess zTag is null")
            return
        }
        // This assumes the create response always carries a ZNTag. Any other type throws
        // ClassCastException.
        val zntag = successResponse.response
        // If the returned remote id already belongs to another local tag, this tag is treated as a
        // duplicate. Its notes are moved onto that tag instead of the remote id being stored here.
        val alreadyTag = zntag.tagId?.let { zEntityUCHelper.zTagsUseCase.getTagForRemoteId(it) }
        if (alreadyTag != null) {
            val associatedNoteList = zTag.id?.let { zEntityUCHelper.zTagsUseCase.getNoteListForTagId(it) } ?: listOf()
            associatedNoteList.forEach {
                if (it.id != null && alreadyTag.id != null) {
                    // The old link is removed before the new one is added, so a note never ends up
                    // linked to both tags. The third argument is false here, while callbacks that
                    // record links reported by the server pass true.
                    zEntityUCHelper.zTagLookUpUseCase.removeDissociatedTagFromNote(
                        it.id!!,
                        alreadyTag.id!!
                    )
                    zEntityUCHelper.zTagLookUpUseCase.associateTagWithNote(
                        alreadyTag.id!!,
                        it.id!!,
                        false
                    )
                }
            }
            // The duplicate local tag is removed once, whether or not it had notes.
            zEntityUCHelper.zTagsUseCase.removeTag(zTag)
        } else {
            // The remote id is stored before any link job is queued, because that job runs on a
            // tag that now has a server id.
            zTag.remoteId = zntag.tagId
            zTag.constructiveSyncStatus = 19
            zEntityUCHelper.zTagsUseCase.saveTag(zTag)
            val associatedNoteList = zTag.id?.let { zEntityUCHelper.zTagLookUpUseCase.getNoteListForTagId(it) } ?: listOf()
            // An association job is queued only when the tag already has linked notes. An empty
            // list queues nothing.
            if (associatedNoteList.isNotEmpty()) {
                zTag.id?.let {
                    syncManager.associateTagWithNotes(
                        it,
                        udStatus = TableColumnValues.UDStatus.DOWNLOAD, priority = DbUtil.Priority.NORMAL)
                }
            }
        }
    }

    override suspend fun createTagFailure(errorResponse: ErrorResponse) {
        Log.d("SYNC_TEST", "Error in createTagFailure ${errorResponse}")
    }

    /**
     * This is the same lookup as getTagServerId and getRemoteIdFromTag. Each returns null when the
     * tag is missing or has no remote id yet.
     */
    override suspend fun getTagId(modelId: Long): String? {
        val zTag = zEntityUCHelper.zTagsUseCase.getTagForId(modelId)
        return zTag?.remoteId
    }

    override suspend fun getTagServerId(modelId: Long): String? {
        val zTag = zEntityUCHelper.zTagsUseCase.getTagForId(modelId)
        return zTag?.remoteId
    }

    override suspend fun getRemoteIdFromTag(modelId: Long): String? {
        val zTag = zEntityUCHelper.zTagsUseCase.getTagForId(modelId)
        return zTag?.remoteId
    }

    /**
     * Marks a link as synced only when the tag's remote id appears in the server list. For
     * example, if the note's tags have remote ids A, B and C and the server returns [A, C], then A
     * and C are marked and B stays as it was. A null list marks nothing. zNote.id!! throws if the
     * stored note has no id.
     */
    override suspend fun associateTagsSuccess(modelId: Long, successResponse: SuccessResponse<TagIdsResponse>) {
        Log.d("SYNC_TEST", "associateTagsSuccess ${modelId}")
        val zNote = zEntityUCHelper.zNoteUseCase.getNoteForId(modelId) ?: run {
            Log.d("SYNC_TEST", "associateTagsSuccess zNote is null")
            return
        }
        val associatedTags = zEntityUCHelper.zTagsUseCase.getTagsListForModelTypeAndId(1, zNote.id!!)
        val tagIdList = successResponse.response.tagIdsList
        associatedTags.forEach { tag ->
            tagIdList?.forEach { tagId ->
                if (tagId == tag.remoteId) {
                    zEntityUCHelper.zTagLookUpUseCase.markAssociationSyncedForNote(
                        tag.id,
                        zNote.id
                    )
                }
            }
        }
    }

    override suspend fun associateTagsFailure(errorResponse: ErrorResponse) {
        Log.d("SYNC_TEST", "associateTagsFailure ${errorResponse}")
    }

    /**
     * For each failed entry with code 1050 whose id matches a local note's remote id, the local
     * link between that note and tag modelId is removed. Other codes and unknown notes are
     * skipped.
     */
    override suspend fun onErrorTagAssociation(failedNoteCardIdsList: List<TagFailureErrorIdResponse>?, modelId: Long) {
        Log.d("SYNC_TEST", "onErrorTagAssociation ${failedNoteCardIdsList}")
        if (failedNoteCardIdsList.isNullOrEmpty()) return
        failedNoteCardIdsList.forEach {
            if (it?.code == 1050) {
                val note = it.id?.let { noteRemoteId ->
                    zEntityUCHelper.zNoteUseCase.getNoteForRemoteId(noteRemoteId)
                }
                note?.let {
                    zEntityUCHelper.zTagsUseCase.dissociateTagFromNote(
                        modelId,
                        it.id!!,
                        1
                    )
                }
            }
        }
    }

    /**
     * The local row is removed only after the server confirms the delete. A missing tag just logs
     * and returns.
     */
    override suspend fun deleteTagSuccess(modelId: Long, successResponse: SuccessResponse<DeleteTagResponse>) {
        Log.d("SYNC_TEST", "deleteTagSuccess ${modelId}")
        val zTag = zEntityUCHelper.zTagsUseCase.getTagForId(modelId) ?: run {
            Log.d("SYNC_TEST", "deleteTagSuccess zTag is null")
            return
        }
        zEntityUCHelper.zTagsUseCase.removeTag(zTag)
    }

    override suspend fun deleteTagFailure(errorResponse: ErrorResponse) {
        Log.d("SYNC_TEST", "Error in deleteTagFailure ${errorResponse}")
    }

    override suspend fun noteTagsFetchedSuccess(syncItem: SYNC_CAPSULE, successResponse: SuccessResponse<TagIdsResponse>) {
        Log.d("SYNC_TEST", "noteTagsFetchedSuccess ${syncItem.model_id}")
        // The note's existing links are cleared first, so the server list below replaces them
        // rather than adding to them.
        zEntityUCHelper.zTagLookUpUseCase.dissociateAllSyncedAssociations(syncItem.model_id)
        // If the server sends no list, the method returns with the links already cleared.
        val tagIdList = successResponse.response.tagIdsList ?: return
        tagIdList.forEach { tagRemoteId ->
            run {
                var zTag = zEntityUCHelper.zTagsUseCase.getTagForRemoteId(tagRemoteId)
                // An unknown remote id becomes a placeholder tag that carries only its remote id.
                // Its empty label then triggers the detail fetch below.
                if (zTag == null) {
                    val zntag = ZNTag()
                    zntag.tagId = tagRemoteId
                    zTag = ConversionExtension.createTag(zntag)
                    zTag.id = zEntityUCHelper.zTagsUseCase.saveTag(zTag)
                }
                zEntityUCHelper.zTagLookUpUseCase.associateTagWithNote(
                    zTag.id, syncItem.model_id, true
                )
                // Fills in the missing label later with a detail fetch, queued at the priority of
                // the current sync item.
                if (zTag.label.isNullOrEmpty()) {
                    syncManager.getTagDetail(
                        zTag.id,
                        DbUtil.Priority.fromLevel(syncItem.priority),
                        udStatus = TableColumnValues.UDStatus.DOWNLOAD
                    )
                }
            }
        }
    }

    override suspend fun noteTagsFetchedFailure(syncItem: SYNC_CAPSULE, errorResponse: ErrorResponse) {
        Log.d("SYNC_TEST", "Error in noteTagsFetchedFailure ${errorResponse}")
    }

    override suspend fun getNoteIdFromNoteTag(modelId: Long): String? {
        val zNote = zEntityUCHelper.zNoteUseCase.getNoteForId(modelId)
        return zNote?.remoteId
    }

    /**
     * Returns null when the note is missing, has no notebook, or the notebook has no remote id.
     */
    override suspend fun getNoteBookIdFromNoteTag(modelId: Long): String? {
        val zNote = zEntityUCHelper.zNoteUseCase.getNoteForId(modelId)
        return zNote?.zNotebook?.remoteId
    }

    /**
     * Makes two passes over the tag's local notes, comparing each note's remote id with the
     * server's note card ids. The first pass marks each matched link as synced, and the second
     * queues a detail fetch for each matched note. The break stops at the first match, so each
     * note is handled once per pass. If the tag is missing, the list is empty and nothing happens.
     */
    override suspend fun associateTagWithNotesSuccess(
        modelId: Long,
        successResponse: SuccessResponse<NoteCardIdsResponse>
    ) {
        Log.d("SYNC_TEST", "associateTagWithNotesSuccess ${successResponse}")

        // Mark the associations confirmed by the server as synced
        val zTag = zEntityUCHelper.zTagsUseCase.getTagForId(modelId)
        if (zTag == null) {
            Log.d("SYNC_TEST", "associateTagWithNotesSuccess zTag is null")
        }
        val associatedNoteList = zTag?.id?.let { zEntityUCHelper.zTagsUseCase.getNoteListForTagId(it) } ?: listOf()
        associatedNoteList.forEach { zNote ->
            successResponse.response.noteCardIdsList?.let { noteCardIds ->
                for (noteCardId in noteCardIds) {
                    if (noteCardId == zNote.remoteId) {
                        zEntityUCHelper.zTagLookUpUseCase.markAssociationSyncedForNote(
                            zTag?.id,
                            zNote.id
                        )
                        break
                    }
                }
            }
        }

        // Getting all details for associated notecards which has already been synced to server
        if (!successResponse.response.noteCardIdsList.isNullOrEmpty()) {
            associatedNoteList.forEach { zNote ->
                successResponse.response.noteCardIdsList?.let { noteCardIds ->
                    for (noteCardId in noteCardIds) {
                        if (noteCardId == zNote.remoteId) {
                            syncManager.getNoteDetail(
                                zNote.id!!,
                                udStatus = TableColumnValues.UDStatus.DOWNLOAD
                            )
                            break
                        }
                    }
                }
            }
        }
    }

    /**
     * Notes without a remote id are queued for creation and left out of the result. For example,
     * notes with remote ids [n1, none, n3] return [n1, n3] and queue creation of the second note.
     * The method returns null only when the tag is missing.
     */
    override suspend fun getNoteListForTagId(modelId: Long): List<String>? {
        val zTag = zEntityUCHelper.zTagsUseCase.getTagForId(modelId)
        if (zTag == null) {
            Log.d("SYNC_TEST", "getNoteListForTagId zTag is null")
            return null
        }
        val noteList = zEntityUCHelper.zTagsUseCase.getNoteListForTagId(zTag.id!!)
        val noteIdList = mutableListOf<String>()
        noteList.forEach { note ->
            if (note.remoteId.isNullOrEmpty()) {
                syncManager.createNote(
                    note.id!!,
                    udStatus = TableColumnValues.UDStatus.DOWNLOAD
                )
            } else {
                noteIdList.add(note.remoteId)
            }
        }
        return noteIdList
    }

    /**
     * Mirrors getNoteListForTagId for a note's tags. Tags without a remote id are queued for
     * creation at IMMEDIATE priority and left out of the list. A missing note gives an empty list.
     */
    override suspend fun getTagIdList(modelId: Long): List<String> {
        val zNote = zEntityUCHelper.zNoteUseCase.getNoteForId(modelId)
        if (zNote == null) {
            Log.d("SYNC_TEST", "getTagIdList zNote is null")
            return emptyList()
        }
        val tagIdList = mutableListOf<String>()
        // The model type argument 1 is also used by associateTagsSuccess and onErrorTagAssociation
        // for note links.
        val associatedTagList = zEntityUCHelper.zTagsUseCase.getTagsListForModelTypeAndId(1, zNote.id!!)

        associatedTagList.forEach {
            if (it.remoteId.isNullOrEmpty()) {
                syncManager.createTag(
                    it.id!!,
                    DbUtil.Priority.IMMEDIATE,
                    udStatus = TableColumnValues.UDStatus.DOWNLOAD
                )
            } else {
                tagIdList.add(it.remoteId)
            }
        }
        return tagIdList
    }

    override suspend fun checkForGetNoteTagsPreConditions(modelId: Long): Boolean {
        val note = zEntityUCHelper.zNoteUseCase.getNoteForId(modelId)
        // Both the note and its notebook must pass the LogUtil checks before note tags are
        // fetched.
        return LogUtil.isZNoteAvailable(note) && LogUtil.isZNoteBookAvailable(note?.zNotebook)
    }

    /**
     * Returns true only when the tag exists and has a non-empty remote id.
     */
    override suspend fun checkForGetTagDetailPreConditions(modelId: Long): Boolean {
        val tag = zEntityUCHelper.zTagsUseCase.getTagForId(modelId)
        if (tag == null) {
            Log.d("SyncManager", "ZTag is null")
            return false
        }
        if (tag.remoteId.isNullOrEmpty()) {
            Log.d("SyncManager", "ZTag remoteId is null or empty")
            return false
        }
        return true
    }

    /**
     * Both this handler and onErrorTrashedNotecard remove the local tag. A missing tag is ignored.
     */
    override suspend fun onErrorInvalidTagId(modelId: Long) {
        val zTag = zEntityUCHelper.zTagsUseCase.getTagForId(modelId) ?: return
        zEntityUCHelper.zTagsUseCase.removeTag(zTag)
    }

    override suspend fun onErrorTrashedNotecard(modelId: Long) {
        val zTag = zEntityUCHelper.zTagsUseCase.getTagForId(modelId) ?: return
        zEntityUCHelper.zTagsUseCase.removeTag(zTag)
    }

    override suspend fun isTagAvailable(remoteId: String): Boolean {
        return zEntityUCHelper.zTagsUseCase.getTagForRemoteId(remoteId) != null
    }

    override suspend fun tagDetailFetchedFailure(
        syncItem: SYNC_CAPSULE,
        errorResponse: ErrorResponse
    ) {
        Log.d("SYNC_TEST", "Error in tagDetailFetchedFailure ${errorResponse}")
    }

    /**
     * Matches the local tag by the remote id in the response, not by syncItem.model_id. An
     * existing tag is updated and a new one is created otherwise. After that, same-named local
     * tags without a remote id are merged into it.
     */
    override suspend fun tagDetailFetchedSuccess(
        syncItem: SYNC_CAPSULE,
        successResponse: SuccessResponse<ZNTag>
    ) {
        Log.d("SYNC_TEST", "tagDetailFetchedSuccess ${syncItem.model_id}")
        val zNTag = successResponse.response
        var zTag = zNTag.tagId?.let { zEntityUCHelper.zTagsUseCase.getTagForRemoteId(it) }

        zTag?.let { tag ->
            tag.remoteId = zNTag.tagId
            zNTag.createdTime?.let { tag.createdDate = Date(it) }
            tag.label = zNTag.name
            zEntityUCHelper.zTagsUseCase.saveTag(tag)
            // This launch is not awaited and is not tied to the caller's scope. The association
            // job may therefore be queued after this method has returned and after the merge below
            // has run.
            CoroutineScope(Dispatchers.IO).launch {
                val associatedNoteList = zTag?.id?.let { zEntityUCHelper.zTagsUseCase.getNoteListForTagId(it) } ?: listOf()
                if (associatedNoteList.isNotEmpty()) {
                    zTag?.id?.let {
                        syncManager.associateTagWithNotes(
                            it,
                            udStatus = TableColumnValues.UDStatus.DOWNLOAD
                        )
                    }
                }
            }
        } ?: run {
            val newTag = ConversionExtension.createTag(zNTag)
            // zTag is set here so that the merge loop below moves notes onto the newly saved tag.
            // The id comes from the value saveTag returns.
            zTag = newTag
            newTag.id = zEntityUCHelper.zTagsUseCase.saveTag(newTag)
            CoroutineScope(Dispatchers.IO).launch {
                val associatedNoteList = zTag?.id?.let { zEntityUCHelper.zTagsUseCase.getNoteListForTagId(it) } ?: listOf()
                if (associatedNoteList.isNotEmpty()) {
                    zTag?.id?.let {
                        syncManager.associateTagWithNotes(
                            it,
                            udStatus = TableColumnValues.UDStatus.DOWNLOAD
                        )
                    }
                }
            }
        }
        // Move notes of local tags with the same name but no remote id onto this tag, then drop those tags
        val tagsFrmoNameList = zEntityUCHelper.zTagsUseCase.getTagForNameWithoutRemoteId(zNTag.name, zNTag.tagId)
        // For example, a server tag named work with remote id R, and a local tag named work with
        // no remote id linked to notes 5 and 6: links 5 and 6 are moved onto the tag for R and the
        // local tag is removed. zTag!! relies on both branches above having set zTag.
        tagsFrmoNameList.forEach { zTagTemp ->
            zTagTemp?.let {

                zTagTemp.id?.let {
                    zEntityUCHelper.zTagLookUpUseCase.getNoteListForTagId(it)
                }?.let {
                    it.forEach { zNoteTemp ->
                        zEntityUCHelper.zTagLookUpUseCase.removeDissociatedTagFromNote(
                            zNoteTemp.id!!,
                            zTagTemp.id!!
                        )
                        zNoteTemp.id?.let { id ->
                            zEntityUCHelper.zTagLookUpUseCase.associateTagWithNote(
                                zTag!!.id!!,
                                id, false
                            )
                        }
                    }
                }
                // The duplicate tag is removed even when it had no notes.
                zEntityUCHelper.zTagsUseCase.removeTag(zTagTemp)
            }
        }
    }

    override suspend fun associateTagWithNotesFailure(
        modelId: Long,
        errorResponse: ErrorResponse
    ) {
        Log.d("SYNC_TEST", "associateTagWithNotesFailure ${errorResponse}")
    }

    override suspend fun deAssociateTagSuccess(modelId: Long, successResponse: SuccessResponse<DeleteTagResponse>) {
        Log.d("SYNC_TEST", "deAssociateTagSuccess ${modelId}")
    }

    override suspend fun deAssociateTagFailure(errorResponse: ErrorResponse) {
        Log.d("SYNC_TEST", "Error in deAssociateTagFailure ${errorResponse}")
    }

    /**
     * Links the tag to each returned note that already exists locally and passes true as the third
     * argument. Unknown note ids are skipped, and a missing tag ends the method.
     */
    override suspend fun tagNotesFetchedSuccess(
        syncItem: SYNC_CAPSULE,
        successResponse: SuccessResponse<NoteCardIdsResponse>
    ) {
        Log.d("SYNC_TEST", "tagNotesFetchedSuccess ${syncItem.model_id}")
        val tag = zEntityUCHelper.zTagsUseCase.getTagForId(syncItem.model_id) ?: return
        successResponse.response.noteCardIdsList?.forEach { noteCardId ->
            val zNote = zEntityUCHelper.zNoteUseCase.getNoteForRemoteId(noteCardId)
            zNote?.let { note ->
                note.id?.let { noteId ->
                    tag.id?.let { tagId ->
                        zEntityUCHelper.zTagLookUpUseCase.associateTagWithNote(
                            tagId, noteId, true
                        )
                    }

                }

            }
        }
    }

    override suspend fun tagNotesFetchedFailure(syncItem: SYNC_CAPSULE, errorResponse: ErrorResponse) {
        Log.d("SYNC_TEST", "Error in tagNotesFetchedFailure ${errorResponse}")
    }

    /**
     * Handles one page of tags. Each tag is matched by remote id, then either updated in place or
     * converted to a new tag, and saved. A note fetch is then queued for each tag. A null tag list
     * does nothing.
     */
    override suspend fun tagsFetchedSuccess(response: TagListResponse) {
        val tagListSize = response.tags?.size
        val pageOffset = response.pageContext?.pageOffset
        val limit = response.pageContext?.pageLimit
        Log.d("SYNC_TEST", "Tags fetched -> SIZE: ${tagListSize}, OFFSET : ${pageOffset} , LIMIT : ${limit}")
        val tagList = response.tags
        tagList?.forEach { zntag ->
            var zTag = zntag.tagId?.let { zEntityUCHelper.zTagsUseCase.getTagForRemoteId(it) }
            if (zTag == null) {
                zTag = ConversionExtension.createTag(zntag)
            } else {
                zTag.remoteId = zntag.tagId
                // The created date is kept when the server sends no created time, while the label
                // is overwritten even when the name is null.
                zntag.createdTime?.let { createdTime -> zTag.createdDate = Date(createdTime) }
                zTag.label = zntag.name
            }
            zEntityUCHelper.zTagsUseCase.saveTag(zTag)
            // saveTag writes the stored id back into zTag, so a newly created tag has its id here.
            syncManager.getTagNotes(modelId = zTag.id)
        }
    }

    override suspend fun tagsFetchedFailure(errorResponse: ErrorResponse) {
        Log.d("SYNC_TEST", "Error in tagsFetchedFailure ${errorResponse}")
    }
}
