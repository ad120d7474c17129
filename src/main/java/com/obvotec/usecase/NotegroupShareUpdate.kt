/*
 * Delivers a note group's share update to the current screen adapter on the main dispatcher.
 */
package com.obvotec.usecase

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ZSyncEventHandlingUseCase.notifyNotegroupShareUpdate(noteGroup: ZNoteGroup) {
    withContext(Dispatchers.Main) {
        // The log line is written even when the adapter is null, so it shows that case too.
        Log.d("CloudAdapter", "Cloud adapter - onNotegroupShareUpdate: $currentScreenCA")
        currentScreenCA?.onNotegroupShareUpdate(noteGroup)
    }
}
