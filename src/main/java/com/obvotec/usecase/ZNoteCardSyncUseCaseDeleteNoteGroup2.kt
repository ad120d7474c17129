/*
 * Wraps removal of a ZNote as a suspending function that forwards each call to the note use case's
 * removeNote.
 */
package com.obvotec.usecase

import com.zoho.notebook.nb_data.zusermodel.ZNote

internal class ZNoteCardSyncUseCaseDeleteNoteGroup2(
    val useCase: ZNoteCardSyncUseCase
) : suspend (ZNote) -> Unit {

    override suspend fun invoke(note: ZNote) {
        useCase.zEntityUCHelper.zNoteUseCase.removeNote(note)
    }
}
