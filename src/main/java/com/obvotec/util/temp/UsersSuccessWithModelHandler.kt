/*
 * Works like UsersSuccessHandler, but on code 200 or 201 it also passes each returned user, with
 * the given model id and type, to PrivateShareCloudBrokerHelper before calling onShareSuccess. For
 * each user it calls createOrUpdateApiShareUser and then checkAndRemoveDeletedUsers with the full
 * list. Both calls are skipped when the broker has no noteDataHelper. Other codes log each share
 * error and report failure through UsersFailureNotifier on the main dispatcher.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.APIShareUser
import com.zoho.notebook.nb_sync.sync.helper.PrivateShareCloudBrokerHelper
import com.zoho.notebook.nb_sync.sync.models.APIJSONResponse
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.UserListResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class UsersSuccessWithModelHandler(
    private val broker: PrivateSharingCloudBroker,
    private val modelId: Long?,
    private val modelType: Int
) {

    suspend operator fun invoke(successResponse: SuccessResponse<UserListResponse>) {
        val response = successResponse.response

        if (response.code == 200 || response.code == 201) {
            val users = response.users?.map {
                broker.gson.fromJson(APIShareUser::class.java, Json.encodeToString(it))
            } as ArrayList<APIShareUser>?
            if (response.users.isNullOrEmpty().not() && users != null) {
                for (user in users) {
                    broker.noteDataHelper?.let { helper ->
                        PrivateShareCloudBrokerHelper(helper).createOrUpdateApiShareUser(user, modelId!!, modelType)
                        // This call gets the whole list and runs once per user, so three users
                        // mean three calls.
                        PrivateShareCloudBrokerHelper(helper).checkAndRemoveDeletedUsers(users, modelId, modelType)
                    }
                }
            }
            // This success callback runs in the caller's context, not on the main dispatcher.
            broker.adapter?.onShareSuccess(users)
        } else {
            val errorResponse: ArrayList<APIJSONResponse>? = response.shareErrorResponse?.map {
                broker.gson.fromJson(APIJSONResponse::class.java, Json.encodeToString(it))
            } as ArrayList<APIJSONResponse>?
            errorResponse?.forEach {
                Log.d(broker.logTag, "${it.code} : ${it.message}")
            }
            withContext(Dispatchers.Main) {
                UsersFailureNotifier(broker).invoke()
            }
        }
    }
}
