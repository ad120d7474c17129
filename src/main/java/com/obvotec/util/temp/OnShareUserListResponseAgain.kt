/*
 * Maps a user-list share result onto the adapter: codes 200 and 201 report the converted users as
 * a success, and other codes report the converted error entries as a failure.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_data.zusermodel.APIShareUser
import com.zoho.notebook.nb_sync.sync.models.APIJSONResponse
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.UserListResponse

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal fun PrivateSharingCloudBroker.onShareUserListResponseAgain(nbCloudBrokerDataEntity: SuccessResponse<UserListResponse>) {
    if (nbCloudBrokerDataEntity.response.code == 200 || nbCloudBrokerDataEntity.response.code == 201) {
        // Each user is serialized to JSON and read back by gson as an APIShareUser; if users is
        // null, null reaches onShareSuccess.
        val apiShareUsers = nbCloudBrokerDataEntity.response.users?.map { userData ->
            val userString = Json.encodeToString(userData)
            gson.fromJson(userString, APIShareUser::class.java)
        }?.toCollection(arrayListOf())
        adapter?.onShareSuccess(apiShareUsers)
    } else {
        // For example, a 403 response ends up here; each shareErrorResponse entry is converted to
        // APIJSONResponse through JSON, or null is passed when the list is absent.
        val shareFailureUsers = nbCloudBrokerDataEntity.response.shareErrorResponse?.map { errorResponse ->
            val userString = Json.encodeToString(errorResponse)
            gson.fromJson(userString, APIJSONResponse::class.java)
        }?.toCollection(arrayListOf())
        adapter?.onShareFailure(shareFailureUsers)
    }
}
