/*
 * Runs a collection-delete notification on the main dispatcher, suspending the caller until the
 * notifier has handed the group and the event's resource id on.
 */
package com.obvotec.usecase

import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook_api_kit.response.EventResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OnCollectionDeleteSyncEventDispatch(private val useCase: ZSyncEventHandlingUseCase,
                                          private val noteGroup: ZNoteGroup, private val syncEventItem: EventResponse) {

    suspend fun invokeSuspend() {
        // withContext suspends until the notifier returns, and any exception the notifier throws
        // reaches the caller.
        withContext(Dispatchers.Main) {
            OnCollectionDeleteSyncEventNotify(useCase, noteGroup, syncEventItem).invokeSuspend()
        }
    }
}
