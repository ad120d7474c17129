/*
 * Keeps Google Drive backup records (GDriveBackupItem rows) in the local greenDAO database and
 * looks them up, working through the session that zNoteDataHelper.dao supplies. Lookups filter on
 * a single column and return the first match, except the type-plus-model-id lookup, which runs raw
 * SQL and maps the row by hand. Each upsert method first loads the existing row by model name or
 * by type and model id, or builds a new one. It then stamps lastSyncedTime, sets one Drive id and
 * calls insertOrReplace. Raw-SQL reads are synchronized on this helper instance, and failures are
 * logged and become null or 0.
 */
package com.zoho.notebook.nb_data.helper

import android.database.Cursor
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.constants.SQLQueryConstants
import com.zoho.notebook.nb_data.zusermodel.DaoSession
import com.zoho.notebook.nb_data.zusermodel.GDriveBackupItem
import com.zoho.notebook.nb_data.zusermodel.GDriveBackupItemDao
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule
import org.greenrobot.greendao.Property

class GDriveHelper (val zNoteDataHelper: ZNoteDataHelper){

    /**
     * An item whose id is null has no primary key and so cannot be matched to a stored row, so it
     * is skipped instead of being passed to delete.
     */
    fun deleteDriveBackupItem(driveBackupItem: GDriveBackupItem){
        val daoSession = zNoteDataHelper.dao ?: return
        val gDriveBackupItemDao =  daoSession.gDriveBackupItemDao ?: return
        if (driveBackupItem.id == null) {
            return
        }
        gDriveBackupItemDao.delete(driveBackupItem)
    }

    /**
     * Works the same way as deleteDriveBackupItem but on ZSyncCapsule rows: a capsule without an
     * id is ignored.
     */
    fun deleteSyncedGDriveItem(syncCapsule: ZSyncCapsule) {
        val daoSession = zNoteDataHelper.dao ?: return
        val zSyncCapsuleDao = daoSession.zSyncCapsuleDao ?: return
        if (syncCapsule.id == null) {
            return
        }
        zSyncCapsuleDao.delete(syncCapsule)
    }

    fun getDriveBackupItemByFileId(fileId: String?): GDriveBackupItem? {
        return getDriveItemByProperty(GDriveBackupItemDao.Properties.DRIVE_FILE_ID, fileId)
    }

    fun getDriveBackupItemByFolderId(folderId: String?): GDriveBackupItem? {
        return getDriveItemByProperty(GDriveBackupItemDao.Properties.DRIVE_FOLDER_ID, folderId)
    }

    fun getDriveBackupItemByJsonId(jsonFileId: String?): GDriveBackupItem? {
        return getDriveItemByProperty(GDriveBackupItemDao.Properties.DRIVE_JSON_ID, jsonFileId)
    }

    /**
     * Returns the first row whose MODEL_NAME equals modelName. If several rows share the name,
     * only one is returned, and this query sets no ordering.
     */
    fun getDriveBackupItemByName(modelName: String?): GDriveBackupItem? {
        val daoSession = zNoteDataHelper.dao ?: return null
        val gDriveBackupItemDao = daoSession.gDriveBackupItemDao ?: return null
        val queryBuilder = gDriveBackupItemDao.queryBuilder()
        queryBuilder.where(GDriveBackupItemDao.Properties.MODEL_NAME.eq(modelName))
        val list = queryBuilder.list()
        return if (list == null || list.isEmpty()) {
            null
        } else list[0]
    }

    /**
     * The integer type is turned into text before comparison, so type 3 is matched as "3" in the
     * MODEL_TYPE column.
     */
    fun getDriveBackupItemByType(modelType: Int): GDriveBackupItem? {
        return getDriveItemByProperty(GDriveBackupItemDao.Properties.MODEL_TYPE, "" + modelType)
    }

    /**
     * Builds a query such as SELECT_ALL + table + WHERE + "MODEL_TYPE = 2 AND MODEL_ID = 15" from
     * the SQL constants, with both values appended as numbers. Only the first resulting row is
     * mapped, and lastSyncedTime is not read into the returned item.
     */
    fun getDriveBackupItemByTypeAndModelId(modelType: Int, modelId: Long): GDriveBackupItem? {
        var cursor: Cursor? = null
        try {
            // Without a DAO session, returns null and sends no query.
            zNoteDataHelper.dao ?: return null

            val tableName = GDriveBackupItemDao.TABLENAME
            val builder = StringBuilder()
            builder.append(SQLQueryConstants.SELECT_ALL).append(tableName).append(SQLQueryConstants.WHERE_CLAUSE)
            builder.append(GDriveBackupItemDao.Properties.MODEL_TYPE.columnName).append(SQLQueryConstants.EQUALS).append(modelType).append(SQLQueryConstants.AND)
            builder.append(GDriveBackupItemDao.Properties.MODEL_ID.columnName).append(SQLQueryConstants.EQUALS).append(modelId)
            // Holds this helper's lock, so raw queries made through one GDriveHelper instance do
            // not run at the same time.
            synchronized(this@GDriveHelper) {
                cursor = zNoteDataHelper.executeRawSQL(builder.toString())
                if (cursor != null && cursor!!.count > 0 && cursor!!.moveToFirst()) {
                    val item = GDriveBackupItem()
                    // getColumnIndexOrThrow throws if a column is missing; the catch logs the
                    // error and the method returns null.
                    item.id = cursor!!.getLong(cursor!!.getColumnIndexOrThrow(GDriveBackupItemDao.Properties.ID.columnName))
                    item.driveFileId = cursor!!.getString(cursor!!.getColumnIndexOrThrow(GDriveBackupItemDao.Properties.DRIVE_FILE_ID.columnName))
                    item.driveFolderId = cursor!!.getString(cursor!!.getColumnIndexOrThrow(GDriveBackupItemDao.Properties.DRIVE_FOLDER_ID.columnName))
                    item.driveJsonId = cursor!!.getString(cursor!!.getColumnIndexOrThrow(GDriveBackupItemDao.Properties.DRIVE_JSON_ID.columnName))
                    item.modelName = cursor!!.getString(cursor!!.getColumnIndexOrThrow(GDriveBackupItemDao.Properties.MODEL_NAME.columnName))
                    item.modelType = cursor!!.getInt(cursor!!.getColumnIndexOrThrow(GDriveBackupItemDao.Properties.MODEL_TYPE.columnName))
                    item.modelId = cursor!!.getLong(cursor!!.getColumnIndexOrThrow(GDriveBackupItemDao.Properties.MODEL_ID.columnName))
                    // Closed here because the method returns at once; the finally block closes the
                    // cursor only if it is still open, for example after an exception during
                    // mapping.
                    cursor!!.close()
                    return item
                }
                if (cursor != null) {
                    cursor!!.close()
                }
            }
        } catch (e: Exception) {
            Log.logException(e)
        } finally {
            if (cursor != null && !cursor!!.isClosed) {
                cursor!!.close()
            }
        }
        return null
    }

    /**
     * Shared single-column lookup used by the file-id, folder-id, json-id and type getters; yields
     * null when there is no session, no DAO, or no match.
     */
    fun getDriveItemByProperty(column: Property, columnValue: String?): GDriveBackupItem? {
        val daoSession = zNoteDataHelper.dao ?: return null
        val gDriveBackupItemDao = daoSession.gDriveBackupItemDao ?: return null
        val queryBuilder = gDriveBackupItemDao.queryBuilder()
        queryBuilder.where(column.eq(columnValue))
        val driveBackupItemList = queryBuilder.list()
        return if (driveBackupItemList != null && driveBackupItemList.isNotEmpty()) driveBackupItemList[0] else null
    }

    /**
     * Reads the first column of the first row as the count. The result is 0 when the query returns
     * no rows or throws.
     */
    fun getDriveItemCountByType(type: Int): Int {
        try {
            synchronized(this@GDriveHelper) {
                val cursor = zNoteDataHelper.executeRawSQL(ZQueryHelper.getDriveItemCountByType(type))
                if (cursor.count > 0) {
                    cursor.moveToFirst()
                    val count = cursor.getInt(0)
                    cursor.close()
                    return count
                }
                cursor.close()
            }
        } catch (e: Exception) {
            Log.logException(e)
        }

        return 0
    }

    /**
     * Computed on each access with the same pattern as getDriveItemCountByType, but using
     * ZQueryHelper's resource-count query.
     */
    val driveResourceCount: Int
        get() {
            try {
                synchronized(this@GDriveHelper) {
                    val cursor = zNoteDataHelper.executeRawSQL(ZQueryHelper.getDriveResourceCount())
                    if (cursor.count > 0) {
                        cursor.moveToFirst()
                        val count = cursor.getInt(0)
                        cursor.close()
                        return count
                    }
                    cursor.close()
                }
            } catch (e: Exception) {
                Log.logException(e)
            }

            return 0
        }

    // Always returns an empty list; the parameters are not used.
    fun getUnsyncedGDriveItems(isIncludeErrorItems: Boolean, limit: Int=5): List<ZSyncCapsule?>? {

        return ArrayList()
    }

    /**
     * Upsert keyed on type and model id. A found row keeps its id, so insertOrReplace overwrites
     * it. A new item has a null id, so a fresh row is inserted with modelId and modelType set.
     */
    fun insertOrUpdateDriveItemJsonIdByModelId(modelType: Int, modelId: Long, driveJsonId: String?) {
        try {
            var backupItem = getDriveBackupItemByTypeAndModelId(modelType, modelId)
            if (backupItem == null) {
                backupItem = GDriveBackupItem()
                backupItem.modelId = modelId
                backupItem.modelType = modelType
            }
            backupItem.lastSyncedTime = System.currentTimeMillis()
            backupItem.driveJsonId = driveJsonId

            // The lookup and field changes above happen before this check, so with no session
            // nothing is written.
            val daoSession = zNoteDataHelper.dao ?: return
            val gDriveBackupItemDao = daoSession.gDriveBackupItemDao ?: return
            gDriveBackupItemDao.insertOrReplace(backupItem)
        } catch (e: Exception) {
            Log.logException(e)
        }

    }

    /**
     * Keyed on modelName only. modelType is set only on a newly created item, and an existing row
     * keeps its stored type.
     */
    fun insertOrUpdateDriveItemJsonIdByModelName(modelType: Int, modelName: String?, driveJsonId: String?) {
        try {
            var backupItem = getDriveBackupItemByName(modelName)
            if (backupItem == null) {
                backupItem = GDriveBackupItem()
                backupItem.modelName = modelName
                backupItem.modelType = modelType
            }
            backupItem.lastSyncedTime = System.currentTimeMillis()
            backupItem.driveJsonId = driveJsonId

            val daoSession = zNoteDataHelper.dao ?: return
            val gDriveBackupItemDao = daoSession.gDriveBackupItemDao ?: return
            gDriveBackupItemDao.insertOrReplace(backupItem)
        } catch (e: Exception) {
            Log.logException(e)
        }

    }

    fun saveDriveBackupItem(backupItem: GDriveBackupItem?) {
        // The session is taken without the null check the other methods use, and it is read before
        // backupItem is checked.
        val daoSession: DaoSession = zNoteDataHelper.dao
        if (backupItem == null) {
            return
        }
        // Any lastSyncedTime the caller set is replaced with the current time in milliseconds.
        backupItem.lastSyncedTime = System.currentTimeMillis()

        val gDriveBackupItemDao = daoSession.gDriveBackupItemDao ?: return
        gDriveBackupItemDao.insertOrReplace(backupItem)
    }

    /**
     * Same name-keyed upsert as insertOrUpdateDriveItemJsonIdByModelName, but it records the Drive
     * file id instead of the json id.
     */
    fun updateDriveItemFileId(modelType: Int, modelName: String?, fileId: String?) {
        try {
            var backupItem = getDriveBackupItemByName(modelName)
            if (backupItem == null) {
                backupItem = GDriveBackupItem()
                backupItem.modelName = modelName
                backupItem.modelType = modelType
            }
            backupItem.lastSyncedTime = System.currentTimeMillis()
            backupItem.driveFileId = fileId

            val daoSession = zNoteDataHelper.dao ?: return
            val gDriveBackupItemDao = daoSession.gDriveBackupItemDao ?: return
            gDriveBackupItemDao.insertOrReplace(backupItem)
        } catch (e: Exception) {
            Log.logException(e)
        }

    }

    /**
     * Same name-keyed upsert, recording the Drive folder id; other Drive ids on an existing row
     * are left untouched.
     */
    fun updateDriveItemFolderId(modelType: Int, modelName: String?, folderId: String?) {
        try {
            var backupItem = getDriveBackupItemByName(modelName)
            if (backupItem == null) {
                backupItem = GDriveBackupItem()
                backupItem.modelName = modelName
                backupItem.modelType = modelType
            }
            backupItem.lastSyncedTime = System.currentTimeMillis()
            backupItem.driveFolderId = folderId

            val daoSession = zNoteDataHelper.dao ?: return
            val gDriveBackupItemDao = daoSession.gDriveBackupItemDao ?: return
            gDriveBackupItemDao.insertOrReplace(backupItem)
        } catch (e: Exception) {
            Log.logException(e)
        }

    }

}
