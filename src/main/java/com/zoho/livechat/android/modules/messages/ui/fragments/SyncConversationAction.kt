/*
 * Hands the fragment's current salesIQChat to CursorUtility.syncConversation; the send flow in
 * ValidateAndSendMessageAction runs it on Dispatchers.IO.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.provider.CursorUtility

internal suspend fun ChatFragment.syncConversationAction() {
    CursorUtility.syncConversation(salesIQChat)
}
