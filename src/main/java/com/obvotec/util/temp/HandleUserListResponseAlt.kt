/*
 * Turns a sharing API user-list response into adapter callbacks without storing anything. A 200 or
 * 201 status hands the converted users to onShareSuccess, and any other status logs each share
 * error as its code and message and then calls onShareFailure.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.APIShareUser
import com.zoho.notebook.nb_sync.sync.models.APIJSONResponse
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.UserListResponse
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Handles the user list response: passes the users to the adapter on 200/201,
 * otherwise logs the share errors and reports a share failure
 */
class HandleUserListResponseAlt(
    private val broker: PrivateSharingCloudBroker
) {
    suspend fun run(successResponse: SuccessResponse<UserListResponse>) {
        val userListResponse = successResponse.response

        if (userListResponse.code == 200 || userListResponse.code == 201) {

            // Each user makes a round trip through a kotlinx JSON string and broker.gson to become
            // an APIShareUser.
            val userList: ArrayList<APIShareUser>? =
                userListResponse.users?.map { userData ->
                    broker.gson.fromJson(APIShareUser::class.java, Json.encodeToString(userData))
                } as ArrayList<APIShareUser>?

            broker.adapter?.onShareSuccess(userList)
        } else {
            val error = userListResponse.shareErrorResponse?.map { shareErrorResponse ->
                broker.gson.fromJson(
                    APIJSONResponse::class.java,
                    Json.encodeToString(shareErrorResponse)
                )
            }

            // map is used here only for its logging side effect, and its result is discarded.
            error?.map {
                Log.d(broker.logTag, "${it.code} : ${it.message}")
            }
            // Null is passed, so the adapter learns only that sharing failed.
            broker.adapter?.onShareFailure(null)
        }
    }
}
