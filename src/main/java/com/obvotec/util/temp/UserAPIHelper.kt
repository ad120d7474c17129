/*
 * Fetches the signed-in user's email address list and caches it in the shared user preferences.
 * getEmailList looks up the current user's data-center details and builds a REST client from them
 * and the given token. It then enqueues the call, and the result reaches the caller only through a
 * CallbackAdapter, after preferences are written.
 */
package com.obvotec.util.temp

import com.google.gson.Gson
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_sync.sync.api.RestClient
import com.zoho.notebook.nb_sync.sync.models.APICallback
import com.zoho.notebook.nb_sync.sync.models.APIEmailListResponse
import com.zoho.notebook.nb_sync.sync.models.APIError
import okhttp3.Headers
import retrofit2.Call

class UserAPIHelper {
    /**
     * Marker type with no members; CallbackAdapter is the type that callers actually pass.
     */
    interface Callback

    /**
     * Gives empty default bodies so that a caller overrides only the events it needs.
     */
    abstract class CallbackAdapter : UserAPIHelper.Callback {
        open fun onGetEmailList() {}
        open fun onFailure(call: Call<*>, t: Throwable?, restError: APIError?) {}
    }

    companion object {

        /**
         * Returns at once; the request runs asynchronously through enqueue, and its outcome comes
         * back later on callbackAdapter.
         */
        fun getEmailList(iamToken: String?, callbackAdapter: UserAPIHelper.CallbackAdapter) {

            try {
                val iamoAuth2SDK = IAMOAuth2SDK.getInstance(NoteBookBaseApplication.getInstance()
                        .applicationContext)
                // If no user exists for the current ZUID, the !! below throws, and the catch at
                // the end only logs it, so callbackAdapter is never called.
                val user = iamoAuth2SDK.getUser(AccountUtil().getZUID())
                val dclData = user!!.dclData

                // Called before cloud(...) builds the client from this user's location, base
                // domain, prefix flag and token.
                RestClient.invalidateCloud()
                val emailListResponseCall = RestClient.cloud(dclData.getLocation(), dclData.getBaseDomain(), dclData.isPrefixed, iamToken).getEmailList(NoteBookBaseApplication.getInstance().userPreferences.syncRegistrationId)
                Log.logUrl(emailListResponseCall.request().url.toString())
                emailListResponseCall.enqueue(object : APICallback<APIEmailListResponse?>(null) {

                    override fun success(body: APIEmailListResponse?, headers: Headers?, statusCode: Int) {
                        val emailListResponse = body
                        val callback = callbackAdapter
                        // A non-null body stores email_addresses as JSON text. A 204 stores an
                        // empty string. Any other empty reply reports a failure with neither a
                        // throwable nor an APIError.
                        if (emailListResponse != null) {
                            NoteBookBaseApplication.getInstance().userPreferences.emailList = Gson().toJson(emailListResponse.email_addresses)
                            callback.onGetEmailList()
                        } else if (statusCode == 204) {
                            NoteBookBaseApplication.getInstance().userPreferences.emailList = ""
                            callback.onGetEmailList()
                        } else {
                            callback.onFailure(emailListResponseCall, null, null)
                        }
                    }

                    // A server error reaches the caller as an APIError, with a null throwable.
                    override fun failure(restError: APIError) {
                        callbackAdapter.onFailure(emailListResponseCall, null, restError)
                    }

                    // A transport failure passes on the call and its Throwable, with a null
                    // APIError.
                    override fun onFailure(call: Call<APIEmailListResponse?>, t: Throwable) {
                        callbackAdapter.onFailure(call, t, null)
                    }
                })
            } catch (e: Exception) {
                Log.logException(e)
            }
        }


    }
}
