package com.zoho.apptics.crash

import android.app.Activity
import com.zoho.apptics.core.lifecycle.ActivityLifeCycleEvents
import com.zoho.apptics.core.lifecycle.ActivityLifeCycleListener

/**
 * Keeps the name of the activity on screen, so a crash report names the screen it happened on.
 */
class AppticsActivityLifeCycle : ActivityLifeCycleListener {

    @Volatile
    var screenName: String = ""
        private set

    override fun onLifeCycleEvent(event: ActivityLifeCycleEvents, activity: Activity) {
        val name = activity.javaClass.canonicalName ?: return
        when (event) {
            ActivityLifeCycleEvents.ON_START -> screenName = name
            ActivityLifeCycleEvents.ON_STOP -> if (screenName == name) screenName = ""
        }
    }
}
