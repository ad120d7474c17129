/*
 * Unregisters this device once an OAuth token fetch completes. The registration details from the
 * APIRegisterUnRegister are copied into a RegisterRequest and passed to the sync manager from the
 * shared UnregisterUtil. The UnregisterUtilCallback gets onUnRegisterDeviceSuccess on success, and
 * onFailure when the token fetch fails, the server call fails or building the request throws.
 */
package com.obvotec.util.temp

import com.obvotec.util.temp.UnregisterUtil.UnregisterUtilCallback
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.ExtendedIamCallback
import com.zoho.notebook.nb_sync.sync.models.APIRegisterUnRegister
import com.zoho.notebook_api_kit.data_classes.RegisterRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeviceUnregisterTokenCallback(
    private val listener: UnregisterUtilCallback,
    private val util: UnregisterUtil,
    private val register: APIRegisterUnRegister
): ExtendedIamCallback() {

    /**
     * Fetch initiated is only logged; the listener hears the outcome from completion or failure.
     */
    override fun onTokenFetchInitiated() {
        Log.d("UnregisterUtil", "Token fetch init")
    }

    /**
     * A failed token fetch ends the attempt here. The trace is logged, an analytics error event is
     * recorded and the listener gets onFailure without any network call.
     */
    override fun onTokenFetchFailed(iamErrorCodes: IAMErrorCodes) {
        Log.logException(iamErrorCodes.trace)
        Analytics.logEvent("UnregisterUtil", "ERROR", "OAUTH_FETCH")
        Log.e("UnregisterUtil", "OAuth Token Fetch failed: " + iamErrorCodes.description + ", " + iamErrorCodes)
        listener.onFailure()
    }

    override fun onTokenFetchComplete(iamToken: IAMToken) {
        // This starts in a new scope that is not stored and then switches to Main, so the sync
        // manager call and the listener callbacks are issued from the main dispatcher.
        CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.Main) {
                try {
                    val syncManager = util.zUiSyncUseCase.syncManager
                    val registerReq = RegisterRequest()
                    registerReq.apply {
                        osCode = register.osCode
                        appId = register.appId
                        notificationId = register.notificationId
                        installationId = register.installationId
                        apnsmode = register.apnsmode
                        systemInfo = register.systemInfo
                        osModel = register.osModel
                        appInstallKey = register.appInstallKey
                        userAgent = register.userAgent
                    }
                    // The first lambda reports success. The second receives a response with code
                    // and message and reports failure, so each server outcome maps to exactly one
                    // listener call.
                    syncManager.unRegisterDeviceDeferred(registerReq,
                        { response ->
                            Log.d("UnregisterUtil", "Unregister Device successfull.")
                            listener.onUnRegisterDeviceSuccess()
                        },
                        { response ->
                            Log.d(
                                "UnregisterUtil",
                                "response ${response.code}:${response.message}"
                            )
                            listener.onFailure()
                        })
                } catch (e: Exception) {
                    Log.d("UnregisterUtil", e.message)
                    listener.onFailure()
                }
            }
        }
    }
}
