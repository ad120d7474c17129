/*
 * Contract for taking engagements in, moving in-memory ones onward and syncing stored data,
 * optionally limiting a sync to the last session.
 */
package com.zoho.apptics.core.engage

import org.json.JSONObject

interface EngagementManager {
    suspend fun syncEngagements(onlyLastSession: Boolean = false)
    suspend fun isEngagementDataAvailable(): Boolean
    fun processEngagement(engagement: AppticsEngagement)
    suspend fun processInMemEngagements()
    suspend fun flush()
    fun segregateCustomEventProperty(customProperties: JSONObject): JSONObject
}
