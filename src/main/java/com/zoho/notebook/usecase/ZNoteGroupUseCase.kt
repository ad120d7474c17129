/*
 * Creates, moves, trashes, restores and deletes note groups, which hold notes, belong to a
 * notebook and can nest under a parent group through parentId. Most changes funnel into
 * saveNoteGroup, which fills null fields with defaults, derives the group's sortingColumn from its
 * notes, keeps an already known remoteId and then persists the group. Moves first give the group
 * the next order slot in its target notebook through setOrderForMoveNoteGroup, then push the new
 * notebook id down to the group's notes and child groups. Removal and restore hand each note to a
 * caller-supplied callback, so per-note handling stays with the caller while this class handles
 * the group rows.
 */
package com.zoho.notebook.usecase

import android.content.Context
import android.text.TextUtils
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.helper.ZStructureContentHelper
import com.zoho.notebook.nb_data.user.UserDBRepoHelper
import com.zoho.notebook.nb_data.utils.SmartCardUtils
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Date
import javax.inject.Inject

class ZNoteGroupUseCase @Inject constructor(
    @ApplicationContext private val context: Context,
    private val userRepo: UserDBRepoHelper,
    private val zCommonUseCase: ZCommonUseCase
): BaseUseCase() {

    /**
     * Built on first use from the user database's note data helper; only the bookmark branch of
     * saveNoteGroup reads it.
     */
    private val zStructureContentHelper: ZStructureContentHelper by lazy {
        ZStructureContentHelper(userRepo.userDbHelper.zNoteDataHelper)
    }

    suspend fun addToGroup(note: ZNote, noteGroup: ZNoteGroup) {
        // Refreshed so notegroupId reflects the stored row rather than a stale in-memory value
        // before the old group is looked up.
        note.refresh()
        val oldNoteGroup = note.notegroupId?.let { notegroupId ->
            getNoteGroupForId(notegroupId)
        }
        // The old group is deleted only when createdBy is not 1 and it holds at most the note
        // being moved out, so a one-note group does not survive empty; groups with createdBy 1 are
        // kept even when emptied.
        if ( oldNoteGroup != null &&
            oldNoteGroup.createdBy != 1 &&
            oldNoteGroup.notes.size <= 1
        ) {
            userRepo.zNoteGroupRepo.delete(oldNoteGroup)
        }
        note.notegroupId = noteGroup.id
        // prevnotegroupId is set to the new group too, not to the group the note left.
        note.prevnotegroupId = noteGroup.id
        userRepo.zNoteRepo.insertOrUpdate(note)
    }

    suspend fun clearNoteGroupRemoteId(zNoteGroup: ZNoteGroup){
        zNoteGroup.remoteId = null
        insertOrUpdate(zNoteGroup)
    }

    suspend fun createNoteGroup(
        id: String?,
        notebookId: String?,
        title: String?
    ): ZNoteGroup {
        val zNoteGroup = ZNoteGroup()
        // notebookId here is a remote id: it is resolved to a local notebook, whose local id is
        // then used to load it again, and a null or unknown id leaves the group without a
        // notebook.
        val nb = notebookId?.let { userRepo.zNotebookRepo.getByRemoteId(it) }
        val zNoteBook = nb?.id?.let { userRepo.zNotebookRepo.getById(it) }
        // Status 19 is the same default that saveNoteGroup writes into null sync statuses.
        zNoteGroup.constructiveSyncStatus = 19
        zNoteGroup.destructiveSyncStatus = 19
        zNoteGroup.collapsed = false
        zNoteGroup.createdDate = Date()
        zNoteGroup.lastModifiedDate = Date()
        zNoteGroup.name = StorageUtils.getFileName()
        zNoteBook?.let {
            zNoteGroup.notebookId = it.id
        }

        zNoteGroup.remoteId = id
        zNoteGroup.title = title
        zNoteGroup.trashed = false
        zNoteGroup.removed = false
        // createdBy 1 marks groups built here; addToGroup never deletes such a group and
        // saveNoteGroup derives its sortingColumn from the title even when it has no notes.
        zNoteGroup.createdBy = 1

        saveNoteGroup(zNoteGroup)
        return zNoteGroup
    }

    fun getAllNoteGroups(): List<ZNoteGroup> {
        return userRepo.userDbHelper.zNoteDataHelper.allNoteGroups
    }

    suspend fun getChildGroupByParentGroupIdAsList(parentGroupId: Long): List<ZNoteGroup>? {
        return userRepo.zNoteGroupRepo.getChildGroupByParentGroupIdAsList(parentGroupId, "")
    }

    fun getGroupedAndDeletedChildGroupIdByParentId(id: Long): ArrayList<ZNoteGroup> {
        return userRepo.userDbHelper.zNoteDataHelper.getGroupedAndDeletedChildGroupIdByParentId(
            id
        )
    }

    fun getNextNoteGroupForNoteGroupId(noteGroup: ZNoteGroup): ZNoteGroup? {
        return userRepo.userDbHelper.zNoteDataHelper.getNextNoteGroupForNoteGroupId(noteGroup)
    }

    suspend fun getNoteGroupById(noteGroupId: Long): ZNoteGroup? {
        return userRepo.zNoteGroupRepo.getById(noteGroupId)
    }

    suspend fun getNoteGroupByParentId(parentId: Long): List<ZNoteGroup> {
        return userRepo.zNoteGroupRepo.getByParentId(parentId)
    }

    suspend fun getNoteGroupByRemoteId(remoteId: String): ZNoteGroup? {
        return userRepo.zNoteGroupRepo.getByRemoteId(remoteId)
    }

    suspend fun getNoteGroupForId(modelId: Long): ZNoteGroup? {
        return userRepo.zNoteGroupRepo.getById(modelId)
    }

    fun getNoteGroupsForSortOrder(
        order: Double?,
        notebookId: Long?,
        parentId: Long?
    ): List<ZNoteGroup> {
        // A null order yields an empty list without querying; a null result from the helper is
        // also turned into an empty list.
        return if (order != null) {
            userRepo.userDbHelper.zNoteDataHelper.getNoteGroupsForSortOrder(
                order,
                notebookId,
                parentId
            ) ?: emptyList()
        } else {
            emptyList()
        }
    }

    fun getNotegroupsToBeUpdateLastAccessedTime():List<ZNoteGroup>{
        // A null result from the helper becomes an empty list, so callers can iterate without a
        // null check.
        return userRepo.userDbHelper.zNoteDataHelper.noteGroupsToBeUpdateLastAccessedTime ?: emptyList()
    }

    fun getNotesForNotegroupIdWithEmptyRemoteId(id: Long): List<ZNote> {
        return userRepo.userDbHelper.zNoteDataHelper.getNotesForNotegroupIdWithEmptyRemoteId(
            id
        )
    }

    fun getPreviousNoteGroupForNoteGroupId(noteGroup: ZNoteGroup): ZNoteGroup? {
        return userRepo.userDbHelper.zNoteDataHelper.getPreviousNoteGroupForNoteGroupId(
            noteGroup
        )
    }

    suspend fun insertOrUpdate(model: ZNoteGroup): Long? {
        return userRepo.zNoteGroupRepo.insertOrUpdate(model)
    }

    suspend fun markAsDirty(noteGroup: ZNoteGroup) {
        noteGroup.dirty = true
        saveNoteGroup(noteGroup)
    }

    suspend fun markNoteGroupAsActionConflicted(zNoteGroup: ZNoteGroup, conflict: Boolean) {
        zNoteGroup.actionConflict = conflict
        saveNoteGroup(zNoteGroup)
    }

    /**
     * A null group is ignored; otherwise only the trashed flag changes and saveNoteGroup persists
     * it and reverts public shares of its notes.
     */
    suspend fun markNoteGroupDeleted(noteGroup: ZNoteGroup?){
        noteGroup?.let {
            noteGroup.trashed = true
            saveNoteGroup(noteGroup)
        }
    }

    suspend fun markNotegroupAsUntrashed(noteGroup: ZNoteGroup) {
        noteGroup.trashed = false
        saveNoteGroup(noteGroup)
    }

    /**
     * Walks the subtree depth first: each child gets the notebook id and is saved before its own
     * children are visited, and this group is saved last after all descendants.
     */
    suspend fun ZNoteGroup.modifyNoteBookId(noteBookId: Long) {
        id?.let { groupId ->
            val zNoteGroupList = getNoteGroupByParentId(groupId)
            for (curZNote in zNoteGroupList) {
                curZNote.notebookId = noteBookId
                saveNoteGroup(curZNote)
                curZNote.modifyNoteBookId(noteBookId)
            }
        }
        notebookId = noteBookId
        saveNoteGroup(this)
    }

    suspend fun moveNoteGroup(noteGroup: ZNoteGroup, selectedNoteGroup: ZNoteGroup) {
        // Falls back to the loaded notebook relation when the notebookId column is null, so the
        // previous notebook is still recorded.
        val notebookId =
            if (noteGroup.notebookId != null) noteGroup.notebookId else noteGroup.zNotebook?.id
        noteGroup.prevnotebookId = notebookId
        noteGroup.prevnotegroupId = noteGroup.parentId
        noteGroup.parentId = selectedNoteGroup.id
        noteGroup.notebookId = selectedNoteGroup.notebookId
        // Needs notebookId already set to the target notebook, because the order slot is taken
        // from that notebook's max order.
        setOrderForMoveNoteGroup(noteGroup)

        noteGroup.id?.let { oldNoteGroupId ->
            userRepo.zNoteGroupRepo.setDirty(oldNoteGroupId, true)

            // Notes in the group follow the target group's notebook, using its relation when the
            // column is null.
            val newNotebookId = selectedNoteGroup.notebookId ?: selectedNoteGroup.zNotebook?.id
            newNotebookId?.let {
                userRepo.zNoteRepo.updateNotebookIdInAssociatedNoteByGroupId(
                    oldNoteGroupId,
                    it
                )
            }
        }

        // The cascade to child groups runs only when the target group has a notebookId column
        // value; the relation fallback above is not used here.
        selectedNoteGroup.notebookId?.let { notebookId ->
            noteGroup.modifyNoteBookId(notebookId)
        }
    }

    suspend fun permanentlyRemoveNoteGroup(
        noteGroup: ZNoteGroup?,
        removeNote: suspend (ZNote) -> Unit,
        updateTrashInViewPojo: suspend (
            updateTrashCountToView:Boolean,
            updateTrashInViewToDB:Boolean,
            operation:Int,
            trashedItemRemoteRowId:Long
        ) -> Unit
    ) {
        // The notes collections are reset before reading allNotes, so the notes handed to
        // removeNote are reloaded from storage.
        noteGroup ?: return
        noteGroup.resetAllNotes()
        noteGroup.resetNotes()
        noteGroup.allNotes?.forEach {
            removeNote(it)
        }
        // operation 2: permanent delete
        updateTrashInViewPojo(
            false,
            true,
            2,
            noteGroup.id!!
        )
        // The group row is deleted before its children are looked up; children are found by
        // parentId, so the lookup still works on the id held in memory.
        userRepo.zNoteGroupRepo.delete(noteGroup)
        // A missing id or a null child list ends the method here; otherwise each child group goes
        // through the same removal recursively.
        val childNoteGroups = getChildGroupByParentGroupIdAsList(noteGroup.id ?: return) ?: return
        childNoteGroups.forEach {
            permanentlyRemoveNoteGroup(it, removeNote, updateTrashInViewPojo)
        }
    }

    suspend fun putBackNoteGroup(
        noteGroup: ZNoteGroup,
        mark: Boolean,
        putBackNote: suspend (note: ZNote, markDirty: Boolean) -> Unit) {
        // Notes still attached to the group are put back first, then notes of this group that sit
        // in the trash, each with the same markDirty flag.
        noteGroup.notes.forEach {
            putBackNote(it, mark)
        }
        val trashedNotes = noteGroup.id?.let { userRepo.zNoteRepo.getNotesInTrash(it) }
        trashedNotes?.forEach {
            putBackNote(it, mark)
        }
        if (mark) {
            noteGroup.destructiveSyncStatus = 8
        }
        // A missing modified date is filled in: groups with createdBy 1 get the current time,
        // others take the first note's date and stay null if the group has no notes.
        if(noteGroup.lastModifiedDate == null && noteGroup.notes != null){
            if (noteGroup.createdBy == 1){
                noteGroup.lastModifiedDate = Date()
            }else {
                if(noteGroup.notes.size>0){
                    noteGroup.lastModifiedDate = noteGroup.notes[0].lastModifiedDate
                }
            }
        }
        // Clearing both trashed and removed before saving means saveNoteGroup does not revert
        // public shares on restore.
        noteGroup.trashed = false
        noteGroup.removed = false
        saveNoteGroup(noteGroup)
    }

    suspend fun removeNoteGroup(
        noteGroup: ZNoteGroup?,
        removeNote: suspend (ZNote) -> Unit,
        updateTrashInViewPojo: suspend (
            updateTrashCountToView: Boolean,
            updateTrashInViewToDB: Boolean,
            operation: Int,
            trashedItemRemoteRowId: Long
        ) -> Unit
    ) {
        // Groups that were never stored, with no id, are skipped instead of being removed.
        if (noteGroup?.id == null) return
        permanentlyRemoveNoteGroup(noteGroup, removeNote, updateTrashInViewPojo)
    }

    suspend fun saveNoteGroup(noteGroup: ZNoteGroup): Long {
        // The stored copy is read only for a non-zero id, so a new group has nothing to compare
        // against when reconciling remoteId below.
        var prevZNoteGroup: ZNoteGroup? = null
        noteGroup.id?.let {
            if (it != 0L) {
                prevZNoteGroup = userRepo.zNoteGroupRepo.getById(it)
            }
        }
        if (noteGroup.removed == null) {
            noteGroup.removed = false
        }
        if (noteGroup.trashed == null) {
            noteGroup.trashed = false
        }
        if (noteGroup.dirty == null) {
            noteGroup.dirty = false
        }
        if (noteGroup.collapsed == null) {
            noteGroup.collapsed = false
        }
        if (noteGroup.collection == null) {
            noteGroup.collection = false
        }
        if (noteGroup.constructiveSyncStatus == null) {
            noteGroup.constructiveSyncStatus = 19
        }
        if (noteGroup.destructiveSyncStatus == null) {
            noteGroup.destructiveSyncStatus = 19
        }
        if (noteGroup.copySyncStatus == null) {
            noteGroup.copySyncStatus = 19
        }
        if (noteGroup.moveSyncStatus == null) {
            noteGroup.moveSyncStatus = 19
        }
        if(noteGroup.noteOffset==null){
            noteGroup.noteOffset = 0
        }
        if(noteGroup.noteMaxOrder==null){
            noteGroup.noteMaxOrder = 0
        }
        if(noteGroup.order==null){
            noteGroup.order = 0
        }
        noteGroup.isLocked
        if (noteGroup.lastModifiedDate == null) {
            noteGroup.lastModifiedDate = Date()
        }
        if (noteGroup.createdDate == null) {
            noteGroup.createdDate = Date()
        }

        // The first note decides the content part of the sort key: audio notes contribute nothing,
        // checklists use shortStructure, bookmarks use a value derived from their stored
        // BOOKMARK_JSON content, and all other types use shortContent.
        if (noteGroup.notes.size > 0) {
            val curZNote = noteGroup.notes[0]
            var sortingColumn = curZNote.shortContent
            val zNoteTypeTemplate = curZNote.zNoteTypeTemplate
            if (zNoteTypeTemplate != null) {
                val noteTypeTemplate = zNoteTypeTemplate.type
                if (noteTypeTemplate != null) {
                    if (noteTypeTemplate == "note/audio") {
                        sortingColumn = ""
                    } else if (noteTypeTemplate == "note/checklist") {
                        sortingColumn = curZNote.shortStructure
                    } else if (noteTypeTemplate == "note/bookmark") {
                        // The structured content is queried twice, once as a presence check and
                        // once to read it; a missing entry leaves shortContent as the key.
                        if (zStructureContentHelper.getStructuredContentByNoteIdAndType(
                                curZNote,
                                "BOOKMARK_JSON"
                            ) != null
                        ) {
                            zStructureContentHelper.getStructuredContentByNoteIdAndType(
                                curZNote,
                                "BOOKMARK_JSON"
                            )?.let { structuredContent ->
                                val jsonContent =
                                    structuredContent.getStructureObject(context)?.toString() ?: ""
                                sortingColumn = zCommonUseCase.getBookmarkNoteSortingColumn(
                                    SmartCardUtils().getBookmarkSmartContent(jsonContent)
                                )
                            }
                        }
                    }
                }
            }

            // With exactly one note the group sorts by that note's title and content, and keeps
            // its previous key if both are empty; for example, one checklist note titled Groceries
            // sorts by that title plus its shortStructure, while two or more notes make the group
            // sort by its own title.
            if (noteGroup.notes.size == 1) {
                if (!TextUtils.isEmpty(curZNote.title) || !TextUtils.isEmpty(sortingColumn)) {
                    noteGroup.sortingColumn =
                        CommonUtils.getSortingColumnContent(curZNote.title, sortingColumn)
                }
            } else {
                noteGroup.sortingColumn = CommonUtils.getSortingColumnContent(noteGroup.title, "")
            }
        } else if (noteGroup.createdBy == 1) {
            noteGroup.sortingColumn = CommonUtils.getSortingColumnContent(noteGroup.title, "")
        }
        // If the stored copy has a remoteId and the incoming object lost it, the remoteId is
        // restored and constructive status is reset to 19, so an in-memory copy without the id
        // does not drop its server link.
        if (prevZNoteGroup != null) {
            if (!TextUtils.isEmpty(prevZNoteGroup?.remoteId) && TextUtils.isEmpty(noteGroup.remoteId)) {
                noteGroup.remoteId = prevZNoteGroup?.remoteId
                noteGroup.constructiveSyncStatus = 19
            }
            if (prevZNoteGroup?.trashed == true && noteGroup.trashed == false) {
            } else if (prevZNoteGroup?.trashed == false && noteGroup.trashed == true) {
            }
        }
        try {
            // The id returned by the repository is written back, so callers holding this object
            // see the assigned row id.
            noteGroup.id = userRepo.zNoteGroupRepo.insertOrUpdate(noteGroup)
            noteGroup.id?.let {
                // Trashing or removing a group reverts public sharing for the notes in it.
                if (noteGroup.trashed == true || noteGroup.removed == true) {
                    userRepo.zNoteRepo.revertPublicShareForNoteFromNoteGroups(it)
                }
            }
        } catch (e: Exception) {
            // A failure to persist is only logged; the method then returns the id held before the
            // call, or 0 when there was none.
            Log.logException(e)
        }
        return noteGroup.id ?: 0L
    }

    /*
        This Will set the order of of the notgroupz in a given Notebook
    */
    suspend fun setOrderForMoveNoteGroup(noteGroupObj:ZNoteGroup){
        // Starts at 1 for a group with no resolvable notebook, and in that case no notebook
        // counter is updated.
        var maxOrder = 1
        val nbId = noteGroupObj.notebookId
        val nb = nbId?.let { userRepo.zNotebookRepo.getById(nbId) }
        nb?.let {
            // The group takes the notebook's current max order and the notebook's counter then
            // moves up by one; for example, with noteGroupMaxOrder 5 the group gets order 5 and
            // the notebook is saved with 6.
            maxOrder = it.noteGroupMaxOrder!!
        }
        noteGroupObj.order = maxOrder
        // Saved through the common use case rather than saveNoteGroup in this class.
        zCommonUseCase.saveNoteGroup(noteGroupObj)
        nb?.let {
            it.noteGroupMaxOrder = maxOrder + 1
            zCommonUseCase.saveNoteBook(it)
        }
    }

    fun setStatus(modelId: Long, status: Int){
        userRepo.zNoteGroupRepo.setStatus(modelId, status)
    }

    suspend fun unGroupNote(note: ZNote, setPrevId: Boolean) {
        val zNoteGroup = ZNoteGroup()
        zNoteGroup.name = StorageUtils.getFileName()
        zNoteGroup.notebookId = note.notebookId
        zNoteGroup.trashed = false
        zNoteGroup.removed = false
        zNoteGroup.dirty = true
        // The new single-note group starts with the fixed title Untitled, in the same notebook as
        // the note.
        zNoteGroup.title = "Untitled"
        if(setPrevId) {
            // When requested, the group the note is leaving is remembered in prevnotegroupId
            // before the note is re-parented.
            note.prevnotegroupId = note.notegroupId
        }
        // Takes the next order slot in the note's notebook and saves the group once before the
        // note is attached to it.
        setOrderForMoveNoteGroup(zNoteGroup)

        note.zNoteGroup = zNoteGroup
        zCommonUseCase.saveNote(note)

        // Dates are copied from the note after it is saved, so the new group takes the note's
        // created and modified times rather than the current time.
        zNoteGroup.createdDate = note.createdDate
        zNoteGroup.lastModifiedDate = note.lastModifiedDate

        saveNoteGroup(zNoteGroup)
    }

    fun unGroupTrashedNote(note: ZNote, setPrevId: Boolean) {
        userRepo.userDbHelper.zNoteDataHelper.unGroupTrashedNote(note, setPrevId)
    }

    suspend fun moveNoteGroup(noteGroup: ZNoteGroup, selectedNoteBook: ZNotebook) {
        val notebookId =
            if (noteGroup.notebookId != null) noteGroup.notebookId else noteGroup.zNotebook?.id

        noteGroup.prevnotebookId = notebookId
        // Unlike the group-to-group move, parentId is left unchanged here and only the notebook
        // changes.
        noteGroup.notebookId = selectedNoteBook.id
        setOrderForMoveNoteGroup(noteGroup)

        noteGroup.id?.let {
            userRepo.zNoteGroupRepo.setDirty(it, true)
        }

        noteGroup.id?.let { oldNoteGroupId ->
            userRepo.zNoteGroupRepo.setDirty(oldNoteGroupId, true)

            userRepo.zNoteRepo.updateNotebookIdInAssociatedNoteByGroupId(
                oldNoteGroupId,
                selectedNoteBook.id ?: return
            )
        }

        // Updates this group and every descendant group to the target notebook through the
        // recursive modifyNoteBookId.
        selectedNoteBook.id?.let { noteBookId ->
            noteGroup.modifyNoteBookId(noteBookId)
        }
    }
}
