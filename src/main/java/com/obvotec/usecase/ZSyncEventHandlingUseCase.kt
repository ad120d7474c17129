/*
 * Each handler turns the event's resourceId into a local model by remote id and stops when none is
 * found, except where an unknown note, notebook, group, tag or reminder is first built locally.
 * Most handlers then ask the SyncManager for fresh data with REMOTE priority and DOWNLOAD status
 * before telling the screen. The screen is reached through notify, which moves to the main
 * dispatcher, or through helper objects given this use case. Handlers that fall back to another
 * handler, such as update to create, rely on that handler's own lookups and early returns.
 */
package com.obvotec.usecase

import android.content.Context
import com.obvotec.extension.CloudSyncConversion
import com.obvotec.extension.ConversionExtension
import com.obvotec.helper.CloudAdapterLogger
import com.zoho.notebook.db.app.helper.LoginPreferences
import com.zoho.notebook.db.app.helper.UserPreferences
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.CloudAdapter
import com.zoho.notebook.nb_data.user.UserDBRepoHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.nb_data.zusermodel.ZReminder
import com.zoho.notebook.usecase.helper.ZUseCaseDataHelper
import com.zoho.notebook_api_kit.response.EventResponse
import com.zoho.syncmanager.DbUtil
import com.zoho.syncmanager.SyncEventHandlingAdapter
import com.zoho.syncmanager.SyncManager
import com.zoho.syncmanager.data.TableColumnValues
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * Applies the server's sync events to the local data: models another device created are stored
 * as placeholders whose details are fetched, changes of stored models are fetched again, and
 * deletes, trashes and restores are applied directly. Every change is then told to the current
 * screen's cloud adapter on the main thread.
 */
class ZSyncEventHandlingUseCase(
    val context: Context,
    val zEntityUCHelper: ZEntityUCHelper,
    val loginPreferences: LoginPreferences,
    val userPreferences: UserPreferences,
    val userRepo: UserDBRepoHelper,
    val zUseCaseDataHelper: ZUseCaseDataHelper
) : SyncEventHandlingAdapter() {

    /**
     * Resolved on first use, so building the use case does not touch the SyncManager singleton;
     * every later access returns that same instance.
     */
    val syncManager: SyncManager by lazy { SyncManager.getInstance() }

    /**
     * Runs on the main thread when a sync starts.
     */
    internal val syncStartBlock: (ZSyncEventHandlingUseCase) -> Unit = {
        CloudAdapterLogger.getAdapterWithLog("Cloud adapter - onSyncStart: ", it.getCurrentScreenCA(), TAG)?.onSyncStart()
    }

    /**
     * The JVM getter is renamed because its default name would have the same signature as the
     * getCurrentScreenCA function below.
     */
    val currentScreenCA: CloudAdapter?
        @JvmName("currentScreenAdapter") get() = getCurrentScreenCA()

    /**
     * Delegates to the companion, so each call reads whichever screen adapter the application
     * holds at that moment rather than one captured when the use case was built.
     */
    fun getCurrentScreenCA(): CloudAdapter? = Companion.getCurrentScreenCA()

    /**
     * Getters rather than stored fields, so each access reads the helper's use case again.
     */
    private val noteUseCase get() = zEntityUCHelper.zNoteUseCase
    private val noteBookUseCase get() = zEntityUCHelper.zNoteBookUseCase
    private val noteGroupUseCase get() = zEntityUCHelper.zNoteGroupUseCase

    /**
     * Null when the event has no resourceId or no stored note has it as remote id; each note
     * handler either stops on null or builds a placeholder.
     */
    private suspend fun localNote(syncEventItem: EventResponse): ZNote? =
        syncEventItem.resourceId?.let { noteUseCase.getNoteForRemoteId(it) }

    private suspend fun localNoteBook(syncEventItem: EventResponse): ZNotebook? =
        syncEventItem.resourceId?.let { noteBookUseCase.getNoteBookForRemoteId(it) }

    private suspend fun localNoteGroup(syncEventItem: EventResponse): ZNoteGroup? =
        syncEventItem.resourceId?.let { noteGroupUseCase.getNoteGroupByRemoteId(it) }

    /**
     * Requests the note's details by local id with the same priority and status most fetches in
     * this class use.
     */
    private fun fetchNoteDetail(note: ZNote) {
        syncManager.getNoteDetail(note.id, DbUtil.Priority.REMOTE, TableColumnValues.UDStatus.DOWNLOAD)
    }

    /**
     * Suspends until the block has run on the main dispatcher; with no screen adapter only the log
     * line, ending in "null", is written and the block is skipped.
     */
    private suspend fun notify(message: String, block: (CloudAdapter) -> Unit) {
        withContext(Dispatchers.Main) {
            CloudAdapterLogger.getAdapterWithLog(message, getCurrentScreenCA(), TAG)?.let(block)
        }
    }

    /**
     * A note this device does not have yet is stored as a placeholder in its notebook (created
     * first when needed) and its details are fetched.
     */
    private suspend fun createRemoteNote(syncEventItem: EventResponse): ZNote? {
        // Without a remote id nothing can be stored, so callers get null and skip their notify
        // step.
        val remoteId = syncEventItem.resourceId ?: return null
        val notebookRemoteId = syncEventItem.properties?.notebookId
        // A notebook id that is null, empty or "-1" skips this step; for example "nb42" with no
        // local notebook gets a placeholder notebook and a detail request before the note is
        // built.
        if (!notebookRemoteId.isNullOrEmpty() && notebookRemoteId != "-1" &&
            noteBookUseCase.getNoteBookForRemoteId(notebookRemoteId) == null
        ) {
            val notebook = ConversionExtension.createNoteBook(notebookRemoteId, loginPreferences.getZuid(), zEntityUCHelper, zUseCaseDataHelper)
            syncManager.getNoteBookDetail(notebook.id, DbUtil.Priority.REMOTE, TableColumnValues.UDStatus.DOWNLOAD)
        }
        // The notebook id goes to createNote as given, including null, empty or "-1".
        val note = ConversionExtension.createNote(remoteId, notebookRemoteId, zEntityUCHelper)
        fetchNoteDetail(note)
        return note
    }

    //region Notes

    override suspend fun onNoteCreate(syncEventItem: EventResponse) {
        // A create for a remote id that already exists locally goes to noteCreateExisting instead
        // of making a second placeholder.
        val existing = localNote(syncEventItem)
        if (existing != null) {
            noteCreateExisting(existing)
            return
        }
        // Null only when the event has no resourceId, in which case no create action runs.
        createRemoteNote(syncEventItem)?.let { CreateNoteSyncAction(this, it).invoke() }
    }

    override suspend fun onUpdateNote(syncEventItem: EventResponse) {
        val note = localNote(syncEventItem)
        // An update for a note never stored here becomes a create: a placeholder is built, its
        // details requested, and the screen is told of a create rather than an update.
        if (note == null) {
            createRemoteNote(syncEventItem)?.let { notifyNoteCreate(it) }
            return
        }
        // The details are requested before the title change below, so the adapter is told with the
        // local state as it stands.
        fetchNoteDetail(note)
        // The open screen hears of the update before the details arrive: a synced note takes the event's name, as a
        // notebook's update does (CloudSyncConversion.updateNoteBookUsingSyncEvent).
        if (note.constructiveSyncStatus == 19 && !syncEventItem.resourceName.isNullOrEmpty()) note.title = syncEventItem.resourceName
        // The event's versionNote travels with the note; it is null when the event has no
        // properties.
        notifyNoteUpdate(note, syncEventItem.properties?.versionNote)
    }

    override suspend fun onNoteDetailFetch(syncEventItem: EventResponse) {
        // The let block returns Unit, which is never null, so the placeholder branch runs only
        // when no local note is found.
        localNote(syncEventItem)?.let { fetchNoteDetail(it) } ?: createRemoteNote(syncEventItem)
    }

    override suspend fun onNoteCommit(syncEventItem: EventResponse) {
        // Unknown notes are ignored and no screen is told.
        localNote(syncEventItem)?.let { fetchNoteDetail(it) }
    }

    override suspend fun onNoteAutoSave(syncEventItem: EventResponse) {
        localNote(syncEventItem)?.let {
            fetchNoteDetail(it)
            // The screen is told after the detail request has been made.
            dispatchNoteAutoSave(it)
        }
    }

    override suspend fun onNoteDelete(syncEventItem: EventResponse) {
        // A delete for a note not stored here does nothing.
        val note = localNote(syncEventItem) ?: return
        noteDeleteRemove(note)
        // noteDeleteCloud gets both the removed note and the event.
        noteDeleteCloud(note, syncEventItem)
    }

    override suspend fun onNoteTrash(syncEventItem: EventResponse) {
        val note = localNote(syncEventItem) ?: return
        // The destructive status is assigned after markNoteDeleted, and the explicit saveNote
        // stores it; onNoteRestore assigns the same value after putBackNote.
        noteUseCase.markNoteDeleted(note)
        note.destructiveSyncStatus = 19
        noteUseCase.saveNote(note)
        notifyNoteTrash(note)
    }

    override suspend fun onNoteRestore(syncEventItem: EventResponse) {
        val note = localNote(syncEventItem)
        // A restore of an unknown note only builds the placeholder and fetches its details; no
        // restore action runs in this branch.
        if (note == null) {
            createRemoteNote(syncEventItem)
            return
        }
        noteUseCase.putBackNote(note, false)
        note.destructiveSyncStatus = 19
        noteUseCase.saveNote(note)
        fetchNoteDetail(note)
        ZSyncEventHandlingUseCaseOnNoteRestore2(this, note).invoke()
    }

    override suspend fun onNoteMove(syncEventItem: EventResponse) {
        // The run block builds a placeholder and returns from onNoteMove, so the move steps below
        // need a stored note.
        val note = localNote(syncEventItem) ?: run {
            createRemoteNote(syncEventItem)
            return
        }
        // destinationId wins over notebookId; for example destinationId null and notebookId "nb7"
        // moves the note to "nb7".
        val destinationId = syncEventItem.properties?.destinationId ?: syncEventItem.properties?.notebookId
        var notebook = destinationId?.let { noteBookUseCase.getNoteBookForRemoteId(it) }
        // A missing target is built as a placeholder under the same empty and "-1" rule
        // createRemoteNote uses.
        if (notebook == null && !destinationId.isNullOrEmpty() && destinationId != "-1") {
            notebook = ConversionExtension.createNoteBook(destinationId, loginPreferences.getZuid(), zEntityUCHelper, zUseCaseDataHelper)
            syncManager.getNoteBookDetail(notebook.id, DbUtil.Priority.REMOTE, TableColumnValues.UDStatus.DOWNLOAD)
        }
        // With no target notebook the note stays in place, yet its details are still requested and
        // the move action still runs.
        if (notebook != null) {
            noteUseCase.moveNoteCard(note, notebook, false)
            // moveSyncStatus changes only when the move actually happened.
            note.moveSyncStatus = 19
            noteUseCase.saveNote(note)
        }
        fetchNoteDetail(note)
        ZSyncEventHandlingUseCaseOnNoteMove5(this, note).invoke()
    }

    override suspend fun onAddToGroup(syncEventItem: EventResponse) {
        val note = localNote(syncEventItem) ?: return
        // The group id comes from destinationId, else collectionId.
        val groupRemoteId = syncEventItem.properties?.destinationId ?: syncEventItem.properties?.collectionId
        val group = groupRemoteId?.let { noteGroupUseCase.getNoteGroupByRemoteId(it) }
        // An unknown group leaves the note ungrouped, but the detail request and the same action
        // as onNoteMove still run.
        if (group != null) {
            noteGroupUseCase.addToGroup(note, group)
        }
        fetchNoteDetail(note)
        ZSyncEventHandlingUseCaseOnNoteMove5(this, note).invoke()
    }

    override suspend fun onRemoveFromGroup(syncEventItem: EventResponse) {
        val note = localNote(syncEventItem) ?: return
        // The note leaves its group before its details are requested.
        noteGroupUseCase.unGroupNote(note, false)
        fetchNoteDetail(note)
        ZSyncEventHandlingUseCaseOnNoteMove5(this, note).invoke()
    }

    override suspend fun onNoteReorder(syncEventItem: EventResponse) {
        val note = localNote(syncEventItem) ?: return
        fetchNoteDetail(note)
        ZSyncEventHandlingUseCaseOnNoteReorder2(this, note).invoke()
    }

    override suspend fun onNoteReorderReset(syncEventItem: EventResponse) {
        // A reset is handled exactly like a reorder.
        onNoteReorder(syncEventItem)
    }

    override suspend fun onAllNoteReorder(syncEventItem: EventResponse) {
        val note = localNote(syncEventItem) ?: return
        fetchNoteDetail(note)
        // This calls the overload taking a ZNote, not this handler, so it does not recurse.
        onAllNoteReorder(note)
    }

    override suspend fun onAllNoteReorderReset(syncEventItem: EventResponse) {
        // A reset is handled exactly like an all-notes reorder.
        onAllNoteReorder(syncEventItem)
    }

    override suspend fun onNoteConflicted(syncEventItem: EventResponse) {
        val note = localNote(syncEventItem) ?: return
        // The note is marked conflicted before the conflict action runs.
        noteUseCase.markNoteAsActionConflicted(note, true)
        ConflictedNoteSyncAction(this, note).invoke()
    }

    override suspend fun onNoteWriteLockRemoved(syncEventItem: EventResponse) {
        val note = localNote(syncEventItem) ?: return
        WriteLockRemovedLambda(this, note).invoke()
    }

    override suspend fun onNoteLocked(syncEventItem: EventResponse) {
        val note = localNote(syncEventItem) ?: return
        // Only an explicit true locks the note; a missing properties object or a null flag unlocks
        // it.
        note.locked = syncEventItem.properties?.isLocked == true
        noteUseCase.saveNote(note)
        ZSyncEventHandlingUseCaseOnNoteLocked3(this, note).invoke()
    }

    override suspend fun onNoteDownload(syncEventItem: EventResponse) {
        // An unknown note reaches noteDownloadStatus as null rather than ending the handler.
        noteDownloadStatus(localNote(syncEventItem))
    }

    override suspend fun onNoteAsNotegroupFetch(syncEventItem: EventResponse) {
        val note = localNote(syncEventItem) ?: return
        fetchNoteDetail(note)
    }

    override suspend fun onNoteSmartParseFailed(syncEventItem: EventResponse) {
        val note = localNote(syncEventItem) ?: return
        notify("Cloud adapter - onNoteSmartParseFailed: ") { it.onNoteSmartParseFailed(note) }
    }

    override suspend fun onSmartContentUpdate(syncEventItem: EventResponse) {
        val note = localNote(syncEventItem) ?: return
        // Smart content is requested by the note's local id before the screen is told.
        syncManager.downloadSmartContentContent(note.id, DbUtil.Priority.REMOTE, TableColumnValues.UDStatus.DOWNLOAD)
        notify("Cloud adapter - onSmartContentUpdate: ") { it.onSmartContentUpdate(note) }
    }

    override suspend fun onMindMapCreate(syncEventItem: EventResponse) {
        val note = localNote(syncEventItem) ?: return
        syncManager.getMindMap(note.id, DbUtil.Priority.REMOTE, TableColumnValues.UDStatus.DOWNLOAD)
    }

    override suspend fun onNotebookSuggestion(syncEventItem: EventResponse) {
        // The note is found by the event's parentId, not its resourceId.
        val note = syncEventItem.properties?.parentId?.let { noteUseCase.getNoteForRemoteId(it) } ?: return
        val suggested = Ref.ObjectRef<List<ZNotebook>>()
        // Ids with no local notebook are dropped; for example ids ["a", "b"] with only "b" stored
        // gives a one-element list, and a missing list gives an empty one.
        suggested.element = syncEventItem.properties?.suggestedParentIds.orEmpty()
            .mapNotNull { noteBookUseCase.getNoteBookForRemoteId(it) }
        NotebookSuggestionWork(this, note, suggested).run()
    }

    override suspend fun onNoteAccessedTimeUpdate(syncEventItem: EventResponse) {
        localNote(syncEventItem)?.let { fetchNoteDetail(it) }
    }

    override suspend fun onTagAssociated(syncEventItem: EventResponse) {
        val note = localNote(syncEventItem) ?: return
        syncManager.getNoteTags(note.id, DbUtil.Priority.REMOTE, TableColumnValues.UDStatus.DOWNLOAD)
        notify("Cloud adapter - onTagAssociated: ") { it.onTagAssociated(note) }
    }

    override suspend fun onTagDeAssociated(syncEventItem: EventResponse) {
        val note = localNote(syncEventItem) ?: return
        syncManager.getNoteTags(note.id, DbUtil.Priority.REMOTE, TableColumnValues.UDStatus.DOWNLOAD)
        notify("Cloud adapter - onTagDeAssociated: ") { it.onTagDeAssociated(note) }
    }

    override suspend fun onNoteShareCreate(syncEventItem: EventResponse) {
        // Unlike the other share handlers, an unknown note is built first; only a missing
        // resourceId ends the handler.
        val note = localNote(syncEventItem) ?: createRemoteNote(syncEventItem) ?: return
        syncManager.getSharedNoteShareDetail(note.id, DbUtil.Priority.REMOTE, TableColumnValues.UDStatus.DOWNLOAD)
        OnNoteShareUpdateCreateDispatcher(this, note).dispatch()
    }

    override suspend fun onNoteShareUpdate(syncEventItem: EventResponse) {
        val note = localNote(syncEventItem) ?: return
        syncManager.getSharedNoteShareDetail(note.id, DbUtil.Priority.REMOTE, TableColumnValues.UDStatus.DOWNLOAD)
        OnNoteShareUpdateDispatcher(this, note).dispatch()
    }

    override suspend fun onNoteShareDelete(syncEventItem: EventResponse) {
        val note = localNote(syncEventItem) ?: return
        // The local share record is removed before the delete is dispatched.
        zEntityUCHelper.zSharedUseCase.unShareSentNote(note)
        OnNoteShareDeleteDispatcher(this, note).dispatch()
    }

    override suspend fun onVersionFetch(syncEventItem: EventResponse) {
        // Version lists are not fetched here; the event is only logged.
        Log.d(TAG, "Versions changed for note ${syncEventItem.resourceId}")
    }

    override suspend fun onVersionDownload(syncEventItem: EventResponse) {
        localNote(syncEventItem)?.let { fetchNoteDetail(it) }
    }

    override suspend fun onUpdateDuringVersion(syncEventItem: EventResponse) {
        val note = localNote(syncEventItem) ?: return
        fetchNoteDetail(note)
        // Details are requested before the adapter hears of the change.
        notify("Cloud adapter - onUpdateDuringVersion: ") { it.onUpdateDuringVersion(note) }
    }

    //endregion

    //region Notebooks

    override suspend fun onNoteBookCreateSyncEvent(syncEventItem: EventResponse) {
        // A notebook already stored under this remote id is left as it is and no create is
        // dispatched.
        if (localNoteBook(syncEventItem) != null) return
        // The notebook is built from the event itself and owned by the signed-in user's zuid.
        val notebook = CloudSyncConversion.createNoteBookUsingSyncEvent(
            syncEventItem, loginPreferences.getZuid(), zEntityUCHelper, zUseCaseDataHelper
        )
        syncManager.getNoteBookDetail(notebook.id, DbUtil.Priority.REMOTE, TableColumnValues.UDStatus.DOWNLOAD)
        dispatchNoteBookCreate(notebook)
    }

    override suspend fun onNoteBookUpdateSyncEvent(syncEventItem: EventResponse) {
        val notebook = localNoteBook(syncEventItem)
        if (notebook == null) {
            // An update for an unknown notebook is treated as a create built from the same event.
            onNoteBookCreateSyncEvent(syncEventItem)
            return
        }
        // The local notebook is changed from the event first, then its server details are
        // requested.
        CloudSyncConversion.updateNoteBookUsingSyncEvent(notebook, syncEventItem, zEntityUCHelper)
        syncManager.getNoteBookDetail(notebook.id, DbUtil.Priority.REMOTE, TableColumnValues.UDStatus.DOWNLOAD)
        UpdateNotebookSyncAction(this, notebook).invoke()
    }

    override suspend fun onNoteBookDeleteSyncEvent(syncEventItem: EventResponse) {
        val notebook = localNoteBook(syncEventItem) ?: return
        // The notebook is removed locally before the delete is dispatched with the event.
        noteBookUseCase.removeNotebook(notebook)
        dispatchNoteBookDelete(notebook, syncEventItem)
    }

    override suspend fun onNoteBookTrashSyncEvent(syncEventItem: EventResponse) {
        val notebook = localNoteBook(syncEventItem) ?: return
        // The notebook is marked trashed before the trash action runs.
        noteBookUseCase.markNotebookTrashed(notebook)
        TrashNotebookSyncAction(this, notebook).invoke()
    }

    override suspend fun onNoteBookRestoreSyncEvent(syncEventItem: EventResponse) {
        val notebook = localNoteBook(syncEventItem)
        if (notebook == null) {
            // A restore of an unknown notebook is treated as a create.
            onNoteBookCreateSyncEvent(syncEventItem)
            return
        }
        // The notebook is untrashed before its details are requested and the screen is told.
        noteBookUseCase.markNotebookUnTrashed(notebook)
        syncManager.getNoteBookDetail(notebook.id, DbUtil.Priority.REMOTE, TableColumnValues.UDStatus.DOWNLOAD)
        notify("Cloud adapter - onNoteBookRestore: ") { it.onNoteBookRestore(notebook) }
    }

    /**
     * Called on the main thread.
     */
    internal fun notifyTrashedNotebook(notebook: ZNotebook) {
        // Calls the adapter directly without notify's dispatcher switch.
        CloudAdapterLogger.getAdapterWithLog("Cloud adapter - onNoteBookTrash: ", getCurrentScreenCA(), TAG)
            ?.onNoteBookTrash(notebook)
    }

    override suspend fun onNotebookReorder(syncEventItem: EventResponse) {
        val notebook = localNoteBook(syncEventItem) ?: return
        // Details are requested before the reorder work runs.
        syncManager.getNoteBookDetail(notebook.id, DbUtil.Priority.REMOTE, TableColumnValues.UDStatus.DOWNLOAD)
        NotebookReorderWork(this, notebook).run()
    }

    override suspend fun onNotebookReorderReset(syncEventItem: EventResponse) {
        // A reset is handled exactly like a reorder.
        onNotebookReorder(syncEventItem)
    }

    override suspend fun onNotebookAccessedTimeUpdate(syncEventItem: EventResponse) {
        localNoteBook(syncEventItem)?.let {
            // Only the details are refreshed; no screen is told.
            syncManager.getNoteBookDetail(it.id, DbUtil.Priority.REMOTE, TableColumnValues.UDStatus.DOWNLOAD)
        }
    }

    override suspend fun onNoteBookShareCreateSyncEvent(syncEventItem: EventResponse) {
        val notebook = localNoteBook(syncEventItem) ?: return
        // Share details are requested for a notebook shared to this user before the screen is
        // told.
        syncManager.getSharedDetailOfNotebookSharedToMe(notebook.id, DbUtil.Priority.REMOTE, TableColumnValues.UDStatus.DOWNLOAD)
        notify("Cloud adapter - onNoteBookShareCreate: ") { it.onNoteBookShareCreate(notebook) }
    }

    override suspend fun onNoteBookShareUpdateSyncEvent(syncEventItem: EventResponse) {
        val notebook = localNoteBook(syncEventItem) ?: return
        syncManager.getSharedDetailOfNotebookSharedToMe(notebook.id, DbUtil.Priority.REMOTE, TableColumnValues.UDStatus.DOWNLOAD)
        notify("Cloud adapter - onNoteBookShareUpdate: ") { it.onNoteBookShareUpdate(notebook) }
    }

    override suspend fun onNoteBookShareDeleteSyncEvent(syncEventItem: EventResponse) {
        val notebook = localNoteBook(syncEventItem) ?: return
        // The local share of the notebook is removed before the screen is told.
        zEntityUCHelper.zSharedUseCase.unShareSentNotebook(notebook)
        notify("Cloud adapter - onNoteBookShareDelete: ") { it.onNoteBookShareDelete(notebook) }
    }

    //endregion

    //region Collections

    override suspend fun onCollectionCreateSyncEvent(syncEventItem: EventResponse) {
        // A group already stored under this remote id is left as it is.
        if (localNoteGroup(syncEventItem) != null) return
        // Reached only when no local group matched; a missing resourceId also ends here.
        val remoteId = syncEventItem.resourceId ?: return
        val group = ZNoteGroup()
        // The local name comes from StorageUtils.getFileName(), apart from the title taken from
        // the event.
        group.name = com.zoho.notebook.nb_core.utils.StorageUtils.getFileName()
        group.remoteId = remoteId
        group.title = syncEventItem.properties?.name
        // A null notebookId is passed to the lookup as is.
        group.zNotebook = noteBookUseCase.getNoteBookForRemoteId(syncEventItem.properties?.notebookId)
        // Both sync statuses get 19, the value other handlers here assign after applying a server
        // change.
        group.constructiveSyncStatus = 19
        group.destructiveSyncStatus = 19
        group.createdBy = 1
        group.trashed = false
        group.removed = false
        // The group is saved before ZSyncEventHandlingUseCaseLambda and the create overload
        // receive it.
        noteGroupUseCase.saveNoteGroup(group)
        ZSyncEventHandlingUseCaseLambda(this, 0).invoke(group)
        // This calls the overload taking a ZNoteGroup, not this handler, so it does not recurse.
        onCollectionCreateSyncEvent(group)
    }

    override suspend fun onCollectionUpdateSyncEvent(syncEventItem: EventResponse) {
        // An update for an unknown group is treated as a create from the same event.
        val group = localNoteGroup(syncEventItem) ?: run {
            onCollectionCreateSyncEvent(syncEventItem)
            return
        }
        // A missing name keeps the old title, but the group is still saved and the update still
        // sent.
        syncEventItem.properties?.name?.let { group.title = it }
        noteGroupUseCase.saveNoteGroup(group)
        ZSyncEventHandlingUseCaseLambda(this, 2).invoke(group)
        notifyGroupUpdate(group)
    }

    override suspend fun onCollectionDeleteSyncEvent(syncEventItem: EventResponse) {
        val group = localNoteGroup(syncEventItem) ?: return
        // The group is flagged removed and saved before its notes are removed one by one; a null
        // allNotes list removes none.
        group.removed = true
        noteGroupUseCase.saveNoteGroup(group)
        for (note in group.allNotes.orEmpty()) {
            noteUseCase.removeNote(note)
        }
        // The group and the event go to the dispatcher once all notes are removed.
        OnCollectionDeleteSyncEventDispatch(this, group, syncEventItem).invokeSuspend()
    }

    override suspend fun onCollectionTrashSyncEvent(syncEventItem: EventResponse) {
        val group = localNoteGroup(syncEventItem) ?: return
        // Trashing walks notes, not allNotes as delete does, marking each as deleted.
        noteGroupUseCase.markNoteGroupDeleted(group)
        for (note in group.notes.orEmpty()) {
            noteUseCase.markNoteDeleted(note)
        }
        notifyGroupTrash(group)
    }

    override suspend fun onCollectionRestoreSyncEvent(syncEventItem: EventResponse) {
        val group = localNoteGroup(syncEventItem) ?: run {
            onCollectionCreateSyncEvent(syncEventItem)
            return
        }
        // The group is untrashed first, then only its trashedNotes are put back, each through one
        // shared putBack helper with false.
        noteGroupUseCase.markNotegroupAsUntrashed(group)
        val putBack = OnCollectionRestoreSyncEventPutBack(this)
        for (note in group.trashedNotes.orEmpty()) {
            putBack.invokeSuspend(note, false)
        }
        ZSyncEventHandlingUseCaseLambda(this, 3).invoke(group)
        OnCollectionRestoreSyncEventDispatch(this, group).invokeSuspend()
    }

    override suspend fun onCollectionMoveSyncEvent(syncEventItem: EventResponse) {
        val group = localNoteGroup(syncEventItem) ?: return
        // destinationId wins over notebookId; when neither gives a stored notebook, only
        // ZSyncEventHandlingUseCaseLambda with 2 runs and the group is not moved.
        val destinationId = syncEventItem.properties?.destinationId ?: syncEventItem.properties?.notebookId
        val notebook = destinationId?.let { noteBookUseCase.getNoteBookForRemoteId(it) } ?: run {
            ZSyncEventHandlingUseCaseLambda(this, 2).invoke(group)
            return
        }
        noteGroupUseCase.moveNoteGroup(group, notebook)
        OnCollectionMoveSyncEventDispatch(this, group, notebook).invokeSuspend()
    }

    override suspend fun onNotegroupReorder(syncEventItem: EventResponse) {
        val group = localNoteGroup(syncEventItem) ?: return
        // ZSyncEventHandlingUseCaseLambda with 2 runs before the reorder work.
        ZSyncEventHandlingUseCaseLambda(this, 2).invoke(group)
        NotegroupReorderWork(this, group).run()
    }

    override suspend fun onNotegroupReorderReset(syncEventItem: EventResponse) {
        // A reset is handled exactly like a reorder.
        onNotegroupReorder(syncEventItem)
    }

    override suspend fun onCollectionAccessedTimeUpdate(syncEventItem: EventResponse) {
        // Only ZSyncEventHandlingUseCaseLambda with 2 runs; no other work is done.
        localNoteGroup(syncEventItem)?.let { ZSyncEventHandlingUseCaseLambda(this, 2).invoke(it) }
    }

    override suspend fun onCollectionShareCreateSyncEvent(syncEventItem: EventResponse) {
        val group = localNoteGroup(syncEventItem) ?: return
        // Share details are requested by the group's local id before the block runs.
        syncManager.getSharedNoteGroupShareDetail(group.id, DbUtil.Priority.REMOTE, TableColumnValues.UDStatus.DOWNLOAD)
        CollectionShareCreateSyncEventBlock(this, group).invoke()
    }

    override suspend fun onCollectionShareUpdateSyncEvent(syncEventItem: EventResponse) {
        val group = localNoteGroup(syncEventItem) ?: return
        // Share details are requested by the group's local id before the update block runs.
        syncManager.getSharedNoteGroupShareDetail(group.id, DbUtil.Priority.REMOTE, TableColumnValues.UDStatus.DOWNLOAD)
        CollectionShareUpdateSyncEventShareUpdateBlock(this, group).invoke()
    }

    override suspend fun onCollectionShareDeleteSyncEvent(syncEventItem: EventResponse) {
        val group = localNoteGroup(syncEventItem) ?: return
        // The local share of the group is removed before the delete block runs.
        zEntityUCHelper.zSharedUseCase.unShareSentNoteGroup(group)
        CollectionShareDeleteSyncEventBlock(this, group).invoke()
    }

    //endregion

    //region Tags and reminders

    override suspend fun onTagCreateSyncEvent(syncEventItem: EventResponse) {
        // A missing resourceId or a tag already stored under it ends the handler.
        val remoteId = syncEventItem.resourceId ?: return
        if (zEntityUCHelper.zTagsUseCase.getTagForRemoteId(remoteId) != null) return
        val tag = CloudSyncConversion.createTag(syncEventItem, zEntityUCHelper)
        // A tag without local id skips the detail request but is still passed on.
        tag.id?.let { syncManager.getTagDetail(it, DbUtil.Priority.REMOTE, TableColumnValues.UDStatus.DOWNLOAD) }
        // This calls the overload taking a tag, not this handler, so it does not recurse.
        onTagCreateSyncEvent(tag)
    }

    override suspend fun onTagUpdateSyncEvent(syncEventItem: EventResponse) {
        // An update for an unknown tag is treated as a create from the same event.
        val tag = syncEventItem.resourceId?.let { zEntityUCHelper.zTagsUseCase.getTagForRemoteId(it) } ?: run {
            onTagCreateSyncEvent(syncEventItem)
            return
        }
        tag.id?.let { syncManager.getTagDetail(it, DbUtil.Priority.REMOTE, TableColumnValues.UDStatus.DOWNLOAD) }
        onTagUpdateSyncEvent(tag)
    }

    override suspend fun onTagDeleteSyncEvent(syncEventItem: EventResponse) {
        val tag = syncEventItem.resourceId?.let { zEntityUCHelper.zTagsUseCase.getTagForRemoteId(it) } ?: return
        // The tag is removed locally before the overload is told.
        zEntityUCHelper.zTagsUseCase.removeTag(tag)
        onTagDeleteSyncEvent(tag)
    }

    /**
     * Null when the event has no resourceId or no stored reminder has it.
     */
    private suspend fun localReminder(syncEventItem: EventResponse): ZReminder? =
        syncEventItem.resourceId?.let { zEntityUCHelper.zReminderUseCase.getReminderForRemoteId(it) }

    override suspend fun onReminderCreateSyncEvent(syncEventItem: EventResponse) {
        // A null result from the conversion ends the handler with no fetch and no callback.
        val reminder = CloudSyncConversion.createReminderUsingSyncEvent(syncEventItem, zEntityUCHelper) ?: return
        reminder.zNote?.let {
            // Reminders are fetched for the whole note the reminder belongs to, by the note's
            // local id.
            syncManager.getNoteReminders(it.id, DbUtil.Priority.REMOTE, TableColumnValues.UDStatus.DOWNLOAD)
        }
        reminderCreateSyncEvent4(reminder)
    }

    override suspend fun onReminderUpdateSyncEvent(syncEventItem: EventResponse) {
        val reminder = localReminder(syncEventItem) ?: run {
            onReminderCreateSyncEvent(syncEventItem)
            return
        }
        // The reminder's own noteId wins over its note's id; if both are null no fetch is made,
        // but the update is still sent.
        val noteId = reminder.noteId ?: reminder.zNote?.id
        noteId?.let { syncManager.getNoteReminders(it, DbUtil.Priority.REMOTE, TableColumnValues.UDStatus.DOWNLOAD) }
        notifyReminderUpdate(reminder)
    }

    override suspend fun onReminderDeleteSyncEvent(syncEventItem: EventResponse) {
        val reminder = localReminder(syncEventItem) ?: return
        // The reminder is removed locally before the delete is passed on.
        zEntityUCHelper.zReminderUseCase.removeReminder(reminder)
        reminderDeleteSyncEvent2(reminder)
    }

    override suspend fun onReminderCompletedSyncEvent(syncEventItem: EventResponse) {
        val reminder = localReminder(syncEventItem) ?: return
        // Status 100 is stored before ReminderCompletedWork runs.
        reminder.status = 100
        zEntityUCHelper.zReminderUseCase.saveReminder(reminder)
        ReminderCompletedWork(this, reminder).run()
    }

    override suspend fun onReminderReadSyncEvent(syncEventItem: EventResponse) {
        val reminder = localReminder(syncEventItem) ?: return
        // The read flag is saved before the screen is told.
        reminder.read = true
        zEntityUCHelper.zReminderUseCase.saveReminder(reminder)
        notifyReminderRead(reminder)
    }

    //endregion

    //region Resources

    private suspend fun localResource(syncEventItem: EventResponse) =
        syncEventItem.resourceId?.let { zEntityUCHelper.zResourceUseCase.getResourceByRemoteId(it) }

    override suspend fun onResourceUpdate(syncEventItem: EventResponse) {
        // A resource without local id skips the detail request, but the update is still dispatched
        // with the event.
        val resource = localResource(syncEventItem) ?: return
        resource.id?.let { syncManager.getResourceDetail(it, DbUtil.Priority.REMOTE, TableColumnValues.UDStatus.DOWNLOAD) }
        OnResourceUpdateDispatch(this, resource, syncEventItem).execute()
    }

    override suspend fun onResourceDetail(syncEventItem: EventResponse) {
        val resource = localResource(syncEventItem) ?: return
        // No fetch is made; the stored resource is only dispatched.
        OnResourceDetailDispatch(this, resource).execute()
    }

    override suspend fun onResourceDelete(syncEventItem: EventResponse) {
        val resource = localResource(syncEventItem) ?: return
        // The resource is removed before the screen is told, and the event's remote id goes with
        // it.
        zEntityUCHelper.zResourceUseCase.removeResource(resource)
        notify("Cloud adapter - onResourceDelete: ") { it.onResourceDelete(resource, syncEventItem.resourceId) }
    }

    override suspend fun onResourceDownload(syncEventItem: EventResponse) {
        val resource = localResource(syncEventItem) ?: return
        // A null status is passed as 0, with 100 as the last argument.
        notify("Cloud adapter - onResourceDownload: ") { it.onResourceDownload(resource.status ?: 0, resource, 100) }
    }

    override suspend fun onThumbDownloaded(syncEventItem: EventResponse) {
        val note = localNote(syncEventItem) ?: return
        // A null note status is passed as 0.
        notify("Cloud adapter - onThumbDownloaded: ") { it.onThumbDownloaded(note.status ?: 0, note) }
    }

    override suspend fun onTranscript(syncEventItem: EventResponse) {
        val resource = localResource(syncEventItem) ?: return
        val content = resource.id?.let {
            // Looks up structured content of kind "TRANSCRIPT_JSON" with type 2L for the
            // resource's local id.
            zEntityUCHelper.zStructuredContentUseCase.getStructuredContentForResource(2L, it, "TRANSCRIPT_JSON")
        }
        // With no content id the lambda is skipped, yet the screen is still told whenever the
        // event has a resourceId.
        content?.id?.let { ZSyncEventHandlingUseCaseLambda(this, 4).invoke(it) }
        syncEventItem.resourceId?.let { remoteId -> notify("Cloud adapter - onTranscript: ") { it.onTranscript(remoteId) } }
    }

    override suspend fun onReUploadResource(syncEventItem: EventResponse) {
        val resource = localResource(syncEventItem) ?: return
        // This is the only resource request here with UPLOAD status, sending the local resource
        // again.
        resource.id?.let { syncManager.createResource(it, DbUtil.Priority.REMOTE, TableColumnValues.UDStatus.UPLOAD) }
        notify("Cloud adapter - onReUploadResource: ") { it.onReUploadResource() }
    }

    override suspend fun onTempResourceDownload(syncEventItem: EventResponse) {
        // Only logged; no local change.
        Log.d(TAG, "Temp resource downloaded: ${syncEventItem.resourceId}")
    }

    override suspend fun onOCRDownload(syncEventItem: EventResponse) {
        val content = syncEventItem.resourceId?.let {
            zEntityUCHelper.zStructuredContentUseCase.getStructureContentForRemoteId(it)
        } ?: return
        // The content is found by the event's remote id, which is also passed to the adapter.
        notify("Cloud adapter - onOCRDownload: ") { it.onOCRDownload(content, syncEventItem.resourceId) }
    }

    override suspend fun onDownloadHtmlFromUrl(syncEventItem: EventResponse) {
        val note = localNote(syncEventItem) ?: return
        fetchNoteDetail(note)
        // Details are requested before the adapter gets the note's remote id.
        notify("Cloud adapter - onDownloadHtmlFromUrl: ") { it.onDownloadHtmlFromUrl(note.remoteId) }
    }

    override suspend fun onFileUploadSuccess(syncEventItem: EventResponse) {
        // Sent even with no local model; the resourceId may be null.
        notify("Cloud adapter - onFileUploadSuccess: ") { it.onFileUploadSuccess(syncEventItem.resourceId) }
    }

    override suspend fun onFileUploadError(syncEventItem: EventResponse) {
        // The adapter gets -1 as the error code.
        notify("Cloud adapter - onFileUploadError: ") { it.onFileUploadError(syncEventItem.resourceId, -1) }
    }

    override suspend fun handleSyncEventCoverDelete(remoteId: String) {
        // A cover is marked trashed rather than removed, and saved before the screen hears of it.
        val cover = zEntityUCHelper.zCoverUseCase.getCoverByRemoteId(remoteId) ?: return
        cover.trashed = true
        zEntityUCHelper.zCoverUseCase.saveCover(cover)
        notify("Cloud adapter - onCoverDelete: ") { it.onCoverDelete(cover, remoteId) }
    }

    //endregion

    //region Sync, user and account

    override suspend fun onSyncStart(syncEventItem: EventResponse) {
        // Hands off to the overload without arguments; the event itself is not used.
        onSyncStart()
    }

    override suspend fun onSyncFirstStart(syncEventItem: EventResponse) {
        notify("Cloud adapter - onSyncFirstStart: ") { it.onSyncFirstStart() }
    }

    override suspend fun onSyncResume(syncEventItem: EventResponse) {
        notify("Cloud adapter - onSyncResume: ") { it.onSyncResume() }
    }

    override suspend fun onSyncSemiFinished(syncEventItem: EventResponse) {
        notify("Cloud adapter - onSyncSemiFinished: ") { it.onSyncSemiFinished() }
    }

    override suspend fun onSyncFinished(syncEventItem: EventResponse) {
        // The operation time is stored before the main-thread step; a null time keeps the stored
        // value.
        syncEventItem.operationTime?.let { userPreferences.lastSyncTime = it }
        withContext(Dispatchers.Main) {
            // The finisher gets the use case and the coroutine scope of the main-dispatcher block.
            ZSyncEventHandlingUseCaseOnSyncFinished2(this@ZSyncEventHandlingUseCase).invoke(this)
        }
    }

    override suspend fun onFullSync(syncEventItem: EventResponse) {
        // A full fetch is forced before the screen is told.
        syncManager.forceFullFetch()
        notify("Cloud adapter - onFullSync: ") { it.onFullSync() }
    }

    override suspend fun onError(syncEventItem: EventResponse) {
        Log.d(TAG, "Sync error event: ${syncEventItem.resourceType} ${syncEventItem.resourceId}")
        // The adapter gets -1 for both codes, with the event's remote id.
        notify("Cloud adapter - onError: ") { it.onError(-1, -1, syncEventItem.resourceId) }
    }

    /**
     * The server dropped this device's registration: the stored id is cleared so the next start
     * registers again.
     */
    override suspend fun onUnRegisterSync(syncEventItem: EventResponse) {
        // The old id is read before it is cleared so the adapter still receives it.
        val registrationId = userPreferences.syncRegistrationId
        userPreferences.syncRegistrationId = ""
        notify("Cloud adapter - onUnRegisterSync: ") { it.onUnRegisterSync(registrationId) }
    }

    override suspend fun onUnRegisterDevice(syncEventItem: EventResponse) {
        notify("Cloud adapter - onUnRegisterDevice: ") { it.onUnRegisterDevice() }
    }

    override suspend fun onRegisteredDevicesFetch(syncEventItem: EventResponse) {
        Log.d(TAG, "Registered devices changed")
    }

    override suspend fun onUserPreferenceUpdateSyncEvent(syncEventItem: EventResponse) {
        // The adapter gets the event's resourceName and properties.type; its last two arguments
        // are always null here.
        syncManager.getUserPreference(DbUtil.Priority.REMOTE, TableColumnValues.UDStatus.DOWNLOAD)
        notify("Cloud adapter - onUserPrefUpdate: ") {
            it.onUserPrefUpdate(syncEventItem.resourceName, syncEventItem.properties?.type, null, null)
        }
    }

    override suspend fun onUserEmailInEnabled(syncEventItem: EventResponse) {
        // Stored before notify, so an adapter that reads the preference sees true.
        userPreferences.isEnableEmailIn = true
        notify("Cloud adapter - onEmailInEnabled: ") { it.onEmailInEnabled() }
    }

    override suspend fun onUserEmailInDisabled(syncEventItem: EventResponse) {
        // Stored before notify, so an adapter that reads the preference sees false.
        userPreferences.isEnableEmailIn = false
        notify("Cloud adapter - onEmailInDisabled: ") { it.onEmailInDisabled() }
    }

    override suspend fun onEmailConfirmed(syncEventItem: EventResponse) {
        notify("Cloud adapter - onEmailConfirmed: ") { it.onEmailConfirmed() }
    }

    override suspend fun onEmailVerificationExpired(syncEventItem: EventResponse) {
        notify("Cloud adapter - onEmailVerificationExpired: ") { it.onEmailVerificationExpired() }
    }

    override suspend fun onPasswordReset(syncEventItem: EventResponse) {
        // The password is fetched with REMOTE priority only, with no status argument.
        syncManager.getUserPassWord(DbUtil.Priority.REMOTE)
        notify("Cloud adapter - onPasswordReset: ") { it.onPasswordReset() }
    }

    override suspend fun onUserPasswordCreateOrUpdate(syncEventItem: EventResponse) {
        // Same fetch as onPasswordReset before the screen is told.
        syncManager.getUserPassWord(DbUtil.Priority.REMOTE)
        notify("Cloud adapter - onUserPasswordCreateOrUpdate: ") { it.onUserPasswordCreateOrUpdate() }
    }

    override suspend fun onUserPasswordDelete(syncEventItem: EventResponse) {
        notify("Cloud adapter - onUserPasswordDelete: ") { it.onUserPasswordDelete() }
    }

    override suspend fun onGetUserPassword(syncEventItem: EventResponse) {
        notify("Cloud adapter - onGetUserPassword: ") { it.onGetUserPassword() }
    }

    override suspend fun onProfilePicDownload(syncEventItem: EventResponse) {
        notify("Cloud adapter - onProfilePicDownload: ") { it.onProfilePicDownload() }
    }

    override suspend fun onExportComplete(syncEventItem: EventResponse) {
        notify("Cloud adapter - onExportComplete: ") { it.onExportComplete() }
    }

    /**
     * Any change of the subscription reloads the plan and its features.
     */
    private suspend fun refreshPlan() {
        // The plan is requested before the feature details.
        syncManager.getCurrentPlan(DbUtil.Priority.REMOTE)
        syncManager.getFeatureDetails(DbUtil.Priority.REMOTE)
    }

    override suspend fun onSubscriptionCreate(syncEventItem: EventResponse) {
        refreshPlan()
        notify("Cloud adapter - onSubscriptionCreate: ") { it.onSubscriptionCreate() }
    }

    override suspend fun onSubscriptionUpdate(syncEventItem: EventResponse) {
        refreshPlan()
        notify("Cloud adapter - onSubscriptionUpdate: ") { it.onSubscriptionUpdate() }
    }

    override suspend fun onSubscriptionDelete(syncEventItem: EventResponse) {
        refreshPlan()
        notify("Cloud adapter - onSubscriptionDelete: ") { it.onSubscriptionDelete() }
    }

    override suspend fun onSubscriptionRenew(syncEventItem: EventResponse) {
        refreshPlan()
        notify("Cloud adapter - onSubscriptionRenew: ") { it.onSubscriptionRenew() }
    }

    override suspend fun onSubscriptionRetry(syncEventItem: EventResponse) {
        // Retry is the one subscription event that does not call refreshPlan; service is null when
        // the event has no properties.
        notify("Cloud adapter - onSubscriptionRetry: ") { it.onSubscriptionRetry(syncEventItem.properties?.service) }
    }

    override suspend fun onMigrationStart(syncEventItem: EventResponse) {
        // The adapter always gets 0 here.
        notify("Cloud adapter - onMigrationStart: ") { it.onMigrationStart(0) }
    }

    override suspend fun onMigrationFinished(syncEventItem: EventResponse) {
        // A full fetch is forced before the screen is told, as onFullSync does.
        syncManager.forceFullFetch()
        notify("Cloud adapter - onMigrationFinished: ") { it.onMigrationFinished() }
    }

    override suspend fun onMigrationStatus(syncEventItem: EventResponse) {
        notify("Cloud adapter - onMigrationStatus: ") { it.onMigrationStatus(0) }
    }

    override suspend fun onResetSortOrderMigration(syncEventItem: EventResponse) {
        // Only a full fetch is forced; no screen is told.
        syncManager.forceFullFetch()
    }

    override suspend fun onStartSortOrderMigration(syncEventItem: EventResponse) {
        Log.d(TAG, "Sort order migration started")
    }

    override suspend fun onGetMigratedSortOrders(syncEventItem: EventResponse) {
        // Only notebooks are fetched in full; no screen is told.
        syncManager.forceNotebookFullFetch()
    }

    override suspend fun onByokCreate(syncEventItem: EventResponse) {
        // Only logged; no local change.
        Log.d(TAG, "Assistant key created")
    }

    override suspend fun onByokUpdate(syncEventItem: EventResponse) {
        Log.d(TAG, "Assistant key updated")
    }

    override suspend fun onByokDelete(syncEventItem: EventResponse) {
        Log.d(TAG, "Assistant key deleted")
    }

    //endregion

    companion object {
        /**
         * Every log line of this class, including those written through CloudAdapterLogger, uses
         * this tag.
         */
        private const val TAG = "CloudAdapter"

        /**
         * Renamed for the same signature clash as the instance property.
         */
        val currentScreenCA: CloudAdapter?
            @JvmName("currentScreenAdapter") get() = getCurrentScreenCA()

        /**
         * The safe cast gives null both when no screen is set and when the screen is not a
         * CloudAdapter, so notify then skips its block.
         */
        fun getCurrentScreenCA(): CloudAdapter? =
            NoteBookBaseApplication.getInstance().currentScreenCA as? CloudAdapter

        /**
         * Called on the main thread.
         */
        fun notebookReorderCloudCall(useCase: ZSyncEventHandlingUseCase, notebook: ZNotebook) {
            // Takes the use case explicitly because the companion has no instance of its own.
            NotebookReorderAdapterLambda(useCase, notebook).invoke()
        }
    }
}
