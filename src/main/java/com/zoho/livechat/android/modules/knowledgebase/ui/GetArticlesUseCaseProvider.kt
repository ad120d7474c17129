package com.zoho.livechat.android.modules.knowledgebase.ui

import com.zoho.livechat.android.modules.knowledgebase.domain.usecases.GetArticlesUseCase

/**
 * Provides [GetArticlesUseCase] backed by [KnowledgeBaseUtil.articlesRepository].
 */
internal object GetArticlesUseCaseProvider {

    /**
     * Create an articles use case.
     */
    fun create(): GetArticlesUseCase {
        // Each call builds a new use case, but all of them share the single repository held by
        // KnowledgeBaseUtil.
        return GetArticlesUseCase(KnowledgeBaseUtil.articlesRepository)
    }
}
