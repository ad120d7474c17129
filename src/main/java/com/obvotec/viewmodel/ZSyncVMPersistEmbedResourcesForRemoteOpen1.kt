package com.obvotec.viewmodel

import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook_api_kit.response.EmbeddedResourceResponse

/**
 * Both arguments are nullable and passed through as given; null handling is up to the use case.
 */
suspend fun ZSyncVM.persistEmbedResourcesForRemoteOpen(
        note: ZNote?,
        embeddedResources: List<EmbeddedResourceResponse>?
) = zSyncUseCase.persistEmbedResourcesForRemoteOpen(note, embeddedResources)
