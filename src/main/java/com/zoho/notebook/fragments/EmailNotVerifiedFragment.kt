package com.zoho.notebook.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.activities.HelpFeedbackActivity
import com.zoho.notebook.databinding.EmailNotVerifiedLayoutBinding
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_sync.sync.SyncType

/**
 * Asks the user to confirm the account email. Sync stays blocked until the server reports the
 * email verified; the button then takes the user back to the notebooks.
 */
class EmailNotVerifiedFragment : BaseFragment() {
    private var binding: EmailNotVerifiedLayoutBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = EmailNotVerifiedLayoutBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.emailVerifyCaption.text = AccountUtil().getUserEmail()
        binding.takeToNotebook.setOnClickListener { checkVerification() }
        binding.contactSupport.setOnClickListener {
            startActivity(Intent(mActivity, HelpFeedbackActivity::class.java))
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        val verified = userPreferences.isEmailVerified
        binding?.verifyProgress?.visibility = View.GONE
        binding?.verifiedCaption?.visibility = if (verified) View.VISIBLE else View.GONE
    }

    /**
     * A sync that the server answers proves the email verified; until then the user stays here.
     */
    private fun checkVerification() {
        if (userPreferences.isEmailVerified) {
            mActivity.finish()
        } else {
            binding?.verifyProgress?.visibility = View.VISIBLE
            (mActivity as? BaseActivity)?.sendSyncCommand(SyncType.SYNC_GET_SYNC_ITEMS, "")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
