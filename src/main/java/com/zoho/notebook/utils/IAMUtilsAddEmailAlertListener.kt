/*
 * Alert listener in which only the positive button does anything: it starts adding a secondary
 * email for the activity and passes the success callback on.
 */
package com.zoho.notebook.utils

import android.app.Activity
import com.zoho.notebook.widgets.CustomAlert

class IAMUtilsAddEmailAlertListener(private val activity: Activity, private val onValidEmailAccount: () -> Unit) : CustomAlert.CustomAlertListener {
    override fun onPositiveBtnClicked() {
        IAMUtils.addSecondaryEmail(activity, onValidEmailAccount)
    }

    override fun onNegativeBtnClicked() {

    }

    override fun onDismiss() {

    }

    override fun onCancel() {

    }
}
