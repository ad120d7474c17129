package com.zoho.notebook.reminder.kotlin.scheduler;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import kotlin.jvm.internal.Intrinsics;

import com.zoho.notebook.reminder.kotlin.service.ZReminderAlarmService;

/**
 * Forwards an alarm broadcast to ZReminderAlarmService, passing only the note id; a missing id
 * reaches the service as 0.
 */
public final class ZReminderAlarmReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
		Intrinsics.checkParameterIsNotNull(context, "context");
		Intrinsics.checkParameterIsNotNull(intent, "intent");

        Intent intentHandler = new Intent(context, ZReminderAlarmService.class);
        intentHandler.putExtra("noteId", intent.getLongExtra("noteId", 0L));
        // Holds a wake lock so the device stays awake until the service runs.
        startWakefulService(context, intentHandler);
    }
}
