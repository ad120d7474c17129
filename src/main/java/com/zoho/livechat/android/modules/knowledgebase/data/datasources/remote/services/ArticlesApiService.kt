/*
 * Declares the Retrofit endpoints for knowledge-base articles in the visitor API: listing
 * articles, listing categories, fetching one article translation and posting a vote. Each call is
 * a suspend function that returns the raw Retrofit Response around a SalesIQRestResponse envelope,
 * so callers must check HTTP success and unwrap the body themselves. Every request is scoped by
 * the screen_name path segment.
 */
package com.zoho.livechat.android.modules.knowledgebase.data.datasources.remote.services

import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQRestResponse
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.remote.entities.ArticleActionResponse
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.remote.entities.ArticleCategoryResponse
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.remote.entities.SalesIQArticleResponse
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface ArticlesApiService {

    /**
     * Retrofit leaves out query parameters whose value is null, so filters left at their null
     * defaults are not sent. Page 1, limit 99 and channel "android" are sent unless the caller
     * overrides them.
     */
    @GET("/visitor/v2/{screen_name}/articles")
    suspend fun getArticles(
        @Path("screen_name") screenName: String,
        @Query("app_id") appId: String,
        @Query("department_id") departmentId: String? = null,
        @Query("category_id") categoryId: String? = null,
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 99,
        @Query("search_query") searchQuery: String? = null,
        @Query("language_code") languageCode: String? = null,
        @Query("include_child_category_articles") includeChildCategoryArticles: Boolean? = null,
        @Query("channel") channel: String? = "android"
    ): Response<SalesIQRestResponse<List<SalesIQArticleResponse>>>

    /**
     * The categoryId argument is sent as parent_category_id, and language_code is required here.
     */
    @GET("/visitor/v3/{screen_name}/articlecategories")
    suspend fun getCategories(
        @Path("screen_name") screenName: String,
        @Query("app_id") appId: String,
        @Query("language_code") languageCode: String,
        @Query("department_id") departmentId: String? = null,
        @Query("parent_category_id") categoryId: String? = null
    ): Response<SalesIQRestResponse<List<ArticleCategoryResponse>>>

    /**
     * Callers must pass articleId and languageCode despite their null defaults, since Retrofit
     * rejects a null path value.
     */
    @GET("/visitor/v2/{screen_name}/articles/{article_id}/translations/{language_code}")
    suspend fun getArticle(
        @Path("screen_name") screenName: String,
        @Path("article_id") articleId: String? = null,
        @Path("language_code") languageCode: String? = null,
        @Query("app_id") appId: String
    ): Response<SalesIQRestResponse<SalesIQArticleResponse>>

    /**
     * The vote payload arrives as a prebuilt RequestBody, and unlike the GET calls no app_id is
     * sent.
     */
    @POST("/visitor/v2/{screen_name}/articles/{article_id}/vote")
    suspend fun voteArticle(
        @Path("screen_name") screenName: String,
        @Path("article_id") articleId: String? = null,
        @Body requestBody: RequestBody
    ): Response<SalesIQRestResponse<ArticleActionResponse>>
}
