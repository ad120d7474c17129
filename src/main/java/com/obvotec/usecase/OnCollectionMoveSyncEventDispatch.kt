/*
 * Runs the collection-move notification on the main dispatcher, suspending the caller until the
 * notifier has told the current screen's adapter the group's new notebook.
 */
package com.obvotec.usecase

import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNotebook

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OnCollectionMoveSyncEventDispatch(private val useCase: ZSyncEventHandlingUseCase,
                                          private val noteGroup: ZNoteGroup, private val toNoteBook: ZNotebook) {

    suspend fun invokeSuspend() {
        withContext(Dispatchers.Main) {
            OnCollectionMoveSyncEventNotify(useCase, noteGroup, toNoteBook).invokeSuspend()
        }
    }
}
