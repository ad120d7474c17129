/*
 * Pairs the start and stop of tracked API requests. Start builds an Api with its start time and
 * network state and stores it in a concurrent map under a generated track id. Stop removes that
 * entry, fills in the end time, response and session start, and hands the record to analytics as
 * engagement data.
 */
package com.zoho.apptics.analytics.internal.api

import com.zoho.apptics.analytics.AppticsAnalytics
import com.zoho.apptics.analytics.internal.session.SessionTracker
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.currentTime
import java.util.concurrent.ConcurrentHashMap

internal class ApiTracker(private val sessionTracker: SessionTracker) {
    private val onGoingApis = ConcurrentHashMap<Int, Api>()

    fun startApi(apiId: Long, method: String): Int {
        val currentTime = currentTime
        // The id is the hash of apiId joined to the start time. Two starts of the same apiId at
        // the same time value get the same id, and the later one replaces the earlier.
        val trackId = "$apiId-${currentTime}".hashCode()
        val api = Api(apiId, method).apply {
            startTime = currentTime
            networkStatus = AppticsModule.networkStatus
            edge = AppticsModule.edgeStatus
        }
        onGoingApis[trackId] = api
        return trackId
    }

    fun stopApi(
        trackId: Int,
        responseCode: Int,
        errorMessage: String = "",
    ) {
        // Removing the entry means each id is reported at most once, and an unknown or repeated id
        // does nothing.
        onGoingApis.remove(trackId)?.let { value ->
            value.endTime = currentTime
            value.responseCode = responseCode
            value.responseMessage = errorMessage
            // Uses the session that is current when the call stops, or 0 if there is none.
            value.sessionStartTime = sessionTracker.getCurrentSession()?.startTime ?: 0L
            AppticsAnalytics.addEngagementData(value)
        }
    }
}
