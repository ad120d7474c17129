/*
 * A function object that builds a new StartNewConversationUseCase on each call, reading
 * ZSIQAVCallHelper's conversations repository at that time.
 */
package com.zoho.livechat.android.modules.calls.domain

import com.zoho.livechat.android.modules.conversations.domain.usecases.StartNewConversationUseCase

internal object StartNewConversationUseCaseProvider : () -> StartNewConversationUseCase {
    override fun invoke(): StartNewConversationUseCase {
        return StartNewConversationUseCase(ZSIQAVCallHelper.conversationsRepository)
    }
}
