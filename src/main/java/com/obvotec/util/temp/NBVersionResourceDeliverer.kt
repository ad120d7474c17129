/*
 * Passes the stored resource detail to the adapter's onVersionResourceDownload callback and does
 * nothing else.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.models.ResourceDetail

internal class NBVersionResourceDeliverer(
    private val callback: APIUtil.APIUtilAdapter,
    private val resourceDetail: ResourceDetail
) {
    fun deliver() {
        callback.onVersionResourceDownload(resourceDetail)
    }
}
