/*
 * Runs one sync pass on the IO dispatcher, calling each injected manager's upload step in a fixed
 * sequence: module updates, engagements, crashes, non-fatals, logs, push registration and stats,
 * then device tracking state. The Boolean result tells the caller whether engagement or exception
 * data is still pending. The class keeps no state of its own between passes; anything carried over
 * lives in the collaborators.
 */
package com.zoho.apptics.core.sync

import android.content.SharedPreferences

import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.device.AppticsDeviceTrackingState
import com.zoho.apptics.core.engage.EngagementManager
import com.zoho.apptics.core.exceptions.ExceptionManager
import com.zoho.apptics.core.moduleupdates.AppticsModuleUpdates
import com.zoho.apptics.core.remotelogging.RemoteLogsManager
import com.zoho.apptics.pns.ZANotificationIdReceiver

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SyncManagerImpl(
    private val preferences: SharedPreferences,
    private val deviceTrackingState: AppticsDeviceTrackingState,
    private val exceptionManager: ExceptionManager,
    private val engagementManager: EngagementManager,
    private val logsManager: RemoteLogsManager,
    private val appticsModuleUpdates: AppticsModuleUpdates,
    private val notificationRegistrar: ZANotificationIdReceiver,
) : SyncManager {

    // Returns true only when nothing is left to sync afterwards.
    override suspend fun doSync(): Boolean {
        return withContext(Dispatchers.IO) {
            // When offline, nothing is attempted and false is returned, so the caller treats the
            // data as still pending.
            if (!AppticsModule.isConnected) {
                return@withContext false
            }
            appticsModuleUpdates.fetchAndDispatchUpdates()
            engagementManager.syncEngagements()
            exceptionManager.syncCrash()
            exceptionManager.syncNonFatal()
            logsManager.syncLogs()
            notificationRegistrar.registerWithServer()
            notificationRegistrar.syncStats()
            deviceTrackingState.syncDeviceTrackingState()
            // Only the engagement and exception backlogs decide the result; for example, crashes
            // still unsent after syncCrash make this pass return false.
            if (engagementManager.isEngagementDataAvailable()) {
                return@withContext false
            }
            if (exceptionManager.isExceptionDataAvailable()) {
                return@withContext false
            }
            return@withContext true
        }
    }

}
