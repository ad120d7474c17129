/*
 * Picks a trigger bot, the custom actions bot when an action name is given and the widget
 * interaction bot otherwise, and asks the chat view model to start a trigger chat with its id. On
 * success the start-chat callback fires. On failure the failure callback fires and the model's
 * acknowledgement key is cleared. Every path, including a missing bot, ends by clearing the stored
 * start-chat acknowledgement id when it matches this key.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError
import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper
import com.zoho.salesiqembed.android.tracking.UTSUtil
import com.zoho.salesiqembed.ktx.isNotNullAndEmpty

internal class InitiateVtsTriggerApiCoroutine(
    private val customActionName: String?,
    private val model: ChatViewModel,
    private val acknowledgementKey: String?,
    private val hasCustomChatId: Boolean,
    private val ignoreDepartmentValidation: Boolean,
) {
    suspend operator fun invoke(): SalesIQResult<String> {
        // An empty action name counts like null here, so "" selects the widget interaction bot.
        val bot =
            if (customActionName.isNotNullAndEmpty()) {
                UTSUtil.getBot("custom_actions", customActionName)
            } else {
                UTSUtil.getBot("widget_interaction", null)
            }
        return bot
            ?.id
            ?.let { botId ->
                val result =
                    model.initiateVTSTrigger(
                        botId,
                        acknowledgementKey,
                        hasCustomChatId,
                        !ignoreDepartmentValidation,
                    )
                if (result.isSuccess) {
                    result.data
                    model.invokeStartChatCallback(acknowledgementKey)
                }
                if (!result.isSuccess) {
                    val error = result.error as SalesIQResult.Error
                    model.invokeStartChatCallbackFailure(acknowledgementKey, error)
                    model.acknowledgementKey = null
                }
                // This runs after both success and failure, so a finished request no longer
                // matches the stored id.
                ConversationsHelper.clearStartChatAcknowledgementIdIfMatches(acknowledgementKey)
                result
            }
            ?: run {
                val result =
                    SalesIQResult.failure<String>(
                        SalesIQResult.Error(SalesIQError.NoTriggerAvailable.message),
                    )
                ConversationsHelper.clearStartChatAcknowledgementIdIfMatches(acknowledgementKey)
                result
            }
    }
}
