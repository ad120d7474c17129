/*
 * Runs onOk only when the positive button is clicked; the other alert events are ignored.
 */
package com.zoho.notebook.transcript

import com.zoho.notebook.widgets.CustomAlert

class SmartTranscriptErrorAlertListener(private val onOk: () -> Unit): CustomAlert.CustomAlertListener {
    override fun onPositiveBtnClicked() {
        onOk()
    }

    override fun onNegativeBtnClicked() {
        // nothing
    }

    override fun onCancel() {
        // nothing
    }

    override fun onDismiss() {
        // nothing
    }
}
