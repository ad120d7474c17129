/*
 * Starts a suspending sync of article categories through the repository and returns its Boolean
 * result unchanged.
 */
package com.zoho.livechat.android.modules.knowledgebase.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.knowledgebase.domain.repository.BaseArticlesRepository

internal class SyncArticleCategoriesUseCase(private val articlesRepository: BaseArticlesRepository) {

    /**
     * Department and parent category default to null, but hasNoArticles has no default, so every
     * call must pass it.
     */
    internal suspend operator fun invoke(departmentId: String? = null, parentCategoryId: String? = null, hasNoArticles: Boolean): SalesIQResult<Boolean> {
        return articlesRepository.syncArticleCategories(departmentId, parentCategoryId, hasNoArticles)
    }
}
