/*
 * Reads and writes notebook rows in the ZNOTEBOOK table through the greenDAO session held by the
 * ZNoteDataHelper passed in. Lookups use either greenDAO query builders or raw SQL cursors. Most
 * of them return a neutral value (null, an empty list, -1, 0.0 or false) when the session or DAO
 * is missing or a raw query throws. Raw-cursor reads run inside synchronized(this), so they take
 * turns only on the same helper instance. saveNoteBook fills defaults for unset fields and merges
 * values from the stored row with the same id. It then inserts or replaces the row and updates
 * view data, direct-share shortcuts and public shares through ZNoteDataHelper and ShortcutUtil.
 */
package com.zoho.notebook.nb_data.helper

import android.database.Cursor
import android.text.TextUtils
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.utils.ShortcutUtil
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.nb_data.zusermodel.ZNotebookDao
import org.greenrobot.greendao.Property
import java.util.Date

/**
 * The only state is zNoteDataHelper; the lock for the synchronized blocks is this object, so two
 * ZNotebookHelper instances do not exclude each other.
 */
class ZNotebookHelper(val zNoteDataHelper: ZNoteDataHelper) {

    /**
     * The whole entity is written back with insertOrReplace, so any other unsaved in-memory
     * changes on zNotebook are stored too. The !! throws when the DAO session is null.
     */
    fun clearNotebookRemoteId(zNotebook: ZNotebook) {
        zNotebook.remoteId = null
        val dao = zNoteDataHelper.dao!!.zNotebookDao
        dao.insertOrReplace(zNotebook)
    }

    /**
     * MAX always yields one row, even on an empty table, so the -1 fallback is reached only when
     * the session is missing, the cursor is null or the query throws.
     */
    fun getGreatestNotebookModifiedTime(): Long {
        val dao = zNoteDataHelper.dao ?: return -1
        try {
            synchronized(this) {
                val sql = "SELECT MAX(LAST_MODIFIED_DATE) FROM ZNOTEBOOK"
                val cursor = dao.database.rawQuery(sql, null)
                if (cursor != null) {
                    if (cursor.moveToNext()) {
                        val time = cursor.getLong(0)
                        cursor.close()
                        return time
                    }
                    cursor.close()
                }
            }
        } catch (e: Exception) {
            Log.logException(e)
        }

        return -1
    }

    /**
     * A null or empty columnValue returns an empty list without querying. The filter matches
     * getNotebookListByProperty, but here a null result from list() is also mapped to an empty
     * list.
     */
    fun getListNotebookByProperty(column: Property, columnValue: String?): List<ZNotebook> {
        if (TextUtils.isEmpty(columnValue)) {
            return emptyList()
        }
        val dao = zNoteDataHelper.dao ?: return emptyList()
        val zNotebookDao = dao.zNotebookDao ?: return emptyList()
        val queryBuilder = zNotebookDao.queryBuilder()
        queryBuilder.where(column.eq(columnValue))
        return queryBuilder.list() ?: emptyList()
    }

    /**
     * Only live notebooks (REMOVED = 0 and TRASHED = 0) count. For example, live sort orders 1.0
     * and 2.5 plus a trashed 9.0 give 2.5. The 0.0 fallback is reached only when there is no
     * session or cursor, or the query throws.
     */
    fun getMaxSortOrderAmongNotebooks(): Double {
        val dao = zNoteDataHelper.dao ?: return 0.0
        try {
            synchronized(this) {
                val sql = "SELECT MAX(SORT_ORDER) FROM ZNOTEBOOK WHERE REMOVED = 0 AND TRASHED = 0"
                val cursor = dao.database.rawQuery(sql, null)
                if (cursor != null) {
                    if (cursor.moveToNext()) {
                        val sortOrder = cursor.getDouble(0)
                        cursor.close()
                        return sortOrder
                    }
                    cursor.close()
                }
            }
        } catch (e: Exception) {
            Log.logException(e)
        }

        return 0.0
    }

    /**
     * Finds the live notebook that follows bookId in ascending SORT_ORDER. For example, with the
     * ordered list [A(id 5), B(id 8), C(id 3)], bookId 8 gives index 1 and returns C. Rows with
     * equal SORT_ORDER come back in whatever order the database returns them.
     */
    fun getNextNotebookForBookId(bookId: Long): ZNotebook? {
        val dao = zNoteDataHelper.dao ?: return null
        val zNotebookDao = dao.zNotebookDao ?: return null
        val queryBuilder = zNotebookDao.queryBuilder()
        // A removed or trashed bookId is filtered out here, so it is never found and the method
        // returns null.
        queryBuilder.where(ZNotebookDao.Properties.REMOVED.eq(0), ZNotebookDao.Properties.TRASHED.eq(0))
        queryBuilder.orderAsc(ZNotebookDao.Properties.SORT_ORDER)
        val list = queryBuilder.list()
        var zNotebook: ZNotebook? = null
        if (list != null && list.size > 0) {
            // index stays -1 when the book isn't in the list
            var index = -1
            var position = 0
            val sourceValues = list.iterator()
            while (sourceValues.hasNext()) {
                val e = sourceValues.next()
                if (e.id != null && e.id == bookId) {
                    index = position
                    break
                }
                position++
            }
            // When the book is absent, index is -1 and null is returned; the last notebook also
            // returns null.
            if (index >= 0 && index < list.size - 1) {
                zNotebook = list[index + 1]
            }
        }
        return zNotebook
    }

    /**
     * Ids of zero or below are rejected before any query. load returns null when no row has that
     * key.
     */
    fun getNoteBookForId(id: Long): ZNotebook? {
        if (id <= 0) {
            return null
        }
        val dao = zNoteDataHelper.dao ?: return null
        val zNotebookDao = dao.zNotebookDao ?: return null
        return zNotebookDao.load(id)
    }

    /**
     * The argument is matched against the NAME column. When several notebooks share a name, the
     * first row returned wins, and no ordering is set.
     */
    fun getNoteBookForName(resourceId: String?): ZNotebook? {
        if (TextUtils.isEmpty(resourceId)) {
            return null
        }
        val dao = zNoteDataHelper.dao ?: return null
        val zNotebookDao = dao.zNotebookDao ?: return null
        val queryBuilder = zNotebookDao.queryBuilder()
        queryBuilder.where(ZNotebookDao.Properties.NAME.eq(resourceId))
        val zNotebooks = queryBuilder.list()
        return if (zNotebooks.size > 0) {
            zNotebooks[0]
        } else null

    }

    /**
     * Compares a Double with exact equality and returns every live notebook whose stored
     * SORT_ORDER equals sortOrder.
     */
    fun getNoteBooksForSortOrder(sortOrder: Double): List<ZNotebook> {
        val dao = zNoteDataHelper.dao ?: return emptyList()
        val noteBookDao = dao.zNotebookDao ?: return emptyList()
        val queryBuilder = noteBookDao.queryBuilder()
        queryBuilder.where(ZNotebookDao.Properties.SORT_ORDER.eq(sortOrder), ZNotebookDao.Properties.REMOVED.eq(0), ZNotebookDao.Properties.TRASHED.eq(0))
        return queryBuilder.list()
    }

    /**
     * Null or empty values short-circuit to null. Otherwise the first matching row is returned,
     * with no ordering applied.
     */
    fun getNotebookByProperty(column: Property, columnValue: String?): ZNotebook? {
        if (TextUtils.isEmpty(columnValue)) {
            return null
        }
        val dao = zNoteDataHelper.dao ?: return null
        val zNotebookDao = dao.zNotebookDao ?: return null
        val queryBuilder = zNotebookDao.queryBuilder()
        queryBuilder.where(column.eq(columnValue))
        val zNotebooks = queryBuilder.list()
        return if (zNotebooks.size > 0) {
            zNotebooks[0]
        } else null
    }

    /**
     * Same filter as getListNotebookByProperty. The result of list() is returned as is.
     */
    fun getNotebookListByProperty(column: Property, columnValue: String?): List<ZNotebook> {
        if (TextUtils.isEmpty(columnValue)) {
            return emptyList()
        }
        val dao = zNoteDataHelper.dao ?: return emptyList()
        val zNotebookDao = dao.zNotebookDao ?: return emptyList()
        val queryBuilder = zNotebookDao.queryBuilder()
        queryBuilder.where(column.eq(columnValue))
        return queryBuilder.list()
    }

    /**
     * There are three outcomes: null when executeRawSQL yields no cursor or anything throws, an
     * empty list when the DAO is missing, and otherwise the entities read from the rows of the
     * query built by ZQueryHelper.
     */
    fun getOutdatedAccessNotebooks(): List<ZNotebook>? {
        var cursor: Cursor? = null
        try {
            val sql = ZQueryHelper.getNotebooksWithOutdatedAccessTime()
            cursor = zNoteDataHelper.executeRawSQL(sql) ?: return null
            val dao = zNoteDataHelper.dao ?: return emptyList<ZNotebook>()
            val zNotebookDao = dao.zNotebookDao ?: return emptyList<ZNotebook>()
            return zNotebookDao.loadDeepAllAndCloseCursor(cursor)
        } catch (e: Exception) {
            Log.logException(e)
        } finally {
            // Also reached after loadDeepAllAndCloseCursor, so cursor.close() can run on a cursor
            // that was already closed.
            if (cursor != null) {
                cursor.close()
            }
        }
        return null
    }

    /**
     * Mirror of getNextNotebookForBookId. index > 0 rules out both an absent book (-1) and the
     * first one. With [A, B, C], B gives A, while A or an unknown id gives null.
     */
    fun getPreviousNotebookForBookId(bookId: Long): ZNotebook? {
        val dao = zNoteDataHelper.dao ?: return null
        val zNotebookDao = dao.zNotebookDao ?: return null
        val queryBuilder = zNotebookDao.queryBuilder()
        queryBuilder.where(ZNotebookDao.Properties.REMOVED.eq(0), ZNotebookDao.Properties.TRASHED.eq(0))
        queryBuilder.orderAsc(ZNotebookDao.Properties.SORT_ORDER)
        val list = queryBuilder.list()
        var zNotebook: ZNotebook? = null
        if (list != null && list.size > 0) {
            // index stays -1 when the book isn't in the list
            var index = -1
            var position = 0
            val sourceValues = list.iterator()
            while (sourceValues.hasNext()) {
                val e = sourceValues.next()
                if (e.id != null && e.id == bookId) {
                    index = position
                    break
                }
                position++
            }
            if (index > 0) {
                zNotebook = list[index - 1]
            }
        }
        return zNotebook
    }

    /**
     * The primary key goes straight into the SQL text. Counting is left to getCountValue, and any
     * exception is logged and reported as false.
     */
    fun isNoteBookPresent(noteBookId: Long): Boolean {
        try {
            synchronized(this) {
                val sql = "SELECT COUNT(*) FROM ZNOTEBOOK WHERE ${ZNotebookDao.Properties.ID.columnName} = $noteBookId"
                val cursor = zNoteDataHelper.executeRawSQL(sql)
                return zNoteDataHelper.getCountValue(cursor) > 0
            }
        } catch (e: Exception) {
            Log.logException(e)
            return false
        }

    }

    fun isNoteBookPresentByRemoteId(remoteId: String?): Boolean {
        try {
            synchronized(this) {
                // Single quotes are doubled so the value stays inside the SQL string literal. For
                // example, ab'c becomes 'ab''c'.
                val escapedRemoteId = remoteId?.replace("'", "''")
                val sql = "SELECT COUNT(*) FROM ZNOTEBOOK WHERE ${ZNotebookDao.Properties.REMOTE_ID.columnName} = '$escapedRemoteId'"
                val cursor = zNoteDataHelper.executeRawSQL(sql)
                return zNoteDataHelper.getCountValue(cursor) > 0
            }
        } catch (e: Exception) {
            Log.logException(e)
            return false
        }

    }

    /**
     * Only a stored value of exactly 1 counts as locked. A missing row, a null cursor or an
     * exception all give false.
     */
    fun isNotebookLocked(notebookId: Long): Boolean {
        try {
            val sql = "SELECT ZNB." + ZNotebookDao.Properties.IS_LOCKED.columnName +
                    " FROM ZNOTEBOOK ZNB WHERE " +
                    "" + ZNotebookDao.Properties.ID.columnName + " = " + notebookId
            synchronized(this) {
                val cursor = zNoteDataHelper.executeRawSQL(sql)
                if (cursor != null) {
                    if (cursor.moveToNext()) {
                        val isLocked = cursor.getInt(cursor.getColumnIndexOrThrow(ZNotebookDao.Properties.IS_LOCKED.columnName))
                        cursor.close()
                        return isLocked == 1

                    }
                    cursor.close()
                }
            }
        } catch (e: Exception) {
            Log.logException(e)
        }

        return false
    }

    fun isNotebookRemovedOrTrashed(noteBookId: Long): Boolean {
        // Ids of zero or below return false without querying.
        if (noteBookId <= 0) {
            return false
        }
        val daoSession = zNoteDataHelper.dao ?: return false
        try {
            val sql = "SELECT ZNB.TRASHED, ZNB.REMOVED FROM ZNOTEBOOK ZNB WHERE " +
                    "${ZNotebookDao.Properties.ID.columnName} = $noteBookId"
            synchronized(this) {
                val cursor = daoSession.database.rawQuery(sql, null)
                if (cursor != null) {
                    if (cursor.moveToNext()) {
                        val trashed = cursor
                                .getInt(cursor.getColumnIndexOrThrow(ZNotebookDao.Properties.TRASHED.columnName))
                        val removed = cursor.getInt(cursor
                                .getColumnIndexOrThrow(ZNotebookDao.Properties.REMOVED.columnName))
                        cursor.close()
                        // True when either flag is stored as 1. A notebook with TRASHED = 0 and
                        // REMOVED = 1 counts.
                        return trashed == 1 || removed == 1
                    }
                    cursor.close()
                }
            }
        } catch (e: Exception) {
            Log.logException(e)
        }

        return false
    }

    /**
     * Reads only the TRASHED column, through the session database directly rather than
     * executeRawSQL. A missing row or an error gives false.
     */
    fun isNotebookTrashed(notebookId: Long): Boolean {
        val daoSession = zNoteDataHelper.dao ?: return false
        try {
            val sql = "SELECT ZNB." + ZNotebookDao.Properties.TRASHED.columnName +
                    " FROM ZNOTEBOOK ZNB WHERE " +
                    "" + ZNotebookDao.Properties.ID.columnName + " = " + notebookId
            synchronized(this) {
                val cursor = daoSession.database.rawQuery(sql, null)
                if (cursor != null) {
                    if (cursor.moveToNext()) {
                        val isTrashed = cursor.getInt(cursor.getColumnIndexOrThrow(ZNotebookDao.Properties.TRASHED.columnName))
                        cursor.close()
                        return isTrashed == 1
                    }
                    cursor.close()
                }
            }
        } catch (e: Exception) {
            Log.logException(e)
        }

        return false
    }

    fun refreshNotebook(noteBook: ZNotebook?) {
        if (noteBook == null || noteBook.id == null) {
            return
        }
        val dao = zNoteDataHelper.dao ?: return
        // The load call serves as an existence check: when no row has this id, the method returns
        // before refresh, which reloads the entity's fields from the database in place.
        dao.zNotebookDao?.load(noteBook.id) ?: return
        dao.zNotebookDao?.refresh(noteBook)
    }

    /**
     * Returns the row id from insertOrReplace, or -1 when the entity ends without an id.
     * Caller-set fields are kept, and only null ones receive defaults.
     */
    fun saveNoteBook(zNotebook: ZNotebook): Long {

        // The stored row is fetched before any field changes, so the comparisons below see the
        // persisted values. A null or 0 id is treated as a new notebook.
        val prevNoteBook = if (zNotebook.id != null && zNotebook.id != 0L) getNoteBookForId(zNotebook.id) else null
        // An attached zCover supplies the coverId. Otherwise a cover is looked up by a fixed
        // remote id, and if that lookup finds nothing, coverId stays null.
        if (zNotebook.coverId == null) {
            if (zNotebook.zCover == null) {
                val zCover = zNoteDataHelper.getNoteBookCoverForRemoteId("9et0ffb3c2a45202345268dd18ab4db1202cd")
                if (zCover != null) {
                    zNotebook.coverId = zCover!!.id
                }
            } else {
                zNotebook.coverId = zNotebook.zCover!!.id
            }
        }
        if (zNotebook.trashed == null) {
            zNotebook.trashed = false
        }
        if (zNotebook.removed == null) {
            zNotebook.removed = false
        }
        if (zNotebook.deletable == null) {
            zNotebook.deletable = true
        }
        if (zNotebook.dirty == null) {
            zNotebook.dirty = true
        }
        if (zNotebook.constructiveSyncStatus == null) {
            zNotebook.constructiveSyncStatus = 19
        }
        if (zNotebook.destructiveSyncStatus == null) {
            zNotebook.destructiveSyncStatus = 19
        }
        if (zNotebook.noteGroupMaxOrder == null) {
            zNotebook.noteGroupMaxOrder = 0
        }

        if (zNotebook.noteOffset == null) {
            zNotebook.noteOffset = 0
        }

        // Each default takes its own Date(), so the three timestamps of a new notebook can differ
        // by a few milliseconds.
        if (zNotebook.createdDate == null) {
            zNotebook.createdDate = Date()
        }
        if (zNotebook.lastModifiedDate == null) {
            zNotebook.lastModifiedDate = Date()
        }
        if (zNotebook.lastAccessDate == null) {
            zNotebook.lastAccessDate = Date()
        }

        // Keep the stored remote id when the incoming notebook has none
        if (prevNoteBook != null) {
            // Only a non-empty stored id other than "-1" is copied over, and copying it also
            // resets constructiveSyncStatus to 19.
            if (!TextUtils.isEmpty(prevNoteBook!!.remoteId) && TextUtils.isEmpty(zNotebook.remoteId)
                    && prevNoteBook.remoteId != "-1") {
                zNotebook.remoteId = prevNoteBook.remoteId
                zNotebook.constructiveSyncStatus = 19
            }
            // Runs on a change of trashed state in either direction. trashed is non-null here
            // because of the defaults above.
            if (prevNoteBook!!.trashed && !zNotebook.trashed || !prevNoteBook.trashed && zNotebook.trashed) {
                zNoteDataHelper.updateTrashInViewPojo(zNotebook)
            }

            // A smaller non-zero incoming offset is replaced by the stored one. For example,
            // stored 40 and incoming 25 gives 40, while incoming 0 stays 0.
            if (zNotebook.noteOffset < prevNoteBook!!.noteOffset && zNotebook.noteOffset != null && zNotebook.noteOffset != 0) {
                zNotebook.noteOffset = prevNoteBook!!.noteOffset
            }
            // A title or cover change refreshes the direct-share entry. Moving to trash then
            // removes it, so both calls can run in one save.
            if (prevNoteBook!!.title != zNotebook.title || prevNoteBook!!.coverId != zNotebook.coverId) {
                ShortcutUtil().addOrUpdateDirectShare(NoteBookBaseApplication.getInstance().getApplicationContext(), zNotebook)
            }
            if (prevNoteBook.trashed == false && zNotebook.trashed == true) {
                ShortcutUtil().removeDirectShare(NoteBookBaseApplication.getInstance().getApplicationContext(), zNotebook)
            }
        }

        // Applied after the remote-id merge, so a remote id that was just copied from the stored
        // row also counts.
        if (!TextUtils.isEmpty(zNotebook.remoteId) && zNotebook.constructiveSyncStatus != null && zNotebook.constructiveSyncStatus == 2) {
            zNotebook.constructiveSyncStatus = 19
        }
        try {
            // insertOrReplace returns the row id, which is written back to the entity. An
            // exception anywhere in this block is logged, not rethrown. The return value then
            // reflects the id the entity already had, or -1 when it had none.
            zNotebook.id = zNoteDataHelper.dao!!.zNotebookDao.insertOrReplace(zNotebook)
            zNoteDataHelper.updateViewPojo(zNotebook)
            // New notebooks get their direct-share entry only after the insert, once the id is
            // set.
            if (prevNoteBook == null) {
                ShortcutUtil().addOrUpdateDirectShare(NoteBookBaseApplication.getInstance().getApplicationContext(), zNotebook)
            }
            // Runs on every save while the notebook is trashed or removed, not only on the
            // transition into that state.
            if (zNotebook.id != null && (zNotebook.trashed || zNotebook.removed)) {
                zNoteDataHelper.revertPublicShareForNoteFromNoteBooks(zNotebook.id!!)
            }
        } catch (e: Exception) {
            Log.logException(e)
        }

        return if (zNotebook.id != null) zNotebook.id!! else -1
    }
}
