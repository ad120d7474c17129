/*
 * Passes an updated note group to the current screen adapter from the main dispatcher.
 */
package com.obvotec.usecase

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ZSyncEventHandlingUseCase.notifyGroupUpdate(noteGroup: ZNoteGroup) {
    // The suspending caller resumes only after the adapter callback returns.
    withContext(Dispatchers.Main) {
        Log.d("CloudAdapter", "Cloud adapter - onGroupUpdate: $currentScreenCA")
        currentScreenCA?.onGroupUpdate(noteGroup)
    }
}
