/*
 * Forwards an updated tag from sync to the cloud adapter of the current screen, looked up on the
 * main dispatcher when the event is delivered.
 */
package com.obvotec.usecase

import android.util.Log
import com.zoho.notebook.nb_data.zusermodel.ZTag

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ZSyncEventHandlingUseCase.onTagUpdateSyncEvent(zTag: ZTag) {
    withContext(Dispatchers.Default){
        // Cloud adapter callbacks run on the main thread
        withContext(Dispatchers.Main) {
            val cloudAdapter = ZSyncEventHandlingUseCase.getCurrentScreenCA()
            Log.d("CloudAdapter", "Cloud adapter - onTagUpdate: $cloudAdapter")
            // When getCurrentScreenCA returns null, the ?. call skips this and the event is
            // dropped without error.
            cloudAdapter?.onTagUpdate(
                zTag
            )
        }
    }
}
