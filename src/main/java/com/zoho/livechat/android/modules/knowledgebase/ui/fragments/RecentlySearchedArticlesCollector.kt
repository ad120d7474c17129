/*
 * Notifies the fragment on each emission of the recently viewed articles from search flow; the
 * emitted value is ignored.
 */
package com.zoho.livechat.android.modules.knowledgebase.ui.fragments

import kotlinx.coroutines.flow.collectLatest

internal class RecentlySearchedArticlesCollector(private val fragment: ArticlesFragment) {
    suspend fun collect() {
        // No lifecycle gating here, so collection lasts as long as the calling coroutine.
        fragment.articlesViewModel.recentlyViewedArticlesFromSearchStateFlow.collectLatest {
            fragment.onArticlesCollected()
        }
    }
}
