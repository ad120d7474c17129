/*
 * Broadcasts refreshchat with the chid and convID of the response's local chat; if no chat is
 * found, both ids are sent as null.
 */
package com.zoho.livechat.android.modules.calls.data.remote.wms

import com.zoho.livechat.android.modules.calls.data.model.MediaResponse

internal suspend fun notifyRefreshChat(
    handler: CallsEventHandler,
    response: MediaResponse
) {
    val chat = handler.conversationsLocalDataSource.getChatFromConversationId(response.conversationId)
    handler.sendBroadcast(chat?.chid, chat?.convID, "refreshchat")
}
