/*
 * Starts a conversation by forwarding each argument by name to
 * BaseConversationsRepository.startConversation. The repository's SalesIQResult is returned
 * unchanged, so failures come from the repository and are not wrapped here.
 */
package com.zoho.livechat.android.modules.conversations.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.conversations.domain.entities.ConversationType
import com.zoho.livechat.android.modules.conversations.domain.repositories.BaseConversationsRepository
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.zsiqcore.av.listeners.ZSIQAVStartCallListener

class StartNewConversationUseCase(private val conversationsRepository: BaseConversationsRepository) {
    /**
     * Named arguments keep each value on the right parameter even though pageTitle is passed
     * before the attender fields. The call listener and question message are optional and default
     * to null.
     */
    suspend operator fun invoke(
        acknowledgementKey: String,
        question: String?,
        departmentId: String,
        conversationType: ConversationType,
        isTriggeredChat: Boolean,
        isBot: Boolean,
        attenderEmail: String?,
        attenderId: String?,
        pageTitle: String?,
        zsiqavStartCallListener: ZSIQAVStartCallListener? = null,
        questionEntity: Message? = null,
    ): SalesIQResult<Unit> = conversationsRepository.startConversation(
        acknowledgementKey = acknowledgementKey,
        question = question,
        departmentId = departmentId,
        conversationType = conversationType,
        isTriggeredChat = isTriggeredChat,
        isBot = isBot,
        pageTitle = pageTitle,
        attenderEmail = attenderEmail,
        attenderId = attenderId,
        questionEntity = questionEntity,
        zsiqavStartCallListener = zsiqavStartCallListener,
    )
}
