/*
 * Forwards an all-notes reorder sync event to the current screen adapter on the main dispatcher.
 */
package com.obvotec.usecase

import com.zoho.notebook.nb_data.zusermodel.ZNote
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ZSyncEventHandlingUseCase.onAllNoteReorder(
    note: ZNote,
) = withContext(Dispatchers.Main) {
    currentScreenCA?.onAllNoteReorder(note)
    Unit
}
