/*
 * Sends the device details on the IO dispatcher, then passes the response, which may be null, to
 * the SDK on the main dispatcher together with the listener.
 */
package com.zoho.accounts.zohoaccounts

import android.content.Context
import com.zoho.accounts.zohoaccounts.listener.UpdateDeviceDetailListener
import com.zoho.accounts.zohoaccounts.networking.IAMNetworkResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateDeviceDetailsTask(private val accountsHandler: AccountsHandler?,
                              private val context: Context,
                              private val authToken: String,
                              private val impl: IAMOAuth2SDKImpl,
                              private val callback: UpdateDeviceDetailListener) {

    /**
     * If no accounts handler was given, no request is made and the result is null, which the SDK
     * handler still receives.
     */
    private suspend fun execute(): IAMNetworkResponse? = withContext(Dispatchers.IO) {
        accountsHandler?.updateDeviceDetails(
            context,
            authToken
        )
    }

    /**
     * Must be called from a coroutine; it returns only after both the network call and the
     * main-thread handling are done.
     */
    suspend fun run(){

        val response = execute()
        withContext(Dispatchers.Main) {
            impl.handleUpdatedDeviceDetailResponse(
                response,
                callback
            )
        }
    }

}
