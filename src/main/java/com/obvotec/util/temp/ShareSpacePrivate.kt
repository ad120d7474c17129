/*
 * Shares a whiteboard space privately with a list of users through the sync manager. A token is
 * required first. Each entity becomes a share user, which is turned into the api kit UserData by
 * writing it as Gson JSON and decoding it with kotlinx. Success goes to broker.notifyShareResult,
 * and failures reach the adapter on the main thread.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.APIShareUser
import com.zoho.notebook.nb_data.zusermodel.ZShareEntity
import com.zoho.notebook.nb_sync.sync.models.APIPrivateShareRequest
import com.zoho.notebook_api_kit.data_classes.ShareUserListRequest
import com.zoho.notebook_api_kit.response.UserData
import kotlinx.serialization.serializer
import kotlinx.serialization.json.Json
import java.util.Date

suspend fun shareSpacePrivate(
    broker: PrivateSharingCloudBroker,
    shareEntityList: ArrayList<ZShareEntity>,
    spaceId: String?
) {
    val token = broker.getToken()
    // A missing or empty token fails at once with a null code and sends nothing.
    if (token.isNullOrEmpty()) {
        callOnMain { broker.adapter?.onFailure(null) }
        return
    }
    val shareUsers = arrayListOf<APIShareUser>()

    for (shareEntity in shareEntityList) {
        shareUsers.add(
            APIShareUser(
                email_id = shareEntity.email, permission = shareEntity.permission, expiry_time = null, zuid = null, full_name = null, display_name = null, shared_type = null, isNewContact = shareEntity.is_new_contact)
        )
    }

    broker.gson.toJson(APIPrivateShareRequest(Date().time, shareUsers))

    val shareUserListRequest = ShareUserListRequest(
        sharedTime = Date().time,
        // Each share user is converted to the api kit model through its Gson JSON form
        users = shareUsers.map {
            Json.decodeFromString(
                Json.serializersModule.serializer<UserData>(),
                broker.gson.toJson(it)
            )
        }.toMutableList()
    )

    try {

        // A null spaceId skips the request, so no callback fires.
        spaceId?.let {
            broker.zUiSyncUseCase.syncManager.shareWhiteBoardDeferred(it,
                shareUserListRequest, { broker.notifyShareResult(it.response) }, { callOnMain { broker.adapter?.onFailure(-1) } }
            )
        }

    } catch (e: Exception) {
        // Exceptions thrown while starting the request are logged and reported as code -1.
        Log.logException(e)
        callOnMain { broker.adapter?.onFailure(-1) }
    }
}
