/*
 * Passes a trashed notebook from sync to the use case's notifyTrashedNotebook.
 */
package com.obvotec.usecase

import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class TrashNotebookSyncAction(
    val useCase: ZSyncEventHandlingUseCase,
    val notebook: ZNotebook
) {
    suspend operator fun invoke() {
        // The caller suspends until this main-thread call returns.
        withContext(Dispatchers.Main) {
            useCase.notifyTrashedNotebook(notebook)
        }
    }
}
