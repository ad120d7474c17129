/*
 * Reacts to article sync states: a synced or deleted article cancels the fragment's sync job, and
 * a deleted one also backs out of the screen.
 */
package com.zoho.livechat.android.ui.fragments

import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticleViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class ArticleFragmentSyncStateCollector(private val fragment: ArticleFragment) : FlowCollector<ArticleViewModel.SyncState> {
    override suspend fun emit(value: ArticleViewModel.SyncState) {
        when(value) {
            ArticleViewModel.SyncState.Synced -> {
                fragment.syncFlowJob?.cancel()
            }
            // Back navigation runs before the cancel, and any other state is ignored.
            ArticleViewModel.SyncState.Deleted -> {
                fragment.salesIQActivity?.onBackPressed()
                fragment.syncFlowJob?.cancel()
            }
            else -> {}
        }
    }
}
