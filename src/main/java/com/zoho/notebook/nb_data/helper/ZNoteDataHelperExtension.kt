/*
 * Extension functions that manage the notebook, group and note hierarchy: they create, copy,
 * trash, restore and permanently delete groups, and copy a note's resources and structured
 * contents when it is duplicated. Most tree operations recurse through getNoteGroupByParentId and
 * add to lists supplied by the caller, who then saves them in bulk. Search indexing rebuilds a
 * note's view record and search records; it blanks the searchable text for protected notes and
 * starts an IO coroutine for search records built from images. Several functions take the
 * application-wide helper from NoteBookBaseApplication instead of a receiver. The id map returned
 * by copySpecificResources is the resourceHashmap input of copySpecificStructuredContents, so
 * resources are copied first.
 */
package com.zoho.notebook.nb_data.helper

import android.content.Context
import android.database.Cursor
import android.text.TextUtils
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.extensions.isValidFilePath
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartFlightReservation
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartTrainReservation
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartTravelReservation
import com.zoho.notebook.nb_core.models.zn.passwordcard.ZPassword
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.utils.RootUtil
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.R
import com.zoho.notebook.nb_data.utils.KeyHelper
import com.zoho.notebook.nb_data.utils.MLUtils
import com.zoho.notebook.nb_data.utils.SmartCardUtils
import com.zoho.notebook.nb_data.zusermodel.ZAssociation
import com.zoho.notebook.nb_data.zusermodel.ZCalendarEvent
import com.zoho.notebook.nb_data.zusermodel.ZCover
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteDao
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroupDao
import com.zoho.notebook.nb_data.zusermodel.ZNoteLink
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.nb_data.zusermodel.ZReminder
import com.zoho.notebook.nb_data.zusermodel.ZReminderDao
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.nb_data.zusermodel.ZSearchProxyPojo
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsuleDao
import com.zoho.notebook.nb_data.zusermodel.ZTag
import com.zoho.notebook.nb_data.zusermodel.ZTodo
import com.zoho.notebook.nb_data.zusermodel.ZTodoDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jsoup.parser.Parser
import java.io.File
import java.util.Date

/**
 * Inserts one association row: the note is stored as model type 1, the board list as the immediate
 * parent with type 9, and the board as the top parent with type 8. If dao or the association dao
 * is null, the insert is skipped without any error.
 */
fun ZNoteDataHelper.associateNoteWithBoard(noteId: Long, boardId: String, boardListId: String) {
    val association = ZAssociation()
    association.modelId = noteId
    association.modelType = 1
    association.immediateParentModelId = boardListId
    association.immediateParentModelType = 9
    association.parentModelId = boardId
    association.parentModelType = 8
    dao?.getzAssociationDao()?.insert(association)
}

fun ZNoteDataHelper.getCalendarEventsForModel(modelId: Long, modelType: Int): List<ZCalendarEvent> {
    return ArrayList()
}

/**
 * Returns the local id of the board the note is linked to. The board is looked up only when the
 * device check in RootUtil passes. The result is 0 when the check fails, when there is no
 * association, when the association has an empty parent id, or when no board has that remote id.
 */
fun ZNoteDataHelper.getBoardId(noteId: Long): Long {
    var noteBoardId = 0L
    if (RootUtil.isSamsungDevice()) {
        // parentModelId is a remote id string, so it is resolved to a local board through
        // getNoteBoardForRemoteId.
        val boardAssociation = getBoardAssociationByNoteId(noteId)
        if (boardAssociation != null && !TextUtils.isEmpty(boardAssociation.parentModelId)) {
            boardAssociation.parentModelId?.let {
                val board = getNoteBoardForRemoteId(it)
                if (board != null) {
                    noteBoardId = board.id ?: 0
                }
            }
        }
    }
    return noteBoardId
}

/**
 * Returns the association's immediate parent id, which is the board list, or an empty string when
 * the note has none. Unlike getBoardId, this runs on every device.
 */
fun ZNoteDataHelper.getBoardListId(noteId: Long): String {
    var boardListId = ""
    val boardAssociation = getBoardAssociationByNoteId(noteId)

    if (boardAssociation != null && !TextUtils.isEmpty(boardAssociation.immediateParentModelId)) {
        boardListId = boardAssociation.immediateParentModelId ?: ""
    }
    return boardListId
}

/**
 * The ids go straight into the SQL built by ZQueryHelper, with no checks here.
 */
fun ZNoteDataHelper.changeParentId(id: Long, toParentId: Long) {
    executeSQL(ZQueryHelper.changeParentId(id, toParentId))
}

/**
 * Returns executeSQL's success flag unchanged.
 */
fun ZNoteDataHelper.saveNoteSize(noteId: Long, noteSize: Long): Boolean {
    return executeSQL(ZQueryHelper.saveNoteSize(noteId, noteSize))
}

/**
 * Returns how many levels of groups sit below this group: 0 for null or for a group with no
 * children, otherwise 1 plus the deepest child. Example: A has child B, and B has child C. C gives
 * 0, B gives 1 and A gives 2.
 */
fun ZNoteDataHelper.findChildDepth(zNoteGroup: ZNoteGroup?): Int {
    if (zNoteGroup == null) {
        return 0
    }

    // id!! throws if the group has never been saved.
    val mList = getNoteGroupByParentId(zNoteGroup.id!!)

    if (mList.isEmpty()) {
        return 0
    }
    val depthList = ArrayList<Int>()

    for (mGroup in mList) {
        depthList.add(findChildDepth(mGroup) + 1)
    }

    // depthList cannot be empty here, because mList had at least one child and each child added
    // one entry.
    return depthList.max()
}

/**
 * Walks every group below parentId, but not the group with that id. It sets parentStatus on each
 * group and adds it to groupList; the caller must save the list. It also writes viewProxyStatus
 * into the view records of each group (type 2) and of its notes (type 1). A null or non-positive
 * parentId does nothing.
 */
fun ZNoteDataHelper.markParentStatusForGroup(groupParentStatus: Int, parentId: Long?, viewProxyStatus: Int, groupList: ArrayList<ZNoteGroup>, isFromTrash: Boolean = false) {
    if (parentId != null && parentId > 0) {

        // isFromTrash only decides which of the two lookups supplies the child groups.
        val mList = if (isFromTrash) {
            justGetNoteGroupByParentId(parentId)
        } else {
            getNoteGroupByParentId(parentId)
        }
        for (mGroup in mList) {
            if (mGroup != null) {
                mGroup.parentStatus = groupParentStatus
                groupList.add(mGroup)

                // The view records are updated here at once, while the group rows are saved later
                // by the caller's bulk save.
                updateStatusInViewPojo(2, mGroup.id!!, viewProxyStatus)
                val mNotes = mGroup.notes
                for (mZNote in mNotes ?: emptyList()) {
                    if (mZNote != null) {
                        updateStatusInViewPojo(1, mZNote.id!!, viewProxyStatus)
                    }
                }

                // The recursion follows the child's own id, so the depth of the calls matches the
                // depth of the tree.
                markParentStatusForGroup(groupParentStatus, mGroup.id, viewProxyStatus, groupList, isFromTrash)
            }
        }
    }
}

/**
 * Trashes a notebook by marking its groups with createdBy 1, and all their descendants, with
 * parentStatus 2 and view status 2. Everything is saved in one bulk call. Groups with any other
 * createdBy are skipped, and so are their subtrees. A null notebook does nothing.
 */
fun ZNoteDataHelper.trashNoteBook(zNotebook: ZNotebook?) {
    if (zNotebook == null) {
        return
    }

    val mGroupList = ArrayList<ZNoteGroup>()

    val mList = getNotegroupsForNb(zNotebook.id!!)
    if (mList != null) {
        for (mGroup in mList) {
            if (mGroup != null && (mGroup.createdBy != null && mGroup.createdBy == 1)) {
                mGroup.parentStatus = 2
                mGroupList.add(mGroup)
                markParentStatusForGroup(2, mGroup.id, 2, mGroupList)
            }
        }
    }
    // The bulk save runs even when no group matched, in which case the list is empty.
    saveBulkNoteGroup(mGroupList)
}

/**
 * Mirrors trashNoteBook but restores: the same groups and their descendants get parentStatus 0 and
 * view status 0 in one bulk save.
 */
fun ZNoteDataHelper.putBackTrashedNotebook(zNotebook: ZNotebook?) {
    if (zNotebook == null) {
        return
    }

    val mGroupList = ArrayList<ZNoteGroup>()

    val mList = getNotegroupsForNb(zNotebook.id!!)
    if (mList != null) {
        for (mGroup in mList) {
            if (mGroup != null && (mGroup.createdBy != null && mGroup.createdBy == 1)) {
                mGroup.parentStatus = 0
                mGroupList.add(mGroup)
                markParentStatusForGroup(0, mGroup.id, 0, mGroupList)
            }
        }
    }
    saveBulkNoteGroup(mGroupList)
}

/**
 * Creates a [ZNoteGroup] inside the notebook with this id and passes it to [onCreated].
 *
 * @param title
 */
fun Long.createGroupInsideBook(title: String?, onCreated: (ZNoteGroup) -> Any) {
    // Uses the global helper; the cast throws if the application returns a helper of another type.
    val helper = NoteBookBaseApplication.getInstance().getzNoteDataHelper() as ZNoteDataHelper
    val mGroup = ZNoteGroup()
    mGroup.constructiveSyncStatus = 2

    mGroup.collapsed = false
    mGroup.createdDate = Date()
    mGroup.lastModifiedDate = Date()
    // The generated name is later used as a storage key; copyChildNoteGroups passes group names to
    // storageUtils.copyResources.
    mGroup.name = StorageUtils.getFileName()
    mGroup.trashed = false
    mGroup.removed = false
    mGroup.createdBy = 1
    mGroup.notebookId = this
    // Places the group 10000 after the largest sort order among the notebook's children. Example:
    // a current maximum of 30000.0 gives 40000.0, so in ascending order the new group comes after
    // every existing child.
    mGroup.sortOrder = helper.getMaxChildSortOrderForNotebook(this) + 10000.0

    // A null or empty title is replaced by the localized untitled string.
    mGroup.title = if (title.isNullOrEmpty())
        NoteBookBaseApplication.getContext().resources.getString(R.string.COM_NOTEBOOK_UNTITLED)
    else
        title

    helper.saveNoteGroup(mGroup)

    // The callback runs on the calling thread after the save, and its return value is ignored.
    onCreated.invoke(mGroup)
}

/**
 * Creates a [ZNoteGroup] inside this [ZNoteGroup] and passes it to [onCreated].
 * @param title
 */
fun ZNoteGroup.createGroupInsideGroup(title: String?, onCreated: (ZNoteGroup) -> Any) {
    // Same steps as createGroupInsideBook, but the new group is placed under this group.
    val helper = NoteBookBaseApplication.getInstance().getzNoteDataHelper() as ZNoteDataHelper
    val mChildGroup = ZNoteGroup()
    mChildGroup.constructiveSyncStatus = 2

    mChildGroup.collapsed = false
    mChildGroup.createdDate = Date()
    mChildGroup.lastModifiedDate = Date()
    mChildGroup.name = StorageUtils.getFileName()
    mChildGroup.trashed = false
    mChildGroup.removed = false
    mChildGroup.createdBy = 1

    // The child records this group as its parent and takes the same notebook.
    mChildGroup.parentId = this.id
    mChildGroup.notebookId = this.notebookId

    // Sort order is 10000 after this group's largest child sort order; id!! requires this group to
    // be saved.
    mChildGroup.sortOrder = helper.getMaxChildSortOrderForNoteGroup(this.id!!) + 10000.0

    mChildGroup.title = if (title.isNullOrEmpty())
        NoteBookBaseApplication.getContext().resources.getString(R.string.COM_NOTEBOOK_UNTITLED)
    else
        title

    helper.saveNoteGroup(mChildGroup)

    onCreated.invoke(mChildGroup)
}

/**
 * Moves the notes of this [ZNoteGroup] into a new child [ZNoteGroup]
 * @return [ZNoteGroup] Created [ZNoteGroup] object which has the joined elements
 */
fun ZNoteGroup.joinGroupInsideGroup(): ZNoteGroup {
    // Creates a child group under this group, moves every non-null note of this group into it and
    // returns the child. The title is the literal "Untitled" rather than the localized string, and
    // no sortOrder is set.
    val helper = NoteBookBaseApplication.getInstance().getzNoteDataHelper() as ZNoteDataHelper
    val mChildGroup = ZNoteGroup()
    mChildGroup.constructiveSyncStatus = 2

    mChildGroup.collapsed = false
    mChildGroup.createdDate = Date()
    mChildGroup.lastModifiedDate = Date()
    mChildGroup.name = StorageUtils.getFileName()
    mChildGroup.title = "Untitled"
    mChildGroup.trashed = false
    mChildGroup.removed = false
    mChildGroup.createdBy = 1
    mChildGroup.parentId = this.id
    mChildGroup.notebookId = this.notebookId
    helper.saveNoteGroup(mChildGroup)

    // Each note is reassigned to the child group, and all of them are saved in a single bulk call.
    arrayListOf<ZNote>().apply {
        this@joinGroupInsideGroup.notes.forEach {
            if (it != null) {
                it.zNoteGroup = mChildGroup
                add(it)
            }
        }
        helper.saveBulkNotes(this)
    }
    // Only the child's in-memory notes list is set here; this group's own notes list is not
    // cleared.
    mChildGroup.notes = this.notes

    return mChildGroup
}

/**
 * Marks the [ZNoteGroup] as removed with the grouped parent status
 *
 * @param noteGroup
 */
fun ZNoteDataHelper.markAsGroupedAndRemoveParentStatus(noteGroup: ZNoteGroup?) {
    // A null group is ignored; otherwise the group is flagged removed with parentStatus 4 and
    // saved.
    noteGroup?.let {
        it.removed = true
        it.parentStatus = 4
        saveNoteGroup(it)
    }
}

/**
 * Moves the group to trash and updates the parent status of its child groups and notes
 */
fun ZNoteDataHelper.deleteNoteGroupExt(zNoteGroup: ZNoteGroup?) {

    if (zNoteGroup == null) {
        return
    }
    // The tablet check decides the dirty flag set below.
    val isTab = DisplayUtils.isTablet(context)
    val mGroupList = ArrayList<ZNoteGroup>()
    // Reloads the group from the database before it is changed, so stale fields are not written
    // back by the bulk save.
    refreshNoteGroup(zNoteGroup)
    zNoteGroup.trashed = true
    zNoteGroup.statusChangedTime = Date()
    zNoteGroup.destructiveSyncStatus = 6
    // dirty is true only on tablets, as reported by DisplayUtils.isTablet.
    zNoteGroup.dirty = isTab
    mGroupList.add(zNoteGroup)
    // The group itself is trashed; its descendants are not trashed but get parentStatus 1 and view
    // status 2, and all of them are saved together.
    markParentStatusForGroup(1, zNoteGroup.id, 2, mGroupList)
    saveBulkNoteGroup(mGroupList)

    // The view and search records are refreshed only after the bulk save.
    zNoteGroup?.let { updateViewPojoAndSearchPojo(it) }
}

/**
 * Removes the notebook that holds the note named "helpcard_text", then sets both the note sort and
 * notebook sort preferences to 3. The note lookup result is used directly, without a null check.
 */
fun deleteGuestData() {
    val mHelper = NoteBookBaseApplication.getInstance().getzNoteDataHelper() as ZNoteDataHelper
    Log.d("Notes", "Default NB and Help note can be deleted")
    mHelper.removeNotebook(mHelper.getNoteForName("helpcard_text").zNotebook)
    val userPreferences = NoteBookBaseApplication.getInstance().userPreferences
    userPreferences.noteSortBy = 3
    userPreferences.noteBookSortBy = 3
}

/**
 * Guest data counts as modified when any note changed after the guest account was created. It also
 * counts as modified when a notebook changed after that time and either the notebook count is not
 * 1 or the single notebook's title or cover id differs from the defaults checked here. Example:
 * one notebook with the default title and cover, and no note changed after creation, gives false.
 */
fun isGuestDataModified(): Boolean {
    val mHelper = NoteBookBaseApplication.getInstance().getzNoteDataHelper() as ZNoteDataHelper
    val guestCreatedTime = NoteBookBaseApplication.getInstance().userPreferences.guestAccountCreatedTime

    var isNotebookModified = false
    if (mHelper.greatestNotebookModifiedTime > guestCreatedTime) {
        // A count of 0 also falls to the else branch, so it counts as modified.
        if (mHelper.noteBookCount == 1) {
            val book = mHelper.allNotebooks[0]
            if (book.title != NoteBookBaseApplication.getContext().getString(R.string.COM_NOTEBOOK_MY_NOTEBOOK)
                || book.zCover.remoteId != "9et0ffb3c2a45202345268dd18ab4db1202cd") {
                isNotebookModified = true
            }
        } else {
            isNotebookModified = true
        }
    }
    return mHelper.greatestNoteModifiedTime > guestCreatedTime || isNotebookModified
}

/**
 * True only when every resource is downloaded and has constructiveSyncStatus 19. A note with no
 * resources, or a null list, gives true.
 */
fun ZNoteDataHelper.isNoteResourcesSynced(mZNote: ZNote): Boolean {
    for (resource in mZNote.resources ?: emptyList()) {
        if (!resource.isDownloaded || resource.constructiveSyncStatus != 19) {
            return false
        }
    }
    return true
}

/**
 * When the cursor has rows, reads the first column of the first row as a Long and closes the
 * cursor. An empty cursor gives 0.
 */
fun ZNoteDataHelper.getSumValueFromCursor(cursor: Cursor): Long {
    return if (cursor.count > 0) {
        cursor.moveToFirst()
        val sum = cursor.getLong(0)
        cursor.close()
        sum
    } else 0
}

/**
 * A new ZNoteHelper is built on each call and does the actual computation.
 */
fun ZNoteDataHelper.computeNoteSize(mZNote: ZNote): Long {
    return ZNoteHelper(this).computeNoteSize(mZNote)
}

/**
 * For each collection of the notebook, adds the ids of all its descendant groups to idList; the
 * collections' own ids are not added. A null notebook id adds nothing.
 */
fun ZNoteDataHelper.getChildGroupForBookIds(noteBookId: Long?, idList: ArrayList<Long>) {
    noteBookId?.let {
        getCollectionsByNotebookId(it).forEach { zNoteGroup ->
            getChildGroupIds(zNoteGroup, idList)
        }
    }
}

/**
 * Adds ids depth-first, each child before its own descendants, and never the starting group.
 * Example: A has children B and D, and B has child C. Starting from A gives [B, C, D], in the
 * order getNoteGroupByParentId returns children.
 */
fun ZNoteDataHelper.getChildGroupIds(zNoteGroup: ZNoteGroup?, idList: ArrayList<Long>) {
    if (zNoteGroup == null) {
        return
    }

    val mList = getNoteGroupByParentId(zNoteGroup.id!!)

    if (mList.isEmpty()) {
        return
    }

    for (mGroup in mList) {
        mGroup?.let {
            idList.add(it.id)
            getChildGroupIds(it, idList)
        }
    }
}

/**
 * Model type 2 loads a group, 3 loads a notebook, and any other value loads a note. The !! throws
 * when nothing is found for the id.
 */
fun ZNoteDataHelper.getModelByIdAndType(modelId: Long, modelType: Int): Any {
    val model: Any? = when (modelType) {
        2 -> getNoteGroupForId(modelId)
        3 -> getNoteBookForId(modelId)
        else -> getNoteForId(modelId)
    }
    return model!!
}

/**
 * Returns null when the dao is missing or no row has that id.
 */
fun ZNoteDataHelper.getNoteLinkForId(noteLinkId: Long): ZNoteLink? {
    return dao?.getzNoteLinkDao()?.load(noteLinkId)
}

/**
 * Copies the whole subtree of groups under srcGroupId into parentNoteGroupId in the target
 * notebook, one level per call. For each group it copies the group's stored resources and each of
 * its notes through copyNoteCard. The new note ids and group ids are added to noteIds and
 * noteGroupIds.
 */
fun ZNoteDataHelper.copyChildNoteGroups(srcGroupId: Long, parentNoteGroupId: Long, parentNoteBookId: Long, noteIds: ArrayList<Long>, noteGroupIds: ArrayList<Long>) {
    getChildGroupByParentGroupId(srcGroupId, "").forEach { childNoteGroup ->
        childNoteGroup?.let {
            // A child whose id is the destination parent is skipped, so a destination nested
            // inside the source is not copied into itself.
            if (parentNoteGroupId != it.id) {
                val newChildNoteGroup = ZNoteGroup()
                newChildNoteGroup.constructiveSyncStatus = 2
                newChildNoteGroup.name = StorageUtils.getFileName()
                newChildNoteGroup.notebookId = parentNoteBookId
                newChildNoteGroup.title = it.title
                newChildNoteGroup.dirty = true
                newChildNoteGroup.createdBy = it.createdBy
                newChildNoteGroup.parentId = parentNoteGroupId
                // The id read on the next line, and the id!! passed to the recursion, both depend
                // on this call giving the group an id.
                setOrderNoteGroup(newChildNoteGroup)
                noteGroupIds.add(newChildNoteGroup.id)
                // Copy notegroup resources from source to destination
                storageUtils.copyResources(it.name, newChildNoteGroup.name)
                // The target notebook is looked up again for every child group.
                val zNoteBook = getNoteBookForId(parentNoteBookId)
                val notesForNoteGroup = getNotesForNoteGroup(it.id!!)
                notesForNoteGroup.forEach { note ->
                    noteIds.add(copyNoteCard(note.id!!, zNoteBook, newChildNoteGroup, "").id)
                }
                // Recurses with the new group as the destination parent, so the copy has the same
                // nesting as the source.
                copyChildNoteGroups(it.id!!, newChildNoteGroup.id!!, parentNoteBookId, noteIds, noteGroupIds)
            }
        }
    }
}

/**
 * Copies the listed structured contents of zNote to newNote. Contents with a path get their file
 * copied to a path naming the new note. Contents tied to a resource are pointed at the copied
 * resource. Travel contents get their pivots rebuilt. Bookmark and recipe contents without a path
 * are copied by object. Each item's failure is logged and does not stop the others. Contact notes
 * then get their card images pointed at the new note's resources.
 */
fun ZNoteDataHelper.copySpecificStructuredContents(zNote: ZNote?, newNote: ZNote?, resourceHashmap: HashMap<Long, Long>, currentList: List<ZStructuredContent>?) {
    if (zNote == null || newNote == null || currentList == null || currentList.isEmpty()) {
        return
    }
    currentList.forEach { zStructuredContent ->
        if (!TextUtils.isEmpty(zStructuredContent.path)) {
            try {
                val src = zStructuredContent.path
                val structuredContent = ZStructuredContent()
                structuredContent.name = StorageUtils.getFileName()
                // zNote.name is used as a regex, and only its first match is replaced. Example:
                // ".../abc/res/x.html" with note names abc and def becomes ".../def/res/x.html".
                var replaceDst = src!!.replaceFirst(Regex(zNote.name), newNote.name)
                if (zStructuredContent.structureType == "OCR_HTML" || zStructuredContent.structureType == "TRANSCRIPT_JSON" || zStructuredContent.structureType == "RICHTEXT_HTML") {
                    // Maps the source resource id to the copied resource id. The result is null
                    // when that resource was not copied, and then only the note name in the path
                    // is changed.
                    structuredContent.modelId = resourceHashmap[zStructuredContent.modelId]
                    if (structuredContent.modelId != null) {
                        val srcResource = getResourceForId(zStructuredContent.modelId)
                        val dstResource = getResourceForId(structuredContent.modelId)
                        if (srcResource != null && !TextUtils.isEmpty(srcResource.name) && dstResource != null && !TextUtils.isEmpty(dstResource.name)) {
                            var srcName = srcResource.name
                            var dstName = dstResource.name
                            // Every occurrence of the source resource name in the path is
                            // replaced, not only the first.
                            replaceDst = replaceDst.replace(srcName, dstName)
                        }
                    }
                }
                StorageUtils.copyFile(src, replaceDst)
                structuredContent.noteId = newNote.id
                structuredContent.setName(StorageUtils.getFileName())
                structuredContent.structureType = zStructuredContent.structureType
                structuredContent.smartTemplateId = zStructuredContent.smartTemplateId
                structuredContent.modelType = zStructuredContent.modelType
                structuredContent.setPath(replaceDst)
                // The object is rebuilt only for TRAIN_JSON or FLIGHT_JSON when the source is a
                // note/mixed note that supports smart data. The template type "trainreservation"
                // selects the train cast; any other type selects the flight cast.
                if (arrayOf("TRAIN_JSON", "FLIGHT_JSON").toSet().contains(zStructuredContent.structureType)) {
                    if (zNote.zNoteTypeTemplate.type == "note/mixed" && isSmartDataSupported(zNote)) {
                        var zSmartTrainReservation: ZSmartTravelReservation
                        if (getZSmartTypeTemplateForId(zNote.smartTemplateId).type == "trainreservation") {
                            zSmartTrainReservation = zStructuredContent.getStructureObject(context) as ZSmartTrainReservation
                        } else {
                            zSmartTrainReservation = zStructuredContent.getStructureObject(context) as ZSmartFlightReservation
                        }
                        // The object is set before saving. Pivots for the new id are then deleted
                        // and recreated for the structure type.
                        structuredContent.setStructureObject(zSmartTrainReservation, context)
                        saveZStructureContent(structuredContent)
                        deletePivotForStrutureId(structuredContent.id)
                        createStructurePivotBySmartType(structuredContent, zStructuredContent.structureType)
                        // Returning from the forEach label only moves on to the next item, like
                        // continue.
                        return@forEach
                    } else {
                        saveZStructureContent(structuredContent)
                    }
                } else {
                    saveZStructureContent(structuredContent)
                }
            } catch (e: Exception) {
                Log.logException(e)
            }
        } else if (zStructuredContent.structureType == "BOOKMARK_JSON" || zStructuredContent.structureType == "RECIPE_JSON") {
            try {
                val structuredContent = ZStructuredContent()
                structuredContent.noteId = newNote.id
                structuredContent.setName(StorageUtils.getFileName())
                structuredContent.structureType = zStructuredContent.structureType
                structuredContent.smartTemplateId = zStructuredContent.smartTemplateId
                structuredContent.modelType = zStructuredContent.modelType
                val replaceDst = zStructuredContent.path
                structuredContent.setPath(replaceDst)
                // The object is copied only when the source returns one; otherwise the new content
                // is saved without it.
                zStructuredContent.getStructureObject(context)?.let {
                    structuredContent.setStructureObject(it, context)
                }
                saveZStructureContent(structuredContent)
            } catch (e: Exception) {
                Log.logException(e)
            }
        }
    }
    // Runs once after the loop and reads the CONTACT_XML content already copied to newNote.
    if (zNote.zNoteTypeTemplate?.type == "note/contact") {
        try {
            var contactJson: Any? = null
            val zStructuredContent = getStructuredContentByNoteIdAndType(newNote, "CONTACT_XML")
            if (zStructuredContent != null) {
                contactJson = zStructuredContent.getStructureObject(context)
            }
            if (zStructuredContent != null && contactJson != null) {
                val zContactObj = getZContactObj(contactJson.toString())
                val noteResources = newNote.resources
                // The "front" image gets the first resource of newNote, and any other image type
                // gets the second. An assignment is skipped when the list is too short. The order
                // is the one copySpecificResources gave newNote.resources.
                zContactObj.cardImageList?.forEach { cardImage ->
                    if (cardImage.type == "front") {
                        if (noteResources != null && noteResources.size > 0) {
                            cardImage.getzImage().setResource_id(noteResources[0].id.toString())
                        }
                    } else {
                        if (noteResources != null && noteResources.size > 1) {
                            cardImage.getzImage().setResource_id(noteResources[1].id.toString())
                        }
                    }
                }
                val contactStructureObject = getContactCardStructuredContent(zContactObj)
                zStructuredContent.setStructureObject(contactStructureObject, context)
                saveNote(newNote)
            }
        } catch (e: java.lang.Exception) {
            Log.logException(e)
        }
    }
}

/**
 * Makes a new ZResource for destinationNote from each source resource. It copies the metadata,
 * creates the folders, rewrites the main, preview and thumbnail paths, copies the files and saves
 * the resource. It returns a map from each source resource id to the id of its copy.
 */
fun ZNoteDataHelper.copySpecificResources(sourceNote: ZNote, destinationNote: ZNote, sourceResourceList: List<ZResource>, isSetCopyStatus: Boolean = false): HashMap<Long, Long> {
    var resourceList = ArrayList<ZResource>()
    var srcResources = storageUtils.storagePath
    var internalStoragePath = storageUtils.internalStoragePath
    var externalStoragePath = storageUtils.externalStoragePath
    val resourceHashmap = hashMapOf<Long, Long>()
    sourceResourceList.forEach { resourceFile ->
        val resource = ZResource()
        resource.setName(StorageUtils.getFileName())
        resource.fileName = resource.name + "." + ZResource.getExtension(resourceFile.mimeType)
        resource.zNote = destinationNote
        resource.mediaDuration = resourceFile.mediaDuration
        resource.mimeType = resourceFile.mimeType
        resource.imageHeight = resourceFile.imageHeight
        resource.imageWidth = resourceFile.imageWidth
        resource.order = resourceFile.order
        resource.constructiveSyncStatus = 2
        resource.status = 8002
        resource.fileSize = resourceFile.fileSize
        resource.resourceType = resourceFile.resourceType
        resource.isOcrGenerated = resourceFile.isOcrGenerated
        resource.originalResourceId = resourceFile.originalResourceId
        resource.transcript = resourceFile.transcript
        resource.transcriptStatus = resourceFile.transcriptStatus
        resource.setIsSmartTranscript(resourceFile.getIsSmartTranscript())
        resource.smartTranscriptStatus = resourceFile.smartTranscriptStatus
        resource.transcriptLanguage = resourceFile.transcriptLanguage
        // isSetCopyStatus replaces the sync status 2 set above with 13.
        if (isSetCopyStatus) resource.constructiveSyncStatus = 13
        val storage = NoteBookBaseApplication.getInstance().userPreferences.storage
        var srcPath = StringBuilder()
        // Storage preference 2 selects the external root, and any other value the internal root.
        // The note folder and then the resource folder under it are created if missing.
        srcPath.append(if (storage == 2) externalStoragePath else internalStoragePath).append(File.separator).append(destinationNote.name)
        var srcFile = File(srcPath.toString())
        if (!srcFile.exists()) {
            srcFile.mkdirs()
        }
        srcPath.append(File.separator).append(resource.name)
        srcFile = File(srcPath.toString())
        if (!srcFile.exists()) {
            srcFile.mkdirs()
        }
        if (resourceFile.path != null && !TextUtils.isEmpty(resourceFile.path)) {
            // Rewriting order: the first regex match of the source note name becomes the
            // destination note name, then every occurrence of the source resource name and of its
            // file name is swapped for the new ones.
            var newPath = resourceFile.path.replaceFirst(Regex(sourceNote.name), destinationNote.name)
            newPath = newPath.replace(resourceFile.name, resource.name)
            newPath = newPath.replace(resourceFile.fileName, resource.fileName)
            // If the rewritten path does not contain the current storage path, its root is
            // swapped: preference 1 maps external to internal, and any other value maps internal
            // to external.
            if (!newPath.contains(srcResources)) {
                if (storage == 1) {
                    newPath = newPath.replace(externalStoragePath, internalStoragePath)
                } else {
                    newPath = newPath.replace(internalStoragePath, externalStoragePath)
                }
            }
            resource.path = newPath
            // copyFolderContents copies from the source path to the rewritten path.
            storageUtils.copyFolderContents(File(resourceFile.path), File(resource.path))
        }
        // The preview path is rewritten and copied the same way as the main path.
        if (resourceFile?.previewPath != null && !TextUtils.isEmpty(resourceFile.previewPath)) {
            var newPath = resourceFile.previewPath.replaceFirst(Regex(sourceNote.name), destinationNote.name)
            newPath = newPath.replace(resourceFile.name, resource.name)
            newPath = newPath.replace(resourceFile.fileName, resource.fileName)
            if (!newPath.contains(srcResources)) {
                if (storage == 1) {
                    newPath = newPath.replace(externalStoragePath, internalStoragePath)
                } else {
                    newPath = newPath.replace(internalStoragePath, externalStoragePath)
                }
            }
            resource.previewPath = newPath
            storageUtils.copyFolderContents(File(resourceFile.previewPath), File(resource.previewPath))
        }
        // The thumbnail path is rewritten and copied the same way as the main path.
        if (resourceFile?.thumbPath != null && !TextUtils.isEmpty(resourceFile.thumbPath)) {
            var newPath = resourceFile.thumbPath.replaceFirst(Regex(sourceNote.name), destinationNote.name)
            newPath = newPath.replace(resourceFile.name, resource.name)
            newPath = newPath.replace(resourceFile.fileName, resource.fileName)
            if (!newPath.contains(srcResources)) {
                if (storage == 1) {
                    newPath = newPath.replace(externalStoragePath, internalStoragePath)
                } else {
                    newPath = newPath.replace(internalStoragePath, externalStoragePath)
                }
            }
            resource.thumbPath = newPath
            storageUtils.copyFolderContents(File(resourceFile.thumbPath), File(resource.thumbPath))
        }
        saveResource(resource)
        resourceList.add(resource)
        // The new id is read after saveResource, so the map holds the id given at save time.
        resourceHashmap.put(resourceFile.id, resource.id)
    }
    // A second pass is needed because a derived resource can be copied before its original.
    // Example: source 5 derives from 4, and their copies are 11 and 10; copy 11's
    // originalResourceId changes from 4 to 10. Resources with type 1, and originals outside this
    // batch, are left unchanged.
    resourceList.forEach {
        if (it.resourceType == null || it.resourceType != 1) {
            if (it.originalResourceId != null) {
                if (resourceHashmap.containsKey(it.originalResourceId)) {
                    it.originalResourceId = resourceHashmap.get(it.originalResourceId)
                    saveResource(it)
                }
            }
        }
    }
    // The destination's in-memory resource list is replaced with only the copies made here.
    destinationNote.resources = resourceList

    return resourceHashmap
}

/**
 * Collects the MODEL_ID column of each row from the query. Any exception is logged, and the ids
 * read so far are returned.
 */
fun ZNoteDataHelper.getUnsyncedDriveBackupNotes(): List<Long> {
    var modelIdList = ArrayList<Long>()
    try {
        val query = ZQueryHelper.getUnsyncedDriveBackupNotes()
        val cursor = executeRawSQL(query)
        cursor?.run {
            while (moveToNext()) {
                val mIndex = getColumnIndexOrThrow(ZSyncCapsuleDao.Properties.MODEL_ID.columnName)
                val modelId = getLong(mIndex)
                modelIdList.add(modelId)
            }
            close()
        }

    } catch (e: Exception) {
        Log.logException(e)
    }

    return modelIdList
}

/**
 * The query runs while holding the helper's lock. A null cursor or any exception gives an empty
 * list, and the finally block closes the cursor again on every path.
 */
fun ZNoteDataHelper.getTrashedNoteIds(): List<Long> {
    var cursor: Cursor? = null
    return try {
        synchronized(this) {
            cursor = daoSession.database.rawQuery(ZQueryHelper.getTrashedNoteIds(), null)
            val trashedCursor = cursor ?: return emptyList()
            val noteIds = ArrayList<Long>()
            while (trashedCursor.moveToNext()) {
                noteIds.add(trashedCursor.getLong(trashedCursor.getColumnIndexOrThrow(ZNoteDao.Properties.ID.columnName)))
            }
            trashedCursor.close()
            noteIds
        }
    } catch (e: Exception) {
        Log.logException(e)
        emptyList()
    } finally {
        cursor?.close()
    }
}

/**
 * Adds the notes of every descendant group depth-first, but not the starting group's own notes. A
 * null group is treated as parent id 0.
 */
fun ZNoteDataHelper.getNotesFromGroup(zNoteGroup: ZNoteGroup?, noteList: ArrayList<ZNote>) {

    val mList = getNoteGroupByParentId(zNoteGroup?.id ?: 0)

    mList?.let {
        for (mGroup in it) {
            mGroup?.let {
                val notes = it.notes
                notes?.forEach { note ->
                    note?.let { mNote ->
                        noteList.add(mNote)
                    }
                }
                getNotesFromGroup(it, noteList)
            }
        }
    }
}

/**
 * Same walk as getNotesFromGroup, but adds note ids instead of notes.
 */
fun ZNoteDataHelper.getNoteIdsFromGroup(zNoteGroup: ZNoteGroup?, noteIdList: ArrayList<Long>) {

    val mList = getNoteGroupByParentId(zNoteGroup?.id ?: 0)

    mList?.let {
        for (mGroup in it) {
            mGroup?.let {
                val notes = it.notes
                notes?.forEach { note ->
                    note?.let { note ->
                        noteIdList.add(note.id)
                    }
                }
                getNoteIdsFromGroup(it, noteIdList)
            }
        }
    }
}

/**
 * Clears trashed and removed on every descendant group and on all their notes, read through
 * allNotes, and adds them to the lists for the caller to save. The starting group itself is not
 * changed.
 */
fun ZNoteDataHelper.markAsUnTrash(zNoteGroup: ZNoteGroup?, groupList: ArrayList<ZNoteGroup>, noteList: ArrayList<ZNote>) {

    val mList = getNoteGroupByParentId(zNoteGroup?.id ?: 0)

    mList?.let {
        for (mGroup in it) {
            mGroup?.let {
                it.trashed = false
                it.removed = false
                groupList.add(it)
                it.allNotes?.forEach { note ->
                    note?.let { mNote ->
                        mNote.trashed = false
                        mNote.removed = false
                        noteList.add(mNote)
                    }
                }
                markAsUnTrash(it, groupList, noteList)
            }
        }
    }
}

/**
 * True when this group or any group below it is shared by me as model type 2. The search stops at
 * the first match. A null group gives false.
 */
fun ZNoteDataHelper.isChildGroupIsSharedByMe(zNoteGroup: ZNoteGroup?, psHelper: PrivateShareDataHelper): Boolean {
    if (zNoteGroup == null) {
        return false
    }

    if (psHelper.isSharedByMe(zNoteGroup.id, 2)) {
        return true
    }

    val mList = getNoteGroupByParentId(zNoteGroup.id!!)

    if (mList.isEmpty()) {
        return false
    }

    for (mGroup in mList) {
        mGroup?.let {
            if (psHelper.isSharedByMe(it.id, 2) || isChildGroupIsSharedByMe(it, psHelper)) {
                return true
            }
        }
    }
    return false
}

/**
 * Walks up the parent chain and returns true at the first group, this one included, that is shared
 * by me as model type 2.
 */
fun ZNoteDataHelper.isParentGroupIsSharedByMe(zNoteGroup: ZNoteGroup?, psHelper: PrivateShareDataHelper): Boolean {
    if (zNoteGroup == null) {
        return false
    }
    if (psHelper.isSharedByMe(zNoteGroup.id, 2)) {
        return true
    }

    // Reads as (parentId ?: 0) <= 0, so a top-level group with no shared match gives false.
    if (zNoteGroup.parentId ?: 0 <= 0) {
        return false
    }
    // A shared ancestor above this group also makes this return true.
    if (isParentGroupIsSharedByMe(getNoteGroupForId(zNoteGroup.parentId), psHelper)) {
        return true
    }
    return false
}

/**
 * True unless some ancestor group is trashed. A null or non-positive id, or a parent that cannot
 * be found, ends the walk with true. Example: C is under B, which is under A; if B is trashed,
 * isParentActive(C.parentId) is false.
 */
fun ZNoteDataHelper.isParentActive(parentId: Long?): Boolean {
    if ((parentId ?: 0) <= 0) {
        return true
    }

    val parent = getNoteGroupForId(parentId)
    if (parent != null) {
        if (parent.trashed == true) {
            return false
        }
        return isParentActive(parent.parentId)
    } else {
        return true
    }
}

/**
 * A note is protected when it is locked, its notebook is locked, or its own group is locked. A
 * null note is not protected.
 */
fun ZNoteDataHelper.isNoteSearchProtected(note: ZNote?): Boolean {
    if (note == null) return false

    if (note.isLocked == true) return true

    val noteBookId = note.notebookId
    if (noteBookId != null && isNotebookLocked(noteBookId)) return true

    val groupId = note.notegroupId
    if (groupId != null && isNoteGroupLocked(groupId)) return true

    return false
}

/**
 * A one-time pass: each note id returned by the query is indexed again through
 * updateViewPojoAndSearchPojoAsync, which blanks the search content of protected notes.
 */
fun ZNoteDataHelper.scrubSearchIndexForProtectedNotesIfNeeded() {
    val prefs = NoteBookBaseApplication.getInstance().userPreferences
    if (prefs.isLockedNoteSearchIndexScrubbed) return

    try {
        // use closes the cursor. If an exception occurs, the function returns before setting the
        // flag, so the pass runs again on a later call.
        executeRawSQL(ZQueryHelper.getProtectedNoteIdsForSearchScrubQuery())?.use { cursor ->
            while (cursor.moveToNext()) {
                val noteId = cursor.getLong(0)
                getNoteForId(noteId)?.let { updateViewPojoAndSearchPojoAsync(it) }
            }
        }
    } catch (e: Exception) {
        Log.logException(e)
        return
    }
    // The flag is set only after the whole pass has finished.
    try {
        prefs.isLockedNoteSearchIndexScrubbed = true
    } catch (e: Exception) {
        Log.logException(e)
    }
}

/**
 * True when the count query returns more than 0; any error is logged and gives false.
 */
fun ZNoteDataHelper.isAnyNoteLocked(): Boolean {
    return try {
        getCountValue(executeRawSQL(ZQueryHelper.isAnyNoteLockedQuery())) > 0
    } catch (e: Exception) {
        Log.logException(e)
        false
    }
}

/**
 * Same as isAnyNoteLocked, using the locked-notebook query.
 */
fun ZNoteDataHelper.isAnyNotebookLocked(): Boolean {
    return try {
        getCountValue(executeRawSQL(ZQueryHelper.isAnyNotebookLockedQuery())) > 0
    } catch (e: Exception) {
        Log.logException(e)
        false
    }
}

/**
 * The count runs while holding the helper's lock; a count above 0 means the note has edited OCR
 * content, and errors give false.
 */
fun ZNoteDataHelper.isOcrEditedForNote(noteId: Long): Boolean {
    return try {
        synchronized(this) {
            getCountValue(executeRawSQL(ZQueryHelper.getOcrEditedCountForNoteId(noteId))) > 0
        }
    } catch (e: Exception) {
        Log.logException(e)
        false
    }
}

/**
 * True at the first locked note found in this group or in any group below it. A null group gives
 * false.
 */
fun ZNoteDataHelper.isAnyNoteIsLocked(zNoteGroup: ZNoteGroup?): Boolean {
    if (zNoteGroup == null) {
        return false
    }

    zNoteGroup.notes?.let {
        it.forEach { note ->
            if (note != null && note.isLocked == true) {
                return true
            }
        }
    }

    val mList = getNoteGroupByParentId(zNoteGroup.id!!)

    if (mList.isEmpty()) {
        return false
    }

    for (mGroup in mList) {
        mGroup?.let { mNoteGroup ->
            mNoteGroup.notes?.let {
                it.forEach { note ->
                    if (note != null && note.isLocked == true) {
                        return true
                    }
                }
            }
            // Deeper groups are checked recursively, and a locked note there also decides the
            // answer.
            if (isAnyNoteIsLocked(mNoteGroup)) {
                return true
            }
        }
    }
    return false
}

/**
 * Joins the detected object labels with spaces, then adds a space and the OCR text from the note's
 * images. Example: labels cat and sofa with OCR text hello give "cat sofa hello". A missing note
 * gives an empty string.
 */
suspend fun ZNoteDataHelper.getObjectDetectionSearchIndex(noteId: Long): String {
    val finalString = StringBuilder()
    val mNote = getNoteForId(noteId) ?: return finalString.toString()

    val listOfObject = MLUtils.getObjectListFromImages(mNote).joinToString(" ")
    finalString.append(listOfObject)
    val listOcrFromImages = MLUtils.getOcrTextFromImages(mNote)
    finalString.append(" ").append(listOcrFromImages)
    return finalString.toString()
}

fun ZNoteDataHelper.getTodoForNoteId(noteId: Long?): List<ZTodo>? {
    return noteId?.let {
        dao?.zTodoDao?.queryBuilder()?.apply {
            where(ZTodoDao.Properties.NOTE_ID.eq(it))
        }?.list()
    }
}

/**
 * Returns reminders that are due, in ascending reminder time: status is not 100, the reminder is
 * not removed, and its time is at or before now. A reminder is kept when its note, direct or
 * reached through its structured content, is shared with me. It is also kept when the note, its
 * notebook and its group all exist and are neither trashed nor removed. Reminders with no note and
 * no structured content are dropped.
 */
fun ZNoteDataHelper.getUndoneReminders(): List<ZReminder> {

    return dao?.zReminderDao?.let { reminderDao ->
        val mReminderList = reminderDao.queryBuilder().where(ZReminderDao.Properties.STATUS.notEq(100),
                ZReminderDao.Properties.REMOVED.eq(false),
                ZReminderDao.Properties.REMINDER_TIME.le(Date().time)
        ).orderAsc(ZReminderDao.Properties.REMINDER_TIME).list()
        if (mReminderList.isNotEmpty()) {
            val mResultList = arrayListOf<ZReminder>()
            // One share helper is built and reused for every reminder.
            val psHelper = PrivateShareDataHelper(this)
            for (mReminder in mReminderList) {
                val zNote = mReminder.zNote
                val zStructuredContent = mReminder.getzStructuredContent()

                if (zNote != null) {
                    if (psHelper.isNoteSharedWithMe(zNote.id)) {
                        mResultList.add(mReminder)
                    } else {
                        val notebook = zNote.zNotebook
                        // A null notebook or group excludes the reminder, just as a trashed or
                        // removed one does.
                        if (notebook != null && !notebook.trashed && !notebook.removed && !zNote.trashed && !zNote.removed) {
                            val notegroup = zNote.zNoteGroup
                            if (notegroup != null && !notegroup.trashed && !notegroup.removed) {
                                mResultList.add(mReminder)
                            }
                        }
                    }
                } else if (zStructuredContent != null) {
                    val mNote = zStructuredContent.zNote
                    if (mNote != null) {
                        if (psHelper.isNoteSharedWithMe(mNote.id)) {
                            mResultList.add(mReminder)
                        } else {
                            val notebook = mNote.zNotebook
                            if (notebook != null && !notebook.trashed && !notebook.removed && !mNote.trashed && !mNote.removed) {
                                val notegroup = mNote.zNoteGroup
                                if (notegroup != null && !notegroup.trashed && !notegroup.removed) {
                                    mResultList.add(mReminder)
                                }
                            }
                        }
                    }
                }
            }
            return mResultList
        } else
            return ArrayList<ZReminder>()
    }
            ?: return ArrayList<ZReminder>()

}

/**
 * Deletes every backup item row, then clears all stored backup ids to empty strings and resets the
 * changed-device flag.
 */
fun ZNoteDataHelper.resetDriveBackupItems() {
    this.dao?.gDriveBackupItemDao?.deleteAll()
    NoteBookBaseApplication.getInstance().userPreferences.apply {
        driveDeviceFolderId = ""
        driveKeyStoreFileId = ""
        driveCoverFolderId = ""
        driveFilesCountFileId = ""
        driveBackupEmailId = ""
        driveDeviceMetaJsonId = ""
        drivePreferenceFileId = ""
        driveTagsFileId = ""
        isDriveBackupActiveDeviceChanged = false
    }
}

fun ZNoteDataHelper.saveBulkCovers(coverList: List<ZCover>?) {
    // insertOrReplaceInTx writes the whole list in one transaction and replaces rows that have the
    // same key.
    dao?.zCoverDao?.insertOrReplaceInTx(coverList)
}

/**
 * Returns null when the note has no structured contents. Otherwise returns the decrypted text of
 * each content of smartType, which may be an empty list.
 */
fun ZNoteDataHelper.getTravelStructuredContentByType(note: ZNote, context: Context?, smartType: String): ArrayList<String>? {
    val zStructuredContents = note.structureContents
    if (zStructuredContents.isNotEmpty()) {
        val structures = ArrayList<String>()
        for (zStructuredContent in zStructuredContents) {
            if (!TextUtils.isEmpty(zStructuredContent.structureType) && zStructuredContent.structureType == smartType) {
                val path = zStructuredContent.path
                var result = StorageUtils.getInstance().readContentFromFile(path)

                try {
                    // If decryption fails, the error is logged and the raw file content is kept.
                    result = KeyHelper.getInstance(context).decrypt(result)
                } catch (ex: Exception) {
                    Log.logException(ex)
                }
                // When the file gives nothing but note.structure has text, that text is used and
                // moved into the structure JSON. note.structure is then cleared on the in-memory
                // note only.
                if (TextUtils.isEmpty(result) && !TextUtils.isEmpty(note.structure)) {
                    result = note.structure
                    note.setStructureJSON(result)
                    note.structure = ""
                }
                structures.add(result)
            }
        }
        return structures
    }
    return null
}

/**
 * Takes the group's own notes plus the notes of every group below it. It keeps those whose
 * notebook (type 3), own id (type 1) or group (type 2) is shared by me. Null notebook and group
 * ids are checked as 0.
 */
fun ZNoteDataHelper.getSharedByMeNotes(zNoteGroup: ZNoteGroup?, psHelper: PrivateShareDataHelper): ArrayList<ZNote> {
    val sharedByMeNoteList = ArrayList<ZNote>()
    if (zNoteGroup == null) {
        return sharedByMeNoteList
    }
    sharedByMeNoteList.addAll(zNoteGroup.notes.toMutableList())
    getNotesFromGroup(zNoteGroup, sharedByMeNoteList)
    val addedNoteList = ArrayList<ZNote>()

    for (mNote in sharedByMeNoteList) {
        if ((psHelper.isSharedByMe(mNote.notebookId ?: 0, 3) || psHelper.isSharedByMe(mNote.id, 1) || psHelper.isSharedByMe(mNote.notegroupId
                        ?: 0, 2))) {
            addedNoteList.add(mNote)
        }
    }

    return addedNoteList
}

/**
 * Searches the groups below zNoteGroup and adds the first shared group or note it finds to the
 * matching list. It returns true when anything was found. The starting group's own share and notes
 * are not checked. A null group, or one with no children, gives false.
 */
fun ZNoteDataHelper.getSharedByMeEntities(zNoteGroup: ZNoteGroup?, sharedNotes: ArrayList<ZNote>, sharedNoteGroups: ArrayList<ZNoteGroup>, psHelper: PrivateShareDataHelper): Boolean {
    if (zNoteGroup == null) {
        return false
    }

    val mList = getNoteGroupByParentId(zNoteGroup.id!!)

    if (mList.isEmpty()) {
        return false
    }

    var foundDeeper = false
    for (mGroup in mList) {
        mGroup?.let {
            // The search stops at the first shared group or note found among direct children.
            // A shared entity found by deeper recursion does not stop it, but makes it return true.
            if (psHelper.isSharedByMe(it.id, 2)) {
                sharedNoteGroups.add(it)
                return true
            }
            it.notes?.forEach { mNote ->
                if (psHelper.isSharedByMe(mNote.id, 1)) {
                    sharedNotes.add(mNote)
                    return true
                }
            }
            if (getSharedByMeEntities(it, sharedNotes, sharedNoteGroups, psHelper)) {
                foundDeeper = true
            }
        }
    }
    return foundDeeper
}

/**
 * Copies only bookmark and recipe contents whose path is empty, carrying over the stored object.
 * Nothing happens unless both notes are saved, and a failure for one type does not stop the other.
 */
fun ZNoteDataHelper.duplicatePathlessBookmarkAndRecipeJsonForCopy(source: ZNote, dest: ZNote) {
    if (source.id == null || dest.id == null) return
    val structTypes = arrayOf("BOOKMARK_JSON", "RECIPE_JSON")
    for (structType in structTypes) {
        val srcSc = getStructuredContentByNoteIdAndType(source, structType) ?: continue
        if (!TextUtils.isEmpty(srcSc.path)) continue

        try {
            val newSc = ZStructuredContent()
            newSc.noteId = dest.id
            newSc.name = StorageUtils.getFileName()
            newSc.structureType = srcSc.structureType
            newSc.smartTemplateId = srcSc.smartTemplateId
            newSc.modelType = srcSc.modelType
            newSc.path = srcSc.path
            srcSc.getStructureObject(context)?.let { newSc.setStructureObject(it, context) }
            saveZStructureContent(newSc)
        } catch (ex: Exception) {
            Log.logException(ex)
        }
    }
}

/**
 * Deletes a {@link ZNoteGroup} record with its entire child group(s) and notes
 * @param noteGroup
 * @param zNoteGroupDao
 */
fun ZNoteDataHelper.permanentlyRemoveNoteGroup(noteGroup: ZNoteGroup?, zNoteGroupDao: ZNoteGroupDao?) {
    // Deletes the group permanently, then its subtree. Cached note lists are reset and the group
    // is refreshed so that allNotes loads again from the database. Each note is removed, the view
    // record is updated and the row is deleted. A null dao skips the refresh and the delete, but
    // notes are still removed.
    noteGroup?.let {
        it.resetAllNotes()
        it.resetNotes()
        zNoteGroupDao?.refresh(it)
        it.allNotes?.forEach { zNote ->
            zNote?.let { noteToBeDeleted -> removeNote(noteToBeDeleted) }
        }
        updateTrashInViewPojo(false, true, 2, it.id)
        zNoteGroupDao?.delete(it)

        // Children are found by the id still held in memory after the row is deleted, and each is
        // removed the same way.
        getChildGroupByParentGroupId(it.id!!, "").forEach { noteGroupChild ->
            noteGroupChild?.let {
                permanentlyRemoveNoteGroup(noteGroupChild, zNoteGroupDao)
            }
        }
    }
}

/**
 * Sets notebookId on every group below this one, saving each, and then on this group. The
 * recursion goes through the whole subtree, so any depth is moved.
 */
fun ZNoteGroup.modifyNoteBookId(noteBookId: Long, zNoteDataHelper: ZNoteDataHelper) {
    val mList = zNoteDataHelper.getNoteGroupByParentId(this.id!!)
    if (mList != null) {
        for (mGroup in mList) {
            mGroup.notebookId = noteBookId
            zNoteDataHelper.saveNoteGroup(mGroup)
            mGroup.modifyNoteBookId(noteBookId, zNoteDataHelper)
        }
    }
    this.notebookId = noteBookId
    zNoteDataHelper.saveNoteGroup(this)
}

/**
 * Adds up the file lengths of structured contents with a valid path. The !! throws when the list
 * is null.
 */
fun getStructuredContentsSize(note: ZNote): Long {
    var totalSize: Long = 0

    for (structuredContent in note.structureContents!!) {
        if (structuredContent != null && structuredContent.path.isValidFilePath()) {
            totalSize += File(structuredContent.path).length()
        }
    }

    return totalSize
}

/**
 * Updates the view record and search record in database for the note
 * @param note
 */
fun ZNoteDataHelper.updateViewPojoAndSearchPojoAsync(note: ZNote?): Unit? = note?.let { mNote ->
    mNote.resetTodos()
    val viewId = updateViewPojo(mNote)

    var searchData: String?
    val viewProxyPojoId = viewId.toLong()
    // Searchable text is chosen by template type; any type not listed here gives empty text.
    when (mNote.zNoteTypeTemplate.type) {

        "note/checklist" -> {
            searchData = ""
            for (todo in mNote.zTodos) {
                searchData += todo.content + " "
            }
            if (searchData.isNullOrEmpty()) searchData = mNote.content
        }

        "note/mixed" -> {
            // HTML content is turned into plain text by jsoup; a parse failure falls back to
            // shortContent.
            searchData = try {
                if (!TextUtils.isEmpty(mNote.content)) {
                    Parser.parse(mNote.content, "").text()
                } else if (!TextUtils.isEmpty(mNote.shortContent)) {
                    mNote.shortContent
                } else "";
            } catch (e: java.lang.Exception) {
                Log.logException(e);
                mNote.shortContent;
            }
        }

        "note/password" -> {
            // The password's notes and url are joined with no separator between them.
            searchData = ""
            val zStructuredContent = getStructuredContentByNoteIdAndType(mNote, "PASSWORD_XML")
            if (zStructuredContent != null) {
                var zPasswordObj: ZPassword? = null
                val passwordJSON = zStructuredContent.getStructureObject(context)
                if (passwordJSON != null) {
                    zPasswordObj = getZPasswordObj(passwordJSON.toString())
                }

                if (zPasswordObj != null) {
                    if (!TextUtils.isEmpty(zPasswordObj.notes)) {
                        searchData += zPasswordObj.notes
                    }
                    if (!TextUtils.isEmpty(zPasswordObj.url)) {
                        searchData += zPasswordObj.url
                    }
                }
            }
        }

        "note/contact" -> {
            searchData = ""
            val zStructuredContent = getStructuredContentByNoteIdAndType(mNote, "CONTACT_XML")
            if (zStructuredContent != null) {
                var contactJson = zStructuredContent.getStructureObject(context)
                if (contactJson != null) {
                    // The contact object is turned into a string and parsed as HTML to get its
                    // plain text.
                    searchData = Parser.parse(contactJson.toString(), "").text()
                }
            }
        }

        "note/bookmark" -> {
            searchData = SmartCardUtils().getPlainContentFromSmartContent(mNote, context)
        }
        else -> {
            searchData = ""
        }
    }

    // Tags stored for model type 1 and this note id are appended below, each after a space.
    var mTagList: List<ZTag> = ArrayList()
    mNote.id?.let { mTagList = getTagsListForModelTypeAndId(1, it) }
    var sb: StringBuilder
    if (TextUtils.isEmpty(searchData)) {
        sb = StringBuilder()
    } else {
        sb = StringBuilder(searchData)
    }

    mTagList.forEach {
        sb.append(" ").append(it.label)
    }
    var noteBookTitle = ""
    if (mNote.notebookId != null) {
        noteBookTitle = getNotebookTitle(mNote.notebookId!!) ?: ""
    }

    // An empty or missing notebook title becomes the localized untitled string.
    if (TextUtils.isEmpty(noteBookTitle)) {
        noteBookTitle = NoteBookBaseApplication.getContext().resources.getString(R.string.COM_NOTEBOOK_UNTITLED)
    }
    // For a protected note, smart records are deleted synchronously and the search record is
    // written with empty content. return@let then skips both smart generation and the normal
    // content.
    if (isNoteSearchProtected(mNote)) {
        clearSmartSearchContentsSync(viewProxyPojoId)
        updateSearchPojo(viewProxyPojoId, noteBookTitle, "")
        return@let
    }
    if (mNote.id != null) {
        // Smart contents are built in a background coroutine, so they may be written before or
        // after the search record below.
        generateSmartSearchContents(viewProxyPojoId, mNote.id!!, noteBookTitle)
    }
    val tagItem = sb.toString()
    // Stored content is the title, a space, then the body and tags. Example: title Trip, body pack
    // bags and tag travel give "Trip pack bags travel".
    updateSearchPojo(viewProxyPojoId, noteBookTitle, mNote.title + " " + tagItem)
}

/**
 * Indexes the note with content supplied by the caller instead of building it from the template
 * type. The notebook title comes from the zNotebook relation.
 */
fun ZNoteDataHelper.updateViewPojoAndSearchPojoAsync(note: ZNote?, content: String) {
    note?.let { mNote ->
        val viewId = updateViewPojo(mNote)
        val viewProxyPojoId = viewId.toLong()

        // The tags for model type 1 are appended to the given content, each after a space.
        val mTagList: List<ZTag> = getTagsListForModelTypeAndId(1, mNote.id)
        var sb = StringBuilder(content)
        mTagList.forEach {
            sb.append(" ").append(it.label)
        }
        var noteBookTitle = NoteBookBaseApplication.getContext().resources.getString(R.string.COM_NOTEBOOK_UNTITLED)

        mNote.zNotebook?.let {
            noteBookTitle = it.title
        }
        if (isNoteSearchProtected(mNote)) {
            clearSmartSearchContentsSync(viewProxyPojoId)
            updateSearchPojo(viewProxyPojoId, noteBookTitle, "")
            // Protected notes are handled as in the other overload: smart records are cleared and
            // the content is left empty.
            return@let
        }
        if (mNote.id != null) {
            generateSmartSearchContents(viewProxyPojoId, mNote.id!!, noteBookTitle)
        }
        updateSearchPojo(viewProxyPojoId, noteBookTitle, mNote.title + " " + sb.toString())
    }
}

/**
 * Deletes this view's smart search records in one transaction on the calling thread; errors are
 * logged.
 */
private fun ZNoteDataHelper.clearSmartSearchContentsSync(viewId: Long) {
    try {
        val smartClips = getSmartSearchPojoByViewId(viewId)
        if (smartClips != null && smartClips.isNotEmpty()) {
            dao?.getzSearchProxyPojoDao()?.deleteInTx(smartClips)
        }
    } catch (ex: Exception) {
        Log.logException(ex)
    }
}

fun ZNoteDataHelper.generateSmartSearchContents(viewId: Long, noteId: Long, title: String?) {
    // Each call starts a coroutine in a new IO scope that callers do not keep or cancel.
    CoroutineScope(Dispatchers.IO).launch {
        try {
            val objectSearchIndex = getObjectDetectionSearchIndex(noteId)
            val smartClips = getSmartSearchPojoByViewId(viewId)
            if (smartClips != null && smartClips.size > 0) {
                // Old smart records are deleted before new ones are made, so a blank index leaves
                // the view with no smart records.
                dao?.getzSearchProxyPojoDao()?.deleteInTx(smartClips)
            }
            if (objectSearchIndex.trim().isValidString()) {
                createSearchRecords(title, objectSearchIndex, viewId, true)
            }

        } catch (ex: Exception) {
            Log.logException(ex)
        }
    }
}

/**
 * Saves a single search record; isSmartRecord marks it as smart content.
 */
@JvmOverloads
private fun ZNoteDataHelper.createSearchRecord(title: String?, content: String?, viewId: Long, isSmartRecord: Boolean = false) {
    val searchPojo = ZSearchProxyPojo()
    searchPojo.setTitle(title)
    searchPojo.setSearchContent(content)
    searchPojo.setViewProxyPojoId(viewId)
    searchPojo.setSmartContents(isSmartRecord)
    saveSearchPojo(searchPojo)
}

/**
 * Saves the search content, split into several records when it is larger than about 1.5MB
 */
@JvmOverloads
fun ZNoteDataHelper.createSearchRecords(title: String?, content: String?, viewId: Long, isSmartRecord: Boolean = false) {
    if (!TextUtils.isEmpty(content)) {
        // Content above 1536000 by CommonUtils.getStringSize is split: the first part is stored,
        // and the rest goes back through this function. Example: a reported size of 3,000,000
        // stores part 0 and passes part 1 back, which is split again if it is still over the
        // limit.
        if (CommonUtils.getStringSize(content) > 1536000.0) {
            val contentParts = CommonUtils.get1p5MbString(content)
            createSearchRecord(title, contentParts[0], viewId, isSmartRecord)
            if (!TextUtils.isEmpty(contentParts[1])) {
                createSearchRecords(title, CommonUtils.get1p5MbString(content)[1], viewId, isSmartRecord)
            }
            Log.d("Notes", "Creating extra search record for the note. Greater than 1.5MB")
            return
        }
    }
    createSearchRecord(title, content, viewId, isSmartRecord)
}

/**
 * Runs the operation once. If it throws a RuntimeException that isStaleDatabaseException
 * recognizes, the user database connection is reset and the operation runs one more time; a second
 * failure reaches the caller. Any other exception is rethrown at once, so the operation must be
 * safe to run twice.
 */
fun <T> ZNoteDataHelper.withDatabaseRetry(operation: () -> T): T {
    return try {
        operation.invoke()
    } catch (e: RuntimeException) {
        if (!ZNoteDataHelper.isStaleDatabaseException(e)) {
            throw e
        }
        Log.d("Notes", "Stale user DB connection detected, reopening")
        resetUserDatabaseConnection()
        operation.invoke()
    }
}

fun ZNoteDataHelper.getCalendarEventForId(id: Long?): ZCalendarEvent? {
    return null
}

/**
 * Flags the event removed, sets destructive status 10 only when asked, and passes it to
 * saveCalendarEvent.
 */
fun ZNoteDataHelper.markCalendarEventAsRemoved(calendarEvent: ZCalendarEvent, setDestructiveStatus: Boolean) {
    calendarEvent.removed = true
    if (setDestructiveStatus) {
        calendarEvent.destructiveSyncStatus = 10
    }
    saveCalendarEvent(calendarEvent)
}

fun ZNoteDataHelper.removeCalendarEvent(calendarEvent: ZCalendarEvent) {
}

fun ZNoteDataHelper.saveCalendarEvent(calendarEvent: ZCalendarEvent): Long {
    return -1L
}

/** True when one of the note's resources has OCR text stored for it. */
fun ZNoteDataHelper.isOcrResourceInNote(noteId: Long): Boolean {
    // A missing note gives false. Null resources and resources without an id are skipped, and the
    // check stops at the first one with OCR content.
    val resources = getNoteForId(noteId)?.resources ?: return false
    return resources.any { it?.id != null && getStructuredContentForResource(it.id, "OCR_HTML") != null }
}
