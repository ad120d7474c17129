/*
 * Fetches migration data from the sync server: the resource ids of notes of a given smart type,
 * and the server-side sizes for a batch of note ids, which are written into the matching local
 * notes. Each public call first checks its input, then starts a background IO coroutine. That
 * coroutine gets an OAuth token from the IAM SDK, builds a Cloud client from the user's
 * data-center settings, sends the request and parses the JSON body into APIResourceIdResponse.
 * Results reach the caller only through a MigrationUtilAdapter, and every failure path in this
 * class reports onFailure(-1). The token must be fetched before getCloud, because the client is
 * built around it.
 */
package com.zoho.notebook.nb_sync.sync.api

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_sync.sync.models.APIResourceIdResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MigrationAPIUtil {

    /**
     * Returns the access token only when the IAM status equals IAMErrorCodes.OK. A missing current
     * user, a null token result or any other status is logged and yields null.
     */
    private suspend fun getToken(): String? {
        val iamOAuth2SDK = IAMOAuth2SDK.getInstance(NoteBookBaseApplication.getInstance().applicationContext)
        val cUser = iamOAuth2SDK.currentUser
        if (cUser == null) {
            Log.e("APIUtil", "OAuth Token Fetch failed: Current user null")
            return null
        }
        val iamToken = iamOAuth2SDK.getToken(cUser)
        if (iamToken == null) {
            Log.e("APIUtil", "OAuth Token Fetch failed: IAM token null")
            return null
        } else {
            var token: String? = null
            if (iamToken.status == IAMErrorCodes.OK) {
                token = iamToken.token
            } else {
                Log.e("APIUtil", "OAuth Token Fetch failed: " + iamToken.status)
            }
            return token
        }
    }

    /**
     * Looks up the user by the ZUID stored in login preferences rather than by currentUser, then
     * passes that user's location, base domain and prefix flag together with the token to
     * RestClient. Returns null for a null or empty token, or when no user matches that ZUID.
     */
    private fun getCloud(token: String?): Cloud? {
        if (token != null && !token.isEmpty()) {
            var cloud: Cloud? = null
            val currentUser = IAMOAuth2SDK.getInstance(
                NoteBookBaseApplication.getInstance().applicationContext).getUser(
                NoteBookBaseApplication.getInstance().loginPreferences.getZuid()
            )
            if (currentUser != null) {
                val dclData = currentUser.dclData
                cloud = RestClient.cloud(
                    dclData.location,
                    dclData.baseDomain,
                    dclData.isPrefixed, token)
            } else {
                Log.e("APIUtil", "getCloud: Current user null")
            }
            return  cloud
        } else {
            Log.e("APIUtil", "getCloud: Token null")
            return null
        }
    }

    /**
     * The smart type is sent with a "SMART_" prefix, so "abc" is requested as "SMART_abc". An
     * invalid string fails at once on the caller's thread, before any coroutine starts.
     */
    fun getNoteIDsForSmartType(smartType: String, apiUtilCallback: MigrationUtilAdapter) {
        if (!isValidString(smartType)) {
            apiUtilCallback.onFailure(-1)
            return
        }
        // Work runs on a new IO scope that nothing cancels; callbacks fire on an IO thread, not
        // the main thread. A null or empty token reports onFailure(-1).
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val token = getToken()
                if (token == null || token.isEmpty()) {
                    apiUtilCallback.onFailure(-1)
                    return@launch
                }
                // A missing cloud also reports onFailure(-1), like a null
                // response below.
                val cloud = getCloud(token) ?: run {
                    apiUtilCallback.onFailure(-1)
                    return@launch
                }
                val response = cloud.getNoteIdsForSmartType("SMART_$smartType")
                if (response == null) {
                    apiUtilCallback.onFailure(-1)
                    Log.d("Notes", "response null")
                    return@launch
                }
                val gson = GsonBuilder().create()
                // The body is cast to JsonElement; a body of any other type throws here, and the
                // catch below reports failure.
                val apiResourceIdResponse = gson.fromJson(response.body() as JsonElement, APIResourceIdResponse::class.java)
                if (apiResourceIdResponse != null) {
                    val remoteIDs = ArrayList<String>()
                    // Ids are collected in the order the server lists them. An empty resources
                    // list still counts as success and delivers an empty list.
                    for (apiResourceId in apiResourceIdResponse.resources) {
                        remoteIDs.add(apiResourceId.resource_id)
                    }
                    apiUtilCallback.onNoteIdsForSmartType(remoteIDs)
                } else {
                    apiUtilCallback.onFailure(-1)
                }
            } catch (e: Exception) {
                Log.logException(e)
                apiUtilCallback.onFailure(-1)
            }
        }
    }

    /**
     * The ids are posted as a JSON body such as {"resource_ids": ["a","b"]} along with the sync
     * registration id.
     */
    fun getNoteSizeForNoteIDs(offset: Int, ids: List<String>, apiUtilCallback: MigrationUtilAdapter) {
        // An empty batch fails synchronously and sends no request.
        if (ids.isEmpty()) {
            apiUtilCallback.onFailure(-1)
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val token = getToken()
                if (token == null || token.isEmpty()) {
                    apiUtilCallback.onFailure(-1)
                    return@launch
                }
                val body = "{\"resource_ids\": " + Gson().toJson(ids) + "}"
                val cloud = getCloud(token) ?: run {
                    apiUtilCallback.onFailure(-1)
                    return@launch
                }
                val registrationID = NoteBookBaseApplication.getInstance().userPreferences.syncRegistrationId
                val response = cloud.getNoteSizeForNoteIDs(body, "RESOURCE_SIZE", registrationID)
                if (response == null) {
                    apiUtilCallback.onFailure(-1)
                    Log.d("Notes", "response null")
                    return@launch
                }
                val gson = GsonBuilder().create()
                val apiResourceIdResponse = gson.fromJson(response.body() as JsonElement, APIResourceIdResponse::class.java)
                if (apiResourceIdResponse != null) {
                    val dataHelper = NoteBookBaseApplication.getInstance().getzNoteDataHelper() as ZNoteDataHelper
                    // Returned ids with no local note are skipped. Each matched note is saved on
                    // its own, so an exception partway through leaves the earlier notes updated
                    // even though the callback reports failure.
                    for (apiResourceId in apiResourceIdResponse.resources) {
                        val note = dataHelper.getNoteForRemoteId(apiResourceId.resource_id)
                        if (note != null) {
                            note.setServerNoteSize(apiResourceId.size)
                            dataHelper.saveNote(note)
                        }
                    }
                    // The count adds the number of ids requested, not the number of notes found:
                    // offset 40 with 20 ids gives onSuccess(60).
                    apiUtilCallback.onSuccess(offset + ids.size)
                } else {
                    apiUtilCallback.onFailure(-1)
                }
            } catch (e: Exception) {
                Log.logException(e)
                apiUtilCallback.onFailure(-1)
            }
        }
    }

    interface MigrationUtilCallback {

        fun onSuccess(code: Int)

        fun onFailure(code: Int)

        fun onNoteIdsForSmartType(noteIDs: List<String>)

    }

    /**
     * Gives empty default bodies, so a caller overrides only the callbacks it uses. The code
     * values that MigrationAPIUtil passes are offset sums to onSuccess and always -1 to onFailure.
     */
    abstract class MigrationUtilAdapter: MigrationUtilCallback {
        override fun onSuccess(code: Int) {

        }

        override fun onFailure(code: Int) {

        }

        override fun onNoteIdsForSmartType(ids: List<String>) {

        }
    }
}
