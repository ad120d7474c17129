/*
 * Tells the adapter returned for the current screen that a reminder was read, running the callback
 * on Dispatchers.Main.
 */
package com.obvotec.usecase

import com.obvotec.helper.CloudAdapterLogger
import com.zoho.notebook.nb_data.zusermodel.ZReminder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun notifyReminderRead(reminder: ZReminder) {
    withContext(Dispatchers.Main) {
        // A null adapter means onReminderRead is never called and nothing is reported back.
        CloudAdapterLogger.getAdapterWithLog(
            "Cloud adapter - onReminderRead: ",
            ZSyncEventHandlingUseCase.getCurrentScreenCA(),
            "CloudAdapter"
        )?.onReminderRead(reminder)
    }
}
