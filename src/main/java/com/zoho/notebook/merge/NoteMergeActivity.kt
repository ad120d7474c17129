/*
 * Hosts a single NoteMergeFragment, built lazily with the launching intent's extras as its
 * arguments and shown in the fragment container. Activity results are forwarded to that fragment.
 * The activity handles a back press only when the fragment returns false.
 */
package com.zoho.notebook.merge

import android.content.Intent
import android.os.Bundle

import androidx.core.view.WindowCompat

import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity

class NoteMergeActivity : BaseActivity() {

    private var mNoteMergeFragment: NoteMergeFragment? = null


    private fun showFileCardFragment() {
        // An existing instance is reused, so calling this again puts the same fragment back rather
        // than a fresh one.
        if (mNoteMergeFragment == null) {
            mNoteMergeFragment = NoteMergeFragment().apply {
                this.arguments = intent.extras
            }
        }
        replaceFragment(mNoteMergeFragment, R.id.fragment_container)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mNoteMergeFragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // True means the fragment consumed the press, so the default finish is skipped.
        if (mNoteMergeFragment?.onBackPressed() == true) {
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_object_selection)
        WindowCompat.setDecorFitsSystemWindows(window, true)
        showFileCardFragment()
    }

}
