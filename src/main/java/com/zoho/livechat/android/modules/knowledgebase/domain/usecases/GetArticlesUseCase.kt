package com.zoho.livechat.android.modules.knowledgebase.domain.usecases

import com.zoho.livechat.android.models.SalesIQArticle
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import com.zoho.livechat.android.modules.knowledgebase.domain.repository.BaseArticlesRepository
import com.zoho.livechat.android.modules.knowledgebase.ui.entities.Resource
import kotlinx.coroutines.flow.Flow

/**
 * Use case responsible for retrieving articles from the knowledge base.
 *
 * Handles fetching articles locally and from the remote server, as well as
 * recently viewed and related articles.
 */
internal class GetArticlesUseCase(private val articlesRepository: BaseArticlesRepository) {

    /**
     * Returns a [Flow] of [SalesIQResource.Data] items matching the given filters.
     *
     * @param departmentId The department ID to filter by, or null.
     * @param categoryId The category ID to filter by, or null.
     * @param searchKey The search keyword to filter articles.
     * @param shouldIgnoreCategoryCheck Passed on to the repository's category filtering.
     * @param shouldSearchFromAll If true, searches across all categories.
     * @return A [SalesIQResult] wrapping a [Flow] of article data.
     */
    internal operator fun invoke(
        departmentId: String? = null,
        categoryId: String? = null,
        searchKey: String? = null,
        shouldIgnoreCategoryCheck: Boolean = false,
        shouldSearchFromAll: Boolean
    ): SalesIQResult<Flow<List<SalesIQResource.Data>>> = articlesRepository.getArticles(
        departmentId = departmentId,
        categoryId = categoryId,
        searchKey = searchKey,
        shouldIgnoreCategoryCheck = shouldIgnoreCategoryCheck,
        shouldSearchFromAll = shouldSearchFromAll
    )

    /** Returns a flow emitting article data for the given [articleId]. */
    internal fun single(articleId: String): SalesIQResult<Flow<SalesIQResource.Data?>> = articlesRepository.getArticle(articleId)

    /**
     * Checks whether the article with the given [articleId] exists,
     * fetching it from the server when [fetchFromRemoteIfNotExists] is true.
     */
    internal suspend fun single(articleId: String, fetchFromRemoteIfNotExists: Boolean = false): SalesIQResult<Boolean> =
        articlesRepository.checkArticleExists(articleId, fetchFromRemoteIfNotExists)

    /** Returns a [Flow] of recently viewed articles under the given [categoryId]. */
    internal fun getRecentlyViewed(
        departmentId: String? = null,
        categoryId: String?,
        fetchOnlyFromChildCategories: Boolean = false
    ): SalesIQResult<Flow<List<SalesIQResource.Data>>> = articlesRepository.getRecentlyViewedArticles(
        departmentId = departmentId,
        categoryId = categoryId,
        fetchOnlyFromChildCategories = fetchOnlyFromChildCategories
    )

    /** Returns a [Flow] of recently viewed articles from search. */
    internal fun getRecentlyViewedArticlesFromSearch(): SalesIQResult<Flow<List<SalesIQResource.Data>>> =
        articlesRepository.getRecentlyViewedArticlesFromSearch()

    /**
     * Returns a [Flow] of related articles, excluding those in [exceptionalIds].
     */
    internal fun getRelated(
        exceptionalIds: List<String>,
        searchKey: String? = null
    ): SalesIQResult<Flow<List<SalesIQResource.Data>>> = articlesRepository.getRelatedArticles(
        exceptionalIds = exceptionalIds,
        searchKey = searchKey
    )

    /**
     * Fetches articles from the server for the given parameters.
     */
    internal suspend fun fromRemote(
        departmentId: String? = null,
        categoryId: String? = null,
        searchKey: String?,
        page: Int,
        limit: Int,
        includeChildCategoryResources: Boolean
    ): SalesIQResult<List<Resource>> = articlesRepository.getArticlesFromRemote(
        departmentId = departmentId,
        categoryId = categoryId,
        searchKey = searchKey,
        page = page,
        limit = limit,
        includeChildCategoryResources = includeChildCategoryResources
    )

    /** Returns a one-time snapshot of articles as [SalesIQArticle] models from the server. */
    internal suspend fun fromRemoteForOldApi(
        departmentId: String? = null,
        categoryId: String? = null,
        searchKey: String?,
        page: Int,
        limit: Int
    ): SalesIQResult<List<SalesIQArticle>> = articlesRepository.getArticlesFromRemoteForOldApi(
        departmentId, categoryId, searchKey, page, limit
    )

    /** Returns a flow emitting [Resource] data for the given [articleId]. */
    internal fun singleEntityForApi(articleId: String): SalesIQResult<Flow<Resource?>> = articlesRepository.getSingleForApi(articleId)

    /**
     * Returns the detailed article for [articleId].
     *
     * @param articleId The ID of the article to fetch.
     * @param fetchWithDefaultLanguageIfArticlesNotExists If true, falls back to the default language when the article doesn't exist.
     * @return A [SalesIQResult] wrapping the detailed article data.
     */
    internal suspend fun singleForApi(
        articleId: String,
        fetchWithDefaultLanguageIfArticlesNotExists: Boolean = true
    ): SalesIQResult<Resource?> = articlesRepository.getArticleForApi(
        articleId = articleId,
        fetchWithDefaultLanguageIfArticlesNotExists = fetchWithDefaultLanguageIfArticlesNotExists
    )
}
