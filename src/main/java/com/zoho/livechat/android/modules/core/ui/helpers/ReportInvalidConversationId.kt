/*
 * Tells the caller's result callback that the conversation id was invalid, by passing a failed
 * SalesIQResult carrying InvalidConversationId.
 */
package com.zoho.livechat.android.modules.core.ui.helpers

import com.zoho.livechat.android.modules.common.ui.result.callbacks.ZohoSalesIQResultCallback
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult

internal suspend fun reportInvalidConversationId(
    callback: ZohoSalesIQResultCallback<Unit>?
) {
    // With a null callback nothing is reported.
    callback?.onComplete(
        SalesIQResult.failure(
            SalesIQError.InvalidConversationId
        )
    )
}
