/*
 * Shows the email-in settings screen, built in code as an EmailInSettingsView. The view reloads
 * its value on every resume. It also reloads whenever the cloud adapter reports that email-in was
 * turned on or off. Screen-enter and screen-exit analytics are logged in onResume and onPause, so
 * they come in pairs.
 */
package com.zoho.notebook.activities

import android.os.Bundle
import android.view.MenuItem
import com.zoho.notebook.R
import com.zoho.notebook.nb_data.CloudAdapter
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.notebook.views.EmailInSettingsView

class EmailInSettingsActivity : BaseActivity() {
    private var emailInSettingsView: EmailInSettingsView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (ThemeUtils.isDarkMode()) {
            setTheme(R.style.AppTheme_Dark)
        }

        // Runs before the view is created and set as content, so tablet-specific setup is in place
        // first.
        setForTabletDevices()
        emailInSettingsView = EmailInSettingsView(this)
        setContentView(emailInSettingsView)
    }

    override fun setCanRegisterSyncCommunicator(canRegisterSyncCommunicator: Boolean) {
        super.setCanRegisterSyncCommunicator(true)
    }

    override fun executeSyncResponse(adapterObject: CloudAdapter?, pingLevel: Int) {
        // The adapter and level passed in are not used; this screen's own adapter is always sent
        // with level 1.
        super.executeSyncResponse(cloudAdapter, 1)
    }

    override fun onResume() {
        super.onResume()
        Analytics.logScreen("EMAIL_IN_SETTINGS")
        if (emailInSettingsView != null) emailInSettingsView!!.setEmailInValue()
    }

    override fun onPause() {
        super.onPause()
        Analytics.logScreenOut("EMAIL_IN_SETTINGS")
    }

    override fun finish() {
        super.finish()
        // Slides back the way a settings screen usually came in.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Created when the activity is constructed, so it exists before any sync response is
     * delivered. Both callbacks refresh the view and return true.
     */
    private val cloudAdapter = object : CloudAdapter() {
        override fun onEmailInEnabled(): Boolean {
            if (emailInSettingsView != null) emailInSettingsView!!.setEmailInValue()
            return true
        }

        override fun onEmailInDisabled(): Boolean {
            if (emailInSettingsView != null) emailInSettingsView!!.setEmailInValue()
            return true
        }
    }
}
