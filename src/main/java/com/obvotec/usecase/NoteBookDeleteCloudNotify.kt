/*
 * Forwards a notebook deletion to the adapter returned by getCurrentScreenCA, after logging that
 * adapter.
 */
package com.obvotec.usecase

import android.util.Log
import com.zoho.notebook.nb_data.CloudAdapter
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook_api_kit.response.EventResponse

internal fun ZSyncEventHandlingUseCase.notifyNoteBookDelete(notebook: ZNotebook, syncEventItem: EventResponse) {
    val cloudAdapter: CloudAdapter? = ZSyncEventHandlingUseCase.getCurrentScreenCA()
    Log.d("CloudAdapter", "Cloud adapter - onNoteBookDelete: $cloudAdapter")
    // Only the event's resourceId is passed along with the notebook, and nothing happens when the
    // adapter is null.
    cloudAdapter?.onNoteBookDelete(notebook, syncEventItem.resourceId)
}
