/*
 * Handles each category list emitted to the fragment: it records whether category sync had already
 * reported by then, and for a non-null list may request recently viewed articles before notifying
 * the fragment.
 */
package com.zoho.livechat.android.modules.knowledgebase.ui.fragments

import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import com.zoho.salesiqembed.ktx.isNotNull
import kotlinx.coroutines.flow.FlowCollector

internal class ArticleCategoriesCollector(private val fragment: ArticlesFragment) :
    FlowCollector<List<SalesIQResource.Category>?> {

    override suspend fun emit(value: List<SalesIQResource.Category>?) {
        // Any non-null sync value counts here, even one whose isSynced is false.
        fragment.isArticleCategoriesReceivedAfterSyncCompletion =
            fragment.articlesViewModel.articleCategoriesSyncCompletionStateFlow.value.isNotNull()
        if (value.isNotNull()) {
            // Recently viewed articles are fetched only when all three hold: the search UI is
            // hidden, the arguments carry no categories, and the list is non-empty.
            if (fragment.isSearchUIHidden() && fragment.articlesViewModel.getCategoriesCountFromArguments() < 1 && value?.isNotEmpty() == true) fragment.articlesViewModel.getRecentlyViewedArticles(
                true
            )
            fragment.onArticleCategoriesCollected()
        }
    }
}
