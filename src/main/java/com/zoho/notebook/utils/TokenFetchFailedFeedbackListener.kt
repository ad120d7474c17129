/*
 * Handles an alert whose positive button logs an analytics event and opens ZFeedbackActivity
 * sliding up from the bottom. The other callbacks do nothing.
 */
package com.zoho.notebook.utils

import android.content.Intent
import androidx.core.content.ContextCompat
import com.zoho.notebook.R
import com.zoho.notebook.feedback.ZFeedbackActivity
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.widgets.CustomAlert

class TokenFetchFailedFeedbackListener(private val utils : IAMUtils) : CustomAlert.CustomAlertListener{
    override fun onPositiveBtnClicked() {
        Analytics.logEvent("NOTEBOOK_GRID", "FEEDBACK", "OPEN") //No I18N
        val intent = Intent(utils.mActivity, ZFeedbackActivity::class.java)
        ContextCompat.startActivity(utils.mActivity, intent, null)
        // Called right after startActivity so that this transition uses the slide-from-bottom
        // animation, with the current screen held in place.
        utils.mActivity.overridePendingTransition(R.anim.slide_from_bottom, R.anim.stay)
    }

    override fun onNegativeBtnClicked() {
    }

    override fun onDismiss() {
    }

    override fun onCancel() {
    }


}
