/*
 * Private helper that passes the caller's scope on to zSyncUseCase.registerSync.
 */
package com.obvotec.viewmodel

import kotlinx.coroutines.CoroutineScope

private suspend fun ZSyncVM.registerSync(scope: CoroutineScope) {
    zSyncUseCase.registerSync(scope)
}
