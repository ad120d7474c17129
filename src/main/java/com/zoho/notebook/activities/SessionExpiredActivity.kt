/*
 * Shows the session-expired fragment full screen and ignores the back button, so the user cannot
 * leave it that way. The "isLogout" intent flag, false when absent, is copied into the fragment's
 * arguments.
 */
package com.zoho.notebook.activities

import android.os.Bundle
import com.zoho.notebook.R
import com.zoho.notebook.fragments.SessionExpiredFragment
import com.zoho.notebook.utils.ThemeUtils

class SessionExpiredActivity : BaseActivity() {
    private var mSessionExpiredFragment: SessionExpiredFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (ThemeUtils.isDarkMode()) {
            setTheme(R.style.AppTheme_Dark)
        }
        setContentView(R.layout.session_expired)
        mSessionExpiredFragment = SessionExpiredFragment()
        val args = Bundle()
        args.putBoolean("isLogout", intent?.getBooleanExtra("isLogout", false)!!)
        mSessionExpiredFragment?.setArguments(args)
        val transaction = supportFragmentManager.beginTransaction()
        // replace clears any fragment already in the container before adding the new one.
        transaction.replace(R.id.id_fragment_container, mSessionExpiredFragment!!, null)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    override fun onBackPressed() {
        //No call for super(); back press is ignored on this screen.
    }


}
