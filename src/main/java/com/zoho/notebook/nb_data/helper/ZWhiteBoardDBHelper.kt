/*
 * Reads and writes whiteboard records through the greenDAO whiteboard DAO reached from the shared
 * ZNoteDataHelper, and keeps each saved board's ZViewProxyPojo row and search entry in step. The
 * trash, remove and putback paths set the flags and a destructiveSyncStatus code on the entity,
 * then go through createOrUpdateWhiteBoard. That method inserts or replaces the row, fills in a
 * missing id and refreshes the view and search pojos. For trashed or removed boards it also
 * updates the trash state in the view pojo. List reads return null when the helper or raw query is
 * missing or when a query throws.
 */
package com.zoho.notebook.nb_data.helper

import android.database.Cursor
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.utils.FilterModel
import com.zoho.notebook.nb_data.zusermodel.ZAssociation
import com.zoho.notebook.nb_data.zusermodel.ZViewProxyPojo
import com.zoho.notebook.nb_data.zusermodel.ZWhiteBoard
import com.zoho.notebook.nb_data.zusermodel.ZWhiteBoardDao
import org.greenrobot.greendao.Property

class ZWhiteBoardDBHelper(val zNoteDataHelper: ZNoteDataHelper?) {

    fun getAllWhiteBoards(offset: Int, limit: Int, filterModel: FilterModel): List<ZWhiteBoard>? {
        var cursor: Cursor? = null
        return try {
            // The sort key falls back to 2 when preferences are missing. A null cursor returns
            // null, while a missing DAO yields an empty list.
            cursor = zNoteDataHelper?.executeRawSQL(ZQueryHelper.getAllWhiteBoards(
                offset,
                limit,
                zNoteDataHelper.userPreferences?.whiteBoardSortBy ?: 2
            )) ?: return null
            // loadDeepAllAndCloseCursor closes the cursor itself, and the finally close covers the
            // paths where loading throws or is skipped.
            val list = zNoteDataHelper?.dao?.whiteBoardDao?.loadDeepAllAndCloseCursor(cursor) ?: ArrayList()
            list
        } catch (e: Exception) {
            Log.logException(e)
            null
        } finally {
            cursor?.close()
        }
    }

    fun getAllWhiteBoards(): List<ZWhiteBoard>? {
        var cursor: Cursor? = null
        return try {
            // This has the same null and error handling as the paged overload, but with no offset,
            // limit or sort.
            cursor = zNoteDataHelper?.executeRawSQL(ZQueryHelper.getAllWhiteBoards()) ?: return null
            val list = zNoteDataHelper?.dao?.whiteBoardDao?.loadDeepAllAndCloseCursor(cursor) ?: ArrayList()
            list
        } catch (e: Exception) {
            Log.logException(e)
            null
        } finally {
            cursor?.close()
        }
    }

    fun getWhiteBoardByRemoteId(remoteId: String?): ZWhiteBoard? {
        // A null or empty remoteId returns null without querying.
        return getWhiteBoardByProperty(ZWhiteBoardDao.Properties.REMOTE_ID, remoteId)
    }

    fun getWhiteBoardById(id: Long): ZWhiteBoard? {
        return zNoteDataHelper?.dao?.whiteBoardDao?.load(id)
    }

    fun getWhiteboardTitleForId(id: Long): String {
        // A missing board or a null title both give an empty string.
        return getWhiteBoardById(id)?.title ?: ""
    }

    fun permanentlyRemoveWhiteBoard(model: ZWhiteBoard?) {
        model ?: return
        val id = model.id ?: return
        val boardDao = zNoteDataHelper?.dao?.whiteBoardDao ?: return
        // This sets the view pojo for type 10 with the same flag pair remove() ends with, then
        // deletes the entity row. A board with no id, or a helper with no DAO, is left untouched.
        zNoteDataHelper?.updateTrashInViewPojo(false, true, 10, id)
        boardDao.delete(model)
    }

    private fun getWhiteBoardByProperty(column: Property, columnValue: String?): ZWhiteBoard? {
        if (columnValue.isNullOrEmpty()) return null
        val dao = zNoteDataHelper?.dao?.whiteBoardDao ?: return null
        val qb = dao.queryBuilder()
        qb.where(column.eq(columnValue))
        // When several rows match, the first one the query returns is used.
        val list = qb.list()
        return if (list.size > 0) {
            list[0]
        } else {
            null
        }
    }

    fun deleteZAssociation(model: ZAssociation?) {
        if (model != null) {
            val dao = zNoteDataHelper?.dao?.getzAssociationDao() ?: return
            dao.delete(model)
        }
    }

    private fun updateViewPojoAndSearchPojo(model: ZWhiteBoard) {
        val result = updateViewPojo(model)
        // The saved pojo's result is the key for updateSearchPojo, so search data is touched only
        // when that save returned a positive value.
        if (result > 0) {
            zNoteDataHelper?.updateSearchPojo(result, model.title, model.title)
            val sql = ZQueryHelper.updateTitleInSearchPojo(model)
            if (!sql.isNullOrEmpty()) {
                zNoteDataHelper?.executeSQL(sql)
            }
        }
    }

    // 10 is the whiteboard model type; status is 1 when trashed, 3 when removed, else 0
    private fun updateViewPojo(model: ZWhiteBoard): Long {
        model.id ?: return 0
        // An existing pojo for this id and type 10 is reused, so saving updates it instead of
        // adding a second row.
        var modelPojo = zNoteDataHelper?.getViewPojoByModelId(model.id ?: 0, 10)
        if (modelPojo == null) {
            modelPojo = ZViewProxyPojo()
        }
        modelPojo.modelName = model.name
        modelPojo.modelId = model.id
        modelPojo.modelType = 10
        modelPojo.pretendModelId = model.id
        modelPojo.pretendModelType = 10
        // Trashed is checked first, so a board with both flags set, as remove() leaves it, gets
        // status 1.
        modelPojo.status = when {
            model.trashed == true -> 1
            model.removed == true -> 3
            else -> 0
        }
        modelPojo.lastModifiedTime = model.lastModifiedDate
        modelPojo.lastViewedTime = model.lastUsedDate
        modelPojo.createdTime = model.createdDate
        modelPojo.customOrder = model.order
        modelPojo.sortingTitle = model.title
        return zNoteDataHelper?.saveViewProxyPojo(modelPojo) ?: 0
    }

    fun deleteByIdZAssociation(modelId: Long) {
        // Non-positive ids and ids with no stored row are ignored.
        if (modelId > 0) {
            val dao = zNoteDataHelper?.dao?.getzAssociationDao() ?: return
            val model = dao.load(modelId)
            if (model != null) {
                dao.delete(model)
            }
        }
    }

    fun remove(model: ZWhiteBoard?): Unit? {
        if (model != null) {
            model.trashed = true
            model.removed = true
            model.destructiveSyncStatus = 10
            createOrUpdateWhiteBoard(model)
            // createOrUpdateWhiteBoard has already passed (true, true) because both flags are set.
            // This later call leaves the view pojo with the (false, true) pair.
            return zNoteDataHelper?.updateTrashInViewPojo(false, true, 10, model.id!!)
        }
        return null
    }

    fun trash(id: Long) {
        val model = getWhiteBoardById(id)
        if (model != null) {
            model.trashed = true
            model.destructiveSyncStatus = 6
            // Only the save's own trash update runs here, passing trashed true and the board's
            // current removed flag.
            createOrUpdateWhiteBoard(model)
        }
    }

    fun trash(id: String) {
        val model = getWhiteBoardByRemoteId(id)
        if (model != null) {
            model.trashed = true
            model.destructiveSyncStatus = 6
            createOrUpdateWhiteBoard(model)
            // After the save's own update, this call sets the pair explicitly to (true, false).
            zNoteDataHelper?.updateTrashInViewPojo(true, false, 10, model.id!!)
        }
    }

    fun putback(model: ZWhiteBoard?): Unit? {
        if (model != null) {
            model.trashed = false
            model.removed = false
            model.destructiveSyncStatus = 8
            createOrUpdateWhiteBoard(model)
            // With both flags false, the save skips its trash update, so this call clears the
            // state in the view pojo.
            return zNoteDataHelper?.updateTrashInViewPojo(false, false, 10, model.id!!)
        }
        return null
    }

    fun createOrUpdateWhiteBoard(model: ZWhiteBoard): Long {
        // insertOrReplace returns the row id. A value of -1 means there is no DAO, and the pojo
        // updates are skipped.
        val id = zNoteDataHelper?.dao?.whiteBoardDao?.insertOrReplace(model) ?: -1
        if (id > 0) {
            // Only a null id is filled from the insert result, so a caller holding a new model
            // sees its assigned id.
            if (model.id == null) {
                model.id = id
            }
            updateViewPojoAndSearchPojo(model)
            if (model.trashed == true || model.removed == true) {
                zNoteDataHelper?.updateTrashInViewPojo(model.trashed ?: false,
                    model.removed ?: false,
                    10,
                    id)
            }
        }
        return id
    }
}
