/*
 * Builds a consent settings panel from an inflated layout. It mirrors the tracking state held by a
 * SettingAction onto crash, usage, user-id and console-log toggles, and writes user changes back.
 * Construction runs init, which reads module presence and the stored consent state, sets the
 * switches, and only then attaches listeners. Every crash, usage and user-id interaction goes
 * through saveState, which rebuilds an AppticsTrackingState from the three toggles, stores it, and
 * refreshes the logs and user-id rows. The console-log switch bypasses that path and writes the
 * remote logger flag directly, and the public setters only restyle texts.
 */
package com.zoho.apptics.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.zoho.apptics.common.AppticsTrackingState
import com.zoho.apptics.core.R

class AppticsWidget : ConstraintLayout {

    /**
     * Set once in init from settingAction; decides whether the logs row is shown each time
     * setUpLogsControl runs.
     */
    private var isLogsModuleIntegrated = false
    /**
     * Set once in init and read only there, to show or hide the crash row.
     */
    private var isCrashModuleIntegrated = false

    constructor(context: Context) : this(context, null) {
        init()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : this(context, attrs, 0) {
        init()
    }

    /**
     * This is the only constructor that calls super, and Kotlin runs the property initializers,
     * settingAction included, after that call and before this body, so init can use them.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    /**
     * Walks the ContextWrapper chain until it reaches an Activity, and returns null when the chain
     * ends on a context that is not a wrapper.
     */
    private val activity: Activity?
        get() {
            var currentContext = context
            while (currentContext is ContextWrapper) {
                if (currentContext is Activity) return currentContext
                currentContext = currentContext.baseContext
            }
            return null
        }

    /**
     * Inflated on first access and attached with this widget as parent, so every view lookup below
     * shares one inflation; an Activity context is used when the walk finds one, else the view's
     * own context.
     */
    private val widgetView: View by lazy {
        inflate(activity ?: context, R.layout.apptics_widget, this)
    }

    /**
     * Each view lookup runs once against widgetView and is cached, and whichever one is touched
     * first triggers the inflation.
     */
    private val userIdSwitch: CheckBox by lazy { widgetView.findViewById(R.id.share_email_switch) }
    private val crashTrackingSwitch: SwitchCompat by lazy { widgetView.findViewById(R.id.share_crash_switch) }
    private val usageTrackingSwitch: SwitchCompat by lazy { widgetView.findViewById(R.id.share_stats_switch) }

    private val crashTrackingTitle: TextView by lazy { widgetView.findViewById(R.id.share_crash_title) }
    private val crashTrackingDesc: TextView by lazy { widgetView.findViewById(R.id.share_crash_desc) }
    private val usageTrackingTitle: TextView by lazy { widgetView.findViewById(R.id.share_stats_title) }
    private val usageTrackingDesc: TextView by lazy { widgetView.findViewById(R.id.share_stats_desc) }
    private val anonTitle: TextView by lazy { widgetView.findViewById(R.id.share_email_title) }
    private val anonDesc: TextView by lazy { widgetView.findViewById(R.id.share_email_desc) }

    private val userUIGroup: Group by lazy { widgetView.findViewById(R.id.user_stats_group) }
    private val logsUIGroup: Group by lazy { widgetView.findViewById(R.id.logs_group) }
    private val crashUIGroup: Group by lazy { widgetView.findViewById(R.id.crash_group) }


    private val consoleLogsTitle: TextView by lazy {
        widgetView.findViewById(R.id.share_logs_title)
    }
    private val consoleLogsDesc: TextView by lazy {
        widgetView.findViewById(R.id.share_logs_desc)
    }

    private val consoleLogsSwitch: SwitchCompat by lazy {
        widgetView.findViewById(R.id.share_logs_switch)
    }

    /**
     * Source of every read and write of consent, anonymity type and remote logger state in this
     * widget.
     */
    private val settingAction: SettingAction = AppticsWidgetAction().getInstance()

    private fun init() {
        isLogsModuleIntegrated = settingAction.checkLoggerIsPresent()
        isCrashModuleIntegrated = settingAction.checkCrashModuleIsPresent()
        // The switches are set below before any listener is attached, so restoring the stored
        // state does not call saveState and store it again; a state not listed here leaves the
        // switches as the layout defines them.
        val tracker = settingAction.consentState
        when (tracker) {

            AppticsTrackingState.NO_TRACKING -> {
                crashTrackingSwitch.isChecked = false
                usageTrackingSwitch.isChecked = false
                // With tracking off the user-id row is hidden and its checkbox keeps whatever
                // value it had.
                userUIGroup.visibility = View.GONE
            }
            AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII -> {
                crashTrackingSwitch.isChecked = true
                usageTrackingSwitch.isChecked = true
                setUpUserIdSwitch(true)
            }
            AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII -> {
                crashTrackingSwitch.isChecked = true
                usageTrackingSwitch.isChecked = true
                setUpUserIdSwitch(false)
            }
            AppticsTrackingState.ONLY_CRASH_TRACKING_WITH_PII -> {
                crashTrackingSwitch.isChecked = true
                usageTrackingSwitch.isChecked = false
                setUpUserIdSwitch(true)
            }
            AppticsTrackingState.ONLY_CRASH_TRACKING_WITHOUT_PII -> {
                crashTrackingSwitch.isChecked = true
                usageTrackingSwitch.isChecked = false
                setUpUserIdSwitch(false)
            }
            AppticsTrackingState.ONLY_USAGE_TRACKING_WITH_PII -> {
                crashTrackingSwitch.isChecked = false
                usageTrackingSwitch.isChecked = true
                setUpUserIdSwitch(true)
            }
            AppticsTrackingState.ONLY_USAGE_TRACKING_WITHOUT_PII -> {
                crashTrackingSwitch.isChecked = false
                usageTrackingSwitch.isChecked = true
                setUpUserIdSwitch(false)
            }
            else -> {}
        }

        // Crash row visibility is decided here only; saveState does not revisit it.
        crashUIGroup.visibility = if (isCrashModuleIntegrated) View.VISIBLE else View.GONE
        setUpLogsControl()
        //  Setting listeners
        userIdSwitch.setOnCheckedChangeListener { _, _ ->
            saveState()
        }
        // Tapping a title or description does not toggle its switch; it re-saves the state derived
        // from the current switch positions.
        anonDesc.setOnClickListener {
            saveState()
        }
        anonTitle.setOnClickListener {
            saveState()
        }
        crashTrackingSwitch.setOnCheckedChangeListener { _, _ ->
            saveState()
        }
        crashTrackingDesc.setOnClickListener {
            saveState()
        }
        crashTrackingTitle.setOnClickListener {
            saveState()
        }
        usageTrackingSwitch.setOnCheckedChangeListener { _, _ ->
            saveState()
        }
        usageTrackingDesc.setOnClickListener {
            saveState()
        }
        usageTrackingTitle.setOnClickListener {
            saveState()
        }
        consoleLogsSwitch.setOnCheckedChangeListener { _, state ->
            settingAction.setRemoteLoggerEnabled(state)
        }

    }

    /**
     * Derives the state from the three controls. For example, crash on, usage off and user id
     * unchecked give ONLY_CRASH_TRACKING_WITHOUT_PII. The user-id checkbox only matters when at
     * least one tracking switch is on.
     */
    private fun saveState() {
        val tracker: AppticsTrackingState
        if (crashTrackingSwitch.isChecked && usageTrackingSwitch.isChecked) {
            if (userIdSwitch.isChecked) {
                tracker = AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII
            } else {
                tracker = AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII
            }
        } else if (crashTrackingSwitch.isChecked) {
            if (userIdSwitch.isChecked) {
                tracker = AppticsTrackingState.ONLY_CRASH_TRACKING_WITH_PII
            } else {
                tracker = AppticsTrackingState.ONLY_CRASH_TRACKING_WITHOUT_PII
            }
        } else if (usageTrackingSwitch.isChecked) {
            if (userIdSwitch.isChecked) {
                tracker = AppticsTrackingState.ONLY_USAGE_TRACKING_WITH_PII
            } else {
                tracker = AppticsTrackingState.ONLY_USAGE_TRACKING_WITHOUT_PII
            }
        } else {
            tracker = AppticsTrackingState.NO_TRACKING
        }
        settingAction.setTrackingStatus(tracker)
        // Re-reads remoteLoggerState into the logs switch; because its listener is attached by
        // now, a changed value fires it and passes that same value to setRemoteLoggerEnabled.
        setUpLogsControl()
        // Same rule as init: the user-id row hides when tracking is off or anonymityType is 0, and
        // shows otherwise.
        if (tracker == AppticsTrackingState.NO_TRACKING || settingAction.anonymityType == 0)
            userUIGroup.visibility = View.GONE
        else
            userUIGroup.visibility = View.VISIBLE
    }

    /**
     * The logs switch is synced from the stored logger state only while the row is shown; when the
     * logger module is absent the switch is left as it is.
     */
    private fun setUpLogsControl() {
        if (isLogsModuleIntegrated) {
            logsUIGroup.visibility = View.VISIBLE
            consoleLogsSwitch.isChecked = settingAction.remoteLoggerState

        } else {
            logsUIGroup.visibility = View.GONE
        }
    }

    /**
     * When anonymityType is 0 the checkbox is not set, so a later saveState reads whatever value
     * it already held.
     */
    private fun setUpUserIdSwitch(withPii: Boolean) {
        if (settingAction.anonymityType == 0) {
            userUIGroup.visibility = View.GONE
        } else {
            userUIGroup.visibility = View.VISIBLE
            userIdSwitch.isChecked = withPii
        }
    }

    /**
     * Same wrapper walk as the activity property, here callable from elsewhere in the module.
     */
    internal fun getActivity(): Activity? {
        var context: Context? = context
        while (context is ContextWrapper) {
            if (context is Activity) {
                return context
            }
            context = context.baseContext
        }
        return null
    }

    /**
     * Recolors only the four description texts; the titles take their color from
     * setTitleTextColor.
     */
    fun setHintTextColor(@ColorInt color: Int) {
        usageTrackingDesc.setTextColor(color)
        crashTrackingDesc.setTextColor(color)
        anonDesc.setTextColor(color)
        consoleLogsDesc.setTextColor(color)
    }

    fun setTitleTextColor(@ColorInt color: Int) {
        usageTrackingTitle.setTextColor(color)
        crashTrackingTitle.setTextColor(color)
        anonTitle.setTextColor(color)
        consoleLogsTitle.setTextColor(color)
    }

    /**
     * Applies one typeface to all eight title and description texts, inflating the layout first if
     * no view was touched yet.
     */
    fun setTypeFace(typeface: Typeface) {
        usageTrackingDesc.typeface = typeface
        usageTrackingTitle.typeface = typeface
        crashTrackingDesc.typeface = typeface
        crashTrackingTitle.typeface = typeface
        anonDesc.typeface = typeface
        anonTitle.typeface = typeface
        consoleLogsDesc.typeface = typeface
        consoleLogsTitle.typeface = typeface
    }


}
