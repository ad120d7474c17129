/*
 * When the current-plan request fails, queues a sync capsule built from 631 through
 * addNewSyncItem.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.syncmanager.helper.getSyncCapsule

internal suspend fun SyncManager.handleCurrentPlanError(response: ErrorResponse) {
    addNewSyncItem(631L.getSyncCapsule())
}
