package com.zoho.accounts.zohoaccounts

/**
 * Result of a device verification: verified, or not yet with the inactive token to continue.
 */
interface DeviceVerifyCallback {
    fun verifiedDevice()
    fun unVerifiedDevice(incToken: String)
}
