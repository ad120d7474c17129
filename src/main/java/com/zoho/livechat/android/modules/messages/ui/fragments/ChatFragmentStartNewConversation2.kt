/*
 * Starts a conversation from a form message, or routes to a pre-chat form instead. The choice
 * rests on the chat having a single department and on the channel's form type.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.common.ui.utils.CommonUtil
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import kotlin.jvm.internal.Ref

/**
 * The question is held in a Ref.ObjectRef, so the message read is whatever the ref holds when the
 * flow runs.
 */
class ChatFragmentStartNewConversation2(private val fragment: ChatFragment, private val insertMessage: Boolean, private val question: Ref.ObjectRef<Message>, private val chat: SalesIQChat): () -> Unit {
    fun runStartFlow() {
        // Without a current form message, nothing happens at all.
        fragment.chatViewModel.currentFormMessage?.let {
            if (Form.Message.hasOnlySingleDepartment(it, fragment.salesIQChat?.convID)) {
                if(insertMessage) {
                    fragment.chatViewModel.addMessageBlocking(question.element)
                }
                fragment.startConversation(chat)
            } else {
                // With more than one department, a Conversation-type form sends the question as a
                // pre-chat prompt; any other form type opens the pre-chat form.
                if (CommonUtil.getChannel()?.formType == Form.Type.Conversation) {
                    fragment.sendPreChatFormQuestion(question.element)
                } else {
                    fragment.handlePreChatForm(chat.isTriggeredChat())
                }
            }
        }
    }

    override fun invoke() {
        runStartFlow()
    }
}
