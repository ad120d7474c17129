/*
 * Updates a stored conversation by passing chid and the optional unread count, timer bounds and
 * extras positionally to BaseConversationsRepository.updateConversation, and returns its result
 * unchanged.
 */
package com.zoho.livechat.android.modules.conversations.domain.usecases

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.conversations.domain.repositories.BaseConversationsRepository

class UpdateConversationUseCase(private val conversationsRepository: BaseConversationsRepository) {
    suspend operator fun invoke(
        chid: String,
        unreadCount: Int? = null,
        timerStartTime: Long? = null,
        timerEndTime: Long? = null,
        extras: SalesIQChat.Extras? = null,
    ): SalesIQResult<Unit> = conversationsRepository.updateConversation(chid, unreadCount, timerStartTime, timerEndTime, extras)
}
