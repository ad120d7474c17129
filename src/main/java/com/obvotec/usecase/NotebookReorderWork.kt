/*
 * Switches to the main dispatcher, then hands the stored use case and notebook to the shared
 * notebookReorderCloudCall.
 */
package com.obvotec.usecase

import com.zoho.notebook.nb_data.zusermodel.ZNotebook

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NotebookReorderWork(private val useCase: ZSyncEventHandlingUseCase, private val notebook: ZNotebook) {
    suspend fun run() {
        withContext(Dispatchers.Main){
            ZSyncEventHandlingUseCase.notebookReorderCloudCall(useCase,notebook)
        }
    }
}
