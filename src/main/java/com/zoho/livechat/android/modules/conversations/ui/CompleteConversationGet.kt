/*
 * Reports a conversation lookup to a result callback: success carrying visitorChat when a chat was
 * found, and a ConversationNotAvailable failure otherwise.
 */
package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.VisitorChat
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.ui.result.callbacks.ZohoSalesIQResultCallback
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult

internal fun completeConversationGet(
    chat: SalesIQChat?,
    callback: ZohoSalesIQResultCallback<VisitorChat>,
    visitorChat: VisitorChat?
) {
    // Only chat is checked, so a success may still carry a null visitorChat.
    if (chat != null) {
        callback.onComplete(SalesIQResult.success(visitorChat))
    } else {
        callback.onComplete(SalesIQResult.failure(SalesIQError.ConversationNotAvailable))
    }
}
