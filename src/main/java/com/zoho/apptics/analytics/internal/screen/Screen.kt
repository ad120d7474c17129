/*
 * Holds one screen visit as an engagement record: trackers fill its mutable fields on entry and
 * exit, and asJSON flattens the name and every field into a single JSON object.
 */
package com.zoho.apptics.analytics.internal.screen

import com.zoho.apptics.core.engage.AppticsEngagement
import com.zoho.apptics.core.engage.AppticsEngagementType
import org.json.JSONObject

internal data class Screen(val screenName: String) : AppticsEngagement {
    /**
     * A time left at 0 has not been recorded yet; endTime and sessionStartTime stay 0 until the
     * screen is closed.
     */
    var startTime: Long = 0
    var endTime: Long = 0
    var sessionStartTime: Long = 0
    var networkStatus: Int = -1
    var networkBandwidth: Int = 0
    var serviceProvider: String = ""
    var orientation: Int = -1
    var batteryIn: Int = -1
    var batteryOut: Int = -1
    var edge: String = ""

    override fun asJSON(): JSONObject? {
        return JSONObject().apply {
            put("screen", screenName)
            put("networkstatus", networkStatus)
            put("networkbandwidth", networkBandwidth)
            put("serviceprovider", serviceProvider)
            put("orientation", orientation)
            put("batteryin", batteryIn)
            put("batteryout", batteryOut)
            put("edge", edge)
            put("starttime", startTime)
            put("endtime", endTime)
            put("sessionstarttime", sessionStartTime)
        }
    }

    /**
     * The character count of the serialized JSON, so it grows with the name and string fields;
     * asJSON here always returns an object, so this is never 0.
     */
    override fun size(): Int {
        return asJSON()?.toString()?.length ?: 0
    }

    override fun type(): AppticsEngagementType {
        return AppticsEngagementType.SCREEN
    }
}
