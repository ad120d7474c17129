/*
 * Declares storage of note resources, found by local, remote or upload id, or within a note by
 * name or URL. Name lookups come in a single-result form and a list form, and setStatus writes an
 * integer status for one resource id.
 */
package com.zoho.notebook.nb_data.user.repository

import com.zoho.notebook.nb_data.zusermodel.ZResource

interface ZResourceRepo {
    suspend fun getAllByNoteId(noteId: Long): List<ZResource>
    suspend fun getResourceByName(name: String, noteId: Long):ZResource?
    suspend fun getByNoteId(noteId: Long): List<ZResource>
    suspend fun getById(id: Long): ZResource?
    suspend fun getByRemoteId(remoteId: String): ZResource?
    suspend fun getByNoteIdAndName(noteId: Long, name: String): List<ZResource>
    suspend fun getByNoteIdAndUrl(noteId: Long, url: String?): ZResource?
    suspend fun getByUploadId(remoteId: String): ZResource?
    suspend fun insertOrUpdate(model : ZResource): Long
    suspend fun setStatus(status: Int, modelId: Long)
    suspend fun delete(model: ZResource)
}
