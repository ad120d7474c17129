/*
 * Clears the view model's reply or edit state when the message that state points at is marked
 * deleted in the given list.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.modules.messages.domain.entities.Message

internal class LoadMessagesCoroutine(
    private val list: List<Message>,
    private val model: ChatViewModel,
) {
    suspend operator fun invoke() {
        val message =
            list.firstOrNull { message ->
                message.uniqueID == model.replyMessageUId.value ||
                    message.uniqueID == model.currentEditMessage.value?.uniqueID
            }
        if (message?.isDeleted == true) {
            model.resetMessageActionState()
        }
    }
}
