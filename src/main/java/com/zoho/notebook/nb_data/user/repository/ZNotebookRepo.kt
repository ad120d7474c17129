/*
 * Defines notebook storage operations: lookups by id, remote id, cover or default flag, inserts,
 * deletes, trash and default marking, and raw-query or offset updates. The plain, non-suspend
 * members run on the caller's thread.
 */
package com.zoho.notebook.nb_data.user.repository

import com.zoho.notebook.nb_data.zusermodel.ZNotebook

interface ZNotebookRepo {

    suspend fun getById(id: Long): ZNotebook?

    suspend fun getDefaultNotebook(): ZNotebook?

    suspend fun setTrashed(modelId: Long, isTrashed: Boolean)

    suspend fun setDefaultNotebook(notebookId: Long)

    suspend fun insertOrUpdate(model: ZNotebook): Long

    suspend fun getAllNoteBooks(): List<ZNotebook>
    suspend fun getByCoverId(coverId: Long): List<ZNotebook>

    fun updateNotebookByQuery(query: String)

    suspend fun getByRemoteId(remoteId: String): ZNotebook?

    suspend fun delete(model: ZNotebook)

    /**
     * Acts on every notebook at once, not on a single id.
     */
    fun removeLockInAllNotebooks()

    fun updateNoteOffsetForNotebook(notebookId: Long, offset: Int)
}
