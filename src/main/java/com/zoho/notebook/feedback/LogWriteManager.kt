/*
 * Runs a caller's log-writing block on the IO dispatcher, then suspends until LogController's
 * flush callback completes a deferred, keeping that Job in one shared field. ensureLogsWritten
 * waits on the most recently started job with a timeout, and clear drops the reference.
 */
package com.zoho.notebook.feedback

import com.zoho.notebook.nb_core.log.LogController
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

object LogWriteManager {

    private var logWriteJob: Job? = null

    fun startLogWriting(scope: CoroutineScope, block: suspend () -> Unit) {
        logWriteJob = scope.launch(Dispatchers.IO) {
            block()
            // Wait until the log controller reports that its buffer has been flushed
            val flushed = CompletableDeferred<Unit>()
            withContext(Dispatchers.IO) {
                LogController.flush {
                    flushed.complete(Unit)
                }
            }
            flushed.await()
        }
    }

    suspend fun ensureLogsWritten(timeoutMillis: Long = 5000L): Boolean {
        val job = logWriteJob ?: return true
        if (job.isCompleted) return true
        // A timeout yields null, which becomes false; no job or a finished job counts as written.
        return withTimeoutOrNull(timeoutMillis) {
            job.join()
            true
        } ?: false
    }

    fun clear() {
        logWriteJob = null
    }
}
