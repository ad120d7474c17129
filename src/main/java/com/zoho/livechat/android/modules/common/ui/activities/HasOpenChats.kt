/*
 * Returns true when open chat ids of type Chat exist, the same test as canShowChatFab.
 */
package com.zoho.livechat.android.modules.common.ui.activities

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil

internal suspend fun hasOpenChats(): Boolean {
    return LiveChatUtil.getAllOpenChatIds(SalesIQChat.Type.Chat).size > 0
}
