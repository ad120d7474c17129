/*
 * Private helper that passes the caller's scope on to zSyncUseCase.pushNote.
 */
package com.obvotec.viewmodel

import kotlinx.coroutines.CoroutineScope

private suspend fun ZSyncVM.pushNote(scope: CoroutineScope) {
    zSyncUseCase.pushNote(scope)
}
