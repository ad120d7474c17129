package com.zoho.livechat.android.modules.conversations.data.wms.handlers

import com.zoho.livechat.android.config.LDChatConfig
import com.zoho.livechat.android.coroutines.MobilistenCoroutine

import java.util.Hashtable

/** Passes a picked-up chat to the PEX util while holding the conversation lock. */
internal suspend fun onChatPickupUpdate(messageTable: Hashtable<String, Any>) {
    with(MobilistenCoroutine.MutexLock.conversationAndMessage) {
        lock()
        try {
            LDChatConfig.getPexUtil().handlePickUpChat(messageTable)
        } finally {
            unlock()
        }
    }
}
