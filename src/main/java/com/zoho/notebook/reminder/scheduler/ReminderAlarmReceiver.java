/*
 * Turns an alarm broadcast into a ReminderSchedulingService start, holding a wake lock that the
 * service releases when it finishes.
 */
package com.zoho.notebook.reminder.scheduler;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

public class ReminderAlarmReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent reminder) {
        Intent intent = new Intent(context, ReminderSchedulingService.class);
        // A missing noteId is forwarded as 0, which the service ignores.
        intent.putExtra("noteId", reminder.getLongExtra("noteId",0));
        startWakefulService(context, intent);
    }
}
