/*
 * Serves tag reads and writes by handing each call to the note data helper held by userDBHelper,
 * without caching or changing the results. Lookups by remote id, local id, name or linked model
 * return what the helper returns, so null and empty results reach the caller unchanged.
 */
package com.zoho.notebook.nb_data.user.repository

import android.content.Context

import com.zoho.notebook.db.app.helper.LoginPreferences
import com.zoho.notebook.db.app.helper.RepoAppDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZTag

internal class ZTagRepoImpl(
    val context : Context,
    private val appDB: RepoAppDataHelper,
    private val loginPreferences: LoginPreferences,
    private val userDBHelper: UserDBHelper
): ZTagRepo {

    override suspend fun getByRemoteId(remoteId: String) : ZTag? {
        return userDBHelper.zNoteDataHelper.getTagForRemoteId(remoteId)
    }

    override suspend fun delete(model: ZTag) {
        // Goes straight to the tag DAO rather than through a zNoteDataHelper method.
        userDBHelper.zNoteDataHelper.dao.getzTagDao().delete(model)
    }

    /**
     * Forwards both label and remoteId unchanged; the matching rules are in zNoteDataHelper.
     */
    override suspend fun getTagForNameWithoutRemoteId(label: String, remoteId: String): List<ZTag> {
        return userDBHelper.zNoteDataHelper.getTagForNameWithoutRemoteId(label, remoteId)
    }

    override suspend fun getById(id: Long): ZTag? {
        return userDBHelper.zNoteDataHelper.getTagForId(id)
    }

    override suspend fun getTagsIdForModelTypeAndId(modelType: Int, modelId: Long): List<Long> {
        return userDBHelper.zNoteDataHelper.getTagsIdForModelTypeAndId(modelType, modelId)
    }

    /**
     * Unlike the other methods here this is not a suspend function, so it runs on the caller's
     * thread and can be called outside a coroutine.
     */
    override fun getTagsListForModelTypeAndId(modelType: Int, modelId: Long): List<ZTag> {
        return userDBHelper.zNoteDataHelper.getTagsListForModelTypeAndId(modelType, modelId)
    }

    override suspend fun updateTagAccessTimeAndAssociationCount(tagId: Long) {
        userDBHelper.zNoteDataHelper.updateTagAccessTimeAndAssociationCount(tagId)
    }

    override suspend fun dissociateTagFromAll(tagId: Long) {
        // Looks the tag up by id first and passes the result as-is to dissociateTagFromAll, even
        // though getTagForId's return type allows null.
        userDBHelper.zNoteDataHelper.dissociateTagFromAll(userDBHelper.zNoteDataHelper.getTagForId(tagId))
    }
}
