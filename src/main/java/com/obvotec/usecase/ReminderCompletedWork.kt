/*
 * Reports a completed reminder to the currently registered adapter on the main dispatcher.
 */
package com.obvotec.usecase

import android.util.Log
import com.zoho.notebook.nb_data.zusermodel.ZReminder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReminderCompletedWork(private val useCase: ZSyncEventHandlingUseCase,private val reminder: ZReminder) {
    suspend fun run() {
        withContext(Dispatchers.Main){
            // Read once so the adapter that is logged and the adapter that is called are the same
            // instance.
            val adapter = ZSyncEventHandlingUseCase.currentScreenCA
            Log.d("CloudAdapter", "Cloud adapter - onReminderCompleted: $adapter")
            adapter?.onReminderCompleted(reminder)
        }
    }
}
