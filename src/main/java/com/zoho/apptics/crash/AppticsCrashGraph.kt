/*
 * Holds lazily created singletons of the crash module: the callback that records a fatal crash,
 * and the activity listener whose screen name StackTrace writes into every report.
 */
package com.zoho.apptics.crash

import com.zoho.apptics.core.exceptions.AppticsCrashCallback

internal object AppticsCrashGraph {

    /**
     * Stores the crash and queues its delivery, before the process goes down.
     */
    val crashTracker: AppticsCrashCallback by lazy {
        object : AppticsCrashCallback {
            override suspend fun onAppCrash(thread: Thread, throwable: Throwable) {
                // Delivery is always attempted; attemptInstantSync decides whether it is timed.
                AppticsCrashTracker.exceptionController.recordCrash(
                    StackTrace.buildException(throwable),
                    forceAnonymous = false,
                    attemptDelivery = true,
                    isTimedDelivery = AppticsCrashTracker.attemptInstantSync
                )
            }
        }
    }

    val activityLifeCycle: AppticsActivityLifeCycle by lazy {
        AppticsActivityLifeCycle()
    }
}
