/*
 * Event is one analytics engagement record, serialized to JSON for the engagement pipeline.
 */
package com.zoho.apptics.analytics.internal.event

import com.zoho.apptics.core.engage.AppticsEngagement
import com.zoho.apptics.core.engage.AppticsEngagementType
import org.json.JSONObject

/**
 * Only eventName and groupName are constructor properties, so the generated equals, hashCode and
 * toString ignore every mutable field below.
 */
data class Event(
    val eventName: String,
    val groupName: String
) : AppticsEngagement {

    var screen: String = ""
    var startTime: Long = 0
    var endTime: Long = 0
    var customProperties: JSONObject? = null
    var sessionStartTime: Long = 0

    /**
     * Stays at -1 and the other fields at their zero or empty defaults unless the caller assigns
     * them.
     */
    var networkStatus: Int = -1
    var networkBandwidth: Int = 0
    var edge: String = ""

    override fun asJSON(): JSONObject {
        return JSONObject().apply {
            put("event", eventName)
            put("group", groupName)
            put("screen", screen)
            put("starttime", startTime)
            put("endtime", endTime)
            put("sessionstarttime", sessionStartTime)
            put("networkstatus", networkStatus)
            put("networkbandwidth", networkBandwidth)
            put("edge", edge)
            // The customproperties key is left out entirely when no properties were set, rather
            // than written as null.
            customProperties?.let {
                put("customproperties", it)
            }
        }
    }

    /**
     * Rebuilds the full JSON on each call and counts UTF-16 characters, not encoded bytes.
     */
    override fun size(): Int {
        return asJSON().toString().length
    }

    override fun type(): AppticsEngagementType {
        return AppticsEngagementType.EVENT
    }

}
