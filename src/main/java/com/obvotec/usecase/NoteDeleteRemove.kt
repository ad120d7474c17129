/*
 * Removes the note through the note use case, with no adapter callback.
 */
package com.obvotec.usecase

import com.zoho.notebook.nb_data.zusermodel.ZNote

internal suspend fun ZSyncEventHandlingUseCase.noteDeleteRemove(note: ZNote) {
    zEntityUCHelper.zNoteUseCase.removeNote(note)
}
