package com.zoho.notebook.videocard

import com.zoho.notebook.widgets.CustomAlert

// Acknowledges the alert however it is closed, except through the negative button.
class VideoFragmentSummaryErrorAlertListener(private val onAck: () -> Unit) : CustomAlert.CustomAlertListener {
    override fun onCancel() { onAck() }
    override fun onDismiss() { onAck() }
    /**
     * The negative button leaves the alert unacknowledged.
     */
    override fun onNegativeBtnClicked() { }
    override fun onPositiveBtnClicked() { onAck() }
}
