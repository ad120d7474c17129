/*
 * Coordinates the app's banners through one shared object. It fetches in-app notifications when
 * the device is online and a user is logged in, stores the result on the application, and signals
 * in-process listeners with a local broadcast. It also keeps a single slot,
 * `currentlyShownBanner`, so that one banner claims the screen at a time. Trial-related helpers
 * turn a days-left count into an analytics event or a persisted alert flag. The shared preferences
 * object is resolved lazily and used by both the notification callback and the trial flag setter.
 */
package com.zoho.notebook.utils

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.obvotec.util.temp.APIUtil
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.db.app.helper.UserPreferences
import com.zoho.notebook.editor.isUserLoggedIn
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.NetworkUtil
import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl
import com.zoho.notebook.nb_sync.sync.models.ZNNotification

object BannerUtils {
    /**
     * Lazy, so the application instance is looked up on first use rather than when the object is
     * initialised.
     */
    private val userPreferences: UserPreferences by lazy {
        NoteBookApplication.getInstance().userPreferences
    }

    @JvmStatic
    fun sendLocalBroadcastForInAppNotification(context: Context) {
        // When offline or logged out nothing happens at all: no request is made and
        // `canHitInAppNotificationApi` is left untouched.
        if (NetworkUtil.isOnline() && isUserLoggedIn()) {
            APIUtil(
                context,
                NoteBookApplication.getInstance().getzNoteDataHelper()
            ).getInAppNotifications(object : APIUtilCallbackImpl() {
                override fun onSuccess(inAppNotification: Any?) {
                    // Cleared on success and on failure alike, whatever type the payload turns out
                    // to be.
                    userPreferences.canHitInAppNotificationApi = false
                    // A payload that is not a `ZNNotification` is dropped with no stored value and
                    // no broadcast.
                    if (inAppNotification is ZNNotification) {
                        NoteBookApplication.setInAppNotification(inAppNotification)
                        // Listeners must register for exactly this action string. Because
                        // `LocalBroadcastManager` is used, the signal never leaves the app
                        // process.
                        val broadcast = Intent("com.zoho.notebook.inappnotification.resultBroadcast")
                        LocalBroadcastManager.getInstance(context).sendBroadcast(broadcast)
                    }
                }

                override fun onFailure(code: Int) {
                    userPreferences.canHitInAppNotificationApi = false
                }
            })
        }
    }

    /**
     * Maps days left to a dismiss event: 0 to 3 each get their own event and any negative value
     * counts as after expiry. Values above 3 log nothing; for example 2 logs
     * TRIAL_DISMISS_TWO_DAYS and 5 logs nothing.
     */
    fun addTrialBannerDismissAnalytics(daysLeft: Int) {
        when (daysLeft) {
            0 -> {
                Log.mics(
                    "SUBSCRIPTION-EVENTS",
                    "TRIAL",
                    "TRIAL_DISMISS_ZERO_DAY"
                )
            }
            1 -> {
                Log.mics(
                    "SUBSCRIPTION-EVENTS",
                    "TRIAL",
                    "TRIAL_DISMISS_ONE_DAY"
                )
            }
            2 -> {
                Log.mics(
                    "SUBSCRIPTION-EVENTS",
                    "TRIAL",
                    "TRIAL_DISMISS_TWO_DAYS"
                )
            }
            3 -> {
                Log.mics(
                    "SUBSCRIPTION-EVENTS",
                    "TRIAL",
                    "TRIAL_DISMISS_THREE_DAYS"
                )
            }
            in Int.MIN_VALUE..-1 -> {
                Log.mics(
                    "SUBSCRIPTION-EVENTS",
                    "TRIAL",
                    "TRIAL_DISMISS_AFTER_EXPIRY"
                )
            }
        }
    }

    /**
     * Uses the same day mapping as the dismiss events, for upgrade taps: 0 is logged as on expiry,
     * negative as after expiry, and above 3 logs nothing.
     */
    fun addTrialUpgradeAnalytics(daysLeft: Int) {
        when (daysLeft) {
            0 -> {
                Log.mics(
                    "SUBSCRIPTION-EVENTS",
                    "TRIAL",
                    "UPGRADE_ON_EXPIRY"
                )
            }
            1 -> {
                Log.mics(
                    "SUBSCRIPTION-EVENTS",
                    "TRIAL",
                    "UPGRADE_BEFORE_ONE_DAY"
                )
            }
            2 -> {
                Log.mics(
                    "SUBSCRIPTION-EVENTS",
                    "TRIAL",
                    "UPGRADE_BEFORE_TWO_DAYS"
                )
            }
            3 -> {
                Log.mics(
                    "SUBSCRIPTION-EVENTS",
                    "TRIAL",
                    "UPGRADE_BEFORE_THREE_DAYS"
                )
            }
            in Int.MIN_VALUE..-1 -> {
                Log.mics(
                    "SUBSCRIPTION-EVENTS",
                    "TRIAL",
                    "UPGRADE_AFTER_EXPIRY"
                )
            }
        }
    }

    /**
     * Uses the same mapping again but under the SUBSCRIPTION_BANNER group, for a completed
     * upgrade.
     */
    fun addTrialUpgradeSuccessAnalytics(daysLeft: Int) {
        when (daysLeft) {
            0 -> {
                Log.mics(
                    "SUBSCRIPTION-EVENTS",
                    "SUBSCRIPTION_BANNER",
                    "UPGRADE_ON_EXPIRY_SUCCESS"
                )
            }
            1 -> {
                Log.mics(
                    "SUBSCRIPTION-EVENTS",
                    "SUBSCRIPTION_BANNER",
                    "UPGRADE_BEFORE_ONE_DAY_SUCCESS"
                )
            }
            2 -> {
                Log.mics(
                    "SUBSCRIPTION-EVENTS",
                    "SUBSCRIPTION_BANNER",
                    "UPGRADE_BEFORE_TWO_DAYS_SUCCESS"
                )
            }
            3 -> {
                Log.mics(
                    "SUBSCRIPTION-EVENTS",
                    "SUBSCRIPTION_BANNER",
                    "UPGRADE_BEFORE_THREE_DAYS_SUCCESS"
                )
            }
            in Int.MIN_VALUE..-1 -> {
                Log.mics(
                    "SUBSCRIPTION-EVENTS",
                    "SUBSCRIPTION_BANNER",
                    "UPGRADE_AFTER_EXPIRY_SUCCESS"
                )
            }
        }
    }

    /**
     * NONE means the slot is free. This object never sets it back to NONE, so the slot stays taken
     * until a caller assigns NONE to this public var.
     */
    var currentlyShownBanner = Banners.NONE

    /**
     * The first caller wins. For example, with STORAGE recorded, `ifCanShowBanner(EXPORT)` neither
     * records EXPORT nor runs its callback.
     */
    fun ifCanShowBanner(banner: Banners, showBanner: () -> Unit) {
        if (currentlyShownBanner == Banners.NONE) {
            currentlyShownBanner = banner
            showBanner()
        }
    }

    /**
     * Overrides whatever is recorded, even NONE or the same banner, and always runs the callback.
     */
    fun replaceBanner(banner: Banners, showBanner: () -> Unit) {
        currentlyShownBanner = banner
        showBanner()
    }

    /**
     * Persists a shown flag only for 0 to 3 days left; negative or larger values change nothing.
     */
    fun markTrialBannerShown(daysLeft: Int) {
        when (daysLeft) {
            0 -> {
                userPreferences.trialZeroDayAlert = true
            }
            1 -> {
                userPreferences.trialOneDayAlert = true
            }
            2 -> {
                userPreferences.trialTwoDayAlert = true
            }
            3 -> {
                userPreferences.trialThreeDayAlert = true
            }
        }
    }

    /**
     * NONE is the free-slot marker checked by `ifCanShowBanner`, not a displayable banner.
     */
    enum class Banners() {
        NONE,
        SHARING,
        NOTE_FROM_US,
        NOTEBOOK_TIP,
        STORAGE,
        EXPORT,
        TRIAL_EXPIRY,
        IN_APP_NOTIFICATION,
        ZIA_GPT_BANNER,
        APP_UPDATE,
        PAUSE_SUBSCRIPTION,
        EVERNOTE_MIGRATE,
        ONENOTE_MIGRATE,
        KEEP_MIGRATE,
        NOTEBOOK_SUGGESTION,
        CUSTOM_SORT_MIGRATION_BANNER
    }

}
