/*
 * Moves to the main dispatcher and runs OnResourceUpdateCloudCall there, so the adapter is called
 * on the main thread while the caller suspends.
 */
package com.obvotec.usecase

import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook_api_kit.response.EventResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class OnResourceUpdateDispatch(
    val useCase: ZSyncEventHandlingUseCase,
    val resource: ZResource,
    val syncEventItem: EventResponse
) {
    suspend fun execute() {
        withContext(Dispatchers.Main) { OnResourceUpdateCloudCall(useCase, resource, syncEventItem).execute() }
    }
}
