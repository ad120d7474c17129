/*
 * First step of checking an email account. The fetched token is used to request the user's email
 * list, whose result goes to the email-list callback with the success callback and renew flag. A
 * failed fetch logs the trace and shows an error toast.
 */
package com.zoho.notebook.utils

import android.app.Activity
import com.obvotec.util.temp.UserAPIHelper
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.KtExtensions
import com.zoho.notebook.nb_data.helper.ExtendedIamCallback

class IAMUtilsIsValidEmailAccount1(private val activity: Activity, private val onValidEmailAccount: () -> Unit, private val isRenew: Boolean) : ExtendedIamCallback() {

    override fun onTokenFetchInitiated() {

    }

    override fun onTokenFetchComplete(iamToken: IAMToken?) {
        UserAPIHelper.getEmailList(iamToken!!.token, IAMUtilsEmailListCallback(activity, onValidEmailAccount, isRenew))
    }

    override fun onTokenFetchFailed(error: IAMErrorCodes?) {
        Log.logException(error?.trace)
        activity.runOnUiThread(Runnable {
            with(KtExtensions) { activity.toast(R.string.something_wrong) }
            // The description is logged only when an error object was given.
            error?.run {
                Log.d("Notes", description)
            }
        })
    }
}
