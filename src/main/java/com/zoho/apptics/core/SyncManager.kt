package com.zoho.apptics.core

import android.content.SharedPreferences

import com.zoho.apptics.core.device.AppticsDeviceTrackingState
import com.zoho.apptics.core.engage.EngagementManager
import com.zoho.apptics.core.exceptions.ExceptionManager
import com.zoho.apptics.core.remotelogging.RemoteLogsManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SyncManager(
        private val preferences: SharedPreferences,
        private val deviceTrackingState: AppticsDeviceTrackingState,
        private val exceptionManager: ExceptionManager,
        private val engagementManager: EngagementManager,
        private val logsManager: RemoteLogsManager) {

    /**
     * Runs on the IO dispatcher. Returns false without syncing when offline or when throttled.
     */
    suspend fun doSync(): Boolean = withContext(Dispatchers.IO) {
        if (!AppticsModule.isConnected()) return@withContext false

        val lastSyncedTime = preferences.getLong("lastStatsSyncedTime", 0)
        // If the clock moved backwards, elapsed is negative and the sync is throttled until the
        // clock passes the stored time by 60 s.
        val elapsed = currentTime - lastSyncedTime
        //Throttle mechanism where we make sure that we are not trying to do this sync more often than 60 seconds gap
        if (lastSyncedTime != 0L && elapsed < 60 * 1000) {
            return@withContext false
        }
        //Start Sync the data in background, updating the last synced time synchronously.
        val lastStatsSyncedEditor = preferences.edit()
        // The timestamp is committed synchronously before any upload starts. A second call within
        // 60 s is skipped even if this sync later fails part-way.
        val lastSyncedTime1 = currentTime
        lastStatsSyncedEditor.putLong("lastStatsSyncedTime", lastSyncedTime1)
        lastStatsSyncedEditor.commit()
        engagementManager.syncEngagements()
        exceptionManager.syncCrash()
        exceptionManager.syncNonFatal()
        logsManager.syncLogs()
        deviceTrackingState.syncDeviceTrackingState()
        // Returns true only when neither engagement data nor exception data remains.
        if (engagementManager.isEngagementDataAvailable()) return@withContext false
        return@withContext !exceptionManager.isExceptionDataAvailable()
    }
}
