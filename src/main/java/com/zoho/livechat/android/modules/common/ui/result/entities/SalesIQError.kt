/*
 * Lists errors reported to the app. Fixed errors are data objects, each with its own code and
 * message. DynamicError carries any code and message given at runtime.
 */
package com.zoho.livechat.android.modules.common.ui.result.entities

import androidx.annotation.Keep

/**
 * Errors reported to the app through [SalesIQResult].
 */
@Keep
sealed class SalesIQError(val code: Int, val message: String?) {

    /**
     * The fixed codes run from 600 to 615 with no gaps, one for each object below.
     */
    data object UnknownError : SalesIQError(600, "Unknown error")
    data object NoInternet : SalesIQError(601, "No internet connection")
    data object ConcurrentInitialisation : SalesIQError(602, "SDK initialisation is already in progress")
    data object ConversationNotAvailable : SalesIQError(603, "Conversation not available")
    data object InvalidConversationId : SalesIQError(604, "Invalid conversation id")
    data object ConversationHistoryDisabled : SalesIQError(605, "Conversation history is disabled")
    data object KnowledgeBaseDisabled : SalesIQError(606, "Knowledge base is disabled")
    data object InvalidResourceId : SalesIQError(607, "Invalid resource id")
    data object NoTriggerAvailable : SalesIQError(608, "No trigger available")
    data object BotsTriggerFailed : SalesIQError(609, "Bot trigger failed")
    data object WaitingForUserInputToStartChatAsPreChatFormEnabled : SalesIQError(
        610, "Waiting for user input to start the chat as the pre-chat form is enabled"
    )
    data object CallsDisabled : SalesIQError(611, "Calls are disabled")
    data object CallNotAvailable : SalesIQError(612, "Call not available")
    data object NoCallInProgress : SalesIQError(613, "No call in progress")
    data object CallAlreadyInProgress : SalesIQError(614, "A call is already in progress")
    data object ActiveCallDisplayed : SalesIQError(615, "The active call is displayed")

    /**
     * A plain class, so two instances with the same code and message are not equal, whereas each
     * data object is a single shared instance.
     */
    class DynamicError(code: Int, message: String?) : SalesIQError(code, message)
}
