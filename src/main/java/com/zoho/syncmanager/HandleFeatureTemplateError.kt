/*
 * When the feature-template request fails, queues a sync capsule built from 632 through
 * addNewSyncItem.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.syncmanager.helper.getSyncCapsule

internal suspend fun SyncManager.handleFeatureTemplateError(response: ErrorResponse) {
    addNewSyncItem(632L.getSyncCapsule())
}
