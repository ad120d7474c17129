/*
 * Switches to the main dispatcher, logs the current screen's cloud adapter, then passes the
 * notebook to its restore callback.
 */
package com.obvotec.usecase

import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.CloudAdapter
import com.zoho.notebook.nb_data.zusermodel.ZNotebook

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Tells the current screen's cloud adapter, on the main thread, that the notebook was restored.
suspend fun trashErrorMainDispatch(notebook: ZNotebook?) = withContext(Dispatchers.Main) {
    val cloudAdapter = NoteBookBaseApplication.getInstance().getCurrentScreenCA()
    // Logs null whenever the current screen's adapter is not a CloudAdapter.
    Log.d(CloudAdapter::class.java.simpleName,
            "Cloud adapter - onNoteBookRestore: " + if (cloudAdapter is CloudAdapter) cloudAdapter else null)

    val ca = NoteBookBaseApplication.getInstance().getCurrentScreenCA()
    // When the current screen has no CloudAdapter, nothing is notified; a null notebook is passed
    // through unchanged.
    if (ca is CloudAdapter) {
        ca.onNoteBookRestore(notebook)
    }
}
