package com.zoho.notebook.nb_data.user.repository

import android.content.Context

import com.zoho.notebook.db.app.helper.LoginPreferences
import com.zoho.notebook.db.app.helper.RepoAppDataHelper
import com.zoho.notebook.nb_data.helper.getTodoForNoteId
import com.zoho.notebook.nb_data.zusermodel.ZTodo

internal class ZTodoRepoImpl(
    val context : Context,
    private val appDB: RepoAppDataHelper,
    private val loginPreferences: LoginPreferences,
    private val userDBHelper: UserDBHelper
): ZTodoRepo {

    override suspend fun getByNoteId(modelId: Long) : List<ZTodo> {
        // A null from getTodoForNoteId is turned into an empty list, so callers always receive a
        // list.
        return userDBHelper.zNoteDataHelper.getTodoForNoteId(modelId) ?: emptyList()
    }

    override suspend fun insertOrUpdate(model: ZTodo) : Long {
        // One call covers both insert and update; the Long returned is whatever the DAO's
        // insertOrReplace reports.
        return userDBHelper.zNoteDataHelper.dao.zTodoDao.insertOrReplace(model)
    }

    override suspend fun deleteAllTodoForNoteId(noteId: Long) {
        userDBHelper.zNoteDataHelper.deleteAllTodo(noteId)
    }
}
