/*
 * Requests the "recipe" link list through the sync manager. On success it writes the domains to
 * recipe_sites.json in internal storage and records the sync time in AppPreferences. Failures are
 * ignored. This has the same effect as branch 0 of RecipeLinksCallbackLambda.
 */
package com.obvotec.util.temp

import com.zoho.notebook.db.app.helper.AppPreferences
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule
import com.zoho.notebook_api_kit.response.SupportedDomainsResponse
import java.io.File
import java.util.Date

class RecipeLinksCoroutine(private val util:APIUtil, private val appPreferences: AppPreferences) {
    suspend fun fetchRecipeLinks() {
        val syncManager = util.zUiSyncUseCase.syncManager
        syncManager.getRecipeLinksDeferred("recipe", {
            val domains = it.response.domains
            val fName = StorageUtils.getInstance().internalStoragePath + File.separator + "recipe_sites.json"
            File(fName).writeText(domains.toString())
            appPreferences.setLastRecipeListSync(Date().time)
        }, {
        })
        ZSyncCapsule()
    }
}
