/*
 * Notifies the current screen's cloud adapter that a note's write lock was removed, after logging
 * which adapter was found.
 */
package com.obvotec.usecase

import android.util.Log
import com.zoho.notebook.nb_data.zusermodel.ZNote

class WriteLockRemovedAdapterLambda(
    private val useCase: ZSyncEventHandlingUseCase,
    private val note: ZNote
) {
    operator fun invoke() {
        val currentScreenCA = ZSyncEventHandlingUseCase.getCurrentScreenCA()
        Log.d("CloudAdapter", "Cloud adapter - onNoteWriteLockRemoved: $currentScreenCA")
        // Without a current adapter the notification is simply skipped.
        currentScreenCA?.let { cloudAdapter ->
            cloudAdapter.onNoteWriteLockRemoved(note)
        }
    }

}
