/*
 * Records one API call's identity, timing, response and network context as an engagement of type
 * API, and serializes these fields into a flat JSON object.
 */
package com.zoho.apptics.analytics.internal.api

import com.zoho.apptics.core.engage.AppticsEngagement
import com.zoho.apptics.core.engage.AppticsEngagementType
import org.json.JSONObject

/**
 * Only apiId and method are constructor properties, so the data-class equals and hashCode ignore
 * the mutable fields below.
 */
internal data class Api(val apiId: Long, val method: String) : AppticsEngagement {
    override fun type(): AppticsEngagementType {
        return AppticsEngagementType.API
    }

    var responseCode = 0
    var responseMessage = ""
    var startTime: Long = 0L
    var endTime: Long = 0L
    var sessionStartTime: Long = 0L
    /**
     * Stays -1 unless it is set, as the tracker does at start from the module's network status.
     */
    var networkStatus: Int = -1
    var networkBandwidth: Int = 0
    var edge = ""

    override fun asJSON(): JSONObject? {
        return JSONObject().apply {
            put("apiid", apiId)
            put("method", method)
            put("responsecode", responseCode)
            put("responsemessage", responseMessage)
            put("starttime", startTime)
            put("endtime", endTime)
            put("sessionstarttime", sessionStartTime)
            put("networkstatus", networkStatus)
            put("networkbandwidth", networkBandwidth)
            put("edge", edge)
        }
    }

    /**
     * Measured as the character length of the JSON text, which is rebuilt on every call. The 0
     * fallback applies only when asJSON returns null.
     */
    override fun size(): Int {
        return asJSON()?.toString()?.length ?: 0
    }
}
