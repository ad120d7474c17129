/*
 * Fetches the chat for the fragment's current chat ID, read at the moment load is called.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.utils.LiveChatUtil

internal class CurrentChatLoader(private val chatFragment: ChatFragment) {

    suspend fun load() =
        LiveChatUtil.getChat(chatFragment.currentChatId)

}
