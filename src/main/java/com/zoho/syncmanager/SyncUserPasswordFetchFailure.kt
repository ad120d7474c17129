/*
 * Reports a failed user password fetch to the user-profile sync adapter that the manager's sync
 * adapter supplies.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.response.ErrorResponse

internal suspend fun syncUserPasswordFetchFailure(manager: SyncManager, response: ErrorResponse) {
    manager.syncAdapter.userProfileSyncAdapter().userProfilePasswordFetchFailure(response)
}
