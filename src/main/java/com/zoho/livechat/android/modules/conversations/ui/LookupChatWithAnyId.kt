/*
 * Suspending wrapper that forwards customChatId to LiveChatUtil.getChatWithAnyId and returns its
 * possibly null chat.
 */
package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil

internal suspend fun lookupChatWithAnyId(customChatId: String): SalesIQChat? =
    LiveChatUtil.getChatWithAnyId(customChatId)
