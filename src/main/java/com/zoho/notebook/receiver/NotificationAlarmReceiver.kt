/*
 * Acts only on the NOTIFY_EMAIL_VERIFICATION action and ignores any other intent. It builds a text
 * notification titled with the verify-email string, makes a tap open the main launch activity, and
 * shows it.
 */
package com.zoho.notebook.receiver

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zoho.notebook.R
import com.zoho.notebook.db.NoteConstants
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_reminder.reminder.utils.ZNotificationUtils

/**
 * Receives the daily email verification alarm and reminds the user to verify their email.
 */
class NotificationAlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == NoteConstants.NOTIFY_EMAIL_VERIFICATION) {
            val title = context.getString(R.string.verify_email_title)
            val notificationUtils = ZNotificationUtils(context)
            val notification = notificationUtils.generateTextNotificationForAppOpenReminder(title, null, title, null, null, EMAIL_VERIFICATION_NOTIFICATION_ID)
            val openIntent = Intent(context, NoteBookBaseApplication.getMainLaunchActivity())
            // One fixed id serves as both the request code and the id given to showNotification.
            // FLAG_UPDATE_CURRENT makes a later alarm reuse the existing pending intent with the
            // new intent's extras, and FLAG_IMMUTABLE meets newer Android's rule that a pending
            // intent state its mutability.
            notification.contentIntent = PendingIntent.getActivity(context, EMAIL_VERIFICATION_NOTIFICATION_ID, openIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            notificationUtils.showNotification(notification, EMAIL_VERIFICATION_NOTIFICATION_ID)
        }
    }

    companion object {
        private const val EMAIL_VERIFICATION_NOTIFICATION_ID = 999
    }
}
