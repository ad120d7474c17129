/*
 * Builds the SQL text of the user database's reads, counts, updates and deletes for notes, note
 * groups, notebooks, covers, resources, templates, sync capsules, key pairs, sharing lookups and
 * plan or feature rows, and turns view-row cursors into objects. Every public method except
 * getViewPojoFromCursor only returns a statement, which the caller runs and whose cursor it reads.
 * Private fragments are pasted into many queries: the active-row conditions, the sharer
 * conditions, orderBy, limit and the note filter. Changing one of them changes every statement
 * that embeds it. Statements that embed Date().time take the clock when the string is built, not
 * when it runs.
 */
package com.zoho.notebook.nb_data.helper

import android.database.Cursor
import android.database.DatabaseUtils
import com.zoho.notebook.nb_data.utils.FilterModel
import com.zoho.notebook.nb_data.zusermodel.ZBoard
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.nb_data.zusermodel.ZViewProxyPojo
import com.zoho.notebook.nb_data.zusermodel.ZWhiteBoard
import java.util.Date

/**
 * SQL of the user database that the helpers run through executeSQL and executeRawSQL. Numbers are
 * written as numbers and text values go through sqlEscapeString, as those calls take no
 * arguments.
 */
object ZQueryHelper {

    /**
     * Notes that are neither trashed nor removed; it names the alias ZN, so only queries that
     * alias ZNOTE as ZN can embed it.
     */
    private const val NOTE_ACTIVE = "ZN.TRASHED = 0 AND ZN.REMOVED = 0"
    /**
     * Same active rule for note groups; the query must alias ZNOTE_GROUP as ZNG.
     */
    private const val GROUP_ACTIVE = "ZNG.TRASHED = 0 AND ZNG.REMOVED = 0"
    // Groups are read with ZNoteGroupDao.loadDeepAllAndCloseCursor, which reads the notebook and the
    // previous notebook after the group's columns (ZNoteGroupDao.getSelectDeep).
    private const val GROUP_DEEP_COLUMNS = "ZNG.*, T0.*, T1.*"
    /**
     * Joins the notebook twice, as T0 and T1, so the deep column list resolves. The LEFT joins
     * keep a group whose notebook or previous notebook row is absent, with NULL in those columns.
     * A query selecting GROUP_DEEP_COLUMNS must append these joins and alias the group table ZNG.
     */
    private const val GROUP_DEEP_JOINS = " LEFT JOIN ZNOTEBOOK T0 ON ZNG.NOTEBOOK_ID = T0._id LEFT JOIN ZNOTEBOOK T1 ON ZNG.PREVNOTEBOOK_ID = T1._id"
    /**
     * Active rule for notebooks under the alias ZNB.
     */
    private const val BOOK_ACTIVE = "ZNB.TRASHED = 0 AND ZNB.REMOVED = 0"
    /**
     * Compared with a tag lookup's DESTRUCTIVE_SYNC_STATUS and written as a cover's
     * CONSTRUCTIVE_SYNC_STATUS.
     */
    private const val SYNCED = 19
    /**
     * Resource STATUS value; the not-downloaded queries pick resources whose STATUS differs from
     * it.
     */
    private const val DOWNLOADED = 8002

    /**
     * MODEL_TYPE codes stored in lookup, view, search and backup rows. A query joining on
     * MODEL_TYPE finds nothing if its code differs from the one the rows carry.
     */
    private const val MODEL_NOTE = 1
    private const val MODEL_NOTE_GROUP = 2
    private const val MODEL_NOTEBOOK = 3
    private const val MODEL_BOARD = 8
    private const val MODEL_WHITEBOARD = 10

    /** Lookups a user other than the signed-in one shared: their sharer is a known user. */
    private const val SHARED_WITH_ME = "SL.SHARED_BY_USER_ID IS NOT NULL AND SL.SHARED_BY_USER_ID != -1"
    /**
     * Opposite of SHARED_WITH_ME: the sharer is NULL or -1. The parentheses stop the OR from
     * binding to the ANDs before it. Without them, 'X AND A OR B' would match any row where B
     * alone holds.
     */
    private const val SHARED_BY_ME = "(SL.SHARED_BY_USER_ID IS NULL OR SL.SHARED_BY_USER_ID = -1)"

    @JvmField
    val NOTE_TITLE_SORT_COLUMNS = "ZN._id, ZN.TITLE, ZN.SORTING_COLUMN"

    /**
     * Narrow column list for the columns argument of the group queries; the T0 and T1 joins are
     * still appended, though none of their columns are selected.
     */
    @JvmField
    val NOTE_GROUP_TITLE_SORT_COLUMNS = "ZNG._id, ZNG.SORTING_COLUMN, ZNG.TITLE, ZNG.CREATED_BY"

    /**
     * Wraps the value in single quotes and doubles any quote inside it. A null becomes the literal
     * '', so a null argument matches rows holding empty text, not rows holding NULL.
     */
    private fun text(value: String?): String = DatabaseUtils.sqlEscapeString(value ?: "")

    /**
     * Null and false both become 0, so a null flag is written as false.
     */
    private fun bool(value: Boolean?): Int = if (value == true) 1 else 0

    /**
     * A null or empty list yields an empty string, leaving 'IN ()' in the statement; SQLite
     * accepts that and matches no row.
     */
    private fun idList(ids: List<Long>?): String = ids?.joinToString(",") ?: ""

    /**
     * The even types 0, 2, 4 and 10 ascend, and their odd partners 1, 3, 5 and 11 descend. Any
     * other value returns false here, so it reads as descending.
     */
    private fun isAsc(sortBy: Int): Boolean = sortBy == 0 || sortBy == 2 || sortBy == 4 || sortBy == 10

    /** Column of sort types 0/1 title, 2/3 modified, 4/5 created, 10/11 accessed (a note's last view, a group's or notebook's last access); others use the custom order. */
    private fun sortColumn(sortBy: Int, alias: String, titleColumn: String = "SORTING_COLUMN"): String = when (sortBy) {
        // With alias ZN and titleColumn TITLE this yields 'ZN.TITLE COLLATE NOCASE', so 'apple'
        // and 'Apple' sort together.
        0, 1 -> "$alias.$titleColumn COLLATE NOCASE"
        2, 3 -> "$alias.LAST_MODIFIED_DATE"
        4, 5 -> "$alias.CREATED_DATE"
        // Notes keep their access time in LAST_VIEWED_DATE and other tables in LAST_ACCESS_DATE.
        // The choice rests only on the alias being exactly the string ZN.
        10, 11 -> if (alias == "ZN") "ZN.LAST_VIEWED_DATE" else "$alias.LAST_ACCESS_DATE"
        else -> "$alias.SORT_ORDER"
    }

    private fun orderBy(sortBy: Int, alias: String, titleColumn: String = "SORTING_COLUMN"): String {
        // Types outside 0–5 and 10–11 use the custom SORT_ORDER column, always descending. For
        // example, sortBy 3 on ZN gives ' ORDER BY ZN.LAST_MODIFIED_DATE DESC' and sortBy 7 gives
        // ' ORDER BY ZN.SORT_ORDER DESC'.
        val direction = if (sortBy in 0..5 || sortBy in 10..11) (if (isAsc(sortBy)) "ASC" else "DESC") else "DESC"
        return " ORDER BY ${sortColumn(sortBy, alias, titleColumn)} $direction"
    }

    /**
     * Zero or a negative value writes no LIMIT clause, so callers pass 0 or -1 for all rows.
     */
    private fun limit(limit: Int): String = if (limit > 0) " LIMIT $limit" else ""

    /** Conditions of a note filter on the ZNOTE row aliased ZN. */
    private fun noteFilter(filterModel: FilterModel?): String {
        // A null filter adds nothing. Each condition starts with ' AND ', so the result can only
        // follow a WHERE clause that already holds a condition on ZN.
        if (filterModel == null) return ""
        val sb = StringBuilder()
        // The flags combine with AND: favourite and reminders both set keep only notes that are
        // favourites and also have a reminder.
        if (filterModel.isFavourite) sb.append(" AND ZN.IS_FAVORITE = 1")
        if (filterModel.isReminders) sb.append(" AND ZN.IS_REMINDER_AVAILABLE = 1")
        if (filterModel.isLinkedNotes) {
            // Keeps the notes recorded in ZNOTE_LINK as children of mParentNoteId; the id is
            // written as a number literal.
            sb.append(" AND ZN._id IN (SELECT CHILD_NOTE_ID FROM ZNOTE_LINK WHERE PARENT_NOTE_ID = ${filterModel.mParentNoteId})")
        }
        if (filterModel.isSharedByMe) {
            // Keeps notes that have at least one note-type lookup row whose sharer is NULL or -1.
            sb.append(" AND ZN._id IN (SELECT SL.MODEL_ID FROM ZSHARED_LOOK_UP SL WHERE SL.MODEL_TYPE = $MODEL_NOTE AND $SHARED_BY_ME)")
        }
        // An empty template list adds no condition, and a non-empty one restricts notes to those
        // template ids.
        if (filterModel.mNoteTypeTemplate.isNotEmpty()) {
            sb.append(" AND ZN.NOTE_TYPE_TEMPLATE_ID IN (${idList(filterModel.mNoteTypeTemplate)})")
        }
        return sb.toString()
    }

    // ---------------------------------------------------------------- notes

    fun checkNoteIsExistingOrNot(noteId: Long?): String = "SELECT COUNT(*) FROM ZNOTE WHERE _id = ${noteId ?: -1}"

    /**
     * A missing id gives an empty cursor, not an error.
     */
    fun getNoteById(id: Long): String = "SELECT * FROM ZNOTE WHERE _id = $id"

    fun getNotesByIds(ids: List<Long>?): String = "SELECT * FROM ZNOTE WHERE _id IN (${idList(ids)})"

    fun getNotebookIdByNoteId(noteId: Long): String = "SELECT NOTEBOOK_ID FROM ZNOTE WHERE _id = $noteId"

    /**
     * Trashed but not yet removed; a removed note is left out even when its trashed flag is set.
     */
    fun getTrashedNoteIds(): String = "SELECT _id FROM ZNOTE WHERE TRASHED = 1 AND REMOVED = 0"

    /**
     * Embeds NOTE_ACTIVE, which is why ZNOTE is aliased ZN here while the neighbouring counts use
     * no alias.
     */
    fun getActiveNoteCount(): String = "SELECT COUNT(*) FROM ZNOTE ZN WHERE $NOTE_ACTIVE"

    fun getTrashedNoteCount(): String = "SELECT COUNT(*) FROM ZNOTE WHERE TRASHED = 1 AND REMOVED = 0"

    fun getRemovedNoteCount(): String = "SELECT COUNT(*) FROM ZNOTE WHERE REMOVED = 1"

    /**
     * SUM over no rows gives NULL rather than 0, so the caller reads a null column when every note
     * is removed.
     */
    fun getCumulativeNoteSize(): String = "SELECT SUM(NOTE_SIZE) FROM ZNOTE WHERE REMOVED = 0"

    /**
     * A note counts as protected when it or its notebook is locked. The LEFT JOIN keeps notes with
     * no matching notebook row; their ZNB.IS_LOCKED is NULL, so only the note's own flag decides.
     * Trashed and removed notes are included.
     */
    fun getProtectedNoteIdsForSearchScrubQuery(): String =
        "SELECT ZN._id FROM ZNOTE ZN LEFT JOIN ZNOTEBOOK ZNB ON ZN.NOTEBOOK_ID = ZNB._id " +
                "WHERE ZN.IS_LOCKED = 1 OR ZNB.IS_LOCKED = 1"

    /**
     * Only active notes count, unlike isAnyNoteisLocked, which checks the given ids whatever their
     * trashed or removed state.
     */
    fun isAnyNoteLockedQuery(): String = "SELECT COUNT(*) FROM ZNOTE ZN WHERE ZN.IS_LOCKED = 1 AND $NOTE_ACTIVE"

    fun isAnyNoteisLocked(noteIds: List<Long>?): String =
        "SELECT COUNT(*) FROM ZNOTE WHERE IS_LOCKED = 1 AND _id IN (${idList(noteIds)})"

    fun isAnyNoteHavePublicShare(noteIds: List<Long>?): String =
        "SELECT COUNT(*) FROM ZNOTE WHERE IS_SHARED_PUBLIC = 1 AND _id IN (${idList(noteIds)})"

    /**
     * Returns the flag column itself; a missing note gives an empty cursor.
     */
    fun isNotePinned(noteId: Long): String = "SELECT IS_FAVORITE FROM ZNOTE WHERE _id = $noteId"

    /**
     * Also sets DIRTY = 1. The status, sync status, error, remote id, offline, template, notebook
     * and size updates below leave DIRTY as it is.
     */
    fun markFavouriteByNoteId(noteId: Long): String = "UPDATE ZNOTE SET IS_FAVORITE = 1, DIRTY = 1 WHERE _id = $noteId"

    fun markUnFavouriteByNoteId(noteId: Long): String = "UPDATE ZNOTE SET IS_FAVORITE = 0, DIRTY = 1 WHERE _id = $noteId"

    /**
     * List overloads of the favourite updates; an empty or null list updates no row.
     */
    fun markFavouriteByNoteId(noteIds: List<Long>?): String =
        "UPDATE ZNOTE SET IS_FAVORITE = 1, DIRTY = 1 WHERE _id IN (${idList(noteIds)})"

    fun markUnFavouriteByNoteId(noteIds: List<Long>?): String =
        "UPDATE ZNOTE SET IS_FAVORITE = 0, DIRTY = 1 WHERE _id IN (${idList(noteIds)})"

    /**
     * Clears the lock on every locked note, including trashed and removed ones, and marks each of
     * them dirty.
     */
    fun removeLockNotes(): String = "UPDATE ZNOTE SET IS_LOCKED = 0, DIRTY = 1 WHERE IS_LOCKED = 1"

    fun dirtyForLockedNotes(): String = "UPDATE ZNOTE SET DIRTY = 1 WHERE IS_LOCKED = 1"

    /**
     * Marks every note of the notebook dirty, whatever its trashed or removed state.
     */
    fun dirtyForNotesInNotebook(notebookId: Long): String = "UPDATE ZNOTE SET DIRTY = 1 WHERE NOTEBOOK_ID = $notebookId"

    fun dirtyForNotesInNotegroup(noteGroupId: Long): String = "UPDATE ZNOTE SET DIRTY = 1 WHERE NOTEGROUP_ID = $noteGroupId"

    /**
     * STATUS_CHANGED_TIME gets the device clock in milliseconds at the moment the string is built.
     * A statement built now and run later carries the earlier time. TRASHED is set on every note
     * of the group, and DIRTY is not touched.
     */
    fun markNoteTrashedByGroupId(groupId: Long): String =
        "UPDATE ZNOTE SET TRASHED = 1, STATUS_CHANGED_TIME = ${Date().time} WHERE NOTEGROUP_ID = $groupId"

    fun setNoteAsTrashedQuery(noteId: Long): String =
        "UPDATE ZNOTE SET TRASHED = 1, STATUS_CHANGED_TIME = ${Date().time} WHERE _id = $noteId"

    /**
     * Writes STATUS, a different column from the constructive and destructive sync statuses below.
     */
    fun setNoteStatusQuery(noteId: Long, status: Int): String = "UPDATE ZNOTE SET STATUS = $status WHERE _id = $noteId"

    fun setNoteConstructiveSyncStatusQuery(noteId: Long, syncStatus: Int): String =
        "UPDATE ZNOTE SET CONSTRUCTIVE_SYNC_STATUS = $syncStatus WHERE _id = $noteId"

    fun setNoteDestructiveStatus(noteId: Long, status: Int): String =
        "UPDATE ZNOTE SET DESTRUCTIVE_SYNC_STATUS = $status WHERE _id = $noteId"

    /**
     * A null message is stored as the empty string, not NULL.
     */
    fun setNoteErrorMsgQuery(noteId: Long, syncErrorMsg: String?): String =
        "UPDATE ZNOTE SET SYNC_ERROR_MSG = ${text(syncErrorMsg)} WHERE _id = $noteId"

    /**
     * A null server id is stored as the empty string.
     */
    fun setNoteServerIdQuery(noteId: Long, serverId: String?): String =
        "UPDATE ZNOTE SET REMOTE_ID = ${text(serverId)} WHERE _id = $noteId"

    /**
     * Writes the same column as setNoteConstructiveSyncStatusQuery, but takes the status first and
     * the id second.
     */
    fun updateNoteStatus(constructiveStatus: Int, noteId: Long): String =
        "UPDATE ZNOTE SET CONSTRUCTIVE_SYNC_STATUS = $constructiveStatus WHERE _id = $noteId"

    /**
     * true is written as 1 and false as 0.
     */
    fun updateNoteOfflineStatus(noteId: Long, isOffline: Boolean): String =
        "UPDATE ZNOTE SET IS_OFFLINE = ${bool(isOffline)} WHERE _id = $noteId"

    /**
     * A null template id writes SQL NULL, which clears the template. A null note id is written as
     * -1, not as the text null; the other nullable-id builders here do the same.
     */
    fun updateNoteTypeTemplateId(noteId: Long?, templateId: Long?): String =
        "UPDATE ZNOTE SET NOTE_TYPE_TEMPLATE_ID = ${templateId ?: "NULL"} WHERE _id = ${noteId ?: -1}"

    fun updateNotebookIdInNoteTable(noteId: Long, notebookId: Long): String =
        "UPDATE ZNOTE SET NOTEBOOK_ID = $notebookId WHERE _id = $noteId"

    /**
     * Changes only the notes of the group; the group's own NOTEBOOK_ID is set by
     * updateNotebookIdInNoteGroupTable.
     */
    fun updateNotebookIdInAssociatedNoteByGroupId(notebookId: Long, noteGroupId: Long): String =
        "UPDATE ZNOTE SET NOTEBOOK_ID = $notebookId WHERE NOTEGROUP_ID = $noteGroupId"

    /**
     * Fills only missing view dates, so a second run changes nothing. Rows whose modified date is
     * also NULL stay NULL.
     */
    fun updateNoteLastViewedDateFromModifiedDate(): String =
        "UPDATE ZNOTE SET LAST_VIEWED_DATE = LAST_MODIFIED_DATE WHERE LAST_VIEWED_DATE IS NULL"

    fun saveNoteSize(noteId: Long, noteSize: Long): String = "UPDATE ZNOTE SET NOTE_SIZE = $noteSize WHERE _id = $noteId"

    /**
     * A note is marked dirty when any of its resources that are not removed has a STATUS other
     * than DOWNLOADED. A note with several such resources is still updated once.
     */
    fun setNoteDirtyForNotDownloadedResource(): String =
        "UPDATE ZNOTE SET DIRTY = 1 WHERE _id IN (SELECT NOTE_ID FROM ZRESOURCE WHERE STATUS != $DOWNLOADED AND REMOVED = 0)"

    /**
     * Orphan notes: those with no group, or whose group id is no longer present in ZNOTE_GROUP. A
     * NULL NOTEGROUP_ID makes NOT IN yield NULL rather than true, so the IS NULL branch is what
     * catches ungrouped notes.
     */
    fun getAllNotesNotAssociateWithNotegroup(): String =
        "SELECT * FROM ZNOTE WHERE NOTEGROUP_ID IS NULL OR NOTEGROUP_ID NOT IN (SELECT _id FROM ZNOTE_GROUP)"

    fun getAllNotesNotAssociateWithNotegroupCount(): String =
        "SELECT COUNT(*) FROM ZNOTE WHERE NOTEGROUP_ID IS NULL OR NOTEGROUP_ID NOT IN (SELECT _id FROM ZNOTE_GROUP)"

    /**
     * Counts offline notes of the group, including trashed and removed ones.
     */
    fun getOfflineNoteCountsInGroup(noteGroupId: Long): String =
        "SELECT COUNT(*) FROM ZNOTE WHERE IS_OFFLINE = 1 AND NOTEGROUP_ID = $noteGroupId"

    /**
     * Counts active notes whose template has TYPE 'note/password'; the inner join drops notes with
     * no template.
     */
    fun getPasswordCardNoteCount(): String =
        "SELECT COUNT(*) FROM ZNOTE ZN INNER JOIN ZNOTE_TYPE_TEMPLATE ZNT ON ZN.NOTE_TYPE_TEMPLATE_ID = ZNT._id " +
                "WHERE ZNT.TYPE = 'note/password' AND $NOTE_ACTIVE"

    /**
     * Same template test for the given ids, with no active check.
     */
    fun isPasswordCardAvailable(noteIds: List<Long>?): String =
        "SELECT COUNT(*) FROM ZNOTE ZN INNER JOIN ZNOTE_TYPE_TEMPLATE ZNT ON ZN.NOTE_TYPE_TEMPLATE_ID = ZNT._id " +
                "WHERE ZNT.TYPE = 'note/password' AND ZN._id IN (${idList(noteIds)})"

    /**
     * Nonzero when the note's template has the given type; a null type is compared with ''.
     */
    fun noteIsSameNoteTypeByResourceIdQuery(noteId: Long, noteType: String?): String =
        "SELECT COUNT(*) FROM ZNOTE ZN INNER JOIN ZNOTE_TYPE_TEMPLATE ZNT ON ZN.NOTE_TYPE_TEMPLATE_ID = ZNT._id " +
                "WHERE ZN._id = $noteId AND ZNT.TYPE = ${text(noteType)}"

    /**
     * The id is compared as quoted text: keyPairId 42 gives PASSWORD = '42', matching rows whose
     * column holds that text.
     */
    fun getNotesByKeyPairId(keyPairId: Long): String = "SELECT * FROM ZNOTE WHERE PASSWORD = '$keyPairId'"

    fun getNoteCountByKeyPairId(keyPairId: Long): String = "SELECT COUNT(*) FROM ZNOTE WHERE PASSWORD = '$keyPairId'"

    /**
     * Finds the note by its REMOTE_ID, not its local _id; both values pass through text(), so null
     * becomes ''.
     */
    fun updateKeyPairId(remoteNoteId: String?, keyPairId: String?): String =
        "UPDATE ZNOTE SET PASSWORD = ${text(keyPairId)} WHERE REMOTE_ID = ${text(remoteNoteId)}"

    /**
     * Selects whole note rows through ZN.*.
     */
    fun getSortedNoteQuery(noteGroupId: Long, notebookId: Long, limit: Int, sortBy: Int, filterModel: FilterModel?): String =
        getSortedNoteQuery(noteGroupId, notebookId, limit, sortBy, filterModel, "ZN.*")

    /**
     * Notes of a group or notebook (0 means any), a positive limit caps the count. The columns
     * let callers read only the title sort columns.
     */
    fun getSortedNoteQuery(noteGroupId: Long, notebookId: Long, limit: Int, sortBy: Int, filterModel: FilterModel?, columns: String): String {
        // ZNOTE is aliased ZN because NOTE_ACTIVE, noteFilter, orderBy and the columns argument
        // all refer to that alias.
        val sb = StringBuilder("SELECT $columns FROM ZNOTE ZN WHERE $NOTE_ACTIVE")
        // An id of 0 or below adds no condition. When both ids are positive, a note must match
        // both.
        if (noteGroupId > 0) sb.append(" AND ZN.NOTEGROUP_ID = $noteGroupId")
        if (notebookId > 0) sb.append(" AND ZN.NOTEBOOK_ID = $notebookId")
        sb.append(noteFilter(filterModel))
        // Sorts on TITLE rather than SORTING_COLUMN. For example, sortBy 0 gives ZN.TITLE COLLATE
        // NOCASE ASC, and sortBy 10 gives ZN.LAST_VIEWED_DATE ASC.
        sb.append(orderBy(sortBy, "ZN", "TITLE"))
        // LIMIT is appended after ORDER BY, as SQL requires.
        sb.append(limit(limit))
        return sb.toString()
    }

    /**
     * Reaches notes of the tag through note-type lookup rows whose DESTRUCTIVE_SYNC_STATUS equals
     * SYNCED; lookup rows in any other state are ignored.
     */
    fun getTagNoteQuery(tagId: Long, sortBy: Int, filterModel: FilterModel?): String =
        "SELECT ZN.* FROM ZNOTE ZN INNER JOIN ZTAGLOOKUP ZTL ON ZTL.MODEL_ID = ZN._id AND ZTL.MODEL_TYPE = $MODEL_NOTE " +
                "WHERE ZTL.TAG_ID = $tagId AND ZTL.DESTRUCTIVE_SYNC_STATUS = $SYNCED AND $NOTE_ACTIVE" +
                noteFilter(filterModel) + orderBy(sortBy, "ZN", "TITLE")

    /**
     * Active notes with at least one reminder that is not removed and is due at or before build
     * time, ordered by reminder time, latest first. DISTINCT collapses a note whose several
     * reminders all match.
     */
    fun getReminderNotificationNoteQuery(filterModel: FilterModel?): String =
        "SELECT DISTINCT ZN.* FROM ZNOTE ZN INNER JOIN ZREMINDER ZR ON ZR.NOTE_ID = ZN._id " +
                "WHERE ZR.REMOVED = 0 AND ZR.REMINDER_TIME <= ${Date().time} AND $NOTE_ACTIVE" +
                noteFilter(filterModel) + " ORDER BY ZR.REMINDER_TIME DESC"

    /**
     * Due strictly after build time, soonest first. A reminder due exactly at build time therefore
     * lands in the list above.
     */
    fun getUpcomingReminderNotificationNoteQuery(filterModel: FilterModel?): String =
        "SELECT DISTINCT ZN.* FROM ZNOTE ZN INNER JOIN ZREMINDER ZR ON ZR.NOTE_ID = ZN._id " +
                "WHERE ZR.REMOVED = 0 AND ZR.REMINDER_TIME > ${Date().time} AND $NOTE_ACTIVE" +
                noteFilter(filterModel) + " ORDER BY ZR.REMINDER_TIME ASC"

    /**
     * Returns a column and direction without the ORDER BY keyword, for the caller to place. The
     * direction comes from noteSortOrder (0 ascends, anything else descends), not from the parity
     * of the sort type. For example, (2, 0) gives 'ZN.LAST_MODIFIED_DATE ASC'.
     */
    fun getNoteSortingColumnNameForWatch(noteSortBy: Int, noteSortOrder: Int): String =
        sortColumn(noteSortBy, "ZN", "TITLE") + if (noteSortOrder == 0) " ASC" else " DESC"

    /**
     * Uses only the parity rule, so a type such as 7 returns DESC.
     */
    fun isSortByAscOrderForWatch(typeId: Int): String = if (isAsc(typeId)) "ASC" else "DESC"

    // ---------------------------------------------------------------- note groups

    fun getNoteGroupsByIds(ids: List<Long>?): String = "SELECT $GROUP_DEEP_COLUMNS FROM ZNOTE_GROUP ZNG$GROUP_DEEP_JOINS WHERE ZNG._id IN (${idList(ids)})"

    /**
     * SELECT * with no join returns only the group's columns, without the T0 and T1 notebook
     * columns that the deep queries carry.
     */
    fun getNoteGroupsByNotebookId(notebookId: Long): String =
        "SELECT * FROM ZNOTE_GROUP ZNG WHERE ZNG.NOTEBOOK_ID = $notebookId AND $GROUP_ACTIVE"

    /**
     * date is read as epoch milliseconds in text form; a null or non-numeric value falls back to
     * the clock at build time. For example, '1000' keeps groups with no status change or with one
     * at or before 1000, including trashed and removed ones.
     */
    fun getAllNoteGroupsByBookId(bookId: Long, date: String?): String =
        "SELECT * FROM ZNOTE_GROUP WHERE NOTEBOOK_ID = $bookId AND (STATUS_CHANGED_TIME IS NULL OR STATUS_CHANGED_TIME <= ${date?.toLongOrNull() ?: Date().time})"

    /**
     * Same time rule, applied to the children of several parents.
     */
    fun getAllChildGroups(noteGroupIds: List<Long>?, date: String?): String =
        "SELECT * FROM ZNOTE_GROUP WHERE PARENT_ID IN (${idList(noteGroupIds)}) AND (STATUS_CHANGED_TIME IS NULL OR STATUS_CHANGED_TIME <= ${date?.toLongOrNull() ?: Date().time})"

    fun getNoteGroupByParentId(parentId: Long): String =
        "SELECT * FROM ZNOTE_GROUP ZNG WHERE ZNG.PARENT_ID = $parentId AND $GROUP_ACTIVE"

    /**
     * Unlike getNoteGroupByParentId, keeps trashed and removed children as well.
     */
    fun justGetNoteGroupByParentId(parentId: Long): String = "SELECT * FROM ZNOTE_GROUP WHERE PARENT_ID = $parentId"

    /**
     * orderBy is pasted as it is after ORDER BY; null or empty leaves the rows in the order SQLite
     * returns them.
     */
    fun getChildGroupByParentGroupId(parentGroupId: Long, orderBy: String?): String =
        "SELECT * FROM ZNOTE_GROUP ZNG WHERE ZNG.PARENT_ID = $parentGroupId AND $GROUP_ACTIVE" +
                (if (orderBy.isNullOrEmpty()) "" else " ORDER BY $orderBy")

    fun getChildGroupCountByGroupId(noteGroupId: Long): String =
        "SELECT COUNT(*) FROM ZNOTE_GROUP ZNG WHERE ZNG.PARENT_ID = $noteGroupId AND $GROUP_ACTIVE"

    /**
     * Only the children that are trashed or removed.
     */
    fun getGroupedAndDeletedChildGroupIdByParentId(parentId: Long): String =
        "SELECT * FROM ZNOTE_GROUP WHERE PARENT_ID = $parentId AND (TRASHED = 1 OR REMOVED = 1)"

    fun getCollectionsByNotebookId(notebookId: Long): String =
        "SELECT * FROM ZNOTE_GROUP ZNG WHERE ZNG.NOTEBOOK_ID = $notebookId AND ZNG.COLLECTION = 1 AND $GROUP_ACTIVE"

    /**
     * Limited to rows flagged COLLECTION = 1, so an ordinary group with the same remote id is not
     * returned.
     */
    fun getCollectionIdByRemoteId(remoteId: String?): String =
        "SELECT _id FROM ZNOTE_GROUP WHERE COLLECTION = 1 AND REMOTE_ID = ${text(remoteId)}"

    fun getBoardIdByRemoteId(remoteId: String?): String = "SELECT _id FROM ZBOARD WHERE REMOTE_ID = ${text(remoteId)}"

    /**
     * The hint is wrapped in % on both sides and then quoted, so 'ab' keeps any title containing
     * ab. SQLite's LIKE ignores ASCII case by default.
     */
    fun getNoteGroupForMoveCopyByBookId(notebookId: Long, hintText: String?): String =
        "SELECT * FROM ZNOTE_GROUP ZNG WHERE ZNG.NOTEBOOK_ID = $notebookId AND $GROUP_ACTIVE" +
                (if (hintText.isNullOrEmpty()) "" else " AND ZNG.TITLE LIKE ${text("%$hintText%")}") +
                " ORDER BY ZNG.SORT_ORDER DESC"

    /**
     * A null query gives '%%', which matches every active group whose title is not NULL.
     */
    fun searchGroupByQuery(query: String?): String =
        "SELECT * FROM ZNOTE_GROUP ZNG WHERE $GROUP_ACTIVE AND ZNG.TITLE LIKE ${text("%${query ?: ""}%")}"

    /**
     * Example: notebook 5, sortBy 4, no filter and limit 20 give '… WHERE ZNG.NOTEBOOK_ID = 5 AND
     * (ZNG.PARENT_ID IS NULL OR ZNG.PARENT_ID <= 0) AND … ORDER BY ZNG.CREATED_DATE ASC LIMIT 20'.
     */
    fun getSortedNoteGroupQuery(noteBookId: Long, limit: Int, sortBy: Int, filterModel: FilterModel?): String =
        getSortedNoteGroupQuery(noteBookId, limit, sortBy, filterModel, GROUP_DEEP_COLUMNS)

    /** Top-level groups of a notebook that hold a note passing the filter. */
    fun getSortedNoteGroupQuery(noteBookId: Long, limit: Int, sortBy: Int, filterModel: FilterModel?, columns: String): String =
        "SELECT $columns FROM ZNOTE_GROUP ZNG$GROUP_DEEP_JOINS WHERE ZNG.NOTEBOOK_ID = $noteBookId AND (ZNG.PARENT_ID IS NULL OR ZNG.PARENT_ID <= 0) AND $GROUP_ACTIVE" +
                groupFilter(filterModel) + orderBy(sortBy, "ZNG") + limit(limit)

    /**
     * The group row comes back mixed in with its children and is sorted with them by the same
     * ORDER BY.
     */
    fun getSortedInsideNoteGroupQuery(noteGroupId: Long, limit: Int, sortBy: Int, filterModel: FilterModel?): String =
        getSortedInsideNoteGroupQuery(noteGroupId, limit, sortBy, filterModel, GROUP_DEEP_COLUMNS)

    /** The group itself (its notes become the cards of its screen) and its child groups. */
    fun getSortedInsideNoteGroupQuery(noteGroupId: Long, limit: Int, sortBy: Int, filterModel: FilterModel?, columns: String): String =
        "SELECT $columns FROM ZNOTE_GROUP ZNG$GROUP_DEEP_JOINS WHERE (ZNG._id = $noteGroupId OR ZNG.PARENT_ID = $noteGroupId) AND $GROUP_ACTIVE" +
                groupFilter(filterModel) + orderBy(sortBy, "ZNG") + limit(limit)

    /**
     * A filter whose isApplied is false adds nothing even when its flags are set; noteFilter reads
     * the flags without that check.
     */
    private fun groupFilter(filterModel: FilterModel?): String {
        if (filterModel == null || !filterModel.isApplied) return ""
        // The collection flag tests the group itself, not its notes.
        val collection = if (filterModel.isCollection) " AND ZNG.COLLECTION = 1" else ""
        // The note conditions are reused inside a subquery over active notes, so a group stays
        // when any one of its notes passes them. With no note conditions the subquery is dropped,
        // and groups with no notes stay too.
        val notes = noteFilter(filterModel)
        return collection + if (notes.isEmpty()) "" else
            " AND ZNG._id IN (SELECT ZN.NOTEGROUP_ID FROM ZNOTE ZN WHERE $NOTE_ACTIVE$notes)"
    }

    /**
     * Marks only the one group dirty, not its notes; dirtyForNotesInNotegroup handles those.
     */
    fun markDirtyForNoteGroup(noteGroupId: Long?): String = "UPDATE ZNOTE_GROUP SET DIRTY = 1 WHERE _id = ${noteGroupId ?: -1}"

    fun dirtyForNoteGroupInNotebook(notebookId: Long): String = "UPDATE ZNOTE_GROUP SET DIRTY = 1 WHERE NOTEBOOK_ID = $notebookId"

    fun setGroupStatusQuery(groupId: Long, status: Int): String =
        "UPDATE ZNOTE_GROUP SET CONSTRUCTIVE_SYNC_STATUS = $status WHERE _id = $groupId"

    /**
     * Rewrites only this group's PARENT_ID; its own children keep pointing at it.
     */
    fun changeParentId(id: Long, toParentId: Long): String = "UPDATE ZNOTE_GROUP SET PARENT_ID = $toParentId WHERE _id = $id"

    fun updateNotebookIdInNoteGroupTable(noteGroupId: Long, notebookId: Long): String =
        "UPDATE ZNOTE_GROUP SET NOTEBOOK_ID = $notebookId WHERE _id = $noteGroupId"

    fun updateNoteOffsetForNotegroup(notegroupId: Long, offset: Int): String =
        "UPDATE ZNOTE_GROUP SET NOTE_OFFSET = $offset WHERE _id = $notegroupId"

    /**
     * Declared as a property, so Java callers reach it as getNoteGroupsWithOutdatedAccessTime().
     * Picks groups accessed after the last recorded access sync, or never synced. A group with no
     * access date is never picked.
     */
    val noteGroupsWithOutdatedAccessTime: String
        get() = "SELECT * FROM ZNOTE_GROUP WHERE LAST_ACCESS_DATE IS NOT NULL AND (RECENTLY_ACCESSED_LAST_SYNCED_TIME IS NULL " +
                "OR LAST_ACCESS_DATE > RECENTLY_ACCESSED_LAST_SYNCED_TIME)"

    /**
     * Backfills missing access dates from the modified date; a second run changes nothing.
     */
    fun updateNoteGroupLastAccessDateFromModifiedDate(): String =
        "UPDATE ZNOTE_GROUP SET LAST_ACCESS_DATE = LAST_MODIFIED_DATE WHERE LAST_ACCESS_DATE IS NULL"

    // ---------------------------------------------------------------- notebooks

    fun getAllNotebooks(): String = "SELECT * FROM ZNOTEBOOK ZNB WHERE $BOOK_ACTIVE ORDER BY ZNB.SORT_ORDER DESC"

    /**
     * Same active notebooks as getAllNotebooks but with no ORDER BY; getAllOwnAndSharedNotebooks
     * builds the identical text.
     */
    fun getAllNotebookQuery(): String = "SELECT * FROM ZNOTEBOOK ZNB WHERE $BOOK_ACTIVE"

    /**
     * limit arrives as text. Null or empty writes no LIMIT, and non-numeric text becomes LIMIT -1,
     * which SQLite treats as no cap. For example, ('10', 2) gives ORDER BY ZNB.LAST_MODIFIED_DATE
     * ASC LIMIT 10.
     */
    fun getAllNotebooksByFilter(limit: String?, filterType: Int): String =
        "SELECT * FROM ZNOTEBOOK ZNB WHERE $BOOK_ACTIVE" + orderBy(filterType, "ZNB", "TITLE") +
                (if (limit.isNullOrEmpty()) "" else " LIMIT ${limit.toIntOrNull() ?: -1}")

    /**
     * The first argument goes to limit(), so a positive value caps the row count and zero or below
     * returns every active notebook.
     */
    fun getSortedNotebookQuery(parentId: Int, sortBy: Int): String =
        "SELECT * FROM ZNOTEBOOK ZNB WHERE $BOOK_ACTIVE" + orderBy(sortBy, "ZNB", "TITLE") + limit(parentId)

    fun getAllOwnAndSharedNotebooks(): String = "SELECT * FROM ZNOTEBOOK ZNB WHERE $BOOK_ACTIVE"

    /**
     * Active notebooks other than the given one, with no sharing condition.
     */
    fun getAllOwnAndSharedNotebooksExcept(id: Long): String =
        "SELECT * FROM ZNOTEBOOK ZNB WHERE $BOOK_ACTIVE AND ZNB._id != $id"

    /**
     * Drops the given notebook and any notebook with a lookup row matching SHARED_WITH_ME.
     */
    fun getNotebooksExceptId(notebookId: Long): String =
        "SELECT * FROM ZNOTEBOOK ZNB WHERE $BOOK_ACTIVE AND ZNB._id != $notebookId AND ZNB._id NOT IN " +
                "(SELECT SL.MODEL_ID FROM ZSHARED_LOOK_UP SL WHERE SL.MODEL_TYPE = $MODEL_NOTEBOOK AND $SHARED_WITH_ME)"

    fun getNotebookRemoteIdById(id: Long): String = "SELECT REMOTE_ID FROM ZNOTEBOOK WHERE _id = $id"

    fun getNotebookIdByRemoteId(remoteId: String?): String = "SELECT _id FROM ZNOTEBOOK WHERE REMOTE_ID = ${text(remoteId)}"

    fun getNotebookRemoteIdByCoverId(coverId: Long): String = "SELECT REMOTE_ID FROM ZNOTEBOOK WHERE COVER_ID = $coverId"

    /**
     * Same access-sync rule as noteGroupsWithOutdatedAccessTime, applied to notebooks.
     */
    fun getNotebooksWithOutdatedAccessTime(): String =
        "SELECT * FROM ZNOTEBOOK WHERE LAST_ACCESS_DATE IS NOT NULL AND (RECENTLY_ACCESSED_LAST_SYNCED_TIME IS NULL " +
                "OR LAST_ACCESS_DATE > RECENTLY_ACCESSED_LAST_SYNCED_TIME)"

    fun isAnyNotebookLockedQuery(): String = "SELECT COUNT(*) FROM ZNOTEBOOK ZNB WHERE ZNB.IS_LOCKED = 1 AND $BOOK_ACTIVE"

    /**
     * A null id is written as -1. The count is nonzero only when the notebook exists and is
     * active.
     */
    fun isSelectedNoteBookAvailable(localNoteBookId: Long?): String =
        "SELECT COUNT(*) FROM ZNOTEBOOK ZNB WHERE ZNB._id = ${localNoteBookId ?: -1} AND $BOOK_ACTIVE"

    fun getActiveNotebookCount(): String = "SELECT COUNT(*) FROM ZNOTEBOOK ZNB WHERE $BOOK_ACTIVE"

    fun getTrashedNoteBookCount(): String = "SELECT COUNT(*) FROM ZNOTEBOOK WHERE TRASHED = 1 AND REMOVED = 0"

    fun getRemovedNoteBookCount(): String = "SELECT COUNT(*) FROM ZNOTEBOOK WHERE REMOVED = 1"

    /**
     * Writes the destructive status only; DIRTY and the constructive status are not touched.
     */
    fun setNoteBookDestructiveStatus(notebookId: Long, status: Int): String =
        "UPDATE ZNOTEBOOK SET DESTRUCTIVE_SYNC_STATUS = $status WHERE _id = $notebookId"

    fun updateNoteOffsetForNotebook(notebookId: Long, offset: Int): String =
        "UPDATE ZNOTEBOOK SET NOTE_OFFSET = $offset WHERE _id = $notebookId"

    fun updateNotebookLastAccessDateFromModifiedDate(): String =
        "UPDATE ZNOTEBOOK SET LAST_ACCESS_DATE = LAST_MODIFIED_DATE WHERE LAST_ACCESS_DATE IS NULL"

    /**
     * A null notebook or a null id returns the empty string instead of a statement.
     */
    fun updateTitleInSearchPojo(zNotebook: ZNotebook?): String {
        if (zNotebook?.id == null) return ""
        // Search rows are reached through their view row. The subquery finds the notebook-type
        // view rows for this id, and every search row pointing at them gets the title. A null
        // title is written as ''.
        return "UPDATE ZSEARCHPROXYPOJO SET TITLE = ${text(zNotebook.title)} WHERE VIEWPROXYPOJO_ID IN " +
                "(SELECT _id FROM ZVIEWPROXYPOJO WHERE MODEL_TYPE = $MODEL_NOTEBOOK AND MODEL_ID = ${zNotebook.id})"
    }

    fun updateTitleInSearchPojo(zWhiteBoard: ZWhiteBoard?): String {
        if (zWhiteBoard?.id == null) return ""
        // Same update for whiteboard view rows, keyed by MODEL_WHITEBOARD.
        return "UPDATE ZSEARCHPROXYPOJO SET TITLE = ${text(zWhiteBoard.title)} WHERE VIEWPROXYPOJO_ID IN " +
                "(SELECT _id FROM ZVIEWPROXYPOJO WHERE MODEL_TYPE = $MODEL_WHITEBOARD AND MODEL_ID = ${zWhiteBoard.id})"
    }

    fun updateTitleInSearchPojo(zBoard: ZBoard?): String {
        if (zBoard?.id == null) return ""
        // Same update for board view rows, keyed by MODEL_BOARD.
        return "UPDATE ZSEARCHPROXYPOJO SET TITLE = ${text(zBoard.title)} WHERE VIEWPROXYPOJO_ID IN " +
                "(SELECT _id FROM ZVIEWPROXYPOJO WHERE MODEL_TYPE = $MODEL_BOARD AND MODEL_ID = ${zBoard.id})"
    }

    // ---------------------------------------------------------------- covers

    fun setCoverStatusQuery(coverId: Long, status: Int): String = "UPDATE ZCOVER SET STATUS = $status WHERE _id = $coverId"

    /**
     * Any cover with a remote id that is neither NULL nor '' gets CONSTRUCTIVE_SYNC_STATUS =
     * SYNCED, whatever its current status.
     */
    fun markCreatedCoverStatusAsSyncedInDB(): String =
        "UPDATE ZCOVER SET CONSTRUCTIVE_SYNC_STATUS = $SYNCED WHERE REMOTE_ID IS NOT NULL AND REMOTE_ID != ''"

    /**
     * Sets only the flag; no sharing lookup row is written.
     */
    fun markSharedWithMe(coverId: Long): String = "UPDATE ZCOVER SET IS_SHARED_WITH_ME = 1 WHERE _id = $coverId"

    /**
     * Sums the sizes of covers that are not stock, have no feature id and are not trashed. The
     * result is NULL when none match.
     */
    fun getCustomCoversSize(): String = "SELECT SUM(COVER_SIZE) FROM ZCOVER WHERE STOCK = 0 AND FEATURE_ID IS NULL AND TRASHED = 0"

    // ---------------------------------------------------------------- resources and structured contents

    fun getResourceByName(name: String?): String = "SELECT * FROM ZRESOURCE WHERE NAME = ${text(name)}"

    /**
     * A null name is compared with '', and the note id narrows the match to one note's resources.
     */
    fun getResourceByNameAndNoteId(name: String?, noteId: Long): String =
        "SELECT * FROM ZRESOURCE WHERE NAME = ${text(name)} AND NOTE_ID = $noteId"

    fun getRemoteIdByResourceIdQuery(id: Long): String = "SELECT REMOTE_ID FROM ZRESOURCE WHERE _id = $id"

    /**
     * Writes STATUS, the column the DOWNLOADED comparisons read; updateResourceStatus writes the
     * constructive sync status instead.
     */
    fun setResourceStatusQuery(status: Int, resourceId: Long): String = "UPDATE ZRESOURCE SET STATUS = $status WHERE _id = $resourceId"

    fun updateResourceStatus(status: Int, resourceId: Long): String =
        "UPDATE ZRESOURCE SET CONSTRUCTIVE_SYNC_STATUS = $status WHERE _id = $resourceId"

    /**
     * Resources that are not removed and have no remote id, whether the remote id is NULL or ''.
     */
    fun getNotCreatedResources(): String =
        "SELECT * FROM ZRESOURCE WHERE REMOVED = 0 AND (REMOTE_ID IS NULL OR REMOTE_ID = '')"

    /**
     * The complement by remote id: resources already created remotely but not yet in the
     * DOWNLOADED status.
     */
    fun getNotDownloadedResources(): String =
        "SELECT * FROM ZRESOURCE WHERE REMOVED = 0 AND STATUS != $DOWNLOADED AND REMOTE_ID IS NOT NULL AND REMOTE_ID != ''"

    /**
     * Resources of the notebook's notes that lack a remote id. Only the resource's REMOVED is
     * checked; the note's own trashed or removed state is not.
     */
    fun getFileCardResourcesWithEmptyRemoteIdQuery(notebookId: Long): String =
        "SELECT ZR.* FROM ZRESOURCE ZR INNER JOIN ZNOTE ZN ON ZR.NOTE_ID = ZN._id WHERE ZN.NOTEBOOK_ID = $notebookId " +
                "AND ZR.REMOVED = 0 AND (ZR.REMOTE_ID IS NULL OR ZR.REMOTE_ID = '')"

    /**
     * Appends a condition to the text of the query above. That works because the query above ends
     * inside its WHERE clause, with no ORDER BY or LIMIT.
     */
    fun getFileCardResourcesWithEmptyRemoteIdAndUploadIdQuery(notebookId: Long): String =
        getFileCardResourcesWithEmptyRemoteIdQuery(notebookId) + " AND (ZR.UPLOAD_ID IS NULL OR ZR.UPLOAD_ID = '')"

    fun getStructuredContentByNoteId(noteId: Long): String = "SELECT * FROM ZSTRUCTURED_CONTENT WHERE NOTE_ID = $noteId"

    fun getStructuredContentByNoteIdAndType(noteId: Long, structureType: String?): String =
        "SELECT * FROM ZSTRUCTURED_CONTENT WHERE NOTE_ID = $noteId AND STRUCTURE_TYPE = ${text(structureType)}"

    /**
     * Matches the literal structure type 'OCR_HTML' for every note, with no note condition.
     */
    fun getNotCreatedOCRStructureContents(): String =
        "SELECT * FROM ZSTRUCTURED_CONTENT WHERE STRUCTURE_TYPE = 'OCR_HTML' AND (REMOTE_ID IS NULL OR REMOTE_ID = '')"

    /**
     * Counts the note's structured contents flagged as OCR edited.
     */
    fun getOcrEditedCountForNoteId(noteId: Long): String =
        "SELECT COUNT(*) FROM ZSTRUCTURED_CONTENT WHERE NOTE_ID = $noteId AND IS_OCR_EDITED = 1"

    // ---------------------------------------------------------------- templates

    fun getNoteTemplateById(id: Long): String = "SELECT * FROM ZNOTE_TYPE_TEMPLATE WHERE _id = $id"

    /**
     * The type passes through text(), so any quote inside it is doubled.
     */
    fun getNoteTemplateByType(type: String): String = "SELECT * FROM ZNOTE_TYPE_TEMPLATE WHERE TYPE = ${text(type)}"

    /**
     * Goes from the note to its template; a note with no template gives an empty cursor.
     */
    fun getNoteTemplateByNoteId(noteId: Long): String =
        "SELECT ZNT.* FROM ZNOTE_TYPE_TEMPLATE ZNT INNER JOIN ZNOTE ZN ON ZN.NOTE_TYPE_TEMPLATE_ID = ZNT._id WHERE ZN._id = $noteId"

    /**
     * Updates every template row of that type; a null type matches rows whose TYPE is ''.
     */
    fun updateTypeVersionInZNoteTypeTemplate(type: String?, typeVersion: Int): String =
        "UPDATE ZNOTE_TYPE_TEMPLATE SET VERSION = $typeVersion WHERE TYPE = ${text(type)}"

    // ---------------------------------------------------------------- sync capsules

    fun getSyncCapsuleBySyncType(syncType: Int, modelId: Long): String =
        "SELECT * FROM ZSYNC_CAPSULE WHERE SYNC_TYPE = $syncType AND MODEL_ID = $modelId"

    /**
     * Same match as getSyncCapsuleBySyncType, returned as a count.
     */
    fun getSyncCapsuleCountBySyncType(syncType: Int, modelId: Long): String =
        "SELECT COUNT(*) FROM ZSYNC_CAPSULE WHERE SYNC_TYPE = $syncType AND MODEL_ID = $modelId"

    /**
     * isOffline above 0 keeps only rows with ROBOT = 1, and zero or below adds nothing. A NULL or
     * 0 ERROR_CODE counts as no error. Rows come lowest _id first.
     */
    fun getNonErrorSyncCapsuleBySyncType(syncType: Int, isOffline: Int, limit: Int): String =
        "SELECT * FROM ZSYNC_CAPSULE WHERE SYNC_TYPE = $syncType AND (ERROR_CODE IS NULL OR ERROR_CODE = 0)" +
                (if (isOffline > 0) " AND ROBOT = 1" else "") + " ORDER BY _id ASC" + limit(limit)

    /** Capsules of a sync type in one of the given statuses and without an error. */
    fun getNonErrorSyncCapsuleBySyncType(syncType: Int, status1: Int, status2: Int, status3: Int): String =
        "SELECT * FROM ZSYNC_CAPSULE WHERE SYNC_TYPE = $syncType AND STATUS IN ($status1, $status2, $status3) " +
                "AND (ERROR_CODE IS NULL OR ERROR_CODE = 0) ORDER BY _id ASC"

    /**
     * Any sync type qualifies. A NULL STATUS or ERROR_CODE passes as well as the given values. For
     * example, status 3 with defaultError 0 keeps rows whose STATUS is NULL or 3 and whose
     * ERROR_CODE is NULL or 0.
     */
    fun getNonErrorSyncCapsuleByIdASCOrder(status: Int, limit: Int, defaultError: Int): String =
        "SELECT * FROM ZSYNC_CAPSULE WHERE (STATUS IS NULL OR STATUS = $status) AND (ERROR_CODE IS NULL OR ERROR_CODE = $defaultError)" +
                " ORDER BY _id ASC" + limit(limit)

    /**
     * Same filter as the ascending variant; only the order, highest _id first, differs.
     */
    fun getNonErrorSyncCapsuleByIdDESCOrder(status: Int, limit: Int, defaultError: Int): String =
        "SELECT * FROM ZSYNC_CAPSULE WHERE (STATUS IS NULL OR STATUS = $status) AND (ERROR_CODE IS NULL OR ERROR_CODE = $defaultError)" +
                " ORDER BY _id DESC" + limit(limit)

    /**
     * Deletes every capsule of that type for the model, not just one.
     */
    fun deleteSyncCapsuleByTypeAndId(type: Int, modelId: Long): String =
        "DELETE FROM ZSYNC_CAPSULE WHERE SYNC_TYPE = $type AND MODEL_ID = $modelId"

    /**
     * Sets the priority of one capsule by its own _id.
     */
    fun updateSyncCapsulePriority(id: Long, priority: Int): String = "UPDATE ZSYNC_CAPSULE SET PRIORITY = $priority WHERE _id = $id"

    /**
     * One row per (SYNC_TYPE, MODEL_ID) pair, with the number of capsules in PENDING. Every
     * capsule is counted, whatever its status or error.
     */
    fun getPendingSyncItemsByModalId(): String =
        "SELECT SYNC_TYPE, MODEL_ID, COUNT(*) AS PENDING FROM ZSYNC_CAPSULE GROUP BY SYNC_TYPE, MODEL_ID"

    /**
     * Distinct MODEL_IDs in the capsule table that have no GDRIVEBACKUPITEMS row of type
     * MODEL_NOTE with the same id; capsules are not filtered by sync type.
     */
    fun getUnsyncedDriveBackupNotes(): String =
        "SELECT DISTINCT MODEL_ID FROM ZSYNC_CAPSULE WHERE MODEL_ID NOT IN (SELECT MODEL_ID FROM GDRIVEBACKUPITEMS WHERE MODEL_TYPE = $MODEL_NOTE)"

    // ---------------------------------------------------------------- drive backup

    fun getDriveItemCountByType(type: Int): String = "SELECT COUNT(*) FROM GDRIVEBACKUPITEMS WHERE MODEL_TYPE = $type"

    /**
     * Counts resources that are not removed and whose note has a note-type backup row.
     */
    fun getDriveResourceCount(): String =
        "SELECT COUNT(*) FROM ZRESOURCE WHERE REMOVED = 0 AND NOTE_ID IN (SELECT MODEL_ID FROM GDRIVEBACKUPITEMS WHERE MODEL_TYPE = $MODEL_NOTE)"

    // ---------------------------------------------------------------- key pairs

    fun deleteKeyPairById(id: Long?): String = "DELETE FROM ZKEYSTORE WHERE _id = ${id ?: -1}"

    /**
     * A null shup is stored as '' and a null id is written as -1.
     */
    fun updateE2EShup(id: Long?, shup: String?): String = "UPDATE ZKEYSTORE SET E_TO_E_SHUP = ${text(shup)} WHERE _id = ${id ?: -1}"

    /**
     * A null status is written as 0, the same as false.
     */
    fun setMigrationValueForKeypair(id: Long?, status: Boolean?): String =
        "UPDATE ZKEYSTORE SET IS_MIGRATE_NEEDED = ${bool(status)} WHERE _id = ${id ?: -1}"

    // ---------------------------------------------------------------- tags

    fun getTagsCount(): String = "SELECT COUNT(*) FROM ZTAG WHERE REMOVED = 0"

    /**
     * Counts only removed tags, the complement of getTagsCount.
     */
    fun getRemovedTagsCount(): String = "SELECT COUNT(*) FROM ZTAG WHERE REMOVED = 1"

    // ---------------------------------------------------------------- boards, view and search rows

    fun getAllWhiteBoards(): String = getAllWhiteBoards(0, -1, 2)

    /**
     * The no-argument getAllWhiteBoards passes offset 0, limit -1 and sortBy 2, so it writes no
     * LIMIT or OFFSET and sorts by modified date ascending. OFFSET is written only with a positive
     * limit, and a negative offset is clamped to 0. For example, (40, 20, 1) gives ORDER BY
     * ZWB.TITLE COLLATE NOCASE DESC LIMIT 20 OFFSET 40.
     */
    fun getAllWhiteBoards(offset: Int, limit: Int, sortBy: Int): String =
        "SELECT * FROM ZWHITEBOARD ZWB WHERE ZWB.TRASHED = 0 AND ZWB.REMOVED = 0" + orderBy(sortBy, "ZWB", "TITLE") +
                (if (limit > 0) " LIMIT $limit OFFSET ${maxOf(offset, 0)}" else "")

    /**
     * Boards keep their access time in LAST_USED_DATE; only the missing values are filled.
     */
    fun updateZBoardLastAccessDateFromModifiedDate(): String =
        "UPDATE ZBOARD SET LAST_USED_DATE = LAST_MODIFIED_DATE WHERE LAST_USED_DATE IS NULL"

    /**
     * View rows copy LAST_MODIFIED_TIME, not LAST_MODIFIED_DATE; only the missing values are
     * filled.
     */
    fun updateZViewProxyPojoLastAccessDateFromModifiedDate(): String =
        "UPDATE ZVIEWPROXYPOJO SET LAST_VIEWED_DATE = LAST_MODIFIED_TIME WHERE LAST_VIEWED_DATE IS NULL"

    /**
     * The notes the merge screen offers for merging into the note mergeNoteId (DataHelper.getMergeViewPojo, as the merge
     * screen calls it): notes other than that one whose search row holds the term, of the templates given, none with a
     * sync item of the pending types still queued, and none in a stack when removeGroupedNote; newest first, a page.
     */
    fun getMergeViewPojoQuery(mergeNoteId: Long, term: String?, limit: Int, offset: Int, templateIds: List<Long>?,
                              pendingSyncTypes: IntArray?, removeGroupedNote: Boolean): String {
        // The term is wrapped in % and quoted once, and the same literal serves both the title and
        // content tests. A null term gives '%%', which matches any search row whose title or
        // content is not NULL.
        val like = text("%${term ?: ""}%")
        // DISTINCT keeps one view row even when several of its search rows match.
        val sb = StringBuilder("SELECT DISTINCT ZVP.* FROM ZVIEWPROXYPOJO ZVP INNER JOIN ZSEARCHPROXYPOJO ZSP ON ZVP._id = ZSP.VIEWPROXYPOJO_ID")
        // MODEL_TYPE 1 is the value of MODEL_NOTE; the note being merged into is excluded by its
        // own id.
        sb.append(" WHERE ZVP.MODEL_TYPE = 1 AND ZVP.MODEL_ID != $mergeNoteId AND (ZSP.TITLE LIKE $like OR ZSP.SEARCH_CONTENT LIKE $like)")
        if (!templateIds.isNullOrEmpty()) sb.append(" AND ZVP.NOTE_TEMPLATE_ID IN (${idList(templateIds)})")
        // A null or empty array adds nothing. Otherwise any capsule of those types for the note,
        // whatever its status or error, excludes the note.
        if (pendingSyncTypes != null && pendingSyncTypes.isNotEmpty()) {
            sb.append(" AND ZVP.MODEL_ID NOT IN (SELECT SC.MODEL_ID FROM ZSYNC_CAPSULE SC WHERE SC.SYNC_TYPE IN (${pendingSyncTypes.joinToString(",")}))")
        }
        // 2 is the value of MODEL_NOTE_GROUP. Only rows whose PARENT_MODEL_TYPE is not NULL and
        // differs from 2 remain.
        if (removeGroupedNote) sb.append(" AND ZVP.PARENT_MODEL_TYPE != 2")
        sb.append(" ORDER BY ZVP.LAST_MODIFIED_TIME DESC")
        // Paging follows the same rule as getAllWhiteBoards: no OFFSET without a positive limit,
        // and a negative offset is clamped to 0.
        if (limit > 0) sb.append(" LIMIT $limit OFFSET ${maxOf(offset, 0)}")
        return sb.toString()
    }

    /**
     * A null cursor yields an empty list. use closes the cursor when the loop ends or a read
     * throws, so the caller must not reuse it afterwards.
     */
    fun getViewPojoFromCursor(cursor: Cursor?): List<ZViewProxyPojo> {
        val list = ArrayList<ZViewProxyPojo>()
        cursor ?: return list
        cursor.use {
            while (it.moveToNext()) {
                val pojo = ZViewProxyPojo()
                // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing,
                // so the cursor must carry every column read below, as SELECT ZVP.* does. Extra
                // columns, such as the ZN.DIRTY added by getSharedWithMeQuery, are ignored.
                pojo.id = it.getLong(it.getColumnIndexOrThrow("_id"))
                pojo.modelType = it.getInt(it.getColumnIndexOrThrow("MODEL_TYPE"))
                pojo.modelId = it.getLong(it.getColumnIndexOrThrow("MODEL_ID"))
                pojo.pretendModelType = it.getInt(it.getColumnIndexOrThrow("PRETEND_MODEL_TYPE"))
                pojo.pretendModelId = it.getLong(it.getColumnIndexOrThrow("PRETEND_MODEL_ID"))
                pojo.parentModelType = it.getInt(it.getColumnIndexOrThrow("PARENT_MODEL_TYPE"))
                pojo.parentModelId = it.getLong(it.getColumnIndexOrThrow("PARENT_MODEL_ID"))
                pojo.modelName = it.getString(it.getColumnIndexOrThrow("MODEL_NAME"))
                pojo.snapPath = it.getString(it.getColumnIndexOrThrow("SNAP_PATH"))
                pojo.noteTemplateId = it.getLong(it.getColumnIndexOrThrow("NOTE_TEMPLATE_ID"))
                pojo.smartTemplateId = it.getLong(it.getColumnIndexOrThrow("SMART_TEMPLATE_ID"))
                pojo.status = it.getInt(it.getColumnIndexOrThrow("STATUS"))
                // Both times are read as epoch milliseconds and wrapped in Date.
                pojo.lastModifiedTime = Date(it.getLong(it.getColumnIndexOrThrow("LAST_MODIFIED_TIME")))
                pojo.createdTime = Date(it.getLong(it.getColumnIndexOrThrow("CREATED_TIME")))
                list.add(pojo)
            }
        }
        return list
    }

    // ---------------------------------------------------------------- sharing

    fun getSharedLookUpByModelId(modelId: Long?, modelType: Int): String =
        "SELECT * FROM ZSHARED_LOOK_UP WHERE MODEL_ID = ${modelId ?: -1} AND MODEL_TYPE = $modelType"

    /**
     * Every lookup row matching SHARED_WITH_ME, of any model type; a null model id in the count
     * variants below is written as -1.
     */
    fun getSharedWithMeModels(): String = "SELECT * FROM ZSHARED_LOOK_UP SL WHERE $SHARED_WITH_ME"

    fun getSharedWithMeModelCountByModelId(modelId: Long?, modelType: Int): String =
        "SELECT COUNT(*) FROM ZSHARED_LOOK_UP SL WHERE SL.MODEL_ID = ${modelId ?: -1} AND SL.MODEL_TYPE = $modelType AND $SHARED_WITH_ME"

    /**
     * Appends to the count above, which ends inside its WHERE clause. 'ORG%' matches any share
     * type that starts with ORG.
     */
    fun getOrgSharedWithMeModelCountByModelId(modelId: Long?, modelType: Int): String =
        getSharedWithMeModelCountByModelId(modelId, modelType) + " AND SL.SHARE_TYPE LIKE 'ORG%'"

    fun getSharedByMeModelCountByModelId(modelId: Long?, modelType: Int): String =
        "SELECT COUNT(*) FROM ZSHARED_LOOK_UP SL WHERE SL.MODEL_ID = ${modelId ?: -1} AND SL.MODEL_TYPE = $modelType AND $SHARED_BY_ME"

    /**
     * Builds exactly the same text as getSharedByMeModelCountByModelId.
     */
    fun getSharedByMeCount(modelId: Long?, modelType: Int): String = getSharedByMeModelCountByModelId(modelId, modelType)

    /**
     * Counts distinct models, so one model shared with several people counts once.
     */
    fun getSharedByMeCountByModelType(modelType: Int): String =
        "SELECT COUNT(DISTINCT SL.MODEL_ID) FROM ZSHARED_LOOK_UP SL WHERE SL.MODEL_TYPE = $modelType AND $SHARED_BY_ME"

    fun getSharedByMeOrgNoteCountByNoteId(modelId: Long, modelType: Int): String =
        getSharedByMeModelCountByModelId(modelId, modelType) + " AND SL.SHARE_TYPE LIKE 'ORG%'"

    /**
     * Matches the two share types exactly, unlike the 'ORG%' prefix test above.
     */
    fun getSharedByMeAllSharedTypeNoteCountByNoteId(modelId: Long, modelType: Int): String =
        getSharedByMeModelCountByModelId(modelId, modelType) + " AND SL.SHARE_TYPE IN ('PERSONAL', 'ORG_PERSONAL')"

    /**
     * An empty or null id list leaves IN () and counts 0.
     */
    fun getSharedByMeNoteCountByNoteIds(modelIds: List<Long>?, modelType: Int): String =
        "SELECT COUNT(*) FROM ZSHARED_LOOK_UP SL WHERE SL.MODEL_ID IN (${idList(modelIds)}) AND SL.MODEL_TYPE = $modelType AND $SHARED_BY_ME"

    /**
     * COUNT(DISTINCT ZN._id) counts an active note of the notebook once, even when it has several
     * matching lookup rows.
     */
    fun getSharedByMeNoteCountByNoteBookId(noteBookId: Long?): String =
        "SELECT COUNT(DISTINCT ZN._id) FROM ZSHARED_LOOK_UP SL INNER JOIN ZNOTE ZN ON SL.MODEL_ID = ZN._id AND SL.MODEL_TYPE = $MODEL_NOTE " +
                "WHERE ZN.NOTEBOOK_ID = ${noteBookId ?: -1} AND $NOTE_ACTIVE AND $SHARED_BY_ME"

    /**
     * Returns the same set of notes as the count above, as whole rows, with DISTINCT dropping
     * repeats.
     */
    fun getSharedByMeNotesByNoteBookId(noteBookId: Long?): String =
        "SELECT DISTINCT ZN.* FROM ZNOTE ZN INNER JOIN ZSHARED_LOOK_UP SL ON SL.MODEL_ID = ZN._id AND SL.MODEL_TYPE = $MODEL_NOTE " +
                "WHERE ZN.NOTEBOOK_ID = ${noteBookId ?: -1} AND $NOTE_ACTIVE AND $SHARED_BY_ME"

    /**
     * Counts lookup rows rather than distinct groups, so a group with several matching rows adds
     * one for each.
     */
    fun getSharedByMeNoteGroupCountByNoteBookId(noteBookId: Long?): String =
        "SELECT COUNT(*) FROM ZSHARED_LOOK_UP SL INNER JOIN ZNOTE_GROUP ZNG ON SL.MODEL_ID = ZNG._id AND SL.MODEL_TYPE = $MODEL_NOTE_GROUP " +
                "WHERE ZNG.NOTEBOOK_ID = ${noteBookId ?: -1} AND $GROUP_ACTIVE AND $SHARED_BY_ME"

    fun getSharedByMeNoteGroupByNoteBookId(noteBookId: Long?): String =
        "SELECT DISTINCT ZNG.* FROM ZNOTE_GROUP ZNG INNER JOIN ZSHARED_LOOK_UP SL ON SL.MODEL_ID = ZNG._id AND SL.MODEL_TYPE = $MODEL_NOTE_GROUP " +
                "WHERE ZNG.NOTEBOOK_ID = ${noteBookId ?: -1} AND $GROUP_ACTIVE AND $SHARED_BY_ME"

    /**
     * Distinct note ids, so a note shared through several lookup rows counts once.
     */
    fun getSharedWithMeNoteCount(): String =
        "SELECT COUNT(DISTINCT SL.MODEL_ID) FROM ZSHARED_LOOK_UP SL WHERE SL.MODEL_TYPE = $MODEL_NOTE AND $SHARED_WITH_ME"

    /**
     * Counts notebooks using the cover that have a lookup row matching SHARED_WITH_ME, one per
     * matching row.
     */
    fun getSharedCoverAssociatedNotebookCount(coverId: Long): String =
        "SELECT COUNT(*) FROM ZNOTEBOOK ZNB INNER JOIN ZSHARED_LOOK_UP SL ON SL.MODEL_ID = ZNB._id AND SL.MODEL_TYPE = $MODEL_NOTEBOOK " +
                "WHERE ZNB.COVER_ID = $coverId AND $SHARED_WITH_ME"

    fun getSharedUserById(id: Long): String = "SELECT * FROM ZSHARE_ENTITY WHERE _id = $id"

    /**
     * Share entities reached through the SHARED_WITH_USER_ID of the model's lookup rows; DISTINCT
     * drops repeats, and the sharer condition is not applied.
     */
    fun getSharedUserListByNoteId(modelId: Long, modelType: Int): String =
        "SELECT DISTINCT SE.* FROM ZSHARE_ENTITY SE INNER JOIN ZSHARED_LOOK_UP SL ON SL.SHARED_WITH_USER_ID = SE._id " +
                "WHERE SL.MODEL_ID = $modelId AND SL.MODEL_TYPE = $modelType"

    /**
     * Nonzero when a note-type lookup row for the note matches SHARED_WITH_ME.
     */
    fun isSharedNote(noteId: Long): String =
        "SELECT COUNT(*) FROM ZSHARED_LOOK_UP SL WHERE SL.MODEL_ID = $noteId AND SL.MODEL_TYPE = $MODEL_NOTE AND $SHARED_WITH_ME"

    /** View rows of what others shared with the user; a positive limit caps the count. */
    fun getSharedWithMeQuery(limit: Int, sortBy: Int, filterModel: FilterModel?): String {
        // ZN.DIRTY is added after ZVP.*. The LEFT JOIN fills it only for note view rows, so rows
        // of other model types read NULL there.
        val sb = StringBuilder("SELECT ZVP.*, ZN.DIRTY FROM ZVIEWPROXYPOJO ZVP INNER JOIN ZSHARED_LOOK_UP SL ")
        sb.append("ON SL.MODEL_ID = ZVP.MODEL_ID AND SL.MODEL_TYPE = ZVP.MODEL_TYPE ")
        sb.append("LEFT JOIN ZNOTE ZN ON ZVP.MODEL_TYPE = $MODEL_NOTE AND ZN._id = ZVP.MODEL_ID ")
        // View rows with STATUS -1 are left out, as are rows whose lookup does not match
        // SHARED_WITH_ME.
        sb.append("WHERE $SHARED_WITH_ME AND ZVP.STATUS != -1")
        // Only the filter's template list is used here; the favourite, reminder, linked and
        // shared-by-me flags have no effect.
        if (filterModel != null && filterModel.mNoteTypeTemplate.isNotEmpty()) {
            sb.append(" AND ZVP.NOTE_TEMPLATE_ID IN (${idList(filterModel.mNoteTypeTemplate)})")
        }
        // Sort types 0/1 and 4/5 follow the parity rule. Every other type, including modified and
        // accessed, falls back to shared time, newest first. For example, sortBy 5 gives ORDER BY
        // ZVP.CREATED_TIME DESC.
        sb.append(
            when (sortBy) {
                0, 1 -> " ORDER BY ZVP.SORTING_TITLE COLLATE NOCASE " + if (isAsc(sortBy)) "ASC" else "DESC"
                4, 5 -> " ORDER BY ZVP.CREATED_TIME " + if (isAsc(sortBy)) "ASC" else "DESC"
                else -> " ORDER BY ZVP.SHARED_TIME DESC"
            }
        )
        // LIMIT comes last, after the ORDER BY above.
        sb.append(limit(limit))
        return sb.toString()
    }

    // ---------------------------------------------------------------- paid plans and features

    fun deleteAllPlans(): String = "DELETE FROM PAID_PLAN"

    /**
     * Filters only by service and orders by expiry, latest first, so the first row is the plan
     * that ends last.
     */
    fun getCurrentPlan(zuid: String?, service: String?): String =
        "SELECT * FROM PAID_PLAN WHERE SERVICE = ${text(service)} ORDER BY EXPIRY_TIME DESC"

    /**
     * '%free%' matches any plan name containing free, in any ASCII case; the highest _id comes
     * first.
     */
    fun getCurrentFreePlan(): String = "SELECT * FROM PAID_PLAN WHERE PLAN_NAME LIKE '%free%' ORDER BY _id DESC"

    fun getFeatureMetaDataByFeatureId(featureId: String?, ownerZuid: Long): String =
        "SELECT * FROM FEATURE_META_DATA WHERE FEATURE_ID = ${text(featureId)} AND OWNER_ZUID = $ownerZuid"

    /**
     * MIN over no matching rows gives NULL rather than 0.
     */
    fun getEarliestStartDateByFeatureId(featureId: String?, ownerZuid: Long): String =
        "SELECT MIN(START_DATE) FROM FEATURE_META_DATA WHERE FEATURE_ID = ${text(featureId)} AND OWNER_ZUID = $ownerZuid"

    /**
     * Aliased END_DATE so the caller can read the result under that column name; NULL when nothing
     * matches.
     */
    fun getLatestEndDateByFeatureId(featureId: String?, ownerZuid: Long): String =
        "SELECT MAX(END_DATE) AS END_DATE FROM FEATURE_META_DATA WHERE FEATURE_ID = ${text(featureId)} AND OWNER_ZUID = $ownerZuid"

    /**
     * Enabled means DISABLED is NULL or 0, and END_DATE is NULL, 0 or later than the clock at
     * build time, in milliseconds.
     */
    fun isFeatureEnabled(featureId: String?, ownerZuid: Long): String =
        "SELECT COUNT(*) FROM FEATURE_META_DATA WHERE FEATURE_ID = ${text(featureId)} AND OWNER_ZUID = $ownerZuid " +
                "AND (DISABLED IS NULL OR DISABLED = 0) AND (END_DATE IS NULL OR END_DATE = 0 OR END_DATE > ${Date().time})"

    /**
     * Counts rows with HIDDEN = 1; a NULL HIDDEN does not count.
     */
    fun isFeatureHidden(featureId: String?, ownerZuid: Long): String =
        "SELECT COUNT(*) FROM FEATURE_META_DATA WHERE FEATURE_ID = ${text(featureId)} AND OWNER_ZUID = $ownerZuid AND HIDDEN = 1"

    fun isFeatureMarkedAsDisabled(featureId: String?, ownerZuid: Long): String =
        "SELECT COUNT(*) FROM FEATURE_META_DATA WHERE FEATURE_ID = ${text(featureId)} AND OWNER_ZUID = $ownerZuid AND DISABLED = 1"

    /**
     * A count of 0 means the table holds no rows.
     */
    fun isFeatureMetaDataTableEmpty(): String = "SELECT COUNT(*) FROM FEATURE_META_DATA"

    /**
     * ownerZuid arrives as text; a null or non-numeric value becomes -1.
     */
    fun isPaidUser(featureId: String?, ownerZuid: String?, source: String?): String =
        "SELECT COUNT(*) FROM FEATURE_META_DATA WHERE FEATURE_ID = ${text(featureId)} AND OWNER_ZUID = ${ownerZuid?.toLongOrNull() ?: -1} " +
                "AND SOURCE = ${text(source)}"

    /**
     * Both names pass through text(), so a null one is compared with ''.
     */
    fun getLimitByMetaIdAndName(metaId: Long, limitName: String?, limitType: String?): String =
        "SELECT * FROM FEATURE_LIMITS WHERE META_ID = $metaId AND NAME = ${text(limitName)} AND LIMIT_TYPE = ${text(limitType)}"

    /**
     * Appends the user type to the query above, which ends inside its WHERE clause.
     */
    fun getLimitByMetaIdAndNameAndUserType(metaId: Long, limitName: String?, userType: String?, limitType: String?): String =
        getLimitByMetaIdAndName(metaId, limitName, limitType) + " AND USER_TYPE = ${text(userType)}"

    /**
     * Removes every limit of that type under the meta id.
     */
    fun deleteFeatureLimitByMetaId(metaId: Long, limitType: String?): String =
        "DELETE FROM FEATURE_LIMITS WHERE META_ID = $metaId AND LIMIT_TYPE = ${text(limitType)}"

    /**
     * Remote ids held by more than one notebook row, with the count in cnt; NULL remote ids are
     * left out of the grouping.
     */
    fun getNotebookDuplicateRemoteIdItems(): String =
        "SELECT REMOTE_ID, COUNT(*) AS cnt FROM ZNOTEBOOK WHERE REMOTE_ID IS NOT NULL GROUP BY REMOTE_ID HAVING cnt > 1"

    /**
     * Same duplicate check for note groups.
     */
    fun getNoteGroupDuplicateRemoteIdItems(): String =
        "SELECT REMOTE_ID, COUNT(*) AS cnt FROM ZNOTE_GROUP WHERE REMOTE_ID IS NOT NULL GROUP BY REMOTE_ID HAVING cnt > 1"

    /**
     * Same duplicate check for notes.
     */
    fun getNoteDuplicateRemoteIdItems(): String =
        "SELECT REMOTE_ID, COUNT(*) AS cnt FROM ZNOTE WHERE REMOTE_ID IS NOT NULL GROUP BY REMOTE_ID HAVING cnt > 1"
}
