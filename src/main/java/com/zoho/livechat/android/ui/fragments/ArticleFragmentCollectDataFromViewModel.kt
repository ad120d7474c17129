/*
 * Collects the article view model's state flow and, on each emission, either refreshes the
 * fragment for an enabled article or leaves the screen when the article is missing or disabled.
 */
package com.zoho.livechat.android.ui.fragments

import com.zoho.livechat.android.R
import com.zoho.livechat.android.modules.common.ui.activities.SalesIQActivity
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import com.zoho.livechat.android.ui.activities.ArticlesActivity
import com.zoho.livechat.android.utils.MobilistenUtil

internal class ArticleFragmentCollectDataFromViewModel(private val fragment: ArticleFragment) {
    suspend fun collectArticles() {
        // The emitted value is ignored and the decision rests on fragment.article; collect
        // suspends until its coroutine is cancelled.
        fragment.articleViewModel.articlesStateFlow.collect {
            // A null article counts as not enabled, so it also takes the leaving branches.
            if (fragment.article?.enabled == true) {
                fragment.onArticleCollected(fragment.article)
                fragment.handleActionBarContent()
            } else if (fragment.activity is SalesIQActivity) {
                // Only the SalesIQActivity host shows this toast before going back.
                MobilistenUtil.showToast(R.string.mobilisten_article_has_been_deleted_or_disabled)
                fragment.salesIQActivity?.onBackPressed()
            } else if (fragment.activity is ArticlesActivity) {
                fragment.activity?.onBackPressed()
            }
        }
    }
}
