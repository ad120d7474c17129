/*
 * Alert listener that calls the acknowledgement callback on a positive click, a cancel and a
 * dismiss. Only the negative button skips it.
 */
package com.zoho.notebook.videocard

import com.zoho.notebook.widgets.CustomAlert

class VideoResourceFragmentSmartTranscriptAlertListener(
    private val onAck: () -> Unit) : CustomAlert.CustomAlertListener {

    override fun onPositiveBtnClicked()  = onAck()
    override fun onNegativeBtnClicked()  = Unit
    override fun onCancel()              = onAck()
    override fun onDismiss()             = onAck()
}
