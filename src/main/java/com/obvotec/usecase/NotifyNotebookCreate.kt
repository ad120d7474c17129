/*
 * Reports a newly created notebook to the current screen's cloud adapter on the main dispatcher,
 * logging at verbose level rather than the debug level the note notifiers use.
 */
package com.obvotec.usecase

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend inline fun notifyNotebookCreate(newNotebook: ZNotebook) {
    withContext(Dispatchers.Main) {
        ZSyncEventHandlingUseCase.getCurrentScreenCA().also {
            Log.v("CloudAdapter", "Cloud adapter - onNoteBookCreate: $it")
            it?.also {
                it.onNoteBookCreate(newNotebook)
            }
        }
    }
}
