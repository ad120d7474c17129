/*
 * Singleton that plugs analytics into the AppticsModule base and serves the AnalyticsModule
 * contract by handing back the context, preference, popupThemeRes and engagementManager it reads
 * from that base. Each lifecycle listener getter checks its AppticsAnalytics tracking flag on
 * every access, so changing a flag changes what the next reader gets. Engagement records and
 * flushes are forwarded unchanged to the one shared engagement manager.
 */
package com.zoho.apptics.analytics

import android.content.Context
import android.content.SharedPreferences
import com.zoho.apptics.analytics.internal.di.ZAnalyticsGraph
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.engage.AppticsEngagement
import com.zoho.apptics.core.engage.EngagementManager
import com.zoho.apptics.core.lifecycle.ActivityLifeCycleListener
import com.zoho.apptics.core.lifecycle.AppLifeCycleListener
import com.zoho.apptics.core.lifecycle.FragmentLifeCycleListener

internal object AnalyticsModuleImpl : AppticsModule(), AnalyticsModule {

    override val moduleName: Modules
        get() = Modules.ANALYTICS

    /**
     * Activity tracking starts enabled, so this returns the graph's listener unless the flag has
     * been cleared.
     */
    override val moduleActivityLifeCycle: ActivityLifeCycleListener?
        get() = if (AppticsAnalytics.automaticActivityTrackingStatus) ZAnalyticsGraph.activityLifeCycle else null

    override val moduleAppLifeCycle: AppLifeCycleListener?
        get() = if (AppticsAnalytics.automaticSessionsTrackingStatus) ZAnalyticsGraph.appLifeCycle else null

    /**
     * Fragment tracking starts disabled, so this stays null until
     * AppticsAnalytics.automaticFragmentTrackingStatus is set to true.
     */
    override val moduleFragmentLifeCycle: FragmentLifeCycleListener?
        get() = if (AppticsAnalytics.automaticFragmentTrackingStatus) ZAnalyticsGraph.fragmentLifeCycle else null

    override val engagementContext: Context
        get() = context

    override val engagementPreference: SharedPreferences
        get() = preference

    override val popupTheme: Int
        get() = popupThemeRes

    override fun addEngagementData(engagement: AppticsEngagement) {
        engagementManager.processEngagement(engagement)
    }

    override suspend fun engagementFlush() {
        engagementManager.flush()
    }

    override fun engagementManager(): EngagementManager {
        return engagementManager
    }

    override fun onInit() {
    }
}
