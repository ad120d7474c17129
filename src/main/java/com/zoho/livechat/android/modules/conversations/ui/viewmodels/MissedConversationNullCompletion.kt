package com.zoho.livechat.android.modules.conversations.ui.viewmodels

import com.zoho.livechat.android.models.SalesIQChat

/**
 * Completes the flow without a chat.
 */
internal fun missedConversationNullCompletion(onComplete: (SalesIQChat?) -> Unit) {
    // Always reports null, so callers take their no-chat path.
    onComplete(null)
}
