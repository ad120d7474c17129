/*
 * Builds a settings screen for AI features. It inflates one layout, binds its rows and three
 * switches, and shows either the current subscription (plan name and expiry date) or a subscribe
 * control, based on plan data from the app's data helper. The switches write straight into user
 * preferences through onCheckedChanged, and the enable switch re-evaluates which transcription and
 * on-device rows are shown. refreshZiaSettings is the shared redraw step: it runs during init,
 * after a purchase succeeds, from the subscribe control's callback, and when the theme is applied.
 * Only the BaseActivity constructor calls init and sets activity.
 */
package com.zoho.notebook.views

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.fragments.showFeatureDisabledAlert
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.DateUtils
import com.zoho.notebook.nb_core.widgets.CustomTextView
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import com.zoho.notebook.utils.PaidUtils
import com.zoho.notebook.utils.ThemeUtils
import java.util.Date
import java.util.Locale

/**
 * Acts as the listener for all three switches itself, dispatching on the button id in
 * onCheckedChanged.
 */
class NotebookAISettingsView : FrameLayout, CompoundButton.OnCheckedChangeListener {
    /**
     * Set only by the BaseActivity constructor. It is the host for alerts, bottom sheets, the
     * action bar and sync commands.
     */
    private var activity: BaseActivity? = null
    /**
     * Every constructor assigns it. init inflates the layout with it and reads the dark mode state
     * from it.
     */
    private val viewContext: Context?
    private var parentView: ConstraintLayout? = null
    private var subscribeZiaBtn: CustomTextView? = null
    private var subscriptionExpiryText: CustomTextView? = null
    private var viewDetailsText: CustomTextView? = null
    private var ziaSettingsBtn: ComposeView? = null
    private var ziaSubscriptionContainer: LinearLayout? = null
    private var ziaSubscriptionHeaderRow: ConstraintLayout? = null

    private var enableNotebookAiCaption: LinearLayout? = null
    private var mNotebookAISwitch: SwitchCompat? = null
    private var autoTranscribeSection: View? = null
    private var autoTranscribeCaption: View? = null
    private var mAutoTranscribeSwitch: SwitchCompat? = null
    private var notebookAiOptionsContainer: ConstraintLayout? = null
    private var mOnDeviceAISwitch: SwitchCompat? = null
    /**
     * Read once from the application singleton when the view is built; all switch states are
     * loaded from and saved to this object.
     */
    private val userPreferences = NoteBookApplication.getInstance().getUserPreferences()

    constructor(activity: BaseActivity): super(activity) {
        this.activity = activity
        this.viewContext = activity
        // init must run after activity and viewContext are assigned, because inflation and the
        // later click handlers use both.
        init()
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        this.viewContext = context
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        this.viewContext = context
    }

    private fun init() {
        // Inflated with a null parent, so the XML root's layout params are not applied; the view
        // is attached by addView at the end of init.
        val view = LayoutInflater.from(this.viewContext).inflate(R.layout.notebook_ai_settings_view, null)
        view?.let {
            parentView = view.findViewById(R.id.notebook_ai_settings_container)
            ziaSubscriptionContainer = view.findViewById(R.id.zia_subscription_container)
            subscribeZiaBtn = view.findViewById(R.id.subscribed_to_zia_caption)
            subscriptionExpiryText = view.findViewById(R.id.subscription_expires_on)
            viewDetailsText = view.findViewById(R.id.zia_subscription_view_details)
            viewDetailsText?.apply {
                // Bitwise or adds the underline while keeping whatever paint flags the text view
                // already has.
                paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                setOnClickListener { onZiaSubscriptionClicked() }
            }
            ziaSettingsBtn = view.findViewById(R.id.zia_settings)
            ziaSubscriptionHeaderRow = view.findViewById(R.id.zia_subscription_header_row)
            enableNotebookAiCaption = view.findViewById(R.id.enable_notebook_ai_caption)
            mNotebookAISwitch = view.findViewById(R.id.enable_notebook_ai_btn)
            mAutoTranscribeSwitch = view.findViewById(R.id.auto_transcribe_btn)
            mOnDeviceAISwitch = view.findViewById(R.id.on_device_ai_btn)
            notebookAiOptionsContainer = view.findViewById(R.id.notebook_ai_options_container)

            // When the preference has never been written, the AI switch starts on; once stored,
            // the saved value wins. A fresh install shows it checked, while a user who turned it
            // off sees it unchecked.
            val isAIAvailable = if (userPreferences.isPrefExist("isNotebookAIAvailable")) userPreferences.isNotebookAIAvailable else true
            // Initial states are set before the listeners are attached, so these assignments never
            // reach onCheckedChanged and trigger no sync or analytics.
            mNotebookAISwitch!!.isChecked = isAIAvailable
            mAutoTranscribeSwitch!!.isChecked = userPreferences.isEnableAutoTranscribe
            mOnDeviceAISwitch!!.isChecked = userPreferences.isEnableOnDeviceAI

            mNotebookAISwitch!!.setOnCheckedChangeListener(this)
            mAutoTranscribeSwitch!!.setOnCheckedChangeListener(this)
            mOnDeviceAISwitch!!.setOnCheckedChangeListener(this)
            ziaSubscriptionContainer!!.setOnClickListener { onZiaSubscriptionClicked() }

            // The organisation-level flag decides whether the enable caption and switch show.
            // refreshZiaSettings, called next, still hides both for org users.
            val isNotebookAiOrg = userPreferences.isNotebookAIAvailableOrg
            val visibility = if (isNotebookAiOrg) View.VISIBLE else View.GONE
            enableNotebookAiCaption?.visibility = visibility
            mNotebookAISwitch?.visibility = visibility

            refreshZiaSettings()

            autoTranscribeSection = view.findViewById(R.id.auto_transcribe_section_space)
            autoTranscribeCaption = view.findViewById(R.id.auto_transcribe_caption)
            val onDeviceAISectionSpace = view.findViewById<View>(R.id.on_device_ai_section_space)
            val onDeviceAICaption = view.findViewById<View>(R.id.on_device_ai_caption)

            // Reads mNotebookAISwitch.isChecked, which was set above, so the result reflects the
            // stored preference. The on-device rows can only show when the transcription rows show
            // and the app preferences report model support.
            if (shouldShowTranscriptionSettings()) {
                autoTranscribeSection?.visibility = View.VISIBLE
                autoTranscribeCaption?.visibility = View.VISIBLE
                mAutoTranscribeSwitch?.visibility = View.VISIBLE
                if (NoteBookApplication.getInstance().appPreferences.isGeminiModelSupported()) {
                    onDeviceAISectionSpace?.visibility = View.VISIBLE
                    onDeviceAICaption?.visibility = View.VISIBLE
                    mOnDeviceAISwitch?.visibility = View.VISIBLE
                } else {
                    onDeviceAISectionSpace?.visibility = View.GONE
                    onDeviceAICaption?.visibility = View.GONE
                    mOnDeviceAISwitch?.visibility = View.GONE
                }
            } else {
                autoTranscribeSection?.visibility = View.GONE
                autoTranscribeCaption?.visibility = View.GONE
                mAutoTranscribeSwitch?.visibility = View.GONE
                onDeviceAISectionSpace?.visibility = View.GONE
                onDeviceAICaption?.visibility = View.GONE
                mOnDeviceAISwitch?.visibility = View.GONE
            }
            // Evaluated independently of the transcription rows, from plan sources and plan ids
            // only.
            notebookAiOptionsContainer?.visibility = if (shouldShowNotebookAiOptions()) View.VISIBLE else View.GONE

        }
        view?.let { addView(it) }
        // Light mode relies on the layout's own colours; dark mode needs an explicit recolour,
        // which also reruns refreshZiaSettings.
        if (view != null && ThemeUtils.isDarkMode(viewContext!!)) setDarkOrLightTheme()
    }

    /**
     * Org users count as subscribed when the main plan's source is PAID; others count when the
     * plan id, lower-cased with the root locale, contains pro.plus. An id such as
     * X.PRO.PLUS.Monthly matches after lower-casing. A null plan or id gives false.
     */
    private fun isSubscribedToProPlus(): Boolean {
        val notebookPlan = NoteBookApplication.getInstance().getzNoteDataHelper().getCurrentPlan("NoteBook")
        return if (AccountUtil.isOrgUser()) {
            notebookPlan?.source == "PAID"
        } else {
            notebookPlan?.notebook_plan_id?.lowercase(Locale.ROOT)?.contains("pro.plus") == true
        }
    }

    /**
     * The checks run in order. A feature marked disabled shows the alert first, even if it is also
     * enabled. An enabled feature opens the purchase sheet. Org users otherwise get the disabled
     * alert, and everyone else gets the purchase sheet. Both sheet paths redraw the subscription
     * rows on purchase success.
     */
    private fun onZiaSubscriptionClicked() {
        when {
            PaidFrameworkUtils.getInstance()
                .isFeatureMarkedAsDisabled("com.zoho.notebook.askzia.cg") -> {
                showFeatureDisabledAlert(activity!!)
            }
            PaidFrameworkUtils.getInstance()
                .isFeatureEnabled("com.zoho.notebook.askzia.cg") -> {
                PaidUtils.showPaidFeaturesBottomSheet(
                    activity!!,
                    activity!!.supportFragmentManager,
                    "com.zoho.notebook.askzia.cg",
                    null,
                    object : PaidUtils.PaidUtilImpl() {
                        // Calls the base handler first, then redraws, so the newly bought plan
                        // replaces the subscribe control.
                        override fun onPurchaseSuccess(bundle: Bundle?) {
                            super.onPurchaseSuccess(bundle)
                            refreshZiaSettings()
                        }
                    },
                    true,
                    "PURCHASE",
                    "NoteBookIA"
                )
            }
            AccountUtil.isOrgUser() -> {
                showFeatureDisabledAlert(activity!!)
            }
            else -> {
                PaidUtils.showPaidFeaturesBottomSheet(
                    activity!!,
                    activity!!.supportFragmentManager,
                    "com.zoho.notebook.askzia.cg",
                    null,
                    object : PaidUtils.PaidUtilImpl() {
                        override fun onPurchaseSuccess(bundle: Bundle?) {
                            super.onPurchaseSuccess(bundle)
                            refreshZiaSettings()
                        }
                    },
                    true,
                    "PURCHASE",
                    "NoteBookIA"
                )
            }
        }
    }

    /**
     * Picks what to display. Either add-on plan (full or trial) wins, then a qualifying main plan,
     * otherwise the subscribe control. Org users always have the enable row hidden here, whatever
     * the org flag applied in init.
     */
    private fun refreshZiaSettings() {
        if (AccountUtil.isOrgUser()) {
            enableNotebookAiCaption?.visibility = View.GONE
            mNotebookAISwitch?.visibility = View.GONE
        }
        val hasZiaPlan = NoteBookApplication.getInstance().getzNoteDataHelper().isPlanAvailable("NoteBookIA", "com.zoho.notebook.askzia")
        val hasZiaTrialPlan = NoteBookApplication.getInstance().getzNoteDataHelper().isPlanAvailable("NoteBookIA", "com.zoho.notebook.askzia.trial")
        val hasEitherPlan = hasZiaPlan || hasZiaTrialPlan
        if (hasEitherPlan) {
            renderData("NoteBookIA")
        } else if (isSubscribedToProPlus()) {
            renderData("NoteBook")
        } else showSubscribeButton()
        // Runs after rendering because setLinkStyleTextColor skips hidden views. Every path above
        // leaves the details link visible.
        setLinkStyleTextColor(viewDetailsText)
    }

    /**
     * Fills the header row from the given service's current plan, or falls back to the subscribe
     * control when there is none. A null expiry hides the expiry line. Otherwise the trial plan id
     * selects the trial wording and any other id selects the subscribed wording, filled with a
     * formatted date.
     */
    private fun renderData(serviceName: String) {
        val userPlanData = NoteBookApplication.getInstance().getzNoteDataHelper().getCurrentPlan(serviceName)

        if (userPlanData == null) {
            showSubscribeButton()
            return
        }
        val planName = userPlanData.plan_name
        val expiryTime = userPlanData.expiry_time
        val planId = userPlanData.notebook_plan_id
        if (expiryTime == null) {
            subscriptionExpiryText!!.visibility = View.GONE
        } else {
            val subscriptionExpiry =
                if (planId == "com.zoho.notebook.askzia.trial") {
                    R.string.trial_till
                } else {
                    R.string.subscribed_till
                }
            subscriptionExpiryText!!.text = String.format(
                    resources.getString(subscriptionExpiry),
                    DateUtils.getModifiedDateForNotebook(Date(expiryTime)))
            subscriptionExpiryText!!.visibility = View.VISIBLE
        }
        viewDetailsText?.visibility = View.VISIBLE
        subscribeZiaBtn!!.text = planName
        subscribeZiaBtn!!.visibility = View.VISIBLE
        // The header row and the compose subscribe control are mutually exclusive;
        // showSubscribeButton sets the opposite visibilities.
        ziaSettingsBtn!!.visibility = View.GONE
        ziaSubscriptionHeaderRow!!.visibility = View.VISIBLE
    }

    /**
     * Takes effect only when the layout contains the toolbar and activity is set. The toolbar
     * becomes the activity's support action bar, with a custom title view whose caption is bolded
     * and set to the settings title.
     */
    fun setActionBar() {
        val toolbar = parentView?.findViewById<Toolbar>(R.id.tool_bar)
        toolbar?.let {
            activity?.let { baseActivity ->
                baseActivity.setSupportActionBar(it)
                baseActivity.supportActionBar?.apply {
                    setDisplayShowCustomEnabled(true)
                    setCustomView(R.layout.actionbar_note_color)
                    elevation = 0f
                    val layout = customView
                    layout?.findViewById<TextView>(R.id.caption)?.apply {
                        // Passes the caption's current typeface so the font family is kept and
                        // only the style becomes bold.
                        setTypeface(typeface, Typeface.BOLD)
                        setText(R.string.notebook_ai_settings)
                    }
                }
            }
        }
    }

    /**
     * Public so callers can reapply colours; init calls it only in dark mode. Background, text and
     * divider colours come from theme attributes, with white, black and light grey passed as
     * defaults.
     */
    fun setDarkOrLightTheme() {
        val backgroundColor = ColorUtil.getColorByThemeAttr(viewContext, R.attr.colorPrimary, Color.WHITE)
        parentView?.setBackgroundColor(backgroundColor)
        setTextColor(subscribeZiaBtn)
        setTextColor(subscriptionExpiryText)
        // Looked up through this FrameLayout, which searches the inflated tree attached by init.
        setDividerColor(findViewById(R.id.zia_bottom_divider))
        // Rerun so the subscription rows match current plan data before the link colour is
        // applied.
        refreshZiaSettings()
        setLinkStyleTextColor(viewDetailsText)
    }

    private fun setDividerColor(view: View?) {
        view?.setBackgroundColor(
            ColorUtil.getColorByThemeAttr(viewContext, R.attr.dividerColor, Color.LTGRAY)
        )
    }

    /**
     * Does nothing for a null or hidden view, so callers must run it after visibility has been
     * decided.
     */
    private fun setLinkStyleTextColor(view: CustomTextView?) {
        if (view == null || view.visibility != View.VISIBLE) return
        viewContext?.let { context ->
            view.setTextColor(ContextCompat.getColor(context, R.color.switch_color))
        }
    }

    private fun setTextColor(view: CustomTextView?) {
        view?.setTextColor(
            ColorUtil.getColorByThemeAttr(viewContext, R.attr.commonTextColor, Color.BLACK)
        )
    }

    /**
     * Hides the header row and plan details and shows the compose control. ZiaComposableProvider
     * fills the control's content and receives a callback that redraws this view.
     */
    private fun showSubscribeButton() {
        subscribeZiaBtn!!.visibility = View.GONE
        subscriptionExpiryText!!.visibility = View.GONE
        viewDetailsText?.visibility = View.VISIBLE
        ziaSettingsBtn!!.visibility = View.VISIBLE
        ziaSubscriptionHeaderRow!!.visibility = View.GONE
        ZiaComposableProvider.setZiaSubscriptionContent(
            ziaSettingsBtn!!,
            activity!!
        ) {
            refreshZiaSettings()
        }
    }

    /**
     * True only when an add-on plan (full or trial) exists, AI is active, and the transcript
     * feature is not hidden. AI counts as active for multi-user orgs whatever the switch shows;
     * otherwise it follows the switch's checked state, so toggling the switch changes the result.
     */
    private fun shouldShowTranscriptionSettings(): Boolean {
        val hasZiaPlan = NoteBookApplication.getInstance().getzNoteDataHelper().isPlanAvailable("NoteBookIA", "com.zoho.notebook.askzia")
        val hasZiaTrialPlan = NoteBookApplication.getInstance().getzNoteDataHelper().isPlanAvailable("NoteBookIA", "com.zoho.notebook.askzia.trial")
        val isZiaActive = userPreferences.isMultiUserOrg || mNotebookAISwitch?.isChecked == true
        return (hasZiaPlan || hasZiaTrialPlan) && isZiaActive && !PaidFrameworkUtils.getInstance().isFeatureHidden("com.zoho.notebook.askzia.transcript")
    }

    /**
     * Org users need either service's current plan to have source PAID. Others need a main plan id
     * containing pro.plus, or a PAID add-on plan. A non-org user with a free main plan and a PAID
     * add-on plan still sees the options.
     */
    private fun shouldShowNotebookAiOptions(): Boolean {
        val currentPlan = NoteBookApplication.getInstance().getzNoteDataHelper().getCurrentPlan("NoteBook")
        val ziaPlan = NoteBookApplication.getInstance().getzNoteDataHelper().getCurrentPlan("NoteBookIA")
        val isNotebookPaid = currentPlan?.source == "PAID"
        val isZiaPaid = ziaPlan?.source == "PAID"
        return if (AccountUtil.isOrgUser()) {
            isNotebookPaid || isZiaPaid
        } else {
            currentPlan?.notebook_plan_id?.lowercase(Locale.ROOT)?.contains("pro.plus") == true || isZiaPaid
        }
    }

    /**
     * Like init, this also updates the on-device AI rows.
     */
    private fun updateTranscriptionSettingsVisibility() {
        val shouldShow = shouldShowTranscriptionSettings()
        autoTranscribeSection?.visibility = if (shouldShow) View.VISIBLE else View.GONE
        autoTranscribeCaption?.visibility = if (shouldShow) View.VISIBLE else View.GONE
        mAutoTranscribeSwitch?.visibility = if (shouldShow) View.VISIBLE else View.GONE
        val showOnDevice = shouldShow && NoteBookApplication.getInstance().appPreferences.isGeminiModelSupported()
        val onDeviceVisibility = if (showOnDevice) View.VISIBLE else View.GONE
        findViewById<View>(R.id.on_device_ai_section_space)?.visibility = onDeviceVisibility
        findViewById<View>(R.id.on_device_ai_caption)?.visibility = onDeviceVisibility
        mOnDeviceAISwitch?.visibility = onDeviceVisibility
        notebookAiOptionsContainer?.visibility = if (shouldShowNotebookAiOptions()) View.VISIBLE else View.GONE
    }

    /**
     * Each branch returns early when the stored value already matches. That skips the write, sync
     * and analytics for changes that change nothing.
     */
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when(button.id) {
            R.id.enable_notebook_ai_btn -> {
                if (userPreferences.isNotebookAIAvailable == isChecked) return
                userPreferences.isNotebookAIAvailable = isChecked
                // Visibility is recomputed from the switch's new checked state. Turning AI off
                // hides the transcription and on-device rows unless the account is a multi-user
                // org.
                updateTranscriptionSettingsVisibility()
                // Sends the same sync command as the auto-transcribe branch, with -1L as the
                // second argument.
                activity?.sendSyncCommand(601, -1L)
                Analytics.logEvent("SETTINGS", "SETTINGS", if(isChecked) "NOTEBOOK_AI_ON" else "NOTEBOOK_AI_OFF")
            }
            R.id.auto_transcribe_btn -> {
                if (userPreferences.isEnableAutoTranscribe == isChecked) return
                userPreferences.isEnableAutoTranscribe = isChecked
                // Turning auto transcribe off also clears the smart transcript preference; turning
                // it on leaves that preference unchanged.
                if (!isChecked) userPreferences.isEnableSmartTranscript = false
                activity?.sendSyncCommand(601, -1L)
                Analytics.logEvent("SETTINGS", "SETTINGS", if (isChecked) "AUTO_TRANSCRIBE_ON" else "AUTO_TRANSCRIBE_OFF")
            }
            R.id.on_device_ai_btn -> {
                if (userPreferences.isEnableOnDeviceAI == isChecked) return
                // Unlike the other two switches, this change sends no sync command and only logs
                // analytics.
                userPreferences.isEnableOnDeviceAI = isChecked
                Analytics.logEvent("SETTINGS", "SETTINGS", if (isChecked) "ON_DEVICE_AI_ON" else "ON_DEVICE_AI_OFF")
            }
        }
    }
}
