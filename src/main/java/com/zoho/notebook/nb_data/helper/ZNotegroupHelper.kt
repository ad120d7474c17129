/*
 * Reads and writes note-group rows through the greenDAO session that ZNotegroupHelper gets from
 * ZNoteDataHelper. Neighbour lookups load the live groups in sort order, optionally narrowed by
 * notebook and parent, and step one place from the given id. saveNoteGroup fills unset flags and
 * counters, derives the sorting column from the group's notes or title, carries the remote id over
 * from the stored row, then writes the row and refreshes the view and search records. The status
 * checks run raw SQL on cursors inside blocks synchronized on this helper.
 */
package com.zoho.notebook.nb_data.helper

import android.database.Cursor
import android.text.TextUtils
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.utils.SmartCardUtils
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteDao
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroupDao
import java.util.Date
import org.greenrobot.greendao.Property

/**
 * Holds no state beyond zNoteDataHelper; every query goes through its dao session or its raw SQL
 * helpers.
 */
internal class ZNotegroupHelper (val zNoteDataHelper: ZNoteDataHelper) {

    /**
     * Returns the live group that sorts just before noteGroupId, or null. A null notebookId or
     * parentId adds no filter, so the search then spans every notebook or parent. Example: ordered
     * ids [7, 3, 9] with id 9 gives index 2 and returns group 3.
     */
    fun getPreviousNoteGroupForNoteGroupId(noteGroupId: Long, notebookId: Long?, parentId: Long?): ZNoteGroup? {
        val daoSession = zNoteDataHelper.dao ?: return null
        val zNoteGroupDao = daoSession.zNoteGroupDao ?: return null
        val queryBuilder = zNoteGroupDao.queryBuilder()
        // Flags are compared with 0, so only groups that are neither removed nor trashed take
        // part.
        queryBuilder.where(ZNoteGroupDao.Properties.REMOVED.eq(0), ZNoteGroupDao.Properties.TRASHED.eq(0))
        notebookId?.let { queryBuilder.where(ZNoteGroupDao.Properties.NOTEBOOK_ID.eq(it)) }
        parentId?.let { queryBuilder.where(ZNoteGroupDao.Properties.PARENT_ID.eq(it)) }
        queryBuilder.orderAsc(ZNoteGroupDao.Properties.SORT_ORDER)
        val noteGroupList = queryBuilder.list()
        if (noteGroupList != null && !noteGroupList.isEmpty()) {
            var index = -1
            var position = 0
            val noteGroupIterator = noteGroupList.iterator()
            while (noteGroupIterator.hasNext()) {
                if (noteGroupIterator.next().id == noteGroupId) {
                    index = position
                    break
                }
                position++
            }
            // index > 0 rejects both an id that was not found (-1) and the first group (0), which
            // has no predecessor.
            return if (index > 0) {
                noteGroupList[index - 1]
            } else {
                null
            }
        }
        return null
    }

    /**
     * Copies the note's trash and remove flags and its dates onto a new group, then persists it so
     * it gets an id and defaults. The note is not attached to the group here.
     */
    fun getNewNoteGroupForNote(note: ZNote): ZNoteGroup? {
        val noteGroup = ZNoteGroup()
        noteGroup.trashed = note.trashed
        noteGroup.removed = note.removed
        noteGroup.createdDate = note.createdDate
        noteGroup.lastModifiedDate = note.lastModifiedDate
        noteGroup.name = StorageUtils.getFileName()
        saveNoteGroup(noteGroup)
        return noteGroup
    }

    /**
     * Mirrors the previous-group lookup with the same filters. Example: ordered ids [7, 3, 9] with
     * id 3 gives index 1 and returns group 9, while id 9 gives index 2 = size - 1 and returns
     * null.
     */
    fun getNextNoteGroupForNoteGroupId(noteGroupId: Long, notebookId: Long?, parentId: Long?): ZNoteGroup? {
        val daoSession = zNoteDataHelper.dao ?: return null
        val zNoteGroupDao = daoSession.zNoteGroupDao ?: return null
        val queryBuilder = zNoteGroupDao.queryBuilder()
        queryBuilder.where(ZNoteGroupDao.Properties.REMOVED.eq(0), ZNoteGroupDao.Properties.TRASHED.eq(0))
        notebookId?.let { queryBuilder.where(ZNoteGroupDao.Properties.NOTEBOOK_ID.eq(it)) }
        parentId?.let { queryBuilder.where(ZNoteGroupDao.Properties.PARENT_ID.eq(it)) }
        queryBuilder.orderAsc(ZNoteGroupDao.Properties.SORT_ORDER)
        val noteGroupList = queryBuilder.list()
        if (noteGroupList == null || noteGroupList.isEmpty()) {
            return null
        }
        var index = -1
        var position = 0
        val noteGroupIterator = noteGroupList.iterator()
        while (noteGroupIterator.hasNext()) {
            if (noteGroupIterator.next().id == noteGroupId) {
                index = position
                break
            }
            position++
        }
        // The index >= 0 check covers an id that is not in the list, and the upper bound stops the
        // last group from reading past the end.
        return if (index >= 0 && index < noteGroupList.size - 1) {
            noteGroupList[index + 1]
        } else {
            null
        }
    }

    /**
     * A null group or id is ignored. The load check means refresh is only attempted on a row that
     * still exists in the table.
     */
    fun refreshNoteGroup(noteGroup: ZNoteGroup?) {
        if (noteGroup?.id != null) {
            if (zNoteDataHelper.dao != null && zNoteDataHelper.dao.zNoteGroupDao != null
                    && zNoteDataHelper.dao.zNoteGroupDao.load(noteGroup.id) != null) {
                zNoteDataHelper.dao.zNoteGroupDao.refresh(noteGroup)
            }
        }
    }

    /**
     * Runs the outdated-access query once only to check that it yields a cursor. It then reissues
     * the query's text after "FROM ZNOTE_GROUP " through queryRaw, which builds the entity select
     * itself. Returns null on a null cursor or an exception, and an empty list when the dao is
     * unavailable.
     */
    val outdatedAccessNoteGroups: List<ZNoteGroup>?
        get() {
            var cursor: Cursor? = null
            try {
                cursor = zNoteDataHelper.executeRawSQL(ZQueryHelper.noteGroupsWithOutdatedAccessTime)
                if (cursor == null) {
                    return null
                }
                val daoSession = zNoteDataHelper.dao
                if (daoSession == null) {
                    return emptyList()
                }
                val zNoteGroupDao = daoSession.zNoteGroupDao
                if (zNoteGroupDao == null) {
                    return emptyList()
                }
                // The query selects the group's own columns only (no notebook join), so its rows are
                // read as plain groups.
                return zNoteGroupDao.queryRaw(ZQueryHelper.noteGroupsWithOutdatedAccessTime.substringAfter("FROM ZNOTE_GROUP "))
            } catch (e: Exception) {
                Log.logException(e)
            } finally {
                // Only the probe cursor is closed here; the list returned by queryRaw does not
                // depend on it.
                cursor?.close()
            }
            return null
        }

    /**
     * sortOrder must match exactly as a Double, so 1.0 and 1.0000001 select different groups. Only
     * live groups in the optional notebook and parent are returned, and the list is empty when the
     * dao is unavailable.
     */
    fun getNoteGroupsForSortOrder(sortOrder: Double, notebookId: Long?, parentId: Long?): List<ZNoteGroup> {
        val daoSession = zNoteDataHelper.dao ?: return emptyList()
        val zNoteGroupDao = daoSession.zNoteGroupDao ?: return emptyList()
        val queryBuilder = zNoteGroupDao.queryBuilder()
        queryBuilder.where(ZNoteGroupDao.Properties.SORT_ORDER.eq(sortOrder),
                ZNoteGroupDao.Properties.REMOVED.eq(0), ZNoteGroupDao.Properties.TRASHED.eq(0))
        notebookId?.let { queryBuilder.where(ZNoteGroupDao.Properties.NOTEBOOK_ID.eq(it)) }
        parentId?.let { queryBuilder.where(ZNoteGroupDao.Properties.PARENT_ID.eq(it)) }
        return queryBuilder.list()
    }

    /**
     * A null or empty value returns null before any query runs. Trashed and removed rows are not
     * filtered out, and when several rows match, the first one the query returns wins.
     */
    fun getNotegroupByProperty(column: Property, columnValue: String?): ZNoteGroup? {
        if (TextUtils.isEmpty(columnValue)) {
            return null
        }
        val daoSession = zNoteDataHelper.dao ?: return null
        val zNoteGroupDao = daoSession.zNoteGroupDao ?: return null
        val queryBuilder = zNoteGroupDao.queryBuilder()
        queryBuilder.where(column.eq(columnValue))
        val list = queryBuilder.list()
        return if (list.size > 0)
            list[0]
        else null
    }

    /**
     * A null, zero or negative id returns null without touching the database.
     */
    fun getNoteGroupForId(id: Long?): ZNoteGroup? {
        id ?: return null
        if (id <= 0) {
            return null
        }
        val daoSession = zNoteDataHelper.dao ?: return null
        val zNoteGroupDao = daoSession.zNoteGroupDao ?: return null
        return zNoteGroupDao.load(id)
    }

    /**
     * Writes straight through insertOrReplace, so none of saveNoteGroup's defaults, sorting column
     * or view and search updates are applied.
     */
    fun clearNotegroupRemoteId(noteGroup: ZNoteGroup) {
        noteGroup.remoteId = null
        zNoteDataHelper.dao.zNoteGroupDao.insertOrReplace(noteGroup)
    }

    fun saveNoteGroup(noteGroup: ZNoteGroup): Long {
        // Holds the stored copy of the group for comparison below. It is only looked up when the
        // id is neither null nor 0.
        var tempNote: ZNoteGroup? = null
        if (noteGroup.id != null && noteGroup.id != 0L) {
            tempNote = getNoteGroupForId(noteGroup.id)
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
        if (noteGroup.noteOffset == null) {
            noteGroup.noteOffset = 0
        }
        if (noteGroup.noteMaxOrder == null) {
            noteGroup.noteMaxOrder = 0
        }
        if (noteGroup.order == null) {
            noteGroup.order = 0
        }
        if (noteGroup.isLocked == null) {
        }
        // Only a missing modified date stamps the current time and also bumps the owning
        // notebook's modified date. A caller-set date leaves the notebook untouched.
        if (noteGroup.lastModifiedDate == null) {
            noteGroup.lastModifiedDate = Date()
            zNoteDataHelper.updateNotebookLastModifiedDate(noteGroup.zNotebook)
        }
        if (noteGroup.createdDate == null) {
            noteGroup.createdDate = Date()
        }
        // With exactly one note, the sorting column comes from the note title plus content chosen
        // by type: audio adds nothing, checklist uses shortStructure, bookmark uses smart content
        // from its BOOKMARK_JSON record, and other types use shortContent. With several notes,
        // only the group title is used.
        if (noteGroup.notes != null && noteGroup.notes.size > 0) {
            val note = noteGroup.notes[0]
            var secondaryContent = note.shortContent
            if (note.zNoteTypeTemplate != null) {
                val noteType = note.zNoteTypeTemplate.type
                when (noteType) {
                    "note/audio" -> secondaryContent = ""
                    "note/checklist" -> secondaryContent = note.shortStructure
                    "note/bookmark" -> {
                        val structuredContent = zNoteDataHelper.getStructuredContentByNoteIdAndType(note, "BOOKMARK_JSON")
                        if (structuredContent != null) {
                            val structureObject = structuredContent.getStructureObject(
                                NoteBookBaseApplication.getInstance().applicationContext
                            )
                            if (structureObject != null) {
                                secondaryContent = zNoteDataHelper.getBookmarkNoteSortingColumn(
                                    SmartCardUtils().getBookmarkSmartContent(structureObject.toString())
                                )
                            }
                        }
                    }
                }
            }
            // If the single note has neither a title nor secondary content, sortingColumn keeps
            // whatever value it already had.
            if (noteGroup.notes.size == 1) {
                if (!TextUtils.isEmpty(note.title) || !TextUtils.isEmpty(secondaryContent)) {
                    noteGroup.sortingColumn = CommonUtils.getSortingColumnContent(note.title, secondaryContent)
                }
            } else {
                noteGroup.sortingColumn =
                    CommonUtils.getSortingColumnContent(noteGroup.title, "")
            }
        } else if (noteGroup.createdBy?:0 == 1) { //Empty group
            noteGroup.sortingColumn = CommonUtils.getSortingColumnContent(noteGroup.title, "")
        }

        if (tempNote != null) {
            // An incoming group without a remote id gets back the stored one, and its constructive
            // sync status is reset to 19.
            if (!TextUtils.isEmpty(tempNote.remoteId) &&
                TextUtils.isEmpty(noteGroup.remoteId)
            ) {
                noteGroup.remoteId = tempNote.remoteId
                noteGroup.constructiveSyncStatus = 19
            }
            // This test is true only when the trashed flag changed between the stored and the
            // incoming row, in either direction. Only then is the view record's trash state
            // updated.
            if (tempNote.trashed && !noteGroup.trashed ||
                !tempNote.trashed && noteGroup.trashed
            ) {
                zNoteDataHelper.updateTrashInViewPojo(
                    noteGroup.trashed,
                    noteGroup.removed, 2, noteGroup.id
                )
            }
        }
        try {
            // The id returned by insertOrReplace replaces the group's id. If the write throws, the
            // exception is logged and the previous id is kept, so a new group that fails to insert
            // returns 0.
            noteGroup.id = zNoteDataHelper.dao.zNoteGroupDao.insertOrReplace(noteGroup)
            zNoteDataHelper.updateViewPojoAndSearchPojo(noteGroup)
            // Once a group is trashed or removed, the public sharing flag is cleared on all of its
            // notes.
            if (noteGroup.id != null && (noteGroup.trashed || noteGroup.removed)) {
                revertPublicShareForNoteFromNoteGroups(noteGroup.id)
            }
        } catch (e: Exception) {
            Log.logException(e)
        }
        return noteGroup.id ?: 0
    }

    fun revertPublicShareForNoteFromNoteGroups(notegroupId: Long) {
        try {
            val isPublicShared = ZNoteDao.Properties.IS_SHARED_PUBLIC.columnName
            val noteGroupId = ZNoteDao.Properties.NOTEGROUP_ID.columnName
            // One UPDATE sets IS_SHARED_PUBLIC to '0' on every note whose NOTEGROUP_ID matches.
            // The id is a Long, so only digits are interpolated.
            val query = "UPDATE ZNOTE SET $isPublicShared = '0' WHERE $noteGroupId = '$notegroupId' "
            zNoteDataHelper.executeSQL(query)
        } catch (e: Exception) {
            Log.logException(e)
        }
    }

    /**
     * Reads IS_LOCKED from the group's row, where a value of 1 means true. A null cursor, a
     * missing row or any exception returns false.
     */
    fun isNoteGroupLocked(noteGroupId: Long): Boolean {
        var `val` = false
        try {
            var query = "SELECT ZNB."
            val isLocked = ZNoteGroupDao.Properties.IS_LOCKED
            query += (isLocked.columnName + " FROM ZNOTE_GROUP ZNB WHERE "
                    + ZNoteGroupDao.Properties.ID.columnName + " = " + noteGroupId)
            synchronized(this) {
                val cursor = zNoteDataHelper.executeRawSQL(query)
                if (cursor != null) {
                    if (cursor.moveToNext()) {
                        `val` = cursor.getInt(cursor.getColumnIndexOrThrow(
                                isLocked.columnName
                        )) == 1
                        cursor.close()
                    } else {
                        cursor.close()
                    }
                }
            }
        } catch (e: Exception) {
            Log.logException(e)
        }
        return `val`
    }

    /**
     * Same pattern as the lock check: a stored value of 1 means trashed, and a missing row or any
     * exception returns false.
     */
    fun isNoteGroupTrashed(notegroupId: Long): Boolean {
        var `val` = false
        try {
            var query = "SELECT ZNG."
            val trashed = ZNoteGroupDao.Properties.TRASHED
            query += (trashed.columnName + " FROM ZNOTE_GROUP ZNG WHERE "
                    + ZNoteGroupDao.Properties.ID.columnName + " = " + notegroupId)
            synchronized(this) {
                val cursor: Cursor = zNoteDataHelper.executeRawSQL(query)
                if (cursor.moveToNext()) {
                    `val` = cursor.getInt(cursor.getColumnIndexOrThrow(
                            trashed.columnName
                    )) == 1
                    cursor.close()
                } else {
                    cursor.close()
                }
            }
        } catch (e: Exception) {
            Log.logException(e)
        }
        return `val`
    }

    /**
     * Counts matching rows whatever their trashed or removed state, so any row with that remote id
     * makes this true.
     */
    fun isNoteGroupPresentByRemoteId(remoteId: String?): Boolean {
        var `val` = false
        try {
            synchronized(this) {
                var query = "SELECT COUNT(*) FROM ZNOTE_GROUP WHERE "
                // Single quotes are doubled so the id stays inside the SQL string literal
                query += (ZNoteGroupDao.Properties.REMOTE_ID.columnName + " = '" + remoteId?.replace("'", "''") + "'")
                val cursor: Cursor = zNoteDataHelper.executeRawSQL(query)
                val count = zNoteDataHelper.getCountValue(cursor)
                `val` = count > 0
            }
        } catch (e: Exception) {
            Log.logException(e)
        }
        return `val`
    }

    /**
     * An id of 0 or less, or a missing dao, returns false without a query. This check queries the
     * session's database directly instead of going through executeRawSQL.
     */
    fun isNoteGroupRemovedOrTrashed(groupId: Long): Boolean {
        if(groupId <= 0) return false
        val daoSession = zNoteDataHelper.dao
        if (daoSession == null) {
            return false
        }
        var `val` = false
        try {
            val query: String = ("SELECT ZNB.TRASHED, ZNB.REMOVED FROM ZNOTE_GROUP ZNB WHERE "
                    + ZNoteGroupDao.Properties.ID.columnName + " = " + groupId)
            synchronized(this) {
                val cursor = daoSession.database.rawQuery(query, null)
                if (cursor != null) {
                    if (cursor.moveToNext()) {
                        // The lookups by TRASHED and REMOVED column names only succeed because the
                        // SELECT above names those same columns literally. Renaming either
                        // property would make getColumnIndexOrThrow throw, and the method would
                        // then return false.
                        val trashed = cursor.getInt(cursor.getColumnIndexOrThrow(
                                ZNoteGroupDao.Properties.TRASHED.columnName
                        ))
                        val removed = cursor.getInt(cursor.getColumnIndexOrThrow(
                                ZNoteGroupDao.Properties.REMOVED.columnName
                        ))
                        // Either flag alone is enough. For example, trashed = 0 and removed = 1
                        // gives true.
                        `val` = trashed == 1 || removed == 1
                        cursor.close()
                    } else {
                        cursor.close()
                    }
                }
            }
        } catch (e: Exception) {
            Log.logException(e)
        }
        return `val`
    }

}
