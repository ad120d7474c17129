package com.obvotec.usecase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the callback on the main dispatcher; a null currentScreenCA means no screen is told.
 */
private suspend fun ZCommonNetworkSyncUseCase.notifyTrashFetchFailure() {
    withContext(Dispatchers.Main) {
        currentScreenCA?.onTrashFetch(emptyList(), emptyList())
    }
}
