/*
 * Turns each article sync update into fragment state: it stores the sync outcome, marks articles
 * as received when sync finished or brought no data, and then refreshes the tab and data.
 */
package com.zoho.livechat.android.modules.knowledgebase.ui.fragments

import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticlesViewModel
import com.zoho.salesiqembed.ktx.orFalse
import kotlinx.coroutines.flow.FlowCollector

internal class ArticleSyncCollector(private val fragment: ArticlesFragment) :
    FlowCollector<ArticlesViewModel.DataSync?> {

    override suspend fun emit(value: ArticlesViewModel.DataSync?) {
        // A null value, or a null isSynced, leaves the flag false.
        fragment.isArticleSyncCompleted = value?.isSynced.orFalse()
        // A null value never matches gotData == false, so only a real empty sync or a completed
        // one marks articles as received.
        if (value?.gotData == false || fragment.isArticleSyncCompleted) {
            fragment.isArticlesReceivedAfterSyncCompletion = true
            fragment.onDataRefresh()
        }
        fragment.refreshTab(false)
        fragment.onDataRefresh()
    }
}
