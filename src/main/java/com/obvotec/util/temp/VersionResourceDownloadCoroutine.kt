/*
 * Forwards a downloaded version resource's details to the broker's adapter, if one is set.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.models.ResourceDetail

internal suspend fun PrivateSharingCloudBroker.versionResourceDownloadCoroutine(resourceDetail: ResourceDetail) {
    adapter?.onVersionResourceDownload(resourceDetail)
}
