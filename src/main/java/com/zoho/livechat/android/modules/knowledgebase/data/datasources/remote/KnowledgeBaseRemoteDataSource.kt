/*
 * Wraps the articles API service in suspend calls that return SalesIQResponse values built by
 * makeRetrofitRestCall. One shared instance comes from getInstance, and the API service is taken
 * from KnowledgeBaseDataModule only on first use. After a successful page, getArticles writes
 * paging progress into the shared in-memory preferences: the next page number, and whether the
 * list is complete. Both are keyed by the request's department, category and search key, so a
 * later sync of the same list can go on from where the last one stopped.
 */
package com.zoho.livechat.android.modules.knowledgebase.data.datasources.remote

import com.zoho.livechat.android.modules.common.data.remote.mappers.makeRetrofitRestCall
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQResponse
import com.zoho.livechat.android.modules.commonpreferences.data.inmemory.CommonPreferencesInMemoryDataSource
import com.zoho.livechat.android.modules.knowledgebase.data.KnowledgeBaseDataModule
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.remote.entities.ArticleActionResponse
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.remote.entities.ArticleCategoryResponse
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.remote.entities.SalesIQArticleResponse
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.remote.services.ArticlesApiService
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.ArticleAction
import com.zoho.salesiqembed.ktx.buildRequestBody

/**
 * The knowledge base requests of the SalesIQ server.
 */
internal class KnowledgeBaseRemoteDataSource private constructor() {

    /**
     * Read lazily, so KnowledgeBaseDataModule is touched only when the first request is made, not
     * when getInstance builds the object.
     */
    private val articlesApiService: ArticlesApiService by lazy {
        KnowledgeBaseDataModule.articlesApiService
    }

    suspend fun getArticleCategories(
        screenName: String,
        appId: String,
        languageCode: String?,
        departmentId: String?,
        parentCategoryId: String?,
    ): SalesIQResponse<List<ArticleCategoryResponse>> {
        // A missing language code returns a failure at once, and no request is sent.
        languageCode ?: return SalesIQResponse.failure(Throwable("Language code must not be null to get article categories"))
        return makeRetrofitRestCall {
            articlesApiService.getCategories(screenName, appId, languageCode, departmentId, parentCategoryId)
        }
    }

    /**
     * A successful page records the next page to sync for its department, category and search
     * key, unless preventSyncListValidation is set.
     */
    suspend fun getArticles(
        screenName: String,
        appId: String,
        departmentId: String?,
        categoryId: String?,
        searchKey: String?,
        page: Int,
        limit: Int,
        includeChildCategoryResources: Boolean = false,
        languageCode: String?,
        preventSyncListValidation: Boolean = false,
    ): SalesIQResponse<List<SalesIQArticleResponse>> {
        // Any failure comes back inside the response from makeRetrofitRestCall, so the paging
        // state below is written only when isSuccess is true.
        val response = makeRetrofitRestCall {
            articlesApiService.getArticles(screenName, appId, departmentId, categoryId, page, limit, searchKey, languageCode, includeChildCategoryResources)
        }
        if (response.isSuccess && preventSyncListValidation.not()) {
            // Null and empty parts are dropped before joining. For example, department "d1", no
            // category and search key "faq" give "d1_faq"; a request with only category "c2" gives
            // "c2".
            val syncKey = listOf(departmentId, categoryId, searchKey).filter { it.isNullOrEmpty().not() }.joinToString("_")
            CommonPreferencesInMemoryDataSource.getInstance().run {
                // A successful page 3 stores 4 as the next page to fetch for this key.
                nextArticlesSyncPageNumbers[syncKey] = page + 1
                // The key is marked complete once the server reports that no more data is
                // available; otherwise it is marked not complete.
                articlesSyncCompletionList[syncKey] = response.moreDataAvailable.not()
            }
        }
        return response
    }

    suspend fun getArticle(
        screenName: String,
        appId: String,
        articleId: String,
        languageCode: String?,
    ): SalesIQResponse<SalesIQArticleResponse?> = makeRetrofitRestCall {
        articlesApiService.getArticle(screenName, articleId, languageCode, appId)
    }.copy()

    suspend fun voteArticle(
        screenName: String,
        articleId: String,
        action: ArticleAction,
        languageCode: String?,
    ): SalesIQResponse<ArticleActionResponse> = makeRetrofitRestCall {
        // The JSON body always has "type" set to the action's value, for example "liked". It has
        // "language_code" only when a language code is given.
        articlesApiService.voteArticle(screenName, articleId, buildRequestBody {
            addProperty("type", action.value)
            languageCode?.let { addProperty("language_code", it) }
            // The block ends with this, so it returns the builder it has just filled.
            this
        })
    }

    companion object {
        private var instance: KnowledgeBaseRemoteDataSource? = null
        private val lock = Any()

        /**
         * The lock makes concurrent first calls share one instance instead of each building its
         * own.
         */
        fun getInstance(): KnowledgeBaseRemoteDataSource = synchronized(lock) {
            instance ?: KnowledgeBaseRemoteDataSource().also { instance = it }
        }
    }
}
