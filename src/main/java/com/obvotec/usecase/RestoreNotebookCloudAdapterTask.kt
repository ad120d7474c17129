/*
 * Tells the cloud adapter for the current screen that a notebook was restored. If no adapter is
 * set, it only logs.
 */
package com.obvotec.usecase

import android.util.Log
import com.zoho.notebook.nb_data.CloudAdapter
import com.zoho.notebook.nb_data.zusermodel.ZNotebook

/*
 * Retrieves the cloud adapter CurrentScreenCA and calls restore action notebook
 * */
internal class RestoreNotebookCloudAdapterTask(
    private val useCase: ZSyncEventHandlingUseCase,
    private val notebook: ZNotebook
) {

    fun run() {
        // Read from the shared static field each time this runs, so the adapter set at that moment
        // is the one used.
        val cloudAdapter: CloudAdapter? = ZSyncEventHandlingUseCase.currentScreenCA
        Log.d("CloudAdapter", "Cloud adapter - onNoteBookRestore: $cloudAdapter")
        cloudAdapter?.onNoteBookRestore(notebook)
    }
}
