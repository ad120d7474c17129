/*
 * Handles each article list emitted to the fragment: it starts a related-articles lookup for the
 * current search key, records whether article sync had already reported, and then notifies the
 * fragment.
 */
package com.zoho.livechat.android.modules.knowledgebase.ui.fragments

import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import com.zoho.salesiqembed.ktx.isNotNull
import kotlinx.coroutines.flow.FlowCollector

internal class CollectArticlesCollector (private val fragment: ArticlesFragment) :
    FlowCollector<List<SalesIQResource.Data>> {

    override suspend fun emit(value: List<SalesIQResource.Data>) {
        // A null or empty search key skips the lookup; otherwise the ids of the emitted articles
        // are sent with the key.
        if (fragment.searchKey.isNullOrEmpty().not()) {
            fragment.articlesViewModel.getRelatedArticles(
                value.map { it.id },
                fragment.searchKey
            )
        }
        // True as soon as the sync flow holds any value, whatever its isSynced state.
        fragment.isArticlesReceivedAfterSyncCompletion =
            fragment.articlesViewModel.articlesSyncCompletionStateFlow.value.isNotNull()
        fragment.onArticlesCollected()
    }
}
