/*
 * Reports whether multiple chats are restricted by asking the live chat utility.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.utils.LiveChatUtil

internal class IsMultipleChatRestrictedCoroutine {
    suspend operator fun invoke(): Boolean = LiveChatUtil.checkMultipleChatRestriction()
}
