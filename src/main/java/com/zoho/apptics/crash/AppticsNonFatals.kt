package com.zoho.apptics.crash

/**
 * Records caught exceptions; they are sent with the crash reports of the session.
 */
object AppticsNonFatals {

    @JvmStatic
    fun recordException(throwable: Throwable) {
        AppticsCrashTracker.exceptionController.addNonFatal(StackTrace.buildException(throwable))
    }
}
