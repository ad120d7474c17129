/*
 * Reports a failed missed-conversation creation through both callbacks: completion gets no chat,
 * then the error callback gets a string resource id.
 */
package com.zoho.livechat.android.modules.conversations.ui.viewmodels

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.common.ui.entities.SalesIQError

/**
 * Handles failure when missed conversation creation fails.
 */
internal fun handleMissedConversationFailure(
    onComplete: (SalesIQChat?) -> Unit,
    onError: (Int) -> Unit,
    error: SalesIQResult.Error,
) {
    onComplete(null)
    // The id comes from mapping the error within the Conversations module.
    onError(
        SalesIQError.getErrorData(error, SalesIQError.Module.Conversations)
            .stringResourceId,
    )
}
