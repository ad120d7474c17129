/*
 * Subclasses must implement all three hooks. The two outcome hooks may receive a null
 * IAMErrorCodes.
 */
package com.zoho.accounts.zohoaccounts.constants

import com.zoho.accounts.zohoaccounts.IAMErrorCodes

abstract class PhotoUploadCallback {
    abstract fun onPhotoUploadInitiated()
    abstract fun onCompletion(photoUploadStatus: IAMErrorCodes?)
    abstract fun onFailed(photoUploadStatus: IAMErrorCodes?)
}
