/*
 * Moves to the main dispatcher and there runs the inner step that tells the current screen sync
 * has finished.
 */
package com.obvotec.usecase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ZSyncEventHandlingUseCaseOnSyncFinished2(
    private val useCase: ZSyncEventHandlingUseCase
) {
    /**
     * The inner step gets the withContext scope, and this call suspends until it returns.
     */
    suspend operator fun invoke(scope: CoroutineScope) = withContext(Dispatchers.Main) {
        ZSyncEventHandlingUseCaseOnSyncFinished2Inner(useCase).invoke(this)
    }
}
