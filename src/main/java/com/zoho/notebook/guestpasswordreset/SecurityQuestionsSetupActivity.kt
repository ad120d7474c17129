/*
 * Prompts the user to set up security questions now or later. Setup now opens AppLockActivity
 * flagged as mandatory with action type 1085, logs an event and closes this screen. Maybe later
 * only logs and closes.
 */
package com.zoho.notebook.guestpasswordreset

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.R
import com.zoho.notebook.activities.AppLockActivity
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.databinding.ActivitySecurityQuestionsSetupBinding
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.utils.ThemeUtils
import kotlin.LazyThreadSafetyMode

class SecurityQuestionsSetupActivity : BaseActivity(), View.OnClickListener {

    /**
     * Inflation is lazy so that it happens on first access in onCreate, after setTheme, and the
     * layout picks up the dark theme.
     */
    private val binding: ActivitySecurityQuestionsSetupBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivitySecurityQuestionsSetupBinding.inflate(layoutInflater)
    }

    private fun updateSecurityQuestions() {
        val intent = Intent(this, AppLockActivity::class.java).apply {
            putExtra("isMandatory", true)
            putExtra("actionType", 1085)
        }
        startActivity(intent)
    }

    /**
     * Both handled ids end in finish, so this prompt closes either way. Any other id is ignored.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        when (id) {
            R.id.setupNow -> {
                updateSecurityQuestions()
                Analytics.logEvent(ZAEvents.SETTINGS.SECURITY_QUESTIONS_SETUP_NOW)
                finish()
            }
            R.id.maybeLater -> {
                Analytics.logEvent(ZAEvents.SETTINGS.SECURITY_QUESTIONS_SETUP_LATER)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before setContentView and the first binding access to affect the inflated
        // views.
        if (ThemeUtils.isDarkMode()) {
            setTheme(R.style.AppTheme_Dark)
        }
        setContentView(binding.root)
        binding.setupNow?.setOnClickListener(this)
        binding.maybeLater?.setOnClickListener(this)
    }
}
