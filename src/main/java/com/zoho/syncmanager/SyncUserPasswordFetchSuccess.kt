/*
 * Delivers a fetched user password to the user-profile sync adapter taken from the manager's sync
 * adapter.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.response.ZNUserPassword

internal suspend fun syncUserPasswordFetchSuccess(manager: SyncManager, password: ZNUserPassword) {
    manager.syncAdapter.userProfileSyncAdapter().userProfilePasswordFetchSuccess(password)
}
