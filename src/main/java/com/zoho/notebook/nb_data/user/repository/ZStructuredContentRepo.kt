/*
 * Contract for reading, saving and deleting structured content records by local id, remote id,
 * owning note or resource, plus removing pivot rows tied to a structure id.
 */
package com.zoho.notebook.nb_data.user.repository

import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent

interface ZStructuredContentRepo {
    suspend fun getById(id: Long) : ZStructuredContent?
    suspend fun getByRemoteId(remoteId: String) : ZStructuredContent?
    suspend fun insertOrUpdate(model: ZStructuredContent) : Long
    suspend fun delete(model: ZStructuredContent)
    suspend fun getStructuredContentForResource(modelTye: Long, modelId: Long, structureType: String): ZStructuredContent?
    suspend fun getByNoteIdAndStructureType(noteId: Long, type: String): List<ZStructuredContent>
    suspend fun deletePivotForStrutureId(structureId: Long)
}
