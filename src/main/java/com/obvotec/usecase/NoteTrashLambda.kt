/*
 * Runs the trash adapter step on the main dispatcher, suspending the caller until the adapter call
 * finishes.
 */
package com.obvotec.usecase

import com.zoho.notebook.nb_data.zusermodel.ZNote
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NoteTrashLambda(
    private val useCase: ZSyncEventHandlingUseCase,
    private val note: ZNote
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.Main) { NoteTrashAdapterLambda(useCase, note).invoke() }
    }
}
