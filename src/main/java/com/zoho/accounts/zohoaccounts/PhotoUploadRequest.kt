/*
 * Captures everything needed to upload a profile photo so that run can send it later. The current
 * user is read when run is called, not at construction, and the handler's response, which may be
 * null, is returned.
 */
package com.zoho.accounts.zohoaccounts

import android.content.Context
import com.zoho.accounts.zohoaccounts.constants.PhotoVisibility
import com.zoho.accounts.zohoaccounts.networking.IAMNetworkResponse

class PhotoUploadRequest (private val accountsHandler: AccountsHandler, private val context: Context,
                          private val authToken:String, private val photo: ByteArray,
                          private val visibility: PhotoVisibility){

    fun run(): IAMNetworkResponse? {
        return accountsHandler.putImage(context,IAMOAuth2SDKImpl.getCurrentUserData(),authToken,photo,visibility)
    }
}
