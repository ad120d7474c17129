package com.zoho.livechat.android.modules.knowledgebase.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.knowledgebase.domain.repository.BaseArticlesRepository

/**
 * Use case responsible for clearing all knowledge base data.
 *
 * Delegates the deletion of all stored articles and categories
 * to the underlying [BaseArticlesRepository].
 */
internal class ClearKnowledgeBaseDataUseCase(private val articlesRepository: BaseArticlesRepository) {

    /**
     * Deletes all stored articles and categories.
     *
     * @return A [SalesIQResult] wrapping a [Unit] result.
     */
    internal suspend fun allArticlesAndCategories(): SalesIQResult<Unit> = articlesRepository.clearAllArticlesAndCategories()
}
