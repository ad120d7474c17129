/*
 * Declares the payments sync operations, fetching feature details and the current plan, each
 * taking a sync item with suspend success and error callbacks.
 */
package com.zoho.syncmanager.repo

import com.zoho.sync.SYNC_CAPSULE

interface ZPaymentsSyncRepo {
    suspend fun getFeatureDetails(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    )
    suspend fun getCurrentPlan(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    )
}
