/*
 * Forwards a reordered note group to the current screen's adapter on the main dispatcher, and does
 * nothing when no adapter is registered.
 */
package com.obvotec.usecase

import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NotegroupReorderWork(private val useCase: ZSyncEventHandlingUseCase,private val notegroup: ZNoteGroup) {
    suspend fun run() {
        withContext(Dispatchers.Main){
            ZSyncEventHandlingUseCase.currentScreenCA?.onNotegroupReorder(notegroup)
        }
    }

}
