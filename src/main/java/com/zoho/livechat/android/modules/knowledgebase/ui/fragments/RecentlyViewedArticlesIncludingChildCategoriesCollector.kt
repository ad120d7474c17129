/*
 * Handles recently viewed articles, including those of child categories, the same way the plain
 * recently viewed handler does, and also starts its own collection.
 */
package com.zoho.livechat.android.modules.knowledgebase.ui.fragments

import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import com.zoho.salesiqembed.ktx.isNull
import kotlinx.coroutines.flow.FlowCollector

internal class RecentlyViewedArticlesIncludingChildCategoriesCollector(private val fragment: ArticlesFragment) :
    FlowCollector<List<SalesIQResource.Data>> {

    override suspend fun emit(value: List<SalesIQResource.Data>) {
        fragment.refreshTab(fragment.parentCategoryId.isNull())
        fragment.updateDataToAdapter()
    }

    /**
     * Passes this object as the collector, so each list goes through emit above; the call suspends
     * for as long as collection continues.
     */
    suspend fun collect() {
        fragment.articlesViewModel.recentlyViewedArticlesIncludingItsChildCategoriesStateFlow
            .collect(this)
    }
}
