/*
 * Receives an alarm intent, passes its cancel flag, reminder id and model type to
 * ZReminderUtils.onReceiveReminder, then releases the wake lock held for that intent; a null
 * intent does nothing.
 */
package com.zoho.notebook.nb_reminder.reminder.service

import android.app.IntentService
import android.content.Intent
import androidx.legacy.content.WakefulBroadcastReceiver
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_reminder.reminder.ZReminderUtils

class ZReminderAlarmService : IntentService("ReminderAlarmService") {

    public override fun onHandleIntent(intent: Intent?) {
        Log.d("Reminder", "onReceived alarm from Alarm service ")
        intent?.let {
            // Missing extras default to false, 0 and -1.
            val isCancel = it.getBooleanExtra("KEY_ALARAAM_CANCEL", false)
            val reminderId = it.getLongExtra("reminderId", 0L)
            val modelType = it.getIntExtra("REMINDER_MODEL_TYPE", -1)
            ZReminderUtils.onReceiveReminder(isCancel, reminderId, modelType)
            WakefulBroadcastReceiver.completeWakefulIntent(it)
        }
    }
}
