/*
 * Looks up the chat stored under the acknowledgement key by any of its ids and reports it to the
 * start-chat callback for that key. The callback gets a success holding the chat when one is
 * found, and an UnknownError failure when none matches.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult
import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper
import com.zoho.livechat.android.utils.LiveChatUtil

internal class InvokeStartChatCallbackAsyncCoroutine(private val acknowledgementKey: String?) {
    suspend operator fun invoke() {
        val chat = LiveChatUtil.getChatWithAnyId(acknowledgementKey)
        val result =
            if (chat != null) {
                SalesIQResult.success(chat)
            } else {
                SalesIQResult.failure<SalesIQChat>(SalesIQError.UnknownError)
            }
        ConversationsHelper.invokeStartChatCallback<SalesIQChat>(
            acknowledgementKey,
            result,
        )
    }
}
