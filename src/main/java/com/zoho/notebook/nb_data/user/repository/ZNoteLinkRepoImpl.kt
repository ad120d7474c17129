/*
 * Implements ZNoteLinkRepo by handing both note ids to the note data helper's removeNoteLink,
 * which does all of the work.
 */
package com.zoho.notebook.nb_data.user.repository

import android.content.Context

import com.zoho.notebook.db.app.helper.LoginPreferences
import com.zoho.notebook.db.app.helper.RepoAppDataHelper

class ZNoteLinkRepoImpl(val context: Context,
                   private val appDB: RepoAppDataHelper,
                   private val loginPreferences: LoginPreferences,
                   private val userDBHelper: UserDBHelper): ZNoteLinkRepo {

    override suspend fun removeNotelLink(parentNoteId: Long, childNoteId: Long) {
        // The order matters: the parent id goes first and the child id second, as the helper's
        // parameters expect.
        userDBHelper.getZNoteDataHelper().removeNoteLink(parentNoteId, childNoteId)
    }

}
