package com.zoho.livechat.android.modules.knowledgebase.ui

import com.zoho.livechat.android.modules.knowledgebase.domain.usecases.KnowledgeBaseConfigurationsUseCases

/**
 * Provides [KnowledgeBaseConfigurationsUseCases] backed by [KnowledgeBaseUtil.articlesRepository].
 */
internal object KnowledgeBaseConfigurationsUseCasesProvider {

    /**
     * Create a configuration use-case facade using the articles repository.
     */
    fun create(): KnowledgeBaseConfigurationsUseCases {
        // Each call returns a fresh facade over the same shared articles repository used for
        // article fetching, so configuration and article use cases read from one repository.
        return KnowledgeBaseConfigurationsUseCases(KnowledgeBaseUtil.articlesRepository)
    }
}
