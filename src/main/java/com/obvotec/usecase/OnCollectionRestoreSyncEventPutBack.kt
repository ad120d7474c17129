/*
 * Restores one note through the use case's note helper, forwarding putBackToGroup unchanged to
 * putBackNote.
 */
package com.obvotec.usecase

import com.zoho.notebook.nb_data.zusermodel.ZNote

class OnCollectionRestoreSyncEventPutBack(private val useCase: ZSyncEventHandlingUseCase) {

    suspend fun invokeSuspend(itemNote: ZNote, putBackToGroup: Boolean) {
        useCase.zEntityUCHelper.zNoteUseCase.putBackNote(itemNote, putBackToGroup)
    }
}
