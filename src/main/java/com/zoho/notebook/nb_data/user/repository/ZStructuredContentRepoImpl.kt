/*
 * Serves structured content by forwarding each call to the note data helper under the user
 * database helper, or, for saves and deletes, directly to that helper's structured content DAO.
 * Only getByNoteIdAndStructureType does more than forward: it first resolves the note entity from
 * its id and then adapts the single helper result into a list.
 */
package com.zoho.notebook.nb_data.user.repository

import android.content.Context
import com.zoho.notebook.db.app.helper.LoginPreferences
import com.zoho.notebook.db.app.helper.RepoAppDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent

class ZStructuredContentRepoImpl(val context: Context, private val appDB: RepoAppDataHelper, private val loginPreferences: LoginPreferences, private val userDBHelper: UserDBHelper): ZStructuredContentRepo {
    /**
     * The Long returned is whatever the DAO's insertOrReplace yields for the saved model.
     */
    override suspend fun insertOrUpdate(model: ZStructuredContent): Long {
        return userDBHelper.zNoteDataHelper.dao.getzStructuredContentDao().insertOrReplace(model)
    }

    override suspend fun delete(model: ZStructuredContent) {
        userDBHelper.zNoteDataHelper.dao.getzStructuredContentDao().delete(model)
    }

    /**
     * The helper query is keyed by modelId and structureType.
     */
    override suspend fun getStructuredContentForResource(modelTye: Long, modelId: Long, structureType: String): ZStructuredContent? {
        return userDBHelper.zNoteDataHelper.getStructuredContentForResource(modelId, structureType)
    }

    override suspend fun getById(id: Long): ZStructuredContent? {
        return userDBHelper.zNoteDataHelper.getStructureContentForId(id)
    }

    /**
     * Example: a noteId with no stored note yields an empty list, while an existing note yields a
     * list of exactly one element, the helper's result for that note and type.
     */
    override suspend fun getByNoteIdAndStructureType(noteId: Long, type: String): List<ZStructuredContent> {
        val note = userDBHelper.zNoteDataHelper.getNoteForId(noteId)
        return if (note != null) {
            listOf(userDBHelper.zNoteDataHelper.getStructuredContentByNoteIdAndType(note, type))
        } else {
            emptyList()
        }
    }

    override suspend fun deletePivotForStrutureId(structureId: Long) {
        userDBHelper.zNoteDataHelper.deletePivotForStrutureId(structureId)
    }

    override suspend fun getByRemoteId(remoteId: String): ZStructuredContent? {
        return userDBHelper.zNoteDataHelper.getStructureContentForRemoteId(remoteId)
    }

}
