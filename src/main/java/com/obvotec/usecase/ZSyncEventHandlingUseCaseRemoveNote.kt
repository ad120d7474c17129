/*
 * Delegates a sync-driven note removal to the note use case.
 */
package com.obvotec.usecase

import com.zoho.notebook.nb_data.zusermodel.ZNote

internal suspend fun ZSyncEventHandlingUseCase.removeNote(note : ZNote) {
    zEntityUCHelper.zNoteUseCase.removeNote(note)
}
