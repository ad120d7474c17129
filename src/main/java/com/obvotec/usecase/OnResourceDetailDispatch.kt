/*
 * Runs the resource detail cloud call on the main dispatcher and suspends the caller until the
 * adapter has been notified.
 */
package com.obvotec.usecase

import com.zoho.notebook.nb_data.zusermodel.ZResource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class OnResourceDetailDispatch(
    val useCase: ZSyncEventHandlingUseCase,
    val resource: ZResource
) {
    suspend fun execute() {
        withContext(Dispatchers.Main) { OnResourceDetailCloudCall(useCase, resource).execute() }
    }
}
