/*
 * Looks up available form input data for one input card field type through the repository. The
 * return type allows a successful result that holds a null string, so callers must handle both.
 */
package com.zoho.livechat.android.modules.conversations.domain.usecases

import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.conversations.domain.repositories.BaseConversationsRepository

class GetAvailableFormInputDataUseCase( private val conversationsRepository: BaseConversationsRepository) {

    operator fun invoke(fieldType: Form.Message.Meta.InputCard.Type): SalesIQResult<String?> {
        return conversationsRepository.getAvailableFormInputData(fieldType)
    }
}
