/*
 * Sends a note group's share-deletion event to the current screen's cloud adapter, switching to
 * the main dispatcher before calling it.
 */
package com.obvotec.usecase

import com.obvotec.helper.CloudAdapterLogger
import com.zoho.notebook.nb_data.CloudAdapter
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CollectionShareDeleteSyncEventBlock(private val useCase: ZSyncEventHandlingUseCase, private val notegroup: ZNoteGroup)  {

    // Notifies the current screen's cloud adapter on the main thread
    suspend fun invoke()  {
        // withContext suspends the caller until the block finishes, so invoke returns only after
        // the adapter has handled the deletion.
        withContext(Dispatchers.Main) {
            useCase.javaClass
            val currentScreenCA: CloudAdapter? = CloudAdapterLogger.getAdapterWithLog("Cloud adapter - onNotegroupShareDelete: ", ZSyncEventHandlingUseCase.getCurrentScreenCA(), "CloudAdapter")
            currentScreenCA?.onNotegroupShareDelete(notegroup)
        }
    }
}
