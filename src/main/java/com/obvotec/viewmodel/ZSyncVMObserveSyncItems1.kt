/*
 * Private helper that hands the caller's scope to zSyncUseCase.observeSyncItems.
 */
package com.obvotec.viewmodel

import kotlinx.coroutines.CoroutineScope

private suspend fun ZSyncVM.observeSyncItems(scope: CoroutineScope) {
    zSyncUseCase.observeSyncItems(scope)
}
