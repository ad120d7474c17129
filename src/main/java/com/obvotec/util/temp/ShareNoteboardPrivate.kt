/*
 * Shares a noteboard privately with a list of share entities. It fails early when there is no
 * token. Otherwise it turns each entity into a share user, re-encodes those users as the API kit's
 * user type, and passes them to the sync manager. Failures are reported to the adapter.
 */
package com.obvotec.util.temp

import java.util.Date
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

suspend fun PrivateSharingCloudBroker.shareNoteboardPrivate(
    shareEntityList: ArrayList<ZShareEntity>,
    modelRemoteId: String,
) {
    // A null token makes the safe call yield null, and null != false is true, so a missing token
    // and an empty token both take this failure path.
    if (getToken()?.isEmpty() != false) {
        withContext(Dispatchers.Main) {
            adapter?.apply {
                onFailure(null)
            }
        }
        return
    }
    // Only the email, permission and new-contact flag are carried over; the five middle fields
    // stay null.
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
        val share = APIPrivateShareRequest(null, users)
        gson.toJson(share)

        // Each user is written as JSON by Gson and read back by kotlinx serialization into
        // UserData. A decoding failure throws and is handled by the catch below.
        val converted = users.map {
            val jsonStr = gson.toJson(it)
            Json.decodeFromString<UserData>(jsonStr)
        }
        // sharedTime is the current epoch time in milliseconds.
        zUiSyncUseCase.syncManager.shareNoteBoardsCreatePrivate(
            noteBoardId = modelRemoteId,
            shareUserListRequest = ShareUserListRequest(
                sharedTime = Date().time,
                users = converted.toMutableList(),
            ),
            // 200 or 201 reports the shared users, any other code the per-user errors.
            success = { notifyShareResult(it.response) },
            error = {
                withContext(Dispatchers.Main) { adapter?.onFailure(-1) }
            }
        )
    } catch (e: Exception) {
        // Errors thrown while building or sending the request are logged and reported as failure
        // code -1.
        Log.logException(e)
        adapter?.apply {
            onFailure(-1)
        }
    }
}
