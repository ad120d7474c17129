/*
 * Handles tag association rows by delegating removals and lookups to the note data helper and
 * saves to that helper's tag lookup DAO.
 */
package com.zoho.notebook.nb_data.user.repository

import android.content.Context
import com.zoho.notebook.db.app.helper.LoginPreferences
import com.zoho.notebook.db.app.helper.RepoAppDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZTagLookup

class ZTagLookUpRepoImpl(val context: Context, private val appDB: RepoAppDataHelper, private val loginPreferences: LoginPreferences, private val userDBHelper: UserDBHelper): ZTagLookUpRepo {
    override suspend fun removeAllAssociationsFromNote(noteId: Long) {
        userDBHelper.zNoteDataHelper.removeAllAssociationsFromNote(noteId)
    }

    /**
     * The helper lookup receives tagId and modelId, so the match is made on those two values.
     */
    override suspend fun get(tagId: Long, modelType: Int, modelId: Long): ZTagLookup? {
        return userDBHelper.zNoteDataHelper.getTagLookup(tagId,modelId)
    }

    override suspend fun insertOrUpdate(model: ZTagLookup): Long? {
        return userDBHelper.zNoteDataHelper.dao.getzTagLookupDao().insertOrReplace(model)
    }

    /**
     * Unlinking is done through the helper using tagId and noteId.
     */
    override suspend fun dissociateTagFromNote(tagId: Long, noteId: Long, modelType: Int) {
        userDBHelper.zNoteDataHelper.dissociateTagFromNote(tagId,noteId)
    }
}
