/*
 * Handles a completed user-list call. On code 200 or 201, each returned user is turned into an
 * APIShareUser and the list goes to the adapter's onShareSuccess. Any other code logs each share
 * error and reports failure on the main dispatcher. Each item is converted by serialising it with
 * kotlinx Json and then parsing that text with the broker's Gson.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.APIShareUser
import com.zoho.notebook.nb_sync.sync.models.APIJSONResponse
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.UserListResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class UsersSuccessHandler(private val broker: PrivateSharingCloudBroker) {

    suspend operator fun invoke(successResponse: SuccessResponse<UserListResponse>) {
        val response = successResponse.response

        if (response.code == 200 || response.code == 201) {
            // When the response has no user list, the adapter receives null.
            broker.adapter?.onShareSuccess(response.users?.map {
                // Only fields whose JSON names match APIShareUser survive this round trip through
                // a string.
                broker.gson.fromJson(APIShareUser::class.java, Json.encodeToString(it))
            } as ArrayList<APIShareUser>?)
        } else {
            val errorResponse: ArrayList<APIJSONResponse>? = response.shareErrorResponse?.map {
                broker.gson.fromJson(APIJSONResponse::class.java, Json.encodeToString(it))
            } as ArrayList<APIJSONResponse>?
            errorResponse?.forEach {
                Log.d(broker.logTag, "${it.code} : ${it.message}")
            }
            // Only the failure callback is switched to the main dispatcher here; the success call
            // runs in the caller's context.
            withContext(Dispatchers.Main) {
                broker.adapter?.onFailure(null)
            }
        }
    }
}
