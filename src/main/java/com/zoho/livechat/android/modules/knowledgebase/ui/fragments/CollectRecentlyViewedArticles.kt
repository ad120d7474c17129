package com.zoho.livechat.android.modules.knowledgebase.ui.fragments

/**
 * Collects recently viewed articles from the ViewModel and handles the collected data.
 */
internal suspend fun ArticlesFragment.collectRecentlyViewedArticles() = articlesViewModel.recentlyViewedArticlesStateFlow.collect (RecentlyViewedArticlesCollector(this))
