/*
 * Implements ZGuestVersionRepo over the zNoteDataHelper of the injected UserDBHelper. Lookups and
 * deletion by id go through helper methods, while saving and deleting a whole model use the guest
 * version DAO directly. No state is kept beyond the injected collaborators.
 */
package com.zoho.notebook.nb_data.user.repository

import android.content.Context

import com.zoho.notebook.db.app.helper.LoginPreferences
import com.zoho.notebook.db.app.helper.RepoAppDataHelper
import com.zoho.notebook.nb_data.zusermodel.GuestVersion

class ZGuestVersionRepoImpl(
        context: Context,
        appDB: RepoAppDataHelper,
        loginPreferences : LoginPreferences,
        userDBHelper: UserDBHelper): ZGuestVersionRepo {

    val context = context
    private val appDB = appDB
    private val loginPreferences = loginPreferences
    private val userDBHelper = userDBHelper

    override suspend fun getByNoteId(noteId: Long): List<GuestVersion> {
        return userDBHelper.zNoteDataHelper.getGuestVersionsForNoteId(noteId)
    }

    override suspend fun getByNoteIdAndNumber(noteId: Long, number: Int): GuestVersion? {
        // The helper takes the version number first and the note id second, the reverse of this
        // method's parameters, so this argument order must be kept when editing the call.
        return userDBHelper.zNoteDataHelper.getGuestVersionByNoteIdAndNumber(number,noteId)
    }

    override suspend fun insertOrUpdate(model: GuestVersion): Long? {
        return userDBHelper.zNoteDataHelper.dao.getGuestVersionDao().insertOrReplace(model)
    }

    override suspend fun delete(model: GuestVersion) {
        userDBHelper.zNoteDataHelper.dao.getGuestVersionDao().delete(model)
    }

    override suspend fun deleteById(id: Long) {
        userDBHelper.zNoteDataHelper.deleteGuestVersionById(id)
    }

    override suspend fun deleteGuestVersionResourcesByGuestVersionId(guestVersionId: Long) {
        // Removes only the resources of the given guest version; the version row itself is deleted
        // through delete or deleteById.
        userDBHelper.zNoteDataHelper.deleteGuestVersionResourcesByGuestVersionId(guestVersionId)
    }
}
