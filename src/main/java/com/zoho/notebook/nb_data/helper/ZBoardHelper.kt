/*
 * Reads and writes board records through the board DAO that ZNoteDataHelper supplies, and gives
 * null (or an empty title) when there is no DAO or no match. Lookups go by primary key, by a query
 * on the ID column, or by any given column. saveNoteBoard fills defaults for null fields and
 * merges in the stored copy's remote id. It then writes with insertOrReplace and refreshes the
 * view model through ZNoteDataHelper.
 */
package com.zoho.notebook.nb_data.helper

import android.text.TextUtils
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZBoard
import com.zoho.notebook.nb_data.zusermodel.ZBoardDao
import org.greenrobot.greendao.Property
import java.util.Date

class ZBoardHelper(val zNoteDataHelper: ZNoteDataHelper) {

    fun getNoteBoardForId(id: Long): ZBoard? {
        // Ids of zero or below never reach the DAO.
        if (id <= 0) {
            return null
        }

        zNoteDataHelper.getDao()?.zBoardDao?.let {
            return it.load(id)
        } ?: run {
            return null
        }
    }

    fun getNoteBoardTitleForId(id: Long): String {
        getNoteBoardForId(id)?.let {
            if (it.title != null) {
                return it.title!!
            }
        }
        return ""
    }

    fun getNoteboardById(id: Long): ZBoard? {
        zNoteDataHelper.getDao()?.zBoardDao?.let {
            val queryBuilder = it.queryBuilder()
            queryBuilder.where(ZBoardDao.Properties.ID.eq(id))
            val listData = queryBuilder.list()
            // When several rows match, only the first one is returned.
            return if (listData.size > 0) listData[0] else null
        }
        return null
    }

    fun getNoteboardByProperty(column: Property, columnValue: String?): ZBoard? {
        // A null or empty value gives null before any query is built.
        if (TextUtils.isEmpty(columnValue)) {
            return null
        }
        zNoteDataHelper.getDao()?.zBoardDao?.let {
            val queryBuilder = it.queryBuilder()
            queryBuilder.where(column.eq(columnValue))
            val listData = queryBuilder.list()
            return if (listData.size > 0) listData[0] else null
        }
        return null
    }

    fun saveNoteBoard(zNoteboard: ZBoard): Long {
        var existingZNoteboard: ZBoard? = null

        // A null or zero id counts as a new board, so no stored copy is compared.
        if (zNoteboard.id != null && zNoteboard.id != 0L) {
            existingZNoteboard = getNoteBoardForId(zNoteboard.id!!)
        }

        if (zNoteboard.trashed == null) {
            zNoteboard.trashed = false
        }

        if (zNoteboard.removed == null) {
            zNoteboard.removed = false
        }

        if (zNoteboard.constructiveSyncStatus == null) {
            zNoteboard.constructiveSyncStatus = 19
        }

        if (zNoteboard.destructiveSyncStatus == null) {
            zNoteboard.destructiveSyncStatus = 19
        }

        if (zNoteboard.order == null) {
            zNoteboard.order = 0
        }

        if (zNoteboard.createdDate == null) {
            zNoteboard.createdDate = Date()
        }

        if (zNoteboard.lastModifiedDate == null) {
            zNoteboard.lastModifiedDate = Date()
        }

        // Keep the stored remote id and update the view when the board is trashed/untrashed
        existingZNoteboard?.let {
            if (!TextUtils.isEmpty(it.remoteId)) {
                // The stored remote id is copied only when the incoming one is empty and the
                // stored one is not "-1". For example, stored "abc" with incoming "" gives
                // incoming "abc" and constructive status 19.
                if (TextUtils.isEmpty(zNoteboard.remoteId) && (it.remoteId != "-1")) {
                    zNoteboard.remoteId = it.remoteId
                    zNoteboard.constructiveSyncStatus = 19
                }
            }
            // This runs only when the stored and incoming trashed flags differ, in either
            // direction.
            if ((it.trashed == true && !zNoteboard.trashed!!) || (!it.trashed!! && zNoteboard.trashed!!)) {
                zNoteDataHelper.updateTrashInViewPojo(zNoteboard)
            }
        }

        // A board that already has a remote id goes back to status 19 instead of 2
        if (!TextUtils.isEmpty(zNoteboard.remoteId)) {
            if (zNoteboard.constructiveSyncStatus != null && zNoteboard.constructiveSyncStatus == 2) {
                zNoteboard.constructiveSyncStatus = 19
            }
        }

        try {
            zNoteboard.id = zNoteDataHelper.getDao().zBoardDao.insertOrReplace(zNoteboard)
            zNoteDataHelper.updateViewPojo(zNoteboard)
        } catch (ex: Exception) {
            Log.logException(ex)
        }
        // If the write throws, the exception is logged and the id stays as passed in, so the
        // result is that id, or -1 when it is null.
        return zNoteboard.id ?: -1
    }
}
