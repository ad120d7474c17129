package com.obvotec.usecase

import android.content.Context
import android.text.TextUtils
import com.obvotec.extension.ConversionExtension
import com.obvotec.util.OfflineStorageSyncUtil
import com.zoho.notebook.db.app.helper.LoginPreferences
import com.zoho.notebook.nb_core.extensions.isValidFilePath
import com.zoho.notebook.nb_data.user.UserDBRepoHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent
import com.zoho.notebook.usecase.ZNoteGroupUseCase
import com.zoho.notebook.usecase.ZNoteUseCase
import com.zoho.notebook.usecase.ZResourceUseCase
import com.zoho.notebook.usecase.ZSharedUseCase
import com.zoho.notebook.usecase.ZSmartTypeTemplateUseCase
import com.zoho.notebook.usecase.ZStructuredContentUseCase
import com.zoho.notebook.usecase.ZTagLookUpUseCase
import com.zoho.notebook.usecase.ZUserPreferencesUseCase
import com.zoho.notebook.usecase.helper.ZUseCaseDataHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ZNNoteCard
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.DbUtil
import com.zoho.syncmanager.NoteCardSyncAdapter
import com.zoho.syncmanager.data.TableColumnValues
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ZNoteCardSyncUseCase(
    val context: Context,
    val userRepo: UserDBRepoHelper,
    val zEntityUCHelper: ZEntityUCHelper,
    val zUserPreferencesUseCase: ZUserPreferencesUseCase,
    val loginPreferences: LoginPreferences,
    val zSharedUseCase: ZSharedUseCase,
    val zNoteUseCase: ZNoteUseCase,
    val zNoteGroupUseCase: ZNoteGroupUseCase,
    val zResourceUseCase: ZResourceUseCase,
    val zTagLookUpUseCase: ZTagLookUpUseCase,
    val zStructuredContentUseCase: ZStructuredContentUseCase,
    val zUseCaseDataHelper: ZUseCaseDataHelper,
    val zSmartTypeTemplateUseCase: ZSmartTypeTemplateUseCase
) : NoteCardSyncAdapter() {

    /**
     * Applies a fetched note card to local storage. A collection card replaces the local note with
     * a note group; any other card creates or updates the local note, then reconciles its
     * resources and queues their downloads.
     */
    override suspend fun onNoteDetailFetchedSuccess(syncItem: SYNC_CAPSULE, response: SuccessResponse<ZNNoteCard>) {
        val note = zEntityUCHelper.zNoteUseCase
            .getNoteForId(syncItem.model_id)
        val zNNoteCard = response.response
        // A missing or non-200 code drops the response without touching local data.
        if (zNNoteCard.code == null || zNNoteCard.code != 200) {
            return
        }
        // The server turned this card into a collection, so the local note is removed and the
        // collection is stored as a note group instead.
        if (zNNoteCard.isCollection) {
            zEntityUCHelper.zNoteUseCase.removeNote(note)
            var noteGroup: ZNoteGroup? = null
            val collectionId = zNNoteCard.collectionId
            if (collectionId != null) {
                noteGroup = zEntityUCHelper.zNoteGroupUseCase.getNoteGroupByRemoteId(collectionId)
            }
            if (noteGroup == null) {
                ConversionExtension.createNoteGroup(
                    zNNoteCard,
                    zEntityUCHelper,
                    getStorageUtils()
                ) { resourceId ->
                    getSyncManager().downloadResource(
                        resourceId,
                        DbUtil.Priority.fromLevel(syncItem.priority),
                        TableColumnValues.UDStatus.DOWNLOAD
                    )
                }
            } else {
                // For a group that already exists locally, the card is marked trashed before being
                // merged into it.
                zNNoteCard.isTrashed = true
                ConversionExtension.updateNoteGroup(
                    zNNoteCard,
                    noteGroup,
                    zEntityUCHelper,
                    getStorageUtils()
                ) { resourceId ->
                    getSyncManager().downloadResource(
                        resourceId,
                        DbUtil.Priority.fromLevel(syncItem.priority),
                        TableColumnValues.UDStatus.DOWNLOAD
                    )
                }
            }
            // noteGroup is only non-null when the group was found locally, so group detail and
            // note fetches are queued only on the update path, not after createNoteGroup.
            noteGroup?.id?.let { groupId ->
                getSyncManager().getNoteGroupDetail(
                    groupId,
                    DbUtil.Priority.fromLevel(syncItem.priority),
                    TableColumnValues.UDStatus.DOWNLOAD
                )
            }
            noteGroup?.let { group ->
                getSyncManager().getNotesInGroups(
                    group.id,
                    DbUtil.Priority.NORMAL,
                    TableColumnValues.UDStatus.DOWNLOAD
                )
            }
        } else {
            // A pending sync item of either of these types means the note is already being synced
            val isSyncItemExisting =
                getSyncManager().isSyncItemExistsForModelIdAndSyncType(syncItem.model_id, 305L) ||
                    getSyncManager().isSyncItemExistsForModelIdAndSyncType(syncItem.model_id, 338L)
            var note2: ZNote? = null
            val notecardId = zNNoteCard.notecardId
            if (notecardId != null) {
                note2 = zEntityUCHelper.zNoteUseCase.getNoteForRemoteId(notecardId)
            }
            val noteCard: ZNote
            if (note2 == null) {
                noteCard = ConversionExtension.createNoteCard(
                    zNNoteCard,
                    false,
                    getStorageUtils(),
                    zEntityUCHelper,
                    userRepo,
                    context
                ) { resourceId ->
                    getSyncManager().downloadResource(
                        resourceId,
                        DbUtil.Priority.fromLevel(syncItem.priority),
                        TableColumnValues.UDStatus.DOWNLOAD
                    )
                }
                // Reminders are fetched only for newly created cards; updated cards do not refetch
                // them here.
                if (zNNoteCard.reminderAvailable == true) {
                    getSyncManager().getNoteReminders(noteCard.id, udStatus = TableColumnValues.UDStatus.DOWNLOAD)
                }
            } else {
                val userZuId = loginPreferences.zuid
                noteCard = ConversionExtension.updateNoteCard(
                    zNNoteCard,
                    context,
                    userZuId,
                    note2,
                    zEntityUCHelper,
                    zUseCaseDataHelper,
                    userRepo
                ) { resourceId ->
                    getSyncManager().downloadResource(
                        resourceId,
                        DbUtil.Priority.fromLevel(syncItem.priority),
                        TableColumnValues.UDStatus.DOWNLOAD
                    )
                }
            }
            // A pending 305 or 338 item for this model means a local sync is still in flight. In
            // that case no downloads are queued and resources are not reconciled; only the unknown
            // smart template fallback is applied.
            if (isSyncItemExisting) {
                if (zNNoteCard.isSmartContentAvailable == true && !isSmartTypesSupported(zNNoteCard.smartDetails)) {
                    noteCard.setSmartTemplateId(zSmartTypeTemplateUseCase.getSmartTypeTemplateByType("unknown")?.id)
                }
            } else {
                // Only these types need their full note body fetched separately; other types rely
                // on the card and its resources.
                when (noteCard.zNoteTypeTemplate?.type) {
                    "note/mixed", "note/audio", "note/checklist", "note/contact", "note/password", "note/bookmark" ->
                        getSyncManager().downloadNote(
                            noteCard.id,
                            DbUtil.Priority.fromLevel(syncItem.priority),
                            TableColumnValues.UDStatus.DOWNLOAD
                        )
                }
                // Embed details are fetched only for document notes that are not shared with this
                // user.
                if (!zSharedUseCase.isSharedWithMe(noteCard.id, 1)) {
                    if (noteCard.zNoteTypeTemplate?.type == "note/document") {
                        getSyncManager().getEmbedDetails(
                            noteCard.id,
                            DbUtil.Priority.fromLevel(syncItem.priority),
                            TableColumnValues.UDStatus.DOWNLOAD
                        )
                    }
                }
                if (zNNoteCard.isSmartContentAvailable == true) {
                    if (isSmartTypesSupported(zNNoteCard.smartDetails)) {
                        // The smart content download is keyed by the local note looked up by
                        // model_id, not by the card returned from create or update. It is skipped
                        // when that lookup found no note.
                        note?.id?.let { noteId ->
                            getSyncManager().downloadSmartContentContent(
                                noteId,
                                DbUtil.Priority.fromLevel(syncItem.priority),
                                TableColumnValues.UDStatus.DOWNLOAD
                            )
                        }
                    } else {
                        noteCard.setSmartTemplateId(zSmartTypeTemplateUseCase.getSmartTypeTemplateByType("unknown")?.id)
                    }
                }
            }
            // Only an explicit false clears synced tag associations; a null isTagged leaves them
            // untouched.
            if (zNNoteCard.isTagged == false) {
                note?.id?.let {
                    zTagLookUpUseCase.dissociateAllSyncedAssociations(it.toLong())
                }
            }
            // Audio cards keep their current conflict flag instead of taking the server's
            // dataConflict value.
            if (noteCard.zNoteTypeTemplate?.type != "note/audio") {
                noteCard.setConflicted(zNNoteCard.dataConflict)
            }
            if (!isSyncItemExisting) {
                if (zNNoteCard.embedResources == null) {
                    for (resource in noteCard.resources) {
                        zResourceUseCase.removeResource(resource)
                    }
                    // With no embedResources at all, every local resource of the card is removed
                    // and nothing below runs, including the unshare check and the final save.
                    return
                }
                val localResourceIds = ArrayList<String>()
                for (resource in noteCard.resources) {
                    localResourceIds.add(resource.remoteId)
                }
                val remoteResourceIds = ArrayList<String?>()
                for (embedResource in zNNoteCard.embedResources ?: emptyList()) {
                    remoteResourceIds.add(embedResource.resourceId)
                    if (!TextUtils.isEmpty(embedResource.originalResourceId)) {
                        remoteResourceIds.add(embedResource.originalResourceId)
                    }
                }
                // What remains are local resources the server no longer lists
                (localResourceIds as MutableCollection<String?>).removeAll(remoteResourceIds)
                // When nothing is stale, the card is only marked dirty and saved; resources and
                // snapshots are left as they are.
                if (localResourceIds.size <= 0) {
                    noteCard.setDirty(true)
                    zNoteUseCase.saveNote(noteCard)
                } else {
                    for (remoteId in localResourceIds) {
                        val resource = zResourceUseCase.getResourceByRemoteId(remoteId)
                        // The lookup runs before the emptiness check, so an empty remoteId is
                        // still looked up but its result is never removed.
                        if (!TextUtils.isEmpty(remoteId)) {
                            zResourceUseCase.removeResource(resource)
                        }
                    }
                    // The resource list is reloaded after the deletions, so the first remaining
                    // resource becomes the snapshot source. Its thumbPath is preferred, and
                    // previewPath is the fallback.
                    noteCard.resetResources()
                    if (noteCard.resources.size > 0) {
                        val firstResource = noteCard.resources[0]
                        if (firstResource != null) {
                            if (!TextUtils.isEmpty(noteCard.resources[0].thumbPath)) {
                                noteCard.setSnapshotSourceForGrid(firstResource.thumbPath)
                                noteCard.setSnapshotSourceForListLandscape(firstResource.thumbPath)
                                noteCard.setSnapshotSourceForListPortrait(firstResource.thumbPath)
                            } else {
                                noteCard.setSnapshotSourceForGrid(firstResource.previewPath)
                                noteCard.setSnapshotSourceForListLandscape(firstResource.previewPath)
                                noteCard.setSnapshotSourceForListPortrait(firstResource.previewPath)
                            }
                        }
                        noteCard.setDirty(true)
                        zNoteUseCase.saveNote(noteCard)
                    }
                }
                if (noteCard.zNoteTypeTemplate?.type == "note/audio" ||
                    noteCard.zNoteTypeTemplate?.type == "note/image" ||
                    noteCard.zNoteTypeTemplate?.type == "note/document" ||
                    noteCard.zNoteTypeTemplate?.type == "note/sketch"
                ) {
                    // The `!!` cannot fail here, because a null embedResources list has already
                    // returned above. Media cards with an empty list stop here, so no downloads
                    // are queued for them.
                    if (zNNoteCard.embedResources!!.isEmpty()) {
                        return
                    }
                }
                syncItem.priority
                val lastAccessedTime = zNNoteCard.lastAccessedTime
                zUserPreferencesUseCase.userPreferences.offlineStorageLimit
                // This flag decides whether full-size files and originals are downloaded now or
                // deferred; thumbnails and transcripts are still handled either way.
                val shouldSkipFullResourceDownloadOnInitialSync =
                    OfflineStorageSyncUtil.shouldSkipFullResourceDownloadOnInitialSync(lastAccessedTime)
                var order = 0
                val embedResources = zNNoteCard.embedResources
                // order is incremented before use, so resources get 1-based positions matching
                // their place in embedResources.
                for (index in embedResources?.indices ?: emptyList()) {
                    val embedResource = zNNoteCard.embedResources?.get(index)
                    var existingResource: ZResource? = null
                    val resourceId = embedResource?.resourceId
                    if (resourceId != null) {
                        existingResource = zResourceUseCase.getResourceByRemoteId(resourceId)
                    }
                    order++
                    if (existingResource != null) {
                        val resource: ZResource? = if (embedResource != null) {
                            ConversionExtension.copyResource(embedResource, existingResource, zResourceUseCase)
                        } else {
                            null
                        }
                        resource?.setZNote(note)
                        resource?.setOrder(order)
                        // A note with constructiveSyncStatus 19 has its resources un-marked as
                        // removed.
                        if (note?.constructiveSyncStatus == 19) {
                            resource?.setRemoved(false)
                        }
                        if (resource != null) {
                            zResourceUseCase.saveResource(resource)
                        }
                        var originalResource: ZResource? = resource?.originalResourceId?.let {
                            zResourceUseCase.getResourceById(it)
                        }
                        // An original resource is created only when the copied resource does not
                        // point to one already stored locally.
                        if (originalResource == null && !TextUtils.isEmpty(embedResource?.originalResourceId)) {
                            if (embedResource != null) {
                                getStorageUtils()
                                originalResource = ConversionExtension.createOriginalResource(embedResource, noteCard)
                            }
                            resource?.setOriginalResourceId(originalResource?.id)
                            if (resource != null) {
                                zResourceUseCase.saveResource(resource)
                            }
                            // Streamable recordings are not downloaded in full; they are fetched
                            // only when the embed has none.
                            if (!shouldSkipFullResourceDownloadOnInitialSync &&
                                (embedResource == null || !ConversionExtension.hasStreamableEmbedRecording(embedResource))
                            ) {
                                originalResource?.id?.let {
                                    getSyncManager().downloadResource(
                                        it,
                                        DbUtil.Priority.NORMAL,
                                        TableColumnValues.UDStatus.DOWNLOAD
                                    )
                                }
                            }
                        }
                        val type = resource?.zNote?.zNoteTypeTemplate?.type
                        if (!shouldSkipFullResourceDownloadOnInitialSync) {
                            if (type == "note/file" || type == "note/video") {
                                // File and video resources are fetched in full only below
                                // 1,000,000 bytes; larger ones wait for an explicit request. `!!`
                                // throws if resource is null here.
                                if (resource?.fileSize!! < 1000000L) {
                                    getSyncManager().downloadDocsFile(
                                        resource!!.id,
                                        DbUtil.Priority.NORMAL,
                                        TableColumnValues.UDStatus.DOWNLOAD
                                    )
                                }
                            } else if (type != "note/unknown") {
                                if (embedResource == null || !ConversionExtension.hasStreamableEmbedRecording(embedResource)) {
                                    resource?.id?.let {
                                        getSyncManager().downloadResource(
                                            it,
                                            DbUtil.Priority.NORMAL,
                                            TableColumnValues.UDStatus.DOWNLOAD
                                        )
                                    }
                                }
                            }
                        }
                        // Image resources update all three snapshot sources, preferring thumbPath
                        // over previewPath, and are saved each time one is found. As a result, the
                        // last image in the list wins.
                        if (ZResource.isImage(resource?.mimeType)) {
                            val previewPath = if (TextUtils.isEmpty(resource?.thumbPath)) {
                                resource?.previewPath
                            } else {
                                resource?.thumbPath
                            }
                            if (!TextUtils.isEmpty(previewPath)) {
                                noteCard.setSnapshotSourceForGrid(previewPath)
                                noteCard.setSnapshotSourceForListLandscape(previewPath)
                                noteCard.setSnapshotSourceForListPortrait(previewPath)
                                noteCard.setDirty(true)
                                zNoteUseCase.saveNote(noteCard)
                            }
                        }
                        // A thumbnail is requested only when the image has no valid local preview
                        // file yet.
                        if (resource != null && !resource.previewPath.isValidFilePath() &&
                            ZResource.isImage(resource.mimeType)
                        ) {
                            getSyncManager().downloadThumbnail(
                                resource.id,
                                DbUtil.Priority.fromLevel(syncItem.priority),
                                TableColumnValues.UDStatus.DOWNLOAD
                            )
                        }
                        // A transcript structured content is created only if none exists for this
                        // resource and the embed reports one is available.
                        val content: ZStructuredContent? = resource?.id?.let {
                            zEntityUCHelper.zStructuredContentUseCase
                                .getStructuredContentForResource(2L, it, "TRANSCRIPT_JSON")
                        }
                        if (content == null && embedResource != null && embedResource.isTranscriptAvailable) {
                            when (noteCard.zNoteTypeTemplate?.type) {
                                "note/audio", "note/mixed", "note/video", "note/file" -> {
                                    if (resource != null) {
                                        ConversionExtension.createStructureContentForTranscript(
                                            resource,
                                            noteCard,
                                            zStructuredContentUseCase,
                                            getStorageUtils()
                                        ) { resourceId ->
                                            getSyncManager().downloadResource(
                                                resourceId,
                                                DbUtil.Priority.fromLevel(syncItem.priority),
                                                TableColumnValues.UDStatus.DOWNLOAD
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // New resources take the running order before creation, so createResource
                        // stores the same position.
                        embedResource?.order = order
                        var resource: ZResource? = null
                        if (embedResource != null) {
                            getStorageUtils()
                            resource = ConversionExtension.createResource(embedResource, noteCard, zResourceUseCase)
                        }
                        if (!TextUtils.isEmpty(embedResource?.originalResourceId)) {
                            var originalResource: ZResource? = null
                            if (embedResource != null) {
                                getStorageUtils()
                                originalResource = ConversionExtension.createOriginalResource(embedResource, noteCard)
                            }
                            resource?.setOriginalResourceId(originalResource?.id)
                            if (resource != null) {
                                zResourceUseCase.saveResource(resource)
                            }
                        }
                        val type = resource?.zNote?.zNoteTypeTemplate?.type
                        if (!shouldSkipFullResourceDownloadOnInitialSync) {
                            if (type == "note/file" || type == "note/video") {
                                if (resource!!.fileSize < 1000000L) {
                                    getSyncManager().downloadDocsFile(
                                        resource.id,
                                        DbUtil.Priority.NORMAL,
                                        TableColumnValues.UDStatus.DOWNLOAD
                                    )
                                }
                            } else if (type != "note/unknown") {
                                if (embedResource == null || !ConversionExtension.hasStreamableEmbedRecording(embedResource)) {
                                    // Resources with status 8009 are excluded from the full
                                    // download.
                                    if (resource != null && resource.status != 8009) {
                                        resource.id?.let {
                                            getSyncManager().downloadResource(
                                                it,
                                                DbUtil.Priority.NORMAL,
                                                TableColumnValues.UDStatus.DOWNLOAD
                                            )
                                        }
                                    }
                                }
                            }
                        }
                        // From here on resource must be non-null. A null embed entry throws here.
                        resource!!
                        // New images get a thumbnail request unless the note is a bookmark.
                        if (ZResource.isImage(resource.mimeType) && type != "note/bookmark") {
                            getSyncManager().downloadThumbnail(
                                resource.id,
                                DbUtil.Priority.fromLevel(syncItem.priority),
                                TableColumnValues.UDStatus.DOWNLOAD
                            )
                        }
                        // Videos without a valid preview file get a thumbnail request using the
                        // default status.
                        if (!resource.previewPath.isValidFilePath() && ZResource.isVideo(resource.mimeType)) {
                            getSyncManager().downloadThumbnail(
                                resource.id,
                                DbUtil.Priority.fromLevel(syncItem.priority)
                            )
                        }
                    }
                }
            }
            // Trashed cards, and locked cards this user shared, are unshared from the notebook.
            if (noteCard.trashed || (noteCard.isLocked && zSharedUseCase.isSharedByMe(noteCard.id, 1))) {
                noteCard.id?.let {
                    zSharedUseCase.unShareNotesInNotebook(it, zEntityUCHelper.zNoteUseCase)
                }
            }
        }
        // This save runs detached on the IO dispatcher and may finish after this method returns.
        // The early returns for missing embed resources and empty media cards never reach it, so
        // the local note is not saved on those paths.
        CoroutineScope(Dispatchers.IO).launch {
            note?.let { zNoteUseCase.saveNote(it) }
        }
    }
}
