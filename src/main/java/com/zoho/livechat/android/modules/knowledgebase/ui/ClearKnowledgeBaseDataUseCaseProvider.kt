/*
 * Builds a new clear-data use case on each call, backed by KnowledgeBaseUtil.articlesRepository.
 */
package com.zoho.livechat.android.modules.knowledgebase.ui

import com.zoho.livechat.android.modules.knowledgebase.domain.usecases.ClearKnowledgeBaseDataUseCase

internal object ClearKnowledgeBaseDataUseCaseProvider : () -> ClearKnowledgeBaseDataUseCase {
    override fun invoke(): ClearKnowledgeBaseDataUseCase {
        return ClearKnowledgeBaseDataUseCase(KnowledgeBaseUtil.articlesRepository)
    }
}
