/*
 * Function object that builds a fresh GetLatestConversationTimeMessageUseCase on each invocation,
 * using the conversations repository held in ConversationsHelper.
 */
package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.modules.conversations.domain.usecases.GetLatestConversationTimeMessageUseCase

internal object GetLatestConversationTimeMessageUseCaseProvider : () -> GetLatestConversationTimeMessageUseCase {
    override fun invoke(): GetLatestConversationTimeMessageUseCase =
        GetLatestConversationTimeMessageUseCase(ConversationsHelper.conversationsRepository)
}
