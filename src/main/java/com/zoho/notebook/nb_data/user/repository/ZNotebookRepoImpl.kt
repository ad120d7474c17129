/*
 * Implements ZNotebookRepo by forwarding every call to the data helper returned by
 * userDBHelper.getZNoteDataHelper(), which is fetched again on each call. Deletes and inserts go
 * straight to the generated zNotebookDao, while lookups and state changes use the helper's own
 * methods. setDefaultNotebook and setTrashed first load the notebook by id and act only when it
 * exists.
 */
package com.zoho.notebook.nb_data.user.repository

import android.content.Context
import com.zoho.notebook.db.app.helper.LoginPreferences
import com.zoho.notebook.db.app.helper.RepoAppDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.nb_data.zusermodel.ZNotebookDao

class ZNotebookRepoImpl(
    val context: Context,
    private val appDB: RepoAppDataHelper,
    private val loginPreferences: LoginPreferences,
    private val userDBHelper: UserDBHelper
) : ZNotebookRepo {

    override suspend fun delete(model: ZNotebook) {
        userDBHelper.getZNoteDataHelper().dao.zNotebookDao.delete(model)
    }

    override suspend fun getAllNoteBooks(): List<ZNotebook> {
        return userDBHelper.getZNoteDataHelper().allNoteBooks
    }

    override suspend fun getById(id: Long): ZNotebook? {
        return userDBHelper.getZNoteDataHelper().getNoteBookForId(id)
    }

    override suspend fun getByCoverId(coverId: Long): List<ZNotebook> {
        // The cover id is turned into its decimal text (12 becomes "12") because the property
        // query takes a string value.
        return userDBHelper.getZNoteDataHelper().getListNotebookByProperty(ZNotebookDao.Properties.COVER_ID, "$coverId")
    }

    override suspend fun getByRemoteId(remoteId: String): ZNotebook? {
        return userDBHelper.getZNoteDataHelper().getNoteBookForRemoteId(remoteId)
    }

    override suspend fun getDefaultNotebook(): ZNotebook? {
        return userDBHelper.getZNoteDataHelper().defaultNoteBook
    }

    /**
     * Returns the row id that insertOrReplace reports, so a model whose key already exists
     * replaces that row.
     */
    override suspend fun insertOrUpdate(model: ZNotebook): Long {
        return userDBHelper.getZNoteDataHelper().dao.zNotebookDao.insertOrReplace(model)
    }

    /**
     * This is not a suspend function, so the helper call runs on whichever thread invokes it.
     */
    override fun removeLockInAllNotebooks() {
        userDBHelper.getZNoteDataHelper().removeLockInAllNotes()
    }

    /**
     * If no notebook has notebookId, the lookup yields null and nothing changes, with no error
     * raised.
     */
    override suspend fun setDefaultNotebook(notebookId: Long) {
        userDBHelper.getZNoteDataHelper().getNoteBookForId(notebookId)?.let {
            userDBHelper.getZNoteDataHelper().setDefaultNoteBook(it)
        }
    }

    /**
     * Trashing sets the flag on the loaded notebook and saves it, while restoring goes through
     * markNoteBookAsUnTrashed, so the two directions take different helper paths. An unknown id is
     * silently ignored.
     */
    override suspend fun setTrashed(modelId: Long, isTrashed: Boolean) {
        userDBHelper.getZNoteDataHelper().getNoteBookForId(modelId)?.let {
            if (isTrashed) {
                it.trashed = true
                userDBHelper.getZNoteDataHelper().saveNoteBook(it)
            } else {
                userDBHelper.getZNoteDataHelper().markNoteBookAsUnTrashed(it)
            }
        }
    }

    override fun updateNoteOffsetForNotebook(notebookId: Long, offset: Int) {
        userDBHelper.getZNoteDataHelper().updateNoteOffsetForNotebook(notebookId, offset)
    }

    /**
     * The whole statement goes to executeRawSQL as given, so callers must pass complete SQL text.
     */
    override fun updateNotebookByQuery(query: String) {
        userDBHelper.getZNoteDataHelper().executeRawSQL(query)
    }

}
