/*
 * Forwards activity start and stop events to the screen tracker, naming each screen by the
 * activity's canonical class name.
 */
package com.zoho.apptics.analytics.internal

import android.app.Activity
import com.zoho.apptics.analytics.internal.screen.ScreenTracker
import com.zoho.apptics.core.lifecycle.ActivityLifeCycleEvents
import com.zoho.apptics.core.lifecycle.ActivityLifeCycleListener

internal class AppticsActivityLifeCycle(private val screenTracker: ScreenTracker) :
    ActivityLifeCycleListener {
    override fun onLifeCycleEvent(event: ActivityLifeCycleEvents, activity: Activity) {
        when (event) {
            // Anonymous and local activity classes have no canonical name, so they are skipped
            // rather than tracked.
            ActivityLifeCycleEvents.ON_START -> activity.javaClass.canonicalName?.let {
                screenTracker.processInScreenAsString(
                    it
                )
            }

            // Stop passes the class name itself, while the fragment listener passes the timestamp
            // recorded at start.
            ActivityLifeCycleEvents.ON_STOP -> activity.javaClass.canonicalName?.let {
                screenTracker.processOutScreen(
                    it
                )
            }

            else -> {}
        }
    }
}
