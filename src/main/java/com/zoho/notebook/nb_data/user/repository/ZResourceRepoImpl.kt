/*
 * Implements ZResourceRepo by forwarding to the user data helper. List lookups by note go through
 * zResourceHelper, single lookups go through the helper's query methods, and saves and deletes go
 * through zResourceDao. A null list result becomes an empty list, so those two methods never
 * return null.
 */
package com.zoho.notebook.nb_data.user.repository

import android.content.Context
import com.zoho.notebook.db.app.helper.LoginPreferences
import com.zoho.notebook.db.app.helper.RepoAppDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZResource

class ZResourceRepoImpl(
    val context: Context,
    private val appDB: RepoAppDataHelper,
    private val loginPreferences: LoginPreferences,
    private val userDBHelper: UserDBHelper
) : ZResourceRepo {
    /**
     * getAllByNoteId and getByNoteId run the same query and map null the same way, so both return
     * the same rows.
     */
    override suspend fun getAllByNoteId(noteId: Long): List<ZResource> {
        return userDBHelper.getZNoteDataHelper().zResourceHelper.getResourceForNoteId(noteId) ?: emptyList()
    }

    /**
     * The argument order changes here, because the helper takes the name first and then noteId.
     */
    override suspend fun getResourceByName(name: String, noteId: Long):ZResource? {
        return userDBHelper.getZNoteDataHelper().getResourceForName(name, noteId)
    }

    override suspend fun getByNoteId(noteId: Long): List<ZResource> {
        return userDBHelper.getZNoteDataHelper().zResourceHelper.getResourceForNoteId(noteId) ?: emptyList<ZResource>()
    }

    override suspend fun getById(id: Long): ZResource? {
        return userDBHelper.getZNoteDataHelper().getResourceForId(id)
    }

    override suspend fun getByRemoteId(remoteId: String): ZResource? {
        return userDBHelper.getZNoteDataHelper().getResourceForRemoteId(remoteId)
    }

    /**
     * Unlike getResourceByName, this returns every match for the name within the note, and the
     * helper again takes the name before noteId.
     */
    override suspend fun getByNoteIdAndName(noteId: Long, name: String): List<ZResource> {
        return userDBHelper.getZNoteDataHelper().getAllResourcesForName(name, noteId)
    }

    /**
     * A null url skips the query and returns null. Otherwise the url and noteId are passed
     * through.
     */
    override suspend fun getByNoteIdAndUrl(noteId: Long, url: String?): ZResource? {
        return url?.let{userDBHelper.getZNoteDataHelper().getResourceForURL(it,noteId)}
    }

    /**
     * The parameter named remoteId is matched as an upload id, not as a remote id.
     */
    override suspend fun getByUploadId(remoteId: String): ZResource? {
        return userDBHelper.getZNoteDataHelper().getResourceForUploadId(remoteId)
    }

    override suspend fun insertOrUpdate(model: ZResource): Long {
        return userDBHelper.getZNoteDataHelper().dao.zResourceDao.insertOrReplace(model)
    }

    /**
     * The status goes first and the resource id second, matching setResourceStatus.
     */
    override suspend fun setStatus(status: Int, modelId: Long) {
        userDBHelper.getZNoteDataHelper().setResourceStatus(status, modelId)
    }

    override suspend fun delete(model: ZResource) {
        userDBHelper.getZNoteDataHelper().dao.zResourceDao.delete(model)
    }
}
