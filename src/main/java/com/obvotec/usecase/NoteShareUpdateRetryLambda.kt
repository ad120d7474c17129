/*
 * Switches to the main dispatcher to run the retry adapter step, so the adapter call runs on the
 * main thread.
 */
package com.obvotec.usecase

import com.zoho.notebook.nb_data.zusermodel.ZNote
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NoteShareUpdateRetryLambda(
    private val useCase: ZSyncEventHandlingUseCase,
    private val note: ZNote
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.Main) { NoteShareUpdateRetryAdapterLambda(useCase, note).invoke() }
    }
}
