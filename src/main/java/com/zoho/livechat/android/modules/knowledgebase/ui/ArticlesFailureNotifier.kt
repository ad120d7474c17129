/*
 * Reports a failed FAQ request to an optional FAQListener by passing along the stored error's code
 * and message.
 */
package com.zoho.livechat.android.modules.knowledgebase.ui

import com.zoho.livechat.android.listeners.FAQListener
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.salesiqembed.ktx.toIntOrZero

/**
 * Encapsulates listener invocation for failed FAQ API requests.
 */
internal class ArticlesFailureNotifier(
    private val faqListener: FAQListener?,
    private val error: SalesIQResult.Error,
) {

    fun notifyFailure() {
        // A null listener makes this a no-op; the code goes through toIntOrZero before being
        // passed on.
        faqListener?.onFailure(error.code.toIntOrZero(), error.message)
    }
}
