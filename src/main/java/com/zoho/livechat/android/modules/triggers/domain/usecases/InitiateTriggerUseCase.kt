package com.zoho.livechat.android.modules.triggers.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.triggers.data.TriggersRepository
import com.zoho.livechat.android.modules.triggers.domain.entities.ActionType
import com.zoho.livechat.android.modules.triggers.ui.TriggersHelper

/**
 * Sends a visitor action to the trigger API. With a custom chat id, the acknowledgement key is
 * kept for the chat the trigger starts, and dropped again when the action fails.
 */
internal class InitiateTriggerUseCase(private val triggersRepository: TriggersRepository) {

    suspend operator fun invoke(
        actionType: ActionType,
        customActionName: String?,
        senderId: String?,
        acknowledgementKey: String?,
        pageTitle: String?,
        language: String?,
        hasCustomChatId: Boolean,
        shouldUseTriggerCache: Boolean,
        ignoreDelay: Boolean,
        checkForIntelligent: Boolean
    ): SalesIQResult<String> {
        if (hasCustomChatId) TriggersHelper.setCustomAcknowledgementKey(acknowledgementKey)
        val result = triggersRepository.initiateTrigger(
            actionType = actionType,
            customActionName = customActionName,
            pageTitle = pageTitle,
            language = language,
            shouldUseTriggerCache = shouldUseTriggerCache
        )
        if (!result.isSuccess && hasCustomChatId) TriggersHelper.setCustomAcknowledgementKey(null)
        return result
    }
}
