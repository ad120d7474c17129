/*
 * Delivers fetched FAQ articles to an optional FAQListener.
 */
package com.zoho.livechat.android.modules.knowledgebase.ui

import com.zoho.livechat.android.listeners.FAQListener
import com.zoho.livechat.android.models.SalesIQArticle

/**
 * Encapsulates listener invocation for successful FAQ API requests.
 */
internal class ArticlesSuccessNotifier(
    private val faqListener: FAQListener?,
    private val articles: List<SalesIQArticle>,
) {

    fun notifySuccess() {
        // The listener receives a new ArrayList copy rather than the stored list, and nothing runs
        // when the listener is null.
        faqListener?.onSuccess(ArrayList(articles))
    }
}
