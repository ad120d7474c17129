/*
 * Asks CursorUtility to sync the conversation for the fragment's current chat.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.provider.CursorUtility

internal fun ChatFragment.syncChatConversation() {
    CursorUtility.syncConversation(salesIQChat)
}
