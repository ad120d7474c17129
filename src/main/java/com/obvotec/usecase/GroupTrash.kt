/*
 * Hands a trashed note group to the current screen adapter, always on the main dispatcher.
 */
package com.obvotec.usecase

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ZSyncEventHandlingUseCase.notifyGroupTrash(noteGroup: ZNoteGroup) {
    withContext(Dispatchers.Main) {
        Log.d("CloudAdapter", "Cloud adapter - onGroupTrash: $currentScreenCA")
        // A null adapter means the event is dropped without any callback.
        currentScreenCA?.onGroupTrash(noteGroup)
    }
}
