package com.zoho.apptics.appupdates

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject

/**
 * Entry point of the in-app update module: parses the update payload into alert data and reports
 * the user's choice on the update prompt.
 */
object AppticsInAppUpdates {

    /**
     * LiveData observers must be registered on the main thread.
     */
    internal val callbackDispatcher: CoroutineDispatcher = Dispatchers.Main

    /**
     * Action reported for each button of the update prompt.
     */
    enum class AppticsInAppUpdateStats(val value: String) {
        UPDATE_CLICKED("download"),
        IGNORE_CLICKED("ignore"),
        REMIND_LATER_CLICKED("later")
    }

    /**
     * Reads an update payload ("updateid", "currentversion", "updatedetails", "popupinfo") into
     * alert data; missing texts are left empty.
     */
    internal fun getUpdateAlertData(result: JSONObject): AppticsAppUpdateAlertData {
        val updateDetails = result.optJSONObject("updatedetails") ?: JSONObject()
        val popupInfo = result.optJSONObject("popupinfo") ?: JSONObject()
        return AppticsAppUpdateAlertData(
            updateId = result.optString("updateid"),
            currentVersion = result.optString("currentversion"),
            featureTitle = popupInfo.optString("title"),
            features = popupInfo.optString("description"),
            remindMeLaterText = popupInfo.optString("remindmelater"),
            updateNowText = popupInfo.optString("updatenow"),
            neverAgainText = popupInfo.optString("ignore"),
            option = updateDetails.optString("option"),
            reminderDays = updateDetails.optString("reminder"),
            forceInDays = updateDetails.optInt("toforce"),
            alertType = updateDetails.optInt("popuptype"),
            customStoreUrl = updateDetails.optString("storeurl")
        )
    }

    fun sendStats(updateId: String, stats: AppticsInAppUpdateStats) {
        AppUpdateModuleImpl.sendStats(updateId, stats)
    }

    /**
     * Told once the user has answered the update prompt, whatever the answer.
     */
    internal var completionCallback: (() -> Unit)? = null

    internal fun callCompletionCallback() {
        completionCallback?.invoke()
    }

    /** The user does not want this update: the prompt is not shown for it again. */
    internal fun markUpdateIgnored() {
        AppUpdateModuleImpl.sharedPreferences.edit().putBoolean(InAppUpdatePrefConst.IS_UPDATE_IGNORED, true).apply()
    }

    /** The user asked to be reminded: the prompt waits its reminder days from now. */
    internal fun updateRemindLaterStatus() {
        val preferences = AppUpdateModuleImpl.sharedPreferences
        preferences.edit()
            .putInt(InAppUpdatePrefConst.REMIND_ME_LATER_CLICKS, preferences.getInt(InAppUpdatePrefConst.REMIND_ME_LATER_CLICKS, 0) + 1)
            .putLong(InAppUpdatePrefConst.LAST_SHOWN_DATE, System.currentTimeMillis())
            .apply()
    }

    /** Opens the update's own store page, else the app's page on the Play Store. */
    internal fun openStore(activity: Activity, updateData: AppticsAppUpdateAlertData) {
        val storeUrl = updateData.customStoreUrl.ifEmpty { "market://details?id=${activity.packageName}" }
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl)))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${activity.packageName}")))
        }
    }

    /** Starts Play's immediate update of the app, when Play offers one. */
    internal fun launchImmediateUpdateFlow(activity: Activity) {
        val updateManager = AppUpdateModuleImpl.updateManager
        updateManager.appUpdateInfo.addOnSuccessListener { info ->
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                updateManager.startUpdateFlowForResult(info, activity, AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE), IMMEDIATE_UPDATE_REQUEST_CODE)
            }
        }
    }

    private const val IMMEDIATE_UPDATE_REQUEST_CODE = 500
}
