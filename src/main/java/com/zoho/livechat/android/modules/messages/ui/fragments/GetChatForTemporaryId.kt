/*
 * Suspending lookup of a stored chat by a temporary chat id, passed to LiveChatUtil; the result
 * may be null.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil

internal suspend fun ChatFragment.getChatForTemporaryId(temporaryChatId: String): SalesIQChat? {
    return LiveChatUtil.getChat(temporaryChatId)
}
