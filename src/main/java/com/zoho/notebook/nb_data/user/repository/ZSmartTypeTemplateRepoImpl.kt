/*
 * Answers smart type template lookups by handing each call straight to the note data helper
 * reached through the user database helper. No caching or transformation happens in this class, so
 * every call reaches the helper and its result, including null, is returned unchanged.
 */
package com.zoho.notebook.nb_data.user.repository

import android.content.Context
import com.zoho.notebook.db.app.helper.LoginPreferences
import com.zoho.notebook.db.app.helper.RepoAppDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZSmartTypeTemplate

class ZSmartTypeTemplateRepoImpl(val context: Context, private val appDB: RepoAppDataHelper, private val loginPreferences: LoginPreferences, private val userDBHelper: UserDBHelper): ZSmartTypeTemplateRepo {

    override suspend fun getById(modelId: Long): ZSmartTypeTemplate? {
        return userDBHelper.zNoteDataHelper.getZSmartTypeTemplateForId(modelId)
    }

    /**
     * The type string is passed on exactly as given, with no trimming or case change before the
     * helper query.
     */
    override suspend fun getByType(type: String): ZSmartTypeTemplate? {
        return userDBHelper.zNoteDataHelper.getZSmartTypeTemplateBasedOnType(type)
    }
}
