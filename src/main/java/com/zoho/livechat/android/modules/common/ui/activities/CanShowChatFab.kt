/*
 * Suspends while it asks LiveChatUtil for open chat ids of SalesIQChat.Type.Chat, returning true
 * if any exist.
 */
package com.zoho.livechat.android.modules.common.ui.activities

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil

internal suspend fun canShowChatFab(): Boolean {
    return LiveChatUtil.getAllOpenChatIds(SalesIQChat.Type.Chat).isNotEmpty()
}
