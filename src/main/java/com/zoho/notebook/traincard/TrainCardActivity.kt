/*
 * Hosts a TrainCardFragment inside a view-binding layout and plays a custom slide-out animation
 * when the activity finishes. The fragment is added only on first creation, using the launch
 * intent's extras as its arguments.
 */
package com.zoho.notebook.traincard

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.databinding.ActivityTrainCardBinding

class TrainCardActivity : BaseActivity() {

    lateinit var mBinding : ActivityTrainCardBinding

    override fun finish() {
        super.finish()
        // Called after super.finish() so this exit animation replaces the default transition.
        overridePendingTransition(R.anim.stay, R.anim.add_note_bottom_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityTrainCardBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        val bundle = intent.extras ?: Bundle()
        val trainCardFragment: Fragment = TrainCardFragment.newInstance(bundle)
        // On recreation the fragment manager restores the existing fragment, so adding another
        // would stack a duplicate.
        if (savedInstanceState == null) {
            trainCardFragment.arguments = this.intent.extras
            replaceFragment(trainCardFragment, R.id.trainCardContainer)
        }
    }

}
