/*
 * Supplies, as a function object, the IDs of connected chats of type Chat, fetched from
 * LiveChatUtil on every call.
 */
package com.zoho.livechat.android.modules.common.ui

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil

internal object ConnectedChatIdsProvider : () -> ArrayList<String> {
    override fun invoke(): ArrayList<String> {
        return LiveChatUtil.getConnectedChatIds(SalesIQChat.Type.Chat)
    }
}
