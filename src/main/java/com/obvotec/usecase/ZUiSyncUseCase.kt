/*
 * Gives UI code one entry point to the SyncManager singleton: it queues sync items, starts a full
 * fetch and requests note details, passing each call straight to syncManager.
 */
package com.obvotec.usecase

import com.zoho.syncmanager.data.TableColumnValues
import com.obvotec.extension.getNewSyncCapsule
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule
import com.zoho.syncmanager.DbUtil
import com.zoho.syncmanager.SyncManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ZUiSyncUseCase {
    /*
    This component will be common for all UI components to interact with Syncmanager
     */

    val syncManager by lazy { SyncManager.getInstance() }

    fun addNewSyncItem(model: ZSyncCapsule) {
        syncManager.addNewSyncItem(model.getNewSyncCapsule())
    }

    fun fullSync() {
        // Launched in a fresh IO scope that nothing keeps, so the call returns at once and the
        // fetch cannot be cancelled from here.
        CoroutineScope(Dispatchers.IO).launch {
            syncManager.forceFullFetch()
        }
    }

    fun getNoteDetails(modelId: Long) {
        syncManager.getNoteDetail(modelId, DbUtil.Priority.IMMEDIATE, udStatus = TableColumnValues.UDStatus.DOWNLOAD)
    }
}
