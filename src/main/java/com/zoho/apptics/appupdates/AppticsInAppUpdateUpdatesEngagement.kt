/*
 * Builds the engagement event recorded for a user's action on the app-updates popup. It sends the
 * action, session start time, trigger time, update id and the mutable network fields as one JSON
 * object, and reports its size as that JSON's string length.
 */
package com.zoho.apptics.appupdates

import com.zoho.apptics.core.engage.AppticsEngagement
import com.zoho.apptics.core.engage.AppticsEngagementType
import org.json.JSONObject

class AppticsInAppUpdateUpdatesEngagement(
    private val action:String,
    private val sessionStartTime:Long,
    private val triggeredTime:Long,
    private val updateId:String
) : AppticsEngagement {

    /**
     * These three fields are set after construction and read each time asJSON runs. They default
     * to an empty edge, a status of -1 and a bandwidth of 0.
     */
    var edge:String = ""
    var networkStatus = -1
    var networkBandwidth = 0

    override fun type(): AppticsEngagementType {
        return AppticsEngagementType.APP_UPDATES_POPUP
    }

    override fun asJSON(): JSONObject? {
        // A blank action means there is no event: asJSON returns null, so size falls back to 0.
        if(action.isNotBlank()) {
            return JSONObject().apply {
                put("action", action)
                put("sessionstarttime", sessionStartTime)
                put("triggeredtime", triggeredTime)
                put("updateid", updateId)
                put("edge", edge)
                put("networkstatus", networkStatus)
                put("networkbandwidth", networkBandwidth)
            }
        } else {
            return null
        }
    }
    override fun size(): Int {
        return asJSON()?.toString()?.length ?: 0
    }
}
