/*
 * Contract for storing an ANR report with its timestamp and syncing stored reports.
 */
package com.zoho.apptics.core.exceptions

import org.json.JSONException
import org.json.JSONObject

interface ANRManager {
    fun recordANR(anrStatsJSONObject: JSONObject, timestamp: Long)

    @Throws(JSONException::class)
    suspend fun syncANR()
}
