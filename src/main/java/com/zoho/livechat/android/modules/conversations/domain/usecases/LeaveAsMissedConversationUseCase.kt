/*
 * Forwards a leave-as-missed request to the repository and returns the LeaveMessageResponse
 * result. Its six arguments go through in the same order the repository declares them.
 */
package com.zoho.livechat.android.modules.conversations.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.conversations.domain.entities.ConversationType
import com.zoho.livechat.android.modules.conversations.domain.entities.LeaveMessageResponse
import com.zoho.livechat.android.modules.conversations.domain.repositories.BaseConversationsRepository

class LeaveAsMissedConversationUseCase( private val conversationsRepository: BaseConversationsRepository) {

    /**
     * conversationType defaults to ConversationType.Chat. The repository method declares no
     * default, so this fallback lives here rather than in the contract.
     */
    suspend operator fun invoke(
        chatId: String,
        acknowledgementKey: String,
        departmentId: String,
        message: String,
        pageTitle: String?,
        conversationType: ConversationType = ConversationType.Chat
    ): SalesIQResult<LeaveMessageResponse> {
        return conversationsRepository.leaveAsMissedConversation(
            chatId, acknowledgementKey, departmentId, message, pageTitle, conversationType
        )
    }
}
