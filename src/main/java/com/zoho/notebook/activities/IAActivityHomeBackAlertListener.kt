/*
 * Alert listener for leaving the IA screen. Only the positive button acts: it logs a
 * discard-response event with the current assistant action (or an empty string if there is none)
 * and the note type, then finishes the activity.
 */
package com.zoho.notebook.activities

import com.zoho.notebook.utils.AnalyticsUtil
import com.zoho.notebook.widgets.CustomAlert

class IAActivityHomeBackAlertListener(
    private val iaActivity: IAActivity
): CustomAlert.CustomAlertListener {
    override fun onDismiss() {

    }

    override fun onCancel() {

    }

    override fun onPositiveBtnClicked() {
        AnalyticsUtil.addZiaResponseActionAnalytics(
            iaActivity.mAssistantAction.value ?: "", ZiaResponseActions.DISCARD_RESPONSE, iaActivity.mNoteType)
        iaActivity.finish()
    }

    override fun onNegativeBtnClicked() {

    }
}
