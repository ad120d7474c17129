/*
 * Passes to-do saves, reads and deletions, keyed by note id, straight to the injected helper's
 * to-do repository; saveTodo and insertOrUpdate both call insertOrUpdate, and saveTodo discards
 * the result.
 */
package com.zoho.notebook.usecase

import com.zoho.notebook.nb_data.user.UserDBRepoHelper
import com.zoho.notebook.nb_data.zusermodel.ZTodo
import javax.inject.Inject

class ZTodoUseCase @Inject constructor(private val userRepo: UserDBRepoHelper) : BaseUseCase() {
    suspend fun saveTodo(model: ZTodo) {
        userRepo.zTodoRepo.insertOrUpdate(model)
    }

    suspend fun deleteAllTodoForNoteId(noteId: Long) =
        userRepo.zTodoRepo.deleteAllTodoForNoteId(noteId)

    suspend fun getByNoteId(modelId: Long) = userRepo.zTodoRepo.getByNoteId(modelId)

    suspend fun insertOrUpdate(zTodo: ZTodo) = userRepo.zTodoRepo.insertOrUpdate(zTodo)
}
