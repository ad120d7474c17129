/*
 * Implements ZCoverRepo by passing each notebook cover call straight to the zNoteDataHelper held
 * by the injected UserDBHelper, with no caching or state of its own. Reads, status changes and
 * removal go through helper methods, while insertOrUpdate reaches past the helper to the cover
 * DAO.
 */
package com.zoho.notebook.nb_data.user.repository

import android.content.Context

import com.zoho.notebook.db.app.helper.LoginPreferences
import com.zoho.notebook.db.app.helper.RepoAppDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZCover

class ZCoverRepoImpl(
        context: Context,
        appDB: RepoAppDataHelper,
        loginPreferences: LoginPreferences,
        userDBHelper: UserDBHelper): ZCoverRepo {
    val context = context
    private val appDB = appDB
    private val loginPreferences = loginPreferences
    private val userDBHelper = userDBHelper
    /**
     * A null model is ignored, so a caller can pass an unresolved lookup result without checking
     * it first.
     */
    override suspend fun delete(model: ZCover?) {
        if (model != null) {
            userDBHelper.zNoteDataHelper.removeNoteBookCover(model)
        }
    }

    override suspend fun getAllNoteBookCovers(): List<ZCover> {
        return userDBHelper.zNoteDataHelper.allNoteBookCovers
    }

    override suspend fun getById(id: Long): ZCover? {
        return userDBHelper.zNoteDataHelper.getNoteBookCoverForId(id)
    }

    override suspend fun getByRemoteId(id: String): ZCover? {
        return userDBHelper.zNoteDataHelper.getNoteBookCoverForRemoteId(id)
    }

    override suspend fun getPremiumNoteBookCovers(): List<ZCover> {
        return userDBHelper.zNoteDataHelper.premiumNoteBookCovers
    }

    override suspend fun getStockNoteBookCovers(): List<ZCover> {
        return userDBHelper.zNoteDataHelper.stockNoteBookCovers
    }

    override suspend fun insertOrUpdate(model: ZCover): Long {
   // Writes through the cover DAO directly rather than through a zNoteDataHelper method, and
   // returns the Long that insertOrReplace yields.
   return  userDBHelper.zNoteDataHelper.dao.getZCoverDao().insertOrReplace(model)
    }

    /**
     * Unlike the suspend methods, this and setStatus are plain functions, so they run on the
     * caller's thread.
     */
    override fun isSameSizeCoverExistsForCustomCovers(size: Long): Boolean {
        return userDBHelper.zNoteDataHelper.isSameSizeCoverExistsForCustomCovers(size)
    }

    override fun setStatus(modelId: Long, status: Int) {
        userDBHelper.zNoteDataHelper.setCoverStatus(modelId,status)
    }
}
