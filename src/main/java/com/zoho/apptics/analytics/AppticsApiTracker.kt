package com.zoho.apptics.analytics

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.analytics.internal.di.ZAnalyticsGraph

/**
 * Calls must be paired: the id from startTrackApi must be passed to endTrackApi to close that
 * record.
 */
object AppticsApiTracker {

    /**
     * This API is used to start network monitoring
     * @param apiId id of the api to track
     * @param requestMethod get, post, delete
     * @return Int tracking id to pass to endTrackApi
     */
    fun startTrackApi(apiId: Long, requestMethod: String): Int {
        DebugLogger.debug("Network call initiated - apiId: $apiId")
        // The returned id identifies this call, not apiId; several calls with one apiId get
        // separate ids.
        return ZAnalyticsGraph.apiTracker.startApi(apiId, requestMethod)
    }

    /**
     * This API is used to stop network monitoring
     * @param [trackingId] returned by startTrackApi
     * @param [responseCode] http status code
     */
    fun endTrackApi(trackingId: Int, responseCode: Int) {
        // Logs the tracking id, not the original apiId, despite the label.
        DebugLogger.debug("Network call ended - apiId: $trackingId")
        ZAnalyticsGraph.apiTracker.stopApi(trackingId, responseCode)
    }
}
