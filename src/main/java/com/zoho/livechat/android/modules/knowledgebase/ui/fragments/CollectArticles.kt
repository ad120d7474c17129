package com.zoho.livechat.android.modules.knowledgebase.ui.fragments

/**
 * Collects articles from the view model and handles the collected data.
 */
internal suspend fun ArticlesFragment.collectArticles() =  articlesViewModel.articlesStateFlow.collect (CollectArticlesCollector(this))
