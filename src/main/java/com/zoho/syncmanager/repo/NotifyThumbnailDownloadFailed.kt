/*
 * Reports a thumbnail download failure to the resource network sync adapter, with no sync item
 * involved.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse

internal suspend fun ZResourceSyncRepoImpl.notifyThumbnailDownloadFailed(response: ErrorResponse) {
    val rnsi = syncAdapter.resourceNetworkSyncAdapter()
    rnsi.thumbnailDownloadedFailure(response)
}
