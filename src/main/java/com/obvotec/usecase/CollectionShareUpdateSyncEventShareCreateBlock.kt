/*
 * Handles a share update that results in a new share by calling the current screen's cloud
 * adapter's share-create callback on the main dispatcher.
 */
package com.obvotec.usecase

import com.obvotec.helper.CloudAdapterLogger
import com.zoho.notebook.nb_data.CloudAdapter
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CollectionShareUpdateSyncEventShareCreateBlock(private val useCase: ZSyncEventHandlingUseCase, private val notegroup: ZNoteGroup)  {
    // Notifies the current screen's cloud adapter on the main thread
    suspend fun invoke()  {
        withContext(Dispatchers.Main) {
            useCase.javaClass
            val currentScreenCA: CloudAdapter? = CloudAdapterLogger.getAdapterWithLog("Cloud adapter - onNotegroupShareCreate: ", ZSyncEventHandlingUseCase.getCurrentScreenCA(), "CloudAdapter")
            // This calls the same callback as the plain share-create block, so the screen cannot
            // tell the two sources apart; a null adapter skips it.
            currentScreenCA?.onNotegroupShareCreate(notegroup)
        }
    }
}
