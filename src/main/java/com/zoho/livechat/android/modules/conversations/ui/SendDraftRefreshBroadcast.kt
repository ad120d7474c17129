/*
 * Thin wrapper asking ConversationsHelper to send a refresh broadcast for chatId.
 */
package com.zoho.livechat.android.modules.conversations.ui

internal fun sendDraftRefreshBroadcast(chatId: String) {
    ConversationsHelper.sendRefreshBroadCast(chatId)
}
