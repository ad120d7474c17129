/*
 * Passes a reminder deleted by a sync event to the current screen's adapter on the main thread,
 * suspending the caller until that handoff finishes.
 */
package com.obvotec.usecase

import android.util.Log
import com.zoho.notebook.nb_data.zusermodel.ZReminder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ZSyncEventHandlingUseCase.reminderDeleteSyncEvent3(reminder: ZReminder) {
    withContext(Dispatchers.Main) {
        val cloudAdapter = getCurrentScreenCA()
        Log.d("CloudAdapter", "Cloud adapter - onReminderDelete: " + cloudAdapter)
        // If getCurrentScreenCA returns null, the deletion is skipped and only the log records it.
        cloudAdapter?.onReminderDelete(reminder)
    }
}
