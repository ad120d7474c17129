/*
 * Passes an updated reminder to the adapter returned for the current screen, running the callback
 * on Dispatchers.Main.
 */
package com.obvotec.usecase

import com.obvotec.helper.CloudAdapterLogger
import com.zoho.notebook.nb_data.zusermodel.ZReminder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun notifyReminderUpdate(newReminder: ZReminder) {
    withContext(Dispatchers.Main) {
        // The caller suspends until this finishes, and a null adapter skips onReminderUpdate.
        CloudAdapterLogger.getAdapterWithLog(
            "Cloud adapter - onReminderUpdate: ",
            ZSyncEventHandlingUseCase.getCurrentScreenCA(),
            "CloudAdapter"
        )?.onReminderUpdate(newReminder)
    }
}
