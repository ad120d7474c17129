/*
 * Switches to the main dispatcher and runs the resource-update follow-up step there, passing it
 * the use case, resource and sync event captured at construction.
 */
package com.obvotec.usecase

import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook_api_kit.response.EventResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ZSyncEventHandlingUseCaseOnResourceUpdate5(
    private val useCase: ZSyncEventHandlingUseCase,
    private val resource: ZResource,
    private val syncEventItem: EventResponse
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The inner step receives the scope created by withContext, and this call suspends until
        // that step returns.
        withContext(Dispatchers.Main) {
            ZSyncEventHandlingUseCaseOnResourceUpdate51(
                useCase,
                resource,
                syncEventItem
            ).invoke(this)
        }
    }
}
