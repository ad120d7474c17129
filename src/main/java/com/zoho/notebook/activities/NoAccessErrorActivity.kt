/*
 * Shows a full-screen no-access screen through NoAccessErrorFragment; pressing back closes the
 * app's activities instead of returning to an earlier screen.
 */
package com.zoho.notebook.activities

import android.os.Bundle
import com.zoho.notebook.R
import com.zoho.notebook.fragments.NoAccessErrorFragment

class NoAccessErrorActivity : BaseActivity() {

    private var noAccessFragment: NoAccessErrorFragment? = null

    override fun onBackPressed() {
        // finishAffinity finishes this activity and those below it in the task with the same
        // affinity, so nothing is left to go back to.
        finishAffinity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.no_access_layout)
        noAccessFragment = NoAccessErrorFragment()
        supportFragmentManager.beginTransaction().
            replace(R.id.id_fragment_container, noAccessFragment!!).addToBackStack(null).commit()
    }
}
