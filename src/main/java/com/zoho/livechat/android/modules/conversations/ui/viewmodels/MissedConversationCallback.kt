/*
 * Keeps a chat and a callback, and execute hands that chat to the callback.
 */
package com.zoho.livechat.android.modules.conversations.ui.viewmodels

import com.zoho.livechat.android.models.SalesIQChat

internal class MissedConversationCallback(
    private val onComplete: (SalesIQChat) -> Unit,
    private val chat: SalesIQChat
) {
    fun execute() {
        onComplete(chat)
    }
}
