/*
 * Declares callbacks mirroring the Android activity lifecycle, each receiving the Activity whose
 * state changed.
 */
package com.zoho.zsiqcore.av.contracts

import android.app.Activity

interface ZSIQActivityLifecycle {
    fun onActivityCreated(activity: Activity)

    fun onActivityStarted(activity: Activity)

    fun onActivityResumed(activity: Activity)

    fun onActivityPaused(activity: Activity)

    fun onActivityStopped(activity: Activity)

    fun onActivityDestroyed(activity: Activity)
}
