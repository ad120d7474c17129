/*
 * Told whether the user accepted or rejected the privacy policy.
 */
package com.zoho.accounts.zohoaccounts

interface PrivacyPolicyScreenCallback {
    fun onAccepted()
    fun onRejected()
}
