/*
 * Sends a note group's share-creation event to the current screen's cloud adapter, switching to
 * the main dispatcher before calling it.
 */
package com.obvotec.usecase

import com.obvotec.helper.CloudAdapterLogger
import com.zoho.notebook.nb_data.CloudAdapter
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CollectionShareCreateSyncEventBlock(private val useCase: ZSyncEventHandlingUseCase, private val newNoteGroup: ZNoteGroup)  {
    // Notifies the current screen's cloud adapter on the main thread
    suspend fun invoke()  {
        withContext(Dispatchers.Main) {
            useCase.javaClass
            val currentScreenCA: CloudAdapter? = CloudAdapterLogger.getAdapterWithLog("Cloud adapter - onNotegroupShareCreate: ", ZSyncEventHandlingUseCase.getCurrentScreenCA(), "CloudAdapter")
            // The adapter is looked up each time invoke runs; if it is null, the callback is
            // skipped and invoke still returns normally.
            currentScreenCA?.onNotegroupShareCreate(newNoteGroup)
        }
    }
}
