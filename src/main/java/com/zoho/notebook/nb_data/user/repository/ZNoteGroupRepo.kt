/*
 * Declares read and write access to note groups, found by local or remote id, by parent group or
 * by notebook, with status and dirty-flag updates. Status changes and both parent lookups are
 * plain functions; the rest suspend.
 */
package com.zoho.notebook.nb_data.user.repository

import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup

interface ZNoteGroupRepo {

    suspend fun getById(noteGroupId: Long): ZNoteGroup?

    suspend fun getByRemoteId(remoteId: String): ZNoteGroup?

    suspend fun insertOrUpdate(model: ZNoteGroup): Long
    suspend fun delete(model: ZNoteGroup)

    fun setStatus(modelId: Long, status: Int)

    fun getChildGroupByParentGroupIdAsList(parentGroupId: Long, query: String): List<ZNoteGroup>


    fun getByParentId(parentId: Long): List<ZNoteGroup>

    suspend fun setDirty(modelId: Long, isDirty: Boolean)

    suspend  fun getAllNoteGroupsByNotebookId(bookId: Long): List<ZNoteGroup>


}
