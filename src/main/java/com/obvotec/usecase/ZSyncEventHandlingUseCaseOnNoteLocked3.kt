/*
 * Delivers one lock event for a captured ZNote to the adapter the shared use case currently holds,
 * suspending the caller until the main-thread callback returns.
 */
package com.obvotec.usecase

import com.obvotec.helper.CloudAdapterLogger
import com.zoho.notebook.nb_data.zusermodel.ZNote
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ZSyncEventHandlingUseCaseOnNoteLocked3(private val useCase: ZSyncEventHandlingUseCase,private val note: ZNote){
    // Notifies the current screen's cloud adapter on the main thread
    suspend operator fun invoke() {
        withContext(Dispatchers.Main) {
            CloudAdapterLogger.getAdapterWithLog("Cloud adapter - onNoteLocked: ", useCase.currentScreenCA, "CloudAdapter").apply {
                // A null adapter drops the event, with no retry.
                this?.onNoteLocked(note)
            }
        }
    }
}
