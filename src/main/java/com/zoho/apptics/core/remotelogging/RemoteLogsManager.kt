/*
 * Contract for collecting JSON log strings and syncing them later, switchable through isEnabled.
 */
package com.zoho.apptics.core.remotelogging

interface RemoteLogsManager {
    var isEnabled: Boolean
    suspend fun addLog(logJson: String)
    suspend fun syncLogs()
}
