/*
 * Snapshots the current session, screen and network context into an Event and passes it to
 * AppticsAnalytics for storage.
 */
package com.zoho.apptics.analytics.internal.event

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.analytics.AppticsAnalytics
import com.zoho.apptics.analytics.internal.screen.ScreenTracker
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.currentTime
import org.json.JSONObject

internal class EventTracker(
    private val screenTracker: ScreenTracker
) {

    fun registerEvent(eventName: String, groupName: String, customProps: JSONObject? = null) {
        // endTime and networkBandwidth are not set here, so they keep their defaults of 0.
        val event = Event(eventName, groupName).apply {
            customProperties = customProps
            startTime = currentTime
            sessionStartTime = AppticsModule.sessionStartTime
            // Records whatever screen the shared ScreenTracker holds at registration time.
            screen = screenTracker.currentScreen
            networkStatus = AppticsModule.networkStatus
            edge = AppticsModule.edgeStatus
        }
        AppticsAnalytics.addEngagementData(event)
        DebugLogger.debug("$event has been successfully registered.")
    }
}
