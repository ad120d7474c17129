/*
 * When invoked, reports the Opened action for the fragment's article to the knowledge base
 * listener.
 */
package com.zoho.livechat.android.ui.fragments

import android.os.Bundle
import com.zoho.livechat.android.modules.knowledgebase.ui.KnowledgeBaseUtil
import com.zoho.salesiqembed.ZohoSalesIQ
import com.zoho.salesiqembed.ktx.isNull

internal class ArticleOpenedTrigger(private val savedInstanceState: Bundle?, private val fragment: ArticleFragment) :
    Function0<Unit> {

    override fun invoke() {
        // A null bundle means a fresh creation, so a restored fragment does not report the same
        // article as opened again.
        if (savedInstanceState.isNull()) KnowledgeBaseUtil.triggerListener(
            ZohoSalesIQ.ResourceType.Articles,
            KnowledgeBaseUtil.ResourceAction.Opened,
            fragment.articleId
        )
    }
}
