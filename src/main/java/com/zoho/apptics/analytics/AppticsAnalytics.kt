package com.zoho.apptics.analytics

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import androidx.annotation.WorkerThread
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zoho.apptics.common.AppticsSettings
import com.zoho.apptics.common.AppticsTrackingState
import com.zoho.apptics.core.LocaleContextWrapper
import com.zoho.apptics.core.engage.AppticsEngagement
import com.zoho.apptics.ui.AppticsAnalyticsSettingsActivity
import kotlinx.coroutines.runBlocking
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

object AppticsAnalytics {

    /**
     * This status indicates if automatic activity level tracking is enabled
     * @return boolean
     */
    var automaticActivityTrackingStatus: Boolean = true

    /**
     * This status indicates if automatic fragment level tracking is enabled
     * @return boolean
     */
    var automaticFragmentTrackingStatus: Boolean = false

    /**
     * This status indicates if automatic session tracking is enabled
     * @return boolean
     */
    var automaticSessionsTrackingStatus: Boolean = true

    /**
     * Status of tracking out screens
     *
     */
    var automaticOutScreenTracking: Boolean = false

    /**
     * Replaceable so tests can supply their own AnalyticsModule; every member below reads through
     * it.
     */
    @VisibleForTesting
    var analyticsModule: AnalyticsModule = AnalyticsModuleImpl

    internal val analyticsPref: SharedPreferences
        get() = analyticsModule.engagementPreference

    val context: Context
        get() = analyticsModule.engagementContext

    internal val engagementManager get() = analyticsModule.engagementManager()

    internal fun addEngagementData(engagement: AppticsEngagement) {
        return analyticsModule.addEngagementData(engagement)
    }

    /**
     * Flushes out the analytic events that are saved in consumer device.
     */
    @WorkerThread
    fun flush() {
        // Blocks the calling thread until the suspend flush finishes, so never call this from the
        // main thread.
        runBlocking {
            analyticsModule.engagementFlush()
        }
    }

    /**
     * Opens analytics settings activity for the consumer
     * @param activity context of the calling activity
     */
    fun openSettings(activity: Activity) {
        activity.startActivity(
            Intent(activity, AppticsAnalyticsSettingsActivity::class.java)
        )
    }

    /**
     * The helper method will reset the apptics analytics local preference [dontShowConsentAgain]<br>
     * This helps popup to appear again during the preference got reset
     */
    fun resetConsentPref() {
        // Only clears the flag; the next call with showOnlyOnce = true shows the popup again.
        AppticsAnalytics.analyticsPref.edit().putBoolean("dontShowConsentAgain", false).apply()
    }

    /**
     * Shows a default consent popup to the end users through which consumer can get tracking consent from consumer
     * @param [onComplete] invoked after a tracking status is picked, or right away when the popup is skipped
     * @param activity context of the calling activity
     * @param showOnlyOnce apptics will show consent popup only once<br>
     * If this meant to show on every occasion, send value as [false]<br>
     * Default value will be [false]
     */
    @JvmOverloads
    fun showDefaultDeviceTrackingConsent(
        activity: Activity,
        showOnlyOnce: Boolean = false,
        onComplete: (() -> Unit)? = null
    ) {
        // When skipped, onComplete still runs so callers continue their flow either way.
        if (showOnlyOnce && AppticsAnalytics.analyticsPref.getBoolean(
                "dontShowConsentAgain",
                false
            )
        ) {
            onComplete?.invoke()
            return
        }
        // Wrapped context is used only for localized strings; the dialog itself is built on the
        // raw activity.
        val context = LocaleContextWrapper.wrap(activity)
        var mBuilder: AlertDialog.Builder
        // MaterialAlertDialogBuilder throws NoClassDefFoundError when the Material library is
        // absent at runtime.
        try {
            mBuilder = MaterialAlertDialogBuilder(
                activity,
                analyticsModule.popupTheme
            ) // falls back to AppCompat when the Material library is missing
        } catch (e: NoClassDefFoundError) {
            mBuilder = AlertDialog.Builder(activity, analyticsModule.popupTheme)
        }

        mBuilder.setTitle(context.resources.getString(com.zoho.apptics.core.R.string.apptics_user_permission_title))
        mBuilder.setMessage(context.resources.getString(com.zoho.apptics.core.R.string.apptics_user_permission_desc))
        // Positive choice allows tracking with PII, negative without PII, neutral disables
        // tracking; each then calls onComplete.
        mBuilder.setPositiveButton(context.resources.getString(com.zoho.apptics.core.R.string.apptics_user_permission_opt1)) { dialog, which ->
            AppticsSettings.setTrackingStatus(AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII)
            onComplete?.invoke()
        }
        mBuilder.setNegativeButton(context.resources.getString(com.zoho.apptics.core.R.string.apptics_user_permission_opt2)) { dialog, which ->
            AppticsSettings.setTrackingStatus(AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII)
            onComplete?.invoke()
        }
        mBuilder.setNeutralButton(context.resources.getString(com.zoho.apptics.core.R.string.apptics_user_permission_opt3)) { dialog, which ->
            AppticsSettings.setTrackingStatus(AppticsTrackingState.NO_TRACKING)
            onComplete?.invoke()
        }
        // Not cancelable, so the user must pick one of the three options and onComplete always
        // follows a choice.
        mBuilder.setCancelable(false)
        val mDialog = mBuilder.create()
        mDialog.show()
        // The flag is written once the dialog is shown, not when an option is picked, so a killed
        // process still counts as shown.
        if (showOnlyOnce) AppticsAnalytics.analyticsPref.edit().putBoolean(
            "dontShowConsentAgain",
            true
        ).apply()
    }

    /**
     * Shows a review privacy consent popup to the end users so that user can review tracking consent once more from consumer's side
     * @param activity context of the calling activity
     * @param [callBackForCustomReviewAction] performs the custom review action consumer intended to do<br>
     * if null passed, review action will open Apptics tracking settings by default
     * @param logoIconRes sets the icon image on popup<br>
     * Default value will be -1, which keeps the layout's image
     * @param showOnlyOnce apptics will show consent popup only once<br>
     * If this meant to show on every occasion, send value as [false]<br>
     * Default value will be [false]
     */
    @JvmStatic
    @JvmOverloads
    fun showReviewTrackingSettingsPopup(
        activity: Activity,
        callBackForCustomReviewAction: (() -> Unit)? = null,
        logoIconRes: Int = -1,
        showOnlyOnce: Boolean = false
    ) {
        // Shares the same "dontShowConsentAgain" flag as the consent popup, so showing either with
        // showOnlyOnce suppresses both.
        if (showOnlyOnce && AppticsAnalytics.analyticsPref.getBoolean(
                "dontShowConsentAgain",
                false
            )
        ) return

        val context = LocaleContextWrapper.wrap(activity)
        var mBuilder: AlertDialog.Builder
        val reviewAlertLayout: View
        // A popup theme of 0 means none was set, so the library's own consent theme is used
        // instead.
        val popupTheme = if (analyticsModule.popupTheme == 0) {
            R.style.AppticsConsentPopupTheme
        } else {
            analyticsModule.popupTheme
        }
        // Null parent inflates without attaching; the dialog attaches the view through setView.
        val parent: ViewGroup? = null

        val contextThemeWrapper: Context =
            ContextThemeWrapper(activity, popupTheme)
        reviewAlertLayout = LayoutInflater.from(contextThemeWrapper)
            .inflate(R.layout.apptics_review_consent_layout, parent)

        reviewAlertLayout.findViewById<TextView>(R.id.title).setText(
            context.resources.getString(com.zoho.apptics.core.R.string.apptics_privacy_onboarding_label)
        )

        reviewAlertLayout.findViewById<TextView>(R.id.desc).setText(
            context.resources.getString(com.zoho.apptics.core.R.string.apptics_privacy_onboarding_description)
        )

        reviewAlertLayout.findViewById<TextView>(R.id.customizeButton).setText(
            context.resources.getString(com.zoho.apptics.core.R.string.apptics_privacy_onboarding_button_title_reviewprivacy)
        )

        // -1 keeps the image defined in the layout.
        if (logoIconRes != -1) {
            reviewAlertLayout.findViewById<ImageView>(R.id.logo_image)
                .setImageResource(logoIconRes)
        }
        try {
            mBuilder = MaterialAlertDialogBuilder(
                activity,
                popupTheme
            )  // falls back to AppCompat when the Material library is missing
        } catch (e: NoClassDefFoundError) {
            mBuilder = AlertDialog.Builder(activity, popupTheme)

        }

        mBuilder.setView(reviewAlertLayout)


        // With cancel disabled, the customize button is the only way the layout offers to close
        // the dialog.
        mBuilder.setCancelable(false)
        val mDialog: Dialog = mBuilder.create()

        // button callback actions
        reviewAlertLayout.findViewById<TextView>(R.id.customizeButton).setOnClickListener {
            if (callBackForCustomReviewAction != null) { // consumer gave custom action to perform and that will happen here
                callBackForCustomReviewAction.invoke()
            } else { // Apptics scope to perform action
                AppticsAnalytics.openSettings(activity)
            }
            // Dismissed after either action so the popup never stays behind the settings screen or
            // custom action.
            mDialog.dismiss()
        }

        mDialog.show()
        // Written on show, not on button click, matching the consent popup.
        if (showOnlyOnce) AppticsAnalytics.analyticsPref.edit().putBoolean(
            "dontShowConsentAgain",
            true
        ).apply()

    }
}
