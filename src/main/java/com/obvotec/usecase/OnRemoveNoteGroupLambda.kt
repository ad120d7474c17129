package com.obvotec.usecase

import com.zoho.notebook.nb_data.zusermodel.ZNote
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Removes a note locally, then notifies the cloud adapter on the main thread.
 */
internal final class OnRemoveNoteGroupLambda(
    private val syncUseCase: ZNoteGroupSyncUseCase
) {
    suspend operator fun invoke(note: ZNote) {
        syncUseCase.zEntityUCHelper.zNoteUseCase.removeNote(note)
        // Starts only after removeNote finishes. The launch is not awaited, so invoke returns
        // before the adapter is told on the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            OnRemoveNoteGroupCloudAction(syncUseCase, note)()
        }
    }
}
