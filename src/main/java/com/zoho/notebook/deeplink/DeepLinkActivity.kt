/*
 * Shows a DeepLinkFragment in the fragment container and applies the dark theme first when
 * ThemeUtils reports dark mode. Both the system back action and the toolbar home button pop the
 * fragment and then finish the whole task.
 */
package com.zoho.notebook.deeplink

import android.os.Bundle
import android.view.MenuItem

import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.databinding.ActivityDeepLinkBinding
import com.zoho.notebook.utils.ThemeUtils

import kotlin.LazyThreadSafetyMode

class DeepLinkActivity : BaseActivity() {

    /**
     * Created on first use in onCreate; NONE skips locking because only the main thread reads it.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityDeepLinkBinding.inflate(layoutInflater)
    }

    private var mDeepLinkFragment: DeepLinkFragment? = null

    override fun onBackPressed() {
        super.onBackPressed()
        finishAffinity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is set before setContentView so that the inflated views pick up the dark
        // style.
        if (ThemeUtils.isDarkMode()) {
            setTheme(R.style.AppTheme_Dark)
        }
        setContentView(binding.root)
        mDeepLinkFragment = DeepLinkFragment()
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.fragmentContainer, mDeepLinkFragment!!, null)
            // Because the fragment is on the back stack, super.onBackPressed pops it first, and
            // finishAffinity then closes this activity and those below it in the task.
            addToBackStack(null)
            commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The home button follows the same back path before the superclass result is
                // returned.
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
