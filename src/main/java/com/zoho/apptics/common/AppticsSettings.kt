package com.zoho.apptics.common

import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.di.AppticsCoreGraph
import com.zoho.quartz.Quartz
import com.zoho.quartz.ui.theme.ColorScheme
import com.zoho.quartz.ui.theme.QuartzTheme
import com.zoho.quartz.ui.theme.UiMode
import java.util.Locale

/**
 * Provides configuration and state controls for Apptics SDK settings
 *
 * This object serves as the main API for customizing Apptics behavior including:
 * - UI theme customization
 * - Screen recording settings
 * - Status bar appearance
 * - User tracking controls
 * - Localization settings
 *
 * Dark mode changes are reported through themeDarkModeListener,
 * while other settings are handed to the AppticsModule.
 */
object AppticsSettings {
    var themeDarkModeListener: ThemeDarkModeListener? = null

    /**
     * Sets a listener to monitor dark mode changes in the application
     *
     * @param isDarkMode Callback providing the current dark mode state
     * @see ThemeDarkModeListener
     */
    fun darkModeStateListener(isDarkMode: (Boolean) -> Unit) {
        themeDarkModeListener = object : ThemeDarkModeListener {
            override fun onDarkModeChanged(darkMode: Boolean) {
                isDarkMode.invoke(darkMode)
            }
        }
    }

    /**
     * Retrieves the current tracking state for the Apptics SDK
     *
     * @return The current AppticsTrackingState
     */
    fun getTrackingStatus(): AppticsTrackingState {
        val trackingState = AppticsCoreGraph.appticsDeviceTrackingState.currentTrackingState
        return AppticsTrackingState.values().firstOrNull { it.value == trackingState }
            ?: AppticsTrackingState.UNKNOWN
    }

    /**
     * Enables dynamic theming capabilities for the Apptics UI
     */
    fun enableDynamicTheming() {
        AppticsModule.dynamicTheming = true
    }

    /**
     * Updates the user's tracking consent state in Apptics SDK
     *
     * @param trackingState The new tracking state to apply
     */
    fun setTrackingStatus(trackingState: AppticsTrackingState) {
        AppticsCoreGraph.appticsDeviceTrackingState.currentTrackingState = trackingState.value
    }

    /**
     * Sets the preferred locale for the Apptics UI
     *
     * @param locale The desired locale
     */
    fun setLocale(locale: Locale) {
        AppticsModule.locale = locale
    }

    /**
     * Sets the theme resource ID for the Apptics UI
     *
     * @param themeRes The theme resource identifier
     */
    fun setThemeRes(themeRes: Int) {
        AppticsModule.themeRes = themeRes
    }

    /**
     * Sets the theme resource ID specifically for popup dialogs
     *
     * @param popupThemeRes The theme resource identifier for popups
     */
    fun setPopupThemeRes(popupThemeRes: Int) {
        AppticsModule.popupThemeRes = popupThemeRes
    }

    /**
     * Controls the appearance of the status bar in Apptics UI screens
     *
     * @param isLight true for light status bar with dark icons; false for dark status bar with light icons
     */
    fun setStatusBarAppearance(isLight: Boolean) {
        AppticsModule.statusBarAppearance = isLight
    }

    /**
     * Sets the screen recording state for the Apptics SDK
     *
     * @param status The screen recording state, true indicates enabled, false to disable.
     */
    fun setSingleAppScreenRecordingStatus(status: Boolean) {
        AppticsModule.singleAppRecordingState = status
    }

    /**
     * Configures the screen recording module's theme colors and UI mode
     *
     * @param lightColorScheme Color scheme for light mode
     * @param darkColorScheme Color scheme for dark mode
     * @param uiMode Initial UI mode
     */
    fun setScreenRecordingModuleTheme(
            lightColorScheme: ColorScheme,
            darkColorScheme: ColorScheme,
            uiMode: UiMode
    ) {
        Quartz.setTheme(QuartzTheme(lightColorScheme, darkColorScheme, uiMode))
    }
}
