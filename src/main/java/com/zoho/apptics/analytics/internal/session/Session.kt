/*
 * Holds one app session as an engagement record; the start time and entry battery are fixed at
 * construction, and the tracker fills in the rest. asJSON yields nothing until both the start and
 * end times are nonzero, so an open session serializes to null and size reports 0.
 */
package com.zoho.apptics.analytics.internal.session

import com.zoho.apptics.core.engage.AppticsEngagement
import com.zoho.apptics.core.engage.AppticsEngagementType
import org.json.JSONObject

internal data class Session(val startTime: Long, val batteryIn: Int) : AppticsEngagement {
    var endTime: Long = 0
    var isFirstSession: Boolean = false
    var networkStatus: Int = -1
    var networkBandwidth: Int = 0
    var serviceProvider: String = ""
    var orientation: Int = -1
    var edge: String = ""
    var ram: String = ""
    var rom: String = ""
    var batteryOut: Int = -1

    override fun asJSON(): JSONObject? {
        // For example, a session built with startTime 1700 but with endTime still 0 returns null
        // here.
        if (startTime != 0L && endTime != 0L) {
            return JSONObject().apply {
                put("firstsession", isFirstSession)
                put("starttime", startTime)
                put("endtime", endTime)
                put("networkstatus", networkStatus)
                put("networkbandwidth", networkBandwidth)
                put("orientation", orientation)
                put("edge", edge)
                put("ram", ram)
                put("rom", rom)
                put("serviceprovider", serviceProvider)
                put("batteryin", batteryIn)
                put("batteryout", batteryOut)
            }
        }
        return null
    }

    override fun size(): Int {
        return asJSON()?.toString()?.length ?: 0
    }

    override fun type(): AppticsEngagementType {
        return AppticsEngagementType.SESSION
    }
}
