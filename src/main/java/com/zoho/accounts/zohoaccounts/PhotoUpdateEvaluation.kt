/*
 * Holds one photo-upload network response so that a later call to run hands it, with the optional
 * callback, to the SDK's photo-update evaluation.
 */
package com.zoho.accounts.zohoaccounts

import com.zoho.accounts.zohoaccounts.constants.PhotoUploadCallback
import com.zoho.accounts.zohoaccounts.networking.IAMNetworkResponse

class PhotoUpdateEvaluation(private val impl: IAMOAuth2SDKImpl,
                            private val iamNetworkResponse: IAMNetworkResponse,
                            private val photoUploadCallback: PhotoUploadCallback?) {

    fun run(){
        impl.evaluatePhotoUpdate(iamNetworkResponse, photoUploadCallback)
    }

}
