/*
 * Delegates to getInstallationId, handing it the caller's coroutine scope unchanged.
 */
package com.zoho.syncmanager

import kotlinx.coroutines.CoroutineScope

internal suspend fun SyncManager.fetchInstallationId(scope: CoroutineScope) {
    getInstallationId(scope)
}
