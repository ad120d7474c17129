package com.obvotec.usecase

import android.content.Context
import android.text.TextUtils
import com.obvotec.extension.ConversionExtension
import com.obvotec.util.DateUtils
import com.zoho.notebook.db.app.helper.LoginPreferences
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.user.UserDBRepoHelper
import com.zoho.notebook.nb_data.user.ZResourceExtension
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.usecase.ZNoteGroupUseCase
import com.zoho.notebook.usecase.ZNoteUseCase
import com.zoho.notebook.usecase.ZResourceUseCase
import com.zoho.notebook.usecase.ZSharedUseCase
import com.zoho.notebook.usecase.ZStructuredContentUseCase
import com.zoho.notebook.usecase.ZTagLookUpUseCase
import com.zoho.notebook.usecase.helper.ZUseCaseDataHelper
import com.zoho.notebook_api_kit.response.ZNNoteCard
import com.zoho.syncmanager.DbUtil
import com.zoho.syncmanager.NoteCardSyncAdapter
import com.zoho.syncmanager.data.TableColumnValues

class ZNoteCardSyncUseCase(
    @JvmField val context: Context,
    @JvmField val userRepo: UserDBRepoHelper,
    @JvmField val zEntityUCHelper: ZEntityUCHelper,
    @JvmField val loginPreferences: LoginPreferences,
    @JvmField val zSharedUseCase: ZSharedUseCase,
    @JvmField val zNoteUseCase: ZNoteUseCase,
    @JvmField val zNoteGroupUseCase: ZNoteGroupUseCase,
    @JvmField val zResourceUseCase: ZResourceUseCase,
    @JvmField val zTagLookUpUseCase: ZTagLookUpUseCase,
    @JvmField val zStructuredContentUseCase: ZStructuredContentUseCase,
    @JvmField val zUseCaseDataHelper: ZUseCaseDataHelper
) : NoteCardSyncAdapter() {

    // Processes a shared note card: resolves the card's group or note, updates or creates
    // the local copy, then checks sharing, smart content, tags and embedded resources.
    suspend fun processSharedZNNoteCard(noteCard: ZNNoteCard, canPullShareDetails: Boolean, isFiles: Boolean): ZNote? {
        if (noteCard.isCollection) {
            var group: ZNoteGroup? = noteCard.collectionId?.let { zNoteGroupUseCase.getNoteGroupByRemoteId(it) }
            if (group != null) {
                // A group that already exists locally is treated as not trashed again whenever its
                // card is received.
                noteCard.trashed = false
                ConversionExtension.updateNoteGroup(noteCard, group, zEntityUCHelper, storageUtils) { fieldName, entityId, noteDesc, undoDesc ->
                    syncManager.undoChanges(fieldName, entityId, noteDesc, undoDesc)
                }
            } else {
                group = ConversionExtension.createNoteGroup(noteCard, zEntityUCHelper, storageUtils) { fieldName, entityId, noteDesc, undoDesc ->
                    syncManager.undoChanges(fieldName, entityId, noteDesc, undoDesc)
                }
            }
            // A collection card only creates or refreshes the local group. Its notes and share
            // details are queued as separate downloads, and no note is returned.
            group.id?.let { syncManager.getSharedOfflineNotesInNoteGroup(it, DbUtil.Priority.NORMAL, TableColumnValues.UDStatus.DOWNLOAD) }
            group.id?.let { syncManager.getSharedNoteGroupShareDetail(it, DbUtil.Priority.IMMEDIATE, TableColumnValues.UDStatus.DOWNLOAD) }
            return null
        } else {
            val note = noteCard.notecardId?.let { zNoteUseCase.getNoteForRemoteId(it) }
            val shareNote = if (note == null) {
                ConversionExtension.createNoteCard(noteCard, true, storageUtils, zEntityUCHelper, userRepo, context) { _, _, _, _ ->
                }
            } else {
                val localModifiedTime = note.lastModifiedDate?.time ?: 0L
                val cloudModifiedTime = DateUtils.convertRemoteDateStringToDate(noteCard.modifiedTime)?.time ?: 0L
                val noteStatus = note.constructiveSyncStatus
                // The local copy is newer than the remote one and keeps its own changes
                if ((localModifiedTime > cloudModifiedTime) && (noteStatus != null && noteStatus == 4)) {
                    Log.d("SyncManager", "Note has an update in local. Ignoring remote update")
                    ConversionExtension.processSharedNoteDetails(noteCard, note, zSharedUseCase, syncManager)
                    // When the local copy wins, share details still update, but a note under a
                    // shared notebook or group skips its own share-detail fetch. Its parent's
                    // details are expected to apply instead.
                    if (zSharedUseCase.isNotebookSharedWithMe(note.notebookId)) {
                        return note
                    }
                    if (zSharedUseCase.isNoteGroupSharedWithMe(note.notegroupId)) {
                        return note
                    }
                    if (!zSharedUseCase.isNoteSharedWithMe(note.id)) {
                        if (canPullShareDetails) {
                            note.id?.let { syncManager.getSharedNoteShareDetail(it, DbUtil.Priority.IMMEDIATE, TableColumnValues.UDStatus.DOWNLOAD) }
                        }
                    }
                    return note
                }
                ConversionExtension.updateNoteCard(noteCard, context, loginPreferences.zuid, note, zEntityUCHelper, zUseCaseDataHelper, userRepo) { _, _, _, _ ->
                }
            }

            // shareNote is never null here: either it was just created, or the existing note was
            // updated in place. The early return above covers the only other path.
            val isNotebookShared = zSharedUseCase.isNotebookSharedWithMe(shareNote!!.notebookId)
            val isNoteGroupShared = zSharedUseCase.isNoteGroupSharedWithMe(shareNote.notegroupId)
            // Share details are taken from the card when the note stands alone, with no shared
            // parent and no parentId. Under a shared parent they are taken only when someone other
            // than the signed-in user shared it, so the user's own shares are not recorded as
            // received ones.
            if (!isNoteGroupShared && !isNotebookShared && TextUtils.isEmpty(noteCard.parentId)) {
                ConversionExtension.processSharedNoteDetails(noteCard, shareNote, zSharedUseCase, syncManager)
            } else {
                if (!noteCard.sharedBy?.emailId.isNullOrEmpty()) {
                    if (noteCard.sharedBy?.emailId.equals(AccountUtil().userEmail, ignoreCase = true).not()) {
                        ConversionExtension.processSharedNoteDetails(noteCard, shareNote, zSharedUseCase, syncManager)
                    }
                }
            }

            var zNoteSharedWithMe = true
            if (shareNote.isDownloaded || isNotebookShared || isNoteGroupShared) {
                // For a note that is downloaded or sits in a shared notebook or group, it still
                // counts as shared with the user if it is shared directly, or if it is offline but
                // not yet downloaded under a shared parent. When isFiles is false the whole
                // expression is always true, so the check only narrows file listings.
                zNoteSharedWithMe = zSharedUseCase.isNoteSharedWithMe(shareNote.id) || ((isNotebookShared && shareNote.offline == true && !shareNote.isDownloaded) || (isNoteGroupShared && (shareNote.offline == true) && !shareNote.isDownloaded)) || isFiles.not()
            }
            // Only these note types have a body worth downloading eagerly. The parent-share check
            // below stops a download for notes no longer reachable through any share.
            if (zNoteSharedWithMe && listOf("note/mixed", "note/audio", "note/checklist", "note/contact", "note/bookmark").contains(shareNote.zNoteTypeTemplate?.type)) {
                if (zSharedUseCase.isNoteOrParentSharedWithMe(shareNote.id)) {
                    shareNote.id?.let { syncManager.downloadSharedNote(it, DbUtil.Priority.IMMEDIATE, TableColumnValues.UDStatus.DOWNLOAD) }
                }
            }

            if (noteCard.reminderAvailable != null && noteCard.reminderAvailable == true) {
                shareNote.id?.let { syncManager.getSharedNoteReminders(it) }
            }

            if (noteCard.isSmartContentAvailable == true) {
                if (isSmartTypesSupported(noteCard.smartDetails)) {
                    shareNote.id?.let { syncManager.downloadShareNoteSmartContent(it) }
                } else {
                    if (shareNote.zNoteTypeTemplate?.type != null) {
                        // Smart content in a type this build does not support falls back to the
                        // "unknown" template. Nothing changes if no such template is stored.
                        userRepo.zNoteTypeTemplateRepo.getByType("unknown").firstOrNull()?.let { shareNote.smartTemplateId = it.id }
                    }
                }
            }

            if (noteCard.isTagged == true) {
                shareNote.id?.let { syncManager.getSharedNoteTags(it) }
            } else {
                // An untagged card drops every synced tag link locally, so tags removed remotely
                // disappear.
                shareNote.id?.let { zTagLookUpUseCase.dissociateAllSyncedAssociations(it) }
            }

            noteCard.embedResources?.let { list ->
                var orderBy = 0
                for (ndp in list) {
                    ndp.resourceId?.let {
                        val resource = zResourceUseCase.getResourceByRemoteId(it)
                        // orderBy counts only entries that have a resourceId. Resources are
                        // numbered 1, 2, 3… in list order, and skipped entries leave no gaps.
                        orderBy++
                        shareNote.entityId = noteCard.entityId
                        zEntityUCHelper.zNoteUseCase.saveNote(shareNote)
                        if (resource == null) {
                            ndp.order = orderBy
                            val zResource = ConversionExtension.createResource(ndp, shareNote, zResourceUseCase)
                            if (zResource.zNote?.zNoteTypeTemplate?.type == "note/file") {
                                // Only files smaller than 1,000,000 bytes are fetched eagerly. A
                                // file resource with no known size is not fetched here at all.
                                if (zResource.fileSize != null && zResource.fileSize!! < 1000000L) {
                                    zResource.id?.let { syncManager.downloadSharedResource(it, DbUtil.Priority.NORMAL, TableColumnValues.UDStatus.DOWNLOAD) }
                                }
                            } else if (zResource.zNote?.zNoteTypeTemplate?.type != "note/unknown") {
                                zResource.id?.let { zoomResourceId -> syncManager.downloadSharedResource(zoomResourceId, DbUtil.Priority.NORMAL, TableColumnValues.UDStatus.DOWNLOAD) }
                            }
                            // Image thumbnails are requested at immediate priority, ahead of the
                            // full resource download queued at normal priority.
                            if (ZResourceExtension.isImage(zResource.mimeType)) {
                                if (zResource.thumbPath.isNullOrEmpty()) {
                                    zResource.id?.let { syncManager.downloadSharedResourceThumbnail(it, DbUtil.Priority.IMMEDIATE, TableColumnValues.UDStatus.DOWNLOAD) }
                                }
                            }
                            // Transcript content is built only for media-capable types. This
                            // applies to both new and existing resources.
                            if (ndp.isTranscriptAvailable && listOf("note/audio", "note/mixed", "note/file", "note/video").contains(shareNote.zNoteTypeTemplate?.type)) {
                                ConversionExtension.createStructureContentForTranscript(zResource, shareNote, zStructuredContentUseCase, storageUtils) { fieldName, entityId, noteDesc, undoDesc ->
                                    syncManager.undoChanges(fieldName, entityId, noteDesc, undoDesc)
                                }
                            }
                        } else {
                            val oldResource = ConversionExtension.copyResource(ndp, resource, zResourceUseCase)
                            oldResource.zNote = shareNote
                            oldResource.order = orderBy
                            // Status 19 clears a resource's removed flag, so it is shown again
                            // under the note.
                            if (shareNote.constructiveSyncStatus == 19) {
                                oldResource.removed = false
                            }
                            zResourceUseCase.saveResource(oldResource)
                            // The note is marked dirty after an existing resource is rebound, so
                            // the changed resource order is synced later.
                            shareNote.dirty = true
                            zNoteUseCase.saveNote(shareNote)
                            if (ndp.isTranscriptAvailable && listOf("note/audio", "note/mixed", "note/file", "note/video").contains(shareNote.zNoteTypeTemplate?.type)) {
                                ConversionExtension.createStructureContentForTranscript(oldResource, shareNote, zStructuredContentUseCase, storageUtils) { fieldName, entityId, noteDesc, undoDesc ->
                                    syncManager.undoChanges(fieldName, entityId, noteDesc, undoDesc)
                                }
                            }
                        }
                    }
                }
            }

            // Share details are fetched after the note is fully saved, so the callback can link
            // share records and related groups to the stored note. The callback returns null and
            // failures are ignored.
            shareNote.remoteId?.let { remoteId ->
                syncManager.getSharedNoteShareDetailDeferred(remoteId, { shareNotes, relatedGroups ->
                    shareNotes?.let { list -> ConversionExtension.processShareDetails(list, shareNote, zSharedUseCase, syncManager) }
                    relatedGroups?.let { relatedGroups2 -> ConversionExtension.processRelatedGroups(relatedGroups2, shareNote, zSharedUseCase, syncManager) }
                    null
                }) { _, _ ->
                }
            }
            return shareNote
        }
    }
}
