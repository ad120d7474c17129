/*
 * Returns true when the open-chat-id lookup with no type filter is empty.
 */
package com.zoho.livechat.android.modules.common.ui.activities

import com.zoho.livechat.android.utils.LiveChatUtil

internal suspend fun hasNoOpenChats(): Boolean {
    return LiveChatUtil.getAllOpenChatIds().isEmpty()
}
