package com.zoho.apptics.appupdates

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
}
