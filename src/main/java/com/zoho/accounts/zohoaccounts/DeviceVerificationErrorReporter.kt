package com.zoho.accounts.zohoaccounts

import com.zoho.accounts.zohoaccounts.listener.DeviceVerificationStatusCallback
import com.zoho.accounts.zohoaccounts.networking.IAMNetworkResponse

/**
 * Reports a device verification error via the callback, extracting
 * the IAM error code from the network response if available.
 */
internal class DeviceVerificationErrorReporter(
    private val callback: DeviceVerificationStatusCallback,
    private val response: IAMNetworkResponse?
) {
    fun run() {
        // With no response, or a response without an IAM error code, the generic
        // device_verification_failed is reported.
        val error = response?.getIamErrorCodes() ?: IAMErrorCodes.device_verification_failed
        callback.onError(error)
    }
}
