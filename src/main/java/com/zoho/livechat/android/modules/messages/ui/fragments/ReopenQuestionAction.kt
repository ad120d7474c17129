/*
 * Sends a reopen request for a question message when invoked, after clearing the message input
 * field. The request carries the question's content and id, plus the visitor id and chat id of the
 * fragment's current chat. On completion it clears the chat-opening-in-progress flag and starts
 * the start chat callback. On error it reports a failure to that callback when the chat has a
 * conversation id, and always shows an error dialog. On success it loads the chat and passes it to
 * the callback as a success.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import androidx.lifecycle.lifecycleScope

import com.zoho.livechat.android.api.ApiResponseCallback
import com.zoho.livechat.android.api.ReOpen
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult
import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.LiveChatUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ReopenQuestionAction(
    private val fragment: ChatFragment,
    private val reopenQuestion: Message
) : () -> Unit {
    override fun invoke() {
        // The input is cleared before the request is sent, so it stays empty whatever the outcome.
        with(fragment.chatViewHolder.msgEditText) { fragment.setMessageInputFieldText(this, "") }

        ReOpen(
            reopenQuestion.content,
            fragment.salesIQChat?.visitorid,
            reopenQuestion.id,
            fragment.salesIQChat?.chid,
            object : ApiResponseCallback<Unit> {
                override fun onComplete() {
                    fragment.chatViewModel.setChatOpeningApiInProgress(false)

                    // If the chat has no conversation id, the question's acknowledgement key is
                    // used instead, and then an empty string.
                    val conversationId =
                        fragment.salesIQChat?.convID ?: reopenQuestion.acknowledgementKey ?: ""
                    fragment.chatViewModel.invokeStartChatCallbackAsync(conversationId)
                }

                override fun onError(chatId: String?, errorCode: Int, errorMessage: String?) {
                    // A failure result is sent only when a conversation id exists, but the error
                    // dialog below is shown in every case.
                    if (fragment.salesIQChat?.convID != null) {
                        fragment.lifecycleScope.launch {
                            ConversationsHelper.invokeStartChatCallback(
                                fragment.salesIQChat!!.convID!!,
                                SalesIQResult.failure(
                                    SalesIQError.DynamicError(errorCode, errorMessage)
                                )
                            )
                        }
                    }
                    fragment.showErrorDialog(chatId, errorCode)
                }

                override fun onSuccess() {
                    fragment.lifecycleScope.launch {
                        // The chat lookup runs on the IO dispatcher, and the callback fires only
                        // when a chat is found.
                        val chat = withContext(Dispatchers.IO) {
                            LiveChatUtil.getChatWithAnyId(fragment.salesIQChat?.convID)
                        }
                        if (chat != null) {
                            ConversationsHelper.invokeStartChatCallback(
                                fragment.salesIQChat!!.convID!!,
                                SalesIQResult.success(chat)
                            )
                        }
                    }
                }
            }
        ).request()
    }
}
