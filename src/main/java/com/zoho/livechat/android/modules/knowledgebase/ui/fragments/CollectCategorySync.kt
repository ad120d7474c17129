package com.zoho.livechat.android.modules.knowledgebase.ui.fragments

/**
 * Collects category synchronization data from the ViewModel and handles the collected data.
 */
internal suspend fun ArticlesFragment.collectCategorySync() = articlesViewModel.articleCategoriesSyncCompletionStateFlow.collect (CategorySyncCollector(this))
