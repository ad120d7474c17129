/*
 * Forwards an auto-saved note to the adapter returned by getCurrentScreenCA, after logging that
 * adapter.
 */
package com.obvotec.usecase

import android.util.Log
import com.zoho.notebook.nb_data.CloudAdapter
import com.zoho.notebook.nb_data.zusermodel.ZNote

internal fun ZSyncEventHandlingUseCase.notifyNoteAutoSave(zNote: ZNote) {
    val cloudAdapter: CloudAdapter? = ZSyncEventHandlingUseCase.getCurrentScreenCA()
    Log.d("CloudAdapter", "Cloud adapter - onNoteAutoSave: $cloudAdapter")
    // A null adapter makes this call a no-op.
    cloudAdapter?.onNoteAutoSave(zNote)
}
