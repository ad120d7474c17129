/*
 * Handler for a one-button alert that logs a feedback event and opens the feedback screen; its
 * other callbacks do nothing.
 */
package com.zoho.notebook.utils

import android.content.Intent
import androidx.core.content.ContextCompat
import com.zoho.notebook.R
import com.zoho.notebook.feedback.ZFeedbackActivity
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.widgets.CustomAlert

/**
 * The single report button opens the feedback screen.
 */
class IamReportAlertListener(private val utils: IAMUtils) : CustomAlert.CustomAlertListener {
    override fun onPositiveBtnClicked() {
        Analytics.logEvent("NOTEBOOK_GRID", "FEEDBACK", "OPEN")
        ContextCompat.startActivity(utils.mActivity, Intent(utils.mActivity, ZFeedbackActivity::class.java), null)
        // This must come right after startActivity so that the slide-up animation applies to the
        // screen just started.
        utils.mActivity.overridePendingTransition(R.anim.slide_from_bottom, R.anim.stay)
    }

    override fun onNegativeBtnClicked() {
    }

    override fun onCancel() {
    }

    override fun onDismiss() {
    }
}
