/*
 * Shows a biometric prompt and reports its outcome to an AppLockListener. triggerAppLock first
 * asks BiometricManager whether the chosen authenticators are usable, and only on
 * BIOMETRIC_SUCCESS calls appLock to build and show the prompt; otherwise the listener gets
 * failure code 11 at once. The prompt's callbacks run on the main executor, so listener methods
 * are called on the main thread.
 */
package com.zoho.accounts

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.R

class AppLockUtil {
    private fun appLock(fragmentActivity: FragmentActivity, listener: AppLockListener, isDevicePinAllowed: Boolean) {
        val promptInfoBuilder = BiometricPrompt.PromptInfo.Builder()
            .setTitle(fragmentActivity.getString(R.string.android_sso_bio_metric_dialog_title))
            .setSubtitle(fragmentActivity.getString(R.string.android_sso_bio_metric_dialog_description))

        // When DEVICE_CREDENTIAL is allowed, the androidx prompt offers its own PIN fallback and
        // rejects a negative button, so none is set on this branch.
        if (isDevicePinAllowed) {
            //If we are not allowing cancel option.
            promptInfoBuilder.setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK or BiometricManager.Authenticators.DEVICE_CREDENTIAL)
        } else {
            // A biometric-only prompt requires negative button text or build() throws, so the
            // Cancel label below is mandatory here.
            promptInfoBuilder.setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK)
            promptInfoBuilder.setNegativeButtonText(fragmentActivity.getString(R.string.common_cancel))
        }

        val promptInfo = promptInfoBuilder.build()
        val executor = ContextCompat.getMainExecutor(fragmentActivity)
        val biometricPrompt = BiometricPrompt(fragmentActivity,
            executor, object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationError(
                    errorCode: Int,
                    errString: CharSequence
                ) {
                    super.onAuthenticationError(errorCode, errString)
                    // Terminal errors, including the user pressing Cancel, pass the library's code
                    // and message through unchanged.
                    listener.onAuthenticationFailure(errorCode, errString.toString())
                }

                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                    // Fires for each rejected biometric attempt while the prompt stays open, so
                    // the listener can receive several -1 failures and then still get success.
                    listener.onAuthenticationFailure(-1, IAMErrorCodes.device_lock_authentication_failed.getDescription())
                }

                override fun onAuthenticationSucceeded(
                    result: BiometricPrompt.AuthenticationResult
                ) {
                    super.onAuthenticationSucceeded(result)
                    listener.onAuthenticationSuccess()
                }
            })
        biometricPrompt.authenticate(promptInfo)
    }

    fun triggerAppLock(activity: FragmentActivity, listener: AppLockListener, isDevicePinAllowed: Boolean) {
        // The check uses the same authenticator set that appLock will request, so a passing result
        // means the prompt can actually be shown.
        val canAuthenticate = if (isDevicePinAllowed) BiometricManager.from(activity).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK or
                BiometricManager.Authenticators.DEVICE_CREDENTIAL) else BiometricManager.from(
            activity).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)
        // Every other status, such as no hardware or nothing enrolled, collapses into code 11 with
        // the no_device_lock_enrolled description.
        when (canAuthenticate) {
            BiometricManager.BIOMETRIC_SUCCESS ->
                appLock(activity, listener, isDevicePinAllowed)
            else ->
                listener.onAuthenticationFailure(11, IAMErrorCodes.no_device_lock_enrolled.getDescription())
        }
    }
}
