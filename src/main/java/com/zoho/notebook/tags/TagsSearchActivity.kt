/*
 * Hosts TagsSearchFragment in an activity that takes the dark theme when the app is in dark mode,
 * and passes user actions on to it. The system back key, the toolbar home button and the clear
 * menu action are each forwarded to the fragment when one is held. The activity fades out when it
 * finishes.
 */
package com.zoho.notebook.tags

import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.utils.ThemeUtils

class TagsSearchActivity : BaseActivity() {
    private var tagsSearchFragment: TagsSearchFragment? = null

    override fun finish() {
        super.finish()
        // Runs after super.finish so the fade-out replaces the default exit animation, and stay
        // keeps the screen underneath still.
        overridePendingTransition(R.anim.activity_fade_out, R.anim.stay)
    }

    override fun onBackPressed() {
        // Default back handling runs first, and the fragment is told afterward only if one is
        // held.
        super.onBackPressed()
        if (tagsSearchFragment != null) {
            tagsSearchFragment!!.onBackPress()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme has to be set before setContentView so the inflated layout picks up the dark
        // attributes.
        if (ThemeUtils.isDarkMode()) {
            setTheme(R.style.AppTheme_Dark)
        }
        setContentView(R.layout.activity_tags_search)
        // The fragment is only created on a first launch. After recreation the restored fragment
        // is looked up from the container so clear and back are still forwarded.
        if (savedInstanceState == null) {
            tagsSearchFragment = TagsSearchFragment()
            // The launching intent's extras become the fragment's arguments, so the fragment reads
            // the same keys the caller put in the intent.
            tagsSearchFragment?.arguments = intent.extras
            tagsSearchFragment?.let { replaceFragment(it, R.id.fragmentContainer) }
        } else {
            tagsSearchFragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? TagsSearchFragment
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.global_search_menu, menu)

        val size = menu.size()
        // Every inflated menu icon is tinted with the theme's menuItemColor attribute, falling
        // back to black when that attribute does not resolve.
        for (i in 0 until size) {
            setActionbarMenuItemColor(menu.getItem(i).icon,
                ColorUtil.getColorByThemeAttr(this, R.attr.menuItemColor, Color.BLACK))
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        if (itemId == R.id.menu_action_clear) {
            if (tagsSearchFragment != null) {
                tagsSearchFragment!!.clearSearch()
            }
        } else if (itemId == android.R.id.home) {
            if (tagsSearchFragment != null) {
                tagsSearchFragment!!.onBackPress()
            }
        }
        // Returns true for every item, so items that match neither branch also count as handled
        // and never reach super.
        return true
    }
}
