/*
 * Provides one LeaveAsMissedConversationUseCase, built lazily from the helper's conversations
 * repository. The lazy delegate is shared, so every access returns the same instance.
 */
package com.zoho.livechat.android.modules.calls.domain

import com.zoho.livechat.android.modules.conversations.domain.usecases.LeaveAsMissedConversationUseCase

/**
 * Lazily created use case for leaveAsMissedConversation.
 */
internal val ZSIQAVCallHelper.leaveAsMissedConversationUseCase: LeaveAsMissedConversationUseCase by lazy {
    LeaveAsMissedConversationUseCase(ZSIQAVCallHelper.conversationsRepository)
}
