/*
 * Hosts the privacy settings screen: it inflates the layout, copies the stored preference flags
 * into its switches, and writes switch changes back to the app-wide UserPreferences. Construction
 * runs initializeViews, which seeds the switches before attaching listeners and hides options that
 * guest accounts or accounts without an email cannot use. Every toggle, whether from the switch
 * itself or from tapping its caption, ends up in onCheckedChanged, which logs analytics, stores
 * the value and may send work to the injected SettingsActionAdapter. Navigation clicks and sync
 * requests do nothing until setSettingsActionAdapter has been called, and setActionBar needs the
 * view's context to be an AppCompatActivity.
 */
package com.zoho.notebook.views

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.R
import com.zoho.notebook.adapters.SettingsActionAdapter
import com.zoho.notebook.databinding.PrivacySettingsViewBinding
import com.zoho.notebook.editor.applyCustomActionBar
import com.zoho.notebook.editor.isGuestAccount
import com.zoho.notebook.editor.setTextStyle
import com.zoho.notebook.db.app.helper.UserPreferences
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.utils.ThemeUtils

/**
 * Acts as its own listener for both switch changes and clicks, so each handler branches on the
 * view id.
 */
class PrivacySettingsView(context: Context) : FrameLayout(context), CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    /**
     * Root of the inflated binding; the let blocks below only run once it has been set.
     */
    private var mSettingsView: View? = null
    /**
     * Receives navigation, sync and anonymous-sending requests; every use is null-safe, so those
     * actions are skipped while it is unset.
     */
    private var settingsActionAdapter: SettingsActionAdapter? = null
    private var actionBarView: View? = null
    private var toolBar: Toolbar? = null
    /**
     * Assigned in initializeViews, which the init block runs first, so every other member sees it
     * already set.
     */
    private lateinit var binding: PrivacySettingsViewBinding

    init {
        initializeViews(context)
    }

    /**
     * Runs before any listener is attached, so setting isChecked here does not reach
     * onCheckedChanged and does not log analytics or start a sync.
     */
    private fun initializeSwitchButtons() {
        mSettingsView?.let {
            val userPreferences: UserPreferences = NoteBookBaseApplication.getInstance().userPreferences
            binding.sendCrashReportBtn?.let {
                binding.sendCrashReportBtn.isChecked = userPreferences.sendCrashReports
            }
            binding.sendUsageReportBtn?.let {
                binding.sendUsageReportBtn.isChecked = userPreferences.sendUsageReports
            }
            binding.sendAnonymousBtn?.let {
                binding.sendAnonymousBtn.isChecked = userPreferences.sendAnonymous
            }
            binding.textCopyBtn?.let {
                binding.textCopyBtn.isChecked = userPreferences.isTextCopyEnabled
            }
            binding.saveContactToZohoContactBtn?.let {
                binding.saveContactToZohoContactBtn.isChecked = userPreferences.saveContactToZohoContact
            }
        }
    }

    private fun initializeViews(context: Context) {
        // Inflated with no parent and then added explicitly, so this FrameLayout becomes the
        // layout's parent.
        binding = PrivacySettingsViewBinding.inflate(LayoutInflater.from(context), null, false)
        mSettingsView = binding.root
        addView(mSettingsView)
        // The tablet dark-mode container takes nav_bg_color from the theme, and Color.WHITE is
        // passed as the fallback colour.
        if(DisplayUtils.isTablet(context) && ThemeUtils.isDarkMode()) {
            mSettingsView?.findViewById<View>(R.id.privacyContainer)?.setBackgroundColor(ColorUtil.getColorByThemeAttr(context, R.attr.nav_bg_color, Color.WHITE))
        }
        // Must come before the listener block below; if the order were swapped, seeding the
        // switches would fire onCheckedChanged.
        initializeSwitchButtons()
        showBlockedCollaborator()
        mSettingsView?.let {
            binding.sendCrashReportBtn?.setOnCheckedChangeListener(this)
            binding.sendUsageReportBtn?.setOnCheckedChangeListener(this)
            binding.sendAnonymousBtn?.setOnCheckedChangeListener(this)
            binding.textCopyBtn?.setOnCheckedChangeListener(this)
            binding.saveContactToZohoContactBtn?.setOnCheckedChangeListener(this)
            binding.termsOfServiceBtn?.setOnClickListener(this)
            binding.privacyPolicyBtn?.setOnClickListener(this)
            binding.passcodeSettingsBtn?.setOnClickListener(this)
            binding.sendCrashReportCaption?.setOnClickListener(this)
            binding.sendUsageReportCaption?.setOnClickListener(this)
            binding.sendAnonymousCaption?.setOnClickListener(this)
            binding.textCopy?.setOnClickListener(this)
            binding.blockedCollabBtn?.setOnClickListener(this)

            val emailId: String? = NoteBookBaseApplication.getInstance().loginPreferences.getUserEmail(context)
            val isGuestAccount = isGuestAccount()
            // The anonymous option is hidden when the email is null or empty, or when the account
            // is a guest. A guest with a stored email is still hidden.
            if(emailId == null || emailId.isEmpty() || isGuestAccount) {
                binding.sendAnonymousCaption?.visibility = View.GONE
                binding.sendAnonymousBtn?.visibility = View.GONE
            }
            // Contact saving is hidden only for guest accounts, whatever the email state.
            if (isGuestAccount) {
                binding.saveContactToZohoContact?.visibility = View.GONE
                binding.saveContactToZohoContactBtn?.visibility = View.GONE
            }
        }
    }

    /**
     * Sets visibility in both branches, so the result does not depend on the layout's default for
     * the button and its divider.
     */
    private fun showBlockedCollaborator() {
        mSettingsView?.let {
            if (isGuestAccount()) {
                binding.blockedCollabBtn?.visibility = View.GONE
                binding.divider?.visibility = View.GONE
            } else {
                binding.blockedCollabBtn?.visibility = View.VISIBLE
                binding.divider?.visibility = View.VISIBLE
            }
        }
    }

    fun isTablet(): Boolean {
        return DisplayUtils.isTablet(context);
    }

    /**
     * Setting isChecked fires onCheckedChanged only when the state actually changes, and that path
     * asks the adapter's onSendAnonymous. The preference is then written directly, whatever the
     * adapter decided.
     */
    fun setSendAnonymous(icChecked: Boolean) {
        binding.sendAnonymousBtn?.isChecked = icChecked
        NoteBookBaseApplication.getInstance().userPreferences.sendAnonymous = icChecked
    }

    fun setSettingsActionAdapter(settingsActionAdapter: SettingsActionAdapter) {
        this.settingsActionAdapter = settingsActionAdapter
    }

    /**
     * A switch flipped from onClick also lands here, so storing values and logging analytics
     * happen in one place.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (buttonView.id) {
            R.id.sendCrashReportBtn -> {
                Analytics.logEvent("PRIVACY_SETTINGS", "SETTINGS_PRIVACY", if (isChecked) "CRASH_REPORTS_ON" else "CRASH_REPORTS_OFF")
                // If the stored value already matches, it returns before storing anything, so no
                // sync runs and the SDK is not re-initialised. The crash event is logged before
                // this check, while the usage event further down is logged only after it.
                if (NoteBookBaseApplication.getInstance().userPreferences.sendCrashReports == isChecked) {
                    return
                }
                // The preference is written before initAppticsSDK is called, so that call sees the
                // new value.
                NoteBookBaseApplication.getInstance().userPreferences.sendCrashReports = isChecked
                this.settingsActionAdapter?.onSyncCommand(601, -1L)
                com.zoho.notebook.NoteBookApplication.getInstance().initAppticsSDK();
            }
            R.id.sendUsageReportBtn -> {
                if (NoteBookBaseApplication.getInstance().userPreferences.sendUsageReports == isChecked) {
                    return
                }
                NoteBookBaseApplication.getInstance().userPreferences.sendUsageReports = isChecked
                Analytics.logEvent("PRIVACY_SETTINGS", "SETTINGS_PRIVACY", if (isChecked) "USAGE_REPORTS_ON" else "USAGE_REPORTS_OFF")
                this.settingsActionAdapter?.onSyncCommand(601, -1L)
                com.zoho.notebook.NoteBookApplication.getInstance().initAppticsSDK();
            }
            R.id.sendAnonymousBtn -> {
                Analytics.logEvent("PRIVACY_SETTINGS", "SETTINGS_PRIVACY",
                        if (isChecked) "SEND_ANONYMOUS_ON" else "SEND_ANONYMOUS_OFF")
                // The anonymous setting is not written here. The adapter's answer is pushed back
                // onto the switch, and if it differs from the user's choice, this listener runs
                // again with the adapter's value. Without an adapter, the switch changes but
                // nothing is stored.
                if (this.settingsActionAdapter != null) {
                    val isChecked = this.settingsActionAdapter?.onSendAnonymous(isChecked)
                    binding.sendAnonymousBtn.isChecked = isChecked!!
                }
            }
            R.id.textCopyBtn -> {
                Analytics.logEvent("PRIVACY_SETTINGS", "SETTINGS_PRIVACY",
                        if (isChecked) "TEXT_COPY_ON" else "TEXT_COPY_OFF")
                if (NoteBookBaseApplication.getInstance().userPreferences.isTextCopyEnabled == isChecked) {
                    return
                }
                NoteBookBaseApplication.getInstance().userPreferences.isTextCopyEnabled = isChecked
            }
            // There is no equality guard here, so every change stores the value and sends the same
            // sync command as the report switches.
            R.id.saveContactToZohoContactBtn -> {
                val userPreferences = NoteBookBaseApplication.getInstance().userPreferences
                if (isChecked) {
                    Analytics.logEvent(ZAEvents.SETTINGS.ADD_TO_ZOHO_CONTACTS_ON)
                } else {
                    Analytics.logEvent(ZAEvents.SETTINGS.ADD_TO_ZOHO_CONTACTS_OFF)
                }
                userPreferences.saveContactToZohoContact = isChecked
                settingsActionAdapter?.onSyncCommand(601, -1L)
            }
        }
    }

    /**
     * Caption taps only flip their switch; the resulting onCheckedChanged call does the storing,
     * logging and syncing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.termsOfServiceBtn -> {
                Analytics.logEvent("PRIVACY_SETTINGS", "SETTINGS", "TERMS_OPEN")
                settingsActionAdapter?.onTermsClick()
            }
            R.id.privacyPolicyBtn -> {
                Analytics.logEvent("PRIVACY_SETTINGS", "SETTINGS", "PRIVACY_POLICY_OPEN")
                settingsActionAdapter?.onPrivacyPolicyClick()
            }
            R.id.passcodeSettingsBtn -> settingsActionAdapter?.onPasscodeSettingsClick()
            R.id.blockedCollabBtn -> settingsActionAdapter?.onBlockedCollaboratorClick()
            R.id.textCopy -> {
                // Text copy is toggled from the row with the id textCopy, which is the same as
                // tapping the switch.
                val isChecked = binding.textCopyBtn?.isChecked!!
                binding.textCopyBtn?.isChecked = !isChecked
            }
            R.id.sendUsageReportCaption -> binding.sendUsageReportBtn.isChecked = !binding.sendUsageReportBtn.isChecked
            R.id.sendAnonymousCaption -> binding.sendAnonymousBtn.isChecked = !binding.sendAnonymousBtn.isChecked
            R.id.sendCrashReportCaption -> binding.sendCrashReportBtn.isChecked = !binding.sendCrashReportBtn.isChecked
        }
    }

    /**
     * Uses the layout's tool_bar as the activity's support action bar, applies the custom action
     * bar layout and shows the privacy caption in bold. It casts the context, so it fails unless
     * the view was created with an AppCompatActivity.
     */
    fun setActionBar() {
        mSettingsView?.let {
            toolBar = mSettingsView!!.findViewById(R.id.tool_bar)
        }

        toolBar?.let {
            (context as AppCompatActivity).setSupportActionBar(toolBar)
            (context as AppCompatActivity).supportActionBar?.let {
                // actionBarView stays null if the activity reports no support action bar, and in
                // that case the caption is not styled.
                actionBarView = it.applyCustomActionBar(R.layout.actionbar_note_color, true, 0F)
            }
            actionBarView?.let {
                actionBarView!!.findViewById<TextView>(R.id.caption).setTextStyle(Typeface.BOLD, R.string.privacy_caption)
            }
        }
    }
}
