/*
 * Serves note group records for the ZNoteGroupRepo contract by forwarding each call to the note
 * data helper that userDBHelper.getZNoteDataHelper() returns. That helper is looked up again on
 * every call rather than kept in a field. Inserts and deletes go straight to the helper's
 * zNoteGroupDao, while lookups and status changes use the helper's own named methods. The class
 * keeps no state of its own beyond its constructor dependencies.
 */
package com.zoho.notebook.nb_data.user.repository

import android.content.Context

import com.zoho.notebook.db.app.helper.LoginPreferences
import com.zoho.notebook.db.app.helper.RepoAppDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup

class ZNoteGroupRepoImpl(val context: Context,
                     private val appDB: RepoAppDataHelper,
                     private val loginPreferences: LoginPreferences,
                     private val userDBHelper: UserDBHelper): ZNoteGroupRepo {

    override fun setStatus(modelId: Long, status: Int) {
        userDBHelper.getZNoteDataHelper().setGroupStatus(modelId, status)
    }

    override suspend fun insertOrUpdate(model: ZNoteGroup): Long {
        // The result of the DAO's insertOrReplace is passed back unchanged, so one call covers
        // both new and existing groups.
        return userDBHelper.getZNoteDataHelper().dao.zNoteGroupDao.insertOrReplace(model)

    }

    override suspend fun getAllNoteGroupsByNotebookId(bookId: Long): List<ZNoteGroup> {
        return userDBHelper.getZNoteDataHelper().getAllNotegroups(bookId)
    }

    override suspend fun getById(noteGroupId: Long): ZNoteGroup? {
        return userDBHelper.getZNoteDataHelper().getNoteGroupForId(noteGroupId)
    }


    override suspend fun setDirty(modelId: Long, isDirty: Boolean) {
        userDBHelper.getZNoteDataHelper().setDirtyForNoteGroup(modelId)
    }

    override suspend fun delete(model: ZNoteGroup) {
        userDBHelper.getZNoteDataHelper().dao.zNoteGroupDao.delete(model)
    }

    override suspend fun getByRemoteId(remoteId: String): ZNoteGroup? {
        return userDBHelper.getZNoteDataHelper().getNoteGroupForRemoteId(remoteId)
    }

    override fun getByParentId(parentId: Long): List<ZNoteGroup> {
        // A null from the helper becomes an empty list, so callers can iterate without a null
        // check.
        return userDBHelper.getZNoteDataHelper().getNoteGroupByParentId(parentId) ?: emptyList()
    }


    override fun getChildGroupByParentGroupIdAsList(parentGroupId: Long, query:String): List<ZNoteGroup> {
       // The query string reaches the helper unchanged; this class adds no filtering of its own.
       return userDBHelper.getZNoteDataHelper().getChildGroupByParentGroupId(parentGroupId, query)
    }

}
