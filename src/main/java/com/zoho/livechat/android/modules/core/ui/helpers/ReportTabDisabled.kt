/*
 * Reports to the caller's callback that a tab is disabled, choosing the error from the tab.
 */
package com.zoho.livechat.android.modules.core.ui.helpers

import com.zoho.livechat.android.modules.common.ui.result.callbacks.ZohoSalesIQResultCallback
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult
import com.zoho.salesiqembed.ZohoSalesIQ

internal suspend fun reportTabDisabled(
    callback: ZohoSalesIQResultCallback<Unit>?,
    tab: ZohoSalesIQ.Tab
) {
    callback?.onComplete(
        SalesIQResult.failure(
            when (tab) {
                // Every tab other than Conversations is reported as KnowledgeBaseDisabled.
                ZohoSalesIQ.Tab.Conversations -> SalesIQError.ConversationHistoryDisabled
                else -> SalesIQError.KnowledgeBaseDisabled
            }
        )
    )
}
