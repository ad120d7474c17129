/*
 * Accepts a broadcast and returns at once; onReceive performs no work.
 */
package com.zoho.notebook.reminder.scheduler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ReminderBootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
