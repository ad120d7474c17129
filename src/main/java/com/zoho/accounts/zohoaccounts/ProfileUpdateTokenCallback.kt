/*
 * Token callback for a profile photo update. The photo callback hears only that the work started;
 * once a token arrives the upload is handed to updateProfile, and a failed fetch is treated as an
 * invalid token for the current user.
 */
package com.zoho.accounts.zohoaccounts

import android.content.Context
import com.zoho.accounts.zohoaccounts.constants.PhotoUploadCallback
import com.zoho.accounts.zohoaccounts.constants.PhotoVisibility

class ProfileUpdateTokenCallback(private val photoUploadCallback: PhotoUploadCallback?,
                                 private val impl: IAMOAuth2SDKImpl,
                                 private val context: Context,
                                 private val photo: ByteArray,
                                 private val visibility: PhotoVisibility):
    IAMTokenCallback() {


    override fun onTokenFetchInitiated() {
        if (photoUploadCallback != null) {
            photoUploadCallback.onPhotoUploadInitiated()
        }
    }

    override fun onTokenFetchComplete(iamToken: IAMToken) {
        impl.updateProfile(context,iamToken, photo, visibility, photoUploadCallback)
    }

    override fun onTokenFetchFailed(errorCode: IAMErrorCodes) {
        // The error code is wrapped in a token to suit the invalid-token handler, and the photo
        // callback is not told of this failure here.
        val token =  IAMToken(errorCode)
        impl.internalHandleInvalidToken(IAMOAuth2SDKImpl.getCurrentUserData(),token,null)
    }

}
