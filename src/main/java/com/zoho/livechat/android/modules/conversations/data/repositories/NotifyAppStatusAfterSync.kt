/*
 * Does nothing when no screen name is stored. Otherwise it syncs the Chat brand component's
 * status, then broadcasts an appstatus message on receivelivechat.
 */
package com.zoho.livechat.android.modules.conversations.data.repositories

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.livechat.android.modules.brand.domain.entities.BrandComponent

internal suspend fun ConversationsRepository.notifyAppStatusAfterSync() {
    if (commonPreferencesLocalDataSource.screenName == null) {
        return
    }
    brandRepository.syncStatus(listOf(BrandComponent.Chat))
    // Sent only after syncStatus returns.
    LocalBroadcastManager.getInstance(application).sendBroadcast(
        Intent("receivelivechat").apply {
            putExtra("message", "appstatus")
        }
    )
}
