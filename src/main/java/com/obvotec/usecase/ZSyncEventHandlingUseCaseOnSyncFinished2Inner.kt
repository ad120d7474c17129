/*
 * Tells the current screen that sync has finished; if getCurrentScreenCA returns null, nothing
 * happens.
 */
package com.obvotec.usecase

import kotlinx.coroutines.CoroutineScope

internal class ZSyncEventHandlingUseCaseOnSyncFinished2Inner(
    private val useCase: ZSyncEventHandlingUseCase
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        useCase.getCurrentScreenCA()?.onSyncFinished()
    }
}
