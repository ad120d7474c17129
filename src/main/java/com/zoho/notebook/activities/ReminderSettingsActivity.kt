/*
 * Shows the reminder settings view under a custom action bar captioned with the reminder settings
 * title. The view reports user actions through a SettingsActionAdapter, which passes sync requests
 * to sendSyncCommand and opens a browser for the third-party learn-more action. Screen entry and
 * exit are logged for analytics on resume and pause, and closing plays a slide-to-right
 * transition.
 */
package com.zoho.notebook.activities

import androidx.appcompat.app.ActionBar
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.zoho.notebook.R
import com.zoho.notebook.adapters.SettingsActionAdapter
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.notebook.views.ReminderSettingsView

class ReminderSettingsActivity : BaseActivity() {
    private var mReminderSettingsView: ReminderSettingsView? = null
    private var actionBarView: View? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme must be set before the view is created so that it inflates with the dark
        // styling.
        if (ThemeUtils.isDarkMode()) {
            setTheme(R.style.AppTheme_Dark)
        }
        mReminderSettingsView = ReminderSettingsView(this)
        mReminderSettingsView?.setSettingsActionAdapter(mSettingsActionAdapter)
        setContentView(mReminderSettingsView)
        setActionBar()
    }

    /**
     * Whatever value the caller passes, registration of the sync communicator is always requested
     * as true.
     */
    override fun setCanRegisterSyncCommunicator(canRegisterSyncCommunicator: Boolean) {
        super.setCanRegisterSyncCommunicator(true)
    }

    private fun setActionBar() {
        // The toolbar lives inside the settings view, so nothing is attached when that view is
        // missing.
        if (mReminderSettingsView != null) {
            val toolbar = mReminderSettingsView?.findViewById<Toolbar>(R.id.tool_bar)
            setSupportActionBar(toolbar)
            supportActionBar?.let {
                it.setCustomView(R.layout.actionbar_note_color)
                it.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
                it.setDisplayHomeAsUpEnabled(true)
                it.elevation = 0f
                actionBarView = it.customView
            }
            // actionBarView stays null when there is no support action bar, and the caption is
            // then left alone.
            if (actionBarView != null) {
                val caption = actionBarView?.findViewById<TextView>(R.id.caption)
                caption?.let {
                    it.setTypeface(it.typeface, Typeface.BOLD)
                }
                caption?.setText(R.string.reminder_settings_caption)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Analytics.logScreen("REMINDER_SETTINGS")
    }

    override fun onPause() {
        super.onPause()
        Analytics.logScreenOut("REMINDER_SETTINGS")
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    /**
     * As a property initializer this runs during construction, so it already exists when onCreate
     * hands it to the view.
     */
    private var mSettingsActionAdapter: SettingsActionAdapter = object : SettingsActionAdapter() {
        override fun onThirdPartyLearnMore() {
            learnMoreThirdParty()
        }

        override fun onSyncCommand(syncType: Int, id: Long) {
            sendSyncCommand(syncType, id)
        }
    }

    private fun learnMoreThirdParty() {
        // startActivity throws ActivityNotFoundException when no app handles ACTION_VIEW for the
        // link. In that case the error is logged and a toast is shown instead.
        try {
            val browserIntent = Intent(Intent.ACTION_VIEW)
            browserIntent.data = Uri.parse("https://www.vendor.example/privacy/sub-processors.html")
            startActivity(browserIntent)
        } catch (e: ActivityNotFoundException) {
            com.zoho.notebook.nb_core.log.Log.logException(e)
            Toast.makeText(this, "No Browser Found to open the link", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow closes the screen through finish, so it gets the same slide transition as
        // any other exit.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

}
