package com.zoho.notebook.lock

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Receives the session lock alarm that LockUtils sets and lets SessionLockServiceKt expire the
 * session.
 */
class ZLockAlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (!intent.getBooleanExtra("KEY_ALARAAM_CANCEL", false)) {
            context.startService(Intent(context, SessionLockServiceKt::class.java))
        }
    }
}
