/*
 * Marks the response's conversation as missed through the remote data source, using the current
 * screen name and leaving its last message time unchanged.
 */
package com.zoho.livechat.android.modules.calls.data.remote.wms

import com.zoho.livechat.android.modules.calls.data.model.MediaResponse
import com.zoho.livechat.android.utils.LiveChatUtil

internal suspend fun missRejectedConversation(handler: CallsEventHandler, response: MediaResponse){
    handler.conversationsRemoteDataSource.missConversation(screenName = LiveChatUtil.getScreenName(), conversationId = response.conversationId, updateLastMessageTime = false)
}
