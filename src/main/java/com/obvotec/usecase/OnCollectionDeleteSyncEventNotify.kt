/*
 * Tells the current screen's adapter that a note group was deleted, passing the group and the sync
 * event's resource id.
 */
package com.obvotec.usecase

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook_api_kit.response.EventResponse

class OnCollectionDeleteSyncEventNotify(
        private val useCase: ZSyncEventHandlingUseCase,
        private val noteGroup: ZNoteGroup, private val syncEventItem: EventResponse) {

    fun invokeSuspend() {
        val cloudAdapter = useCase.getCurrentScreenCA()
        Log.d("CloudAdapter", "Cloud adapter - onGroupDelete: " + cloudAdapter)
        // When getCurrentScreenCA returns null the call is skipped, but the log line above still
        // prints.
        cloudAdapter?.onGroupDelete(noteGroup, syncEventItem.resourceId)
    }
}
