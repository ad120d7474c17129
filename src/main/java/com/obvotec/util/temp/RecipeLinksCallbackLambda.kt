/*
 * Acts as a single function object that stands in for several API callbacks. Each instance holds a
 * target and an id, and invoke casts the result and the target to the types that id's branch
 * expects. Ids 0 and 2 store response data: the recipe domains plus their sync time, or the
 * download server domain. Id 1 starts a download block on the IO dispatcher, and id 3 reports
 * failure -1. Every other id turns an ErrorResponse into an APIError for an upload callback.
 */
package com.obvotec.util.temp

import com.google.gson.Gson
import com.obvotec.helper.`UploadService$checkAndCreateNote$1$onTokenFetchComplete$1$1`
import com.obvotec.helper.`UploadService$updateFileNoteCard$1$onTokenFetchComplete$1$1`
import com.zoho.notebook.activities.`ResourceActivity$downloadResourceActivity$1$1`
import com.zoho.notebook.db.app.helper.AppPreferences
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_sync.sync.models.APIError
import com.zoho.notebook.utils.`PaidUtils$getSupportPlansWithDetails$1$onGetSupportedPlans$1`
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.SupportedDomainsResponse
import com.zoho.notebook_api_kit.response.UDSResponse
import java.io.File
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

// Callback bodies shared by several API calls; classId picks the body and captured is the object it works on.
class RecipeLinksCallbackLambda(private val captured: Any, private val classId: Int) : (Any?) -> Unit {

  override fun invoke(result: Any?) {
    when (classId) {
      0 -> {
        val domains = ((result as SuccessResponse<*>).response as SupportedDomainsResponse).domains
        // Overwrites recipe_sites.json with the list's toString form; the sync time is set only if
        // the write does not throw.
        val fName = StorageUtils.getInstance().internalStoragePath + File.separator + "recipe_sites.json"
        File(fName).writeText(domains.toString())
        (captured as AppPreferences).lastRecipeListSync = Date().time
      }
      1 -> {
        val block = `APIUtil$downloadResourceActivityAsFile$1$2$1`(captured as `ResourceActivity$downloadResourceActivity$1$1`, null)
        @Suppress("UNCHECKED_CAST")
        CoroutineScope(Dispatchers.IO).launch(block = block as suspend CoroutineScope.() -> Unit)
      }
      2 -> {
        (captured as APIUtil).userPreferences.downloadDomainServer = (result as UDSResponse).downloadServerDomain
      }
      3 -> {
        (captured as `PaidUtils$getSupportPlansWithDetails$1$onGetSupportedPlans$1`).onFailure(-1)
      }
      4 -> {
        val callback = captured as `UploadService$updateFileNoteCard$1$onTokenFetchComplete$1$1`
        val errorResponse = result as ErrorResponse
        try {
          // The ErrorResponse is encoded with kotlinx and decoded with Gson to map it onto
          // APIError. If either step throws, the callback gets -1 and null instead.
          val json = Json.encodeToString(errorResponse)
          val apiError = Gson().fromJson(json, APIError::class.java)
          callback.onFailure(errorResponse.code, apiError)
        } catch (e: Exception) {
          callback.onFailure(-1, null)
        }
      }
      else -> {
        // Any id above 4, or a negative one, lands here and expects the checkAndCreateNote
        // callback.
        val callback = captured as `UploadService$checkAndCreateNote$1$onTokenFetchComplete$1$1`
        val errorResponse = result as ErrorResponse
        try {
          val json = Json.encodeToString(errorResponse)
          val apiError = Gson().fromJson(json, APIError::class.java)
          callback.onFailure(errorResponse.code, apiError)
        } catch (e: Exception) {
          callback.onFailure(-1, null)
        }
      }
    }
  }
}
