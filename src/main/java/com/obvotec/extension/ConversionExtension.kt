/*
 * Maps notes API responses into local entities (notes, note groups, notebooks, resources,
 * reminders, tags, covers, share look-ups, plans and features), and turns some entities back into
 * request or legacy models. processApiNoteCard is the entry for a fetched card: it sends
 * collections to the group create/update path and other cards to the note path. The note paths
 * share copyCardFields, applyNoteType and createEmbeddedResources, so created and updated notes
 * get the same fields. Follow-up fetches are not done here; they are queued through SyncManager or
 * through callbacks that carry the caller's priority. The note, group and notebook updates back
 * off while a local constructive change is pending.
 */
package com.obvotec.extension

import android.content.Context
import com.google.gson.GsonBuilder
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartContentBase
import com.zoho.notebook.nb_core.models.zn.ZSmart.deserializer.ZSmartContentBaseDeserializer
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.zusermodel.APIShareUser
import com.zoho.notebook.nb_data.zusermodel.PaidPlan
import com.zoho.notebook.nb_data.zusermodel.ZShareEntity
import com.zoho.notebook.nb_data.zusermodel.ZSharedLookUp
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent
import com.zoho.notebook.nb_sync.sync.models.APIFeatureStatus
import com.zoho.notebook.nb_sync.sync.models.APINoteCard
import com.zoho.notebook.nb_sync.sync.models.ResourceActivities
import com.zoho.notebook.paid_framework.model.APIFeatureConsumption
import com.zoho.notebook.paid_framework.model.APIFeatureLimit
import com.zoho.notebook.paid_framework.model.APIFeatureMeta
import com.zoho.notebook.paid_framework.model.APIFeatureTemplate
import com.zoho.notebook.paid_framework.model.APIFeatureTemplateResponse
import com.zoho.notebook.usecase.ZSharedUseCase
import com.zoho.notebook.usecase.ZStructuredContentUseCase
import com.zoho.notebook_api_kit.data_classes.APIPriceDetails
import com.zoho.notebook_api_kit.data_classes.APISubscription
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.Action
import com.zoho.notebook_api_kit.response.CurrentPlanDetail
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.FeatureConsumptionListResponse
import com.zoho.notebook_api_kit.response.Limit
import com.zoho.notebook_api_kit.response.FeatureStatusResponse
import com.zoho.notebook_api_kit.response.FeatureTemplate
import com.zoho.notebook_api_kit.response.FeatureTemplateListResponse
import com.zoho.notebook_api_kit.response.PlanDetail
import com.zoho.notebook_api_kit.response.PrivateSharedUserResponse
import com.zoho.notebook_api_kit.response.SmartContent
import com.zoho.notebook_api_kit.response.SupportedPlan
import com.zoho.notebook_api_kit.response.UserData
import com.zoho.notebook_api_kit.response.UserListResponse
import com.zoho.notebook_api_kit.response.VersionNote
import com.zoho.notebook_api_kit.response.ZNShareUser
import kotlinx.serialization.json.Json
import android.text.TextUtils
import com.obvotec.usecase.ZEntityUCHelper
import com.obvotec.util.DateUtils.convertRemoteDateStringToDate
import com.obvotec.util.OfflineStorageSyncUtil
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_data.R
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.html.HtmlHelper
import com.zoho.notebook.nb_data.user.UserDBRepoHelper
import com.zoho.notebook.nb_data.utils.StringUtil
import com.zoho.notebook.nb_data.zusermodel.ZCover
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.nb_data.zusermodel.ZReminder
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.nb_data.zusermodel.ZTag
import com.zoho.notebook.usecase.ZReminderUseCase
import com.zoho.notebook.usecase.ZResourceUseCase
import com.zoho.notebook.usecase.helper.ZUseCaseDataHelper
import com.zoho.notebook_api_kit.response.CoverResponse
import com.zoho.notebook_api_kit.response.EmbeddedResourceResponse
import com.zoho.notebook_api_kit.response.ZNNoteCard
import com.zoho.notebook_api_kit.response.ZNNotebook
import com.zoho.notebook_api_kit.response.ZNReminder
import com.zoho.notebook_api_kit.response.ZNTag
import com.zoho.notebook.nb_core.models.ResourceDetail
import com.zoho.notebook_api_kit.response.ZNResourceDetail
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.DbUtil
import com.zoho.syncmanager.SyncManager
import com.zoho.syncmanager.data.TableColumnValues
import java.util.Date
import java.util.regex.Pattern

/**
 * Converts notes API objects into local entities and back. Entities created from the server carry
 * sync status 19 (in sync) and are saved through the use cases before they are returned.
 */
object ConversionExtension {

    private const val TAG = "ConversionExtension"

    //region Notes

    /**
     * Stores one card of a note list fetch: a collection becomes a note group, any other card a
     * note whose content, reminders and resources are queued for download.
     */
    suspend fun processApiNoteCard(
        originalSyncItem: SYNC_CAPSULE?,
        remoteNote: ZNNoteCard,
        zEntityUCHelper: ZEntityUCHelper,
        zuid: String,
        zUseCaseDataHelper: ZUseCaseDataHelper,
        storageUtils: StorageUtils,
        syncManager: SyncManager,
        context: Context,
        userRepo: UserDBRepoHelper
    ) {
        // Follow-up downloads inherit the priority of the sync item that triggered this fetch, or
        // NORMAL when there is none.
        val priority = originalSyncItem?.let { DbUtil.Priority.fromLevel(it.priority) } ?: DbUtil.Priority.NORMAL
        // Passed to the group create and update paths. It runs only when copyGroupFields has to
        // make a placeholder parent group.
        val onNewGroup: suspend (Long) -> Unit = { groupId ->
            syncManager.getNoteGroupDetail(groupId, priority, TableColumnValues.UDStatus.DOWNLOAD)
        }
        // A collection card never becomes a note; the early return keeps it out of the note steps.
        if (remoteNote.isCollection) {
            // A null collection id leaves group null, so the card is created as a new group.
            val group = remoteNote.collectionId?.let { zEntityUCHelper.zNoteGroupUseCase.getNoteGroupByRemoteId(it) }
            if (group == null) {
                createNoteGroup(remoteNote, zEntityUCHelper, storageUtils, onNewGroup)
            } else {
                updateNoteGroup(remoteNote, group, zEntityUCHelper, storageUtils, onNewGroup)
            }
            return
        }
        val notebookRemoteId = remoteNote.notebookId
        // An empty id or "-1" means the note has no notebook. Only a notebook that is not yet
        // stored is created, and its details are queued.
        if (!notebookRemoteId.isNullOrEmpty() && notebookRemoteId != "-1" &&
            zEntityUCHelper.zNoteBookUseCase.getNoteBookForRemoteId(notebookRemoteId) == null
        ) {
            // If the new notebook has no id, no detail fetch is queued.
            val notebook = createNoteBook(notebookRemoteId, zuid, zEntityUCHelper, zUseCaseDataHelper)
            notebook.id?.let { syncManager.getNoteBookDetail(it, priority, TableColumnValues.UDStatus.DOWNLOAD) }
        }
        // A card without a notecard id cannot match a stored note, so it is created as new.
        val existing = remoteNote.notecardId?.let { zEntityUCHelper.zNoteUseCase.getNoteForRemoteId(it) }
        // Handed down to createEmbeddedResources, which calls it for each resource it creates.
        val onNewResource: suspend (Long) -> Unit = { resourceId ->
            syncManager.downloadResource(resourceId, priority, TableColumnValues.UDStatus.DOWNLOAD)
        }
        // Reminders are queued only for a note created here; the update branch does not fetch
        // them.
        val note = if (existing == null) {
            createNoteCard(remoteNote, true, storageUtils, zEntityUCHelper, userRepo, context, onNewResource).also {
                if (remoteNote.reminderAvailable == true) {
                    syncManager.getNoteReminders(it.id, priority, TableColumnValues.UDStatus.DOWNLOAD)
                }
            }
        } else {
            // updateNoteCard may mark an existing note 8004 when the server copy is newer, which
            // then lets the body download below run.
            updateNoteCard(remoteNote, context, zuid, existing, zEntityUCHelper, zUseCaseDataHelper, userRepo, onNewResource)
        }
        // The body is fetched only when the stored copy is not the server's latest.
        if (note.status == 8004) {
            // A "note/text" card reaches this check as "note/mixed", because applyNoteType files
            // it under the mixed template. Types not listed get no body download here.
            when (note.zNoteTypeTemplate?.type) {
                "note/mixed", "note/audio", "note/checklist", "note/contact", "note/password", "note/bookmark" ->
                    syncManager.downloadNote(note.id, priority, TableColumnValues.UDStatus.DOWNLOAD)
            }
        }
        // The flag is nullable, so only an explicit true queues the smart content.
        if (remoteNote.isSmartContentAvailable == true) {
            syncManager.downloadSmartContentContent(note.id, priority, TableColumnValues.UDStatus.DOWNLOAD)
        }
        // Tags are queued only when the card says the note is tagged.
        if (remoteNote.isTagged == true) {
            syncManager.getNoteTags(note.id, priority, TableColumnValues.UDStatus.DOWNLOAD)
        }
    }

    /**
     * Creates the local note of [noteCard] inside its notebook and group; a group known only by
     * its remote id is created as a placeholder. Every embedded resource gets a local resource,
     * whose id is handed to [onNewResource].
     */
    suspend fun createNoteCard(
        noteCard: ZNNoteCard,
        isFetch: Boolean,
        storageUtils: StorageUtils,
        zEntityUCHelper: ZEntityUCHelper,
        userRepo: UserDBRepoHelper,
        context: Context,
        onNewResource: suspend (Long) -> Unit
    ): ZNote {
        // A new note from the server starts in sync both ways, at status 8004, so
        // processApiNoteCard queues its body.
        val note = ZNote()
        note.constructiveSyncStatus = 19
        note.destructiveSyncStatus = 19
        note.status = 8004
        // The generated name doubles as the note's storage directory under storagePath;
        // copyNoteCard relies on the same layout.
        note.name = StorageUtils.getFileName()
        StorageUtils.makeFileDir(storageUtils.storagePath, note.name)
        note.zNotebook = zEntityUCHelper.zNoteBookUseCase.getNoteBookForRemoteId(noteCard.notebookId)
        // Card fields are copied before applyNoteType. The note has no id yet, so the mixed branch
        // there passes −1.
        copyCardFields(note, noteCard)
        val sortContent = applyNoteType(note, noteCard, zEntityUCHelper, userRepo, context)
        // Set here because copyCardFields does not touch trashed.
        note.trashed = noteCard.isTrashed == true
        note.removed = false

        // An empty collection id is treated like a missing one.
        var zNoteGroup = noteCard.collectionId?.takeIf { it.isNotEmpty() }
            ?.let { zEntityUCHelper.zNoteGroupUseCase.getNoteGroupByRemoteId(it) }
        // With no stored group, one is made. It is a placeholder for the card's collection when
        // there is a collection id, or otherwise a group that only wraps this note and takes its
        // sort order.
        if (zNoteGroup == null) {
            zNoteGroup = ZNoteGroup()
            zNoteGroup.name = StorageUtils.getFileName()
            zNoteGroup.zNotebook = note.zNotebook
            zNoteGroup.lastModifiedDate = note.lastModifiedDate
            zNoteGroup.createdDate = note.createdDate
            zNoteGroup.constructiveSyncStatus = 19
            zNoteGroup.destructiveSyncStatus = 19
            zNoteGroup.trashed = false
            zNoteGroup.removed = false
            // As on every group this file gives a collection id, createdBy is set to 1.
            if (!noteCard.collectionId.isNullOrEmpty()) {
                zNoteGroup.remoteId = noteCard.collectionId
                zNoteGroup.createdBy = 1
            } else {
                zNoteGroup.sortOrder = note.sortOrder
            }
            // Fetched groups count down from the notebook's sync max order so they sort before
            // the ones created on this device.
            note.zNotebook?.let { notebook ->
                if (isFetch) {
                    // Example: a notebook whose sync max order is null gives its first fetched
                    // group −1, the next one −2.
                    notebook.noteGroupSyncMaxOrder = (notebook.noteGroupSyncMaxOrder ?: 0) - 1
                    zNoteGroup.order = notebook.noteGroupSyncMaxOrder
                } else {
                    // Local creations count upward from the other counter, so the two ranges do
                    // not overlap.
                    notebook.noteGroupMaxOrder = (notebook.noteGroupMaxOrder ?: 0) + 1
                    zNoteGroup.order = notebook.noteGroupMaxOrder
                }
                // The notebook is saved so the advanced counter is kept for the next group.
                zEntityUCHelper.zNoteBookUseCase.saveNoteBook(notebook)
            }
            zEntityUCHelper.zNoteGroupUseCase.saveNoteGroup(zNoteGroup)
        }
        // Notes in a group use the same split: fetched notes count down from noteSyncMaxOrder,
        // local ones up from noteMaxOrder. In a group made just above, both start from null, so
        // the first fetched note gets −1.
        if (isFetch) {
            zNoteGroup.noteSyncMaxOrder = (zNoteGroup.noteSyncMaxOrder ?: 0) - 1
            note.order = zNoteGroup.noteSyncMaxOrder
        } else {
            zNoteGroup.noteMaxOrder = (zNoteGroup.noteMaxOrder ?: 0) + 1
            note.order = zNoteGroup.noteMaxOrder
        }
        // Saved even when the group already existed, because its note counter has just changed.
        zEntityUCHelper.zNoteGroupUseCase.saveNoteGroup(zNoteGroup)
        note.zNoteGroup = zNoteGroup
        // The note is saved before its conflict mark and its resources, which point at it.
        zEntityUCHelper.zNoteUseCase.saveNote(note)
        zEntityUCHelper.zNoteUseCase.markNoteAsActionConflicted(note, noteCard.isConflict == true)
        // Only resources that are not stored yet are created; existing ones are left as they are.
        createEmbeddedResources(noteCard, note, zEntityUCHelper.zResourceUseCase, onNewResource)
        // sortContent is the text applyNoteType picked for the search index.
        zEntityUCHelper.zViewPojoUseCase.updateViewPojoAndSearchPojoAsync(note, sortContent)
        return note
    }

    /**
     * Applies [noteCard] to the stored [note]. While a local change waits to be sent
     * (constructive status other than 19) only a server trash is taken over.
     */
    suspend fun updateNoteCard(
        noteCard: ZNNoteCard,
        context: Context,
        zuid: String,
        note: ZNote,
        zEntityUCHelper: ZEntityUCHelper,
        zUseCaseDataHelper: ZUseCaseDataHelper,
        userRepo: UserDBRepoHelper,
        onNewResource: suspend (Long) -> Unit
    ): ZNote {
        // Sizes are taken over even when the rest of the update is held back.
        note.noteSize = noteCard.size?.toLong()
        note.serverNoteSize = noteCard.size?.toLong()
        // Unlike the group and notebook updates, a null constructive status counts as pending
        // here.
        if (note.constructiveSyncStatus == null || note.constructiveSyncStatus != 19) {
            Log.d(TAG, "Constructive sync pending for note: ${note.constructiveSyncStatus}")
            // While a local change is pending, a server trash is applied but a server untrash is
            // not.
            if (noteCard.isTrashed == true) {
                note.trashed = true
            }
            // Saved so the new sizes and any trash flag are kept.
            zEntityUCHelper.zNoteUseCase.saveNote(note)
            return note
        }
        val notebookRemoteId = noteCard.notebookId
        // The notebook is followed only when the note has no pending local move (moveSyncStatus
        // 19).
        if (!notebookRemoteId.isNullOrEmpty() && notebookRemoteId != "-1" && note.moveSyncStatus == 19) {
            var notebook = zEntityUCHelper.zNoteBookUseCase.getNoteBookForRemoteId(notebookRemoteId)
            // A notebook that is not stored yet is created; a stored one that was marked removed
            // is brought back.
            if (notebook == null) {
                notebook = createNoteBook(notebookRemoteId, zuid, zEntityUCHelper, zUseCaseDataHelper)
            } else if (notebook.removed == true) {
                notebook.removed = false
                zEntityUCHelper.zNoteBookUseCase.saveNoteBook(notebook)
            }
            // The note moves to the server's notebook, and its group follows so the two stay
            // together.
            note.zNotebook = notebook
            note.zNoteGroup?.let { group ->
                group.zNotebook = notebook
                zEntityUCHelper.zNoteGroupUseCase.saveNoteGroup(group)
            }
        }
        // An unknown collection id leaves the note in its current group.
        if (!noteCard.collectionId.isNullOrEmpty()) {
            zEntityUCHelper.zNoteGroupUseCase.getNoteGroupByRemoteId(noteCard.collectionId!!)?.let {
                note.zNoteGroup = it
            }
        }
        // A pending local trash or delete (6 or 10) stays; the card is then stored as trashed.
        val pendingDestructive = note.destructiveSyncStatus == 6 || note.destructiveSyncStatus == 10
        // Without a pending local trash or delete, the note's destructive state becomes in sync.
        if (!pendingDestructive) {
            note.destructiveSyncStatus = 19
        }
        // This must run before copyCardFields, which overwrites lastModifiedDate with the server
        // time.
        val serverModified = convertRemoteDateStringToDate(noteCard.modifiedTime)
        // The note becomes 8004 only when the server time is strictly later, or the note has no
        // local time. Example: local 10:00 and server 10:05 set 8004; equal times leave the status
        // alone.
        if (serverModified != null && (note.lastModifiedDate == null || note.lastModifiedDate.time < serverModified.time)) {
            note.status = 8004
        }
        // This also refreshes lastViewedDate, which the group access date below reads.
        copyCardFields(note, noteCard)
        // A note's own group is opened with it (UIOpenUtil.performOpenNote), and the notes sort by their group's access date.
        val viewed = note.lastViewedDate
        // The group's access date moves forward to the note's view date, but only for groups with
        // createdBy other than 1. A null access date counts as earlier.
        note.zNoteGroup?.takeIf { viewed != null && it.createdBy != 1 && it.lastAccessDate?.before(viewed) != false }?.let {
            it.lastAccessDate = viewed
            zEntityUCHelper.zNoteGroupUseCase.saveNoteGroup(it)
        }
        // Here the conflict flag is set directly, while createNoteCard goes through
        // markNoteAsActionConflicted.
        note.actionConflict = noteCard.isConflict == true
        // A pending local trash or delete keeps the note trashed even if the server has it
        // untrashed.
        note.trashed = pendingDestructive || noteCard.isTrashed == true
        // The note is stored by now, so the mixed branch gets its real id.
        val sortContent = applyNoteType(note, noteCard, zEntityUCHelper, userRepo, context)
        zEntityUCHelper.zNoteUseCase.saveNote(note)
        createEmbeddedResources(noteCard, note, zEntityUCHelper.zResourceUseCase, onNewResource)
        zEntityUCHelper.zViewPojoUseCase.updateViewPojoAndSearchPojoAsync(note, sortContent)
        return note
    }

    private fun copyCardFields(note: ZNote, noteCard: ZNNoteCard) {
        // An empty color is stored as −1; anything else goes through ColorUtil.
        note.color = if (TextUtils.isEmpty(noteCard.color)) -1 else ColorUtil.getColorAsInt(noteCard.color)
        // A missing or unparsable server date keeps the local one.
        convertRemoteDateStringToDate(noteCard.createdTime)?.let { note.createdDate = it }
        convertRemoteDateStringToDate(noteCard.modifiedTime)?.let { note.lastModifiedDate = it }
        note.title = noteCard.name
        note.latitude = noteCard.latitude?.toString()
        note.longitude = noteCard.longitude?.toString()
        note.city = noteCard.location
        // Every note copied from a card is marked dirty.
        note.dirty = true
        note.locked = noteCard.isLocked == true
        note.znmlVersion = noteCard.znmlVersion?.toLong()
        // A type version that is not a number becomes null instead of throwing.
        note.typeVersion = noteCard.typeVersion?.toLongOrNull()
        note.smartContentAvailable = noteCard.isSmartContentAvailable == true
        note.reminderAvailable = noteCard.reminderAvailable == true
        note.favorite = noteCard.favorite == true
        note.sharedPublic = noteCard.isSharedPublic == true
        note.shareExpireDate = convertRemoteDateStringToDate(noteCard.shareExpiryTime)
        note.remoteId = noteCard.notecardId
        note.noteSize = noteCard.size?.toLong()
        note.serverNoteSize = noteCard.size?.toLong()
        note.sortOrder = noteCard.order
        note.allNotesOrder = noteCard.allNotesOrder
        note.offline = noteCard.saveOffline == true
        note.isMindMapAvailable = noteCard.isMindMapAvailable == true
        note.entityId = noteCard.entityId
        note.additionalNotes = noteCard.additionalNotes
        // Shared types are folded into one string by StringUtil.
        note.sharedTypes = noteCard.sharedTypes?.let { StringUtil.listToString(it) }
        // java.util.Date reads statusChangedTime as epoch milliseconds.
        noteCard.statusChangedTime?.let { note.statusChangedTime = Date(it) }
        // When the note was last opened, here or on another device: the server has it, so it is not sent back.
        convertRemoteDateStringToDate(noteCard.lastAccessedTime)?.takeIf { note.lastViewedDate?.before(it) != false }?.let {
            // The view time only moves forward; it is taken when there is no local view date or
            // the local one is earlier.
            note.lastViewedDate = it
            note.recentlyAccessedLastSyncedTime = it
        }
    }

    /**
     * Sets the type template of [note] from the card type and its short content; returns the text
     * that goes into the search index.
     */
    private suspend fun applyNoteType(
        note: ZNote,
        noteCard: ZNNoteCard,
        zEntityUCHelper: ZEntityUCHelper,
        userRepo: UserDBRepoHelper,
        context: Context
    ): String {
        val templates = zEntityUCHelper.zNoteTypeTemplateUseCase
        var sortContent = ""
        val type = noteCard.type
        // A card with no type gets the "note/unknown" template and adds no search text.
        if (type.isNullOrEmpty()) {
            note.zNoteTypeTemplate = templates.getZNoteTypeTemplate("note/unknown")
            return sortContent
        }
        when (type) {
            "note/checklist" -> {
                note.zNoteTypeTemplate = templates.getZNoteTypeTemplate(type)
                // The checklist's short content is rebuilt from the card description and stored as
                // the note's structure.
                val shortContent = userRepo.userDbHelper.zNoteDataHelper.getContentFromShortCheck(noteCard.description)
                note.shortStructure = shortContent
                // Every second part of the short structure is checklist text.
                val parts = (shortContent ?: "").split(Regex("(?<!\\\\)" + Pattern.quote("|")))
                var i = 0
                while (i < parts.size) {
                    sortContent += parts[i] + " "
                    i += 2
                }
            }
            "note/bookmark" -> {
                note.zNoteTypeTemplate = templates.getZNoteTypeTemplate(type)
                // An empty description keeps the previous short content.
                if (!noteCard.description.isNullOrEmpty()) {
                    note.shortContent = noteCard.description
                }
            }
            "note/mixed", "note/text" -> {
                // Plain text cards are stored as mixed notes with web content.
                note.hasWebContent = true
                note.zNoteTypeTemplate = templates.getZNoteTypeTemplate("note/mixed")
                // A note that has not been saved yet has no id and passes −1.
                val shortContent = HtmlHelper.getJSONForHTML(
                    context, noteCard.description, note.id ?: -1L, userRepo.userDbHelper.zNoteDataHelper
                )
                // Index 0 is the short text, which also becomes the search text; index 1 is the
                // structure.
                note.shortContent = shortContent[0]
                note.shortStructure = shortContent[1]
                sortContent = shortContent[0] ?: ""
            }
            else -> note.zNoteTypeTemplate = templates.getZNoteTypeTemplate(type)
        }
        // For any type without a branch, the template is looked up by that type's name and the
        // search text stays empty.
        return sortContent
    }

    private suspend fun createEmbeddedResources(
        noteCard: ZNNoteCard,
        note: ZNote,
        zResourceUseCase: ZResourceUseCase,
        onNewResource: suspend (Long) -> Unit
    ) {
        // Order counts every entry, including those skipped for a missing id, so it matches the
        // 1-based position in the card's list. Example: the third entry gets order 3 even if the
        // second had no id.
        var order = 0
        noteCard.embedResources?.forEach { embedResource ->
            order++
            val remoteId = embedResource.resourceId ?: return@forEach
            // Resources that are already stored are skipped entirely, so their order is not
            // refreshed here.
            if (zResourceUseCase.getResourceByRemoteId(remoteId) == null) {
                // The order is written into the response, where copyResourceFields picks it up.
                embedResource.order = order
                // The download callback runs only when the new resource has an id and the note is
                // not one whose file download is deferred.
                val resource = createResource(embedResource, note, zResourceUseCase)
                // A note last opened more than 30 days ago leaves its files for later (the sync's resource loop does the same).
                if (!OfflineStorageSyncUtil.shouldSkipFullResourceDownloadOnInitialSync(noteCard.lastAccessedTime)) resource.id?.let { onNewResource(it) }
            }
        }
    }

    /**
     * A placeholder note for a remote id that is not stored yet; its details are fetched later.
     */
    suspend fun createNote(noteRemoteId: String?, notebookRemoteId: String?, zEntityUCHelper: ZEntityUCHelper): ZNote {
        // The use case makes the note from the remote id. It is saved here only when a notebook is
        // found for it.
        val note = zEntityUCHelper.zNoteUseCase.createNote(noteRemoteId)
        notebookRemoteId?.let { zEntityUCHelper.zNoteBookUseCase.getNoteBookForRemoteId(it) }?.let {
            note.zNotebook = it
            zEntityUCHelper.zNoteUseCase.saveNote(note)
        }
        return note
    }

    /**
     * Copies the note [modelId] into the default notebook as a new local note that still has to
     * be created on the server.
     */
    suspend fun copyNoteCard(modelId: Long, zEntityUCHelper: ZEntityUCHelper): ZNote? {
        // Returns null when the source note or the default notebook is missing; nothing is created
        // then.
        val source = zEntityUCHelper.zNoteUseCase.getNoteForId(modelId) ?: return null
        val notebook = zEntityUCHelper.zNoteBookUseCase.getDefaultNotebook() ?: return null
        val storageUtils = StorageUtils.getInstance()
        val copy = ZNote()
        copy.name = StorageUtils.getFileName()
        copy.title = source.title
        copy.color = source.color
        copy.shortContent = source.shortContent
        copy.shortStructure = source.shortStructure
        copy.hasWebContent = source.hasWebContent
        copy.zNoteTypeTemplate = source.zNoteTypeTemplate
        copy.znmlVersion = source.znmlVersion
        copy.typeVersion = source.typeVersion
        copy.createdDate = Date()
        copy.lastModifiedDate = Date()
        // The copy has no remote id and a constructive status other than 19, so it is a local note
        // waiting to be sent.
        copy.constructiveSyncStatus = 1
        copy.destructiveSyncStatus = 19
        copy.status = 8002
        copy.trashed = false
        copy.removed = false
        copy.dirty = true
        copy.zNotebook = notebook
        // Both paths follow the storage layout where a note's directory is storagePath plus its
        // name.
        val sourceDir = storageUtils.storagePath + java.io.File.separator + source.name
        val targetDir = storageUtils.storagePath + java.io.File.separator + copy.name
        // Copies the whole directory, overwriting files of the same name; when the source folder
        // is missing, nothing is copied.
        java.io.File(sourceDir).takeIf { it.exists() }?.copyRecursively(java.io.File(targetDir), true)
        // The use case supplies the group, so the copy does not go into the source's group.
        val group = zEntityUCHelper.zNoteUseCase.getNewNoteGroupForNote(copy)
        copy.zNoteGroup = group
        // Saved before the resources, which point at the copy.
        zEntityUCHelper.zNoteUseCase.saveNote(copy)
        // Each current resource is copied without a remote id, so each is a new local resource
        // too.
        for (resource in source.currentResources) {
            val resourceCopy = ZResource()
            resourceCopy.name = resource.name
            resourceCopy.mimeType = resource.mimeType
            resourceCopy.fileName = resource.fileName
            resourceCopy.fileSize = resource.fileSize
            resourceCopy.order = resource.order
            // Swaps the source folder for the copy's in every stored path, for example
            // storagePath/A/img.png becomes storagePath/B/img.png.
            resourceCopy.path = resource.path?.replace(sourceDir, targetDir)
            resourceCopy.previewPath = resource.previewPath?.replace(sourceDir, targetDir)
            resourceCopy.thumbPath = resource.thumbPath?.replace(sourceDir, targetDir)
            resourceCopy.status = resource.status
            resourceCopy.constructiveSyncStatus = 1
            resourceCopy.removed = false
            resourceCopy.zNote = copy
            zEntityUCHelper.zResourceUseCase.saveResource(resourceCopy)
        }
        zEntityUCHelper.zViewPojoUseCase.updateViewPojoAndSearchPojoAsync(copy)
        return copy
    }

    //endregion

    //region Note groups

    /**
     * Creates the local group of a collection card. A parent group known only by its remote id is
     * created as "Untitled" and its id handed to [onNewGroup] so its details can be fetched.
     */
    suspend fun createNoteGroup(
        noteCard: ZNNoteCard,
        zEntityUCHelper: ZEntityUCHelper,
        storageUtils: StorageUtils,
        onNewGroup: suspend (Long) -> Unit
    ): ZNoteGroup {
        val noteGroup = ZNoteGroup()
        // A new group counts as accessed now.
        noteGroup.lastAccessDate = Date()
        noteGroup.name = StorageUtils.getFileName()
        noteGroup.remoteId = noteCard.collectionId
        noteGroup.removed = false
        // As on every group this file gives a collection id, createdBy is set to 1.
        noteGroup.createdBy = 1
        // Shared fields are copied before the conflict mark and the save, so both see the finished
        // group.
        copyGroupFields(noteGroup, noteCard, zEntityUCHelper, onNewGroup)
        zEntityUCHelper.zNoteGroupUseCase.markNoteGroupAsActionConflicted(noteGroup, noteCard.isConflict == true)
        zEntityUCHelper.zNoteGroupUseCase.saveNoteGroup(noteGroup)
        zEntityUCHelper.zViewPojoUseCase.updateViewPojoAndSearchPojo(noteGroup, false)
        return noteGroup
    }

    /**
     * Applies a collection card to the stored [noteGroup]; the notes of a group that is back from
     * the trash are untrashed with it.
     */
    suspend fun updateNoteGroup(
        noteCard: ZNNoteCard,
        noteGroup: ZNoteGroup,
        zEntityUCHelper: ZEntityUCHelper,
        storageUtils: StorageUtils,
        onNewGroup: suspend (Long) -> Unit
    ): ZNoteGroup {
        // A null constructive status is not treated as pending here, unlike updateNoteCard.
        if (noteGroup.constructiveSyncStatus != null && noteGroup.constructiveSyncStatus != 19) {
            Log.d(TAG, "Constructive sync pending in note group")
            return noteGroup
        }
        // This reads the local trash flag before copyGroupFields overwrites it. When the server
        // has untrashed a locally trashed group, its live and trashed notes are untrashed and
        // marked in sync first.
        if (noteCard.isTrashed != true && noteGroup.trashed == true) {
            for (note in noteGroup.notes.orEmpty() + noteGroup.trashedNotes.orEmpty()) {
                note.trashed = false
                note.destructiveSyncStatus = 19
                zEntityUCHelper.zNoteUseCase.saveNote(note)
            }
        }
        // A card without a collection id keeps the group's stored remote id.
        noteGroup.remoteId = noteCard.collectionId ?: noteGroup.remoteId
        noteGroup.removed = false
        noteGroup.createdBy = 1
        copyGroupFields(noteGroup, noteCard, zEntityUCHelper, onNewGroup)
        zEntityUCHelper.zNoteGroupUseCase.markNoteGroupAsActionConflicted(noteGroup, noteCard.isConflict == true)
        zEntityUCHelper.zNoteGroupUseCase.saveNoteGroup(noteGroup)
        zEntityUCHelper.zViewPojoUseCase.updateViewPojoAndSearchPojo(noteGroup, false)
        return noteGroup
    }

    private suspend fun copyGroupFields(
        noteGroup: ZNoteGroup,
        noteCard: ZNNoteCard,
        zEntityUCHelper: ZEntityUCHelper,
        onNewGroup: suspend (Long) -> Unit
    ) {
        // Both sync states become 19 on create and on update alike.
        noteGroup.constructiveSyncStatus = 19
        noteGroup.destructiveSyncStatus = 19
        convertRemoteDateStringToDate(noteCard.createdTime)?.let { noteGroup.createdDate = it }
        convertRemoteDateStringToDate(noteCard.modifiedTime)?.let { noteGroup.lastModifiedDate = it }
        // The notebook is replaced only when the card's notebook is stored; otherwise the current
        // one stays.
        zEntityUCHelper.zNoteBookUseCase.getNoteBookForRemoteId(noteCard.notebookId)?.let { noteGroup.zNotebook = it }
        noteGroup.dirty = true
        // The server's trash state is taken as it is, including untrash.
        noteGroup.trashed = noteCard.isTrashed == true
        noteGroup.isLocked = noteCard.isLocked == true
        noteGroup.title = noteCard.name
        noteGroup.sortOrder = noteCard.order
        noteCard.statusChangedTime?.let { noteGroup.statusChangedTime = Date(it) }
        val parentRemoteId = noteCard.parentId
        // A parent known only by its remote id is created as a placeholder and its id handed to
        // onNewGroup so its details get fetched. If the parent has no id after saving, parentId
        // ends up null.
        if (!parentRemoteId.isNullOrEmpty()) {
            var parent = zEntityUCHelper.zNoteGroupUseCase.getNoteGroupByRemoteId(parentRemoteId)
            if (parent == null) {
                parent = createPlaceholderGroup(parentRemoteId, noteCard.notebookId, zEntityUCHelper)
                parent.id?.let { onNewGroup(it) }
            }
            noteGroup.parentId = parent.id
        }
    }

    /**
     * The placeholder is titled Untitled and saved in sync both ways. Its real title and fields
     * come only from a later card for that remote id.
     */
    private suspend fun createPlaceholderGroup(remoteId: String, notebookRemoteId: String?, zEntityUCHelper: ZEntityUCHelper): ZNoteGroup {
        val group = ZNoteGroup()
        group.name = StorageUtils.getFileName()
        group.remoteId = remoteId
        group.title = NoteBookBaseApplication.getContext().getString(R.string.COM_NOTEBOOK_UNTITLED)
        group.zNotebook = zEntityUCHelper.zNoteBookUseCase.getNoteBookForRemoteId(notebookRemoteId)
        group.constructiveSyncStatus = 19
        group.destructiveSyncStatus = 19
        group.createdBy = 1
        group.trashed = false
        group.removed = false
        zEntityUCHelper.zNoteGroupUseCase.saveNoteGroup(group)
        return group
    }

    //endregion

    //region Notebooks

    suspend fun createNoteBook(
        remoteId: String,
        zuid: String,
        zEntityUCHelper: ZEntityUCHelper,
        zUseCaseDataHelper: ZUseCaseDataHelper
    ): ZNotebook = ZNNotebook().apply { notebookId = remoteId }.createNoteBook(zuid, zEntityUCHelper, zUseCaseDataHelper)

    /**
     * Without the JvmName, this extension and the createNoteBook above would clash on the JVM: a
     * String receiver compiles to the same first parameter.
     */
    @JvmName("createNoteBookExt")
    suspend fun String.createNoteBook(
        zuid: String,
        zEntityUCHelper: ZEntityUCHelper,
        zUseCaseDataHelper: ZUseCaseDataHelper
    ): ZNotebook = createNoteBook(this, zuid, zEntityUCHelper, zUseCaseDataHelper)

    /**
     * Creates the local notebook of this server notebook at the end of the user's notebook order.
     * An unknown cover becomes a placeholder cover that waits for its download.
     */
    suspend fun ZNNotebook.createNoteBook(
        zuid: String,
        zEntityUCHelper: ZEntityUCHelper,
        zUseCaseDataHelper: ZUseCaseDataHelper
    ): ZNotebook {
        val notebook = ZNotebook()
        // The bare ZNNotebook that the remote-id overloads build has no name, so such notebooks
        // start as Untitled.
        notebook.title = notebookTitle(name)
        notebook.name = StorageUtils.getFileName()
        notebook.lastAccessDate = Date()
        notebook.remoteId = notebookId
        notebook.trashed = isTrashed == true
        notebook.removed = false
        notebook.dirty = true
        // Both group order counters start at 0. The first fetched group then gets −1 and the first
        // local group gets 1.
        notebook.noteGroupMaxOrder = 0
        notebook.noteGroupSyncMaxOrder = 0
        // This may already attach a stored cover, in which case no placeholder cover is made
        // below.
        copyNotebookFields(notebook, this, zEntityUCHelper)
        // An unknown cover id becomes a placeholder cover at status 8004. The cover is saved first
        // so its id can be stored on the notebook.
        if (!coverImageId.isNullOrEmpty() && notebook.zCover == null) {
            val cover = ZCover()
            cover.status = 8004
            cover.name = StorageUtils.getFileName()
            cover.remoteId = coverImageId
            cover.constructiveSyncStatus = 19
            cover.destructiveSyncStatus = 19
            cover.trashed = false
            cover.stock = false
            zEntityUCHelper.zCoverUseCase.saveCover(cover)
            notebook.zCover = cover
            notebook.coverId = cover.id
        }
        // The notebook takes the user's current max order, and the counter is raised after the
        // save. Example: max order 7 gives this notebook 7 and leaves 8 for the next.
        notebook.order = zUseCaseDataHelper.getNotebookMaxOrder(zuid)
        zEntityUCHelper.zNoteBookUseCase.saveNoteBook(notebook)
        zUseCaseDataHelper.incrementMaxOrder(zuid)
        zEntityUCHelper.zViewPojoUseCase.updateViewPojoAndSearchPojo(notebook)
        return notebook
    }

    /**
     * Applies this server notebook to [noteBook]; a notebook with a pending local change keeps it.
     */
    suspend fun ZNNotebook.updateNoteBook(noteBook: ZNotebook, zEntityUCHelper: ZEntityUCHelper): ZNotebook {
        // A pending local change keeps the whole stored notebook, trash state included.
        if (noteBook.constructiveSyncStatus != null && noteBook.constructiveSyncStatus != 19) {
            Log.d(TAG, "Constructive sync pending in notebook")
            return noteBook
        }
        // A pending local trash or delete also keeps the stored notebook as it is.
        if (noteBook.destructiveSyncStatus != null && noteBook.destructiveSyncStatus != 19) {
            Log.d(TAG, "Destructive sync pending in notebook")
            return noteBook
        }
        // An empty server name keeps the current title instead of turning it into Untitled.
        if (!name.isNullOrEmpty()) {
            noteBook.title = notebookTitle(name)
        }
        // A stored notebook without a file name gets one.
        if (TextUtils.isEmpty(noteBook.name)) {
            noteBook.name = StorageUtils.getFileName()
        }
        noteBook.removed = false
        // A null trash flag keeps the local value.
        isTrashed?.let { noteBook.trashed = it }
        copyNotebookFields(noteBook, this, zEntityUCHelper)
        zEntityUCHelper.zNoteBookUseCase.saveNoteBook(noteBook)
        zEntityUCHelper.zViewPojoUseCase.updateViewPojoAndSearchPojo(noteBook)
        return noteBook
    }

    private suspend fun copyNotebookFields(notebook: ZNotebook, response: ZNNotebook, zEntityUCHelper: ZEntityUCHelper) {
        notebook.constructiveSyncStatus = 19
        notebook.destructiveSyncStatus = 19
        convertRemoteDateStringToDate(response.createdTime)?.let { notebook.createdDate = it }
        convertRemoteDateStringToDate(response.modifiedTime)?.let { notebook.lastModifiedDate = it }
        // The access time only moves forward: it is taken when there is no local date or the local
        // one is earlier.
        convertRemoteDateStringToDate(response.lastAccessedTime)?.takeIf { notebook.lastAccessDate?.before(it) != false }?.let {
            notebook.lastAccessDate = it
            notebook.recentlyAccessedLastSyncedTime = it
        }
        // Missing coordinates are stored as empty strings, whereas notes store null.
        notebook.latitude = response.latitude ?: ""
        notebook.longitude = response.longitude ?: ""
        notebook.city = response.location
        notebook.locked = response.isLocked == true
        notebook.sortOrder = response.order
        response.statusChangedTime?.let { notebook.statusChangedTime = Date(it) }
        // An empty cover id or an unknown cover leaves the current cover untouched.
        response.coverImageId?.takeIf { it.isNotEmpty() }
            ?.let { zEntityUCHelper.zCoverUseCase.getNoteBookCoverForRemoteId(it) }
            ?.let {
                notebook.zCover = it
                notebook.coverId = it.id
            }
        // While no default notebook exists locally the server's default one cannot be deleted.
        notebook.deletable = if (zEntityUCHelper.zNoteBookUseCase.getDefaultNotebook() == null) response.isDefault != true else true
    }

    private fun notebookTitle(name: String?): String {
        // "+" is escaped first because URLDecoder turns a bare "+" into a space. Example: "a+b"
        // becomes "a%2Bb", which decodes back to "a+b".
        val decoded = if (name == null) "" else java.net.URLDecoder.decode(name.replace("+", "%2B"), "UTF-8")
        return if (decoded.isNotEmpty()) decoded
        else NoteBookBaseApplication.getContext().getString(R.string.COM_NOTEBOOK_UNTITLED)
    }

    /**
     * The request body of this notebook for create and update calls.
     */
    fun ZNotebook.toZNNotebook(coverId: String?): ZNNotebook = ZNNotebook().also {
        // The cover's remote id is passed in, not read from zCover.
        it.name = title
        it.notebookId = remoteId
        it.coverImageId = coverId
        it.location = city
        it.latitude = latitude
        it.longitude = longitude
        it.isLocked = locked
        it.order = sortOrder
    }

    /**
     * Copies field by field into a new instance, so the result does not share the receiver.
     */
    fun ZNNotebook.convertToZNNotebook(): ZNNotebook {
        val source = this
        return ZNNotebook().apply {
            name = source.name
            notebookId = source.notebookId
            isDefault = source.isDefault
            description = source.description
            location = source.location
            latitude = source.latitude
            longitude = source.longitude
            coverImageId = source.coverImageId
            createdTime = source.createdTime
            modifiedTime = source.modifiedTime
            lastAccessedTime = source.lastAccessedTime
            sharedTypes = source.sharedTypes
            noteCardsCount = source.noteCardsCount
            isTrashed = source.isTrashed
            isLocked = source.isLocked
            resourceType = source.resourceType
            parentId = source.parentId
            order = source.order
            statusChangedTime = source.statusChangedTime
        }
    }

    //endregion

    //region Trash

    fun ZNNoteCard.convertToZNNoteCard(): ZNNoteCard = copy()

    /**
     * Stores a trashed collection of the trash list as a trashed group.
     */
    suspend fun ZNNoteCard.createTrashedNoteGroup(
        zNoteBookUseCase: com.zoho.notebook.usecase.ZNoteBookUseCase,
        zNoteGroupUseCase: com.zoho.notebook.usecase.ZNoteGroupUseCase
    ): ZNoteGroup {
        // A new trashed group gets only a file name here; every other field comes from
        // updateTrashedNoteGroup.
        val noteGroup = ZNoteGroup()
        noteGroup.name = StorageUtils.getFileName()
        return updateTrashedNoteGroup(noteGroup, zNoteBookUseCase, zNoteGroupUseCase)
    }

    /**
     * Unlike updateNoteGroup, this does not back off for pending local changes.
     */
    suspend fun ZNNoteCard.updateTrashedNoteGroup(
        noteGroup: ZNoteGroup,
        zNoteBookUseCase: com.zoho.notebook.usecase.ZNoteBookUseCase,
        zNoteGroupUseCase: com.zoho.notebook.usecase.ZNoteGroupUseCase
    ): ZNoteGroup {
        noteGroup.constructiveSyncStatus = 19
        noteGroup.destructiveSyncStatus = 19
        convertRemoteDateStringToDate(createdTime)?.let { noteGroup.createdDate = it }
        convertRemoteDateStringToDate(modifiedTime)?.let { noteGroup.lastModifiedDate = it }
        noteGroup.zNotebook = zNoteBookUseCase.getNoteBookForRemoteId(notebookId)
        noteGroup.remoteId = collectionId
        // Groups from the trash list are always stored as trashed and not removed.
        noteGroup.trashed = true
        noteGroup.removed = false
        noteGroup.createdBy = 1
        noteGroup.isLocked = isLocked == true
        // An empty name keeps the title, so a new group made without a name has none.
        if (!name.isNullOrEmpty()) {
            noteGroup.title = name
        }
        // An unknown parent leaves parentId as it was; no placeholder is created on this path.
        parentId?.takeIf { it.isNotEmpty() }?.let { zNoteGroupUseCase.getNoteGroupByRemoteId(it) }?.let {
            noteGroup.parentId = it.id
        }
        // 1 marks a group whose parent is trashed too.
        noteGroup.parentStatus = if (isParentTrashed == true) 1 else 0
        statusChangedTime?.let { noteGroup.statusChangedTime = Date(it) }
        zNoteGroupUseCase.saveNoteGroup(noteGroup)
        return noteGroup
    }

    /**
     * Stores a trashed note of the trash list, as a new note or over [zNote].
     */
    suspend fun ZNNoteCard.createOrCopyTrashedNote(
        zuid: String,
        context: Context,
        zNote: ZNote?,
        zEntityUCHelper: ZEntityUCHelper,
        zNoteTypeTemplateUseCase: com.zoho.notebook.usecase.ZNoteTypeTemplateUseCase,
        zUseCaseDataHelper: ZUseCaseDataHelper,
        userRepo: UserDBRepoHelper
    ): ZNote {
        // A new note gets a file name and its storage directory; an existing zNote keeps both.
        val note = zNote ?: ZNote().also {
            it.name = StorageUtils.getFileName()
            StorageUtils.makeFileDir(StorageUtils.getInstance().storagePath, it.name)
        }
        note.constructiveSyncStatus = 19
        note.destructiveSyncStatus = 19
        // Only a new note is set to 8004, so an existing note keeps its download status.
        if (zNote == null) {
            note.status = 8004
        }
        note.zNotebook = zEntityUCHelper.zNoteBookUseCase.getNoteBookForRemoteId(notebookId)
        copyCardFields(note, this)
        // Only the template and short content matter here; the search text returned is not used.
        applyNoteType(note, this, zEntityUCHelper, userRepo, context)
        note.trashed = true
        note.removed = false
        // The group falls back to the note's current group, and a new group is made only when both
        // are missing.
        var noteGroup = collectionId?.takeIf { it.isNotEmpty() }?.let { zEntityUCHelper.zNoteGroupUseCase.getNoteGroupByRemoteId(it) }
        if (noteGroup == null) {
            noteGroup = note.zNoteGroup
        }
        // The group made here is not trashed itself; only the note is.
        if (noteGroup == null) {
            noteGroup = ZNoteGroup()
            noteGroup.name = StorageUtils.getFileName()
            noteGroup.zNotebook = note.zNotebook
            noteGroup.constructiveSyncStatus = 19
            noteGroup.destructiveSyncStatus = 19
            noteGroup.trashed = false
            noteGroup.removed = false
            noteGroup.sortOrder = note.sortOrder
            if (!collectionId.isNullOrEmpty()) {
                noteGroup.remoteId = collectionId
                noteGroup.createdBy = 1
            }
        }
        // The parent flag is written to whichever group was chosen, including an existing one.
        noteGroup.parentStatus = if (isParentTrashed == true) 1 else 0
        zEntityUCHelper.zNoteGroupUseCase.saveNoteGroup(noteGroup)
        note.zNoteGroup = noteGroup
        zEntityUCHelper.zNoteUseCase.saveNote(note)
        return note
    }

    //endregion

    //region Resources

    suspend fun createResource(
        embeddedResource: EmbeddedResourceResponse,
        note: ZNote?,
        zResourceUseCase: ZResourceUseCase
    ): ZResource {
        val resource = ZResource()
        resource.remoteId = embeddedResource.resourceId
        resource.name = StorageUtils.getFileName()
        resource.constructiveSyncStatus = 19
        resource.removed = false
        // A null or 1 server status gives 8004; any other value gives 8009.
        resource.status = if (embeddedResource.resource_status == null || embeddedResource.resource_status == 1) 8004 else 8009
        resource.zNote = note
        // The response's order, if set, is copied here, which is how createEmbeddedResources
        // passes it in.
        copyResourceFields(resource, embeddedResource)
        zResourceUseCase.saveResource(resource)
        return resource
    }

    /**
     * Named apart from createResource above, which has the same JVM signature once the receiver
     * becomes the first parameter.
     */
    @JvmName("createResourceExt")
    suspend fun EmbeddedResourceResponse.createResource(note: ZNote?, zResourceUseCase: ZResourceUseCase): ZResource =
        createResource(this, note, zResourceUseCase)

    /**
     * Applies the server resource to the stored one. A resource the server reports as not ready
     * is marked 8009; otherwise the local download status stays.
     */
    suspend fun copyResource(
        embeddedResource: EmbeddedResourceResponse,
        resource: ZResource,
        zResourceUseCase: ZResourceUseCase
    ): ZResource {
        resource.remoteId = embeddedResource.resourceId
        resource.constructiveSyncStatus = 19
        // Only a not-ready status changes the stored one; null or 1 keeps the local download
        // state.
        if (embeddedResource.resource_status != null && embeddedResource.resource_status != 1) {
            resource.status = 8009
        }
        copyResourceFields(resource, embeddedResource)
        zResourceUseCase.saveResource(resource)
        return resource
    }

    private fun copyResourceFields(resource: ZResource, embeddedResource: EmbeddedResourceResponse) {
        resource.mimeType = embeddedResource.format
        // A null order keeps the stored order.
        embeddedResource.order?.let { resource.order = it }
        resource.fileName = embeddedResource.name
        resource.fileSize = embeddedResource.fileSize
        resource.transcript = embeddedResource.isTranscriptAvailable
        resource.isMindMapAvailable = embeddedResource.isMindMapAvailable
        // An empty docs id keeps the stored one.
        if (!embeddedResource.docs_resource_id.isNullOrEmpty()) {
            resource.docsResourceId = embeddedResource.docs_resource_id
        }
        resource.embedSource = embeddedResource.embedSource
        resource.recordingUrl = embeddedResource.recordingUrl
        resource.templateId = embeddedResource.templateId
    }

    /**
     * The original (unedited) file of an edited image, stored beside the resource it belongs to.
     */
    suspend fun createOriginalResource(embeddedResource: EmbeddedResourceResponse, note: ZNote?): ZResource {
        val resource = ZResource()
        // Keyed by the original resource's id, not by resourceId.
        resource.remoteId = embeddedResource.originalResourceId
        // resourceType 1 sets the original apart from the edited resource.
        resource.resourceType = 1
        resource.name = StorageUtils.getFileName()
        resource.constructiveSyncStatus = 19
        resource.removed = false
        resource.mimeType = embeddedResource.format
        resource.status = if (embeddedResource.resource_status == null || embeddedResource.resource_status == 1) 8004 else 8009
        resource.zNote = note
        resource.transcript = embeddedResource.isTranscriptAvailable
        // Saved through the app's note data helper instead of a resource use case.
        val noteDataHelper = NoteBookBaseApplication.getInstance().getzNoteDataHelper()
            as com.zoho.notebook.nb_data.helper.ZNoteDataHelper
        noteDataHelper.saveResource(resource)
        return resource
    }

    /**
     * True when the embed carries a recording that is streamed from its source instead of
     * downloaded.
     */
    fun hasStreamableEmbedRecording(embeddedResource: EmbeddedResourceResponse): Boolean =
        !embeddedResource.recordingUrl.isNullOrBlank() && !embeddedResource.embedSource.isNullOrBlank()

    //endregion

    //region Reminders

    enum class ReminderOperationType { CREATE, UPDATE }

    suspend fun createReminder(modelId: Long?, modelType: Int, reminder: ZNReminder, zReminderUseCase: ZReminderUseCase): ZReminder {
        val zReminder = ZReminder()
        zReminder.modelType = modelType
        zReminder.modelId = modelId
        // For model type 1 the model id also fills noteId, as copyReminder does.
        if (modelType == 1) {
            zReminder.noteId = modelId
        }
        copyReminderFields(reminder, zReminder)
        zReminderUseCase.saveReminder(zReminder)
        return zReminder
    }

    /**
     * The model changes only when the parent is a stored note; otherwise the reminder keeps its
     * current model.
     */
    suspend fun copyReminder(reminder: ZNReminder, zReminder: ZReminder, zEntityUCHelper: ZEntityUCHelper): ZReminder {
        copyReminderFields(reminder, zReminder)
        if (reminder.parentType == "NOTE") {
            reminder.notecardId?.let { zEntityUCHelper.zNoteUseCase.getNoteForRemoteId(it) }?.let {
                zReminder.modelType = 1
                zReminder.modelId = it.id
                zReminder.noteId = it.id
            }
        }
        zEntityUCHelper.zReminderUseCase.saveReminder(zReminder)
        return zReminder
    }

    private fun copyReminderFields(reminder: ZNReminder, zReminder: ZReminder) {
        zReminder.type = reminder.type
        // A completed flag of 1 maps to 100 and anything else to 101; toApiReminder maps 100 back
        // to 1.
        zReminder.status = if (reminder.isReminderCompleted == 1) 100 else 101
        zReminder.read = reminder.isReminderRead == 1
        zReminder.removed = false
        zReminder.created_date = convertRemoteDateStringToDate(reminder.createdTime)
        zReminder.modified_date = convertRemoteDateStringToDate(reminder.modifiedTime)
        // A null reminder time keeps the stored one; otherwise it is read as epoch milliseconds.
        reminder.reminderTime?.let { zReminder.reminder_time = Date(it) }
        val completedDueTime = reminder.completedDueTime
        // −1 means no completed due time; toApiReminder writes −1 back for null.
        zReminder.completedDueDate = if (completedDueTime == null || completedDueTime == -1L) null else Date(completedDueTime)
        // A recurring reminder starts and next fires at its reminder time; without an rrule, all
        // three recurrence fields are cleared.
        if (!reminder.rrule.isNullOrEmpty()) {
            zReminder.recurrence_value = reminder.rrule
            zReminder.recurrenceStartDate = zReminder.reminder_time
            zReminder.recurrenceNextOccurrence = zReminder.reminder_time
        } else {
            zReminder.recurrence_value = null
            zReminder.recurrenceStartDate = null
            zReminder.recurrenceNextOccurrence = null
        }
        zReminder.remoteId = reminder.reminderId
        zReminder.constructiveSyncStatus = 19
        zReminder.destructiveSyncStatus = 19
        zReminder.emailNotification = reminder.emailEnabled
    }

    /**
     * The request form of this reminder; an update carries its remote id.
     */
    fun ZReminder.toApiReminder(operationType: ReminderOperationType): ZNReminder = ZNReminder().also {
        // Only updates carry the remote id; creates leave it unset.
        if (operationType == ReminderOperationType.UPDATE) {
            it.reminderId = remoteId
        }
        it.type = type
        it.reminderTime = reminder_time?.time
        it.rrule = recurrence_value
        it.emailEnabled = emailNotification == true
        // Statuses other than 100 are sent as not completed.
        it.isReminderCompleted = if (status == 100) 1 else 0
        it.isReminderRead = if (read == true) 1 else 0
        it.completedDueTime = completedDueDate?.time ?: -1L
        // Model type 1 sends the note and its notebook, 5 sends the structured content. Other
        // types send no parent.
        when (modelType) {
            1 -> {
                it.parentType = "NOTE"
                zNote?.let { note ->
                    it.notecardId = note.remoteId
                    it.notebookId = note.zNotebook?.remoteId
                }
            }
            5 -> {
                it.parentType = "SMART_CONTENT"
                it.resourceId = getzStructuredContent()?.remoteId
            }
        }
    }

    //endregion

    //region Tags and covers

    suspend fun createTag(remoteTag: ZNTag): ZTag {
        val zTag = ZTag()
        zTag.label = remoteTag.name
        zTag.remoteId = remoteTag.tagId
        zTag.removed = false
        // A new tag starts with count 0; nothing in this function stores it.
        zTag.count = 0
        zTag.constructiveSyncStatus = 19
        zTag.destructiveSyncStatus = 19
        // Both dates come from the same epoch-millisecond creation time.
        remoteTag.createdTime?.let {
            zTag.createdDate = Date(it)
            zTag.modifiedDate = Date(it)
        }
        return zTag
    }

    fun createCover(coverResponse: CoverResponse): ZCover = coverResponse.createCover()

    /**
     * A cover entity waiting for its download (status 8004).
     */
    @JvmName("createCoverExt")
    fun CoverResponse.createCover(): ZCover {
        val cover = ZCover()
        cover.name = StorageUtils.getFileName()
        cover.sharedWithMe = isSharedWithMe
        cover.remoteId = coverId
        // The cover waits for its download at 8004.
        cover.status = 8004
        cover.constructiveSyncStatus = 19
        cover.destructiveSyncStatus = 19
        cover.trashed = false
        cover.featureId = featureId
        cover.stock = isPublic
        cover.new = isNew == true
        // A null size keeps the entity's default size.
        size?.let { cover.coverSize = it }
        return cover
    }

    //endregion

    //region Sharing

    fun toApiShareUser(userData: UserData): APIShareUser = APIShareUser(
        userData.emailId,
        userData.permission,
        userData.expiryTime,
        userData.zuid,
        userData.fullName,
        userData.displayName,
        userData.sharedType,
        userData.isNewContact,
        userData.sharedByUserDetails?.toApiShareUser(),
        userData.ownerUserDetails?.toApiShareUser()
    )

    /**
     * A user nested in a share detail carries only identity fields; permission, expiry, share type
     * and the new-contact flag are null.
     */
    private fun ZNShareUser.toApiShareUser(): APIShareUser =
        APIShareUser(emailId, null, null, zuid, fullName, displayName, null, null)

    /**
     * Stores the share details of a model: a private share fetches its user list, the other
     * share types are kept as look-ups; a public share also marks [zNote] as shared publicly.
     */
    suspend fun processShareDetails(
        response: PrivateSharedUserResponse,
        modelId: Long,
        modelType: Int,
        zNote: ZNote?,
        zEntityUCHelper: ZEntityUCHelper,
        zSharedUseCase: ZSharedUseCase,
        syncManager: SyncManager
    ) {
        // A private entry only starts the user-list fetch and saves no look-up.
        response.sharedList?.forEach { detail ->
            if (detail.isSharedPrivate == true) {
                getUsersForPrivateSharedNote(modelId, modelType, zEntityUCHelper, zSharedUseCase, syncManager)
                return@forEach
            }
            // A public share marks the note before the look-up is stored.
            if (detail.sharedType == "PUBLIC") {
                // A public share is applied to a note only for model type 1 or when zNote is
                // passed.
                val note = zNote ?: if (modelType == 1) zEntityUCHelper.zNoteUseCase.getNoteForId(modelId) else null
                note?.let {
                    it.sharedPublic = true
                    it.publicShareUrl = detail.publicSharedUrl
                    // A missing, non-numeric or non-positive expiry keeps the stored date.
                    detail.expiryTime?.toLongOrNull()?.takeIf { expiry -> expiry > 0 }?.let { expiry -> it.shareExpireDate = Date(expiry) }
                    zEntityUCHelper.zNoteUseCase.saveNote(it)
                }
            }
            saveShareLookUp(detail, modelId, modelType, zSharedUseCase)
        }
    }

    /**
     * Named apart from processShareDetails above, which has the same JVM signature.
     */
    @JvmName("processShareDetailsExt")
    suspend fun PrivateSharedUserResponse.processShareDetails(
        modelId: Long,
        modelType: Int,
        zNote: ZNote?,
        zEntityUCHelper: ZEntityUCHelper,
        zSharedUseCase: ZSharedUseCase,
        syncManager: SyncManager
    ) = processShareDetails(this, modelId, modelType, zNote, zEntityUCHelper, zSharedUseCase, syncManager)

    /**
     * Stores the share entries a shared note card carries for the note itself.
     */
    suspend fun processShareDetails(shareList: List<UserData>, note: ZNote, zSharedUseCase: ZSharedUseCase, syncManager: SyncManager) {
        // Every entry is stored against the note as model type 1.
        for (detail in shareList) {
            saveShareLookUp(detail, note.id, 1, zSharedUseCase)
        }
    }

    /**
     * The groups a shared note belongs to are stored as shared look-ups of those groups.
     */
    suspend fun processRelatedGroups(relatedGroups: List<ZNoteGroup>, note: ZNote, zSharedUseCase: ZSharedUseCase, syncManager: SyncManager) {
        // Groups without an id, or already shared with this user, are skipped; the others get
        // their share details queued.
        for (group in relatedGroups) {
            val groupId = group.id ?: continue
            if (!zSharedUseCase.isNoteGroupSharedWithMe(groupId)) {
                syncManager.getSharedNoteGroupShareDetail(groupId, DbUtil.Priority.NORMAL, TableColumnValues.UDStatus.DOWNLOAD)
            }
        }
    }

    private suspend fun saveShareLookUp(detail: UserData, modelId: Long, modelType: Int, zSharedUseCase: ZSharedUseCase) {
        // A share without a type is stored as "DEFAULT".
        val shareType = detail.sharedType ?: "DEFAULT"
        val lookUps = zSharedUseCase.getShareLookUps(modelId, modelType, shareType)
        // Takes the first look-up of this type and removes the others of that type. Failing that,
        // it reuses the DEFAULT look-up, whose type is rewritten below, or makes a new one.
        val lookUp = lookUps?.firstOrNull()?.also { first ->
            // Only the first look-up of a share type is kept.
            lookUps.filter { it.id != first.id }.forEach { zSharedUseCase.removeZSharedLookUp(it) }
        } ?: zSharedUseCase.getShareLookUp(modelId, modelType, "DEFAULT") ?: ZSharedLookUp()
        lookUp.modelType = modelType
        lookUp.modelId = modelId
        lookUp.permission = detail.permission
        lookUp.shareType = shareType
        lookUp.expiryTime = detail.expiryTime?.toLongOrNull()
        lookUp.sharedTime = detail.sharedTime?.toLongOrNull()
        // The sharer and owner are recorded only when the sharer is someone other than the current
        // user.
        val myZuid = AccountUtil().getZUID()
        detail.sharedByUserDetails?.takeIf { it.zuid != null && it.zuid != myZuid }?.let { sharedBy ->
            lookUp.sharedByUserId = saveShareUser(sharedBy, shareType, zSharedUseCase)
            detail.ownerUserDetails?.let { owner -> lookUp.ownerUserId = saveShareUser(owner, shareType, zSharedUseCase) }
        }
        // The save goes through updateShareLookup, keyed by model type and id.
        zSharedUseCase.updateShareLookup(modelType, modelId, lookUp)
    }

    private suspend fun saveShareUser(user: ZNShareUser, shareType: String, zSharedUseCase: ZSharedUseCase): Long {
        // Matches a stored user by zuid first, then by email, and otherwise makes a new one.
        val entity = (user.zuid?.let { zSharedUseCase.getSharedUserForZUID(it) }
            ?: user.emailId?.let { zSharedUseCase.getSharedUserForEmail(it) }
            ?: ZShareEntity())
        entity.entityId = user.zuid
        entity.email = user.emailId
        entity.full_name = user.fullName
        entity.display_name = user.displayName
        // Only "ORG" shares store an organisation entity; every other type is stored as a user.
        entity.type = if (shareType == "ORG") "ORG" else "USER"
        return zSharedUseCase.saveZSharedUser(entity)
    }

    /**
     * Records who shared [note] with this user; when the user shared it, the full user list of the
     * share is fetched instead.
     */
    suspend fun processSharedNoteDetails(noteCard: ZNNoteCard, note: ZNote, zSharedUseCase: ZSharedUseCase, syncManager: SyncManager) {
        val sharedBy = noteCard.sharedBy ?: return
        val email = sharedBy.emailId
        // Cards without a sharer or sharer email store nothing.
        if (email.isNullOrEmpty()) return
        // When the sharer is the current user, compared by email ignoring case, the note's full
        // share detail is queued instead.
        if (email.equals(AccountUtil().userEmail, ignoreCase = true)) {
            note.id?.let { syncManager.getSharedNoteShareDetail(it, DbUtil.Priority.NORMAL, TableColumnValues.UDStatus.DOWNLOAD) }
            return
        }
        val sharedUser = zSharedUseCase.getSharedUserForEmail(email) ?: ZShareEntity()
        sharedUser.full_name = sharedBy.fullName
        sharedUser.display_name = sharedBy.displayName
        sharedUser.email = email
        sharedUser.entityId = sharedBy.zuid
        sharedUser.type = "USER"
        // The saved user's id is kept for the look-up below.
        sharedUser.id = zSharedUseCase.saveZSharedUser(sharedUser)
        // Prefers the look-up already tied to this sharer, then the note's DEFAULT one, then a new
        // DEFAULT look-up.
        val lookUp = zSharedUseCase.getShareLookUpOnShareById(note.id, 1, sharedUser.id)
            ?: zSharedUseCase.getShareLookUp(note.id, 1, "DEFAULT")
            ?: ZSharedLookUp().apply {
                // A card without a permission gets READ_ONLY.
                permission = noteCard.sharedPermission?.permission ?: "READ_ONLY"
                shareType = "DEFAULT"
            }
        lookUp.modelId = note.id
        lookUp.modelType = 1
        lookUp.sharedByUserId = sharedUser.id
        zSharedUseCase.saveZSharedLookUp(lookUp)
    }

    /**
     * Fetches the users a model is privately shared with and stores them: 1 note, 2 collection,
     * 3 notebook, 8 note board.
     */
    suspend fun getUsersForPrivateSharedNote(
        modelId: Long,
        modelType: Int,
        zEntityUCHelper: ZEntityUCHelper,
        zSharedUseCase: ZSharedUseCase,
        syncManager: SyncManager
    ) {
        // Each returned user is created or updated, and then the whole list is passed on so users
        // no longer present can be removed.
        val onUsers: suspend (SuccessResponse<UserListResponse>) -> Unit = { success ->
            val users = success.response.users.orEmpty()
            for (userData in users) {
                zSharedUseCase.createOrUpdateApiShareUser(toApiShareUser(userData), modelId, modelType)
            }
            zSharedUseCase.checkAndRemoveDeletedUsers(users.map { toApiShareUser(it) }.toMutableList<APIShareUser?>(), modelId, modelType)
        }
        // A failed fetch is only logged; stored users stay as they are.
        val onError: suspend (ErrorResponse) -> Unit = { error ->
            Log.d(TAG, "Share users fetch failed for $modelType/$modelId: ${error.code} ${error.message}")
        }
        // Each branch needs the remote ids of the model and its notebook; if one is missing,
        // nothing is fetched.
        when (modelType) {
            1 -> zEntityUCHelper.zNoteUseCase.getNoteForId(modelId)?.let { note ->
                val notebookId = note.zNotebook?.remoteId ?: return@let
                // A note without a remote id has no server share to read.
                val noteId = note.remoteId ?: return@let
                syncManager.getUsersFromNoteSharedByMe(notebookId, noteId, onUsers, onError)
            }
            2 -> zEntityUCHelper.zNoteGroupUseCase.getNoteGroupById(modelId)?.let { group ->
                val notebookId = group.zNotebook?.remoteId ?: return@let
                val groupId = group.remoteId ?: return@let
                syncManager.getUsersFromCollectionSharedByMe(notebookId, groupId, onUsers, onError)
            }
            // Notebooks need only their own remote id.
            3 -> zEntityUCHelper.zNoteBookUseCase.getNotebookById(modelId)?.remoteId?.let { notebookId ->
                syncManager.getUsersFromNoteBookSharedByMe(notebookId, onUsers, onError)
            }
        }
    }

    //endregion

    //region Versions and notes in the legacy form

    @JvmName("toVersionNoteExt")
    fun com.zoho.notebook.nb_data.zusermodel.VersionNote.toVersionNote(): VersionNote = VersionNote().also {
        it.appName = appName
        it.appVersion = appVersion
        it.platform = platform
        it.platformVersion = platformVersion
        it.deviceName = deviceName
        it.manufacturer = manufacturer
        it.model = model
        it.comment = comment
        it.deviceType = deviceType
        it.zuid = zuid
    }

    /**
     * Plain function form of the extension above.
     */
    fun toVersionNote(versionNote: com.zoho.notebook.nb_data.zusermodel.VersionNote): VersionNote = versionNote.toVersionNote()

    /**
     * The card in the form of the older sync models that the note merge still works with.
     */
    fun ZNNoteCard.toApiNoteCard(): APINoteCard {
        val card = APINoteCard()
        // Null numbers on the card become 0 in the legacy model.
        card.code = code ?: 0
        card.id = notecardId
        card.name = name
        card.description = description
        card.location = location
        card.latitude = latitude?.toString()
        card.longitude = longitude?.toString()
        card.notebook_id = notebookId
        card.collection_id = collectionId
        card.parent_id = parentId
        card.color = color
        card.type = type
        card.resource_type = resourceType
        // Size and znml version come as numbers and are widened; a non-numeric type version
        // becomes 0.
        card.size = size?.toLong() ?: 0L
        card.znmlVersion = znmlVersion?.toLong() ?: 0L
        card.typeVersion = typeVersion?.toLongOrNull() ?: 0L
        // Dates are parsed from the server strings; unparsable ones become null.
        card.createdTime = convertRemoteDateStringToDate(createdTime)
        card.modifiedTime = convertRemoteDateStringToDate(modifiedTime)
        card.share_expiry_time = convertRemoteDateStringToDate(shareExpiryTime)
        card.sortOrder = order
        card.allNotesOrder = allNotesOrder
        card.isFavorite = favorite == true
        card.isCollection = isCollection
        card.isLocked = isLocked == true
        card.isMindMapAvailable = isMindMapAvailable == true
        card.isIs_trashed = isTrashed == true
        card.isIs_shared_public = isSharedPublic == true
        card.isIs_conflict = isConflict == true
        card.isIs_smartcontent_available = isSmartContentAvailable == true
        card.isReminder_available = reminderAvailable == true
        card.isSave_offline = saveOffline == true
        // Shared types become an array, or stay null.
        card.shared_types = sharedTypes?.toTypedArray()
        return card
    }

    //endregion

    //region Plans and features

    /**
     * A current plan of the server as the stored plan entity.
     */
    fun converter(item: CurrentPlanDetail): PaidPlan = PaidPlan(
        id = item.id,
        zoho_store_plan_id = item.zohoStorePlanId,
        notebook_plan_id = item.notebookPlanId,
        payment_frequency = item.paymentFrequency,
        purchase_time = item.purchaseTime,
        expiry_time = item.expiryTime,
        platform = item.platform,
        purchase_source = item.purchaseSource,
        grace_period = item.gracePeriod,
        source = item.source,
        plan_name = item.planName,
        service_id = item.serviceId,
        service = item.service,
        plan_status = item.planStatus,
        plan_description = item.planDescription
    )

    fun FeatureTemplateListResponse.toAPIFeatureTemplateResponse(): APIFeatureTemplateResponse =
        APIFeatureTemplateResponse().also {
            it.code = code ?: 0
            it.message = message
            // Null templates in the list are dropped, and a null list stays null.
            it.feature_template = featureTemplate?.mapNotNull { template -> template?.toApiFeatureTemplate() }?.toTypedArray()
        }

    /**
     * Missing strings become empty and missing flags false, so the app model has no nulls there.
     */
    fun FeatureTemplate.toApiFeatureTemplate(): APIFeatureTemplate = APIFeatureTemplate(
        feature_name = featureName ?: "",
        feature_id = featureId ?: "",
        feature_meta_data = featureMetaData.orEmpty().map { meta ->
            APIFeatureMeta(
                type = meta.type ?: "",
                source = meta.source,
                title = meta.title ?: "",
                description = meta.description ?: "",
                start_date = meta.startDate,
                end_date = meta.endDate,
                limits = meta.limits?.map { it.toApiFeatureLimit() }?.toTypedArray(),
                grace_period = meta.gracePeriod
            )
        }.toTypedArray(),
        feature_banner_url = featureBannerUrl ?: "",
        disabled = disabled == true,
        hidden = hidden == true
    )

    /**
     * Missing name, value and unit become empty strings.
     */
    private fun Limit.toApiFeatureLimit(): APIFeatureLimit =
        APIFeatureLimit(name ?: "", value ?: "", unit ?: "", appliedFor, userType, limitType)

    /**
     * Only the name, version, download URL and the original and OCR resource ids are carried over.
     */
    fun ZNResourceDetail.conversionZNResourceDetailToResourceDetail(): ResourceDetail =
        ResourceDetail().also {
            it.fileName = name
            it.version = docs_version_id
            it.download_url = download_url
            it.original_resource_id = original_resource_id
            it.ocr_resource_id = ocr_resource_id
        }

    /**
     * A null list gives an empty array.
     */
    fun FeatureConsumptionListResponse.toApiFeatureConsumption(): Array<APIFeatureConsumption> =
        featureConsumptions.orEmpty().map { consumption ->
            APIFeatureConsumption(
                feature_id = consumption.featureId ?: "",
                consumptions = consumption.consumptions.orEmpty().map { it.toApiFeatureLimit() }.toTypedArray(),
                source = consumption.source ?: ""
            )
        }.toTypedArray()

    fun FeatureStatusResponse.toApiFeatureStatus(): APIFeatureStatus = APIFeatureStatus(
        code = code,
        status = status,
        message = message,
        feature_status = featureStatus,
        is_token_available = isTokenAvailable
    )

    /**
     * Rebuilds the sync-layer subscription, with its customer and Play Store receipt data, in the
     * API kit's classes.
     */
    fun com.zoho.notebook.nb_sync.sync.models.APISubscription.toNBSyncApiSubscription(): APISubscription = APISubscription(
        customerData = customerData?.let {
            com.zoho.notebook_api_kit.data_classes.APISubscriptionCustomerData(
                it.buyerZuid, it.plancode, it.serviceId, it.customId, it.companyName, it.customerName, it.country, it.address
            )
        },
        installationId = installation_id,
        subscriptionData = com.zoho.notebook_api_kit.data_classes.APISubscriptionData(
            subscriptionData.provider,
            subscriptionData.receiptJson.let {
                com.zoho.notebook_api_kit.data_classes.APIPlaystoreReceipt(
                    it.orderId, it.packageName, it.productId, it.purchaseTime, it.purchaseState,
                    it.developerPayload, it.purchaseToken, it.autoRenewing
                )
            }
        ),
        recieptSignature = recieptSignature
    )

    fun com.zoho.notebook.nb_sync.sync.models.APIPriceDetails.toApiKitApiPriceDetails(): APIPriceDetails = APIPriceDetails(
        current_plan_details = ArrayList(current_plan_details.map {
            CurrentPlanDetail(
                zohoStorePlanId = it.zoho_store_plan_id,
                notebookPlanId = it.notebook_plan_id,
                paymentFrequency = it.payment_frequency,
                purchaseTime = it.purchase_time,
                expiryTime = it.expiry_time,
                platform = it.platform,
                purchaseSource = it.purchase_source,
                gracePeriod = it.grace_period,
                source = it.source,
                planName = it.plan_name,
                serviceId = it.service_id,
                service = it.service,
                planStatus = it.plan_status,
                planDescription = it.plan_description
            )
        }),
        plan_details = plan_details?.let { groups ->
            ArrayList(groups.map { group ->
                PlanDetail(
                    notebookPlanId = group.notebook_plan_id,
                    service = group.service,
                    serviceId = group.service_id?.toString(),
                    supportedPlans = group.supported_plans?.filterNotNull()?.map { plan ->
                        SupportedPlan().also {
                            it.planPlatformId = plan.plan_platform_id
                            it.title = plan.title
                            // A missing store plan id becomes 0.
                            it.zohoStorePlanId = plan.zoho_store_plan_id ?: 0L
                            // Actual and discount prices are converted separately, and either may
                            // be null.
                            it.priceDetails = plan.price_details?.let { price ->
                                com.zoho.notebook_api_kit.data_classes.PriceDetails(
                                    price.actual_price_details?.toApiKitPriceDetail(),
                                    price.discount_price_details?.toApiKitPriceDetail()
                                )
                            }
                        }
                    }
                )
            })
        }
    )

    private fun com.zoho.notebook.nb_sync.sync.models.PriceDetail.toApiKitPriceDetail() =
        com.zoho.notebook_api_kit.data_classes.PriceDetail(price, currency_code, numberOfUnits, unit, payment_mode, formattedPrice)

    //endregion

    //region Smart content, activities and transcripts

    /**
     * The smart content of the server in the app's model, read by the app's own deserializer.
     */
    fun getZSmartContentBaseFromApiSmartContentData(smartContent: SmartContent): ZSmartContentBase? {
        // The server model is written out as JSON with kotlinx.serialization and read back with
        // Gson, so the app's own deserializer builds the smart content tree.
        val json = Json.encodeToString(SmartContent.serializer(), smartContent)
        val gson = GsonBuilder().registerTypeAdapter(ZSmartContentBase::class.java, ZSmartContentBaseDeserializer()).create()
        return gson.fromJson(json, ZSmartContentBase::class.java)
    }

    /**
     * Named apart from toResourceActivities below, which has the same JVM signature.
     */
    @JvmName("toResourceActivitiesExt")
    fun Action.toResourceActivities(): ResourceActivities = ResourceActivities(
        action_by_user_details = actionByUserDetails?.let {
            com.zoho.notebook.nb_sync.sync.models.ActionByUserDetails(it.emailId, it.zuid, it.fullName, it.displayName)
        },
        shared_to_user_details = sharedToUserDetails?.let {
            com.zoho.notebook.nb_sync.sync.models.SharedToUserDetails(it.emailId, it.zuid, it.permission, it.fullName, it.displayName, it.sharedType)
        },
        action_name = actionName,
        action_time = actionTime,
        app_name = appName
    )

    fun toResourceActivities(action: Action): ResourceActivities = action.toResourceActivities()

    /**
     * Creates the TRANSCRIPT_JSON structure of an audio, video, file or mixed note's resource and
     * hands its id to [syncHandle] so the transcript can be downloaded.
     */
    suspend fun createStructureContentForTranscript(
        zResource: ZResource,
        zNote: ZNote,
        zStructuredContentUseCase: ZStructuredContentUseCase,
        storageUtils: StorageUtils,
        syncHandle: suspend (Long) -> Unit
    ) {
        // Only audio, mixed, text, video and file notes go on; any other type returns at once.
        when (zNote.zNoteTypeTemplate?.type) {
            "note/audio", "note/mixed", "note/text", "note/video", "note/file" -> Unit
            else -> return
        }
        // Looks up the resource's existing transcript structure (model type 2), or starts a new
        // one.
        val model = zResource.id?.let {
            zStructuredContentUseCase.getStructuredContentForResource(2L, it, "TRANSCRIPT_JSON")
        } ?: ZStructuredContent()
        // Stops when the structure is at 8002 or its file is already on disk.
        if (model.status == 8002 || (!model.path.isNullOrEmpty() && java.io.File(model.path).exists())) {
            return
        }
        // The transcript file is named under the note's and resource's storage names.
        model.path = storageUtils.getTranscriptFile(zNote.name, zResource.name, StorageUtils.getFileName()).absolutePath
        model.structureType = "TRANSCRIPT_JSON"
        model.modelId = zResource.id
        model.noteId = zNote.id
        // 8004 marks the transcript for download.
        model.status = 8004
        model.modelType = 2L
        // The download is handed on only when the insert returns an id.
        zStructuredContentUseCase.insertOrUpdate(model)?.let { syncHandle(it) }
    }

    //endregion
}
