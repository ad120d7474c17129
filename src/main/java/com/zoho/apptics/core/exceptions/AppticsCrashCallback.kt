/*
 * Declares a suspending callback that receives a thread and a throwable.
 */
package com.zoho.apptics.core.exceptions

interface AppticsCrashCallback {
    suspend fun onAppCrash(thread: Thread, throwable: Throwable)
}
