/*
 * Installs itself as the process-wide default uncaught exception handler when constructed. On a
 * crash it runs the registered callbacks under a mutex, then passes the error to the previous
 * handler or kills the process.
 */
package com.zoho.apptics.core.exceptions

import android.os.Process
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class AppticsUncaughtExceptionHandler(private val systemExceptionHandler: Thread.UncaughtExceptionHandler?) :
    Thread.UncaughtExceptionHandler {

    init {
        // Constructing an instance replaces the default handler, so the only earlier handler it
        // knows of is the one passed in.
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    private val crashCallbacks = mutableListOf<AppticsCrashCallback>()
    private val mutex = Mutex()

    fun addCrashListener(listener: AppticsCrashCallback) {
        crashCallbacks.add(listener)
    }

    fun removeCrashListener(listener: AppticsCrashCallback) {
        crashCallbacks.remove(listener)
    }

    /**
     * runBlocking keeps the crashing thread waiting until the callbacks and the hand-off finish.
     */
    override fun uncaughtException(thread: Thread, error: Throwable) =
        runBlocking {
            // A crash raised while the callbacks are still running is ignored.
            if (mutex.isLocked) {
                return@runBlocking
            }
            mutex.withLock {
                crashCallbacks.forEach {
                    // runCatching keeps a failing callback from stopping later callbacks or the
                    // hand-off.
                    runCatching { it.onAppCrash(thread, error) }
                }
                // Another handler of this same type is skipped like null, and the process is
                // killed instead.
                if (systemExceptionHandler != null && systemExceptionHandler !is AppticsUncaughtExceptionHandler)
                    systemExceptionHandler.uncaughtException(thread, error)
                else Process.killProcess(Process.myPid())
            }
        }
}
