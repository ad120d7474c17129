package com.obvotec.viewmodel

import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook_api_kit.response.EmbeddedResourceResponse

/**
 * Both arguments are nullable and passed through as given to the view model's own persist step.
 */
suspend fun ZSyncVM.persistEmbedResourcesForRemoteOpen(
        note: ZNote?,
        embeddedResources: List<EmbeddedResourceResponse>?
) {
    persistEmbedResourcesForRemoteOpen(embeddedResources = embeddedResources, zNote = note)
}
