/*
 * Switches to the main dispatcher to run the collection-restore notifier for one note group,
 * suspending the caller until that notifier returns.
 */
package com.obvotec.usecase

import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OnCollectionRestoreSyncEventDispatch(private val useCase: ZSyncEventHandlingUseCase,
                                           private val noteGroup: ZNoteGroup) {

    suspend fun invokeSuspend() {
        withContext(Dispatchers.Main) {
            OnCollectionRestoreSyncEventNotify(useCase, noteGroup).invokeSuspend()
        }
    }
}
