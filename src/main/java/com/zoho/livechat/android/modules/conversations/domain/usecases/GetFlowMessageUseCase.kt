/*
 * Fetches a flow message for a chat from the repository, chosen by the nested Type enum. A success
 * may still hold a null string.
 */
package com.zoho.livechat.android.modules.conversations.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.conversations.domain.repositories.BaseConversationsRepository

class GetFlowMessageUseCase(private val conversationsRepository: BaseConversationsRepository) {

    /**
     * Only WaitingMessage exists. The repository contract takes this enum, so adding an entry
     * changes what it must handle.
     */
    enum class Type { WaitingMessage }

    operator fun invoke(
        chatId: String,
        type: Type
    ): SalesIQResult<String?> {
        return conversationsRepository.getFlowMessage(chatId, type)
    }
}
