/*
 * Tracks whether the app is in the foreground from activity resume and pause callbacks, and passes
 * activity, fragment and app lifecycle events to the listener lists held by AppticsModule. init
 * registers the callbacks, and onLaunch runs on each resume but starts a session only on the move
 * from background to foreground. A pause sets a flag and checks it again 500 ms later on the main
 * dispatcher, so a resume in between keeps the session running. The three flags are shared between
 * these callbacks and the delayed coroutine.
 */
package com.zoho.apptics.core.lifecycle

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.DebugView
import com.zoho.apptics.core.currentTime
import com.zoho.apptics.core.batteryLevel
import com.zoho.apptics.core.isDebugViewEnabled
import com.zoho.apptics.core.engage.EngagementManager
import com.zoho.apptics.core.moduleupdates.AppticsModuleUpdates
import com.zoho.apptics.core.sync.SyncManager
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LifeCycleDispatcher(
    private val context: Context,
    private val appticsEngagementManager: EngagementManager,
    private val appticsModuleUpdates: AppticsModuleUpdates,
    private val syncManager: SyncManager,
    private val debugViewImpl: DebugView,
    var workerDispatcher: CoroutineDispatcher = Dispatchers.IO,
    var mainDispatcher: CoroutineDispatcher = Dispatchers.Main
) {
    /**
     * Cleared on each pause and set again on resume; it is held weakly so this object does not
     * keep the activity alive.
     */
    var currentActivity: WeakReference<Activity>? = null
    private var isInForeground: Boolean = false
    private var isOnStartDispatched = false
    /**
     * Starts true; onLaunch clears it, and the delayed pause check ends the session only while it
     * is still true.
     */
    private var isInPausedState = true

    private fun onLaunch(activity: Activity) {
        currentActivity = WeakReference(activity)
        isInPausedState = false
        // The old value decides whether this resume starts a session: if activity A pauses and B
        // resumes within 500 ms, it is still true, so nothing below runs again.
        val currentIsInForeground = isInForeground
        isInForeground = true
        if (!currentIsInForeground) {
            // The update fetch and sync run in the background, in a new scope not tied to any
            // activity.
            CoroutineScope(workerDispatcher).launch {
                appticsModuleUpdates.fetchAndDispatchUpdates()
                syncManager.doSync()
            }
            AppticsModule.sessionStartTime = currentTime
            AppticsModule.batteryLevelIn = activity.batteryLevel
            isOnStartDispatched = true
            AppticsModule.isDebugViewEnabled = activity.isDebugViewEnabled
            dispatchAppLifeCycleEvent(AppLifeCycleEvents.ON_START)
            debugViewImpl.launchSyncTimer()
        }
        // The activity start event is sent on every resume, whether or not a session began.
        dispatchActivityLifeCycleEvent(ActivityLifeCycleEvents.ON_START, activity)
    }

    private fun registerFragmentCallBack(activity: Activity) {
        // An activity that is not an AppCompatActivity fails the cast and is only logged, so its
        // fragments get no events; passing true also covers nested fragments.
        try {
            (activity as AppCompatActivity).supportFragmentManager.registerFragmentLifecycleCallbacks(
                object : FragmentManager.FragmentLifecycleCallbacks() {

                    override fun onFragmentPaused(fm: FragmentManager, fragment: Fragment) {
                        dispatchFragmentLifeCycleEvent(FragmentLifeCycleEvents.ON_STOP, fragment)
                    }

                    override fun onFragmentResumed(fm: FragmentManager, fragment: Fragment) {
                        dispatchFragmentLifeCycleEvent(FragmentLifeCycleEvents.ON_START, fragment)
                    }
                }, true
            )
        } catch (e: Exception) {
            DebugLogger.error(
                "AppticsLifeCycleDispatcher",
                e
            )
        }
    }

    internal fun dispatchActivityLifeCycleEvent(event: ActivityLifeCycleEvents, activity: Activity) {
        AppticsModule.activityLifecycleListeners.forEach { listener ->
            listener.onLifeCycleEvent(event, activity)
        }
    }

    internal fun dispatchAppLifeCycleEvent(event: AppLifeCycleEvents) {
        AppticsModule.appLifecycleListeners.forEach { listener ->
            listener.onLifeCycleEvent(event)
        }
    }

    internal fun dispatchFragmentLifeCycleEvent(event: FragmentLifeCycleEvents, fragment: Fragment) {
        AppticsModule.fragmentLifeCycleListener.forEach { listener ->
            listener.onLifeCycleEvent(event, fragment)
        }
    }

    /**
     * An activity passed here is launched at once, before the callbacks are registered; context
     * has to be an Application, because the cast is outside any try and fails otherwise.
     */
    fun init(activity: Activity? = null) {
        if (activity != null) {
            onLaunch(activity)
        }
        (context as Application).registerActivityLifecycleCallbacks(object :
            Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(p0: Activity, p1: Bundle?) {
                registerFragmentCallBack(p0)
            }

            override fun onActivityDestroyed(p0: Activity) {
            }

            override fun onActivityPaused(activity: Activity) {
                isInPausedState = true
                CoroutineScope(mainDispatcher).launch {
                    // Give the next activity a moment to resume before treating the app as backgrounded.
                    delay(500)
                    if (isInPausedState) {
                        // If no app start was ever sent, one is sent here first so the stop below
                        // has a matching start.
                        if (!isOnStartDispatched) {
                            dispatchAppLifeCycleEvent(AppLifeCycleEvents.ON_START)
                            isInForeground = true
                        }
                        // To end the session, the flag drops, listeners get ON_STOP, and pending
                        // engagements and work are handled before the start time is reset.
                        if (isInForeground()) {
                            isInForeground = false
                            dispatchAppLifeCycleEvent(AppLifeCycleEvents.ON_STOP)
                            debugViewImpl.cancelTimer()
                            appticsEngagementManager.processInMemEngagements()
                            AppticsModule.scheduleWork()
                            AppticsModule.sessionStartTime = 0
                        }
                    }
                }
                // The activity stop event is sent right away, not after the delay.
                dispatchActivityLifeCycleEvent(ActivityLifeCycleEvents.ON_STOP, activity)
                currentActivity = null
            }

            override fun onActivityResumed(activity: Activity) {
                onLaunch(activity)
            }

            override fun onActivitySaveInstanceState(p0: Activity, p1: Bundle) {

            }

            override fun onActivityStarted(p0: Activity) {

            }

            override fun onActivityStopped(p0: Activity) {

            }
        })
    }

    fun isInForeground(): Boolean {
        return isInForeground
    }

}
