/*
 * Starts a reply to a message. It records the message's uniqueID in the view model's
 * replyMessageUId, then opens the edit/reply layout with a copy of the reply template that carries
 * this message.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.bottomsheets.MessageActionsBottomSheet

internal class ReplyMessageHandler(
    private val chatFragment: ChatFragment
) : (Message?) -> Unit {
    /**
     * A null message does nothing, and the reply ID is stored before the layout is shown.
     */
    override fun invoke(message: Message?) {
        message?.let {
            chatFragment.chatViewModel.replyMessageUId.value = message.uniqueID
            chatFragment.showEditReplyLayout(
                MessageActionsBottomSheet.MessageOperationData.reply.copy(
                    message = message
                )
            )
        }
    }
}
