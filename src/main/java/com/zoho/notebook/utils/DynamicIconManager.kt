package com.zoho.notebook.utils

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager

import com.zoho.notebook.db.app.helper.AppPreferences
import com.zoho.notebook.nb_core.log.Log

import java.util.Calendar

/**
 * DynamicIconManager handles automatic switching between default and Christmas app icons
 * during the holiday season (December 1 – January 1).
 *
 * [updateAppIcon] checks if today falls within the Christmas season. If so, and the
 * current icon isn't already Christmas, it swaps to the Christmas icon. Outside this
 * season, it reverts to the default icon.
 *
 * This works by enabling the target `.activities.ChristmasIconAlias` activity-alias
 * and disabling the `.activities.DefaultIconAlias` (or vice versa), which causes
 * the OS to update the home-screen shortcut icon.
 */
object DynamicIconManager {
    private const val ICON_DEFAULT = "default"
    private const val ICON_CHRISTMAS = "christmas"

    private const val CHRISTMAS_ICON_ALIAS = ".activities.ChristmasIconAlias"
    private const val DEFAULT_ICON_ALIAS = ".activities.DefaultIconAlias"

    /**
     * Enables [targetAlias] and disables [aliasToDisable] so the OS shows the
     * appropriate launcher icon. Both arguments are fully-qualified class names.
     */
    private fun changeEnabledComponent(
        context: Context,
        targetAlias: String,
        aliasToDisable: String
    ) {
        try {
            val pm = context.packageManager
            // The target alias is enabled before the other is disabled so at least one launcher
            // entry stays enabled throughout the swap.
            pm.setComponentEnabledSetting(
                ComponentName(context, targetAlias),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP
            )
            pm.setComponentEnabledSetting(
                ComponentName(context, aliasToDisable),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP
            )
        } catch (e: Exception) {
            // Failures are logged and swallowed; the caller still records the new icon in
            // preferences afterwards.
            Log.logException(e)
        }
    }

    /**
     * Returns true if today's date falls within December 1 – January 1 (inclusive),
     * i.e. the Christmas season for which the festive icon should be shown.
     */
    fun isChristmasSeason(): Boolean {
        val calendar = Calendar.getInstance()
        // Calendar.getInstance uses the device's default time zone and locale, so the season
        // follows local time.
        val month = calendar.get(Calendar.MONTH)       // 0-indexed: Dec = 11, Jan = 0
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        return when {
            month == Calendar.DECEMBER -> true          // All of December
            // The season ends after January 1; on January 2 the default icon comes back.
            month == Calendar.JANUARY && day == 1 -> true // January 1
            else -> false
        }
    }

    /**
     * Determines the correct icon for the current date (Christmas or default),
     * compares it with the stored [AppPreferences.currentAppIcon], and swaps
     * the activity-alias if they differ.
     */
    fun updateAppIcon(context: Context, appPreferences: AppPreferences) {
        try {
            // The alias constants begin with a dot, so prefixing the package name gives full class
            // names such as package plus ".activities.DefaultIconAlias".
            val packageName = context.packageName
            val shouldShowChristmas = isChristmasSeason()
            val targetIcon = if (shouldShowChristmas) ICON_CHRISTMAS else ICON_DEFAULT

            // Skip the component swap if the current stored icon is already correct
            if (appPreferences.getCurrentAppIcon() == targetIcon) return

            if (shouldShowChristmas) {
                // Enable Christmas alias, disable default
                changeEnabledComponent(
                    context,
                    "$packageName$CHRISTMAS_ICON_ALIAS",
                    "$packageName$DEFAULT_ICON_ALIAS"
                )
                appPreferences.setCurrentAppIcon(ICON_CHRISTMAS)
            } else {
                // Enable default alias, disable Christmas
                changeEnabledComponent(
                    context,
                    "$packageName$DEFAULT_ICON_ALIAS",
                    "$packageName$CHRISTMAS_ICON_ALIAS"
                )
                appPreferences.setCurrentAppIcon(ICON_DEFAULT)
            }
        } catch (e: Exception) {
            Log.logException(e)
        }
    }
}
