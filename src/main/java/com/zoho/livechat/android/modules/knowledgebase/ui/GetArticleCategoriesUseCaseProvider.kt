/*
 * Builds a new category-fetch use case on each call, backed by
 * KnowledgeBaseUtil.articlesRepository.
 */
package com.zoho.livechat.android.modules.knowledgebase.ui

import com.zoho.livechat.android.modules.knowledgebase.domain.usecases.GetArticleCategoriesUseCase

internal object GetArticleCategoriesUseCaseProvider : () -> GetArticleCategoriesUseCase {
    override fun invoke(): GetArticleCategoriesUseCase {
        return GetArticleCategoriesUseCase(KnowledgeBaseUtil.articlesRepository)
    }
}
