package com.zoho.notebook.nb_reminder.reminder

/**
 * Names the notification channel for informational notifications, with its id and display label.
 */
object NotificationConstants {


        const val INFORMATION_CHANNEL_ID = "INFORMATION_CHANNEL_ID"
        const val INFORMATION_CHANNEL_NAME = "Information Channel"

    }
