/*
 * Implements ZFeatureLimitRepo by forwarding the delete to paidPlanHelper under zNoteDataHelper,
 * passing metaId and limitType unchanged and in the same order.
 */
package com.zoho.notebook.nb_data.user.repository

import android.content.Context

import com.zoho.notebook.db.app.helper.LoginPreferences
import com.zoho.notebook.db.app.helper.RepoAppDataHelper

class ZFeatureLimitRepoImpl(
    context: Context,
    appDB: RepoAppDataHelper,
    loginPreferences: LoginPreferences,
    userDBHelper: UserDBHelper
) : ZFeatureLimitRepo {
    val context = context
    private val appDB = appDB
    private val loginPreferences = loginPreferences
    private val userDBHelper = userDBHelper

    /**
     * Nothing is returned, so callers cannot tell from this call whether any row was removed.
     */
    override suspend fun deleteFeatureLimitByMetaId(metaId: Long, limitType: String) {
        userDBHelper.zNoteDataHelper.paidPlanHelper.deleteFeatureLimitByMetaId(
            metaId,
            limitType
        )
    }
}
