/*
 * Reports a successful trash fetch to the current screen on the main dispatcher, though the screen
 * receives only two empty lists.
 */
package com.obvotec.usecase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ZCommonNetworkSyncUseCase.notifyTrashFetchSuccess() {
    withContext(Dispatchers.Main) {
        ZCommonNetworkSyncUseCase.getCurrentScreenCA()?.onTrashFetch(emptyList(), emptyList())
    }
}
