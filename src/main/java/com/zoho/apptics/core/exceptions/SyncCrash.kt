package com.zoho.apptics.core.exceptions

import com.zoho.apptics.DebugLogger
import org.json.JSONArray
import org.json.JSONObject

/**
 * Store stat in db
 * try to send it unless it is a timed delivery without attemptDelivery
 *
 * @param statJson JSONObject
 * @param forceAnonymous Boolean
 * @param attemptDelivery Boolean
 * @param isTimedDelivery Boolean
 */
internal suspend fun ExceptionManagerImpl.syncCrash(statJson: JSONObject, forceAnonymous: Boolean, attemptDelivery: Boolean, isTimedDelivery: Boolean){
    // A null from addCrash means nothing was stored, so there is nothing to send.
    val stat = addCrash(statJson, forceAnonymous) ?: return
    // A timed delivery without attemptDelivery leaves the stored crash unsent; every other case
    // sends it now.
    if(!attemptDelivery && isTimedDelivery){
        return
    }
    DebugLogger.debug("AppticsCrashTracker - Enter Attempt Sync or Timed Sync")
    // Sends a one-element batch so the response updates only this crash row.
    val crashRowIds = arrayListOf(stat.rowId)
    val crashJsonArr = JSONArray().apply {
        put(JSONObject(stat.crashJson))
    }
    val response = sendExceptions(ExceptionManagerImpl.ExceptionType.CRASH, crashRowIds, stat.deviceRowId, stat.userRowId, crashJsonArr, isTimedDelivery)
    updateCrashWithResponse(response, crashRowIds)
}
