/*
 * Hosts the image grouping setting fragment and tells the caller whether the grouping choice
 * changed. The stored imageGroupSetting is read on create. finish compares it with the current
 * stored value and sets RESULT_OK only when they differ. When the activity is destroyed and the
 * fragment reports changed data, a sync command is sent. Screen entry and exit are logged for
 * analytics.
 */
package com.zoho.notebook.activities

import androidx.appcompat.app.ActionBar
import android.app.Activity
import android.graphics.Typeface
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.zoho.notebook.R
import com.zoho.notebook.fragments.SharingImageNoteSetting
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.widgets.CustomTextView
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.utils.ThemeUtils

class ShareImageSettingActivity : BaseActivity() {

    /**
     * Snapshot of the grouping setting taken at creation, which finish uses to detect a change.
     */
    private var mSelectedPosition: Int = 0
    private var sharingImageNoteSetting: SharingImageNoteSetting? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val userPreferences = NoteBookBaseApplication.getInstance().userPreferences
        if (ThemeUtils.isDarkMode()) {
            setTheme(R.style.AppTheme_Dark)
        }
        mSelectedPosition = userPreferences.imageGroupSetting
        setForTabletDevices()
        setContentView(R.layout.activity_share_image_setting)
        setUpActionBar()
        showImageGroupingFragment(0, 0)
    }

    private fun setUpActionBar() {
        // The toolbar is installed only when the activity has no action bar yet.
        if (supportActionBar == null) {
            val toolbar = findViewById<View>(R.id.tool_bar) as Toolbar
            setSupportActionBar(toolbar)
            val actionBar = supportActionBar
            if (actionBar != null) {
                actionBar.setCustomView(R.layout.actionbar_common_activity)
                actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
                actionBar.elevation = 0f
                val actionBarTextView = actionBar.customView.findViewById<CustomTextView>(R.id.caption)
                actionBarTextView.setTypeface(actionBarTextView.typeface, Typeface.BOLD)
                actionBarTextView.text = resources.getString(R.string.COM_NOTEBOOK_IMAGE_GROUPING_OPTION)
                actionBar.setDisplayHomeAsUpEnabled(true)
            }
        }
    }

    private fun showImageGroupingFragment(startAnim: Int, endAnim: Int) {
        sharingImageNoteSetting = SharingImageNoteSetting()
        sharingImageNoteSetting?.let {
            attachNewFragment(it, startAnim, endAnim, R.id.frame_container, SHARE_IMAGE_OPTIONS_TAG)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (sharingImageNoteSetting != null) {
            // The sync is sent only when the fragment flags a change. Unchanged settings send
            // nothing.
            if (sharingImageNoteSetting?.isDataChanged!!) {
                // Sync the changed image group option
                sendSyncCommand(601, -1L)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Analytics.logScreen("IMAGE_GROUP_OPTIONS")
    }

    override fun onPause() {
        super.onPause()
        Analytics.logScreenOut("IMAGE_GROUP_OPTIONS")
    }

    override fun finish() {
        val userPreferences = NoteBookBaseApplication.getInstance().getUserPreferences()
        // This compares against the saved preference rather than the fragment's state, so a value
        // changed and then changed back yields no RESULT_OK.
        if (mSelectedPosition != userPreferences.imageGroupSetting) {
            setResult(Activity.RESULT_OK)
        }
        super.finish()
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow goes through onBackPressed, the same path as the system back button.
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val SHARE_IMAGE_OPTIONS_TAG = "SHARE_IMAGE_OPTIONS"
    }

}
