package com.zoho.notebook.nb_data.user.repository

import com.zoho.notebook.nb_data.zusermodel.ZTodo

interface ZTodoRepo {

    suspend fun insertOrUpdate(model: ZTodo) : Long

    suspend fun getByNoteId(modelId: Long) : List<ZTodo>

    suspend fun deleteAllTodoForNoteId(noteId: Long)
}
