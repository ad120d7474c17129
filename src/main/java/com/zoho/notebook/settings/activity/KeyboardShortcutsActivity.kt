/*
 * Hosts KeyboardShortcutsView as the whole content, using the dark theme when dark mode is on. It
 * logs the screen to Analytics while the screen is in the foreground.
 */
package com.zoho.notebook.settings.activity

import android.os.Bundle
import android.view.MenuItem
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.settings.view.KeyboardShortcutsView
import com.zoho.notebook.utils.ThemeUtils

/**
 * The keyboard shortcut list on phones; tablets show KeyboardShortcutsView in the settings pane.
 */
class KeyboardShortcutsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is set before the view is built so the view takes its styles from it.
        if (ThemeUtils.isDarkMode()) {
            setTheme(R.style.AppTheme_Dark)
        }
        val keyboardShortcutsView = KeyboardShortcutsView(this)
        setContentView(keyboardShortcutsView)
        keyboardShortcutsView.setActionBar()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home finishes the screen; the item still goes on to super.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun finish() {
        super.finish()
        // Each finish slides the screen out to the right.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right)
    }

    override fun onResume() {
        super.onResume()
        // Paired with logScreenOut in onPause.
        Analytics.logScreen("KEYBOARD_SHORTCUTS")
    }

    override fun onPause() {
        super.onPause()
        Analytics.logScreenOut("KEYBOARD_SHORTCUTS")
    }
}
