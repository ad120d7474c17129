/*
 * Maps app-level foreground events to session start and background events to session end. On
 * background it also asks the screen tracker to end any screens still in the foreground.
 */
package com.zoho.apptics.analytics.internal

import com.zoho.apptics.analytics.internal.screen.ScreenTracker
import com.zoho.apptics.analytics.internal.session.SessionTracker
import com.zoho.apptics.core.lifecycle.AppLifeCycleEvents
import com.zoho.apptics.core.lifecycle.AppLifeCycleListener

internal class AppticsAppLifeCycle(
    private val sessionTracker: SessionTracker,
    private val screenTracker: ScreenTracker
) : AppLifeCycleListener {

    /**
     * Private lock object so that only this listener's calls contend for it.
     */
    private val lifecycleLock = Any()

    override fun onLifeCycleEvent(event: AppLifeCycleEvents) {
        // Handles one event at a time, so a start and a stop from different threads cannot
        // interleave their session changes.
        synchronized(lifecycleLock) {
            when (event) {
                AppLifeCycleEvents.ON_START -> {
                    sessionTracker.startSession()
                }

                AppLifeCycleEvents.ON_STOP -> {
                    sessionTracker.endSession()
                    screenTracker.endForegroundScreens()
                }

                else -> {}
            }
        }
    }
}
