/*
 * Builds the reminder settings screen inside a FrameLayout and ties one email-notification switch
 * to the stored user preference. Construction inflates the layout and sets the switch from
 * preferences. After that, toggling the switch or tapping its caption saves the preference and
 * asks the adapter to sync. The adapter starts null, so setSettingsActionAdapter must be called
 * before sync or learn-more actions reach anything.
 */
package com.zoho.notebook.views

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import com.zoho.notebook.R
import com.zoho.notebook.adapters.SettingsActionAdapter
import com.zoho.notebook.databinding.ReminderSettingsViewBinding
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.widgets.CustomTextView
import com.zoho.notebook.nb_data.analytics.Analytics

/**
 * Reminder Settings view holding all the controllers
 */
class ReminderSettingsView : FrameLayout, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private var mReminderView: View? = null
    private var mContext: Context? = null
    private var mNotifyEmailBtn: SwitchCompat? = null
    private var mSettingsActionAdapter: SettingsActionAdapter? = null
    private var actionBarView: View? = null
    private lateinit var binding: ReminderSettingsViewBinding

    @JvmOverloads
    constructor(context: Context) : super(context) {
        mContext = context
        initializeViews(context)
    }

    private fun initializeSwitchButtons() {
        mNotifyEmailBtn?.let {
            // The !! throws if userPreferences is null, so preferences must exist before this view
            // is constructed.
            it.isChecked = NoteBookBaseApplication.getInstance().userPreferences?.isEnableNotifyViaEmail!!
        }
    }

    private fun initializeViews(context: Context) {
        // The layout is inflated with no parent and then added as the only child of this
        // FrameLayout.
        binding = ReminderSettingsViewBinding.inflate(LayoutInflater.from(context), null, false)
        mReminderView = binding.root
        addView(mReminderView)
        val emailNotifyCaption: CustomTextView? = mReminderView?.findViewById(R.id.notify_via_email_caption)
        mNotifyEmailBtn = mReminderView?.findViewById(R.id.notify_via_email_btn)
        // This runs before the listener is attached below, so setting the initial checked state
        // does not fire onCheckedChanged or start a sync.
        initializeSwitchButtons()
        emailNotifyCaption?.setOnClickListener(this)
        mNotifyEmailBtn?.setOnCheckedChangeListener(this)
        binding.thirdPartyLearnMore?.setOnClickListener {
            mSettingsActionAdapter?.onThirdPartyLearnMore()
        }

    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when(buttonView.id) {
            R.id.notify_via_email_btn -> {
                mNotifyEmailBtn?.let {
                    Analytics.logEvent("REMINDER_SETTINGS", "SETTINGS_REMINDER", if(isChecked) "EMAIL_NOTIFICATION_ON" else "EMAIL_NOTIFICATION_OFF")
                    // The event is logged even when nothing changed. This early return only skips
                    // saving and syncing, so setting true when true is already stored does nothing
                    // more.
                    if (NoteBookBaseApplication.getInstance().userPreferences.isEnableNotifyViaEmail == isChecked) {
                        return
                    }
                    NoteBookBaseApplication.getInstance().userPreferences.isEnableNotifyViaEmail = isChecked
                    // If no adapter has been set, the change is saved locally but no sync is
                    // requested.
                    mSettingsActionAdapter?.onSyncCommand(601, -1L)
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.notify_via_email_caption -> {
                mNotifyEmailBtn?.let {
                    val isEnabled = it.isChecked
                    // Setting isChecked here fires onCheckedChanged, so tapping the caption
                    // follows the same save-and-sync path as tapping the switch.
                    mNotifyEmailBtn?.let { it ->
                        it.isChecked = !isEnabled
                    }
                }
            }
        }
    }

    fun setActionBar() {
        val toolBar: Toolbar? = mReminderView?.findViewById(R.id.tool_bar)
        if(toolBar != null) {
            // The hosting context must be an AppCompatActivity; any other context makes this cast
            // throw.
            val activity: AppCompatActivity = context as AppCompatActivity
            activity.setSupportActionBar(toolBar)
            activity.supportActionBar?.let {
                it.setDisplayShowCustomEnabled(true)
                it.setCustomView(R.layout.actionbar_note_color)
                it.elevation = 0F
                // This view is kept for the caption lookup below. If supportActionBar is null,
                // actionBarView stays null and the caption is left unset.
                actionBarView = it.customView
            }
            val caption: CustomTextView? = actionBarView?.findViewById(R.id.caption)
            caption?.setTypeface(caption.typeface, Typeface.BOLD)
            caption?.setText(R.string.reminder_settings_caption)
        }
    }

    /**
     * The adapter receives sync commands and learn-more taps; until it is set, those actions are
     * dropped.
     */
    fun setSettingsActionAdapter(settingsActionAdapter: SettingsActionAdapter) {
        this.mSettingsActionAdapter = settingsActionAdapter
    }
}
