/*
 * Runs a repeating debug sync when debug view is enabled. launchSyncTimer starts an IO coroutine
 * that collects a flow ticking every 15 seconds and calls Apptics.flush on each tick. cancelTimer
 * stops that coroutine. Only one job is held in timerJob, so a new start replaces the old timer.
 */
package com.zoho.apptics.core

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.common.Apptics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlin.time.Duration.Companion.seconds

internal class DebugViewImpl : DebugView {

    private var timerJob: Job? = null
    private val timerFlow = flow {
        while (true) {
            delay(15.seconds)
            // This check lets the otherwise endless loop stop once the collecting coroutine is
            // cancelled, so the flow completes instead of emitting again.
            if (currentCoroutineContext().isActive) {
                emit(Unit)
            } else {
                break
            }
        }
    }

    override fun cancelTimer() {
        DebugLogger.debug("Apptics DebugView Sync cancelled")
        timerJob?.cancel()
        // Clearing the reference lets a later launchSyncTimer start fresh; the cancel above does
        // nothing when no timer is running.
        timerJob = null
    }

    override fun launchSyncTimer() {
        if (!AppticsModule.isDebugViewEnabled) {
            DebugLogger.debug("Apptics DebugView not enabled.")
            return
        }
        // Cancels any previous timer before starting a new one, so only one timer runs.
        timerJob?.cancel()
        timerJob = CoroutineScope(Dispatchers.IO).launch {
            DebugLogger.debug("Apptics DebugView enabled")
            timerFlow.collectLatest {
                DebugLogger.debug("Apptics DebugView Sync started")
                Apptics.flush()
            }
        }
    }
}
