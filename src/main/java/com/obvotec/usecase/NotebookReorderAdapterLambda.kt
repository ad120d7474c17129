/*
 * Passes a reordered notebook to the current screen's cloud adapter without logging, and a null
 * adapter skips the call.
 */
package com.obvotec.usecase

import com.zoho.notebook.nb_data.zusermodel.ZNotebook

class NotebookReorderAdapterLambda(
    private val useCase: ZSyncEventHandlingUseCase,
    private val notebook: ZNotebook
) {
    operator fun invoke() {
        ZSyncEventHandlingUseCase.getCurrentScreenCA()?.onNotebookReorder(notebook)
    }
}
