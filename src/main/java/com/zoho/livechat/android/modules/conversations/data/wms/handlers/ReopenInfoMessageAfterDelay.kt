/*
 * Waits two seconds, then saves the pending reopen info message, if one is set.
 */
package com.zoho.livechat.android.modules.conversations.data.wms.handlers

import kotlinx.coroutines.delay

internal suspend fun WmsConversationsEventsHandler.reopenInfoMessageAfterDelay() {
    delay(2000)
    reOpenInfoMessage?.let {
        messagesLocalDataSource.updateMessage(it)
    }
}
