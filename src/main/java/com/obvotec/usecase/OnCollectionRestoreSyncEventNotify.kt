/*
 * Reports a restored note group to the current screen's adapter through onGroupPutBack; a null
 * adapter means only the log line is written.
 */
package com.obvotec.usecase

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup

class OnCollectionRestoreSyncEventNotify(
        private val useCase: ZSyncEventHandlingUseCase,
        private val noteGroup: ZNoteGroup) {

    fun invokeSuspend() {
        val cloudAdapter = useCase.getCurrentScreenCA()
        Log.d("CloudAdapter", "Cloud adapter - onGroupPutBack: " + cloudAdapter)
        cloudAdapter?.onGroupPutBack(noteGroup)
    }
}
