/*
 * Forwards the processed resource detail to the adapter's onVersionResourceDownload callback, the
 * same as the NB deliverer.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.models.ResourceDetail

internal class VersionResourceDeliverer(private val callback: APIUtil.APIUtilAdapter,
                                        private val resourceDetail: ResourceDetail) {
    fun deliver() {
        callback.onVersionResourceDownload(resourceDetail)
    }
}
