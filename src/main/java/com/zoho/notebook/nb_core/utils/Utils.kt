/*
 * Answers questions about the running platform and device: API level thresholds, camera presence,
 * a readable device name, file size, and a json description of the app and device.
 * getUserAgentStringAsJson builds on getDeviceName and DisplayUtils.isTablet. The object keeps no
 * state.
 */
package com.zoho.notebook.nb_core.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import org.json.JSONObject
import java.io.File

/**
 * Platform checks and device facts.
 */
object Utils {

    @JvmStatic
    fun hasLollipop(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP

    @JvmStatic
    fun hasMarshmallow(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

    @JvmStatic
    fun hasOreo(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    @JvmStatic
    fun isAndroid13OrAbove(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

    @JvmStatic
    fun isAndroid14OrAbove(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE

    /**
     * Reminders are scheduled with JobScheduler where the platform has it, else with AlarmManager.
     */
    @JvmStatic
    fun canUseJobSchedule(): Boolean = hasLollipop()

    @JvmStatic
    fun hasCamera(context: Context): Boolean {
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
    }

    @JvmStatic
    fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER ?: ""
        val model = Build.MODEL ?: ""
        // Avoids repeating the maker when the model already starts with it: maker X with model X 5
        // gives X 5, and model 5 gives X 5. An empty maker matches every model, so the model alone
        // is returned.
        return if (model.startsWith(manufacturer, ignoreCase = true)) model else "$manufacturer $model".trim()
    }

    @JvmStatic
    fun getFileSizeInBytes(file: File?): Long {
        // Null and missing files both give 0, the same result as an empty file.
        return if (file != null && file.exists()) file.length() else 0L
    }

    /**
     * The app and device the requests come from, as the json the sync registration sends.
     */
    @JvmStatic
    fun getUserAgentStringAsJson(context: Context): String {
        val json = JSONObject()
        try {
            json.put("appName", "Notebook")
            // If the package entry isn't found, the version is left out and the other fields are
            // still added.
            json.put("appVersion", context.packageManager.getPackageInfo(context.packageName, 0).versionName)
        } catch (e: PackageManager.NameNotFoundException) {
            com.zoho.notebook.nb_core.log.Log.logException(e)
        }
        json.put("deviceType", if (DisplayUtils.isTablet(context)) "TABLET" else "PHONE")
        json.put("manufacturer", Build.MANUFACTURER)
        json.put("model", Build.MODEL)
        json.put("deviceName", getDeviceName())
        json.put("platform", "Android")
        json.put("platformVersion", Build.VERSION.RELEASE)
        return json.toString()
    }
}
