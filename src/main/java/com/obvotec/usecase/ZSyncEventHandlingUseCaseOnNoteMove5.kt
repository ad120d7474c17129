/*
 * Forwards a move event for the captured ZNote to the shared use case's current adapter, looked up
 * when invoked, not when constructed.
 */
package com.obvotec.usecase

import com.obvotec.helper.CloudAdapterLogger
import com.zoho.notebook.nb_data.zusermodel.ZNote
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ZSyncEventHandlingUseCaseOnNoteMove5(private val useCase: ZSyncEventHandlingUseCase, private val zNote: ZNote){
    // Notifies the current screen's cloud adapter on the main thread
    suspend operator fun invoke() {
        withContext(Dispatchers.Main) {
            // Read inside the main-thread block, so this is the adapter current after the switch;
            // null skips the call.
            CloudAdapterLogger.getAdapterWithLog("Cloud adapter - onNoteMove: ", useCase.currentScreenCA, "CloudAdapter").apply {
                this?.onNoteMove(zNote)
            }
        }
    }
}
