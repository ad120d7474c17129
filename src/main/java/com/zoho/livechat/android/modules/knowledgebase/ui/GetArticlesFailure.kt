/*
 * Forwards a failed article-list fetch to an optional list listener with an Int code and the
 * message unchanged, possibly null.
 */
package com.zoho.livechat.android.modules.knowledgebase.ui

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.knowledgebase.ui.listeners.ResourcesListener
import com.zoho.salesiqembed.ktx.toIntOrZero

internal suspend fun getArticlesFailure(
    listener: ResourcesListener?,
    failure: SalesIQResult.Error
) {
    listener?.onFailure(failure.code.toIntOrZero(), failure.message)
}
