/*
 * Replays incoming messages: with a typing delay, all are added first, then each in turn shows as
 * typing for its own delay; otherwise each message is synced alone.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.modules.messages.domain.entities.Message
import kotlinx.coroutines.delay

internal suspend fun ChatViewModel.syncMessagesAsync(typingDelayInSeconds: Long?, messages: List<Message>) {
    if(typingDelayInSeconds != null) {
        addMessages(messages , true)
        messages.forEach {
            updateMessageTypingStatus(it.chatId, it.id, true)
            // A message's own typing delay takes precedence over the default one, both in seconds
            val typingDelayInMilli = (it.meta?.typingDelay ?: typingDelayInSeconds) * 1000
            // Delays run one after another, so messages with 2 s and 3 s delays take 5 s in total.
            delay(typingDelayInMilli)
            updateMessageTypingStatus(it.chatId, it.id)
        }
    } else {
        messages.forEach { syncMessage(it) }
    }
}
