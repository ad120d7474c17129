/*
 * Updates the fragment's adapter whenever the related articles state flow emits, but only while
 * the fragment is resumed.
 */
package com.zoho.livechat.android.modules.knowledgebase.ui.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class RelatedArticlesCollector(private val fragment: ArticlesFragment) {
    suspend fun collect() {
        // Cancels collection on pause and restarts it on resume, suspending until the lifecycle is
        // destroyed.
        fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            fragment.articlesViewModel.relatedArticlesStateFlow.collect {
                fragment.updateDataToAdapter()
            }
        }
    }
}
