package com.obvotec.usecase

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup

/**
 * Tells the current screen's cloud adapter that [zNoteGroup] was put back;
 * null when no adapter is present.
 */
internal final class OnRestoreCollectionSuccessCloudLambda(
    private val syncUseCase: ZNoteGroupSyncUseCase,
    private val zNoteGroup: ZNoteGroup
) {
    suspend operator fun invoke(): Boolean? {
        Log.d("CloudAdapter", "Cloud adapter - onRemoveFromGroup: " + syncUseCase.currentScreenCA)
        // Null means no screen adapter was set; otherwise the result is whatever onGroupPutBack
        // returns.
        return syncUseCase.currentScreenCA?.onGroupPutBack(zNoteGroup)
    }
}
