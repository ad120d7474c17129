/*
 * Defines what the in-app update flow needs from its host: the Play update manager, preferences,
 * cached alert data, a live stream of update configuration, app and installer details, suspend
 * lookups of configuration and network data, and stat reporting.
 */
package com.zoho.apptics.appupdates

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import com.google.android.play.core.appupdate.AppUpdateManager
import org.json.JSONObject

internal interface AppUpdateModule {
    val updateManager: AppUpdateManager
    val sharedPreferences: SharedPreferences
    var updateDataCached: AppticsAppUpdateAlertData?
    val appUpdateDataFromAppticsModule: LiveData<JSONObject?>
    val appVersionName: String
    val context: Context
    val installerPackageName: String?

    suspend fun getAppUpdateModuleConfigData(): AppticsAppUpdateAlertData?
    suspend fun getAppUpdateModuleConfigJSON(): JSONObject?
    fun currentVersion(): Int
    suspend fun getUpdateDataFromNetwork(): JSONObject?
    fun isGoogleServicesAvailable(context: Context): Boolean
    fun sendStats(updateId: String, stats: AppticsInAppUpdates.AppticsInAppUpdateStats)

}
