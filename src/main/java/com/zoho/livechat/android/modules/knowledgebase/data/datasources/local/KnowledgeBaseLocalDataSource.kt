/*
 * Wraps each knowledge-base ArticlesDao call in runCatching, logs any throwable through
 * LiveChatUtil and converts the outcome to a SalesIQResult, so callers get results instead of
 * exceptions. Reads hand back the DAO's Flows, some mapped to replace a null list or drop null
 * entries. Writes are suspend functions that make one DAO call, except the full clear, which makes
 * two. Each process gets a single instance from getInstance, and the DAO is taken lazily from the
 * shared database module the first time a method touches it.
 */
package com.zoho.livechat.android.modules.knowledgebase.data.datasources.local

import android.app.Application
import com.zoho.livechat.android.modules.common.DataModule
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.common.result.toSalesIQResult
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.dao.ArticlesDao
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleCategoryEntity
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleEntity
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.ArticleAction
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The stored articles and categories. Every call reports failures through SalesIQResult; the
 * flows drop null rows.
 */
internal class KnowledgeBaseLocalDataSource private constructor(private val application: Application) {

    /**
     * The DAO is resolved on first use, not at construction, so the shared database must exist by
     * the time a method first runs. Because that first access happens inside a method's
     * runCatching, a failure to obtain the DAO becomes that method's failed result.
     */
    private val articlesDao: ArticlesDao by lazy {
        DataModule.databaseInstance.articlesDao
    }

    fun getArticle(articleId: String): SalesIQResult<Flow<ArticleEntity?>> {
        // Only building the flow is guarded here. The query runs when the flow is collected, so
        // errors while reading rows reach the collector, not this result.
        return runCatching {
            articlesDao.getArticle(articleId)
        }.onFailure {
            LiveChatUtil.log(it)
        }.toSalesIQResult()
    }

    fun getArticles(
        categoryId: String?,
        departmentId: String?,
        searchKey: String?,
        shouldIgnoreCategoryCheck: Boolean,
        shouldSearchFromAll: Boolean,
        resourceDepartmentIds: List<String>
    ): SalesIQResult<Flow<List<ArticleEntity>>> {
        return runCatching {
            articlesDao.getArticles(categoryId, departmentId, searchKey, shouldIgnoreCategoryCheck, shouldSearchFromAll, resourceDepartmentIds)
        }.onFailure {
            LiveChatUtil.log(it)
        }.toSalesIQResult()
    }

    suspend fun getArticles(ids: List<String>): SalesIQResult<List<ArticleEntity>> {
        return runCatching {
            // The DAO's element type allows null, and the filter makes every element non-null. Ids
            // with no stored row are simply absent, so the list can be shorter than ids.
            articlesDao.getArticles(ids).filterNotNull()
        }.onFailure {
            LiveChatUtil.log(it)
        }.toSalesIQResult()
    }

    fun getRecentlyViewedArticles(
        departmentId: String?,
        categoryId: String?,
        fetchOnlyFromChildCategories: Boolean,
        shouldIgnoreCategoryCheck: Boolean,
        resourceDepartmentIds: List<String>,
        limit: Int
    ): SalesIQResult<Flow<List<ArticleEntity>>> {
        return runCatching {
            // The DAO flow may emit a null list. orEmpty turns it into an empty list before null
            // entries are dropped, so collectors always receive a list.
            articlesDao.getRecentlyViewedArticles(departmentId, categoryId, fetchOnlyFromChildCategories, shouldIgnoreCategoryCheck, resourceDepartmentIds, limit).map { it.orEmpty().filterNotNull() }
        }.onFailure {
            LiveChatUtil.log(it)
        }.toSalesIQResult()
    }

    fun getRecentlyViewedArticlesFromSearch(resourceDepartmentIds: List<String>): SalesIQResult<Flow<List<ArticleEntity>>> {
        return runCatching {
            // Passed through unmapped, because the DAO already declares a non-null list of
            // non-null entries.
            articlesDao.getRecentlyViewedArticlesFromSearch(resourceDepartmentIds)
        }.onFailure {
            LiveChatUtil.log(it)
        }.toSalesIQResult()
    }

    fun getRelatedArticles(exceptionalIds: List<String>, searchKey: String?, resourceDepartmentIds: List<String>): SalesIQResult<Flow<List<ArticleEntity>>> {
        return runCatching {
            articlesDao.getRelatedArticles(exceptionalIds, searchKey, resourceDepartmentIds).map { it.filterNotNull() }
        }.onFailure {
            LiveChatUtil.log(it)
        }.toSalesIQResult()
    }

    fun getArticleCategories(
        parentCategoryId: String?,
        departmentId: String?,
        searchKey: String?,
        shouldIgnoreCountCheck: Boolean = false
    ): SalesIQResult<Flow<List<ArticleCategoryEntity>>> {
        return runCatching {
            // Only the outer list is nullable in the DAO's type, so orEmpty is enough; the
            // categories themselves are non-null.
            articlesDao.getArticleCategories(parentCategoryId, departmentId, searchKey, shouldIgnoreCountCheck).map { it.orEmpty() }
        }.onFailure {
            LiveChatUtil.log(it)
        }.toSalesIQResult()
    }

    /**
     * Null entries, articles a response could not be mapped from, are skipped.
     */
    suspend fun insertArticles(articles: List<ArticleEntity?>, shouldIgnoreCategoryUpdate: Boolean = false): SalesIQResult<Unit> {
        return runCatching {
            articlesDao.insertArticles(articles.filterNotNull(), shouldIgnoreCategoryUpdate)
        }.onFailure {
            LiveChatUtil.log(it)
        }.toSalesIQResult()
    }

    suspend fun clearAndInsertArticles(departmentId: String?, categoryId: String?, shouldIgnoreCategoryCheck: Boolean, articles: List<ArticleEntity>): SalesIQResult<Unit> {
        return runCatching {
            articlesDao.clearAndInsertArticles(departmentId, categoryId, shouldIgnoreCategoryCheck, articles)
        }.onFailure {
            LiveChatUtil.log(it)
        }.toSalesIQResult()
    }

    suspend fun clearAndInsertArticleCategories(departmentId: String?, parentCategoryId: String?, shouldIgnoreCategoryCheck: Boolean, articleCategories: List<ArticleCategoryEntity>): SalesIQResult<Unit> {
        return runCatching {
            articlesDao.clearAndInsertArticleCategories(departmentId, parentCategoryId, shouldIgnoreCategoryCheck, articleCategories)
        }.onFailure {
            LiveChatUtil.log(it)
        }.toSalesIQResult()
    }

    suspend fun updateLastViewedTime(articleId: String, time: Long): SalesIQResult<Unit> {
        return runCatching {
            // An id with no stored article changes nothing and still reports success, since an
            // UPDATE matching no row raises no error.
            articlesDao.updateLastViewedArticleTime(articleId, time)
        }.onFailure {
            LiveChatUtil.log(it)
        }.toSalesIQResult()
    }

    suspend fun updateRecentlyViewedTimeInSearch(articleId: String, time: Long): SalesIQResult<Unit> {
        return runCatching {
            articlesDao.updateRecentlyViewedTimeInSearch(articleId, time)
        }.onFailure {
            LiveChatUtil.log(it)
        }.toSalesIQResult()
    }

    suspend fun updateRatedTyped(articleId: String, ratedType: String): SalesIQResult<Unit> {
        return runCatching {
            articlesDao.updateRatedType(articleId, ratedType)
        }.onFailure {
            LiveChatUtil.log(it)
        }.toSalesIQResult()
    }

    suspend fun incrementViewCount(articleId: String, action: ArticleAction): SalesIQResult<Unit> {
        return runCatching {
            articlesDao.incrementActionViewCount(articleId, action)
        }.onFailure {
            LiveChatUtil.log(it)
        }.toSalesIQResult()
    }

    suspend fun deleteArticle(articleId: String): SalesIQResult<Unit> {
        return runCatching {
            articlesDao.deleteArticle(articleId)
            // The DAO returns the count of deleted rows; this Unit makes the block's value fit
            // SalesIQResult<Unit>. A missing id therefore still reports success.
            Unit
        }.onFailure {
            LiveChatUtil.log(it)
        }.toSalesIQResult()
    }

    suspend fun clearAllArticlesAndCategories(): SalesIQResult<Unit> {
        return runCatching {
            // These are two separate DAO calls. If clearing categories throws, the articles are
            // already deleted while the result reports failure.
            articlesDao.deleteAllArticles()
            articlesDao.clearAllCategories()
        }.onFailure {
            LiveChatUtil.log(it)
        }.toSalesIQResult()
    }

    companion object {
        private var lock: Any = Any()
        private var instance: KnowledgeBaseLocalDataSource? = null

        /**
         * The first application passed in wins; later calls return the existing instance and
         * ignore their argument. The lock makes concurrent first calls create just one instance.
         */
        internal fun getInstance(application: Application): KnowledgeBaseLocalDataSource =
            synchronized(lock) {
                instance ?: KnowledgeBaseLocalDataSource(application).also { instance = it }
            }
    }
}
