/*
 * Room DAO for locally cached knowledge-base articles and their categories. Reads come back as
 * Flows filtered by category, department link and title text. Writes merge server data into stored
 * rows so that local view times, rating and stats survive. The clearAndInsert methods resync one
 * category scope: they snapshot the ids currently in that scope, insert the incoming rows, and
 * then delete the snapshot ids missing from the incoming list. Per-article stats are a JSON string
 * keyed by ArticleAction values.
 */
package com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleCategoryEntity
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleEntity
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.ArticleAction
import com.zoho.salesiqembed.ktx.asIntSafe
import com.zoho.salesiqembed.ktx.asLongSafe
import com.zoho.salesiqembed.ktx.toIntOrZero
import com.zoho.salesiqembed.ktx.toJsonObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull

@Dao
internal interface ArticlesDao {

    /**
     * These table names are interpolated into several query strings, and other queries spell the
     * same names literally. Renaming a table means changing both.
     */
    companion object {
        const val ARTICLE_TABLE = "article"
        const val CATEGORIES_TABLE = "article_category"
        const val DEPARTMENT_RESOURCE_TABLE = "department_resource"
    }

    /**
     * Emits null while no row has this id. The suspend helpers below read only its first emission
     * through firstOrNull.
     */
    @Query("SELECT * FROM article WHERE id= :articleId")
    fun getArticle(
        articleId: String
    ): Flow<ArticleEntity?>

    /**
     * A null categoryId matches any category. A null departmentId skips the department-link test.
     * An empty searchKey matches every title, while a null one makes the LIKE pattern NULL and
     * matches none. Without shouldIgnoreCategoryCheck, the article's category must exist in
     * article_category. The exception is a null categoryId with shouldSearchFromAll, which admits
     * any category. For example, categoryId "c1" with shouldSearchFromAll true and no ignore flag
     * fails both remaining branches and returns nothing.
     */
    @Query(
        """
        SELECT *
        FROM article
        WHERE (articleCategoryId=:categoryId OR :categoryId IS NULL)
        AND (title LIKE '%' || :searchKey || '%')
        AND (
            :shouldIgnoreCategoryCheck = 1 OR 
            (:shouldSearchFromAll = 0 AND articleCategoryId IN (SELECT id FROM article_category)) OR
            (:categoryId IS NULL AND (:shouldSearchFromAll = 1 OR articleCategoryId IN (SELECT id FROM article_category)))
        )
        AND (
            :departmentId IS NULL OR 
            :departmentId IN (
                SELECT $DEPARTMENT_RESOURCE_TABLE.departmentId
                FROM $DEPARTMENT_RESOURCE_TABLE
                WHERE $DEPARTMENT_RESOURCE_TABLE.resourceId = $ARTICLE_TABLE.id
            ) 
        )
    """
    )
    fun getArticles(
        categoryId: String?,
        departmentId: String? = null,
        searchKey: String? = null,
        shouldIgnoreCategoryCheck: Boolean,
        shouldSearchFromAll: Boolean = false,
        resourceDepartmentIds: List<String>
    ): Flow<List<ArticleEntity>>

    /**
     * Keeps only the listed ids that also have a department_resource row among those ids, with the
     * newest search view first and at most five rows. Rows whose time is NULL sort last under DESC
     * in SQLite.
     */
    @Query(
        """
    SELECT *
    FROM $ARTICLE_TABLE
    WHERE $ARTICLE_TABLE.id IN (:resourceDepartmentIds)
    AND EXISTS (
        SELECT $DEPARTMENT_RESOURCE_TABLE.departmentId
        FROM $DEPARTMENT_RESOURCE_TABLE 
        WHERE $DEPARTMENT_RESOURCE_TABLE.resourceId = $ARTICLE_TABLE.id
        AND $DEPARTMENT_RESOURCE_TABLE.resourceId IN ($ARTICLE_TABLE.id)
        AND $DEPARTMENT_RESOURCE_TABLE.resourceId IN (:resourceDepartmentIds)
    )
    ORDER BY $ARTICLE_TABLE.recentlyViewedTimeFromSearch DESC
    LIMIT 5
"""
    )
    fun getRecentlyViewedArticlesFromSearch(
        resourceDepartmentIds: List<String>
    ): Flow<List<ArticleEntity>>

    /**
     * Returns up to five articles whose title contains searchKey, excluding exceptionalIds and
     * requiring a department link. With no ORDER BY, which five come back is not fixed.
     */
    @Query(
        """
      SELECT *
      FROM $ARTICLE_TABLE
      WHERE $ARTICLE_TABLE.id NOT IN(:exceptionalIds)
      AND (title LIKE '%' || :searchKey || '%')
      AND EXISTS (
            SELECT $DEPARTMENT_RESOURCE_TABLE.departmentId
            FROM $DEPARTMENT_RESOURCE_TABLE
            WHERE $DEPARTMENT_RESOURCE_TABLE.resourceId = $ARTICLE_TABLE.id
            AND $DEPARTMENT_RESOURCE_TABLE.resourceId IN ($ARTICLE_TABLE.id)
            AND $DEPARTMENT_RESOURCE_TABLE.resourceId IN (:resourceDepartmentIds)
      )
        LIMIT 5
    """
    )
    fun getRelatedArticles(
        exceptionalIds: List<String>,
        searchKey: String? = null,
        resourceDepartmentIds: List<String>
    ): Flow<List<ArticleEntity?>>

    @Query(
        """ select *
                   from article 
                   where id IN (:ids)"""
    )
    /**
     * One-shot lookup. Ids with no row are simply absent, so the result can be shorter than the
     * input.
     */
    suspend fun getArticles(ids: List<String>): List<ArticleEntity?>

    /**
     * Overwrites the whole stats JSON string. incrementActionViewCount uses this after editing one
     * key.
     */
    @Query("UPDATE article SET stats = :stats WHERE id = :articleId")
    suspend fun updateStats(articleId: String, stats: String)

    /**
     * REPLACE deletes and reinserts a row with the same id. insertArticles calls this only for ids
     * not yet stored.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertArticle(article: ArticleEntity)

    // Existing articles keep their locally tracked fields; stats keep the higher count per action
    @Transaction
    suspend fun insertArticles(articleEntities: List<ArticleEntity>, shouldIgnoreCategoryUpdate : Boolean = false) {
        articleEntities.forEach { newArticle ->
            val existingArticle = getArticle(newArticle.id).firstOrNull()
            if (existingArticle != null) {
                // View times and rating always come from the stored row, so a server copy never
                // resets them.
                val updatedLastViewedTime = existingArticle.lastViewedTime
                val lastViewedTimeFromSearch = existingArticle.recentlyViewedTimeFromSearch
                val updatedRating = existingArticle.ratedType
                // Title, content and localMeta take the incoming value and fall back to the stored
                // one only when the incoming value is null.
                val updatedTitle =
                    if (newArticle.publishedTitle != null) newArticle.publishedTitle else existingArticle.publishedTitle
                val updatedContent =
                    if (newArticle.content != null) newArticle.content else existingArticle.content
                // Stats are merged only when both sides have them; if either side is null, the
                // stored stats become null. For each ArticleAction, the higher of the two values
                // is written. For example, stored 3 and incoming 1 gives 3, while incoming 5 gives
                // 5.
                val updatedStats = if (existingArticle.stats != null && newArticle.stats != null) {
                    val oldStats = existingArticle.stats.toJsonObject()
                    val newStats = newArticle.stats.toJsonObject()

                    newStats?.also { statsObj ->
                        ArticleAction.entries.forEach { articleAction ->
                            val newStatValue = statsObj[articleAction.value].asIntSafe()
                            val  oldStatValue = oldStats?.get(articleAction.value)?.asIntSafe()
                            if (newStatValue > oldStatValue.toIntOrZero()) {
                                statsObj.addProperty(articleAction.value, statsObj[articleAction.value].asIntSafe())
                            } else statsObj.addProperty(
                                articleAction.value,
                                oldStats?.get(articleAction.value)?.asIntSafe().toIntOrZero()
                            )
                        }
                    }

                    newStats.toString()
                } else null

                val meta = if (newArticle.localMeta != null) newArticle.localMeta else existingArticle.localMeta

                var updatedArticle = newArticle.copy(
                    publishedTitle = updatedTitle,
                    stats = updatedStats,
                    content = updatedContent,
                    ratedType = updatedRating,
                    lastViewedTime = updatedLastViewedTime,
                    recentlyViewedTimeFromSearch = lastViewedTimeFromSearch,
                    localMeta = meta
                )

                // With the flag set, the stored category id and name are kept, so this write
                // cannot move the article to another category.
                if(shouldIgnoreCategoryUpdate){
                    updatedArticle = updatedArticle.copy(categoryId = existingArticle.categoryId, categoryName = existingArticle.categoryName)
                }
                // @Update matches on primary key, so the row keeps its id while every other column
                // takes updatedArticle's values.
                updateArticle(updatedArticle)
            } else {
                insertArticle(newArticle)
            }
        }
    }

    @Update
    suspend fun updateArticle(article: ArticleEntity)

    @Query("UPDATE article SET lastViewedTime = :time where id = :articleId")
    suspend fun updateLastViewedArticleTime(articleId: String, time: Long)

    /**
     * Afterwards, category-dependent queries exclude every article unless
     * shouldIgnoreCategoryCheck is set, because their category subqueries find no rows.
     */
    @Query("DELETE FROM article_category")
    suspend fun clearAllCategories()

    /**
     * Lists child categories of parentCategoryId that clearAndInsertArticleCategories may delete.
     * A NULL parent never equals anything in SQL, so it returns no ids. Categories with
     * articleCount 0 are never returned and therefore never deleted by that resync.
     */
    @Query(
        """ SELECT id FROM article_category 
        WHERE parentCategoryId=:parentCategoryId
        AND (:shouldIgnoreCategoryCheck = 1 OR 
            (:shouldIgnoreCategoryCheck = 0 
            AND (:departmentId IS NULL OR :departmentId IN (
                SELECT departmentId FROM $DEPARTMENT_RESOURCE_TABLE
                WHERE $DEPARTMENT_RESOURCE_TABLE.resourceId = $CATEGORIES_TABLE.id
                )
            )
        ))
         AND articleCount != 0
        """
    )
    fun getArticleCategoryIds(
        departmentId: String? = null,
        parentCategoryId: String?,
        shouldIgnoreCategoryCheck: Boolean
    ): List<String>

    /**
     * Same scoping as getArticleCategoryIds but for articles in one category. A null
     * parentCategoryId likewise matches none.
     */
    @Query(
        """ SELECT id FROM article 
        WHERE articleCategoryId=:parentCategoryId
        AND (:shouldIgnoreCategoryCheck = 1 OR 
            (:shouldIgnoreCategoryCheck = 0 AND 
                    (:departmentId IS NULL OR :departmentId IN (
                                       SELECT departmentId FROM $DEPARTMENT_RESOURCE_TABLE 
                                WHERE $DEPARTMENT_RESOURCE_TABLE.resourceId = $ARTICLE_TABLE.id
                                )
                )
            ))
        """
    )
    fun getArticleIds(
        departmentId: String? = null,
        parentCategoryId: String?,
        shouldIgnoreCategoryCheck: Boolean
    ): List<String>

    /**
     * Returns the number of rows removed.
     */
    @Query(""" DELETE FROM article WHERE id IN (:list)""")
    suspend fun deleteArticles(list: List<String>): Int

    @Query("DELETE FROM article WHERE id = :id")
    suspend fun deleteArticle(id: String): Int

    /**
     * IGNORE leaves an already stored category with the same id unchanged, so refreshed fields of
     * existing categories are not written here.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertArticleCategories(articleCategoryEntities: List<ArticleCategoryEntity>)

    /**
     * The ids must be read before inserting, or the new rows would be in the snapshot. For
     * example, stored A, B, C and incoming B, D insert D, leave B as stored, and delete A and C.
     * The transaction keeps a reader from seeing a half-synced scope.
     */
    @Transaction
    suspend fun clearAndInsertArticleCategories(
        departmentId: String?,
        parentCategoryId: String?,
        shouldIgnoreCategoryCheck: Boolean,
        articleCategoryEntities: List<ArticleCategoryEntity>
    ) {
        val oldArticleIds = getArticleCategoryIds(
            departmentId,
            parentCategoryId,
            shouldIgnoreCategoryCheck
        ).toMutableList()
        insertArticleCategories(articleCategoryEntities)
        oldArticleIds.removeAll(articleCategoryEntities.map { it.id })
        deleteArticleCategories(oldArticleIds)
    }

    /**
     * Same resync as for categories, but insertArticles merges existing rows instead of ignoring
     * them. Category fields are taken from the incoming articles because
     * shouldIgnoreCategoryUpdate stays at its default of false.
     */
    @Transaction
    suspend fun clearAndInsertArticles(
        departmentId: String?,
        parentCategoryId: String?,
        shouldIgnoreCategoryCheck: Boolean,
        articles: List<ArticleEntity>
    ) {
        val oldArticleIds = getArticleIds(
            departmentId,
            parentCategoryId,
            shouldIgnoreCategoryCheck
        ).toMutableList()
        insertArticles(articles)
        oldArticleIds.removeAll(articles.map { it.id })
        deleteArticles(oldArticleIds)
    }

    @Query(""" DELETE FROM article_category WHERE id IN (:list)""")
    suspend fun deleteArticleCategories(list: List<String>): Int

    /**
     * searchKey is compared for equality with articleLanguage, not as a pattern. The category must
     * be linked to departmentId through a department_resource row flagged articleCategoryEntity =
     * 1, so a null departmentId matches nothing.
     */
    @Query("select * from article_category where parentCategoryId=:parentCategoryId AND articleLanguage =:searchKey AND id IN (select resourceId from $DEPARTMENT_RESOURCE_TABLE where departmentId=:departmentId AND articleCategoryEntity=1) AND (:shouldIgnoreCountCheck = 1 OR articleCount != 0)")
    fun getArticleCategories(
        parentCategoryId: String?,
        departmentId: String?,
        searchKey: String?,
        shouldIgnoreCountCheck: Boolean = false
    ): Flow<List<ArticleCategoryEntity>?>

    @Query("DELETE FROM article")
    suspend fun deleteAllArticles()

    /**
     * Same delete as deleteAllArticles, but reports how many rows went.
     */
    @Query("DELETE FROM article")
    suspend fun deleteArticles(): Int

    /**
     * Reads the stored row once, adds one to a single action's count and writes the JSON back. The
     * new count is stored as a string value, whereas insertArticles writes merged counts as
     * numbers. An unknown articleId does nothing.
     */
    @Transaction
    suspend fun incrementActionViewCount(articleId: String, articleAction: ArticleAction) {
        val article = getArticle(articleId).firstOrNull()
        if (article != null) {
            val jsonObject = article.stats.toJsonObject()
            jsonObject?.addProperty(
                articleAction.value,
                (jsonObject.get(articleAction.value).asLongSafe() + 1).toString()
            )
            updateStats(articleId, jsonObject.toString())
        }
    }

    /**
     * Sets the sort key used by getRecentlyViewedArticlesFromSearch.
     */
    @Query("UPDATE $ARTICLE_TABLE SET recentlyViewedTimeFromSearch = :time where id = :articleId")
    suspend fun updateRecentlyViewedTimeInSearch(articleId: String, time: Long)

    @Query("UPDATE article SET ratedType = :type where id = :articleId")
    suspend fun updateRatedType(articleId: String, type: String)


    /**
     * With a categoryId, the first clause admits the category itself and its direct children. The
     * last clause then narrows this: fetchOnlyFromChildCategories 0 keeps only the category
     * itself, while 1 keeps only articles whose category differs, meaning the direct children.
     * With a departmentId, the article also needs a link row and must be in resourceDepartmentIds.
     * Results have the most recent lastViewedTime first, up to limit rows.
     */
    @Query(
        """
    SELECT * 
    FROM $ARTICLE_TABLE 
    WHERE 
        (:categoryId IS NULL OR $ARTICLE_TABLE.articleCategoryId = :categoryId OR $ARTICLE_TABLE.articleCategoryId IN (SELECT id FROM $CATEGORIES_TABLE WHERE parentCategoryId = :categoryId))
        AND (
            :shouldIgnoreCategoryCheck = 1
            OR (
                $ARTICLE_TABLE.articleCategoryId IN (SELECT id FROM $CATEGORIES_TABLE)
            )
        )
        AND (
            :departmentId IS NULL 
            OR :departmentId IN (
                SELECT $DEPARTMENT_RESOURCE_TABLE.departmentId
                FROM $DEPARTMENT_RESOURCE_TABLE
                WHERE $DEPARTMENT_RESOURCE_TABLE.resourceId = $ARTICLE_TABLE.id
                AND $DEPARTMENT_RESOURCE_TABLE.resourceId IN ($ARTICLE_TABLE.id)
                AND $DEPARTMENT_RESOURCE_TABLE.resourceId IN (:resourceDepartmentIds)
            )
        )
        AND (
            (:fetchOnlyFromChildCategories = 0 AND (:categoryId IS NULL OR $ARTICLE_TABLE.articleCategoryId = :categoryId)) OR
            (:fetchOnlyFromChildCategories = 1 AND $ARTICLE_TABLE.articleCategoryId IS NOT :categoryId)
        )
    ORDER BY lastViewedTime DESC 
    LIMIT :limit
"""
    )
    fun getRecentlyViewedArticles(
        departmentId: String? = null,
        categoryId: String?,
        fetchOnlyFromChildCategories: Boolean,
        shouldIgnoreCategoryCheck: Boolean,
        resourceDepartmentIds: List<String>,
        limit: Int = 5
    ): Flow<List<ArticleEntity?>?>


}
