package com.zoho.livechat.android.modules.conversations.ui.viewmodels

import com.zoho.livechat.android.models.SalesIQChat

/**
 * Callback for handling completion of missed conversation creation.
 */
internal class MissedConversationCompleteCallback(
    private val onComplete: (SalesIQChat?) -> Unit,
) : (SalesIQChat?) -> Unit {
    /**
     * Forwards the chat unchanged, including null, so callers see exactly what the call produced.
     */
    override fun invoke(chat: SalesIQChat?) {
        onComplete(chat)
    }
}
