/*
 * Records when an article was viewed, through the repository; both suspending methods forward the
 * article id and return the repository's Unit result unchanged.
 */
package com.zoho.livechat.android.modules.knowledgebase.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.knowledgebase.domain.repository.BaseArticlesRepository

internal class UpdateArticleUseCase(private val articlesRepository: BaseArticlesRepository) {

    internal suspend fun updateLastViewedTime(articleId: String): SalesIQResult<Unit> {
        return articlesRepository.updateLastViewedTime(articleId)
    }

    /**
     * Unlike updateLastViewedTime, this calls the repository's search-specific update for the same
     * id.
     */
    internal suspend fun updateRecentlyViewedTimeInSearch(articleId: String): SalesIQResult<Unit> {
        return articlesRepository.updateRecentlyViewedTimeInSearch(articleId)
    }
}
