/*
 * Passes a restore event for one ZNote to the current screen's adapter, suspending until the
 * main-dispatcher block finishes.
 */
package com.obvotec.usecase

import com.obvotec.helper.CloudAdapterLogger
import com.zoho.notebook.nb_data.zusermodel.ZNote
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ZSyncEventHandlingUseCaseOnNoteRestore2(private val useCase: ZSyncEventHandlingUseCase,private val note: ZNote){
    // Notifies the current screen's cloud adapter on the main thread
    suspend operator fun invoke() {
        withContext(Dispatchers.Main) {
            // The adapter that apply returns is discarded; only the nullable onNoteRestore call
            // matters, and it is skipped when no adapter is set.
            CloudAdapterLogger.getAdapterWithLog("Cloud adapter - onNoteRestore: ", useCase.currentScreenCA, "CloudAdapter").apply {
                this?.onNoteRestore(note)
            }
        }
    }
}
