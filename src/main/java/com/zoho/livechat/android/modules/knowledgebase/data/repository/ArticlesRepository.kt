/*
 * Serves knowledge base articles and categories by combining a remote API source, a local store
 * and stored preferences, through one process-wide instance. Each remote call picks its language
 * from an explicit code or the SDK language. When the default-language preference allows it, a
 * call the server rejects for its language, or that returns nothing usable, is repeated with the
 * default article language. Successful remote results are written to the local store first, and
 * several calls then read the stored rows back, as a snapshot or as a Flow mapped to domain or API
 * entities. Preference-only queries wrap the read in runCatching, log any failure and return it as
 * a SalesIQResult.
 */
package com.zoho.livechat.android.modules.knowledgebase.data.repository

import android.app.Application
import com.zoho.livechat.android.config.LDChatConfig
import com.zoho.livechat.android.models.SalesIQArticle
import com.zoho.livechat.android.modules.common.DataModule
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQResponse
import com.zoho.livechat.android.modules.common.data.remote.responses.toSalesIQResult
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.common.result.toSalesIQResult
import com.zoho.livechat.android.modules.common.ui.entities.SalesIQError
import com.zoho.livechat.android.modules.commonpreferences.data.inmemory.CommonPreferencesInMemoryDataSource
import com.zoho.livechat.android.modules.commonpreferences.data.local.CommonPreferencesLocalDataSource
import com.zoho.livechat.android.modules.commonpreferences.data.repositories.mappers.getValue
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.KnowledgeBaseLocalDataSource
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.remote.KnowledgeBaseRemoteDataSource
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.remote.entities.ArticleCategoryResponse
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.remote.entities.SalesIQArticleResponse
import com.zoho.livechat.android.modules.knowledgebase.data.repository.mapper.toApiEntity
import com.zoho.livechat.android.modules.knowledgebase.data.repository.mapper.toDomainEntity
import com.zoho.livechat.android.modules.knowledgebase.data.repository.mapper.toOldApiEntity
import com.zoho.livechat.android.modules.knowledgebase.data.repository.mapper.toRoomEntity
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.ArticleAction
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import com.zoho.livechat.android.modules.knowledgebase.domain.repository.BaseArticlesRepository
import com.zoho.livechat.android.modules.knowledgebase.ui.entities.Resource
import com.zoho.livechat.android.modules.knowledgebase.ui.entities.ResourceCategory
import com.zoho.livechat.android.modules.knowledgebase.ui.entities.ResourceDepartment
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ktx.isNotNull
import com.zoho.salesiqembed.ktx.isNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

/**
 * The constructor is private, so instances come only from getInstance in the companion. The three
 * data sources are created lazily on first use from the Application passed in.
 */
internal class ArticlesRepository private constructor(application: Application) : BaseArticlesRepository {
    private val knowledgeBaseRemoteDataSource by lazy { KnowledgeBaseRemoteDataSource.getInstance() }
    private val knowledgeBaseLocalDataSource by lazy { KnowledgeBaseLocalDataSource.getInstance(application) }
    private val commonPreferencesLocalDataSource by lazy { CommonPreferencesLocalDataSource.getInstance(application) }

    // Category and sync calls use the lsid, single article and article list calls use the encrypted app id
    private val appId get() = commonPreferencesLocalDataSource.lsid
    /**
     * Each access reads the preference again rather than caching it. A value checked for null is
     * therefore read a second time where it is later used with !!.
     */
    private val encryptedAppId get() = commonPreferencesLocalDataSource.appId
    private val screenName get() = commonPreferencesLocalDataSource.screenName
    private val commonPreferencesInMemoryDataSource get() = CommonPreferencesInMemoryDataSource.getInstance()
    private val gson get() = DataModule.getGson()
    /**
     * This holds only the ids of the stored resource departments. It is passed to the local
     * article queries below so that their results can be limited to those departments.
     */
    private val resourceDepartmentIds get() = commonPreferencesLocalDataSource.resourceDepartments.map { department -> department.id }

    /**
     * Local-only reads, and calls missing the screen name or lsid, return the stored categories.
     * Otherwise the remote list is fetched, retried once in the default language when
     * shouldNeedToMakeFallbackArticleCategoryCall says so, and on success replaces the stored
     * categories for this department and parent. A failure is returned as an error unless its
     * responseCode is 600; in that case, and after any success, the result is the local snapshot,
     * so callers see what was just stored.
     */
    override suspend fun getArticleCategories(parentCategoryId: String?, departmentId: String?, fetchFromRemote: Boolean): SalesIQResult<List<ResourceCategory>> {
        var categories: List<ArticleCategoryResponse>?
        var response: SalesIQResponse<List<ArticleCategoryResponse>>
        return if (fetchFromRemote.not() || screenName.isNotNull().not() || appId.isNotNull().not()) {
            getArticleCategoriesIgnoringCountConstraint(parentCategoryId, departmentId)
        } else {
            response = knowledgeBaseRemoteDataSource.getArticleCategories(screenName!!, appId!!, getLanguageCodeForArticles(), departmentId, parentCategoryId)
            val shouldNeedToMakeFallbackArticleCategoryCall = shouldNeedToMakeFallbackArticleCategoryCall(response)
            if (shouldNeedToMakeFallbackArticleCategoryCall) {
                // The retry's response replaces the first one. From here on, success, data and
                // error all refer to the default-language call.
                response = knowledgeBaseRemoteDataSource.getArticleCategories(screenName!!, appId!!, getLanguageCodeForArticles(isFromFallbackCall = true), departmentId, parentCategoryId)
            }
            if (response.isSuccess) {
                categories = response.data
                // The fallback flag is passed on so the inserted rows are tagged with the default
                // language instead of the SDK language.
                insertArticleCategories(departmentId, parentCategoryId, categories, shouldNeedToMakeFallbackArticleCategoryCall)
            }
            // On an error, data is the mapped response data if any, otherwise an empty list.
            if (response.isSuccess.not() && response.error?.responseCode != 600) toSalesIQResult(response.copy(response.data?.toApiEntity() ?: listOf())) else getArticleCategoriesIgnoringCountConstraint(parentCategoryId, departmentId)
        }
    }

    /**
     * This is a live local query, mapped per emission into SalesIQResource.Category values. On
     * failure the result keeps its error, but its data becomes null.
     */
    override fun getArticleCategories(parentCategoryId: String?, departmentId: String?, searchKey: String?): SalesIQResult<Flow<List<SalesIQResource.Category>>> {
        val result = knowledgeBaseLocalDataSource.getArticleCategories(parentCategoryId, departmentId, searchKey)
        return if (result.isSuccess) {
            val data = result.data?.map { categories ->
                categories.map { category ->
                    SalesIQResource.Category(id = category.id, name = category.name, parentCategoryId = category.parentCategoryId, articlesCount = category.articlesCount, childrenCount = category.childrenCount)
                }
            }
            result.copy(data)
        } else result.copy(null)
    }

    /**
     * firstOrNull takes only the first emission of the local Flow, turning a live query into a
     * one-shot snapshot. The call passes no search key and true as the last argument. A missing
     * snapshot becomes an empty list, so this always reports success.
     */
    private suspend fun getArticleCategoriesIgnoringCountConstraint(parentCategoryId: String?, departmentId: String?): SalesIQResult<List<ResourceCategory>> {
        return knowledgeBaseLocalDataSource.getArticleCategories(parentCategoryId, departmentId, null, true).data?.firstOrNull()?.toApiEntity().let {
            SalesIQResult.success(it ?: listOf())
        }
    }

    /**
     * A null entity in the stream stays null and is not filtered out, so observers can see that
     * the article is absent.
     */
    override fun getArticle(articleId: String): SalesIQResult<Flow<SalesIQResource.Data?>> {
        val result = knowledgeBaseLocalDataSource.getArticle(articleId)
        return if (result.isSuccess) {
            val data = result.data?.map { entity ->
                entity?.let { article ->
                    article.toDomainEntity(gson)
                }
            }
            result.copy(data)
        } else result.copy(null)
    }

    /**
     * The article is refreshed from the remote source first, which may store or delete it locally.
     * Its existence is then checked locally. Only a success(true) from checkArticleExists returns
     * the stored snapshot mapped to Resource. A disabled or missing article instead yields the
     * sync response's error with its data dropped.
     */
    override suspend fun getArticleForApi(articleId: String, fetchWithDefaultLanguageIfArticlesNotExists: Boolean): SalesIQResult<Resource?> {
        val response = syncAndGetSingleArticleResponse(articleId)
        val isArticleExists = checkArticleExists(articleId, false)
        return if (isArticleExists.data == true) {
            knowledgeBaseLocalDataSource.getArticle(articleId).data?.firstOrNull()?.toApiEntity(gson).let {
                SalesIQResult.success(it)
            }
        } else toSalesIQResult(response.copy(null))
    }

    /**
     * Each emitted list is mapped to domain entities with the shared Gson instance. An empty
     * emission stays an empty list.
     */
    override fun getArticles(categoryId: String?, departmentId: String?, searchKey: String?, shouldIgnoreCategoryCheck: Boolean, shouldSearchFromAll: Boolean): SalesIQResult<Flow<List<SalesIQResource.Data>>> {
        val result = knowledgeBaseLocalDataSource.getArticles(categoryId, departmentId, searchKey, shouldIgnoreCategoryCheck, shouldSearchFromAll, resourceDepartmentIds)
        return if (result.isSuccess) {
            val data = result.data?.map { articles ->
                articles.takeIf { it.isNotEmpty() }?.map { article ->
                    article.toDomainEntity(gson)
                } ?: listOf()
            }
            result.copy(data)
        } else result.copy(null)
    }

    /**
     * This returns failure code -1 when the screen name or encrypted app id is missing. Without a
     * search key, a failed or empty first page may be retried in the default language through
     * onArticleSyncFailure. On success the articles are stored, then read back by their ids, so
     * the result reflects the local rows rather than the raw response.
     */
    override suspend fun getArticlesFromRemote(departmentId: String?, categoryId: String?, searchKey: String?, page: Int, limit: Int, includeChildCategoryResources: Boolean): SalesIQResult<List<Resource>> {
        if (screenName.isNotNull().not() || encryptedAppId.isNotNull().not()) return SalesIQResult.failure(SalesIQResult.Error("Screen name or app Id is null", -1))
        var response = knowledgeBaseRemoteDataSource.getArticles(screenName!!, encryptedAppId!!, departmentId, categoryId, searchKey, page, limit, includeChildCategoryResources, getLanguageCodeForArticles(), true)
        if (searchKey.isNullOrEmpty()) {
            // A missing error is replaced with one whose code is -1. onArticleSyncFailure matches
            // that code against none of its language codes, so this case does not trigger a retry.
            if (response.isSuccess.not()) response = onArticleSyncFailure(response.error ?: SalesIQResponse.Error(data = SalesIQResponse.Error.ErrorResponse(error = SalesIQResponse.Error.ErrorResponse.Error(code = -1, message = "Error is null"))), response, departmentId, categoryId, searchKey, page, limit, true)
            // A successful response normally carries no error. Passing response.error here is then
            // null, which onArticleSyncFailure treats as a reason to retry in the default
            // language.
            if (response.isSuccess && response.data?.isEmpty() == true) response = onArticleSyncFailure(response.error, response, departmentId, categoryId, searchKey, page, limit, true)
        }
        if (response.isSuccess) knowledgeBaseLocalDataSource.insertArticles(response.data.toRoomEntity())
        val ids = response.data?.map { it.id } ?: listOf()
        // Reading back by ids means only articles actually present in the local store are
        // returned. ids from an empty response produce an empty list.
        return if (response.isSuccess) knowledgeBaseLocalDataSource.getArticles(ids).data?.toApiEntity(gson).let {
            SalesIQResult.success(it ?: listOf())
        } else toSalesIQResult(response.copy(response.data?.toRoomEntity()?.toApiEntity(gson) ?: listOf()))
    }

    /**
     * This variant makes no default-language retry. It stores whatever data the response carries,
     * even on failure, and maps the stored rows to the older SalesIQArticle type.
     */
    override suspend fun getArticlesFromRemoteForOldApi(departmentId: String?, categoryId: String?, searchKey: String?, page: Int, limit: Int): SalesIQResult<List<SalesIQArticle>> {
        if (screenName.isNotNull().not() || encryptedAppId.isNotNull().not()) return SalesIQResult.failure(SalesIQResult.Error("Screen name or app Id is null", -1))
        val response = knowledgeBaseRemoteDataSource.getArticles(screenName!!, encryptedAppId!!, departmentId, categoryId, searchKey, page, limit, languageCode = getLanguageCodeForArticles(), preventSyncListValidation = true)
        val roomEntity = response.data?.toRoomEntity()
        // The insert is skipped only when the response has no data at all. A failed response that
        // still carries data is stored.
        roomEntity?.let { knowledgeBaseLocalDataSource.insertArticles(it) }
        val ids = response.data?.map { it.id } ?: listOf()
        return if (response.isSuccess) knowledgeBaseLocalDataSource.getArticles(ids).data?.toOldApiEntity().let {
            SalesIQResult.success(it ?: listOf())
        } else toSalesIQResult(response.copy(response.data?.toRoomEntity()?.toOldApiEntity() ?: listOf()))
    }

    override fun getDefaultLanguageForArticles(): SalesIQResult<String> {
        return runCatching { commonPreferencesLocalDataSource.defaultLanguageForArticles }.onFailure {
            LiveChatUtil.log(it)
        }.toSalesIQResult()
    }

    override fun getDepartments(): SalesIQResult<List<SalesIQResource.Department>> {
        return runCatching { commonPreferencesLocalDataSource.resourceDepartments }.onFailure {
            LiveChatUtil.log(it)
        }.toSalesIQResult()
    }

    override fun getDepartmentsForApi(): SalesIQResult<List<ResourceDepartment>> {
        return runCatching { commonPreferencesLocalDataSource.resourceDepartments.map { ResourceDepartment(id = it.id, name = it.name) } }.onFailure {
            LiveChatUtil.log(it)
        }.toSalesIQResult()
    }

    override fun getRecentlyViewedArticles(departmentId: String?, categoryId: String?, fetchOnlyFromChildCategories: Boolean): SalesIQResult<Flow<List<SalesIQResource.Data>>> {
        // The recently viewed limit comes from the preference, defaulting to 5. The classifier
        // preference is passed negated, as the same flag the clear-and-insert calls receive.
        val result = knowledgeBaseLocalDataSource.getRecentlyViewedArticles(departmentId, categoryId, fetchOnlyFromChildCategories, commonPreferencesLocalDataSource.isArticleCategoryClassifierEnabled.not(), resourceDepartmentIds, commonPreferencesLocalDataSource.getInt(PreferenceKey.KnowledgeBaseRecentlyViewedLimit.getValue(), 5).data!!)
        return if (result.isSuccess) {
            val data = result.data?.map { articles ->
                articles.takeIf { it.isNotEmpty() }?.map { article ->
                    article.toDomainEntity(gson)
                } ?: listOf()
            }
            result.copy(data)
        } else result.copy(null)
    }

    override fun getRecentlyViewedArticlesFromSearch(): SalesIQResult<Flow<List<SalesIQResource.Data>>> {
        val result = knowledgeBaseLocalDataSource.getRecentlyViewedArticlesFromSearch(resourceDepartmentIds)
        return if (result.isSuccess) {
            val data = result.data?.map {
                it.map { article -> article.toDomainEntity(gson) }
            }
            result.copy(data)
        } else result.copy(null)
    }

    override fun getRelatedArticles(exceptionalIds: List<String>, searchKey: String?): SalesIQResult<Flow<List<SalesIQResource.Data>>> {
        val result = knowledgeBaseLocalDataSource.getRelatedArticles(exceptionalIds, searchKey, resourceDepartmentIds)
        return if (result.isSuccess) {
            val data = result.data?.map {
                // markAsRelatedArticle is set on every mapped entity. The ids in exceptionalIds
                // are handed to the local query for it to leave out.
                it.map { article -> article.toDomainEntity(gson, markAsRelatedArticle = true) }
            }
            result.copy(data)
        } else result.copy(null)
    }

    override fun getSingleForApi(articleId: String): SalesIQResult<Flow<Resource?>> {
        val result = knowledgeBaseLocalDataSource.getArticle(articleId)
        return if (result.isSuccess) {
            val data = result.data?.map { article -> article?.toApiEntity(gson) }
            result.copy(data)
        } else result.copy(null)
    }

    /**
     * Votes go to the remote source first, in the given language or the SDK language. Local state
     * changes only after the remote call succeeds. A like or dislike also records the rated type
     * from action.value. The view count update then runs for every action, with the action passed
     * through to the local store.
     */
    override suspend fun performAction(articleId: String, languageCode: String?, action: ArticleAction): SalesIQResult<Unit> {
        if (screenName.isNotNull().not()) return toSalesIQResult(SalesIQResponse.failure(Throwable("Screen name is null")))
        val response = knowledgeBaseRemoteDataSource.voteArticle(screenName!!, articleId, action, getLanguageCodeForArticles(languageCode))
        if (response.isSuccess.not()) return toSalesIQResult(response.copy(Unit))
        if (action == ArticleAction.Liked || action == ArticleAction.Disliked) knowledgeBaseLocalDataSource.updateRatedTyped(articleId, action.value)
        knowledgeBaseLocalDataSource.incrementViewCount(articleId, action)
        return toSalesIQResult(response.copy(Unit))
    }

    /**
     * Categories are fetched in the SDK language and always stored on success. hasNoArticles first
     * clears the stored articles for this scope by inserting an empty list. The method returns
     * success(true) when any category has articles or children; otherwise, or on failure,
     * handleArticleCategoryFallback decides the result.
     */
    override suspend fun syncArticleCategories(departmentId: String?, parentCategoryId: String?, hasNoArticles: Boolean): SalesIQResult<Boolean> {
        if (screenName.isNotNull().not() || appId.isNotNull().not()) return SalesIQResult.failure(Throwable("Screen name or app Id is null"))
        val response = knowledgeBaseRemoteDataSource.getArticleCategories(screenName!!, appId!!, getLanguageCodeForArticles(), departmentId, parentCategoryId)
        if (response.isSuccess.not()) return handleArticleCategoryFallback(response, departmentId, parentCategoryId)
        val data = response.data
        if (hasNoArticles) knowledgeBaseLocalDataSource.clearAndInsertArticles(departmentId, parentCategoryId, commonPreferencesLocalDataSource.isArticleCategoryClassifierEnabled.not(), listOf())
        insertArticleCategories(departmentId, parentCategoryId, data)
        // Once the any check passes, find also finds a match, so this branch always yields
        // success(true).
        return if (response.data.isNullOrEmpty().not() && response.data?.any { it.articlesCount > 0 || it.childrenCount > 0 } == true) SalesIQResult.success(response.data?.find { it.articlesCount > 0 || it.childrenCount > 0 } != null) else handleArticleCategoryFallback(response, departmentId, parentCategoryId)
    }

    /**
     * Without a search query, page 1 of a scope replaces its stored articles, while later pages
     * and searches are appended. The page comes from the in-memory map keyed by getSyncKey. The
     * result is success(true) only when at least one fetched article has enabled == true.
     */
    override suspend fun syncArticles(departmentId: String?, categoryId: String?, searchQuery: String?, isInitialCall: Boolean, languageCode: String?): SalesIQResult<Boolean> {
        if (screenName.isNotNull().not() || appId.isNotNull().not()) return SalesIQResult.failure(Throwable("Screen name or app Id is null"))
        val syncKey = getSyncKey(departmentId, categoryId, searchQuery)
        // An initial call always starts at page 1. Otherwise a key with no stored page number also
        // starts at 1.
        val page = if (isInitialCall) 1 else commonPreferencesInMemoryDataSource.nextArticlesSyncPageNumbers[syncKey] ?: 1
        var response = getArticlesResponseFromRemote(departmentId, categoryId, searchQuery, page, languageCode = getLanguageCodeForArticles(languageCode))
        if (searchQuery.isNullOrEmpty()) {
            if (response.isSuccess.not()) response = onArticleSyncFailure(response.error ?: SalesIQResponse.Error(data = SalesIQResponse.Error.ErrorResponse(error = SalesIQResponse.Error.ErrorResponse.Error(code = -1, message = "Error is null"))), response, departmentId, categoryId, searchQuery, page)
            // Passing null here makes an empty successful page eligible for the default-language
            // retry.
            if (response.isSuccess && response.data?.isEmpty() == true) response = onArticleSyncFailure(null, response, departmentId, categoryId, searchQuery, page)
        }
        if (response.isSuccess) {
            val data = response.data
            if (page == 1 && searchQuery.isNullOrEmpty()) {
                knowledgeBaseLocalDataSource.clearAndInsertArticles(departmentId, categoryId, commonPreferencesLocalDataSource.isArticleCategoryClassifierEnabled.not(), data.toRoomEntity())
            } else {
                knowledgeBaseLocalDataSource.insertArticles(data.toRoomEntity())
            }
        }
        return if (response.isSuccess) SalesIQResult.success(response.data?.find { it.enabled == true } != null) else {
            // If converting the error yields a success anyway, that result is reported as false so
            // the caller does not read it as a synced page.
            val salesIQResult = toSalesIQResult<Boolean>(response.error!!)
            if (salesIQResult.isSuccess) salesIQResult.copy(false) else salesIQResult
        }
    }

    override suspend fun syncArticle(articleId: String): SalesIQResult<Unit> {
        val result = syncAndGetSingleArticleResponse(articleId)
        // Only success or the error is kept. The article itself is stored or deleted inside
        // syncAndGetSingleArticleResponse.
        return toSalesIQResult(result.copy(Unit))
    }

    override suspend fun updateLastViewedTime(articleId: String): SalesIQResult<Unit> {
        // Server time from LDChatConfig is used rather than the device clock.
        return knowledgeBaseLocalDataSource.updateLastViewedTime(articleId, LDChatConfig.getServerTime())
    }

    override suspend fun updateRecentlyViewedTimeInSearch(articleId: String): SalesIQResult<Unit> {
        return knowledgeBaseLocalDataSource.updateRecentlyViewedTimeInSearch(articleId, LDChatConfig.getServerTime())
    }

    /**
     * A locally missing article is fetched in the SDK language and retried in the default language
     * for the three listed error codes. An article already stored is refreshed through
     * syncArticle, but the decision below uses the snapshot read before that refresh. A stored
     * article that is not enabled yields failure code 1001. When nothing was fetched because
     * identifiers were missing, the failure reads "App Id may be null".
     */
    override suspend fun checkArticleExists(articleId: String, fetchFromRemoteIfNotExist: Boolean): SalesIQResult<Boolean> {
        var localArticle = knowledgeBaseLocalDataSource.getArticle(articleId).data?.firstOrNull()
        var response: SalesIQResponse<SalesIQArticleResponse?>? = null
        if (screenName.isNotNull() && encryptedAppId.isNotNull()) {
            if (localArticle.isNull()) {
                response = knowledgeBaseRemoteDataSource.getArticle(screenName!!, encryptedAppId!!, articleId, getLanguageCodeForArticles())
                if (response.isSuccess) {
                    localArticle = response.data.toRoomEntity()
                    knowledgeBaseLocalDataSource.insertArticles(listOf(localArticle))
                }
                if (!response.isSuccess && commonPreferencesLocalDataSource.canUseDefaultLanguageForArticles && (response.error?.code == SalesIQError.KnowledgeBase.LanguageNotEnabled.code || response.error?.code == SalesIQError.KnowledgeBase.InvalidResource.code || response.error?.code == SalesIQError.KnowledgeBase.InvalidLanguageCode.code)) {
                    response = knowledgeBaseRemoteDataSource.getArticle(screenName!!, encryptedAppId!!, articleId, getLanguageCodeForArticles(isFromFallbackCall = true))
                    if (response.isSuccess) {
                        localArticle = response.data.toRoomEntity()
                        knowledgeBaseLocalDataSource.insertArticles(listOf(localArticle))
                    }
                }
            } else syncArticle(articleId)
        }
        // For a missing article, the last remote response is converted with its data set to false.
        // A failed remote call therefore surfaces its own error.
        return if (localArticle == null) response?.copy(false)?.let { toSalesIQResult(it) } ?: SalesIQResult.failure(Throwable("App Id may be null")) else if (localArticle.enabled == true) SalesIQResult.success(true) else SalesIQResult.failure(SalesIQResult.Error("Article not enabled", 1001, Throwable("Article not enabled")))
    }

    override suspend fun clearAllArticlesAndCategories(): SalesIQResult<Unit> {
        // The in-memory data is cleared before the local tables, and the result reports only the
        // local clear.
        commonPreferencesInMemoryDataSource.clearArticleAndCategoriesData()
        return knowledgeBaseLocalDataSource.clearAllArticlesAndCategories()
    }

    override fun canShowAuthorProfileInArticle(): SalesIQResult<Boolean> {
        return runCatching {
            commonPreferencesLocalDataSource.canShowAuthorProfileInArticle
        }.onFailure {
            LiveChatUtil.log(it)
        }.toSalesIQResult()
    }

    override fun isArticleCategoryClassifierEnabled(): SalesIQResult<Boolean> {
        return runCatching {
            commonPreferencesLocalDataSource.isArticleCategoryClassifierEnabled
        }.onFailure {
            LiveChatUtil.log(it)
        }.toSalesIQResult()
    }

    override fun isArticleDepartmentClassifierEnabled(): SalesIQResult<Boolean> {
        return runCatching {
            commonPreferencesLocalDataSource.isArticleDepartmentClassifierEnabled
        }.onFailure {
            LiveChatUtil.log(it)
        }.toSalesIQResult()
    }

    override fun allowLikeOrDisLikeArticle(): SalesIQResult<Boolean> {
        return runCatching {
            commonPreferencesLocalDataSource.allowLikeOrDisLikeArticle
        }.onFailure {
            LiveChatUtil.log(it)
        }.toSalesIQResult()
    }

    override fun canUseDefaultLanguage(): SalesIQResult<Boolean> {
        return runCatching {
            commonPreferencesLocalDataSource.canUseDefaultLanguageForArticles
        }.onFailure {
            LiveChatUtil.log(it)
        }.toSalesIQResult()
    }

    private fun getSyncKey(departmentId: String?, categoryId: String?, searchKey: String? = null): String {
        // Null or empty parts are dropped before joining. For example, departmentId "12",
        // categoryId null and searchKey "faq" give "12_faq". All three empty give an empty key,
        // which all unscoped syncs share.
        return listOf(departmentId, categoryId, searchKey).filter { it.isNullOrEmpty().not() }.joinToString("_")
    }

    private fun shouldNeedToMakeFallbackArticleCategoryCall(response: SalesIQResponse<List<ArticleCategoryResponse>>): Boolean {
        // Both branches require the default-language preference. A retry follows one of three
        // language error codes, or a success with no category having articles or children. An
        // empty list satisfies the none check as well.
        return commonPreferencesLocalDataSource.canUseDefaultLanguageForArticles && ((response.error?.code == SalesIQError.KnowledgeBase.LanguageNotEnabled.code || response.error?.code == SalesIQError.KnowledgeBase.UnsupportedArticleLanguageCode.code || response.error?.code == SalesIQError.KnowledgeBase.InvalidArticleLanguageId.code) || (response.isSuccess && (response.data?.isEmpty() == true || response.data?.none { it.articlesCount > 0 || it.childrenCount > 0 } == true)))
    }

    private suspend fun handleArticleCategoryFallback(response: SalesIQResponse<List<ArticleCategoryResponse>>, departmentId: String?, parentCategoryId: String?): SalesIQResult<Boolean> {
        // A response without an error always takes the retry branch, whatever the check returns.
        // An error is returned directly only when no retry is warranted.
        return if (response.error != null && shouldNeedToMakeFallbackArticleCategoryCall(response).not()) {
            val error = response.error!!
            val salesIQResult = toSalesIQResult<Boolean>(error)
            if (salesIQResult.isSuccess) salesIQResult.copy(false) else salesIQResult
        } else {
            // The default language is read straight from preferences here. Successful rows are
            // stored tagged as fallback data. The Boolean reports whether any returned category
            // has articles or children.
            val fallbackResponse = knowledgeBaseRemoteDataSource.getArticleCategories(screenName!!, appId!!, commonPreferencesLocalDataSource.defaultLanguageForArticles, departmentId, parentCategoryId)
            if (fallbackResponse.isSuccess) insertArticleCategories(departmentId, parentCategoryId, fallbackResponse.data, true)
            if (fallbackResponse.isSuccess) SalesIQResult.success(fallbackResponse.data?.find { it.articlesCount > 0 || it.childrenCount > 0 } != null) else {
                val salesIQResult = toSalesIQResult<Boolean>(fallbackResponse.error!!)
                if (salesIQResult.isSuccess) salesIQResult.copy(false) else salesIQResult
            }
        }
    }

    private suspend fun insertArticleCategories(departmentId: String?, parentCategoryId: String?, it: List<ArticleCategoryResponse>?, isDataReceivedFromFallbackHandling: Boolean = false) {
        // This replaces the stored categories for the department and parent scope. Each row is
        // tagged with the default language when it came from a fallback call, otherwise with the
        // SDK language.
        knowledgeBaseLocalDataSource.clearAndInsertArticleCategories(departmentId, parentCategoryId, commonPreferencesLocalDataSource.isArticleCategoryClassifierEnabled.not(), it.toRoomEntity(
            getLanguageCodeForArticles(isFromFallbackCall = isDataReceivedFromFallbackHandling)))
    }

    // A missing error (empty result) also triggers the default language retry
    private suspend fun onArticleSyncFailure(error: SalesIQResponse.Error?, response: SalesIQResponse<List<SalesIQArticleResponse>>, departmentId: String?, categoryId: String?, searchKey: String?, page: Int = 1, limit: Int = 99, preventSyncListValidation: Boolean = false): SalesIQResponse<List<SalesIQArticleResponse>> {
        // Without the default-language preference, the original response is returned unchanged.
        // With it, a null error or one of the two language codes repeats the same request in the
        // default language, keeping page, limit and preventSyncListValidation.
        return if (commonPreferencesLocalDataSource.canUseDefaultLanguageForArticles && (error == null || error.code == SalesIQError.KnowledgeBase.LanguageNotEnabled.code || error.code == SalesIQError.KnowledgeBase.InvalidLanguageCode.code)) getArticlesResponseFromRemote(departmentId, categoryId, searchKey, page, limit, getLanguageCodeForArticles(isFromFallbackCall = true), preventSyncListValidation) else response
    }

    private suspend fun getArticlesResponseFromRemote(departmentId: String?, categoryId: String?, searchKey: String?, page: Int = 1, limit: Int = 99, languageCode: String?, preventSyncListValidation: Boolean = false): SalesIQResponse<List<SalesIQArticleResponse>> {
        // Callers must check the screen name and encrypted app id first, because !! throws on
        // null. Child-category inclusion is always sent as false. A null languageCode falls back
        // to the SDK language.
        return knowledgeBaseRemoteDataSource.getArticles(screenName!!, encryptedAppId!!, departmentId, categoryId, searchKey, page, limit, false, getLanguageCodeForArticles(languageCode), preventSyncListValidation)
    }

    /**
     * Requests fail early when either identifier is missing. A failed fetch is retried in the
     * default language for four error codes when allowed. After that, a disabled article or an
     * InvalidResource error also removes the id from the in-memory sync completion list. A
     * successful response whose article is not enabled, whether false or null, is turned into a
     * failure with code 400 and InvalidResource, so callers see it as unavailable.
     */
    private suspend fun syncAndGetSingleArticleResponse(articleId: String): SalesIQResponse<SalesIQArticleResponse?> {
        if (screenName.isNotNull().not() || encryptedAppId.isNotNull().not()) return SalesIQResponse.failure(Throwable("Screen name is null"))
        var response = getArticleResponse(articleId)
        // getArticleResponse has already stored a successful article. It is stored again here with
        // the same second argument true.
        if (response.isSuccess) response.data?.toRoomEntity()?.let { knowledgeBaseLocalDataSource.insertArticles(listOf(it), true) } else {
            val errorCode = response.error?.code
            if (commonPreferencesLocalDataSource.canUseDefaultLanguageForArticles && (errorCode == SalesIQError.KnowledgeBase.LanguageNotEnabled.code || errorCode == SalesIQError.KnowledgeBase.UnsupportedArticleLanguageCode.code || errorCode == SalesIQError.KnowledgeBase.InvalidResource.code || errorCode == SalesIQError.KnowledgeBase.InvalidArticleLanguageId.code)) {
                response = getArticleResponse(articleId, isFromFallbackCall = true)
            }
        }
        // Drop the locally cached article when it is disabled or no longer exists
        if (response.data?.enabled == false || response.error?.code == SalesIQError.KnowledgeBase.InvalidResource.code) {
            commonPreferencesInMemoryDataSource.articleIdsSyncCompletionList.remove(articleId)
            knowledgeBaseLocalDataSource.deleteArticle(articleId)
        }
        if (response.isSuccess && response.data?.enabled != true) {
            return SalesIQResponse.failure(SalesIQResponse.Error(400, SalesIQResponse.Error.ErrorResponse(SalesIQResponse.Error.ErrorResponse.Error(SalesIQError.KnowledgeBase.InvalidResource.code, "Article unavailable")), Throwable("Article unavailable")))
        }
        return response
    }

    private suspend fun getArticleResponse(articleId: String, isFromFallbackCall: Boolean = false): SalesIQResponse<SalesIQArticleResponse?> {
        return if (encryptedAppId.isNotNull()) {
            // A successful article is written to the local store here, so a successful fallback
            // call made by the caller is stored as well.
            val response = knowledgeBaseRemoteDataSource.getArticle(screenName!!, encryptedAppId!!, articleId, getLanguageCodeForArticles(isFromFallbackCall = isFromFallbackCall))
            if (response.isSuccess) knowledgeBaseLocalDataSource.insertArticles(listOf(response.data.toRoomEntity()), true)
            response
        } else SalesIQResponse.failure(Throwable("App Id must be non-null"))
    }

    private fun getLanguageCodeForArticles(languageCode: String? = null, isFromFallbackCall: Boolean = false): String? {
        // A fallback call always uses the default language and ignores languageCode. Otherwise an
        // explicit code such as "fr" wins, and null falls back to the SDK language.
        return if (isFromFallbackCall) commonPreferencesLocalDataSource.defaultLanguageForArticles else languageCode ?: commonPreferencesLocalDataSource.sDKLanguage
    }

    companion object {
        private var lock = Any()
        private var instance: ArticlesRepository? = null

        /**
         * Creation is synchronized on lock, so concurrent first calls build one instance. The
         * Application of the first call is kept, and later arguments are ignored.
         */
        fun getInstance(application: Application): ArticlesRepository {
            return synchronized(lock) {
                instance ?: ArticlesRepository(application).also { instance = it }
            }
        }
    }
}
