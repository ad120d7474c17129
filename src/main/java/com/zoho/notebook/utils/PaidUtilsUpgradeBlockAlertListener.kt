/*
 * Alert listener whose four callbacks are empty, so clicking a button, dismissing or cancelling
 * adds no action beyond the alert's own.
 */
package com.zoho.notebook.utils

import com.zoho.notebook.widgets.CustomAlert

class PaidUtilsUpgradeBlockAlertListener : CustomAlert.CustomAlertListener {
    override fun onPositiveBtnClicked() {
    }

    override fun onNegativeBtnClicked() {
    }

    override fun onDismiss() {
    }

    override fun onCancel() {
    }
}
