package com.zoho.livechat.android.modules.knowledgebase.ui.fragments

/**
 * Collects article synchronization data from the ViewModel and handles the collected data.
 */
internal suspend fun ArticlesFragment.collectArticleSync() = articlesViewModel.articlesSyncCompletionStateFlow.collect(ArticleSyncCollector(this))
