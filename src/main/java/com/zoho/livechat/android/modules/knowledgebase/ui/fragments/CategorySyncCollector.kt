/*
 * Mirrors the article sync handler for categories. It stores the category sync outcome, marks
 * categories as received when sync finished or returned no data, and then refreshes the tab and
 * data.
 */
package com.zoho.livechat.android.modules.knowledgebase.ui.fragments

import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticlesViewModel
import com.zoho.salesiqembed.ktx.orFalse
import kotlinx.coroutines.flow.FlowCollector

internal class CategorySyncCollector(private val fragment: ArticlesFragment) :
    FlowCollector<ArticlesViewModel.DataSync?> {

    override suspend fun emit(value: ArticlesViewModel.DataSync?) {
        // A null value, or a null isSynced, yields false.
        fragment.isCategorySyncCompleted = value?.isSynced.orFalse()
        // Null values skip this branch, because null is not equal to false.
        if (value?.gotData == false || fragment.isCategorySyncCompleted) {
            fragment.isArticleCategoriesReceivedAfterSyncCompletion = true
            fragment.onDataRefresh()
        }
        fragment.refreshTab(false)
        fragment.onDataRefresh()
    }
}
