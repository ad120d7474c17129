/*
 * Fetches the OAuth token string for the SDK's current user. It returns the token only when its
 * status is OK; a missing user, a missing token or any other status is logged and yields null.
 */
package com.obvotec.util.temp

import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.notebook.nb_core.log.Log

suspend fun getToken(): String? {
    val instance = IAMOAuth2SDK.getInstance(null)

    val currentUser = instance.currentUser
    if(currentUser == null){
        Log.e("IAApiUtil","OAuth Token Fetch failed: Current user null")
        return null
    }

    val iamToken = instance.getToken(currentUser)

    return if(iamToken != null) {
        if(iamToken.status == IAMErrorCodes.OK)
            iamToken.token
        else{
            Log.e("IAApiUtil","OAuth Token Fetch failed: ${iamToken.status}")
            null
        }
    }else {
        Log.e("IAApiUtil","OAuth Token Fetch failed: IAM token null")
        null
    }
}
