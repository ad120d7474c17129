/*
 * Start and stop events of the app as a whole, delivered to AppLifeCycleListener.
 */
package com.zoho.apptics.core.lifecycle

enum class AppLifeCycleEvents {
    ON_START,
    ON_STOP
}
