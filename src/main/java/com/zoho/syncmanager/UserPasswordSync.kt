/*
 * Runs SyncManager's user password sync within the scope supplied at construction.
 */
package com.zoho.syncmanager

import kotlinx.coroutines.CoroutineScope

internal class UserPasswordSync(
    private val syncManager: SyncManager,
    private val scope: CoroutineScope
) {
    suspend operator fun invoke() {
        syncManager.getSyncUserPassword(scope)
    }
}
