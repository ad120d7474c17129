/*
 * Passes a newly created reminder to the adapter returned for the current screen, and suspends the
 * caller until that callback finishes on Dispatchers.Main.
 */
package com.obvotec.usecase

import com.obvotec.helper.CloudAdapterLogger
import com.zoho.notebook.nb_data.zusermodel.ZReminder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun notifyReminderCreateAlt(newReminder: ZReminder) {
    withContext(Dispatchers.Main) {
        // If no adapter comes back, the safe call skips onReminderCreate without any error.
        CloudAdapterLogger.getAdapterWithLog(
            "Cloud adapter - onReminderCreate: ",
            ZSyncEventHandlingUseCase.getCurrentScreenCA(),
            "CloudAdapter"
        )?.onReminderCreate(newReminder)
    }
}
