package com.obvotec.usecase

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook_api_kit.response.APIMoveRequestParam
import com.zoho.notebook_api_kit.response.ResourceOrder
import com.zoho.notebook_api_kit.response.ZNNoteCard
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.DbUtil
import com.zoho.syncmanager.NoteGroupSyncAdapter
import com.zoho.syncmanager.repo.updateSyncItemData

class ZNoteGroupSyncUseCase(val zEntityUCHelper: ZEntityUCHelper) : NoteGroupSyncAdapter(zEntityUCHelper) {

    override suspend fun getApiMoveRequestParam(modelId: Long): APIMoveRequestParam? {
        val group = zEntityUCHelper.zNoteGroupUseCase.getNoteGroupForId(modelId.toLong())
            ?: return null

        val param = APIMoveRequestParam()

        val order = ResourceOrder()
        order.resourceId = group.remoteId
        order.order = when {
            !group.isParentIsGroup -> {
                val notebook = group.zNotebook

                // The move needs the notebook's remote id; without it no request is built and null
                // is returned.
                if(notebook == null || notebook.remoteId.isNullOrEmpty()) {
                    Log.e("ZNoteGroupSyncUseCase", "ZNotebook is null or not yet created")
                    return null
                }

                // New position is 10000 past the largest child order in the target notebook, so
                // the moved group sorts last, e.g. max 30000.0 gives 40000.0.
                val sortOrder = zEntityUCHelper.zNoteUseCase.getMaxChildSortOrderForNoteBook(notebook.id.toLong()) + 10000.0
                zEntityUCHelper.zNoteBookUseCase.saveNoteBook(notebook)
                param.toNotebookId = notebook.remoteId
                sortOrder
            }
            else -> {
                val parent = zEntityUCHelper.zNoteGroupUseCase.getNoteGroupForId(group.parentId.toLong())
                param.toCollectionId = parent?.remoteId

                // Same 10000 gap as the notebook case, measured among the parent group's children;
                // toCollectionId stays null when the parent group is not found.
                zEntityUCHelper.zNoteUseCase.getMaxChildSortOrderForNoteGroup(group.parentId.toLong()) + 10000.0
            }
        }

        param.ids = listOf(order)

        return param
    }

    override suspend fun getCollectionModel(modelId: Long, isCreate: Boolean): ZNNoteCard? {
        val zNNoteCard = zEntityUCHelper.zNoteGroupUseCase.getNoteGroupById(modelId.toLong())
            ?: return null

        // Blank titles become "Untitled" and longer titles are cut to their first 200 characters.
        val name =
            if (zNNoteCard.title.isNullOrBlank())
                "Untitled"
            else if (zNNoteCard.title.length > 200)
                zNNoteCard.title.substring(0, 200)
            else
                zNNoteCard.title

        zNNoteCard.run {
            val card = ZNNoteCard().apply {
                this.name = name
                if (isCreate) {
                    createdTime = System.currentTimeMillis().toString()
                    order = sortOrder
                } else {
                    modifiedTime = lastModifiedDate?.time.toString()
                    lastAccessedTime = lastAccessDate.time.toString()
                    // In the update path the lambda returns the card from getCollectionModel
                    // itself, so only name, modifiedTime and lastAccessedTime are sent and no note
                    // ids are collected.
                    return this
                }
            }

            // List of ZNote instances belonging to this group
            val belongingNotes = this.notes.filter { note ->
                note.zNoteGroup.id == this.id
            }

            val notes = mutableListOf<ZNote>()
            belongingNotes.forEach { note ->
                if ((note.remoteId ?: "").isNullOrEmpty()) {
                    Log.i("SyncManager", "Some note inside this group is not yet created.")
                    note.constructiveSyncStatus = 2
                    val id = zEntityUCHelper.zNoteUseCase.saveNote(note)
                    syncManager.createNote(
                        id.toLong(),
                        DbUtil.Priority.IMMEDIATE
                    )
                    syncManager.updateGroupWithNewNotes(this.id)
                } else {
                    notes.add(note)
                }
            }

            // Trashed notes that have a remote id are still listed with the group's notes.
            val trashedNotes = this.trashedNotes
            for (note in trashedNotes) {
                if(note.remoteId.isNullOrEmpty()) continue
                notes.add(note)
            }

            card.noteCardIds = notes.map { it.remoteId }
            card.lastAccessedTime = this.lastAccessDate.time.toString()
            return card
        }
    }

    override suspend fun getCollectionModelId(resourceId: String?): Long {
        val zNoteGroup =
            if (resourceId == null) null
            else zEntityUCHelper.zNoteGroupUseCase.getNoteGroupByRemoteId(resourceId)

        // 0 means no group matches the remote id, including when resourceId is null.
        return zNoteGroup?.id ?: 0
    }

    override suspend fun getCollectionModelWithNewNotes(
        syncItem: SYNC_CAPSULE,
        isCreate: Boolean,
        error: suspend (SYNC_CAPSULE) -> Unit
    ): ZNNoteCard? {
        val zNNoteCard = zEntityUCHelper.zNoteGroupUseCase.getNoteGroupById(syncItem.model_id)
            ?: return null

        zNNoteCard.run {
            Log.d("SYNC_TEST", "Get collection model with new notes for group : ${this.id} with sync type : ${syncItem.sync_type} and remoteId : ${this.remoteId}")
            val card = ZNNoteCard()
            // Check for new sub groups creation
            val noteGroups = zEntityUCHelper.zNoteGroupUseCase.getNoteGroupByParentId(this.id)

            // The first child group without a remote id stops the build: its creation is queued,
            // the item is reported through error with retry_count reset to 0, and null is returned
            // so this group is retried after the child exists.
            for(noteGroup in noteGroups) {
                if (!noteGroup.remoteId.isNullOrEmpty()) continue
                Log.i("SyncManager", "Some group inside this group is not yet created.")
                noteGroup.id?.let {
                    syncManager.createGroup(it.toLong(), DbUtil.Priority.INITIAL_SYNC)
                }

                error(
                    syncItem.updateSyncItemData(retry_count = 0L)
                )
                return null
            }

            val collectionIds = mutableListOf<String>()
            val childGroups = zEntityUCHelper.zNoteGroupUseCase.getGroupedAndDeletedChildGroupIdByParentId(this.id.toLong())

            for(childGroup in childGroups) {
                if(!childGroup.remoteId.isNullOrEmpty()) {
                    collectionIds.add(childGroup.remoteId)
                }
            }

            val noteCardIds = mutableListOf<String>()
            // Any note without a remote id aborts the whole card the same way, so a sent card only
            // ever lists notes that already exist remotely.
            for(note in this.notes) {
                if (note.remoteId.isNullOrEmpty()) {
                    Log.e("SyncManager", "Note is not yet create in this group")
                    note.id?.let {
                        syncManager.createNote(it, DbUtil.Priority.INITIAL_SYNC)
                    }
                    error(syncItem.updateSyncItemData(retry_count = 0L))
                    return null
                }
                noteCardIds.add(note.remoteId)
            }

            // Child collection ids take precedence; when any exist, note card ids are not sent at
            // all, and the same list fills both collectionIds and deletedCollectionIds.
            if(collectionIds.isNotEmpty()) {
                card.deletedCollectionIds = collectionIds.toList()
                card.collectionIds = collectionIds.toList()
            } else if (noteCardIds.isNotEmpty()) {
                card.noteCardIds = noteCardIds
            }

            card.name =
                if (this.title.isNullOrBlank())
                    "Untitled"
                else if (this.title.length > 200)
                    this.title.substring(0, 200)
                else
                    this.title

            if (isCreate) {
                card.createdTime = System.currentTimeMillis().toString()

            } else {
                card.modifiedTime = this.lastModifiedDate?.time.toString()
            }
            // When lastAccessDate is null this sends the text "null".
            card.lastAccessedTime = this.lastAccessDate?.time.toString()


            return card
        }
    }
}
