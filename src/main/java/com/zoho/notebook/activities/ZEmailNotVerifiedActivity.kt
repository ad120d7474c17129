/*
 * Hosts EmailNotVerifiedFragment as the only content of this activity and reports the screen to
 * Analytics while it is in front. Pressing Back closes this activity and every activity below it
 * in the task.
 */
package com.zoho.notebook.activities

import android.os.Bundle
import com.zoho.notebook.R
import com.zoho.notebook.fragments.EmailNotVerifiedFragment
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.utils.ThemeUtils

class ZEmailNotVerifiedActivity : BaseActivity() {
    private var mEmailNotVerifiedFragment: EmailNotVerifiedFragment? = null

    override fun onBackPressed() {
        super.onBackPressed()
        // finishAffinity runs after the default back handling on the same press, so the user
        // cannot return to any earlier screen in the task.
        finishAffinity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (ThemeUtils.isDarkMode()) {
            setTheme(R.style.AppTheme_Dark)
        }
        setContentView(R.layout.email_not_verified_activity)
        mEmailNotVerifiedFragment = EmailNotVerifiedFragment()
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.id_fragment_container, mEmailNotVerifiedFragment!!, null)
        // Because this transaction is on the back stack, super.onBackPressed pops the fragment
        // first, and finishAffinity then ends the task.
        fragmentTransaction.addToBackStack(null)
        fragmentTransaction.commit()
    }

    override fun onResume() {
        super.onResume()
        Analytics.logScreen("SCREEN_EMAIL_NOT_VERIFIED")
    }

    override fun onPause() {
        super.onPause()
        Analytics.logScreenOut("SCREEN_EMAIL_NOT_VERIFIED")
    }
}
