/*
 * Restores a note by passing it and the putBack flag to the note use case reached through the use
 * case given at construction.
 */
package com.obvotec.usecase

import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.usecase.ZNoteUseCase

class OnNoteRestoreLambda3(private val useCase: ZSyncEventHandlingUseCase) : suspend (ZNote?, Boolean) -> Unit {
    override suspend fun invoke(note: ZNote?, putBack: Boolean) {
        val zNoteUseCase: ZNoteUseCase = useCase.zEntityUCHelper.zNoteUseCase
        zNoteUseCase.putBackNote(note, putBack)
    }

}
