package com.zoho.notebook.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.fragments.NoteBookGridFragmentKt
import com.zoho.notebook.fragments.NoteGroupFragmentKt
import com.zoho.notebook.helper.ui.ComposeClickListener
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.extensions.visible
import com.zoho.notebook.nb_core.utils.DateUtils
import com.zoho.notebook.nb_data.helper.PaidPlanHelper
import com.zoho.notebook.notification.OffersActivity
import com.zoho.notebook.notification.ZFeatureIntroListener
import com.zoho.notebook.notification.ZSmartTranscriptFeatureIntroBottomSheet
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import com.zoho.notebook.utils.BannerUtils
import com.zoho.notebook.widgets.CustomBannerParams
import com.zoho.notebook.widgets.StorageAlert
import com.zoho.notebook.widgets.StorageAlertCallback
import com.zoho.notebook.widgets.bottomsheets.StorageInfoBottomSheet
import java.io.File
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private var isSmpAudioBootstrapInProgress = false

private var storageAlert: ComposeView? = null

fun NoteBookActivity.showSmartTranscriptBanner() {
    // Showing a bottom sheet after the state is saved would fail. The same applies once the
    // activity is finishing or destroyed, so nothing is attempted then.
    if (isFinishing || isDestroyed || supportFragmentManager.isStateSaved) return
    if (isSmpAudioBootstrapInProgress) return
    if (PaidFrameworkUtils.getInstance().isFeatureMetaDataTableEmpty) return

    if (userPreferences.isNeedToShowSmartTranscriptBanner.not()) {
        clearSmartTranscriptBannerVideoFile()
        return
    }
    if (userPreferences.isSmpAudio) {
        // The video file is prepared off the main thread. The sheet is then shown back on Main,
        // because fragment transactions need the UI thread.
        lifecycleScope.launch(Dispatchers.IO) {
            val localVideoFile = this@showSmartTranscriptBanner.prepareSmartTranscriptBannerVideoFile()
            withContext(Dispatchers.Main) {
                showSmartTranscriptBottomSheet(localVideoFile.absolutePath)
            }
        }
    }
}

internal fun NoteBookActivity.showSmartTranscriptBottomSheet(videoFilePath: String) {
    // The preference is checked again because it may have changed while the file was being
    // prepared in the background.
    if (userPreferences.isNeedToShowSmartTranscriptBanner.not()) {
        clearSmartTranscriptBannerVideoFile()
        return
    }
    val videoFile = File(videoFilePath)
    // A missing or zero-length file shows no sheet and is cleared instead.
    if (videoFile.exists() && videoFile.length() > 0) {
        val planAvailable = zNoteDataHelper.isPlanAvailable("NoteBookIA", "com.zoho.notebook.askzia")
        val trialPlanAvailable = zNoteDataHelper.isPlanAvailable("NoteBookIA", "com.zoho.notebook.askzia.trial")
        // Either the paid plan or the trial plan counts as having Zia.
        val isZiaEnabled = planAvailable || trialPlanAvailable
        ZSmartTranscriptFeatureIntroBottomSheet(
            videoPath = videoFilePath,
            isZiaPlan = isZiaEnabled,
            featureIntroListener = object : ZFeatureIntroListener {
                // Every way out of the sheet turns the preference off. The sheet is therefore
                // shown at most once, and the video file is deleted.
                override fun onViewDemoAudioCardClick() {
                    userPreferences.isNeedToShowSmartTranscriptBanner = false
                    clearSmartTranscriptBannerVideoFile()
                    openDemoNoteCard()
                }

                override fun onSubscribeToPremiumClick() {
                    userPreferences.isNeedToShowSmartTranscriptBanner = false
                    clearSmartTranscriptBannerVideoFile()
                }

                override fun onDismiss() {
                    userPreferences.isNeedToShowSmartTranscriptBanner = false
                    clearSmartTranscriptBannerVideoFile()
                }

                override fun onAutoTranscribeChanged(enabled: Boolean) {
                    userPreferences.enableAutoTranscribe = enabled
                    // Turning auto transcribe off also turns smart transcript off. Turning it on
                    // leaves smart transcript as it was.
                    if (!enabled) {
                        userPreferences.enableSmartTranscript = false
                    }
                    // A sync command is sent after every change, whether on or off.
                    sendSyncCommand(601, -1)
                }
            },
        ).show(supportFragmentManager, "featureIntroBottomSheet")
    } else {
        clearSmartTranscriptBannerVideoFile()
    }
}

fun NoteBookGridFragmentKt.showStorageAlert(
    storageParams: StorageInfoBottomSheet.StorageParams,
    gridView: View,
    container: ViewGroup,
) {
    // These flags are captured by the callback below and live as long as this alert. They record
    // whether, and by how much, the grid's top padding was raised, so dismissing can undo exactly
    // that amount.
    var isAlertHeightApplied = false
    var alertHeight = 0
    container.visible()

    // This top-level field holds only the most recently created view. Each call replaces the
    // previous reference.
    storageAlert = ComposeView(gridView.context)
    storageAlert?.setContent {
        StorageAlert(
            context = gridView.context,
            storageParams = storageParams,
            callback = object : StorageAlertCallback {
                override fun onAlertHeightChanged(height: Int) {
                    // Push the grid down by the alert's height only once
                    if (!isAlertHeightApplied) {
                        alertHeight = height
                        isAlertHeightApplied = true
                        gridView.setPadding(
                            gridView.paddingLeft,
                            gridView.paddingTop + alertHeight,
                            gridView.paddingRight,
                            gridView.paddingBottom,
                        )
                    }
                }

                override fun onViewDetailsClick() {
                    showStorageInfo(storageParams)
                }

                override fun onDismiss() {
                    container.visibility = View.GONE
                    // The padding is only subtracted if it was added. A dismiss before any height
                    // is reported leaves the grid untouched. A second dismiss cannot subtract
                    // again.
                    if (isAlertHeightApplied) {
                        gridView.setPadding(
                            gridView.paddingLeft,
                            gridView.paddingTop - alertHeight,
                            gridView.paddingRight,
                            gridView.paddingBottom,
                        )
                        isAlertHeightApplied = false
                    }
                }
            },
        )
    }
}

/*
    Bottom sheet for storage info
*/
fun NoteBookGridFragmentKt.showStorageInfo(storageParams: StorageInfoBottomSheet.StorageParams) {
    val storageInfoBottomSheet = StorageInfoBottomSheet.getInstance(storageParams)
    storageInfoBottomSheet.show(requireActivity().supportFragmentManager, storageInfoBottomSheet.tag)
}

private fun showPushNotificationBottomSheet(
    context: Context,
    title: String,
    message: String,
    url: String,
    notificationType: String,
) {
    val intent = Intent(context, OffersActivity::class.java)
    intent.putExtra("notificationMessage", message)
    intent.putExtra("notificationTitle", title)
    intent.putExtra("notificationUrl", url)
    intent.putExtra("notificationType", notificationType)
    // NEW_TASK lets this start from a Context that is not an Activity.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}

fun showPauseSubscriptionBanner(
    context: Context,
    container: ViewGroup,
    isDarkMode: MutableState<Boolean>,
    clickListener: ComposeClickListener,
) {
    val customBannerParams = CustomBannerParams()

    val currentPlan = NoteBookApplication.getInstance().getzNoteDataHelper().getCurrentPlan(
        "NoteBook",
    )
    // Title and description are set only when the plan has a valid name. Otherwise the defaults of
    // CustomBannerParams remain.
    currentPlan?.plan_name?.let {
        if (it.isValidString()) {
            customBannerParams.bannerTitle = context.getString(R.string.subscription_pause_title, it)
            customBannerParams.bannerDesc = context.getString(R.string.subscription_pause_desc, it)
        }
    }
    customBannerParams.premiumBanner = true
    customBannerParams.bannerPositiveBtn = context.getString(R.string.resume)
    customBannerParams.bannerType = BannerUtils.Banners.PAUSE_SUBSCRIPTION

    showCustomBanner(
        context,
        container,
        customBannerParams,
        isDarkMode,
        clickListener,
        true,
        Alignment.Start,
    )
}

/**
 * This cast throws ClassCastException if the receiver is not a BaseActivity.
 */
fun AppCompatActivity.showProgressDialog() {
    (this as BaseActivity).showProgressDialog()
}

fun showTrialBanner(
    context: Context,
    daysLeft: Int,
    container: ViewGroup,
    isDarkMode: MutableState<Boolean>,
    clickListener: ComposeClickListener,
) {
    val userPreferences = NoteBookApplication.getInstance().userPreferences
    val currentPlan = PaidPlanHelper(NoteBookApplication.getInstance().getzNoteDataHelper()).getCurrentPlan(
        "NoteBook",
    )

    // With no current plan, no banner is shown.
    if (currentPlan != null) {
        val planName = currentPlan.plan_name
        val customBannerParams = CustomBannerParams()
        // Once expired, the banner names the stored expired plan rather than the current one. It
        // shows "ends today" at 0, and a count of days above 0.
        customBannerParams.bannerTitle = if (daysLeft < 0) {
            context.getString(R.string.trial_expired, userPreferences.expiredPlanName)
        } else {
            when (daysLeft) {
                0 -> context.getString(R.string.trial_ends_today, planName)
                else -> context.getString(R.string.trial_expiry_days, planName, daysLeft.toString())
            }
        }

        customBannerParams.bannerDesc = if (daysLeft < 0) {
            context.getString(
                R.string.trial_expiry_desc,
                userPreferences.expiredPlanName.let { expiredPlanName ->
                    if (expiredPlanName.isValidString()) {
                        expiredPlanName
                    } else {
                        // Use default PRO plan
                        "Notebook Pro"
                    }
                },
            )
        } else {
            context.getString(R.string.trial_expiry_desc, planName)
        }

        customBannerParams.premiumBanner = true
        customBannerParams.bannerPositiveBtn = context.getString(R.string.upgrade_now)

        showCustomBanner(
            context,
            container,
            customBannerParams,
            isDarkMode,
            clickListener,
            true,
            Alignment.Start,
        )
    }
}

fun NoteBookActivity.showTrialExpiryAlert() {
    val currentPlan = this.zNoteDataHelper.getCurrentPlan(
        "NoteBook",
    )
    if (currentPlan != null) {
        if (currentPlan.source.equals("TRIAL")) {
            val trialEndDate = currentPlan.expiry_time
            if (trialEndDate != null) {
                // The count is taken from the day before expiry_time rather than expiry_time
                // itself. The alerts are therefore keyed to the last full day of the trial.
                val c = Calendar.getInstance()
                c.time = Date(trialEndDate)
                c.add(Calendar.DATE, -1)

                val daysLeft = DateUtils.getDayDifference(c.time, Date())
                // Days 0 to 3 each have their own preference flag. The banner for a given day is
                // shown only while that day's flag is unset.
                when (daysLeft) {
                    0 -> if (userPreferences.trialZeroDayAlert.not()) showProTrialBanner(this, daysLeft)
                    1 -> if (userPreferences.trialOneDayAlert.not()) showProTrialBanner(this, daysLeft)
                    2 -> if (userPreferences.trialTwoDayAlert.not()) showProTrialBanner(this, daysLeft)
                    3 -> if (userPreferences.trialThreeDayAlert.not()) showProTrialBanner(this, daysLeft)
                    else -> {
                        // A negative count means the trial has already ended. The banner always
                        // receives -1 here, whatever the actual number of days.
                        if (daysLeft < 0) {
                            if (userPreferences.isShowTrialExpiredAlert &&
                                userPreferences.isTrialExpiryAlertShown.not()
                            ) {
                                showProTrialBanner(this, -1)
                            }
                        }
                    }
                }
            }
        } else if (currentPlan.source.equals("FREE")) { // freemium user after trial
            if (userPreferences.isShowTrialExpiredAlert && userPreferences.isTrialExpiryAlertShown.not()) {
                showProTrialBanner(this, -1)
            }
        }
    }
}

fun NoteBookActivity.showProTrialBanner(activity: AppCompatActivity, daysLeft: Int) {
    // Only the fragment currently visible gets the banner. If neither is visible, nothing is
    // shown.
    when {
        isNoteBookFragmentVisible() -> {
            noteBookGridFragment?.showProTrialBanner(activity, daysLeft)
        }

        isNoteGroupFragmentVisible() -> {
            mNoteGroupFragment?.showProTrialBanner(activity, daysLeft)
        }
    }
}

fun NoteBookGridFragmentKt.showWatchConnectedAlert(container: ViewGroup) {
    // When the fragment is not attached to an activity, no dialog is shown.
    activity?.let {
        showWatchConnectedDialog(container, it)
    }
}

fun NoteBookActivity.showRestoreAlert(activity: Activity) {
    lifecycleScope.launch {
    }
}
