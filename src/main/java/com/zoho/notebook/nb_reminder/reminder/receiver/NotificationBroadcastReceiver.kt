/*
 * Logs an analytics event when a broadcast reports a push notification dismissed from the tray;
 * any other action is ignored.
 */
package com.zoho.notebook.nb_reminder.reminder.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zoho.notebook.nb_data.analytics.Analytics

class NotificationBroadcastReceiver: BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        when(intent!!.action) {
            "DISMISS_PUSH_NOTIFICATION" -> {
                Analytics.logEvent("PUSH_NOTIFICATION-DISMISS_FROM_TRAY")
            }
        }
    }
}
