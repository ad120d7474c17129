package com.zoho.livechat.android.modules.knowledgebase.ui.fragments

/**
 * Collects without a lifecycle guard, so emissions are handled for as long as the calling
 * coroutine runs, even while the fragment is not resumed.
 */
internal class RecentlyViewedArticlesIncludingChildCategoriesCollector(private val fragment: ArticlesFragment) {
    suspend fun collect() {
        fragment.articlesViewModel.recentlyViewedArticlesIncludingItsChildCategoriesStateFlow
            .collect(RecentlyViewedArticlesIncludingChildCategoriesEmitter(fragment))
    }
}
