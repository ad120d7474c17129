/*
 * Clears conversations except the given ids by passing the list straight to the repository and
 * returning its Boolean result without inspecting it.
 */
package com.zoho.livechat.android.modules.conversations.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.conversations.domain.repositories.BaseConversationsRepository

class ClearConversationsUseCases(
    private val conversationsRepository: BaseConversationsRepository,
) {
    suspend fun except(ids: List<String>): SalesIQResult<Boolean> {
        return conversationsRepository.clearConversationsExcept(ids)
    }
}
