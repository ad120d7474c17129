/*
 * Hands a newly synced note group to the current screen adapter on the main dispatcher.
 */
package com.obvotec.usecase

import android.util.Log
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ZSyncEventHandlingUseCase.onCollectionCreateSyncEvent(
    zNoteGroup: ZNoteGroup,
) = withContext(Dispatchers.Main) {
    val adapter = currentScreenCA
    // When no adapter is set, the log still prints null and nothing is notified.
    Log.d("CloudAdapter", "Cloud adapter - onGroupCreate: $adapter")
    adapter?.onGroupCreate(zNoteGroup)
    Unit
}
