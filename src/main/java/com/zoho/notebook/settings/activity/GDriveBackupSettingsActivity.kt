/*
 * Shows a GDriveBackupSettingsView as the whole content of this activity and sets up its toolbar.
 * onCreate picks the dark theme if needed, builds the view with this activity attached, sets it as
 * content, then calls setActionBar. setActionBar takes the view's tool_bar and gives it a custom
 * caption layout. Activity results are passed on to the view. Leaving through finish plays a slide
 * animation.
 */
package com.zoho.notebook.settings.activity

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.settings.view.GDriveBackupSettingsView
import com.zoho.notebook.utils.ThemeUtils

class GDriveBackupSettingsActivity: BaseActivity() {

    /**
     * Null until onCreate builds it.
     */
    var gdriveBackupView: GDriveBackupSettingsView? = null

    private var actionBarView: View? = null

    /**
     * Must run after setContentView, because the toolbar is looked up inside gdriveBackupView.
     * Does nothing while that view is null.
     */
    private fun setActionBar() {
        gdriveBackupView?.let {
            this.setSupportActionBar(it.findViewById<Toolbar>(R.id.tool_bar))
            this.supportActionBar?.apply {
                setDisplayShowCustomEnabled(true)
                setCustomView(R.layout.actionbar_note_color)
                elevation = 0f
                // If supportActionBar is null, actionBarView stays null and the caption step below
                // is skipped.
                actionBarView = customView
            }
            actionBarView?.let { view ->
                val mCaption: TextView = view.findViewById(R.id.caption)
                mCaption.setText(R.string.caption_gdrive_backup_and_restore)
                mCaption.maxLines = 1
            }
        }
    }

    override fun finish() {
        super.finish()
        // Putting this in finish makes every exit through finish, the home button included, play
        // the slide-out.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the view handles results; the activity itself acts on none.
        gdriveBackupView?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (ThemeUtils.isDarkMode()) {
            // Set before the view is built with this activity as its context, so the view is
            // created under the dark theme.
            this.setTheme(R.style.AppTheme_Dark)
        }
        gdriveBackupView = GDriveBackupSettingsView(this).apply {
            setMActivity(this@GDriveBackupSettingsActivity)
        }
        setContentView(gdriveBackupView)
        setActionBar()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) { //action bar back button
            // After finishing, the call still falls through to super, and its return value is
            // used.
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
