/*
 * Looks up a chat by the conversation ID given at construction, through LiveChatUtil, when load is
 * called from a coroutine.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.utils.LiveChatUtil

internal class ChatByConversationIdLoader(private val conversationId: String) {

    suspend fun load() = LiveChatUtil.getChatFromConvID(conversationId)

}
