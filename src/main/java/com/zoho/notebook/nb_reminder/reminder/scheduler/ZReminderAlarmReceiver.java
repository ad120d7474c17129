/*
 * Receives an alarm broadcast and starts a service with it through WakefulBroadcastReceiver, so
 * the device keeps a wake lock while the service is being started.
 */
package com.zoho.notebook.nb_reminder.reminder.scheduler;

import android.content.Context;
import android.content.Intent;
import androidx.legacy.content.WakefulBroadcastReceiver;

import kotlin.jvm.internal.Intrinsics;

import com.zoho.notebook.nb_reminder.reminder.service.ZReminderAlarmService;

/**
 * Forwards an alarm broadcast to ZReminderAlarmService with the extras the alarm was set with.
 */
public final class ZReminderAlarmReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
		// Both checks throw if the system passes a null context or intent, before any service is
		// started.
		Intrinsics.checkParameterIsNotNull(context, "context");
		Intrinsics.checkParameterIsNotNull(intent, "intent");

        Intent intentHandler = new Intent(context, ZReminderAlarmService.class);
        // Every extra is copied as is, so the service reads the same keys and values the alarm was
        // scheduled with.
        intentHandler.putExtras(intent);
        // The wake lock taken here stays held until the started service releases it for this
        // intent.
        startWakefulService(context, intentHandler);
    }
}
