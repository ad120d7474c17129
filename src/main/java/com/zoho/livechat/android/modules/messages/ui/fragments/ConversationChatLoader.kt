/*
 * Resolves the chat for a ChatFragment, reading its current IDs each time load is called rather
 * than at construction.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.utils.LiveChatUtil

internal class ConversationChatLoader(private val chatFragment: ChatFragment) {

    /**
     * The lookup by chat ID runs only when the lookup by conversation ID returns null.
     */
    suspend fun load() =
        LiveChatUtil.getChatFromConvID(chatFragment.currentConversationId)
            ?: LiveChatUtil.getChat(chatFragment.currentChatId)


}
