package com.obvotec.usecase

import android.content.Context
import android.text.TextUtils
import com.obvotec.extension.EntityExtension
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.user.UserDBRepoHelper
import com.zoho.notebook.nb_data.utils.SmartCardUtils
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent
import com.zoho.notebook.usecase.ZNoteBookUseCase
import com.zoho.notebook.usecase.ZNoteGroupUseCase
import com.zoho.notebook.usecase.ZNoteUseCase
import com.zoho.notebook.usecase.ZSharedUseCase
import com.zoho.notebook.usecase.ZStructuredContentUseCase
import com.zoho.notebook.usecase.ZTagLookUpUseCase
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ZNNoteCard
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.DbUtil
import com.zoho.syncmanager.NoteCardSyncAdapter
import com.zoho.syncmanager.data.TableColumnValues

class ZNoteCardSyncUseCase(
    val context: Context,
    val userRepo: UserDBRepoHelper,
    val zEntityUCHelper: ZEntityUCHelper,
    val zSharedUseCase: ZSharedUseCase,
    val zNoteUseCase: ZNoteUseCase,
    val zNoteBookUseCase: ZNoteBookUseCase,
    val zNoteGroupUseCase: ZNoteGroupUseCase,
    val zTagLookUpUseCase: ZTagLookUpUseCase,
    val zStructuredContentUseCase: ZStructuredContentUseCase
) : NoteCardSyncAdapter() {

    // Handles a note card after the server has created it: refreshes the
    // note, updates its sort order and all-notes order, moves it to its
    // notebook, marks conflicts, and queues syncs for its smart content,
    // resources, OCR, parent note, tags and reminders.
    override suspend fun createNoteSuccess(syncItem: SYNC_CAPSULE, response: SuccessResponse) {
        Log.d("SYNC_TEST", "NoteCard created -> ${syncItem.getModel_id()}")
        val note = zNoteUseCase.getNoteForId(syncItem.getModel_id()) ?: return
        // Codes 201, 200 and 2951 all count as a successful create. After the refresh, a stored
        // status of 3 is replaced by 19 on the in-memory note.
        if ((response.getResponse() as ZNNoteCard).getCode() == 201 ||
            (response.getResponse() as ZNNoteCard).getCode() == 200 ||
            (response.getResponse() as ZNNoteCard).getCode() == 2951
        ) {
            zNoteUseCase.refreshNote(note)
            val updatedNote = zNoteUseCase.getNoteForId(note.id)
            if (updatedNote?.getConstructiveSyncStatus() != null && updatedNote.getConstructiveSyncStatus()?.toInt() == 3) {
                note.setConstructiveSyncStatus(19)
            }
        }
        // The remote id is saved before any ordering work, so later syncs queued for this note can
        // refer to it.
        note.setRemoteId((response.getResponse() as ZNNoteCard).getNotecardId())
        note.setAdditionalNotes((response.getResponse() as ZNNoteCard).getAdditionalNotes())
        zNoteUseCase.saveNote(note)

        // 2951: the server changed the order, so the neighbouring notes are re-spaced
        if ((response.getResponse() as ZNNoteCard).getCode() != null && (response.getResponse() as ZNNoteCard).getCode() == 2951) {
            val noteList = (response.getResponse() as ZNNoteCard).getOrder()?.let {
                zNoteUseCase.getNotesForSortOrder(
                    it.toDouble(),
                    note.zNotebook.id,
                    note.zNoteGroup
                )
            } ?: mutableListOf()
            // Each note at the returned order gets a new sort order from its neighbours. With
            // neighbours at 10000 and 30000 it moves to 20000. With only a previous note at 10000
            // it moves to 20000, and with only a next note at 10000 it moves to 0. With no
            // neighbour its order stays as it was.
            for (forwardNote in noteList) {
                val previousNote = zNoteUseCase.getPreviousNoteForNoteId(forwardNote.id, forwardNote.zNotebook.id, forwardNote.zNoteGroup)
                val nextNote = zNoteUseCase.getNextNoteForNoteId(forwardNote.id, forwardNote.zNotebook.id, forwardNote.zNoteGroup)

                if (previousNote != null && nextNote != null) {
                    forwardNote.setSortOrder((previousNote.getSortOrder() + nextNote.getSortOrder()) / 2)
                } else if (previousNote != null) {
                    forwardNote.setSortOrder((previousNote.getSortOrder() + 10000))
                } else if (nextNote != null) {
                    forwardNote.setSortOrder((nextNote.getSortOrder() - 10000))
                }
                zNoteUseCase.saveNote(forwardNote)
                // A note group that is not a collection carries the sort order of its note, so the
                // two are kept equal here.
                if (!forwardNote.zNoteGroup.isCollection) {
                    forwardNote.zNoteGroup.setSortOrder(forwardNote.sortOrder)

                    zNoteGroupUseCase.saveNoteGroup(forwardNote.zNoteGroup)
                }
                // Each re-spaced note is queued for an immediate reorder sync, so the server gets
                // the new positions.
                getSyncManager().reorderNotes(forwardNote.id, DbUtil.Priority.IMMEDIATE)
            }
            // The created note takes the server's order only after the neighbours have been moved.
            note.setSortOrder((response.getResponse() as ZNNoteCard).getOrder())
            if (!note.zNoteGroup.isCollection) {
                note.zNoteGroup.setSortOrder((response.getResponse() as ZNNoteCard).getOrder())
                zNoteGroupUseCase.saveNoteGroup(note.zNoteGroup)
            }

            // Re-spaces every note returned for the server's all-notes order, like the notebook
            // loop above: the midpoint of both neighbours, or 10000 past a single neighbour. Each
            // changed note gets an immediate all-notes reorder sync.
            val allNotes = zNoteUseCase.getNotesForAllNotesSortOrder((response.getResponse() as ZNNoteCard).getAllNotesOrder())
            for (forwardNote in allNotes) {
                val previousAllNotesNote = zNoteUseCase.getPreviousNoteForAllNotesNoteId(forwardNote.id)
                val nextAllNotesNote = zNoteUseCase.getNextNoteForAllNotesNoteId(forwardNote.id)
                if (previousAllNotesNote != null && nextAllNotesNote != null) {
                    forwardNote.setAllNotesOrder((previousAllNotesNote.getAllNotesOrder() + nextAllNotesNote.getAllNotesOrder()) / 2)
                } else if (previousAllNotesNote != null) {
                    forwardNote.setAllNotesOrder((previousAllNotesNote.getAllNotesOrder() + 10000))
                } else if (nextAllNotesNote != null) {
                    forwardNote.setAllNotesOrder((nextAllNotesNote.getAllNotesOrder() - 10000))
                }
                zNoteUseCase.saveNote(forwardNote)
                getSyncManager().reorderAllNotes(forwardNote.id, DbUtil.Priority.IMMEDIATE)
            }
            note.setAllNotesOrder((response.getResponse() as ZNNoteCard).getAllNotesOrder())
        } else {
            note.setSortOrder((response.getResponse() as ZNNoteCard).getOrder())
            if (!note.zNoteGroup.isCollection) {
                note.zNoteGroup.setSortOrder((response.getResponse() as ZNNoteCard).getOrder())
                zNoteGroupUseCase.saveNoteGroup(note.zNoteGroup)
            }
            note.setAllNotesOrder((response.getResponse() as ZNNoteCard).getAllNotesOrder())
        }
        zNoteUseCase.saveNote(note)


        // A size of 0 is skipped. A null size also passes this check, and the !! below would then
        // throw.
        if ((response.getResponse() as ZNNoteCard).getSize() != 0) {
            zNoteUseCase.saveNoteSize(note.id, (response.getResponse() as ZNNoteCard).getSize()!!)
        }

        val shared = zEntityUCHelper.zSharedUseCase.isNoteOrParentSharedWithMe(note.id)
        // Only notes shared with the user, directly or through a parent, are moved to the notebook
        // the server reports. An empty id or "-1" means no move.
        if (shared && note.zNotebook != null) {
            if (!TextUtils.isEmpty((response.getResponse() as ZNNoteCard).getNotebookId())
                && (response.getResponse() as ZNNoteCard).getNotebookId() != "-1" && note.zNotebook.remoteId != (response.getResponse() as ZNNoteCard).getNotebookId()
            ) {

                val notebook = zNoteBookUseCase.getNoteBookForRemoteId((response.getResponse() as ZNNoteCard).getNotebookId())
                zNoteUseCase.moveNoteCard(note, notebook, false)
            }
        }

        if ((response.getResponse() as ZNNoteCard).isConflict() == true) {
            zNoteUseCase.markNoteAsActionConflicted(note, true)
        } else {
            zNoteUseCase.markNoteAsActionConflicted(note, false)
        }

        // Notes without a type stop here
        if ((note.getZNoteTypeTemplate()?.getType() ?: "").isEmpty()) {
            return
        }
        var recipeBookmark = false
        // A bookmark whose RECIPE_JSON content parses as a recipe gets status 20 and a smart
        // content download. Every other typed note ends with status 19.
        if (note.getZNoteTypeTemplate()?.getType().equals("note/bookmark")) {
            val structuredContent = getZStructureContentHelper().getStructuredContentByNoteIdAndType(note, "RECIPE_JSON")
            if (structuredContent != null) {
                val bookMarkData = SmartCardUtils().getBookmarkSmartContent(structuredContent.getStructureObject(context)?.toString() ?: "")
                if (bookMarkData?.type.equals("recipe", true)) {
                    note.setConstructiveSyncStatus(20)
                    zNoteUseCase.saveNote(note)
                    recipeBookmark = true
                }
            }
        }
        if (recipeBookmark) {
            note.id?.let {
                getSyncManager().updateSmartContent(
                    it,
                    udStatus = TableColumnValues.UDStatus.DOWNLOAD
                )
            }
        } else {
            note.setConstructiveSyncStatus(19)
        }
        zNoteUseCase.saveNote(note)

        if (note.getZNoteTypeTemplate()?.getType() == "note/mixed"
            || note.getZNoteTypeTemplate()?.getType() == "note/image"
            || note.getZNoteTypeTemplate()?.getType() == "note/audio"
            || note.getZNoteTypeTemplate()?.getType() == "note/sketch"
            || note.getZNoteTypeTemplate()?.getType() == "note/contact"
            || note.getZNoteTypeTemplate()?.getType() == "note/file"
            || note.getZNoteTypeTemplate()?.getType() == "note/video"
            || note.getZNoteTypeTemplate()?.getType() == "note/password"
            || note.getZNoteTypeTemplate()?.getType() == "note/document"
        ) {
            var anyResourceCreated = false
            for (resourceBase in note.resources) {
                // Resources in status 2 or 23 still have to be uploaded
                if (resourceBase.constructiveSyncStatus == 2
                    || resourceBase.constructiveSyncStatus == 23
                ) {
                    if (!getSyncManager().isSyncItemExistsForModelIdAndSyncType(resourceBase.id, 409L)) {
                        resourceBase.id?.let {
                            getSyncManager().createResource(
                                it,
                                DbUtil.Priority.fromLevel(syncItem.priority), TableColumnValues.UDStatus.DOWNLOAD
                            )
                        }
                        anyResourceCreated = true
                    }
                }
            }

            // Once a resource is queued, the note is synced again. Mixed and checklist notes are
            // pushed, and other types are updated. The checklist test never matches inside this
            // block, because checklist is not in the type list above.
            if (anyResourceCreated) {
                if (note.getZNoteTypeTemplate()?.getType() == "note/mixed" ||
                    note.getZNoteTypeTemplate()?.getType() == "note/checklist"
                ) {
                    note.id?.let {
                        getSyncManager().pushNote(
                            it,
                            udStatus = TableColumnValues.UDStatus.DOWNLOAD
                        )
                    }
                } else {
                    note.id?.let {
                        getSyncManager().updateNote(
                            it,
                            udStatus = TableColumnValues.UDStatus.DOWNLOAD
                        )
                    }
                }
            }
        }

        if (note.getZNoteTypeTemplate()?.getType() == "note/document") {
            // For document notes, an OCR create is queued for each OCR_HTML content that has no
            // remote id yet.
            val resources = note.id?.let { EntityExtension.getCurrentResources(it, userRepo) } ?: emptyList()
            for (structureResource in resources) {
                var structuredContent: ZStructuredContent? = null;
                if (structureResource != null && structureResource.id != null)
                    structuredContent = zStructuredContentUseCase.getStructuredContentForResource(
                        2L, structureResource.id!!,
                        "OCR_HTML"
                    )
                if (structuredContent != null && structuredContent.remoteId.isNullOrEmpty()) {
                    structuredContent.id?.let {
                        getSyncManager().createOcr(
                            it,
                            udStatus = TableColumnValues.UDStatus.DOWNLOAD
                        )
                    }
                }
            }
        }


        val parentNote = note.getParentNote()
        if (parentNote != null) {
            // The parent is marked with status 4 and saved before its sync is queued.
            parentNote.setConstructiveSyncStatus(4)
            zNoteUseCase.saveNote(parentNote)

            if (note.getZNoteTypeTemplate()?.getType() == "note/mixed"
                || note.getZNoteTypeTemplate()?.getType() == "note/checklist"
            ) {
                parentNote.id?.let {
                    getSyncManager().pushNote(
                        it,
                        udStatus = TableColumnValues.UDStatus.DOWNLOAD
                    )
                }
            } else {
                parentNote.id?.let {
                    getSyncManager().updateNote(
                        it,
                        udStatus = TableColumnValues.UDStatus.DOWNLOAD
                    )
                }
            }
        }

        // A tag association sync is queued only while some of this note's tags are still unsynced.
        note.id?.let { noteId ->
            if (!zTagLookUpUseCase.isAllTagAssociationsSynced(noteId)) {
                note.id?.let {
                    getSyncManager().associateTags(
                        it,
                        DbUtil.Priority.fromLevel(syncItem.priority),
                        TableColumnValues.UDStatus.DOWNLOAD
                    )
                }
            }
        }


        note.getReminders()?.let { reminders ->
            if (reminders.isNotEmpty()) {
                // Reminders in status 2 are created on the server. The reminder fetch for the note
                // is queued once per reminder, not once per note.
                for (reminder in reminders) {
                    if (reminder.getConstructiveSyncStatus() != null && reminder.getConstructiveSyncStatus() == 2) {
                        reminder.id?.let {
                            getSyncManager().createReminder(
                                it,
                                udStatus = TableColumnValues.UDStatus.DOWNLOAD
                            )
                        }
                    }
                    note.id?.let {
                        getSyncManager().getNoteReminders(
                            it,
                            udStatus = TableColumnValues.UDStatus.DOWNLOAD
                        )
                    }
                }
            }
        }
    }
}
