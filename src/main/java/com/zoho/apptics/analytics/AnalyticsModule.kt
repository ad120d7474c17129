/*
 * Contract the analytics code uses to reach its host module: pushing and flushing engagement
 * records, plus the host's context, preferences and popup theme resource.
 */
package com.zoho.apptics.analytics

import android.content.Context
import android.content.SharedPreferences
import com.zoho.apptics.core.engage.AppticsEngagement
import com.zoho.apptics.core.engage.EngagementManager

interface AnalyticsModule {

    fun addEngagementData(engagement: AppticsEngagement)

    suspend fun engagementFlush()

    fun engagementManager(): EngagementManager

    val engagementContext: Context

    val engagementPreference: SharedPreferences

    val popupTheme: Int
}
