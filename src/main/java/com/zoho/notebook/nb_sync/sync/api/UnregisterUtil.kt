/*
 * Tells the server to drop this device's push registration and its sync registration through two
 * independent entry points that follow one pattern. Each one skips the network and reports success
 * when its local id is missing. Otherwise it fetches an OAuth token via AccountUtil, builds a
 * RestClient cloud from the signed-in user's DCL data, sends the request and maps the reply to a
 * listener callback. The token callbacks launch a coroutine that switches straight to the Main
 * dispatcher, so listener calls run there. The two methods never call each other, so a caller
 * wanting both must invoke each.
 */
package com.zoho.notebook.nb_sync.sync.api

import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.nb.db.app.helper.AppPreferences
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.ExtendedIamCallback
import com.zoho.notebook.nb_sync.sync.models.APIJSONResponse
import com.zoho.notebook.nb_sync.sync.models.APIRegisterUnRegister
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Removes this device's push registration and its sync registration from the server. Every path
 * ends in exactly one success or failure callback.
 */
class UnregisterUtil(val appPreferences: AppPreferences) {

    /**
     * Builds the device payload and serialises it to JSON before the token fetch, so the payload
     * reflects preferences at call time. The sync registration id sent alongside it is read only
     * later, once the token arrives.
     */
    fun unregisterDevice(context: Context, listener: UnregisterUtilCallback){
        // No installation id means there is nothing to remove, so this reports device success
        // without any request; null and empty are treated alike.
        if (NoteBookBaseApplication.getInstance().userPreferences.installationId.isNullOrEmpty()) {
            com.zoho.notebook.nb_core.log.Log.d("UnregisterUtil", "Installation ID empty")
            listener.onUnRegisterDeviceSuccess()
            return
        }
        val unregisterDevice = APIRegisterUnRegister()
        // The osCode, apnsmode and userAgent values are fixed literals sent unchanged on every
        // call.
        unregisterDevice.osCode = "AND"
        unregisterDevice.appId = context.packageName
        unregisterDevice.notificationId = appPreferences.gcmRegistrationId
        unregisterDevice.installationId = NoteBookBaseApplication.getInstance().userPreferences.installationId
        unregisterDevice.apnsmode = "SBX"
        unregisterDevice.systemInfo = Build.VERSION.RELEASE.toString()
        unregisterDevice.osModel = Build.MODEL.toString()
        unregisterDevice.appInstallKey = appPreferences.appInstallKey
        unregisterDevice.userAgent = "Android"
        val buildFlavor = NoteBookBaseApplication.getInstance().currentBuildFlavor
        // Mi builds are registered with the Baidu push id instead of the GCM one
        if (CommonUtils.isMiVariant(buildFlavor)) {
            unregisterDevice.notificationId = appPreferences.baiduRegistrationId
        }
        val gson = Gson()
        val json = gson.toJson(unregisterDevice)
        val accountUtil = AccountUtil()
        accountUtil.getOAuthToken(accountUtil.getZUID(), object :
            ExtendedIamCallback() {
            override fun onTokenFetchComplete(iamToken: IAMToken) {
                // The IO launch switches at once to the Main dispatcher, so the client call, the
                // parsing and the listener call all happen on Main.
                CoroutineScope(Dispatchers.IO).launch {
                    withContext(Dispatchers.Main) {
                        val iamOAuth2SDK = IAMOAuth2SDK.getInstance(context);
                        val iamUser = iamOAuth2SDK.getUser(NoteBookBaseApplication.getInstance().getLoginPreferences().getZuid());
                        try {
                            // A null user throws here, and the catch turns that into onFailure;
                            // any throw from the client call or the parsing ends the same way.
                            val dclData = iamUser!!.dclData;
                            val cloud  = RestClient.cloud(dclData.location, dclData.baseDomain, dclData.isPrefixed, iamToken.token)
                            // A null client or a null response each end in onFailure and return
                            // only from the withContext block, so no second callback follows.
                            if (cloud == null) {
                                listener.onFailure()
                                return@withContext
                            }
                            val response = cloud.unRegisterDeviceDeferred(json,NoteBookBaseApplication.getInstance().userPreferences.syncRegistrationId)
                            if (response == null) {
                                listener.onFailure()
                                return@withContext
                            }
                            // A null body makes the cast throw, which lands in the catch below.
                            val jsonResponse = Gson().fromJson(response.body() as JsonElement, APIJSONResponse::class.java)
                            // Success needs a parsed reply whose code is 200. For example, code
                            // 400 goes to onFailure and logs "response 400:" followed by the
                            // message.
                            if (jsonResponse != null && jsonResponse.code == 200) {
                                com.zoho.notebook.nb_core.log.Log.d("UnregisterUtil", "Unregister Device successfull.")
                                listener.onUnRegisterDeviceSuccess()
                            } else {
                                listener.onFailure()
                                com.zoho.notebook.nb_core.log.Log.d("UnregisterUtil", "response " + jsonResponse?.code + ":" + jsonResponse?.message)
                            }

                        } catch (e: Exception) {
                            com.zoho.notebook.nb_core.log.Log.d("UnregisterUtil", e.message)
                            listener.onFailure()
                        }
                    }
                }
            }

            // A token failure is logged with its trace, counted in analytics under OAUTH_FETCH and
            // reported once via onFailure.
            override fun onTokenFetchFailed(iamErrorCodes: IAMErrorCodes) {
                com.zoho.notebook.nb_core.log.Log.logException(iamErrorCodes.getTrace())
                com.zoho.notebook.nb_data.analytics.Analytics.logEvent("UnregisterUtil", "ERROR", "OAUTH_FETCH")
                com.zoho.notebook.nb_core.log.Log.e("UnregisterUtil", "OAuth Token Fetch failed: " + iamErrorCodes.description + ", " + iamErrorCodes)
                listener.onFailure()
            }

            // Only logs; the outcome still arrives through one of the two callbacks above.
            override fun onTokenFetchInitiated() {
                com.zoho.notebook.nb_core.log.Log.d("UnregisterUtil", "Token fetch init")
            }

        })
    }

    /**
     * Mirrors unregisterDevice but sends only the sync registration id, and it judges success by
     * the reply's status text rather than its code.
     */
    fun unregisterSync(context: Context, listener: UnregisterUtilCallback) {
        // A null id becomes an empty string, so null and empty both take the early success path
        // without a token fetch.
        val deviceId: String = NoteBookBaseApplication.getInstance().userPreferences.syncRegistrationId ?: ""
        if (TextUtils.isEmpty(deviceId)) {
            com.zoho.notebook.nb_core.log.Log.e("UnregisterUtil", "Device ID empty")
            listener.onUnRegisterSyncSuccess()
            return
        }

        val accountUtil = AccountUtil()
        accountUtil.getOAuthToken(accountUtil.getZUID(), object :
            ExtendedIamCallback() {
            override fun onTokenFetchComplete(iamToken: IAMToken) {
                CoroutineScope(Dispatchers.IO).launch {
                    withContext(Dispatchers.Main) {
                        val iamOAuth2SDK = IAMOAuth2SDK.getInstance(context);
                        val iamUser = iamOAuth2SDK.getUser(NoteBookBaseApplication.getInstance().getLoginPreferences().getZuid());
                        try {
                            val dclData = iamUser!!.dclData;
                            val cloud  = RestClient.cloud(dclData.location, dclData.baseDomain, dclData.isPrefixed, iamToken.token)
                            if (cloud == null) {
                                listener.onFailure()
                                return@withContext
                            }
                            val response = cloud.unregisterSyncDeferred(deviceId)
                            if (response == null) {
                                listener.onFailure()
                                return@withContext
                            }
                            val responseJson: APIJSONResponse? = Gson().fromJson(response.body() as JsonElement, APIJSONResponse::class.java)
                            // Success needs a status equal to success ignoring case, so SUCCESS
                            // passes while fail or an empty string goes to onFailure. A null reply
                            // or a null status throws at the !! and the catch reports onFailure.
                            if (responseJson?.status?.isEmpty()!! || !responseJson?.status.equals("success", true)) {
                                com.zoho.notebook.nb_core.log.Log.d("UnregisterUtil", "response " + responseJson?.code + ":" + responseJson?.message)
                                listener.onFailure()
                            } else {
                                com.zoho.notebook.nb_core.log.Log.d("UnregisterUtil", "Unregister Sync successfull.")
                                listener.onUnRegisterSyncSuccess()
                            }

                        } catch (e: Exception) {
                            com.zoho.notebook.nb_core.log.Log.d("UnregisterUtil", e.message)
                            listener.onFailure()
                        }
                    }
                }
            }

            override fun onTokenFetchFailed(iamErrorCodes: IAMErrorCodes) {
                com.zoho.notebook.nb_core.log.Log.logException(iamErrorCodes.getTrace())
                com.zoho.notebook.nb_data.analytics.Analytics.logEvent("UnregisterUtil", "ERROR", "OAUTH_FETCH")
                com.zoho.notebook.nb_core.log.Log.e("UnregisterUtil", "OAuth Token Fetch failed: " + iamErrorCodes.description + ", " + iamErrorCodes)
                listener.onFailure()
            }

            override fun onTokenFetchInitiated() {
                com.zoho.notebook.nb_core.log.Log.d("UnregisterUtil", "Token fetch init")
            }

        })
    }

    /**
     * Each method reports success through its own callback, but both use onFailure, so a listener
     * shared between the two calls cannot tell which one failed.
     */
    interface UnregisterUtilCallback{
        fun onUnRegisterDeviceSuccess()
        fun onUnRegisterSyncSuccess()
        fun onFailure()
    }
}
