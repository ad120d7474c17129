/*
 * Handles the result of a token fetch for adding a secondary email. On success it switches to the
 * UI thread to show a confirmation toast and then runs the caller's callback. On failure it logs
 * the error trace and shows a failure toast.
 */
package com.zoho.notebook.utils

import android.content.Context
import android.widget.Toast
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.accounts.zohoaccounts.IAMTokenCallback
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.KtExtensions

class IAMUtilsAddSecondaryEmailCallback(private val context: Context, private val onValidEmailAccount: () -> Unit) : IAMTokenCallback() {
    override fun onTokenFetchInitiated() {

    }

    override fun onTokenFetchComplete(iamToken: IAMToken?) {
        KtExtensions.runOnUiThread(context) {
            Toast.makeText(context, R.string.secondary_email_added, Toast.LENGTH_SHORT).show()
            onValidEmailAccount()
        }

    }

    override fun onTokenFetchFailed(error: IAMErrorCodes?) {
        Log.logException(error?.trace)
        // A user cancellation is logged but gets no toast.
        if (error != IAMErrorCodes.user_cancelled) {
            KtExtensions.runOnUiThread(context) {
                Toast.makeText(context, R.string.secondary_email_add_failed, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
