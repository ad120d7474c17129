/*
 * Reports a failed trash fetch as two empty lists to the current screen on the main dispatcher;
 * nothing is called when no screen is current.
 */
package com.obvotec.usecase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ZCommonNetworkSyncUseCase.notifyTrashFetchFailure() {
    withContext(Dispatchers.Main) {
        ZCommonNetworkSyncUseCase.getCurrentScreenCA()?.onTrashFetch(emptyList(), emptyList())
    }
}
