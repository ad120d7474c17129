/*
 * Returns the ids of all open Chat-type conversations, the same query as allOpenChatIds.
 */
package com.zoho.livechat.android.modules.core.ui.helpers

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil

internal suspend fun openSdkChatIds(): ArrayList<String> = LiveChatUtil.getAllOpenChatIds(
    SalesIQChat.Type.Chat
)
