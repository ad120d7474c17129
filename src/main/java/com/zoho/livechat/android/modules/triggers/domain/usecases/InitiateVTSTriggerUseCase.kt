package com.zoho.livechat.android.modules.triggers.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.triggers.data.TriggersRepository
import com.zoho.livechat.android.modules.triggers.ui.TriggersHelper

/**
 * Asks the tracking server to fire the visitor's bot trigger. With a custom chat id, the
 * acknowledgement key is kept for the chat the trigger starts, and dropped again on failure.
 */
internal class InitiateVTSTriggerUseCase(private val triggersRepository: TriggersRepository) {

    suspend operator fun invoke(
        botId: String,
        acknowledgementKey: String?,
        hasCustomChatId: Boolean,
        checkForIntelligent: Boolean
    ): SalesIQResult<String> {
        if (hasCustomChatId) TriggersHelper.setCustomAcknowledgementKey(acknowledgementKey)
        val result = triggersRepository.initiateVTSTrigger()
        if (!result.isSuccess && hasCustomChatId) TriggersHelper.setCustomAcknowledgementKey(null)
        return result
    }
}
