/*
 * Tracks fragment screens by storing the timestamp the screen tracker returns when a fragment
 * starts and passing it back when that fragment stops. Entries are keyed by canonical class name,
 * so two instances of one fragment class share a single slot.
 */
package com.zoho.apptics.analytics.internal

import androidx.fragment.app.Fragment
import com.zoho.apptics.analytics.internal.screen.ScreenTracker
import com.zoho.apptics.core.lifecycle.FragmentLifeCycleEvents
import com.zoho.apptics.core.lifecycle.FragmentLifeCycleListener

internal class AppticsFragmentLifeCycle(private val screenTracker: ScreenTracker) :
    FragmentLifeCycleListener {
    /**
     * This is a plain HashMap with no locking. A later start overwrites an earlier timestamp, and
     * stop reads the entry without removing it.
     */
    private val fragmentStartTimeStampMap = HashMap<String, Long>()

    override fun onLifeCycleEvent(event: FragmentLifeCycleEvents, fragment: Fragment) {
        when (event) {
            FragmentLifeCycleEvents.ON_START -> {
                fragment.javaClass.canonicalName?.let {
                    fragmentStartTimeStampMap[it] = screenTracker.processInScreen(it)
                }
            }

            FragmentLifeCycleEvents.ON_STOP -> {
                fragment.javaClass.canonicalName?.let {
                    screenTracker.processOutScreen(
                        fragmentStartTimeStampMap[it] ?: return@let
                    )
                }
            }

            else -> {}
        }
    }
}
