package com.zoho.livechat.android.modules.calls.domain

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil

// Reloads the stored chat for the given chat's id
internal suspend fun onReInitiateCall(chat: SalesIQChat?): SalesIQChat? {
    // A null chat gives a null id to the lookup.
    return LiveChatUtil.getChat(chat?.chid)
}
