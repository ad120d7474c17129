/*
 * Declares the password sync operations a repository provides: updating, deleting and fetching the
 * user password, updating its settings, and fetching the export password. Each takes the sync item
 * plus suspend success and error callbacks that receive a sync item.
 */
package com.zoho.syncmanager.repo

import com.zoho.sync.SYNC_CAPSULE

interface ZPasswordSyncRepo {
    suspend fun updateUserPassword(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    )
    suspend fun deleteUserPassword(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    )
    suspend fun updateUserPasswordSettings(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    )
    suspend fun getUserPassword(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    )
    suspend fun getUserExportPassword(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    )
}
