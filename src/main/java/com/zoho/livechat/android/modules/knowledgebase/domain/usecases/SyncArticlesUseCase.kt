/*
 * Syncs articles through the repository, either as a filtered list or as a single article by id,
 * and passes results back unchanged.
 */
package com.zoho.livechat.android.modules.knowledgebase.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.knowledgebase.domain.repository.BaseArticlesRepository

internal class SyncArticlesUseCase(private val articlesRepository: BaseArticlesRepository) {

    /**
     * With no arguments, every filter is null and isInitialCall is true.
     */
    internal suspend operator fun invoke(departmentId: String? = null, categoryId: String? = null, searchQuery: String? = null, isInitialCall: Boolean = true): SalesIQResult<Boolean> {
        return articlesRepository.syncArticles(departmentId, categoryId, searchQuery, isInitialCall)
    }

    /**
     * The result carries Unit, not the Boolean returned by the list sync.
     */
    internal suspend fun single(articleId: String): SalesIQResult<Unit> {
        return articlesRepository.syncArticle(articleId)
    }
}
