package com.obvotec.util.temp

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.APIShareUser
import com.zoho.notebook.nb_data.zusermodel.ZShareEntity
import com.zoho.notebook.nb_sync.sync.models.APIJSONResponse
import com.zoho.notebook.nb_sync.sync.models.APIPrivateShareRequest
import com.zoho.notebook_api_kit.data_classes.ShareUserListRequest
import com.zoho.notebook_api_kit.response.UserData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Shares a noteboard privately with each entity's email and permission, then reports the outcome
 * through the broker's adapter callbacks.
 */
suspend fun PrivateSharingCloudBroker.shareNoteboardPrivate(
    shareEntityList: ArrayList<ZShareEntity>,
    modelRemoteId: String,
) {
    // Treats a null token the same as an empty one, so the call fails with a null code before any
    // request is made.
    if (getToken()?.isEmpty() != false) {
        withContext(Dispatchers.Main) {
            adapter?.apply {
                onFailure(null)
            }
        }
        return
    }
    val users = ArrayList<APIShareUser>()
    shareEntityList.forEach {
        users.add(
            APIShareUser(
                it.email,
                it.permission,
                null,
                null,
                null,
                null,
                null,
                it.is_new_contact,
            )
        )
    }
    try {
        // This request is serialized and the result discarded; only the per-user conversion below
        // feeds the API call.
        val share = APIPrivateShareRequest(null, users)
        gson.toJson(share)

        // Bridges Gson and kotlinx models by round-tripping through JSON, so field names must
        // match in both classes.
        val converted = users.map {
            val jsonStr = gson.toJson(it)
            Json.decodeFromString<UserData>(jsonStr)
        }
        zUiSyncUseCase.syncManager.shareNoteBoardsCreatePrivate(
            resourceIdOrEmail = modelRemoteId,
            request = ShareUserListRequest(
                contactInfo = converted,
            ),
            onSuccess = {
                val response = it.response
                if (response.code == 200 || response.code == 201) {
                    // The cast passes a null list through unchanged when the response has no
                    // users.
                    val list = response.users?.map { share ->
                        val shareStr = Json.encodeToString(share)
                        gson.fromJson(shareStr, APIShareUser::class.java)
                    }
                    adapter?.apply {
                        onShareSuccess(list as ArrayList<APIShareUser>?)
                    }
                } else {
                    // Non-2xx codes inside a success callback are reported as share errors, not as
                    // a transport failure.
                    val errors = response.shareErrorResponse?.map { shareError ->
                        val errorStr = Json.encodeToString(shareError)
                        gson.fromJson(errorStr, APIJSONResponse::class.java)
                    }
                    adapter?.apply {
                        onShareFailure(errors as ArrayList<APIJSONResponse>?)
                    }
                }
            },
            onError = {
                adapter?.apply {
                    onFailure(-1)
                }
            }
        )
    } catch (e: Exception) {
        // Any conversion or request-building exception is logged and surfaced as failure code -1.
        Log.logException(e)
        adapter?.apply {
            onFailure(-1)
        }
    }
}
