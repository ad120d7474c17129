/*
 * Sends a note group's share-update event to the current screen's cloud adapter, switching to the
 * main dispatcher before calling it.
 */
package com.obvotec.usecase

import com.obvotec.helper.CloudAdapterLogger
import com.zoho.notebook.nb_data.CloudAdapter
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CollectionShareUpdateSyncEventShareUpdateBlock(private val useCase: ZSyncEventHandlingUseCase, private val notegroup: ZNoteGroup)  {
    // Notifies the current screen's cloud adapter on the main thread
    suspend fun invoke()  {
        withContext(Dispatchers.Main) {
            useCase.javaClass
            val currentScreenCA: CloudAdapter? = CloudAdapterLogger.getAdapterWithLog("Cloud adapter - onNotegroupShareUpdate: ", ZSyncEventHandlingUseCase.getCurrentScreenCA(), "CloudAdapter")
            // Only the adapter present when this runs is notified; if no screen adapter is set,
            // the update is dropped without error.
            currentScreenCA?.onNotegroupShareUpdate(notegroup)
        }
    }
}
