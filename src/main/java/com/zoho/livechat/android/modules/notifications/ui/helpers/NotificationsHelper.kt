/*
 * Keeps the unread badge count in the SDK's shared preferences and turns a push payload into one
 * NotificationService.createNotification call. Reads and writes both go through
 * DeviceConfig.getPreferences(); when it returns null, reads give 0 and writes are dropped.
 */
package com.zoho.livechat.android.modules.notifications.ui.helpers

import android.app.Application
import android.content.Context
import com.zoho.livechat.android.NotificationService
import com.zoho.livechat.android.config.DeviceConfig
import java.util.Hashtable

/**
 * The unread badge of the SDK's notifications and push messages of the SalesIQ server.
 */
object NotificationsHelper {

    private const val BADGE_COUNT = "badge_count"

    @JvmStatic
    fun getBadgeCount(): Int = DeviceConfig.getPreferences()?.getInt(BADGE_COUNT, 0) ?: 0

    @JvmStatic
    fun updateBadge(count: Int) {
        // Example: updateBadge(-1) stores 0, so the next getBadgeCount() returns 0.
        DeviceConfig.getPreferences()?.edit()?.putInt(BADGE_COUNT, count.coerceAtLeast(0))?.apply()
    }

    /**
     * Shows the notification a push message of the SalesIQ server carries.
     */
    @JvmStatic
    fun handlePushNotification(context: Context, data: Map<String, String>) {
        val application = context.applicationContext as? Application ?: return
        // The chat id comes from "chid", else "chat_id"; a payload with neither shows nothing. The
        // same happens when the context's application context is not an Application.
        val chatId = data["chid"] ?: data["chat_id"] ?: return
        // The title falls back to "dname", the message to "msg", and the time to now when "time"
        // is missing or not a number (for example "abc"). The whole payload is passed along as a
        // Hashtable.
        NotificationService.createNotification(
            application,
            chatId,
            data["acknowledgement_key"],
            data["title"] ?: data["dname"],
            data["message"] ?: data["msg"],
            Hashtable<String, Any>(data),
            data["time"]?.toLongOrNull() ?: System.currentTimeMillis(),
            false,
            true
        )
    }
}
