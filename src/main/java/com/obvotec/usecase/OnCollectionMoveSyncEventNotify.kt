/*
 * Tells the current screen's adapter that a note group moved to another notebook; if
 * getCurrentScreenCA returns null, only the debug log line is written.
 */
package com.obvotec.usecase

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNotebook

class OnCollectionMoveSyncEventNotify(
        private val useCase: ZSyncEventHandlingUseCase,
        private val noteGroup: ZNoteGroup, private val toNoteBook: ZNotebook) {

    fun invokeSuspend() {
        val cloudAdapter = useCase.getCurrentScreenCA()
        Log.d("CloudAdapter", "Cloud adapter - onGroupMove: " + cloudAdapter)
        cloudAdapter?.onGroupMove(noteGroup, toNoteBook)
    }
}
