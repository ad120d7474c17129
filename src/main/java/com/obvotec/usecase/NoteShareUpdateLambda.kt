/*
 * Runs the share update adapter step on the main dispatcher, suspending the caller until that step
 * returns.
 */
package com.obvotec.usecase

import com.zoho.notebook.nb_data.zusermodel.ZNote
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NoteShareUpdateLambda(
    private val useCase: ZSyncEventHandlingUseCase,
    private val note: ZNote
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.Main) { NoteShareUpdateAdapterLambda(useCase, note).invoke() }
    }
}
