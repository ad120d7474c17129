/*
 * Supplies, as a function object, the IDs of all open chats of type Chat, queried from
 * LiveChatUtil on each call.
 */
package com.zoho.livechat.android.modules.common.ui

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil

internal object OpenChatIdsProvider : () -> ArrayList<String> {
    override fun invoke(): ArrayList<String> {
        return LiveChatUtil.getAllOpenChatIds(SalesIQChat.Type.Chat)
    }
}
