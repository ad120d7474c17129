/*
 * Answers template queries by forwarding each one to the note data helper from userDBHelper. It
 * does no caching or reshaping along the way. A missing template or type comes back as null just
 * as the helper returns it.
 */
package com.zoho.notebook.nb_data.user.repository

import android.content.Context

import com.zoho.notebook.db.app.helper.LoginPreferences
import com.zoho.notebook.db.app.helper.RepoAppDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZNoteTypeTemplate

class ZNoteTypeTemplateRepoImpl(val context: Context,
                                private val appDB: RepoAppDataHelper,
                                private val loginPreferences: LoginPreferences,
                                private val userDBHelper: UserDBHelper): ZNoteTypeTemplateRepo {
    override suspend fun getByType(type: String): List<ZNoteTypeTemplate> {
        return userDBHelper.getZNoteDataHelper().getZNoteTypeTemplateByType(type)
    }

    override suspend fun getById(id: Long): ZNoteTypeTemplate? {
        return userDBHelper.getZNoteDataHelper().getZNoteTypeTemplate(id)
    }

    override suspend fun getNoteTemplateType(id: Long): String? {
        // Fetches only the type string through its own helper query, instead of loading the whole
        // template via getById.
        return userDBHelper.getZNoteDataHelper().getNoteTemplateType(id)
    }
}
