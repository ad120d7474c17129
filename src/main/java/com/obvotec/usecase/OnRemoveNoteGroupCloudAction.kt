package com.obvotec.usecase

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZNote

/**
 * Tells the current screen's cloud adapter that [note] was removed from its group.
 */
internal final class OnRemoveNoteGroupCloudAction(
    private val syncUseCase: ZNoteGroupSyncUseCase,
    private val note: ZNote
) {
    suspend operator fun invoke() {
        Log.d("CloudAdapter", "Cloud adapter - onRemoveFromGroup: " + syncUseCase.currentScreenCA)
        // Nothing happens when no screen has a cloud adapter set, but the log line above still
        // records the null.
        syncUseCase.currentScreenCA?.onRemoveFromGroup(note)
    }
}
