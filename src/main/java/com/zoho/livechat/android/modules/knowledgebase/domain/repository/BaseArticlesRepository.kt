/*
 * Declares the internal contract for knowledge-base article data, which the use cases in this
 * package call directly. Suspend sync methods return only a status wrapped in SalesIQResult, while
 * the non-suspend getters hand back a Flow of domain entities for callers to collect. Separate
 * suspend fetches return one-shot lists of UI entities or the older SalesIQArticle model, and the
 * remaining getters report configuration flags and departments without suspending.
 */
package com.zoho.livechat.android.modules.knowledgebase.domain.repository

import com.zoho.livechat.android.models.SalesIQArticle
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.ArticleAction
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import com.zoho.livechat.android.modules.knowledgebase.ui.entities.Resource
import com.zoho.livechat.android.modules.knowledgebase.ui.entities.ResourceCategory
import com.zoho.livechat.android.modules.knowledgebase.ui.entities.ResourceDepartment
import kotlinx.coroutines.flow.Flow

/**
 * Default argument values declared here apply to every implementation, and a Kotlin override
 * cannot redeclare them, so changing a default changes it for all callers.
 */
internal interface BaseArticlesRepository {

    /**
     * Because departmentId has a default but precedes required parameters, callers must use named
     * arguments to skip it.
     */
    suspend fun syncArticleCategories(
        departmentId: String? = null,
        parentCategoryId: String?,
        hasNoArticles: Boolean
    ): SalesIQResult<Boolean>

    suspend fun syncArticles(
        departmentId: String? = null,
        categoryId: String?,
        searchQuery: String?,
        isInitialCall: Boolean,
        languageCode: String? = null,
    ): SalesIQResult<Boolean>

    suspend fun syncArticle(articleId: String): SalesIQResult<Unit>

    /**
     * Overloads the suspend getArticleCategories by its third parameter: a call with only
     * parentCategoryId resolves here, since the other requires fetchFromRemote.
     */
    fun getArticleCategories(
        parentCategoryId: String?,
        departmentId: String? = null,
        searchKey: String? = null
    ): SalesIQResult<Flow<List<SalesIQResource.Category>>>

    fun getArticles(
        categoryId: String?,
        departmentId: String? = null,
        searchKey: String? = null,
        shouldIgnoreCategoryCheck: Boolean,
        shouldSearchFromAll: Boolean
    ): SalesIQResult<Flow<List<SalesIQResource.Data>>>

    fun getArticle(articleId: String): SalesIQResult<Flow<SalesIQResource.Data?>>


    suspend fun getArticleCategories(
        parentCategoryId: String?,
        departmentId: String? = null,
        fetchFromRemote: Boolean
    ): SalesIQResult<List<ResourceCategory>>


    /**
     * categoryId defaults to null, but searchKey has no default and must always be passed, even as
     * null.
     */
    suspend fun getArticlesFromRemote(
        departmentId: String? = null,
        categoryId: String? = null,
        searchKey: String?,
        page: Int,
        limit: Int,
        includeChildCategoryResources: Boolean
    ): SalesIQResult<List<Resource>>

    /**
     * Unlike getArticlesFromRemote, this takes no child-category flag and returns SalesIQArticle
     * models instead of Resource.
     */
    suspend fun getArticlesFromRemoteForOldApi(
        departmentId: String? = null,
        categoryId: String? = null,
        searchKey: String?,
        page: Int,
        limit: Int
    ): SalesIQResult<List<SalesIQArticle>>

    suspend fun getArticleForApi(articleId: String, fetchWithDefaultLanguageIfArticlesNotExists: Boolean): SalesIQResult<Resource?>


    suspend fun performAction(articleId: String, languageCode: String?, action: ArticleAction): SalesIQResult<Unit>

    suspend fun updateRecentlyViewedTimeInSearch(articleId: String): SalesIQResult<Unit>

    suspend fun updateLastViewedTime(articleId: String): SalesIQResult<Unit>

    suspend fun checkArticleExists(
        articleId: String,
        fetchFromRemoteIfNotExist: Boolean
    ): SalesIQResult<Boolean>

    fun getRecentlyViewedArticles(
        departmentId: String? = null,
        categoryId: String?,
        fetchOnlyFromChildCategories: Boolean = false
    ): SalesIQResult<Flow<List<SalesIQResource.Data>>>

    fun getRecentlyViewedArticlesFromSearch(): SalesIQResult<Flow<List<SalesIQResource.Data>>>
    fun getRelatedArticles(
        exceptionalIds: List<String>,
        searchKey: String? = null
    ): SalesIQResult<Flow<List<SalesIQResource.Data>>>

    /**
     * Emits Resource values, which may be null, whereas getArticle emits nullable
     * SalesIQResource.Data for the same article id.
     */
    fun getSingleForApi(articleId: String): SalesIQResult<Flow<Resource?>>
    fun isArticleCategoryClassifierEnabled(): SalesIQResult<Boolean>
    fun isArticleDepartmentClassifierEnabled(): SalesIQResult<Boolean>
    fun allowLikeOrDisLikeArticle(): SalesIQResult<Boolean>
    /**
     * Returns departments as domain entities, while getDepartmentsForApi returns
     * ResourceDepartment values.
     */
    fun getDepartments(): SalesIQResult<List<SalesIQResource.Department>>
    fun getDepartmentsForApi(): SalesIQResult<List<ResourceDepartment>>
    suspend fun clearAllArticlesAndCategories(): SalesIQResult<Unit>
    fun getDefaultLanguageForArticles(): SalesIQResult<String>
    fun canShowAuthorProfileInArticle(): SalesIQResult<Boolean>
    fun canUseDefaultLanguage(): SalesIQResult<Boolean>
}
