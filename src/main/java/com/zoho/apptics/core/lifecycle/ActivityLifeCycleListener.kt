/*
 * Callback that receives an activity start or stop event together with the activity it concerns.
 */
package com.zoho.apptics.core.lifecycle

import android.app.Activity

interface ActivityLifeCycleListener {
    fun onLifeCycleEvent(event: ActivityLifeCycleEvents, activity: Activity)
}
