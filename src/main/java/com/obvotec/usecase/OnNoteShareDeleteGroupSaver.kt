/*
 * Saves a note group through the shared use case's note-group use case.
 */
package com.obvotec.usecase

import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup

internal class OnNoteShareDeleteGroupSaver(private val useCase: ZSyncEventHandlingUseCase) {

    suspend fun saveGroup(group: ZNoteGroup) {
        useCase.zEntityUCHelper.zNoteGroupUseCase.saveNoteGroup(group)
    }
}
