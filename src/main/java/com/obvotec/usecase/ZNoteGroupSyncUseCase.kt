/*
 * Connects the sync manager to the local note-group store. As a NoteGroupSyncAdapter it builds
 * request bodies from local groups, answers id lookups, and writes server results back to the
 * database. Outgoing work starts in getCollectionModel, getCollectionModelWithNewNotes and
 * getApiMoveRequestParam. Incoming results arrive in the success and failure callbacks, which
 * update groups through zEntityUCHelper.zNoteGroupUseCase and often queue follow-up jobs on the
 * shared SyncManager. Server cards become local groups through copy when the remote id is known
 * and through createNoteGroup when it is new, and a parent not yet stored becomes an untitled
 * placeholder whose details are then fetched. Screen callbacks on the current CloudAdapter run on
 * the main dispatcher.
 */
package com.obvotec.usecase

import android.content.Context
import android.text.TextUtils
import com.zoho.notebook.db.app.helper.LoginPreferences
import com.zoho.notebook.db.app.helper.UserPreferences
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.CloudAdapter
import com.zoho.notebook.nb_data.user.UserDBRepoHelper
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.usecase.helper.ZUseCaseDataHelper
import com.zoho.notebook_api_kit.response.ZNNoteCard
import com.zoho.syncmanager.NoteGroupSyncAdapter
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook_api_kit.response.APIMoveRequestParam
import com.zoho.notebook_api_kit.response.ResourceOrder
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.DbUtil
import com.zoho.syncmanager.repo.updateSyncItemData
import com.zoho.syncmanager.SyncManager
import com.zoho.syncmanager.data.TableColumnValues
import java.util.Date
import com.obvotec.util.CommonUtil
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.obvotec.extension.ConversionExtension
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.response.NoteCardListResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.zoho.notebook_api_kit.response.APICustomSortResponse
import com.zoho.notebook_api_kit.response.SyncEventResponse
import com.zoho.notebook_api_kit.response.PrivateSharedUserResponse
import kotlin.Lazy
import com.zoho.notebook_api_kit.response.DeleteFromTrashResponse

/**
 * Every collaborator is passed in. loginPreferences supplies the user's zuid when notebooks or
 * shared cards are created, and userRepo finds notebooks by remote id while fetched cards are
 * processed.
 */
class ZNoteGroupSyncUseCase(
    val context: Context,
    val zEntityUCHelper: ZEntityUCHelper,
    val loginPreferences: LoginPreferences,
    val userPreferences: UserPreferences,
    val userRepo: UserDBRepoHelper,
    val zUseCaseDataHelper: ZUseCaseDataHelper
) : NoteGroupSyncAdapter() {

    /**
     * Resolved on first use, so the singleton is only fetched when a callback first queues a job.
     */
    private val syncManager by lazy {
        SyncManager.getInstance()
    }

    /**
     * Only processApiNoteCard receives this instance; the other storage calls go through
     * StorageUtils directly.
     */
    private val storageUtils: com.zoho.notebook.nb_core.utils.StorageUtils by lazy {
        StorageUtils.getInstance()
    }

    /**
     * Read again on every access, so a callback reaches whichever screen is current when it runs.
     * It is null when no adapter is set or the current one is not a CloudAdapter. Java callers see
     * the getter as currentScreenAdapter().
     */
    internal val currentScreenCA: CloudAdapter?
        @JvmName("currentScreenAdapter") get() = getCurrentScreenCA()

    private fun getCurrentScreenCA(): CloudAdapter? {
        val currentScreenCA = NoteBookBaseApplication.getInstance().currentScreenCA
        return currentScreenCA as? CloudAdapter
    }

    /**
     * Returns 0 for every call; no group is created here.
     */
    override suspend fun createCollection(): Long {
        return 0
    }

    // Updates an existing local note group from the remote card once its pending sync has finished.
    suspend fun copy(znew: ZNoteGroup, syncCard: ZNNoteCard, parentAction: (pZNotegroup: ZNoteGroup?) -> Unit) {
        val zNoteGroupSyncUseCase = zEntityUCHelper.zNoteGroupUseCase
        // Only a group whose constructive and destructive statuses are both 19 is overwritten.
        // Null or any other value is logged as pending, and the card is dropped for this group.
        val kFlags = znew.constructiveSyncStatus
        if (kFlags == null || kFlags != 19) {
            Log.d("Notes", "Constructive Sync Pending for NoteGroup")
            return
        }
        val rFlags = znew.destructiveSyncStatus
        if (rFlags == null || rFlags != 19) {
            Log.d("Notes", "Destructive Sync Pending for NoteGroup")
            return
        }
        znew.constructiveSyncStatus = 19
        znew.destructiveSyncStatus = 19
        // Created and modified dates come from the card's remote strings and replace the local
        // ones; unlike createNoteGroup, lastAccessDate is left as it is.
        znew.createdDate = com.obvotec.util.DateUtils.convertRemoteDateStringToDate(syncCard.createdTime)
        znew.lastModifiedDate = com.obvotec.util.DateUtils.convertRemoteDateStringToDate(syncCard.modifiedTime)
        // The notebook link changes only when the card names a notebook that already exists
        // locally; otherwise the current link stays.
        val zNotebook = syncCard.notebookId?.let { zEntityUCHelper.zNoteBookUseCase.getNoteBookForRemoteId(it) }
        if (zNotebook != null) {
            znew.zNotebook = zNotebook
        }
        // Active and trashed notes of the group are both untrashed, given destructive status 19
        // and saved, all before the group itself is saved.
        for (zNote in znew.getNotes()) {
            zNote.trashed = false
            zNote.destructiveSyncStatus = 19
            zEntityUCHelper.zNoteUseCase.saveNote(zNote)
        }
        for (trashedNote in znew.getTrashedNotes()) {
            trashedNote.trashed = false
            trashedNote.destructiveSyncStatus = 19
            zEntityUCHelper.zNoteUseCase.saveNote(trashedNote)
        }
        znew.remoteId = syncCard.collectionId
        // The group is flagged dirty here, which createNoteGroup does not do, and it is cleared of
        // trashed and removed state whatever it was before.
        znew.isDirty = true
        znew.isTrashed = false
        znew.isRemoved = false
        // A card without a lock flag counts as unlocked.
        znew.isLocked = syncCard.isLocked ?: false
        znew.title = syncCard.name
        znew.createdBy = 1
        // A parent remote id that is stored locally links directly. An unknown one gets an
        // untitled placeholder in the card's notebook, and parentAction receives it so its details
        // can be fetched. A card with an empty parentId leaves the group's current parentId
        // unchanged.
        if (!TextUtils.isEmpty(syncCard.parentId)) {
            var parentZNoteGroup = syncCard.parentId?.let { zNoteGroupSyncUseCase.getNoteGroupByRemoteId(it) }
            if (parentZNoteGroup == null) {
                parentZNoteGroup = createNoteGroup(syncCard.parentId.orEmpty(), syncCard.notebookId ?: "", "Untitled")
                // Only a newly created parent is reported
                if (parentZNoteGroup != null) {
                    parentAction(parentZNoteGroup)
                }
            }
            // parentId holds the parent's local id, not its remote id.
            znew.parentId = parentZNoteGroup?.id
        }
        // The card's conflict flag (false when missing) is applied before the save, so both are
        // stored together.
        zNoteGroupSyncUseCase.markNoteGroupAsActionConflicted(znew, syncCard.isConflict ?: false)
        zNoteGroupSyncUseCase.saveNoteGroup(znew)
        // Runs after the save and uses the group's id for the shared-with-me check; a group
        // without an id counts as not shared.
        val isSharedWithMe = znew.id?.let { zEntityUCHelper.zSharedUseCase.isNoteSharedWithMe(it) } ?: false
        zEntityUCHelper.zViewPojoUseCase.updateViewPojoAndSearchPojo(znew, isSharedWithMe)
    }

    // Creates and stores a new local note group from the remote card.
    suspend fun createNoteGroup(zncard: ZNNoteCard, parentAction: (ZNoteGroup?) -> Unit): ZNoteGroup {
        val zNoteGroupUseCase = zEntityUCHelper.zNoteGroupUseCase
        val zNoteGroup = ZNoteGroup()
        zNoteGroup.constructiveSyncStatus = 19
        zNoteGroup.destructiveSyncStatus = 19
        zNoteGroup.createdDate = com.obvotec.util.DateUtils.convertRemoteDateStringToDate(zncard.createdTime)
        zNoteGroup.lastModifiedDate = com.obvotec.util.DateUtils.convertRemoteDateStringToDate(zncard.modifiedTime)
        zNoteGroup.lastAccessDate = com.obvotec.util.DateUtils.convertRemoteDateStringToDate(zncard.lastAccessedTime)
        // The local name comes from StorageUtils.getFileName(), not from the card; the card's name
        // becomes the title below.
        zNoteGroup.name = StorageUtils.getFileName()
        val zNotebook = zncard.notebookId?.let { zEntityUCHelper.zNoteBookUseCase.getNoteBookForRemoteId(it) }
        if (zNotebook != null) {
            zNoteGroup.zNotebook = zNotebook
        }
        // Storing the remote id lets later fetches of the same collection find this row and go
        // through copy instead of creating another group.
        zNoteGroup.remoteId = zncard.collectionId
        zNoteGroup.isTrashed = false
        zNoteGroup.isRemoved = false
        zNoteGroup.isLocked = zncard.isLocked ?: false
        zNoteGroup.title = zncard.name
        zNoteGroup.createdBy = 1
        // Same parent handling as in copy; here a card with an empty parentId leaves parentId
        // unset.
        if (!TextUtils.isEmpty(zncard.parentId)) {
            var parentZNoteGroup = zncard.parentId?.let { zNoteGroupUseCase.getNoteGroupByRemoteId(it) }
            if (parentZNoteGroup == null) {
                parentZNoteGroup = createNoteGroup(zncard.parentId.orEmpty(), zncard.notebookId ?: "", "Untitled")
                // Only a newly created parent is reported
                if (parentZNoteGroup != null) {
                    parentAction(parentZNoteGroup)
                }
            }
            zNoteGroup.parentId = parentZNoteGroup?.id
        }
        zNoteGroupUseCase.markNoteGroupAsActionConflicted(zNoteGroup, zncard.isConflict ?: false)
        zNoteGroupUseCase.saveNoteGroup(zNoteGroup)
        val isSharedWithMe = zNoteGroup.id?.let { zEntityUCHelper.zSharedUseCase.isNoteSharedWithMe(it) } ?: false
        zEntityUCHelper.zViewPojoUseCase.updateViewPojoAndSearchPojo(zNoteGroup, isSharedWithMe)
        // Returned after the save and the view refresh, so the caller can read its id and notes.
        return zNoteGroup
    }

    override suspend fun getApiMoveRequestParam(modelId: Long): APIMoveRequestParam {
        // A group that is not found gives an empty APIMoveRequestParam, and so does a notebook
        // without a remote id below.
        val group = zEntityUCHelper.zNoteGroupUseCase.getNoteGroupForId(modelId)
            ?: return APIMoveRequestParam()

        val param = APIMoveRequestParam()

        val order = ResourceOrder()
        order.resourceId = group.remoteId
        // A group directly in a notebook moves to the notebook's end: its order is the notebook's
        // highest child sort order plus 10000, so 30000 becomes 40000. A nested group goes to the
        // end of its parent group the same way, with toCollectionId set to the parent's remote id,
        // or null if the parent is not found.
        order.order = when {
            !group.isParentIsGroup -> {
                val notebook = group.zNotebook

                // The move needs the notebook's remote id; without it an empty request is
                // returned.
                if(notebook == null || notebook.remoteId.isNullOrEmpty()) {
                    Log.e("ZNoteGroupSyncUseCase", "ZNotebook is null or not yet created")
                    return APIMoveRequestParam()
                }

                val sortOrder = zEntityUCHelper.zNoteUseCase.getMaxChildSortOrderForNoteBook(notebook.id.toLong()) + 10000.0
                zEntityUCHelper.zNoteBookUseCase.saveNoteBook(notebook)
                param.toNotebookId = notebook.remoteId
                sortOrder
            }
            else -> {
                val parent = zEntityUCHelper.zNoteGroupUseCase.getNoteGroupForId(group.parentId.toLong())
                param.toCollectionId = parent?.remoteId

                zEntityUCHelper.zNoteUseCase.getMaxChildSortOrderForNoteGroup(group.parentId.toLong()) + 10000.0
            }
        }

        // Exactly one ResourceOrder, for this group, is sent.
        param.ids = listOf(order)

        return param
    }

    override suspend fun getCollectionModel(modelId: Long, isCreate: Boolean): ZNNoteCard? {
        // Returns null when the group no longer exists, so no request body is built.
        val zNNoteCard = zEntityUCHelper.zNoteGroupUseCase.getNoteGroupById(modelId)
            ?: return null

        // Blank titles are sent as "Untitled", and titles longer than 200 characters are cut to
        // their first 200, so a 250-character title loses its last 50.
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
                // A create gets the current time and an order. For an update, the return inside
                // apply leaves getCollectionModel at once, so an update body carries only the name
                // and the modified and last-access times, with no note ids.
                if (isCreate) {
                    createdTime = System.currentTimeMillis().toString()
                    order = sortOrder
                } else {
                    modifiedTime = lastModifiedDate?.time?.toString()
                    lastAccessedTime = lastAccessDate?.time?.toString()
                    return this
                }
            }

            // List of ZNote instances belonging to this group
            val belongingNotes = this.notes.filter { note ->
                note.zNoteGroup.id == this.id
            }

            // Notes without a remote id are left out of the body. Each one is given constructive
            // status 2, saved and queued for immediate upload, and the group is passed to
            // updateGroupWithNewNotes.
            val notes = mutableListOf<ZNote>()
            belongingNotes.forEach { note ->
                if ((note.remoteId ?: "").isNullOrEmpty()) {
                    Log.i("SyncManager", "Some note inside this group is not yet created.")
                    note.constructiveSyncStatus = 2
                    val id = zEntityUCHelper.zNoteUseCase.saveNote(note)
                    syncManager.createNote(
                        id,
                        DbUtil.Priority.IMMEDIATE,
                        TableColumnValues.UDStatus.UPLOAD
                    )
                    syncManager.updateGroupWithNewNotes(this.id)
                } else {
                    notes.add(note)
                }
            }

            // Trashed notes that already have a remote id are sent after the active ones; trashed
            // notes without one are skipped and nothing is queued for them.
            val trashedNotes = this.trashedNotes
            for (note in trashedNotes) {
                if(note.remoteId.isNullOrEmpty()) continue
                notes.add(note)
            }

            // noteCardIds keeps the order built above: active notes in list order, then trashed
            // notes.
            card.noteCardIds = notes.map { it.remoteId }
            // A stack made by joining notes has no access date until it is opened; none is sent then.
            card.lastAccessedTime = this.lastAccessDate?.time?.toString()
            return card
        }
    }

    /**
     * Returns 0 when resourceId is null or not stored locally, unlike the other lookups here,
     * which return -1.
     */
    override suspend fun getCollectionModelId(resourceId: String?): Long {
        val zNoteGroup =
            if (resourceId == null) null
            else zEntityUCHelper.zNoteGroupUseCase.getNoteGroupByRemoteId(resourceId)

        return zNoteGroup?.id ?: 0
    }

    override suspend fun getCollectionModelWithNewNotes(
        syncItem: SYNC_CAPSULE,
        isCreate: Boolean,
        error: suspend (SYNC_CAPSULE) -> Unit
    ): ZNNoteCard? {
        // A missing group returns null without calling error.
        val zNNoteCard = zEntityUCHelper.zNoteGroupUseCase.getNoteGroupById(syncItem.model_id)
            ?: return null

        zNNoteCard.run {
            Log.d("SYNC_TEST", "Get collection model with new notes for group : ${this.id} with sync type : ${syncItem.sync_type} and remoteId : ${this.remoteId}")
            val card = ZNNoteCard()
            // Check for new sub groups creation
            val noteGroups = zEntityUCHelper.zNoteGroupUseCase.getNoteGroupByParentId(this.id)

            // The first child group without a remote id stops the build: its creation is queued,
            // the item is reported through error with its attempt count reset to 0, and null is
            // returned so this group is retried after the child exists.
            for(noteGroup in noteGroups) {
                if (!noteGroup.remoteId.isNullOrEmpty()) continue
                Log.i("SyncManager", "Some group inside this group is not yet created.")
                noteGroup.id?.let {
                    syncManager.createGroup(it, DbUtil.Priority.INITIAL_SYNC, TableColumnValues.UDStatus.DOWNLOAD)
                }

                error(
                    syncItem.updateSyncItemData(attempted = 0L)
                )
                return null
            }

            val collectionIds = mutableListOf<String>()
            // Child groups from getGroupedAndDeletedChildGroupIdByParentId are collected only when
            // they have a remote id; those without one are skipped here without queuing anything.
            val childGroups = zEntityUCHelper.zNoteGroupUseCase.getGroupedAndDeletedChildGroupIdByParentId(this.id.toLong())

            for(childGroup in childGroups) {
                if(!childGroup.remoteId.isNullOrEmpty()) {
                    collectionIds.add(childGroup.remoteId)
                }
            }

            val noteCardIds = mutableListOf<String>()
            // Every note must already have a remote id. The first one without one has its creation
            // queued, the item is reported through error with attempts reset to 0, and null is
            // returned, just as in the child-group check above.
            for(note in this.notes) {
                if (note.remoteId.isNullOrEmpty()) {
                    Log.e("SyncManager", "Note is not yet create in this group")
                    note.id?.let {
                        syncManager.createNote(it, DbUtil.Priority.INITIAL_SYNC, TableColumnValues.UDStatus.DOWNLOAD)
                    }
                    error(syncItem.updateSyncItemData(attempted = 0L))
                    return null
                }
                noteCardIds.add(note.remoteId)
            }

            // Child collection ids take precedence. When any exist they are sent as both
            // deletedCollectionIds and collectionIds, and note ids are left out. Note ids are sent
            // only when there are no child ids; with neither, the body carries no ids.
            if(collectionIds.isNotEmpty()) {
                card.deletedCollectionIds = collectionIds.toList()
                card.collectionIds = collectionIds.toList()
            } else if (noteCardIds.isNotEmpty()) {
                card.noteCardIds = noteCardIds
            }

            // Same naming rule as getCollectionModel: a blank title becomes "Untitled", and more
            // than 200 characters is cut to 200.
            card.name =
                if (this.title.isNullOrBlank())
                    "Untitled"
                else if (this.title.length > 200)
                    this.title.substring(0, 200)
                else
                    this.title

            // A create stamps the current time. An update sends the local last-modified time, or
            // nothing when that is null.
            if (isCreate) {
                card.createdTime = System.currentTimeMillis().toString()

            } else {
                card.modifiedTime = this.lastModifiedDate?.time?.toString()
            }
            // When lastAccessDate is null no access time is sent.
            card.lastAccessedTime = this.lastAccessDate?.time?.toString()


            return card
        }
    }

    /**
     * Prefers the loaded prevnotebook's remote id when it is not blank; otherwise the notebook is
     * looked up by prevnotebookId. Returns "" when the group, the id or the remote id is missing.
     */
    override suspend fun getPrevNotebookServerId(modelId: Long): String {
        val zNoteGroup = this.zEntityUCHelper.zNoteGroupUseCase.getNoteGroupForId(modelId) ?: return ""
        val prevNotebook = zNoteGroup.prevnotebook
        if ((prevNotebook != null) && !prevNotebook.remoteId.isNullOrBlank()) {
            return prevNotebook.remoteId
        } else if (zNoteGroup.prevnotebookId != null) {
            return zEntityUCHelper.zNoteBookUseCase.getNotebookById(zNoteGroup.prevnotebookId!!)?.remoteId ?: ""
        }
        return ""
    }

    /**
     * Falls back to the current time when the group or its statusChangedTime is missing.
     */
    override suspend fun getStatusChangedTimeForNotegroup(modelId: Long): Long {
        return zEntityUCHelper.zNoteGroupUseCase.getNoteGroupById(modelId)?.statusChangedTime?.time
            ?: Date().time
    }

    /**
     * An empty string stands for a missing group or a group without a remote id.
     */
    override suspend fun getCollectionServerId(modelId: Long): String {
        return this.zEntityUCHelper.zNoteGroupUseCase.getNoteGroupById(modelId)?.remoteId ?: ""
    }

    /**
     * The group and collection server ids are the same value.
     */
    override suspend fun getNotegroupServerId(modelId: Long): String {
        return getCollectionServerId(modelId)
    }

    /**
     * Takes the group's first note and returns the name of the template getById finds for that
     * note's id. Returns "" when the group, a first note or the template is missing.
     */
    override suspend fun getNoteType(modelId: Long): String {
        return this.zEntityUCHelper.zNoteGroupUseCase.getNoteGroupById(modelId)?.notes?.firstOrNull()?.let {
            this.zEntityUCHelper.zNoteTypeTemplateUseCase.getById(it.id)?.name
        } ?: ""
    }

    /**
     * A missing group and a group without a parent both give "".
     */
    override suspend fun getParentCollectionServerId(modelId: Long): String {
        return this.zEntityUCHelper.zNoteGroupUseCase.getNoteGroupById(modelId)?.let { it.parentGroup?.remoteId ?: "" } ?: ""
    }

    /**
     * Returns -1 when the group or its parent is missing.
     */
    override suspend fun getParentCollectionModelId(modelId: Long): Long {
        return this.zEntityUCHelper.zNoteGroupUseCase.getNoteGroupById(modelId)?.parentGroup?.id ?: -1L
    }

    /**
     * Null only when the group is missing. A group without a notebook, or whose notebook has no
     * remote id, gives "".
     */
    override suspend fun getNotebookServerId(modelId: Long): String? {
        return this.zEntityUCHelper.zNoteGroupUseCase.getNoteGroupById(modelId)?.let { it.zNotebook?.remoteId ?: "" }
    }

    /**
     * Returns -1 when the group or its notebook is missing.
     */
    override suspend fun getNotebookModelId(modelId: Long): Long {
        return this.zEntityUCHelper.zNoteGroupUseCase.getNoteGroupById(modelId)?.zNotebook?.id ?: -1L
    }

    /**
     * Returns -1 when no stored group has this remote id.
     */
    override suspend fun getNoteGroupIdByRemoteId(remoteId: String): Long {
        return this.zEntityUCHelper.zNoteGroupUseCase.getNoteGroupByRemoteId(remoteId)?.id ?: -1L
    }

    /**
     * Handles a failed group create caused by a note outside the notebook. The note is ungrouped
     * and its details downloaded again, then the group create is queued again and the group is
     * marked dirty. If the note is not found locally nothing happens, and the group is not retried
     * either.
     */
    override suspend fun handleCreateGroupErrorForNoteCardNotWithinNotebook(noteServerId: String, groupModelId: Long) {
        val zNote = this.zEntityUCHelper.zNoteUseCase.getNoteForRemoteId(noteServerId)
        val zNoteGroup = this.zEntityUCHelper.zNoteGroupUseCase.getNoteGroupById(groupModelId)
        if (zNote == null) {
            return
        }

        this.zEntityUCHelper.zNoteGroupUseCase.unGroupNote(zNote, true)
        zNote.id?.apply { syncManager.getNoteDetail(this, udStatus = TableColumnValues.UDStatus.DOWNLOAD) }

        zNoteGroup?.apply {
            this.id?.apply { syncManager.createGroup(this, udStatus = TableColumnValues.UDStatus.DOWNLOAD) }
            this@ZNoteGroupSyncUseCase.zEntityUCHelper.zNoteGroupUseCase.markAsDirty(zNoteGroup)
        }
    }

    override suspend fun isNoteGroupAvailable(modelId: Long): Boolean {
        return zEntityUCHelper.zNoteGroupUseCase.getNoteGroupForId(modelId) != null
    }

    /**
     * True only for a positive parentId; null, 0 or a negative value count as top level.
     */
    override suspend fun isNoteGroupHasParentNoteGroup(modelId: Long): Boolean {
        val parentId = zEntityUCHelper.zNoteGroupUseCase.getNoteGroupById(modelId)?.parentId
        return parentId?.let { it > 0 } ?: false
    }

    /**
     * Every note of the group is marked deleted; the group itself is left as it is.
     */
    override suspend fun markNoteDeletedInsideNoteGroup(modelId: Long) {
        zEntityUCHelper.zNoteGroupUseCase.getNoteGroupById(modelId)?.let { group ->
            group.notes.forEach {
                zEntityUCHelper.zNoteUseCase.markNoteDeleted(it)
            }
        }
    }

    override suspend fun markNoteGroupDeleted(modelId: Long) {
        Log.d("ErrorHandler", "NoteGroup deleted : "+modelId)
        zEntityUCHelper.zNoteGroupUseCase.getNoteGroupById(modelId)?.let {
            zEntityUCHelper.zNoteGroupUseCase.markNoteGroupDeleted(it)
        }
    }

    /**
     * Only the trashed flag changes; the sync statuses are not touched.
     */
    override suspend fun markNoteGroupAsUntrashed(modelId: Long) {
        Log.d("ErrorHandler", "markNoteGroupAsUntrashed")
        val group = zEntityUCHelper.zNoteGroupUseCase.getNoteGroupById(modelId)?.apply {
            trashed = false
        }
        group?.let {
            zEntityUCHelper.zNoteGroupUseCase.saveNoteGroup(it)
            Log.d("ErrorHandler", "markNoteGroupAsUntrashed done")
        }
    }

    /**
     * Returns false for every group.
     */
    override suspend fun isCollectionSharedWithMe(modelId: Long): Boolean {
        return false
    }

    /**
     * Same recovery as handleCreateGroupErrorForNoteCardNotWithinNotebook, but the note is removed
     * with unGroupTrashedNote. Every step, including the group retry, runs only when the note is
     * found.
     */
    override suspend fun handleCreateGroupErrorForTrashedOrDeletedNoteCard(
        noteServerId: String,
        groupModelId: Long
    ) {
        val note = zEntityUCHelper.zNoteUseCase.getNoteForRemoteId(noteServerId)
        val group = zEntityUCHelper.zNoteGroupUseCase.getNoteGroupById(groupModelId)

        note?.let {
            zEntityUCHelper.zNoteGroupUseCase.unGroupTrashedNote(it, true)

            it.getId()?.let { noteId ->
                syncManager.getNoteDetail(noteId, udStatus = TableColumnValues.UDStatus.DOWNLOAD)
            }

            // resync the group if necessary
            group?.getId()?.let { groupId ->
                syncManager.createGroup(groupId, udStatus = TableColumnValues.UDStatus.DOWNLOAD)
            }
            group?.let { zEntityUCHelper.zNoteGroupUseCase.markAsDirty(it) }
        }
    }

    override suspend fun noteGroupCreatedFailure(modelId: Long, errorResponse: ErrorResponse) {

        // The group may be null. The group updates in each branch are then skipped, but 1105, 1050
        // and 1051 can still ungroup and refetch the note.
        val noteGroup = zEntityUCHelper.zNoteGroupUseCase.getNoteGroupById(modelId)
        when (errorResponse.code) {
            1105 -> {
                // The message carries the conflicting note's remote id after a "-"
                val tokens = errorResponse.message?.split("-")?.dropLastWhile { it.isEmpty() }?.toTypedArray()
                // A message such as "Note missing - n42" splits into "Note missing " and " n42",
                // and the trimmed second token "n42" is used as the note's remote id. Trailing
                // empty tokens are dropped, so "text" and "text-" both leave a single token, and
                // no note is handled.
                if (tokens!!.size > 1) {
                    val noteId = tokens[1].trim { it <= ' ' }
                    val note = zEntityUCHelper.zNoteUseCase.getNoteForRemoteId(noteId)
                    if (note != null) {

                        // unGroup note
                        zEntityUCHelper.zNoteGroupUseCase.unGroupNote(note, false)
                        //      get noteDetail for note
                        syncManager.getNoteDetail(note.id, udStatus = TableColumnValues.UDStatus.DOWNLOAD)
                        //      regroup the note
                        noteGroup?.id?.let { syncManager.createGroup(it, udStatus = TableColumnValues.UDStatus.DOWNLOAD) }
                    }
                }
                // The group is marked dirty and saved whether or not a note was found.
                noteGroup?.dirty = true
                noteGroup?.let {
                    zEntityUCHelper.zNoteGroupUseCase.saveNoteGroup(it)
                }
            }

            // Same flow as 1105, except the note is taken out with unGroupTrashedNote.
            1050, 1051 -> {
                // The message carries the conflicting note's remote id after a "-"
                val tokens = errorResponse.message?.split("-")?.dropLastWhile { it.isEmpty() }?.toTypedArray()
                if (tokens!!.size > 1) {
                    val noteId = tokens[1].trim { it <= ' ' }
                    val note = zEntityUCHelper.zNoteUseCase.getNoteForRemoteId(noteId)
                    if (note != null) {

                        // unGroup the trashed note
                        zEntityUCHelper.zNoteGroupUseCase.unGroupTrashedNote(note, false)
                        //      get noteDetail for note
                        syncManager.getNoteDetail(note.id, udStatus = TableColumnValues.UDStatus.DOWNLOAD)
                        //      regroup the note

                        noteGroup?.id?.let { syncManager.createGroup(it, udStatus = TableColumnValues.UDStatus.DOWNLOAD) }
                    }
                }
                noteGroup?.dirty = true
                noteGroup?.let {
                    zEntityUCHelper.zNoteGroupUseCase.saveNoteGroup(it)
                }

            }

            // These codes only set the constructive status to 19; no error message is stored.
            1064, 1065 -> {
                noteGroup?.constructiveSyncStatus = 19
                noteGroup?.let {
                    zEntityUCHelper.zNoteGroupUseCase.saveNoteGroup(it)
                }
            }
            // Code 4500 changes nothing and saves nothing.
            4500 -> {}
            else -> {
                // Any other code keeps the server's message on the group as errorMsg.
                noteGroup?.errorMsg = errorResponse.message
                noteGroup?.let {
                    zEntityUCHelper.zNoteGroupUseCase.saveNoteGroup(it)
                }
            }
        }
    }

    override suspend fun noteGroupCreatedSuccess(modelId: Long, response: ZNNoteCard) {
        Log.i("SYNC_TEST", "NoteGroup created for : ${modelId}")
        val noteGroup = zEntityUCHelper.zNoteGroupUseCase.getNoteGroupById(modelId)
        noteGroup ?: return

        // The note loop at the end of this method looks the group up by this remote id after the
        // save below has stored it.
        noteGroup.remoteId = response.collectionId
        noteGroup.resetNotes()
        // A constructive status of 4 is kept; null or any other value becomes 19.
        if (noteGroup.constructiveSyncStatus == null || noteGroup.constructiveSyncStatus != 4 ) {
            noteGroup.constructiveSyncStatus = 19
        }

        if (response.code == 2951) {
            // Another group already holds this order: move the clashing groups between their neighbours
            val order = response.order

            // Groups in the same notebook and parent that hold the returned order each move
            // between their neighbours. With neighbours at 10000 and 20000 a group gets 15000;
            // with only a previous one at 10000 it gets 20000; with only a next one at 20000 it
            // gets 10000; with neither it keeps its order. Each moved group is saved and queued
            // for an immediate reorder upload.
            val remoteNoteCards = zEntityUCHelper.zNoteGroupUseCase.getNoteGroupsForSortOrder(order, noteGroup.zNotebook.id, noteGroup.parentId)

            for (remoteNC in remoteNoteCards) {
                val previousNoteCard: ZNoteGroup? = zEntityUCHelper.zNoteGroupUseCase.getPreviousNoteGroupForNoteGroupId(remoteNC)
                val nextNoteGroup: ZNoteGroup? = zEntityUCHelper.zNoteGroupUseCase.getNextNoteGroupForNoteGroupId(remoteNC)

                if (previousNoteCard != null && nextNoteGroup != null) {
                    remoteNC.sortOrder = (previousNoteCard.sortOrder + nextNoteGroup.sortOrder) / 2
                } else if (previousNoteCard != null) {
                    remoteNC.sortOrder = (previousNoteCard.sortOrder + 10000)

                } else if (nextNoteGroup != null) {

                    remoteNC.sortOrder = (nextNoteGroup.sortOrder - 10000)
                }

                zEntityUCHelper.zNoteGroupUseCase.saveNoteGroup(remoteNC)
                syncManager.reorderNotes(remoteNC.id, DbUtil.Priority.IMMEDIATE, udStatus = TableColumnValues.UDStatus.UPLOAD)
            }
            // In both branches this group ends with the order the server returned.
            noteGroup.sortOrder = response.order

        } else {
            noteGroup.sortOrder = response.order

        }


        zEntityUCHelper.zNoteGroupUseCase.saveNoteGroup(noteGroup)



        // Each note's prevnotegroup is set to the group found by the new remote id, looked up
        // again for every note.
        for (note in noteGroup.notes) {
            note.prevnotegroup = response.collectionId?.let { zEntityUCHelper.zNoteGroupUseCase.getNoteGroupByRemoteId(it) }
            zEntityUCHelper.zNoteUseCase.saveNote(note)
        }
        // The success handler runs only after the group and all its notes are saved.
        with(CommonUtil) { userPreferences.successHandle() }
    }

    /**
     * The failure is only logged; nothing is retried or changed.
     */
    override suspend fun noteGroupFetchedFailure(errorResponse: ErrorResponse) {
        Log.d("SYNC_TEST", "NoteGroup fetch failed")
    }

    override suspend fun noteGroupFetchedSuccess(noteCardListResponse: NoteCardListResponse) {
        Log.d("SYNC_TEST", "NoteGroup fetched -> SIZE: ${noteCardListResponse.noteCardList?.size}, OFFSET : ${noteCardListResponse.pageContext?.pageOffset} , LIMIT : ${noteCardListResponse.pageContext?.pageLimit}")
        // Cards are handled one at a time in list order; a null list does nothing.
        noteCardListResponse.noteCardList?.forEach { n ->
            var notebook = n.notebookId?.let { userRepo.zNotebookRepo.getByRemoteId(it) }
            // When the card's notebook is not stored locally, it is created from the card's
            // notebook id, saved and queued for a detail download. This happens before the group
            // is built, so the notebook lookups in copy and createNoteGroup run after it exists.
            if (notebook == null) {
                val createdNotebook = ConversionExtension.createNoteBook(n.notebookId!!, loginPreferences.getZuid(), zEntityUCHelper, zUseCaseDataHelper)
                if (createdNotebook != null) {
                    notebook = createdNotebook
                    zEntityUCHelper.zNoteBookUseCase.saveNoteBook(createdNotebook)
                    notebook.id?.let { notebookId ->
                        syncManager.getNoteDetail(notebookId, udStatus = TableColumnValues.UDStatus.DOWNLOAD)
                    }
                }
            }
            var group = n.collectionId?.let {
                zEntityUCHelper.zNoteGroupUseCase.getNoteGroupByRemoteId(it)
            }
            // A known remote id updates the existing group through copy, after isTrashed is
            // cleared on the card. An unknown one creates a new group. In both cases a placeholder
            // parent made along the way is queued for a detail download.
            if (group != null) {
                n.isTrashed = false
                copy(group, n) { column ->
                    column?.id?.let { syncManager.getNoteGroupDetail(it, udStatus = TableColumnValues.UDStatus.DOWNLOAD) }
                }
            } else {
                group = createNoteGroup(n) { column ->
                    column?.id?.let { syncManager.getNoteGroupDetail(it, udStatus = TableColumnValues.UDStatus.DOWNLOAD) }
                }
            }
            // The group's notes are queued for download after it is stored, and then the screen is
            // told on the main thread.
            group.id?.let {
                syncManager.getNotesInGroups(it, udStatus = TableColumnValues.UDStatus.DOWNLOAD)
            }
            withContext(Dispatchers.Main) {
                currentScreenCA?.onNoteGroupFetch(group, group.notes)
            }
        }
    }

    override suspend fun noteGroupDetailFetchedFailure(sc: SYNC_CAPSULE, error: ErrorResponse) {
        Log.d("SYNC_TEST", "NoteGroup detail fetch failed")
    }

    override suspend fun noteGroupDetailFetchedSuccess(sc: SYNC_CAPSULE, successResponse: SuccessResponse<ZNNoteCard>) {
        Log.d("SYNC_TEST", "NoteGroup detail fetched for : ${sc.model_id}")
        // Only a group still stored locally is updated. The callback passed to updateNoteGroup
        // queues a detail download for each group id it receives.
        zEntityUCHelper.zNoteGroupUseCase.getNoteGroupById(sc.model_id)?.let { group ->
            val noteCard = successResponse.response
            ConversionExtension.updateNoteGroup(
                noteCard,
                group,
                zEntityUCHelper,
                StorageUtils.getInstance()
            ) { groupId ->
                syncManager.getNoteGroupDetail(groupId, udStatus = TableColumnValues.UDStatus.DOWNLOAD)
            }
            withContext(Dispatchers.Main) {
                currentScreenCA?.onGroupDetailFetch(group)
            }
        }
    }

    override suspend fun noteGroupMovedFailure(errorResponse: ErrorResponse) {
        Log.d("SYNC_TEST", "NoteGroup moved failed: ${errorResponse.code}")
    }

    /**
     * Destructive status 19 is saved, and the success handler runs, only when the group still
     * exists.
     */
    override suspend fun noteGroupDeletedSuccess(modelId: Long, successResponse: NetworkResponse) {
        Log.d("SYNC_TEST", "NoteGroup deleted for : $modelId")
        zEntityUCHelper.zNoteGroupUseCase.getNoteGroupById(modelId)?.let { group ->
            group.destructiveSyncStatus = 19
            zEntityUCHelper.zNoteGroupUseCase.saveNoteGroup(group)
            with(CommonUtil) { userPreferences.successHandle() }
        }
    }

    override suspend fun noteGroupDeletedFailure(errorResponse: ErrorResponse) {
        Log.d("SYNC_TEST", "NoteGroup deletion failed")
    }

    // Called after a note group was moved: on a partial success the collections and notes named
    // in the response get new sort orders between their neighbours.
    override suspend fun noteGroupMovedSuccess(
        modelId: Long,
        response: APICustomSortResponse
    ) {
        Log.i("SYNC_TEST", "NoteGroup moved for : $modelId")
        // Returns at once when the group is gone, and the response is not applied.
        zEntityUCHelper.zNoteGroupUseCase.getNoteGroupById(modelId) ?: return
        // Code 200 only runs the success handler, 2951 applies the partial-success resources, and
        // any other code is ignored.
        when (response.code) {
            200 -> {
                with(CommonUtil) { userPreferences.successHandle() }
            }
            2951 -> {
                // A null partial-success list changes nothing.
                response.partial_success_resources?.let {
                    for (resource in it!!) {
                        // Resource types other than COLLECTION and NOTE are skipped.
                        when (resource.resourceType) {
                            "COLLECTION" -> {
                                val zNoteGroupUseCase = zEntityUCHelper.zNoteGroupUseCase
                                val groupInOrder = resource.resourceId?.let { remoteId ->
                                    zNoteGroupUseCase.getNoteGroupByRemoteId(remoteId)
                                }
                                // Finds the groups holding the resource's order in the same
                                // notebook and parent as the moved group. If the moved group is
                                // not stored locally, null notebook and parent ids are passed.
                                val noteGroupList = zNoteGroupUseCase.getNoteGroupsForSortOrder(
                                        resource.order, groupInOrder?.zNotebook?.id,
                                       groupInOrder?.parentId)
                                // Same neighbour rule as in noteGroupCreatedSuccess: the midpoint
                                // of both neighbours, previous plus 10000, next minus 10000, or
                                // unchanged with neither. Each group is saved and queued for an
                                // immediate reorder upload.
                                noteGroupList.forEach {
                                    val previous = zNoteGroupUseCase.getPreviousNoteGroupForNoteGroupId(it)
                                    val next = zNoteGroupUseCase.getNextNoteGroupForNoteGroupId(it)
                                    if (previous != null && next != null) {
                                        it.sortOrder = (next.sortOrder + previous.sortOrder) / 2
                                    } else if (previous != null) {
                                        it.sortOrder = previous.sortOrder + 10000
                                    } else if (next != null) {
                                        it.sortOrder = next.sortOrder - 10000
                                    }
                                    zNoteGroupUseCase.saveNoteGroup(it)
                                    syncManager.reorderNotes(it.id, DbUtil.Priority.IMMEDIATE, udStatus = TableColumnValues.UDStatus.UPLOAD)
                                }
                                // The moved group itself then takes the server's order; it is
                                // saved but not queued for a reorder.
                                groupInOrder?.let {
                                    it.sortOrder = resource.order
                                    zNoteGroupUseCase.saveNoteGroup(it)
                                }
                            }
                            "NOTE" -> {
                                val zNoteGroupUseCase = zEntityUCHelper.zNoteGroupUseCase
                                val zNoteUseCase = zEntityUCHelper.zNoteUseCase
                                val noteInOrder = resource.resourceId?.let { remoteId ->
                                    zNoteUseCase.getNoteForRemoteId(remoteId)
                                }
                                // Finds the notes holding the resource's order in the moved note's
                                // notebook and group; when the order is null, no notes are
                                // touched.
                                val notes = resource.order?.let { order ->
                                    zNoteUseCase.getNotesForSortOrder(
                                        order, noteInOrder?.zNotebook?.id,
                                        noteInOrder?.zNoteGroup
                                    )
                                }
                                notes?.forEach { note ->
                                    val previous = zNoteUseCase.getPreviousNoteForNoteId(note.id, note.zNotebook.id,
                                        note.zNoteGroup)
                                    val next = zNoteUseCase.getNextNoteForNoteId(note.id, note.zNotebook.id,
                                        note.zNoteGroup)
                                    if (previous != null && next != null) {
                                        note.sortOrder = (next.sortOrder + previous.sortOrder) / 2
                                    } else if (previous != null) {
                                        note.sortOrder = previous.sortOrder + 10000
                                    } else if (next != null) {
                                        note.sortOrder = next.sortOrder - 10000
                                    }
                                    zNoteUseCase.saveNote(note)
                                    // When a note's group is not a collection, the group's sort
                                    // order follows the note's, so a note moved to 15000 puts its
                                    // group at 15000 too.
                                    if(!note.zNoteGroup.isCollection) {
                                        note.zNoteGroup.sortOrder = note.sortOrder
                                        zNoteGroupUseCase.saveNoteGroup(note.zNoteGroup)
                                    }
                                    syncManager.reorderNotes(note.id, DbUtil.Priority.IMMEDIATE, udStatus = TableColumnValues.UDStatus.UPLOAD)
                                }
                                // The moved note takes the server's order, and a non-collection
                                // group it belongs to follows in the same way.
                                noteInOrder?.let {
                                    it.sortOrder = resource.order
                                    zNoteUseCase.saveNote(it)
                                    if(!it.zNoteGroup.isCollection) {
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

    /**
     * Handled as a create failure with model id 0, so the group-specific steps depend on what
     * getNoteGroupById(0) returns.
     */
    override suspend fun noteGroupUpdatedFailure(errorResponse: ErrorResponse) {
        noteGroupCreatedFailure(0, errorResponse)
    }

    override suspend fun noteGroupUpdatedSuccess(
        syncItem: SYNC_CAPSULE,
        response: ZNNoteCard,
        isBulkCallCompleted: Boolean
    ) {
        val entity = zEntityUCHelper.zNoteGroupUseCase.getNoteGroupById(syncItem.model_id) ?: return
        // Sync type 710 also sets constructive status 19 before the save. Sync type 712 with the
        // bulk call finished stops after setting that status: there is no save, remote id change,
        // note update or screen callback.
        val isRerender = (syncItem.sync_type == 710L)
        val isReorder = (syncItem.sync_type == 712L)
        if (isReorder && isBulkCallCompleted) {
            entity.constructiveSyncStatus = 19
            return
        }
        entity.remoteId = response.collectionId
        if (isRerender) {
            entity.constructiveSyncStatus = 19
        }
        zEntityUCHelper.zNoteGroupUseCase.saveNoteGroup(entity)
        // Each note's prevnotegroup is set to the group found by the response's collection id,
        // looked up again for every note.
        for (note in entity.notes) {
            val groupGen =
                response.collectionId?.let { zEntityUCHelper.zNoteGroupUseCase.getNoteGroupByRemoteId(it) }
            note.prevnotegroup = groupGen
            zEntityUCHelper.zNoteUseCase.saveNote(note)
        }
        // The screen is told on the main thread after the group and its notes are saved.
        withContext(Dispatchers.Main) {
            entity.let {
                currentScreenCA?.onGroupUpdate(it)
            }
        }
    }

    /**
     * Returns 0 when no stored group has this remote id.
     */
    override suspend fun notesSizeInNoteGroup(remoteId: String): Int {
        val entity = zEntityUCHelper.zNoteGroupUseCase.getNoteGroupByRemoteId(remoteId)
        return entity?.notes?.size ?: 0
    }

    override suspend fun onDeleteCollectionFromTrashFailure(modelId: Long, errorResponse: ErrorResponse) {
        Log.d("SYNC_TEST", "Delete collection from trash failed")
    }

    /**
     * Nothing is written locally. The screen is told even when the group is no longer found, and
     * then receives null for both the group and its remote id.
     */
    override suspend fun onDeleteCollectionFromTrashSuccess(modelId: Long, response: SuccessResponse<DeleteFromTrashResponse>) {
        Log.d("SYNC_TEST", "Delete collection from trash success")
        val entity = zEntityUCHelper.zNoteGroupUseCase.getNoteGroupById(modelId)
        withContext(Dispatchers.Main) {
            currentScreenCA?.onGroupDelete(entity, entity?.remoteId)
        }
    }

    /**
     * Sets destructive status 19 and saves; nothing happens when the group is not found.
     */
    override suspend fun onDeleteGroupTrashError(modelId: Long) {
        val entity = zEntityUCHelper.zNoteGroupUseCase.getNoteGroupForId(modelId)
        entity?.let {
            it.destructiveSyncStatus = 19
            zEntityUCHelper.zNoteGroupUseCase.saveNoteGroup(it)
        }
    }

    override suspend fun onMoveNonSyncedItemsToDefaultGroup(modelId: Long) {
        TODO("Not yet implemented")
    }

    override suspend fun onNoteCountsinSharedNoteGroupFetchSuccess(
        modelId: Long,
        response: SyncEventResponse
    ) {
        val entity = zEntityUCHelper.zNoteGroupUseCase.getNoteGroupById(modelId)
        if (entity == null) {
            return
        }
        response.code
    }

    /**
     * The first note with a non-null favorite flag decides the result, true or false, and later
     * notes are not checked. A missing group, or one with no flagged note, gives false.
     */
    override suspend fun onNoteIsFavorite(modelId: Long): Boolean {
        val entity = zEntityUCHelper.zNoteGroupUseCase.getNoteGroupById(modelId)
        entity?.let {
            for (note in it.notes.orEmpty()) {
                note.favorite?.let {
                    return it
                }
            }
        }
        return false
    }

    /**
     * Returns true as soon as one note has a non-empty reminders list.
     */
    override suspend fun onNoteIsReminder(modelId: Long): Boolean {
        val entity = zEntityUCHelper.zNoteGroupUseCase.getNoteGroupById(modelId)
        entity?.let {
            for (note in it.notes.orEmpty()) {
                if (note.reminders?.isNotEmpty() == true) {
                    return true
                }
            }
        }
        return false
    }

 /**
  * The two callbacks wrap OnRemoveNoteGroupLambda and OnRemoveNoteGroupTrashLambda, both built
  * from this use case; removeNoteGroup decides when each is called. The log line is written only
  * when the group was found.
  */
 override suspend fun onRemoveNoteGroup(modelId: Long) {
        modelId.run {
            zEntityUCHelper.zNoteGroupUseCase.getNoteGroupById(this)?.let {
                zEntityUCHelper.zNoteGroupUseCase.removeNoteGroup(it, { note -> OnRemoveNoteGroupLambda(this@ZNoteGroupSyncUseCase)(note) }, { isTrashed, isDeleted, type, id -> OnRemoveNoteGroupTrashLambda(this@ZNoteGroupSyncUseCase)(isTrashed, isDeleted, type, id) })
                Log.d("SYNC_TEST", "Delete group : ${this}")
            }
        }
    }

    /**
     * Passes the group's own id, so nothing happens when the group or its id is missing.
     */
    override suspend fun setGroupStatus(modelId: Long, status: Int) {
        zEntityUCHelper.zNoteGroupUseCase.getNoteGroupById(modelId)?.let {
            it.id?.let { id ->
                zEntityUCHelper.zNoteGroupUseCase.setStatus(id, status)
            }
        }
    }

    override suspend fun setUpdateSyncStatus(modelId: Long, statusSynced: Int) {
        zEntityUCHelper.zNoteGroupUseCase.getNoteGroupById(modelId)?.let {
            it.constructiveSyncStatus = statusSynced
            zEntityUCHelper.zNoteGroupUseCase.saveNoteGroup(it)
        }
    }

    override suspend fun setMoveSyncStatus(modelId: Long, status: Int) {
        zEntityUCHelper.zNoteGroupUseCase.getNoteGroupById(modelId)?.let {
            it.moveSyncStatus = status
            zEntityUCHelper.zNoteGroupUseCase.saveNoteGroup(it)
        }
    }

    /**
     * The message is only logged. Unlike the fallback branch in noteGroupCreatedFailure, the
     * group's errorMsg is not changed.
     */
    override suspend fun setErrorMsg(modelId: Long, message: String) {
        Log.logError("NoteGroup error : ", message, "ErrorHandler")
    }

    override suspend fun onSharedNoteGroupSyncEventsFetchedSuccess(
        modelId: Long, response: SuccessResponse<SyncEventResponse>
    ) {
        zEntityUCHelper.zNoteGroupUseCase.getNoteGroupById(modelId)?.let { group ->
            val syncResponse = response.response
            // Only a sync response with code 200 is applied.
            if(syncResponse.code == 200) {
                // lastOperationTimeInJson is read as epoch milliseconds through toLong, so it has
                // to be a whole-number string; when it is absent, the current time is used. The
                // result becomes the group's lastAccessDate.
                val lastOperationTime = syncResponse.lastOperationTimeInJson
                val refDate = if(lastOperationTime != null) {
                    Date(lastOperationTime.toLong())
                } else {
                    Date()
                }
                group.lastAccessDate = refDate
                zEntityUCHelper.zNoteGroupUseCase.saveNoteGroup(group)

                // Every event with a non-empty operationName resets noteOffset to 0, saves the
                // group and queues a shared offline-notes fetch, so three such events queue three
                // fetches.
                syncResponse.events?.let { events ->
                    events.forEach { event ->
                        if(!TextUtils.isEmpty(event.operationName)) {
                            group.noteOffset = 0
                            zEntityUCHelper.zNoteGroupUseCase.saveNoteGroup(group)
                            syncManager.getSharedOfflineNotesInNoteGroup(group.getId(), DbUtil.Priority.NORMAL,
                                TableColumnValues.UDStatus.DOWNLOAD)
                        }
                    }
                }
            }
        }
    }

    override suspend fun onSharedNoteGroupSyncEventsFetchedFailure(
        modelId: Long, errorResponse: ErrorResponse
    ) {
        Log.d("SYNC_TEST", "Shared note group sync events fetch failed")
    }

    override suspend fun onRestoreCollectionSuccess(modelId: Long, response: SuccessResponse<NetworkResponse>) {
        Log.d("SYNC_TEST", "Restore collection success")
        zEntityUCHelper.zNoteGroupUseCase.getNoteGroupById(modelId)?.let {
            // The notes and the group detail are queued before destructive status 19 is saved, and
            // the restore callback then runs on the main thread.
            syncManager.getNotesInGroups(it.getId(), udStatus = TableColumnValues.UDStatus.DOWNLOAD)
            syncManager.getNoteGroupDetail(it.getId(), udStatus = TableColumnValues.UDStatus.DOWNLOAD)
            it.destructiveSyncStatus = 19
            zEntityUCHelper.zNoteGroupUseCase.saveNoteGroup(it)
            withContext(Dispatchers.Main) {
               OnRestoreCollectionSuccessCloudLambda(this@ZNoteGroupSyncUseCase, it)()
            }
        }
    }

    override suspend fun onRestoreCollectionFailure(modelId: Long, errorResponse: ErrorResponse) {
        Log.d("SYNC_TEST", "Restore collection failure : ${modelId}")
    }

    /**
     * When a group is found, it is first untrashed and then given destructive status 19 and saved.
     */
    override suspend fun onSyncRestoreGroupTrashError(modelId: Long) {
        val group = zEntityUCHelper.zNoteGroupUseCase.getNoteGroupByRemoteId(modelId.toString())
        if(group != null){
            zEntityUCHelper.zNoteGroupUseCase.markNotegroupAsUntrashed(group)
        }
        if(group != null){
            group.destructiveSyncStatus = 19
            zEntityUCHelper.zNoteGroupUseCase.saveNoteGroup(group)
        }
    }

    override suspend fun sharedNoteGroupDetailFetchedSuccess(syncItem: SYNC_CAPSULE, response: ZNNoteCard) {
        // Any code other than 200 leaves local data untouched.
        if(response.code == 200) {
            // The response card is marked as a collection and processed
            val noteCard = response
            noteCard.isCollection = true
            ConversionExtension.processApiNoteCard(syncItem, noteCard, zEntityUCHelper, loginPreferences.getZuid(), zUseCaseDataHelper, storageUtils, syncManager, context, userRepo)
        }
    }

    override suspend fun sharedNoteGroupShareDetailFetchedSuccess(syncItem: SYNC_CAPSULE, response: PrivateSharedUserResponse) {
        // Nothing happens when the group is no longer stored locally.
        val noteGroup = zEntityUCHelper.zNoteGroupUseCase.getNoteGroupById(syncItem.model_id) ?: return
        // On 200 the share details are stored, the screen callback runs on the main thread, and
        // then the group's notes are queued for download. Codes other than 200 and 204 are
        // ignored.
        when(response.code) {
            200 -> {
                ConversionExtension.processShareDetails(response,syncItem.model_id,2,null,zEntityUCHelper,zEntityUCHelper.zSharedUseCase,syncManager)

                withContext(Dispatchers.Main) {
                    SharedNoteGroupShareDetailCloudLambda(this@ZNoteGroupSyncUseCase, noteGroup)()
                }
                syncManager.getNotesInGroups(syncItem.model_id, udStatus = TableColumnValues.UDStatus.DOWNLOAD)
            }

            // No share details left: drop the local sharing state
            204 -> {
                zEntityUCHelper.zSharedUseCase.apply {
                    // Shared-by-me is checked first. A group that is neither shared by nor shared
                    // with the user is left as it is.
                    when {
                        this.isSharedByMe(syncItem.model_id, 2) -> {
                            unShareSentNoteGroup(noteGroup)
                        }
                        this.isSharedWithMe(syncItem.model_id, 2) -> unShareReceivedEntity(syncItem.model_id, 2)
                    }
                }
            }
        }
    }

    /**
     * Overload that checks by remote id instead of local id.
     */
    override suspend fun isNoteGroupAvailable(remoteId: String): Boolean {
        return zEntityUCHelper.zNoteGroupUseCase.getNoteGroupByRemoteId(remoteId) != null
    }

    /**
     * Builds the placeholder used when a card names a parent group that is not yet stored. It gets
     * the given title, the current time for both dates, statuses 19, and is not collapsed. The
     * notebook link is set only when the lookup finds a notebook. The remote id is filled in so
     * later cards with the same parent find this placeholder instead of creating another.
     */
    suspend fun createNoteGroup(groupRemoteId: String, notebookRemoteId: String, groupTitle: String): ZNoteGroup {
        val noteGroup = ZNoteGroup()
        val zNoteBook = zEntityUCHelper.zNoteBookUseCase.getNoteBookForRemoteId(notebookRemoteId)
        noteGroup.constructiveSyncStatus = 19
        noteGroup.destructiveSyncStatus = 19
        noteGroup.setCollapsed(false)
        noteGroup.createdDate = Date()
        noteGroup.lastModifiedDate = Date()
        noteGroup.name = StorageUtils.getFileName()
        zNoteBook?.let { noteGroup.notebookId = it.id }
        noteGroup.remoteId = groupRemoteId
        noteGroup.title = groupTitle
        noteGroup.setTrashed(false)
        noteGroup.setRemoved(false)
        noteGroup.createdBy = 1
        // Saved before it is returned; callers read its id right away to set parentId.
        zEntityUCHelper.zNoteGroupUseCase.saveNoteGroup(noteGroup)
        return noteGroup
    }
}
