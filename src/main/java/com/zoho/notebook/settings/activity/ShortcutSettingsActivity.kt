/*
 * Hosts ShortcutSettingsView as its content, themed dark when dark mode is on; home and every
 * finish slide the screen out to the right.
 */
package com.zoho.notebook.settings.activity

import android.os.Bundle
import android.view.MenuItem
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.settings.view.ShortcutSettingsView
import com.zoho.notebook.utils.ThemeUtils

/**
 * Shortcut order setting on phones (tablets show ShortcutSettingsView inside the settings pane).
 * Opened from NoteSettingsActivity; the view saves the order itself.
 */
class ShortcutSettingsActivity : BaseActivity() {

    /**
     * Null until onCreate builds it.
     */
    private var shortcutSettingsView: ShortcutSettingsView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is set before the view is built so the view takes its styles from it.
        if (ThemeUtils.isDarkMode()) {
            setTheme(R.style.AppTheme_Dark)
        }
        shortcutSettingsView = ShortcutSettingsView(this)
        setContentView(shortcutSettingsView)
        shortcutSettingsView?.setActionBar()
    }

    override fun finish() {
        super.finish()
        // Runs for every exit, so the slide-out always plays.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home finishes the screen; the item still goes on to super.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
