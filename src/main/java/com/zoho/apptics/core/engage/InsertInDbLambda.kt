/*
 * Builds one engagement stats row from a JSON object and stores it through safeDbCall, with the
 * insert handed off to InsertStatsIntoDbLambda. The device row id is required: without one,
 * nothing is written. A missing user only yields a user row id of -1.
 */
package com.zoho.apptics.core.engage

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.safeDbCall
import org.json.JSONObject

internal class InsertInDbLambda(private val engagementManager:AppticsEngagementManagerImpl,
    private val trackingState : Int,
    private val jsonObject:JSONObject){
    suspend operator fun invoke(){

        // -1 marks an uncached id, so the device info is fetched. If that also gives no row id,
        // invoke returns early and no row is inserted.
        val deviceRowId = engagementManager.appticsDeviceManager.currentDeviceRowId.takeIf { it != -1 }?:run {
            engagementManager.appticsDeviceManager.getCurrentDeviceInfo()?.rowId?:return
        }

        val userRowId = engagementManager.appticsUserManager.currentUserRowId.get().takeIf { it != -1 }?:run {
            // Unlike the device, a missing user does not stop the insert; the row keeps -1 as its
            // user id.
            engagementManager.appticsUserManager.getCurrentUser()?.rowId?:-1
        }

        // Tracking states 4 and 5 store the stats without a user row.
        val engagementStats = EngagementStats(
            deviceRowId = deviceRowId,
            userRowId = userRowId.takeIf { trackingState != 4 && trackingState != 5 }
                ?:-1
        ).apply {
            statsJson = jsonObject.toString()
            // The session start is read when the row is built, not when the JSON was produced.
            sessionStartTime = AppticsModule.sessionStartTime
        }

        DebugLogger.debug("Engagement Stats:"+ engagementStats.statsJson)

        engagementManager.appticsDb.safeDbCall(InsertStatsIntoDbLambda(engagementStats)::invoke)
        DebugLogger.debug("Engagement Stats insert into Database")
    }
}
