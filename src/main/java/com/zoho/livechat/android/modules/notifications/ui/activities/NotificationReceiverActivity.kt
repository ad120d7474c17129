/*
 * Handles a tapped notification. When the launching intent carries a chat id under "chid", it
 * opens ChatActivity for that chat and lowers the stored badge by one. It then finishes without
 * showing anything of its own.
 */
package com.zoho.livechat.android.modules.notifications.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.zoho.livechat.android.modules.notifications.ui.helpers.NotificationsHelper
import com.zoho.livechat.android.ui.activities.ChatActivity

/**
 * Opens the chat of a tapped notification and closes itself.
 */
class NotificationReceiverActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val chatId = intent.getStringExtra("chid")
        if (chatId != null) {
            startActivity(Intent(this, ChatActivity::class.java).putExtra("chid", chatId))
            // updateBadge stores negative counts as 0, so a badge already at 0 stays at 0.
            NotificationsHelper.updateBadge(NotificationsHelper.getBadgeCount() - 1)
        }
        finish()
    }
}
