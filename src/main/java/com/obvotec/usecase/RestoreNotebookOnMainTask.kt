package com.obvotec.usecase

import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/*
 * Switches to the main dispatcher and notifies the cloud adapter of the restored notebook
 * */
internal class RestoreNotebookOnMainTask(
    private val useCase: ZSyncEventHandlingUseCase,
    private val notebook: ZNotebook,
                        ) {
    /**
     * Wraps the adapter call in withContext so the caller can stay on any dispatcher while the
     * callback runs on the main thread.
     */
    suspend fun run() {
        withContext(Dispatchers.Main) {
            RestoreNotebookCloudAdapterTask(useCase,notebook).run()
        }
    }
}
