/*
 * Callback for app-wide start or stop events; unlike the activity and fragment listeners, it is
 * passed no component.
 */
package com.zoho.apptics.core.lifecycle

interface AppLifeCycleListener {
    fun onLifeCycleEvent(event: AppLifeCycleEvents)
}
