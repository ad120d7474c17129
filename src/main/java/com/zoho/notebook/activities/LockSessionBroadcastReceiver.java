/*
 * Relays a lock-session broadcast to WidgetLaunchActivityNotes: on receipt it moves to the
 * activity's UI thread and, only while app lock is enabled, re-runs the activity's checked launch
 * for its stored widget type.
 */
package com.zoho.notebook.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LockSessionBroadcastReceiver extends BroadcastReceiver {
    final WidgetLaunchActivityNotes activity;

    public LockSessionBroadcastReceiver(WidgetLaunchActivityNotes activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.runOnUiThread(this::onLockSessionResponse);
    }

    private void onLockSessionResponse() {
        if(activity.userPreferences.isAppLockEnable()) {
            activity.onCreateChecked(activity.mWidgetType);
        }
    }
}
