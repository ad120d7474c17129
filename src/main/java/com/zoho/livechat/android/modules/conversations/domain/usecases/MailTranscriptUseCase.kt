/*
 * Requests a transcript mail for one conversation id through the repository, suspending until the
 * Unit result comes back.
 */
package com.zoho.livechat.android.modules.conversations.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.conversations.domain.repositories.BaseConversationsRepository

class MailTranscriptUseCase(private val conversationsRepository: BaseConversationsRepository) {

    suspend operator fun invoke(conversationId: String): SalesIQResult<Unit> {
        return conversationsRepository.mailTranscript(conversationId)
    }
}
