/*
 * Looks up a chat by the chat ID given at construction, through LiveChatUtil, from a coroutine.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.utils.LiveChatUtil

internal class ChatByIdLoader(private val chatId: String) {

    suspend fun load() = LiveChatUtil.getChat(chatId)

}
