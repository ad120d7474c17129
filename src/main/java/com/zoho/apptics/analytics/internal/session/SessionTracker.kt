/*
 * Keeps at most one open Session. startSession builds it from AppticsModule state, and endSession
 * stamps and submits it, then saves its start time as lastOpened.
 */
package com.zoho.apptics.analytics.internal.session

import android.content.SharedPreferences
import com.zoho.apptics.analytics.AppticsAnalytics
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.currentTime
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal class SessionTracker(private val preferences: SharedPreferences) {

    private var currentSession: Session? = null
    /**
     * Returns true if nothing has been saved, or if the saved day differs from today's calendar
     * day in the module's time zone; returns false when that zone is null.
     */
    private fun isFirstOpened(): Boolean {
        val lastOpenedTime = preferences.getLong("lastOpened", 0)
        return if (lastOpenedTime == 0L) true else {
            val timeZone = AppticsModule.timeZoneString
            val format = SimpleDateFormat("yyyyMMdd", Locale.US)
            timeZone?.let {
                format.timeZone = TimeZone.getTimeZone(it)
                val lastOpenedDay = format.format(Date(lastOpenedTime))
                val today = format.format(Date())
                return today != lastOpenedDay
            }
            false
        }
    }

    fun endSession() {
        currentSession?.let {
            it.endTime = currentTime
            // This runs before lastOpened is overwritten below, so it compares against the
            // previous session's day.
            it.isFirstSession = isFirstOpened()
            it.batteryOut = AppticsModule.batteryLevel
            AppticsAnalytics.addEngagementData(it)
            preferences.edit().putLong("lastOpened", it.startTime).apply()
        }
        currentSession = null
    }

    fun getCurrentSession(): Session? {
        return currentSession
    }

    fun startSession() {
        // With no module start time, no session is created, and a later endSession submits
        // nothing.
        if (AppticsModule.sessionStartTime == 0L)
            return
        val sessionStartTime = AppticsModule.sessionStartTime
        val batteryIn = AppticsModule.batteryLevel
        currentSession = Session(sessionStartTime, batteryIn).apply {
            ram = AppticsModule.totalRAM
            serviceProvider = AppticsModule.serviceProvider
            orientation = AppticsModule.orientation.value
            edge = AppticsModule.edgeStatus
            networkStatus = AppticsModule.networkStatus
            rom = AppticsModule.ROM
        }
    }
}
