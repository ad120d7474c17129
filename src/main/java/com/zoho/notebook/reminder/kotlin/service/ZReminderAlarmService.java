/*
 * An IntentService that reads the cancel flag and note id from its intent and passes both to
 * ZReminderUtils.onReceiveReminder on its worker thread.
 */
package com.zoho.notebook.reminder.kotlin.service;

import android.app.IntentService;
import android.content.Intent;

import com.zoho.notebook.reminder.kotlin.utils.ZReminderUtils;

public final class ZReminderAlarmService extends IntentService {
    public ZReminderAlarmService() {
        super("ReminderAlarmService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            // These keys must match the sender's spelling exactly; a missing flag gives false and
            // a missing note id gives 0.
            boolean alarmCancel = intent.getBooleanExtra("KEY_ALARAAM_CANCEL", false);
            long noteId = intent.getLongExtra("noteId", 0L);
            ZReminderUtils.INSTANCE.onReceiveReminder(alarmCancel, noteId);
        }
    }
}
