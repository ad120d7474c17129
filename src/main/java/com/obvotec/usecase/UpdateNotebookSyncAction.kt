/*
 * Delivers an updated notebook from sync to the current screen's cloud adapter on the main
 * dispatcher.
 */
package com.obvotec.usecase

import android.util.Log
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UpdateNotebookSyncAction(
    val useCase: ZSyncEventHandlingUseCase,
    val notebook: ZNotebook
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.Main) {
            // The adapter is read at call time; a null adapter is logged, then the update is
            // dropped.
            ZSyncEventHandlingUseCase.currentScreenCA.also { Log.d("CloudAdapter", "Cloud adapter - onNoteBookUpdate: ${it}") }
                ?.onNoteBookUpdate(notebook)
        }
    }
}
