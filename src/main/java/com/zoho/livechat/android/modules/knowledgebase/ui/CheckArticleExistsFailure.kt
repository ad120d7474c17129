/*
 * Passes a failed article-exists check to an optional callback as an Int code and a non-null
 * message.
 */
package com.zoho.livechat.android.modules.knowledgebase.ui

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.salesiqembed.ktx.toIntOrZero

internal suspend fun checkArticleExistsFailure(
    onFailure: ((Int, String) -> Unit)?,
    failure: SalesIQResult.Error
) {
    // A null message is passed on as an empty string.
    onFailure?.invoke(failure.code.toIntOrZero(), failure.message ?: "")
}
