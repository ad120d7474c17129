/*
 * Holds one shared instance of each analytics tracker and lifecycle callback, each created lazily
 * on first access through Kotlin's synchronized `lazy`. A single SessionTracker is shared by the
 * API tracker and the app lifecycle, and a single ScreenTracker is shared by the event tracker and
 * all three lifecycle callbacks.
 */
package com.zoho.apptics.analytics.internal.di

import com.zoho.apptics.analytics.AppticsAnalytics
import com.zoho.apptics.analytics.internal.AppticsActivityLifeCycle
import com.zoho.apptics.analytics.internal.AppticsAppLifeCycle
import com.zoho.apptics.analytics.internal.AppticsFragmentLifeCycle
import com.zoho.apptics.analytics.internal.api.ApiTracker
import com.zoho.apptics.analytics.internal.event.EventTracker
import com.zoho.apptics.analytics.internal.screen.ScreenTracker
import com.zoho.apptics.analytics.internal.session.SessionTracker

internal object ZAnalyticsGraph {

    val sessionTracker: SessionTracker by lazy {
        // The preference store is read only when sessionTracker is first accessed, so it must be
        // ready before that.
        SessionTracker(AppticsAnalytics.analyticsPref)
    }

    val screenTracker: ScreenTracker by lazy {
        ScreenTracker()
    }

    val eventTracker: EventTracker by lazy {
        // Gets the same ScreenTracker as the lifecycle callbacks, so events and callbacks share
        // one screen state.
        EventTracker(screenTracker)
    }

    val apiTracker: ApiTracker by lazy {
        ApiTracker(sessionTracker)
    }

    val appLifeCycle: AppticsAppLifeCycle by lazy {
        AppticsAppLifeCycle(sessionTracker, screenTracker)
    }

    val activityLifeCycle: AppticsActivityLifeCycle by lazy {
        AppticsActivityLifeCycle(screenTracker)
    }

    val fragmentLifeCycle: AppticsFragmentLifeCycle by lazy {
        AppticsFragmentLifeCycle(screenTracker)
    }

}
