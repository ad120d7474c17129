/*
 * Runs the write lock removal adapter step on the main dispatcher, suspending the caller until it
 * returns.
 */
package com.obvotec.usecase

import com.zoho.notebook.nb_data.zusermodel.ZNote
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WriteLockRemovedLambda(
    private val useCase: ZSyncEventHandlingUseCase,
    private val note: ZNote
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.Main) { WriteLockRemovedAdapterLambda(useCase, note).invoke() }
    }
}
