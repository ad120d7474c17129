/*
 * Tracks the screens currently in the foreground in two registries. One is keyed by the start
 * timestamp that processInScreen returns, and the other is keyed by the name given to
 * processInScreenAsString. Entering a screen snapshots device state into a new Screen. If
 * automatic out-tracking is on, every open screen in both maps is closed first. Leaving a screen
 * stamps its end time, session start and exit battery, hands it to
 * AppticsAnalytics.addEngagementData and drops it from its map.
 */
package com.zoho.apptics.analytics.internal.screen

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.analytics.AppticsAnalytics
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.currentTime
import java.util.concurrent.ConcurrentHashMap

internal class ScreenTracker {
    private val foregroundScreens = ConcurrentHashMap<Long, Screen>()
    /**
     * Keyed by name, so entering a name that is already open replaces the earlier record, and that
     * record is dropped without being submitted.
     */
    private val stringBasedForegroundScreens = ConcurrentHashMap<String, Screen>()
    var currentScreen: String = ""
        private set

    fun processInScreenAsString(screenName: String) {
        if (AppticsAnalytics.automaticOutScreenTracking) {
            DebugLogger.debug("Automatically ending foreground screens")
            endForegroundScreens()
        }
        stringBasedForegroundScreens[screenName] = inScreen(screenName, currentTime)
        currentScreen = screenName
    }

    private fun inScreen(screenName: String, startTime: Long): Screen {
        val screen = Screen(screenName)
        screen.startTime = startTime
        AppticsAnalytics.context
        screen.serviceProvider = AppticsModule.serviceProvider
        screen.orientation = AppticsModule.orientation.value
        screen.batteryIn = AppticsModule.batteryLevel
        screen.edge = AppticsModule.edgeStatus
        screen.networkStatus = AppticsModule.networkStatus
        return screen
    }

    private fun recordOut(screen: Screen, outTime: Long) {
        screen.endTime = outTime
        screen.sessionStartTime = AppticsModule.sessionStartTime
        AppticsAnalytics.context
        screen.batteryOut = AppticsModule.batteryLevel
    }

    fun endForegroundScreens() {
        try {
            // ConcurrentHashMap key enumeration tolerates processOutScreen removing entries during
            // this loop.
            for (timeStamp in foregroundScreens.keys()) {
                processOutScreen(timeStamp)
            }
        } catch (ex: Exception) {
            DebugLogger.error("Exception on ending screens automatically", ex)
        }
        try {
            for (screenName in stringBasedForegroundScreens.keys()) {
                processOutScreen(screenName)
            }
        } catch (ex: Exception) {
            DebugLogger.error("Exception on ending screens automatically", ex)
        }
    }

    fun processInScreen(screenName: String): Long {
        if (AppticsAnalytics.automaticOutScreenTracking) {
            DebugLogger.debug("Automatically ending foreground screens")
            endForegroundScreens()
        }
        val screenStartTimeStamp = currentTime
        // The returned timestamp is the caller's handle; passing it to processOutScreen(Long)
        // closes this record.
        foregroundScreens[screenStartTimeStamp] = inScreen(screenName, screenStartTimeStamp)
        currentScreen = screenName
        return screenStartTimeStamp
    }

    fun processOutScreen(screenName: String) {
        try {
            stringBasedForegroundScreens[screenName]?.let {
                recordOut(it, currentTime)

                AppticsAnalytics.addEngagementData(it)
            }
            // Removal runs even when no record was found, so closing an unknown or already-closed
            // name does nothing.
            stringBasedForegroundScreens.remove(screenName)
        } catch (ex: Exception) {
            DebugLogger.error("Exception on processing out screen", ex)
        }
    }

    fun processOutScreen(screenStartTimeStamp: Long) {
        try {
            foregroundScreens[screenStartTimeStamp]?.let {
                recordOut(it, currentTime)

                AppticsAnalytics.addEngagementData(it)
            }
            foregroundScreens.remove(screenStartTimeStamp)
        } catch (ex: Exception) {
            DebugLogger.error("Exception on processing out screen", ex)
        }
    }
}
