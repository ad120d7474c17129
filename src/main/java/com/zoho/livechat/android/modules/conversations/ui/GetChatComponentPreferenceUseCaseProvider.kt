/*
 * Function object that constructs a new GetChatComponentPreferenceUseCase on each invocation,
 * passing it the conversations repository held by ConversationsHelper.
 */
package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.modules.conversations.domain.usecases.GetChatComponentPreferenceUseCase

internal object GetChatComponentPreferenceUseCaseProvider : () -> GetChatComponentPreferenceUseCase {
    override fun invoke(): GetChatComponentPreferenceUseCase =
        GetChatComponentPreferenceUseCase(ConversationsHelper.conversationsRepository)
}
