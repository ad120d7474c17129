package com.zoho.accounts.zohoaccounts

/**
 * Receives the verification code read from an incoming SMS.
 */
interface OtpListener {
    fun onOtpReceived(otp: String)
}
