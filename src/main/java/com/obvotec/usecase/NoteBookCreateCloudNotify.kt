/*
 * Forwards a newly created notebook to the adapter returned by getCurrentScreenCA, after logging
 * that adapter.
 */
package com.obvotec.usecase

import android.util.Log
import com.zoho.notebook.nb_data.CloudAdapter
import com.zoho.notebook.nb_data.zusermodel.ZNotebook

internal fun ZSyncEventHandlingUseCase.notifyNoteBookCreate(noteBook: ZNotebook) {
    val cloudAdapter: CloudAdapter? = ZSyncEventHandlingUseCase.getCurrentScreenCA()
    Log.d("CloudAdapter", "Cloud adapter - onNoteBookCreate: $cloudAdapter")
    // Skipped silently when no adapter is returned.
    cloudAdapter?.onNoteBookCreate(noteBook)
}
