package com.zoho.notebook.activities

import android.content.Intent
import android.os.Bundle
import com.zoho.notebook.R
import com.zoho.notebook.databinding.ReminderListActivityBinding
import com.zoho.notebook.fragments.ReminderListFragment

/**
 * Lists the reminders of a travel note's journeys so the user can pick one; the note id comes in
 * the "id" extra and is handed to [ReminderListFragment] as its arguments.
 */
class ReminderListActivity : BaseActivity() {

    private lateinit var mBinding: ReminderListActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ReminderListActivityBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // After recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            val fragment = ReminderListFragment()
            fragment.arguments = intent.extras ?: Bundle()
            replaceFragment(fragment, R.id.reminder_list_mainlayout)
        }
    }

    /** The fragment starts the reminder screen from this activity (request 1041); its answer is the fragment's. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.findFragmentById(R.id.reminder_list_mainlayout)?.onActivityResult(requestCode, resultCode, data)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.stay, R.anim.exit_to_right_anim)
    }
}
