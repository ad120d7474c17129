/*
 * Reads and writes notebook cover rows (ZCover) through the DaoSession exposed by ZNoteDataHelper.
 * Lookup by id goes through the generated ZCoverDao, while column lookups and the size check build
 * raw SQL from SQLQueryConstants on the underlying Database and map cursor columns by hand. The
 * raw-query blocks synchronize on the helper instance, so one thread at a time runs them per
 * helper. saveCover fills null flags, statuses and a missing size before insertOrReplace, and
 * createNewCover routes a freshly built cover through it. Errors are logged and turned into null,
 * false or -1 instead of being thrown.
 */
package com.zoho.notebook.nb_data.helper

import android.database.Cursor
import android.text.TextUtils

import com.zoho.notebook.nb_core.extensions.isValidFilePath
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.constants.SQLQueryConstants
import com.zoho.notebook.nb_data.zusermodel.DaoSession
import com.zoho.notebook.nb_data.zusermodel.ZCover
import com.zoho.notebook.nb_data.zusermodel.ZCoverDao

import java.io.File

import org.greenrobot.greendao.database.Database

class CoverHelper(val zNoteDataHelper: ZNoteDataHelper) {

    /**
     * The cover is returned whether or not saveCover stored it. Its preset status and
     * constructiveSyncStatus are not null, so saveCover keeps them.
     */
    fun createNewCover(): ZCover? {
        val cover = ZCover()
        cover.name = StorageUtils.getFileName()
        // With storagePath "/data" and name "abc", this gives "/data/covers/abc.png", and the
        // preview uses the same file.
        val coverPath = StorageUtils.getInstance().storagePath+
                File.separator + "covers"+File.separator+cover.name+".png"
        cover.path = coverPath
        cover.previewPath = coverPath
        cover.stock = false
        cover.status = 8002
        cover.constructiveSyncStatus = 2
        saveCover(cover)
        return cover
    }

    /**
     * Returns only the first matching row. columnName becomes part of the SQL text, so it must be
     * a real ZCOVER column. A missing column makes getColumnIndexOrThrow throw, which ends in the
     * catch and a null result.
     */
    fun getCoverBasedOnColumn(columnName: String, columnValue: String?): ZCover? {
        try {
            if (TextUtils.isEmpty(columnValue)) {
                return null
            }
            // A missing session or database yields null, the same as no match.
            val dao = zNoteDataHelper.dao ?: return null
            val database: Database = dao.getDatabase() ?: return null
            // The value is bound as a query argument
            val query = StringBuilder(SQLQueryConstants.SELECT_ALL)
                .append("ZCOVER")
                .append(SQLQueryConstants.WHERE_CLAUSE)
                .append(columnName)
                .append(SQLQueryConstants.EQUALS)
                .append("?")

            synchronized(this@CoverHelper) {
                val cursor: Cursor? = database.rawQuery(query.toString(), arrayOf(columnValue)) // Query to get the cover based on the columnName
                cursor?.let {
                    // With no rows, the cursor is closed and control falls through to the final
                    // return null.
                    if (cursor.count > 0) {
                        cursor.moveToFirst()
                        // Arguments must follow the ZCover constructor's parameter order. Boolean
                        // columns are stored as integers, and any value other than 1 reads as
                        // false.
                        val zCover = ZCover(
                            cursor.getLong(cursor.getColumnIndexOrThrow(ZCoverDao.Properties.ID.columnName)),
                            cursor.getString(cursor.getColumnIndexOrThrow(ZCoverDao.Properties.NAME.columnName)),
                            cursor.getString(cursor.getColumnIndexOrThrow(ZCoverDao.Properties.PATH.columnName)),
                            cursor.getString(cursor.getColumnIndexOrThrow(ZCoverDao.Properties.PREVIEW_PATH.columnName)),
                            cursor.getString(cursor.getColumnIndexOrThrow(ZCoverDao.Properties.REMOTE_ID.columnName)),
                            cursor.getLong(cursor.getColumnIndexOrThrow(ZCoverDao.Properties.IS_DEFAULT.columnName)) == 1L,
                            cursor.getLong(cursor.getColumnIndexOrThrow(ZCoverDao.Properties.STOCK.columnName)) == 1L,
                            cursor.getLong(cursor.getColumnIndexOrThrow(ZCoverDao.Properties.TRASHED.columnName)) == 1L,
                            cursor.getInt(cursor.getColumnIndexOrThrow(ZCoverDao.Properties.CONSTRUCTIVE_SYNC_STATUS.columnName)),
                            cursor.getInt(cursor.getColumnIndexOrThrow(ZCoverDao.Properties.DESTRUCTIVE_SYNC_STATUS.columnName)),
                            cursor.getInt(cursor.getColumnIndexOrThrow(ZCoverDao.Properties.STATUS.columnName)),
                            cursor.getString(cursor.getColumnIndexOrThrow(ZCoverDao.Properties.ERROR_MSG.columnName)),
                            cursor.getString(cursor.getColumnIndexOrThrow(ZCoverDao.Properties.ICON_PATH.columnName)),
                            cursor.getLong(cursor.getColumnIndexOrThrow(ZCoverDao.Properties.IS_SHARED_WITH_ME.columnName)) == 1L,
                            cursor.getLong(cursor.getColumnIndexOrThrow(ZCoverDao.Properties.COVER_SIZE.columnName)),
                            cursor.getString(cursor.getColumnIndexOrThrow(ZCoverDao.Properties.FEATURE_ID.columnName)),
                            cursor.getLong(cursor.getColumnIndexOrThrow(ZCoverDao.Properties.IS_NEW.columnName)) == 1L)
                        // Closed here because the return leaves the let block before the close
                        // below.
                        cursor.close()
                        return zCover
                    }
                    cursor.close()
                }
            }

        } catch (exc: Exception) {
            Log.logException(exc)
        }
        return null
    }

    /**
     * greenDAO's load looks up by primary key and gives null when no row has this id.
     */
    fun getNoteBookCoverForId(id: Long): ZCover? {
        val dao = zNoteDataHelper.dao ?: return null
        val zCoverDao = dao.zCoverDao ?: return null
        return zCoverDao.load(id)
    }

    /**
     * A custom cover is one with no feature id and stock not 1. In SQL, a NULL stock fails "!= 1",
     * so such rows are excluded. For size 2048 the filter reads "<size column> = 2048 AND <feature
     * column> IS NULL AND <stock column> != 1".
     */
    fun isSameSizeCoverExistsForCustomCovers(size: Long): Boolean {
        try {
            val dao = zNoteDataHelper.dao ?: return false
            val database: Database = dao.getDatabase() ?: return false
            val query = StringBuilder(SQLQueryConstants.SELECT_ALL)
                .append("ZCOVER")
                .append(SQLQueryConstants.WHERE_CLAUSE)
                .append(ZCoverDao.Properties.COVER_SIZE.columnName)
                .append(SQLQueryConstants.EQUALS)
                .append(size)
                .append(SQLQueryConstants.AND)
                .append(ZCoverDao.Properties.FEATURE_ID.columnName)
                .append(" IS NULL")
                .append(SQLQueryConstants.AND)
                .append(ZCoverDao.Properties.STOCK.columnName)
                .append(" != 1")
            synchronized(this@CoverHelper) {
                val cursor: Cursor? = database.rawQuery(query.toString(), null) // Query for custom covers with the given size
                cursor?.let {
                    // Only whether any row exists matters, so the rows are not read.
                    val isCoverExists = cursor.count > 0
                    cursor.close()
                    return isCoverExists
                }
            }
        } catch (exc: Exception) {
            Log.logException(exc)
        }
        // Errors and a missing session both report false, the same as "no such cover".
        return false
    }

    /**
     * Returns the row id from insertOrReplace, 0 when the cover, session or ZCoverDao is null, and
     * -1 when an exception is caught.
     */
    fun saveCover(cover: ZCover?): Long {
        try {
            val dao:DaoSession? = zNoteDataHelper.dao
            if (cover == null || dao == null) {
                return 0
            }
            val zCoverDao: ZCoverDao = dao.getZCoverDao() ?: return 0
            //saving default value
            if (cover.isDefault == null) {
                cover.isDefault = false
            }
            //saving default value
            if (cover.stock == null) {
                cover.stock = false
            }
            //saving default value
            if (cover.trashed == null) {
                cover.trashed = false
            }
            //saving default value
            if (cover.isNew == null) {
                cover.setNew(false)
            }
            //saving default value
            if (cover.constructiveSyncStatus == null) {
                cover.constructiveSyncStatus = 19
            }
            //saving default value
            if (cover.destructiveSyncStatus == null) {
                cover.destructiveSyncStatus = 19
            }
            //saving default value
            if (cover.status == null) {
                cover.status = 8004
            }
            //save default value
            if (cover.coverSize == null || cover.coverSize!! <= 0) {
                if (isValidFilePath(cover.path)) {
                    cover.coverSize = File(cover.path).length()
                } else {
                    cover.coverSize = 0
                }
            }
            // insertOrReplace overwrites any existing row with the same key instead of failing on
            // a duplicate.
            return zCoverDao.insertOrReplace(cover)
        } catch (e: Exception) {
            Log.logException(e)
        }
        return -1
    }
}
