/*
 * When the articles search sync completion flow emits while the fragment is resumed, the
 * fragment's data is refreshed, then its adapter is updated with a scroll to the list top.
 */
package com.zoho.livechat.android.modules.knowledgebase.ui.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class RelatedArticlesSyncCollector(private val fragment: ArticlesFragment) {
    suspend fun collect() {
        fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            // A StateFlow replays its current value to each new collector, so this pair also runs
            // on every resume.
            fragment.articlesViewModel.articlesSearchSyncCompletionStateFlow.collect {
                fragment.onDataRefresh()
                fragment.updateDataToAdapter(
                    requestScrollToListTop = true
                )
            }
        }
    }
}
