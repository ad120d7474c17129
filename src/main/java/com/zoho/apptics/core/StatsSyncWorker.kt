/*
 * Runs the stats sync as a WorkManager job, returning success when doSync gives true and retry
 * otherwise.
 */
package com.zoho.apptics.core

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.zoho.apptics.core.di.AppticsCoreGraph

class StatsSyncWorker(private val context: Context, private val workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result {
        // If the graph is not set up yet, the app context and debug-view flag are supplied before
        // syncManager is read.
        if (!AppticsCoreGraph.isInitialized()) {
            AppticsCoreGraph.appContext = context
            AppticsModule.isDebugViewEnabled = context.isDebugViewEnabled
        }
        val syncManager = AppticsCoreGraph.syncManager
        return when (syncManager.doSync()) {
            true -> Result.success()
            false -> Result.retry()
        }
    }
}
