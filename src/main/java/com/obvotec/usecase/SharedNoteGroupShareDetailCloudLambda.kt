package com.obvotec.usecase

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup

/**
 * Tells the current screen's cloud adapter that the details of [noteGroup] were fetched;
 * null when no adapter is present.
 */
internal final class SharedNoteGroupShareDetailCloudLambda(
    private val syncUseCase: ZNoteGroupSyncUseCase,
    private val noteGroup: ZNoteGroup
) {
    suspend operator fun invoke(): Boolean? {
        Log.d("CloudAdapter", "Cloud adapter - onGroupDetailFetch: " + syncUseCase.currentScreenCA)
        // Null means no screen adapter was set, so callers must handle three outcomes: true, false
        // or null.
        return syncUseCase.currentScreenCA?.onGroupDetailFetch(noteGroup)
    }
}
