package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.modules.common.result.SalesIQResult

/**
 * Reports to the completion callback, if any, whether the pre-chat form question was sent successfully
 */
internal suspend fun sendPreChatFormQuestionCompletion(
    completionHandler: ((Boolean) -> Unit)?,
    result: SalesIQResult<Unit>
) {
    // Passes only success or failure; the error itself is not forwarded.
    completionHandler?.invoke(result.isSuccess)
}
