/*
 * The two activity lifecycle events, start and stop, that ActivityLifeCycleListener receives.
 */
package com.zoho.apptics.core.lifecycle

enum class ActivityLifeCycleEvents {
    ON_START,
    ON_STOP
}
