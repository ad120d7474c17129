package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.utils.LiveChatUtil

internal class RefreshMessagesCoroutine(
    private val acknowledgementKey: String?,
    private val chatId: String,
    private val model: ChatViewModel,
) {
    suspend operator fun invoke() {
        // Looks up by conversation id first and falls back to the chat id.
        val chat = LiveChatUtil.getChatFromConvID(acknowledgementKey) ?: LiveChatUtil.getChat(chatId)
        // Refresh when the chat is unknown locally or has no visitor id yet
        if (chat?.visitorid == null) {
            model.refreshMessages.invoke(acknowledgementKey, chatId)
        }
    }
}
