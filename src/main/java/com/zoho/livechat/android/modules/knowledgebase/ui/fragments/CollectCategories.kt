package com.zoho.livechat.android.modules.knowledgebase.ui.fragments

/**
 * Collects article categories from the ViewModel and handles the collected data.
 */
internal suspend fun ArticlesFragment.collectCategories() = articlesViewModel.articleCategoriesStateFlow.collect (ArticleCategoriesCollector(this))
