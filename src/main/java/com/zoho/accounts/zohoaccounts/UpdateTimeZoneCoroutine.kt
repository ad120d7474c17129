/*
 * Sends a time zone update and passes the response to the SDK's profile-update handling on the
 * main thread.
 */
package com.zoho.accounts.zohoaccounts

import android.content.Context
import com.zoho.accounts.zohoaccounts.networking.IAMNetworkResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal suspend fun updateTimeZoneCoroutine(accountsHandler: AccountsHandler, context: Context, currentUserData: UserData, authToken: String?, params: JSONObject, impl: IAMOAuth2SDKImpl, iamToken: IAMToken, timezone: String, callback: IAMTokenCallback) {

    // There is no dispatcher switch here, so this runs on whatever dispatcher called it; authToken
    // must not be null or this throws.
    val response: IAMNetworkResponse  = accountsHandler.updateTimeZone(context, currentUserData, authToken!!, params)

    withContext(Dispatchers.Main) {
    impl.handleProfileUpdateResponse(iamToken,currentUserData,timezone,callback,response)
    }

}
