/*
 * Forwards an already built ResourceDetail to the sharing broker's adapter through
 * onVersionResourceDownload, and does nothing when the adapter is null.
 */
package com.zoho.notebook.nb_sync.sync.api

import com.obvotec.util.temp.PrivateSharingCloudBroker

import com.zoho.notebook.nb_core.models.ResourceDetail

internal class GetSharedNoteTempResourceDeferredCoroutine(
    private val sharingBroker: PrivateSharingCloudBroker,
    private val resourceDetail: ResourceDetail
) {

    suspend fun execute(){
        sharingBroker.adapter?.onVersionResourceDownload(resourceDetail)
    }
}
