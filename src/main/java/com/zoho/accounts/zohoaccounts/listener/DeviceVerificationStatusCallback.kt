/*
 * Reports that device verification succeeded, or the error code if it failed.
 */
package com.zoho.accounts.zohoaccounts.listener

import com.zoho.accounts.zohoaccounts.IAMErrorCodes

interface DeviceVerificationStatusCallback {
    fun deviceVerified()
    fun onError(error: IAMErrorCodes)
}
