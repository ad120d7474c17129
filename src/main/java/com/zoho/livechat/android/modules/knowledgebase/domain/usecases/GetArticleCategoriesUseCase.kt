package com.zoho.livechat.android.modules.knowledgebase.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import com.zoho.livechat.android.modules.knowledgebase.domain.repository.BaseArticlesRepository
import com.zoho.livechat.android.modules.knowledgebase.ui.entities.ResourceCategory
import kotlinx.coroutines.flow.Flow

/**
 * Use case responsible for retrieving article categories.
 *
 * Handles fetching categories as a [Flow] or as a one-time list.
 */
internal class GetArticleCategoriesUseCase(private val articlesRepository: BaseArticlesRepository) {

    /**
     * Returns a [Flow] of [SalesIQResource.Category] items.
     *
     * @param parentCategoryId The ID of the parent category whose child categories are to be retrieved.
     * @param departmentId The department ID to filter by, or null.
     * @param searchKey The search keyword to filter categories.
     * @return A [SalesIQResult] wrapping a [Flow] of category data.
     */
    internal fun invoke(
        parentCategoryId: String? = null,
        departmentId: String? = null,
        searchKey: String? = null
    ): SalesIQResult<Flow<List<SalesIQResource.Category>>> = articlesRepository.getArticleCategories(
        parentCategoryId = parentCategoryId,
        departmentId = departmentId,
        searchKey = searchKey
    )

    /**
     * Returns a list of categories, fetched from the server when [fetchFromRemote] is true.
     *
     * @param parentCategoryId The ID of the parent category whose child categories are to be retrieved.
     * @param departmentId The department ID to filter by, or null.
     * @param fetchFromRemote If true, fetches the latest data from the server. Defaults to false.
     * @return A [SalesIQResult] wrapping a list of category data.
     */
    internal suspend operator fun invoke(
        departmentId: String? = null,
        parentCategoryId: String? = null,
        fetchFromRemote: Boolean = false
    ): SalesIQResult<List<ResourceCategory>> = articlesRepository.getArticleCategories(
        parentCategoryId = parentCategoryId,
        departmentId = departmentId,
        fetchFromRemote = fetchFromRemote
    )
}
