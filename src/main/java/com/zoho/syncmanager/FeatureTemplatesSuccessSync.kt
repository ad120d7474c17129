/*
 * Passes the payload of a successful feature template fetch, unwrapped from SuccessResponse, to
 * the user profile sync adapter, with null as the first argument.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.FeatureTemplateListResponse

internal class FeatureTemplatesSuccessSync(
    private val syncManager: SyncManager
) {
    suspend operator fun invoke(success: SuccessResponse<FeatureTemplateListResponse>) {
        syncManager.syncAdapter.userProfileSyncAdapter()
            .featureDetailsFetchSuccess(
                null,
                success.response
            )
    }
}
