/*
 * Contract for tag association rows: fetch or save one, unlink one tag from a note, or clear a
 * note's tags.
 */
package com.zoho.notebook.nb_data.user.repository

import com.zoho.notebook.nb_data.zusermodel.ZTagLookup

interface ZTagLookUpRepo {
    suspend fun removeAllAssociationsFromNote(noteId: Long)
    suspend fun get(tagId: Long, modelType:Int, modelId:Long): ZTagLookup?
    suspend fun insertOrUpdate(model: ZTagLookup) : Long?
    suspend fun dissociateTagFromNote(tagId: Long, noteId: Long, modelType: Int)
}
