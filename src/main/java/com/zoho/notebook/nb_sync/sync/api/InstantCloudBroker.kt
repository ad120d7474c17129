/*
 * Checks whether a resource id belongs to the signed-in account and reports the answer through the
 * optional adapter's onSameUser callback, echoing back the given database name. It fetches an
 * OAuth token, builds a REST client from the stored user's data-center details, then asks the
 * server who owns the id and compares that zuid with the local user. The IAM token callback is
 * bridged into a coroutine, so the token fetch must finish before the client is built. Most
 * failures report false rather than throwing to the caller.
 */
package com.zoho.notebook.nb_sync.sync.api

import android.content.Context

import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.ExtendedIamCallback
import com.zoho.notebook.nb_sync.sync.models.APIUserForIdResponse

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InstantCloudBroker(private val context: Context, private val adapter: InstantAdapter?) {

    private val logTag = "InstantCloudBroker"

    /**
     * Returns null when the stored user has no dclData. The !! throws if no user exists for the
     * saved zuid, and the caller's catch block turns that into a false report.
     */
    private suspend fun getRestClient(token: String): Cloud? {
        val user = IAMOAuth2SDK.getInstance(context).getUser(NoteBookBaseApplication.getInstance().loginPreferences.getZuid())!!
        if (user.dclData != null) {
            return RestClient.cloud(user.dclData.location, user.dclData.baseDomain, user.dclData.isPrefixed, token)
        }
        return null
    }

    private suspend fun getToken(): String? {
        // Suspends until the IAM callback resumes it. A failed fetch resumes with an empty string,
        // so the caller can tell a failure apart from a real token.
        return suspendCoroutine {
            val accountUtil = AccountUtil()
            accountUtil.getOAuthToken(accountUtil.zuid, object : ExtendedIamCallback() {
                override fun onTokenFetchComplete(iamToken: IAMToken) {
                    Log.d(logTag, "onTokenFetchComplete")
                    it.resume(iamToken.token)

                }

                override fun onTokenFetchFailed(iamErrorCodes: IAMErrorCodes?) {
                    Log.logException(iamErrorCodes?.trace)
                    Log.d(logTag, "Token Fetch Failed" + iamErrorCodes?.name)
                    it.resume("")
                }

                override fun onTokenFetchInitiated() {
                    Log.d(logTag, "onTokenFetchInitiated")
                }
            })
        }
    }

    interface Listener {
        fun onSameUser(isSame: Boolean, resourceId: String?)
    }

    /**
     * Gives onSameUser an empty body, so a subclass overrides only what it needs.
     */
    abstract class InstantAdapter : Listener {
        override fun onSameUser(isSame: Boolean, resourceId: String?) {

        }
    }

    fun getUserForIdDeferred(rId: String?, dbName: String?) {
        // A null or empty id is answered at once on the calling thread, with no token fetch or
        // network call.
        if (rId.isNullOrEmpty()) {
            Log.d(logTag, "Resource Id is null")
            adapter?.onSameUser(false, dbName)
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            // The launch starts on IO, but all of this block, including the adapter callbacks,
            // runs on the main dispatcher.
            withContext(Dispatchers.Main) {
                // Set once a result has been delivered to a non-null adapter. The fallback checks
                // below and the catch block use it to avoid reporting a second time.
                var success = false;
                try {
                    val token = getToken();
                    // This path returns without notifying the adapter.
                    if (token == null) {
                        return@withContext;
                    }
                    if (token.isEmpty()) {
                        adapter?.onSameUser(false, dbName)
                        Log.d(logTag, "Token is empty")
                        return@withContext;
                    }
                    val cloud = getRestClient(token);
                    if (cloud == null) {
                        adapter?.onSameUser(false, dbName)
                        Log.d(logTag, "Restclient is null")
                        return@withContext;
                    }
                    val deviceId = NoteBookBaseApplication.getInstance().userPreferences.syncRegistrationId
                    val response = cloud.getUserForIdDeferred(rId, deviceId)
                    if (response == null) {
                        adapter?.onSameUser(false, dbName)
                        Log.d(logTag, "Response is null")
                        return@withContext
                    }

                    if (response.isSuccessful) {
                        val jsonObject = RestClient.getGsonObject().fromJson(response.body(), APIUserForIdResponse::class.java)
                        if (jsonObject != null) {
                            // The local user is looked up by the account's zuid, then its zuid is
                            // compared with the one the server returned.
                            val currentUser = NoteBookBaseApplication.getInstance().appDataHelper.getUserByZuid(AccountUtil().zuid)
                            if (currentUser != null) {
                                // Equal zuids report true; for example, local and server zuids
                                // both equal to the same value give onSameUser(true, dbName).
                                if (currentUser.zuid.equals(jsonObject.zuid)) {
                                    adapter?.onSameUser(true, dbName)
                                    success = adapter != null
                                } else {
                                    Log.d(logTag, "Different User")
                                    adapter?.onSameUser(false, dbName)
                                    success = adapter != null
                                }
                            }
                            // Reached when no local user was found, so success is still false.
                            if (!success) {
                                Log.d(logTag, "Current User Null")
                                adapter?.onSameUser(false, dbName)
                                success = adapter != null
                            }
                        }
                        // Reached when the body parsed to null.
                        if (!success) {
                            Log.d(logTag, "Json is null")
                            adapter?.onSameUser(false, dbName)
                        }
                    } else {
                        Log.d(logTag, "Response not successful")
                        adapter?.onSameUser(false, dbName)
                        success = adapter != null
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (!success) {
                        adapter?.onSameUser(false, dbName)
                    }
                }

            }
        }
    }

}
