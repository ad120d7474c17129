/*
 * Contract for recording crashes and non-fatal errors as JSON, checking for stored data, and
 * syncing crashes and non-fatals separately.
 */
package com.zoho.apptics.core.exceptions

import org.json.JSONObject

interface ExceptionManager {
    fun addNonFatal(statJson: JSONObject)

    var isLastCrashTracked: Boolean

    var lastCrashInfo: String?

    suspend fun recordCrash(statJson: JSONObject, forceAnonymous: Boolean, attemptDelivery: Boolean, isTimedDelivery: Boolean)

    suspend fun isExceptionDataAvailable():Boolean

    suspend fun syncCrash()

    suspend fun syncNonFatal()
}
