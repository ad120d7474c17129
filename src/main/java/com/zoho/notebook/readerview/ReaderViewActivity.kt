package com.zoho.notebook.readerview

import android.os.Bundle
import com.zoho.notebook.activities.BaseActivity

/**
 * Opens a bookmark note in reader form; the "id" extra (the note id) and the other extras are
 * handed to [ReaderViewFragment], which does the loading.
 */
class ReaderViewActivity : BaseActivity() {

    private var readerViewFragment: ReaderViewFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragment itself.
        readerViewFragment = if (savedInstanceState == null) {
            ReaderViewFragment().also {
                it.arguments = intent.extras ?: Bundle()
                supportFragmentManager.beginTransaction()
                    .replace(android.R.id.content, it, "ReaderViewFragment")
                    .commit()
            }
        } else {
            supportFragmentManager.findFragmentByTag("ReaderViewFragment") as? ReaderViewFragment
        }
    }

    override fun onBackPressed() {
        readerViewFragment?.onBackPressed() ?: super.onBackPressed()
    }
}
