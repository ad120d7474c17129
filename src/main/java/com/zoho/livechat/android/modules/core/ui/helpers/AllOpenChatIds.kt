/*
 * Returns the ids of all open conversations of the Chat type, from LiveChatUtil.
 */
package com.zoho.livechat.android.modules.core.ui.helpers

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil

internal suspend fun allOpenChatIds(): ArrayList<String> = LiveChatUtil.getAllOpenChatIds(
    SalesIQChat.Type.Chat
)
