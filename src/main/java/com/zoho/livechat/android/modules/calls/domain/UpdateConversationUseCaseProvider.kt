/*
 * A function object that builds a new UpdateConversationUseCase on each call, reading
 * ZSIQAVCallHelper's conversations repository at that time.
 */
package com.zoho.livechat.android.modules.calls.domain

import com.zoho.livechat.android.modules.conversations.domain.usecases.UpdateConversationUseCase

internal object UpdateConversationUseCaseProvider : () -> UpdateConversationUseCase {
    override fun invoke(): UpdateConversationUseCase {
        return UpdateConversationUseCase(ZSIQAVCallHelper.conversationsRepository)
    }
}
