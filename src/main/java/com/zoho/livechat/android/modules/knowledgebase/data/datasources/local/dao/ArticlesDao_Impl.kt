/*
 * Implements ArticlesDao with Room's connection API over the article, article_category and
 * department_resource tables. Flow reads are built with createFlow and re-run whenever a table
 * named in their call is invalidated. One-shot reads use performSuspending or performBlocking, and
 * single-statement writes use performSuspending on a writing connection inside a transaction.
 * Methods whose bodies live in the interface are wrapped in performInTransactionSuspending, so
 * each such body commits as a unit. Every query prepares a statement, binds arguments in
 * placeholder order, maps rows column by column into entities, and closes the statement in
 * finally.
 */
package com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleCategoryEntity
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleEntity
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.DepartmentResourceEntity
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.ArticleAction
import com.zoho.salesiqembed.ktx.asIntSafe
import com.zoho.salesiqembed.ktx.asLongSafe
import com.zoho.salesiqembed.ktx.toIntOrZero
import com.zoho.salesiqembed.ktx.toJsonObject
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull

/**
 * Holds only the database handle and three statement adapters. It keeps no query results, so every
 * call reads the tables afresh.
 */
internal class ArticlesDao_Impl(
  __db: RoomDatabase,
) : ArticlesDao {
  /**
   * Set once in init from the constructor argument of the same name, and passed to every
   * createFlow and perform call below.
   */
  private val __db: RoomDatabase

  /**
   * Statement used by insertArticle. With OR REPLACE, a stored row that conflicts on a unique key
   * is removed and the new one inserted. Every column, including ratedType, lastViewedTime and
   * recentlyViewedTimeFromSearch, then takes the passed entity's value, null included.
   */
  private val __insertAdapterOfArticleEntityReplace: EntityInsertAdapter<ArticleEntity> = object : EntityInsertAdapter<ArticleEntity>() {
    // Twenty-two columns are matched by twenty-two placeholders, so bind below must fill indexes 1
    // to 22 in exactly this column order.
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `article` (`id`,`articleCategoryId`,`categoryName`,`title`,`titles`,`type`,`enabled`,`channels`,`creator`,`modifier`,`departmentId`,`language`,`createdTime`,`modifiedTime`,`publicUrl`,`publishedTitle`,`stats`,`content`,`local_articleLocalFilePath`,`ratedType`,`lastViewedTime`,`recentlyViewedTimeFromSearch`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    // id is bound without a null test because the entity's id is non-null. Every other column
    // binds SQL NULL when its property is null.
    protected override fun bind(statement: SQLiteStatement, entity: ArticleEntity) {
      statement.bindText(1, entity.id)
      // The property categoryId is written to the column articleCategoryId, and every read path
      // maps it back the same way.
      val _tmp2: String? = entity.categoryId
      if (_tmp2 == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmp2)
      }
      val _tmp3: String? = entity.categoryName
      if (_tmp3 == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmp3)
      }
      // title is the column the search queries test with LIKE; titles is stored alongside it as
      // separate text.
      val _tmp4: String? = entity.title
      if (_tmp4 == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmp4)
      }
      val _tmp5: String? = entity.titles
      if (_tmp5 == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmp5)
      }
      val _tmp6: String? = entity.type
      if (_tmp6 == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmp6)
      }
      // enabled keeps three states: null stays NULL, true is stored as 1 and false as 0.
      val _tmp7: Boolean? = entity.enabled
      if (_tmp7 == null) {
        statement.bindNull(7)
      } else {
        statement.bindLong(7, if (_tmp7) 1L else 0L)
      }
      val _tmp8: String? = entity.channels
      if (_tmp8 == null) {
        statement.bindNull(8)
      } else {
        statement.bindText(8, _tmp8)
      }
      val _tmp9: String? = entity.creator
      if (_tmp9 == null) {
        statement.bindNull(9)
      } else {
        statement.bindText(9, _tmp9)
      }
      val _tmp10: String? = entity.modifier
      if (_tmp10 == null) {
        statement.bindNull(10)
      } else {
        statement.bindText(10, _tmp10)
      }
      val _tmp11: String? = entity.departmentId
      if (_tmp11 == null) {
        statement.bindNull(11)
      } else {
        statement.bindText(11, _tmp11)
      }
      val _tmp12: String? = entity.language
      if (_tmp12 == null) {
        statement.bindNull(12)
      } else {
        statement.bindText(12, _tmp12)
      }
      // createdTime and modifiedTime are held as text, unlike the two view times further down,
      // which are integers.
      val _tmp13: String? = entity.createdTime
      if (_tmp13 == null) {
        statement.bindNull(13)
      } else {
        statement.bindText(13, _tmp13)
      }
      val _tmp14: String? = entity.modifiedTime
      if (_tmp14 == null) {
        statement.bindNull(14)
      } else {
        statement.bindText(14, _tmp14)
      }
      val _tmp15: String? = entity.publicUrl
      if (_tmp15 == null) {
        statement.bindNull(15)
      } else {
        statement.bindText(15, _tmp15)
      }
      val _tmp16: String? = entity.publishedTitle
      if (_tmp16 == null) {
        statement.bindNull(16)
      } else {
        statement.bindText(16, _tmp16)
      }
      val _tmp17: String? = entity.stats
      if (_tmp17 == null) {
        statement.bindNull(17)
      } else {
        statement.bindText(17, _tmp17)
      }
      val _tmp18: String? = entity.content
      if (_tmp18 == null) {
        statement.bindNull(18)
      } else {
        statement.bindText(18, _tmp18)
      }
      // A null localMeta and a LocalMeta holding a null path both store NULL here, and either one
      // reads back as a null localMeta.
      val _tmp19: String? = entity.localMeta?.articleLocalFilePath
      if (_tmp19 == null) {
        statement.bindNull(19)
      } else {
        statement.bindText(19, _tmp19)
      }
      // ratedType, lastViewedTime and recentlyViewedTimeFromSearch also have their own
      // single-column UPDATE methods. A replace through this adapter overwrites whatever those
      // methods wrote.
      val _tmp20: String? = entity.ratedType
      if (_tmp20 == null) {
        statement.bindNull(20)
      } else {
        statement.bindText(20, _tmp20)
      }
      // Both view times are Longs bound as integers; these are the values the ORDER BY clauses of
      // the recently viewed queries sort on.
      val _tmp21: Long? = entity.lastViewedTime
      if (_tmp21 == null) {
        statement.bindNull(21)
      } else {
        statement.bindLong(21, _tmp21)
      }
      val _tmp22: Long? = entity.recentlyViewedTimeFromSearch
      if (_tmp22 == null) {
        statement.bindNull(22)
      } else {
        statement.bindLong(22, _tmp22)
      }
    }
  }

  /**
   * Statement used by updateArticle. OR ABORT makes a constraint violation undo this statement's
   * changes and raise an error, instead of replacing or skipping the row.
   */
  private val __updateAdapterOfArticleEntity: EntityDeleteOrUpdateAdapter<ArticleEntity> = object : EntityDeleteOrUpdateAdapter<ArticleEntity>() {
    // Twenty-three placeholders: the 22 SET values, then one more for WHERE id = ?.
    protected override fun createQuery(): String = "UPDATE OR ABORT `article` SET `id` = ?,`articleCategoryId` = ?,`categoryName` = ?,`title` = ?,`titles` = ?,`type` = ?,`enabled` = ?,`channels` = ?,`creator` = ?,`modifier` = ?,`departmentId` = ?,`language` = ?,`createdTime` = ?,`modifiedTime` = ?,`publicUrl` = ?,`publishedTitle` = ?,`stats` = ?,`content` = ?,`local_articleLocalFilePath` = ?,`ratedType` = ?,`lastViewedTime` = ?,`recentlyViewedTimeFromSearch` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: ArticleEntity) {
      statement.bindText(1, entity.id)
      val _tmp2: String? = entity.categoryId
      if (_tmp2 == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmp2)
      }
      val _tmp3: String? = entity.categoryName
      if (_tmp3 == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmp3)
      }
      val _tmp4: String? = entity.title
      if (_tmp4 == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmp4)
      }
      val _tmp5: String? = entity.titles
      if (_tmp5 == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmp5)
      }
      val _tmp6: String? = entity.type
      if (_tmp6 == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmp6)
      }
      val _tmp7: Boolean? = entity.enabled
      if (_tmp7 == null) {
        statement.bindNull(7)
      } else {
        statement.bindLong(7, if (_tmp7) 1L else 0L)
      }
      val _tmp8: String? = entity.channels
      if (_tmp8 == null) {
        statement.bindNull(8)
      } else {
        statement.bindText(8, _tmp8)
      }
      val _tmp9: String? = entity.creator
      if (_tmp9 == null) {
        statement.bindNull(9)
      } else {
        statement.bindText(9, _tmp9)
      }
      val _tmp10: String? = entity.modifier
      if (_tmp10 == null) {
        statement.bindNull(10)
      } else {
        statement.bindText(10, _tmp10)
      }
      val _tmp11: String? = entity.departmentId
      if (_tmp11 == null) {
        statement.bindNull(11)
      } else {
        statement.bindText(11, _tmp11)
      }
      val _tmp12: String? = entity.language
      if (_tmp12 == null) {
        statement.bindNull(12)
      } else {
        statement.bindText(12, _tmp12)
      }
      val _tmp13: String? = entity.createdTime
      if (_tmp13 == null) {
        statement.bindNull(13)
      } else {
        statement.bindText(13, _tmp13)
      }
      val _tmp14: String? = entity.modifiedTime
      if (_tmp14 == null) {
        statement.bindNull(14)
      } else {
        statement.bindText(14, _tmp14)
      }
      val _tmp15: String? = entity.publicUrl
      if (_tmp15 == null) {
        statement.bindNull(15)
      } else {
        statement.bindText(15, _tmp15)
      }
      val _tmp16: String? = entity.publishedTitle
      if (_tmp16 == null) {
        statement.bindNull(16)
      } else {
        statement.bindText(16, _tmp16)
      }
      val _tmp17: String? = entity.stats
      if (_tmp17 == null) {
        statement.bindNull(17)
      } else {
        statement.bindText(17, _tmp17)
      }
      val _tmp18: String? = entity.content
      if (_tmp18 == null) {
        statement.bindNull(18)
      } else {
        statement.bindText(18, _tmp18)
      }
      // The localMeta path is flattened exactly as in the insert adapter, so NULL covers both a
      // missing LocalMeta and a missing path.
      val _tmp19: String? = entity.localMeta?.articleLocalFilePath
      if (_tmp19 == null) {
        statement.bindNull(19)
      } else {
        statement.bindText(19, _tmp19)
      }
      val _tmp20: String? = entity.ratedType
      if (_tmp20 == null) {
        statement.bindNull(20)
      } else {
        statement.bindText(20, _tmp20)
      }
      val _tmp21: Long? = entity.lastViewedTime
      if (_tmp21 == null) {
        statement.bindNull(21)
      } else {
        statement.bindLong(21, _tmp21)
      }
      val _tmp22: Long? = entity.recentlyViewedTimeFromSearch
      if (_tmp22 == null) {
        statement.bindNull(22)
      } else {
        statement.bindLong(22, _tmp22)
      }
      // Index 23 is the WHERE key. Index 1 sets id to the same value, so an update never moves a
      // row to another id. An entity whose id is not stored changes nothing.
      statement.bindText(23, entity.id)
    }
  }

  /**
   * Statement used by insertArticleCategories. With OR IGNORE, a category whose key conflicts with
   * a stored row is skipped, so the stored values win and the new ones are lost.
   */
  private val __insertAdapterOfArticleCategoryEntityIgnore: EntityInsertAdapter<ArticleCategoryEntity> = object : EntityInsertAdapter<ArticleCategoryEntity>() {
    // The column is named articleCount while the entity property is articlesCount; the read path
    // uses the same pairing.
    protected override fun createQuery(): String = "INSERT OR IGNORE INTO `article_category` (`id`,`name`,`articleCount`,`articlesModifiedTime`,`childrenCount`,`departmentId`,`enabled`,`order`,`parentCategoryId`,`articleLanguage`) VALUES (?,?,?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: ArticleCategoryEntity) {
      statement.bindText(1, entity.id)
      val _tmp2: String? = entity.name
      if (_tmp2 == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmp2)
      }
      // articlesCount, childrenCount and order are non-null Ints, widened to Long with no null
      // branch.
      statement.bindLong(3, entity.articlesCount.toLong())
      val _tmp4: Long? = entity.articlesModifiedTime
      if (_tmp4 == null) {
        statement.bindNull(4)
      } else {
        statement.bindLong(4, _tmp4)
      }
      statement.bindLong(5, entity.childrenCount.toLong())
      val _tmp6: String? = entity.departmentId
      if (_tmp6 == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmp6)
      }
      // enabled is non-null for categories, unlike for articles, so it is always stored as 1 or 0.
      statement.bindLong(7, if (entity.enabled) 1L else 0L)
      statement.bindLong(8, entity.order.toLong())
      // A NULL parentCategoryId can be stored, but the category queries below compare with
      // parentCategoryId = ?. That test is never true against NULL, so those queries never return
      // such rows.
      val _tmp9: String? = entity.parentCategoryId
      if (_tmp9 == null) {
        statement.bindNull(9)
      } else {
        statement.bindText(9, _tmp9)
      }
      val _tmp10: String? = entity.articleLanguage
      if (_tmp10 == null) {
        statement.bindNull(10)
      } else {
        statement.bindText(10, _tmp10)
      }
    }
  }

  init {
    this.__db = __db
  }

  /**
   * Emits the article with this id, or null when none exists. It emits again whenever the article
   * table is invalidated, even by changes to other rows.
   */
  public override fun getArticle(articleId: String): Flow<ArticleEntity?> {
    val _sql: String = "SELECT * FROM article WHERE id= ?"
    // false means the block does not run in a transaction. Only article is observed, the one table
    // this query reads.
    return createFlow(__db, false, arrayOf("article")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, articleId)
        _argIndex++
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "articleCategoryId")
        val _columnIndexOfCategoryName: Int = getColumnIndexOrThrow(_stmt, "categoryName")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfTitles: Int = getColumnIndexOrThrow(_stmt, "titles")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfEnabled: Int = getColumnIndexOrThrow(_stmt, "enabled")
        val _columnIndexOfChannels: Int = getColumnIndexOrThrow(_stmt, "channels")
        val _columnIndexOfCreator: Int = getColumnIndexOrThrow(_stmt, "creator")
        val _columnIndexOfModifier: Int = getColumnIndexOrThrow(_stmt, "modifier")
        val _columnIndexOfDepartmentId: Int = getColumnIndexOrThrow(_stmt, "departmentId")
        val _columnIndexOfLanguage: Int = getColumnIndexOrThrow(_stmt, "language")
        val _columnIndexOfCreatedTime: Int = getColumnIndexOrThrow(_stmt, "createdTime")
        val _columnIndexOfModifiedTime: Int = getColumnIndexOrThrow(_stmt, "modifiedTime")
        val _columnIndexOfPublicUrl: Int = getColumnIndexOrThrow(_stmt, "publicUrl")
        val _columnIndexOfPublishedTitle: Int = getColumnIndexOrThrow(_stmt, "publishedTitle")
        val _columnIndexOfStats: Int = getColumnIndexOrThrow(_stmt, "stats")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfLocalMetaArticleLocalFilePath: Int = getColumnIndexOrThrow(_stmt, "local_articleLocalFilePath")
        val _columnIndexOfRatedType: Int = getColumnIndexOrThrow(_stmt, "ratedType")
        val _columnIndexOfLastViewedTime: Int = getColumnIndexOrThrow(_stmt, "lastViewedTime")
        val _columnIndexOfRecentlyViewedTimeFromSearch: Int = getColumnIndexOrThrow(_stmt, "recentlyViewedTimeFromSearch")
        val _result: ArticleEntity?
        if (_stmt.step()) {
          val _item: ArticleEntity
          val _tmpId: String
          // Read without an isNull check, relying on the non-null id column.
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpCategoryId: String?
          if (_stmt.isNull(_columnIndexOfCategoryId)) {
            _tmpCategoryId = null
          } else {
            _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId)
          }
          val _tmpCategoryName: String?
          if (_stmt.isNull(_columnIndexOfCategoryName)) {
            _tmpCategoryName = null
          } else {
            _tmpCategoryName = _stmt.getText(_columnIndexOfCategoryName)
          }
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpTitles: String?
          if (_stmt.isNull(_columnIndexOfTitles)) {
            _tmpTitles = null
          } else {
            _tmpTitles = _stmt.getText(_columnIndexOfTitles)
          }
          val _tmpType: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType)
          }
          val _tmpEnabled: Boolean?
          if (_stmt.isNull(_columnIndexOfEnabled)) {
            _tmpEnabled = null
          } else {
            // Any non-zero integer counts as true; a stored 2, for example, reads as enabled =
            // true.
            _tmpEnabled = _stmt.getLong(_columnIndexOfEnabled).toInt() != 0
          }
          val _tmpChannels: String?
          if (_stmt.isNull(_columnIndexOfChannels)) {
            _tmpChannels = null
          } else {
            _tmpChannels = _stmt.getText(_columnIndexOfChannels)
          }
          val _tmpCreator: String?
          if (_stmt.isNull(_columnIndexOfCreator)) {
            _tmpCreator = null
          } else {
            _tmpCreator = _stmt.getText(_columnIndexOfCreator)
          }
          val _tmpModifier: String?
          if (_stmt.isNull(_columnIndexOfModifier)) {
            _tmpModifier = null
          } else {
            _tmpModifier = _stmt.getText(_columnIndexOfModifier)
          }
          val _tmpDepartmentId: String?
          if (_stmt.isNull(_columnIndexOfDepartmentId)) {
            _tmpDepartmentId = null
          } else {
            _tmpDepartmentId = _stmt.getText(_columnIndexOfDepartmentId)
          }
          val _tmpLanguage: String?
          if (_stmt.isNull(_columnIndexOfLanguage)) {
            _tmpLanguage = null
          } else {
            _tmpLanguage = _stmt.getText(_columnIndexOfLanguage)
          }
          val _tmpCreatedTime: String?
          if (_stmt.isNull(_columnIndexOfCreatedTime)) {
            _tmpCreatedTime = null
          } else {
            _tmpCreatedTime = _stmt.getText(_columnIndexOfCreatedTime)
          }
          val _tmpModifiedTime: String?
          if (_stmt.isNull(_columnIndexOfModifiedTime)) {
            _tmpModifiedTime = null
          } else {
            _tmpModifiedTime = _stmt.getText(_columnIndexOfModifiedTime)
          }
          val _tmpPublicUrl: String?
          if (_stmt.isNull(_columnIndexOfPublicUrl)) {
            _tmpPublicUrl = null
          } else {
            _tmpPublicUrl = _stmt.getText(_columnIndexOfPublicUrl)
          }
          val _tmpPublishedTitle: String?
          if (_stmt.isNull(_columnIndexOfPublishedTitle)) {
            _tmpPublishedTitle = null
          } else {
            _tmpPublishedTitle = _stmt.getText(_columnIndexOfPublishedTitle)
          }
          val _tmpStats: String?
          if (_stmt.isNull(_columnIndexOfStats)) {
            _tmpStats = null
          } else {
            _tmpStats = _stmt.getText(_columnIndexOfStats)
          }
          val _tmpContent: String?
          if (_stmt.isNull(_columnIndexOfContent)) {
            _tmpContent = null
          } else {
            _tmpContent = _stmt.getText(_columnIndexOfContent)
          }
          val _tmpLocalMetaArticleLocalFilePath: String?
          if (_stmt.isNull(_columnIndexOfLocalMetaArticleLocalFilePath)) {
            _tmpLocalMetaArticleLocalFilePath = null
          } else {
            _tmpLocalMetaArticleLocalFilePath = _stmt.getText(_columnIndexOfLocalMetaArticleLocalFilePath)
          }
          // LocalMeta is created only when its single column is non-null, so a LocalMeta with a
          // null path can never be read back.
          val _tmpLocalMetaEmbedded: ArticleEntity.LocalMeta?
          if (!(_stmt.isNull(_columnIndexOfLocalMetaArticleLocalFilePath))) {
            _tmpLocalMetaEmbedded = ArticleEntity.LocalMeta(articleLocalFilePath = _tmpLocalMetaArticleLocalFilePath)
          } else {
            _tmpLocalMetaEmbedded = null
          }
          val _tmpRatedType: String?
          if (_stmt.isNull(_columnIndexOfRatedType)) {
            _tmpRatedType = null
          } else {
            _tmpRatedType = _stmt.getText(_columnIndexOfRatedType)
          }
          val _tmpLastViewedTime: Long?
          if (_stmt.isNull(_columnIndexOfLastViewedTime)) {
            _tmpLastViewedTime = null
          } else {
            _tmpLastViewedTime = _stmt.getLong(_columnIndexOfLastViewedTime)
          }
          val _tmpRecentlyViewedTimeFromSearch: Long?
          if (_stmt.isNull(_columnIndexOfRecentlyViewedTimeFromSearch)) {
            _tmpRecentlyViewedTimeFromSearch = null
          } else {
            _tmpRecentlyViewedTimeFromSearch = _stmt.getLong(_columnIndexOfRecentlyViewedTimeFromSearch)
          }
          // Named arguments tie each temporary to its property, so the column order and the
          // constructor parameter order need not agree.
          _item = ArticleEntity(id = _tmpId, categoryId = _tmpCategoryId, categoryName = _tmpCategoryName, title = _tmpTitle, titles = _tmpTitles, type = _tmpType, enabled = _tmpEnabled, channels = _tmpChannels, creator = _tmpCreator, modifier = _tmpModifier, departmentId = _tmpDepartmentId, language = _tmpLanguage, createdTime = _tmpCreatedTime, modifiedTime = _tmpModifiedTime, publicUrl = _tmpPublicUrl, publishedTitle = _tmpPublishedTitle, stats = _tmpStats, content = _tmpContent, localMeta = _tmpLocalMetaEmbedded, ratedType = _tmpRatedType, lastViewedTime = _tmpLastViewedTime, recentlyViewedTimeFromSearch = _tmpRecentlyViewedTimeFromSearch)
          _result = _item
        } else {
          _result = null
        }
        _result
      } finally {
        // Closed in finally, so the prepared statement is released even when binding or mapping
        // throws. The next emission prepares a new statement.
        _stmt.close()
      }
    }
  }

  /**
   * Title matching is a substring test: title LIKE '%' || searchKey || '%'. A null searchKey makes
   * the pattern null, so no row passes, and rows with a null title never pass either. A null
   * categoryId or departmentId turns that filter off.
   */
  public override fun getArticles(categoryId: String?, departmentId: String?, searchKey: String?, shouldIgnoreCategoryCheck: Boolean, shouldSearchFromAll: Boolean, resourceDepartmentIds: List<String>): Flow<List<ArticleEntity>> {
    // ?1 is categoryId, used twice. Each bare ? after it takes the next index in text order: 2
    // searchKey, 3 shouldIgnoreCategoryCheck, 4 shouldSearchFromAll, 5 categoryId, 6
    // shouldSearchFromAll, 7 and 8 departmentId. Moving parts of this SQL means changing the
    // binding order below to match.
    val _sql: String = "SELECT * FROM article WHERE (articleCategoryId=?1 OR ?1 IS NULL) AND (title LIKE '%' || ? || '%') AND ( ? = 1 OR (? = 0 AND articleCategoryId IN (SELECT id FROM article_category)) OR (? IS NULL AND (? = 1 OR articleCategoryId IN (SELECT id FROM article_category))) ) AND ( ? IS NULL OR ? IN ( SELECT department_resource.departmentId FROM department_resource WHERE department_resource.resourceId = article.id ) )"
    // All three tables the SQL reads are observed, so edits to categories or to department links
    // also re-run the query.
    return createFlow(__db, false, arrayOf("article", "article_category", "department_resource")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmpArg1: String? = categoryId
        if (_tmpArg1 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmpArg1)
        }
        _argIndex++
        val _tmpArg2: String? = searchKey
        if (_tmpArg2 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmpArg2)
        }
        _argIndex++
        _stmt.bindLong(_argIndex, if (shouldIgnoreCategoryCheck) 1L else 0L)
        _argIndex++
        _stmt.bindLong(_argIndex, if (shouldSearchFromAll) 1L else 0L)
        _argIndex++
        val _tmpArg3: String? = categoryId
        if (_tmpArg3 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmpArg3)
        }
        _argIndex++
        _stmt.bindLong(_argIndex, if (shouldSearchFromAll) 1L else 0L)
        _argIndex++
        val _tmpArg4: String? = departmentId
        if (_tmpArg4 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmpArg4)
        }
        _argIndex++
        val _tmpArg5: String? = departmentId
        if (_tmpArg5 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmpArg5)
        }
        _argIndex++
        val _result: MutableList<ArticleEntity> = mutableListOf()
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "articleCategoryId")
        val _columnIndexOfCategoryName: Int = getColumnIndexOrThrow(_stmt, "categoryName")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfTitles: Int = getColumnIndexOrThrow(_stmt, "titles")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfEnabled: Int = getColumnIndexOrThrow(_stmt, "enabled")
        val _columnIndexOfChannels: Int = getColumnIndexOrThrow(_stmt, "channels")
        val _columnIndexOfCreator: Int = getColumnIndexOrThrow(_stmt, "creator")
        val _columnIndexOfModifier: Int = getColumnIndexOrThrow(_stmt, "modifier")
        val _columnIndexOfDepartmentId: Int = getColumnIndexOrThrow(_stmt, "departmentId")
        val _columnIndexOfLanguage: Int = getColumnIndexOrThrow(_stmt, "language")
        val _columnIndexOfCreatedTime: Int = getColumnIndexOrThrow(_stmt, "createdTime")
        val _columnIndexOfModifiedTime: Int = getColumnIndexOrThrow(_stmt, "modifiedTime")
        val _columnIndexOfPublicUrl: Int = getColumnIndexOrThrow(_stmt, "publicUrl")
        val _columnIndexOfPublishedTitle: Int = getColumnIndexOrThrow(_stmt, "publishedTitle")
        val _columnIndexOfStats: Int = getColumnIndexOrThrow(_stmt, "stats")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfLocalMetaArticleLocalFilePath: Int = getColumnIndexOrThrow(_stmt, "local_articleLocalFilePath")
        val _columnIndexOfRatedType: Int = getColumnIndexOrThrow(_stmt, "ratedType")
        val _columnIndexOfLastViewedTime: Int = getColumnIndexOrThrow(_stmt, "lastViewedTime")
        val _columnIndexOfRecentlyViewedTimeFromSearch: Int = getColumnIndexOrThrow(_stmt, "recentlyViewedTimeFromSearch")
        // One entity is built per row. When nothing matches, an empty list is emitted, never null.
        while (_stmt.step()) {
          val _item: ArticleEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpCategoryId: String?
          if (_stmt.isNull(_columnIndexOfCategoryId)) {
            _tmpCategoryId = null
          } else {
            _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId)
          }
          val _tmpCategoryName: String?
          if (_stmt.isNull(_columnIndexOfCategoryName)) {
            _tmpCategoryName = null
          } else {
            _tmpCategoryName = _stmt.getText(_columnIndexOfCategoryName)
          }
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpTitles: String?
          if (_stmt.isNull(_columnIndexOfTitles)) {
            _tmpTitles = null
          } else {
            _tmpTitles = _stmt.getText(_columnIndexOfTitles)
          }
          val _tmpType: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType)
          }
          val _tmpEnabled: Boolean?
          if (_stmt.isNull(_columnIndexOfEnabled)) {
            _tmpEnabled = null
          } else {
            _tmpEnabled = _stmt.getLong(_columnIndexOfEnabled).toInt() != 0
          }
          val _tmpChannels: String?
          if (_stmt.isNull(_columnIndexOfChannels)) {
            _tmpChannels = null
          } else {
            _tmpChannels = _stmt.getText(_columnIndexOfChannels)
          }
          val _tmpCreator: String?
          if (_stmt.isNull(_columnIndexOfCreator)) {
            _tmpCreator = null
          } else {
            _tmpCreator = _stmt.getText(_columnIndexOfCreator)
          }
          val _tmpModifier: String?
          if (_stmt.isNull(_columnIndexOfModifier)) {
            _tmpModifier = null
          } else {
            _tmpModifier = _stmt.getText(_columnIndexOfModifier)
          }
          val _tmpDepartmentId: String?
          if (_stmt.isNull(_columnIndexOfDepartmentId)) {
            _tmpDepartmentId = null
          } else {
            _tmpDepartmentId = _stmt.getText(_columnIndexOfDepartmentId)
          }
          val _tmpLanguage: String?
          if (_stmt.isNull(_columnIndexOfLanguage)) {
            _tmpLanguage = null
          } else {
            _tmpLanguage = _stmt.getText(_columnIndexOfLanguage)
          }
          val _tmpCreatedTime: String?
          if (_stmt.isNull(_columnIndexOfCreatedTime)) {
            _tmpCreatedTime = null
          } else {
            _tmpCreatedTime = _stmt.getText(_columnIndexOfCreatedTime)
          }
          val _tmpModifiedTime: String?
          if (_stmt.isNull(_columnIndexOfModifiedTime)) {
            _tmpModifiedTime = null
          } else {
            _tmpModifiedTime = _stmt.getText(_columnIndexOfModifiedTime)
          }
          val _tmpPublicUrl: String?
          if (_stmt.isNull(_columnIndexOfPublicUrl)) {
            _tmpPublicUrl = null
          } else {
            _tmpPublicUrl = _stmt.getText(_columnIndexOfPublicUrl)
          }
          val _tmpPublishedTitle: String?
          if (_stmt.isNull(_columnIndexOfPublishedTitle)) {
            _tmpPublishedTitle = null
          } else {
            _tmpPublishedTitle = _stmt.getText(_columnIndexOfPublishedTitle)
          }
          val _tmpStats: String?
          if (_stmt.isNull(_columnIndexOfStats)) {
            _tmpStats = null
          } else {
            _tmpStats = _stmt.getText(_columnIndexOfStats)
          }
          val _tmpContent: String?
          if (_stmt.isNull(_columnIndexOfContent)) {
            _tmpContent = null
          } else {
            _tmpContent = _stmt.getText(_columnIndexOfContent)
          }
          val _tmpLocalMetaArticleLocalFilePath: String?
          if (_stmt.isNull(_columnIndexOfLocalMetaArticleLocalFilePath)) {
            _tmpLocalMetaArticleLocalFilePath = null
          } else {
            _tmpLocalMetaArticleLocalFilePath = _stmt.getText(_columnIndexOfLocalMetaArticleLocalFilePath)
          }
          val _tmpLocalMetaEmbedded: ArticleEntity.LocalMeta?
          if (!(_stmt.isNull(_columnIndexOfLocalMetaArticleLocalFilePath))) {
            _tmpLocalMetaEmbedded = ArticleEntity.LocalMeta(articleLocalFilePath = _tmpLocalMetaArticleLocalFilePath)
          } else {
            _tmpLocalMetaEmbedded = null
          }
          val _tmpRatedType: String?
          if (_stmt.isNull(_columnIndexOfRatedType)) {
            _tmpRatedType = null
          } else {
            _tmpRatedType = _stmt.getText(_columnIndexOfRatedType)
          }
          val _tmpLastViewedTime: Long?
          if (_stmt.isNull(_columnIndexOfLastViewedTime)) {
            _tmpLastViewedTime = null
          } else {
            _tmpLastViewedTime = _stmt.getLong(_columnIndexOfLastViewedTime)
          }
          val _tmpRecentlyViewedTimeFromSearch: Long?
          if (_stmt.isNull(_columnIndexOfRecentlyViewedTimeFromSearch)) {
            _tmpRecentlyViewedTimeFromSearch = null
          } else {
            _tmpRecentlyViewedTimeFromSearch = _stmt.getLong(_columnIndexOfRecentlyViewedTimeFromSearch)
          }
          _item = ArticleEntity(id = _tmpId, categoryId = _tmpCategoryId, categoryName = _tmpCategoryName, title = _tmpTitle, titles = _tmpTitles, type = _tmpType, enabled = _tmpEnabled, channels = _tmpChannels, creator = _tmpCreator, modifier = _tmpModifier, departmentId = _tmpDepartmentId, language = _tmpLanguage, createdTime = _tmpCreatedTime, modifiedTime = _tmpModifiedTime, publicUrl = _tmpPublicUrl, publishedTitle = _tmpPublishedTitle, stats = _tmpStats, content = _tmpContent, localMeta = _tmpLocalMetaEmbedded, ratedType = _tmpRatedType, lastViewedTime = _tmpLastViewedTime, recentlyViewedTimeFromSearch = _tmpRecentlyViewedTimeFromSearch)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits up to 5 articles whose id is in resourceDepartmentIds and that have a
   * department_resource row whose resourceId is also in that list. The articles are sorted by
   * recentlyViewedTimeFromSearch, newest first.
   */
  public override fun getRecentlyViewedArticlesFromSearch(resourceDepartmentIds: List<String>): Flow<List<ArticleEntity>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM article WHERE article.id IN (")
    // With an empty list, both IN lists become (), which SQLite evaluates as false, so the flow
    // emits empty lists.
    val _inputSizeresourceDepartmentIds: Int = resourceDepartmentIds.size
    // appendPlaceholders writes one ? per element. The same list fills both IN lists, so 2n values
    // are bound: 3 ids take indexes 1 to 3, then again 4 to 6.
    appendPlaceholders(_stringBuilder, _inputSizeresourceDepartmentIds)
    _stringBuilder.append(") AND EXISTS ( SELECT department_resource.departmentId FROM department_resource WHERE department_resource.resourceId = article.id AND department_resource.resourceId IN (article.id) AND department_resource.resourceId IN (")
    val _inputSizeresourceDepartmentIds_1: Int = resourceDepartmentIds.size
    appendPlaceholders(_stringBuilder, _inputSizeresourceDepartmentIds_1)
    // SQLite sorts NULL as the smallest value, so in DESC order, articles never opened from search
    // come after those with a time. The limit of 5 is applied after that sort.
    _stringBuilder.append(") ) ORDER BY article.recentlyViewedTimeFromSearch DESC LIMIT 5")
    val _sql: String = _stringBuilder.toString()
    // department_resource is observed as well, because the EXISTS subquery reads it.
    return createFlow(__db, false, arrayOf("article", "department_resource")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item in resourceDepartmentIds) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // This second loop fills the second IN list. Both loops must follow the order in which the
        // lists appear in the SQL text.
        for (_item in resourceDepartmentIds) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _result: MutableList<ArticleEntity> = mutableListOf()
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "articleCategoryId")
        val _columnIndexOfCategoryName: Int = getColumnIndexOrThrow(_stmt, "categoryName")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfTitles: Int = getColumnIndexOrThrow(_stmt, "titles")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfEnabled: Int = getColumnIndexOrThrow(_stmt, "enabled")
        val _columnIndexOfChannels: Int = getColumnIndexOrThrow(_stmt, "channels")
        val _columnIndexOfCreator: Int = getColumnIndexOrThrow(_stmt, "creator")
        val _columnIndexOfModifier: Int = getColumnIndexOrThrow(_stmt, "modifier")
        val _columnIndexOfDepartmentId: Int = getColumnIndexOrThrow(_stmt, "departmentId")
        val _columnIndexOfLanguage: Int = getColumnIndexOrThrow(_stmt, "language")
        val _columnIndexOfCreatedTime: Int = getColumnIndexOrThrow(_stmt, "createdTime")
        val _columnIndexOfModifiedTime: Int = getColumnIndexOrThrow(_stmt, "modifiedTime")
        val _columnIndexOfPublicUrl: Int = getColumnIndexOrThrow(_stmt, "publicUrl")
        val _columnIndexOfPublishedTitle: Int = getColumnIndexOrThrow(_stmt, "publishedTitle")
        val _columnIndexOfStats: Int = getColumnIndexOrThrow(_stmt, "stats")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfLocalMetaArticleLocalFilePath: Int = getColumnIndexOrThrow(_stmt, "local_articleLocalFilePath")
        val _columnIndexOfRatedType: Int = getColumnIndexOrThrow(_stmt, "ratedType")
        val _columnIndexOfLastViewedTime: Int = getColumnIndexOrThrow(_stmt, "lastViewedTime")
        val _columnIndexOfRecentlyViewedTimeFromSearch: Int = getColumnIndexOrThrow(_stmt, "recentlyViewedTimeFromSearch")
        while (_stmt.step()) {
          val _item: ArticleEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpCategoryId: String?
          if (_stmt.isNull(_columnIndexOfCategoryId)) {
            _tmpCategoryId = null
          } else {
            _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId)
          }
          val _tmpCategoryName: String?
          if (_stmt.isNull(_columnIndexOfCategoryName)) {
            _tmpCategoryName = null
          } else {
            _tmpCategoryName = _stmt.getText(_columnIndexOfCategoryName)
          }
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpTitles: String?
          if (_stmt.isNull(_columnIndexOfTitles)) {
            _tmpTitles = null
          } else {
            _tmpTitles = _stmt.getText(_columnIndexOfTitles)
          }
          val _tmpType: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType)
          }
          val _tmpEnabled: Boolean?
          if (_stmt.isNull(_columnIndexOfEnabled)) {
            _tmpEnabled = null
          } else {
            _tmpEnabled = _stmt.getLong(_columnIndexOfEnabled).toInt() != 0
          }
          val _tmpChannels: String?
          if (_stmt.isNull(_columnIndexOfChannels)) {
            _tmpChannels = null
          } else {
            _tmpChannels = _stmt.getText(_columnIndexOfChannels)
          }
          val _tmpCreator: String?
          if (_stmt.isNull(_columnIndexOfCreator)) {
            _tmpCreator = null
          } else {
            _tmpCreator = _stmt.getText(_columnIndexOfCreator)
          }
          val _tmpModifier: String?
          if (_stmt.isNull(_columnIndexOfModifier)) {
            _tmpModifier = null
          } else {
            _tmpModifier = _stmt.getText(_columnIndexOfModifier)
          }
          val _tmpDepartmentId: String?
          if (_stmt.isNull(_columnIndexOfDepartmentId)) {
            _tmpDepartmentId = null
          } else {
            _tmpDepartmentId = _stmt.getText(_columnIndexOfDepartmentId)
          }
          val _tmpLanguage: String?
          if (_stmt.isNull(_columnIndexOfLanguage)) {
            _tmpLanguage = null
          } else {
            _tmpLanguage = _stmt.getText(_columnIndexOfLanguage)
          }
          val _tmpCreatedTime: String?
          if (_stmt.isNull(_columnIndexOfCreatedTime)) {
            _tmpCreatedTime = null
          } else {
            _tmpCreatedTime = _stmt.getText(_columnIndexOfCreatedTime)
          }
          val _tmpModifiedTime: String?
          if (_stmt.isNull(_columnIndexOfModifiedTime)) {
            _tmpModifiedTime = null
          } else {
            _tmpModifiedTime = _stmt.getText(_columnIndexOfModifiedTime)
          }
          val _tmpPublicUrl: String?
          if (_stmt.isNull(_columnIndexOfPublicUrl)) {
            _tmpPublicUrl = null
          } else {
            _tmpPublicUrl = _stmt.getText(_columnIndexOfPublicUrl)
          }
          val _tmpPublishedTitle: String?
          if (_stmt.isNull(_columnIndexOfPublishedTitle)) {
            _tmpPublishedTitle = null
          } else {
            _tmpPublishedTitle = _stmt.getText(_columnIndexOfPublishedTitle)
          }
          val _tmpStats: String?
          if (_stmt.isNull(_columnIndexOfStats)) {
            _tmpStats = null
          } else {
            _tmpStats = _stmt.getText(_columnIndexOfStats)
          }
          val _tmpContent: String?
          if (_stmt.isNull(_columnIndexOfContent)) {
            _tmpContent = null
          } else {
            _tmpContent = _stmt.getText(_columnIndexOfContent)
          }
          val _tmpLocalMetaArticleLocalFilePath: String?
          if (_stmt.isNull(_columnIndexOfLocalMetaArticleLocalFilePath)) {
            _tmpLocalMetaArticleLocalFilePath = null
          } else {
            _tmpLocalMetaArticleLocalFilePath = _stmt.getText(_columnIndexOfLocalMetaArticleLocalFilePath)
          }
          val _tmpLocalMetaEmbedded: ArticleEntity.LocalMeta?
          if (!(_stmt.isNull(_columnIndexOfLocalMetaArticleLocalFilePath))) {
            _tmpLocalMetaEmbedded = ArticleEntity.LocalMeta(articleLocalFilePath = _tmpLocalMetaArticleLocalFilePath)
          } else {
            _tmpLocalMetaEmbedded = null
          }
          val _tmpRatedType: String?
          if (_stmt.isNull(_columnIndexOfRatedType)) {
            _tmpRatedType = null
          } else {
            _tmpRatedType = _stmt.getText(_columnIndexOfRatedType)
          }
          val _tmpLastViewedTime: Long?
          if (_stmt.isNull(_columnIndexOfLastViewedTime)) {
            _tmpLastViewedTime = null
          } else {
            _tmpLastViewedTime = _stmt.getLong(_columnIndexOfLastViewedTime)
          }
          val _tmpRecentlyViewedTimeFromSearch: Long?
          if (_stmt.isNull(_columnIndexOfRecentlyViewedTimeFromSearch)) {
            _tmpRecentlyViewedTimeFromSearch = null
          } else {
            _tmpRecentlyViewedTimeFromSearch = _stmt.getLong(_columnIndexOfRecentlyViewedTimeFromSearch)
          }
          _item = ArticleEntity(id = _tmpId, categoryId = _tmpCategoryId, categoryName = _tmpCategoryName, title = _tmpTitle, titles = _tmpTitles, type = _tmpType, enabled = _tmpEnabled, channels = _tmpChannels, creator = _tmpCreator, modifier = _tmpModifier, departmentId = _tmpDepartmentId, language = _tmpLanguage, createdTime = _tmpCreatedTime, modifiedTime = _tmpModifiedTime, publicUrl = _tmpPublicUrl, publishedTitle = _tmpPublishedTitle, stats = _tmpStats, content = _tmpContent, localMeta = _tmpLocalMetaEmbedded, ratedType = _tmpRatedType, lastViewedTime = _tmpLastViewedTime, recentlyViewedTimeFromSearch = _tmpRecentlyViewedTimeFromSearch)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits up to 5 articles that are not in exceptionalIds, whose title contains searchKey, and
   * that have a department_resource row whose resourceId is in resourceDepartmentIds. The element
   * type allows null, but every row maps to a non-null entity.
   */
  public override fun getRelatedArticles(exceptionalIds: List<String>, searchKey: String?, resourceDepartmentIds: List<String>): Flow<List<ArticleEntity?>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM article WHERE article.id NOT IN(")
    val _inputSizeexceptionalIds: Int = exceptionalIds.size
    // An empty exceptionalIds yields NOT IN (), which SQLite treats as true for every row, so
    // nothing is excluded.
    appendPlaceholders(_stringBuilder, _inputSizeexceptionalIds)
    _stringBuilder.append(") AND (title LIKE '%' || ?")
    _stringBuilder.append(" || '%') AND EXISTS ( SELECT department_resource.departmentId FROM department_resource WHERE department_resource.resourceId = article.id AND department_resource.resourceId IN (article.id) AND department_resource.resourceId IN (")
    val _inputSizeresourceDepartmentIds: Int = resourceDepartmentIds.size
    appendPlaceholders(_stringBuilder, _inputSizeresourceDepartmentIds)
    // There is no ORDER BY, so when more than 5 rows match, which 5 come back is left to SQLite.
    _stringBuilder.append(") ) LIMIT 5")
    val _sql: String = _stringBuilder.toString()
    return createFlow(__db, false, arrayOf("article", "department_resource")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Binding follows the SQL text: every excluded id, then searchKey, then every resource id.
        // With 2 excluded ids and 3 resource ids, the indexes are 1 to 2, then 3, then 4 to 6.
        var _argIndex: Int = 1
        for (_item in exceptionalIds) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // A NULL bound here makes the LIKE pattern null and the emitted list empty, as in
        // getArticles.
        val _tmpArg6: String? = searchKey
        if (_tmpArg6 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmpArg6)
        }
        _argIndex++
        for (_item in resourceDepartmentIds) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _result: MutableList<ArticleEntity> = mutableListOf()
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "articleCategoryId")
        val _columnIndexOfCategoryName: Int = getColumnIndexOrThrow(_stmt, "categoryName")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfTitles: Int = getColumnIndexOrThrow(_stmt, "titles")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfEnabled: Int = getColumnIndexOrThrow(_stmt, "enabled")
        val _columnIndexOfChannels: Int = getColumnIndexOrThrow(_stmt, "channels")
        val _columnIndexOfCreator: Int = getColumnIndexOrThrow(_stmt, "creator")
        val _columnIndexOfModifier: Int = getColumnIndexOrThrow(_stmt, "modifier")
        val _columnIndexOfDepartmentId: Int = getColumnIndexOrThrow(_stmt, "departmentId")
        val _columnIndexOfLanguage: Int = getColumnIndexOrThrow(_stmt, "language")
        val _columnIndexOfCreatedTime: Int = getColumnIndexOrThrow(_stmt, "createdTime")
        val _columnIndexOfModifiedTime: Int = getColumnIndexOrThrow(_stmt, "modifiedTime")
        val _columnIndexOfPublicUrl: Int = getColumnIndexOrThrow(_stmt, "publicUrl")
        val _columnIndexOfPublishedTitle: Int = getColumnIndexOrThrow(_stmt, "publishedTitle")
        val _columnIndexOfStats: Int = getColumnIndexOrThrow(_stmt, "stats")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfLocalMetaArticleLocalFilePath: Int = getColumnIndexOrThrow(_stmt, "local_articleLocalFilePath")
        val _columnIndexOfRatedType: Int = getColumnIndexOrThrow(_stmt, "ratedType")
        val _columnIndexOfLastViewedTime: Int = getColumnIndexOrThrow(_stmt, "lastViewedTime")
        val _columnIndexOfRecentlyViewedTimeFromSearch: Int = getColumnIndexOrThrow(_stmt, "recentlyViewedTimeFromSearch")
        while (_stmt.step()) {
          val _item: ArticleEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpCategoryId: String?
          if (_stmt.isNull(_columnIndexOfCategoryId)) {
            _tmpCategoryId = null
          } else {
            _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId)
          }
          val _tmpCategoryName: String?
          if (_stmt.isNull(_columnIndexOfCategoryName)) {
            _tmpCategoryName = null
          } else {
            _tmpCategoryName = _stmt.getText(_columnIndexOfCategoryName)
          }
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpTitles: String?
          if (_stmt.isNull(_columnIndexOfTitles)) {
            _tmpTitles = null
          } else {
            _tmpTitles = _stmt.getText(_columnIndexOfTitles)
          }
          val _tmpType: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType)
          }
          val _tmpEnabled: Boolean?
          if (_stmt.isNull(_columnIndexOfEnabled)) {
            _tmpEnabled = null
          } else {
            _tmpEnabled = _stmt.getLong(_columnIndexOfEnabled).toInt() != 0
          }
          val _tmpChannels: String?
          if (_stmt.isNull(_columnIndexOfChannels)) {
            _tmpChannels = null
          } else {
            _tmpChannels = _stmt.getText(_columnIndexOfChannels)
          }
          val _tmpCreator: String?
          if (_stmt.isNull(_columnIndexOfCreator)) {
            _tmpCreator = null
          } else {
            _tmpCreator = _stmt.getText(_columnIndexOfCreator)
          }
          val _tmpModifier: String?
          if (_stmt.isNull(_columnIndexOfModifier)) {
            _tmpModifier = null
          } else {
            _tmpModifier = _stmt.getText(_columnIndexOfModifier)
          }
          val _tmpDepartmentId: String?
          if (_stmt.isNull(_columnIndexOfDepartmentId)) {
            _tmpDepartmentId = null
          } else {
            _tmpDepartmentId = _stmt.getText(_columnIndexOfDepartmentId)
          }
          val _tmpLanguage: String?
          if (_stmt.isNull(_columnIndexOfLanguage)) {
            _tmpLanguage = null
          } else {
            _tmpLanguage = _stmt.getText(_columnIndexOfLanguage)
          }
          val _tmpCreatedTime: String?
          if (_stmt.isNull(_columnIndexOfCreatedTime)) {
            _tmpCreatedTime = null
          } else {
            _tmpCreatedTime = _stmt.getText(_columnIndexOfCreatedTime)
          }
          val _tmpModifiedTime: String?
          if (_stmt.isNull(_columnIndexOfModifiedTime)) {
            _tmpModifiedTime = null
          } else {
            _tmpModifiedTime = _stmt.getText(_columnIndexOfModifiedTime)
          }
          val _tmpPublicUrl: String?
          if (_stmt.isNull(_columnIndexOfPublicUrl)) {
            _tmpPublicUrl = null
          } else {
            _tmpPublicUrl = _stmt.getText(_columnIndexOfPublicUrl)
          }
          val _tmpPublishedTitle: String?
          if (_stmt.isNull(_columnIndexOfPublishedTitle)) {
            _tmpPublishedTitle = null
          } else {
            _tmpPublishedTitle = _stmt.getText(_columnIndexOfPublishedTitle)
          }
          val _tmpStats: String?
          if (_stmt.isNull(_columnIndexOfStats)) {
            _tmpStats = null
          } else {
            _tmpStats = _stmt.getText(_columnIndexOfStats)
          }
          val _tmpContent: String?
          if (_stmt.isNull(_columnIndexOfContent)) {
            _tmpContent = null
          } else {
            _tmpContent = _stmt.getText(_columnIndexOfContent)
          }
          val _tmpLocalMetaArticleLocalFilePath: String?
          if (_stmt.isNull(_columnIndexOfLocalMetaArticleLocalFilePath)) {
            _tmpLocalMetaArticleLocalFilePath = null
          } else {
            _tmpLocalMetaArticleLocalFilePath = _stmt.getText(_columnIndexOfLocalMetaArticleLocalFilePath)
          }
          val _tmpLocalMetaEmbedded: ArticleEntity.LocalMeta?
          if (!(_stmt.isNull(_columnIndexOfLocalMetaArticleLocalFilePath))) {
            _tmpLocalMetaEmbedded = ArticleEntity.LocalMeta(articleLocalFilePath = _tmpLocalMetaArticleLocalFilePath)
          } else {
            _tmpLocalMetaEmbedded = null
          }
          val _tmpRatedType: String?
          if (_stmt.isNull(_columnIndexOfRatedType)) {
            _tmpRatedType = null
          } else {
            _tmpRatedType = _stmt.getText(_columnIndexOfRatedType)
          }
          val _tmpLastViewedTime: Long?
          if (_stmt.isNull(_columnIndexOfLastViewedTime)) {
            _tmpLastViewedTime = null
          } else {
            _tmpLastViewedTime = _stmt.getLong(_columnIndexOfLastViewedTime)
          }
          val _tmpRecentlyViewedTimeFromSearch: Long?
          if (_stmt.isNull(_columnIndexOfRecentlyViewedTimeFromSearch)) {
            _tmpRecentlyViewedTimeFromSearch = null
          } else {
            _tmpRecentlyViewedTimeFromSearch = _stmt.getLong(_columnIndexOfRecentlyViewedTimeFromSearch)
          }
          _item = ArticleEntity(id = _tmpId, categoryId = _tmpCategoryId, categoryName = _tmpCategoryName, title = _tmpTitle, titles = _tmpTitles, type = _tmpType, enabled = _tmpEnabled, channels = _tmpChannels, creator = _tmpCreator, modifier = _tmpModifier, departmentId = _tmpDepartmentId, language = _tmpLanguage, createdTime = _tmpCreatedTime, modifiedTime = _tmpModifiedTime, publicUrl = _tmpPublicUrl, publishedTitle = _tmpPublishedTitle, stats = _tmpStats, content = _tmpContent, localMeta = _tmpLocalMetaEmbedded, ratedType = _tmpRatedType, lastViewedTime = _tmpLastViewedTime, recentlyViewedTimeFromSearch = _tmpRecentlyViewedTimeFromSearch)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs once and returns the rows for the given ids. Ids with no stored row are left out, a
   * repeated id does not repeat its row, and the order follows SQLite, not the order of ids.
   */
  public override suspend fun getArticles(ids: List<String>): List<ArticleEntity?> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("select * from article where id IN (")
    val _inputSizeids: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSizeids)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // true, false means a read-only connection without a transaction; the single-statement writes
    // in this class pass false, true instead.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Each id becomes one bound variable, so the list length must stay within SQLite's limit
        // on host parameters.
        var _argIndex: Int = 1
        for (_item in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _result: MutableList<ArticleEntity> = mutableListOf()
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "articleCategoryId")
        val _columnIndexOfCategoryName: Int = getColumnIndexOrThrow(_stmt, "categoryName")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfTitles: Int = getColumnIndexOrThrow(_stmt, "titles")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfEnabled: Int = getColumnIndexOrThrow(_stmt, "enabled")
        val _columnIndexOfChannels: Int = getColumnIndexOrThrow(_stmt, "channels")
        val _columnIndexOfCreator: Int = getColumnIndexOrThrow(_stmt, "creator")
        val _columnIndexOfModifier: Int = getColumnIndexOrThrow(_stmt, "modifier")
        val _columnIndexOfDepartmentId: Int = getColumnIndexOrThrow(_stmt, "departmentId")
        val _columnIndexOfLanguage: Int = getColumnIndexOrThrow(_stmt, "language")
        val _columnIndexOfCreatedTime: Int = getColumnIndexOrThrow(_stmt, "createdTime")
        val _columnIndexOfModifiedTime: Int = getColumnIndexOrThrow(_stmt, "modifiedTime")
        val _columnIndexOfPublicUrl: Int = getColumnIndexOrThrow(_stmt, "publicUrl")
        val _columnIndexOfPublishedTitle: Int = getColumnIndexOrThrow(_stmt, "publishedTitle")
        val _columnIndexOfStats: Int = getColumnIndexOrThrow(_stmt, "stats")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfLocalMetaArticleLocalFilePath: Int = getColumnIndexOrThrow(_stmt, "local_articleLocalFilePath")
        val _columnIndexOfRatedType: Int = getColumnIndexOrThrow(_stmt, "ratedType")
        val _columnIndexOfLastViewedTime: Int = getColumnIndexOrThrow(_stmt, "lastViewedTime")
        val _columnIndexOfRecentlyViewedTimeFromSearch: Int = getColumnIndexOrThrow(_stmt, "recentlyViewedTimeFromSearch")
        // Each row is mapped exactly as in getArticle, with the same null checks and the same
        // LocalMeta rule.
        while (_stmt.step()) {
          val _item: ArticleEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpCategoryId: String?
          if (_stmt.isNull(_columnIndexOfCategoryId)) {
            _tmpCategoryId = null
          } else {
            _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId)
          }
          val _tmpCategoryName: String?
          if (_stmt.isNull(_columnIndexOfCategoryName)) {
            _tmpCategoryName = null
          } else {
            _tmpCategoryName = _stmt.getText(_columnIndexOfCategoryName)
          }
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpTitles: String?
          if (_stmt.isNull(_columnIndexOfTitles)) {
            _tmpTitles = null
          } else {
            _tmpTitles = _stmt.getText(_columnIndexOfTitles)
          }
          val _tmpType: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType)
          }
          val _tmpEnabled: Boolean?
          if (_stmt.isNull(_columnIndexOfEnabled)) {
            _tmpEnabled = null
          } else {
            _tmpEnabled = _stmt.getLong(_columnIndexOfEnabled).toInt() != 0
          }
          val _tmpChannels: String?
          if (_stmt.isNull(_columnIndexOfChannels)) {
            _tmpChannels = null
          } else {
            _tmpChannels = _stmt.getText(_columnIndexOfChannels)
          }
          val _tmpCreator: String?
          if (_stmt.isNull(_columnIndexOfCreator)) {
            _tmpCreator = null
          } else {
            _tmpCreator = _stmt.getText(_columnIndexOfCreator)
          }
          val _tmpModifier: String?
          if (_stmt.isNull(_columnIndexOfModifier)) {
            _tmpModifier = null
          } else {
            _tmpModifier = _stmt.getText(_columnIndexOfModifier)
          }
          val _tmpDepartmentId: String?
          if (_stmt.isNull(_columnIndexOfDepartmentId)) {
            _tmpDepartmentId = null
          } else {
            _tmpDepartmentId = _stmt.getText(_columnIndexOfDepartmentId)
          }
          val _tmpLanguage: String?
          if (_stmt.isNull(_columnIndexOfLanguage)) {
            _tmpLanguage = null
          } else {
            _tmpLanguage = _stmt.getText(_columnIndexOfLanguage)
          }
          val _tmpCreatedTime: String?
          if (_stmt.isNull(_columnIndexOfCreatedTime)) {
            _tmpCreatedTime = null
          } else {
            _tmpCreatedTime = _stmt.getText(_columnIndexOfCreatedTime)
          }
          val _tmpModifiedTime: String?
          if (_stmt.isNull(_columnIndexOfModifiedTime)) {
            _tmpModifiedTime = null
          } else {
            _tmpModifiedTime = _stmt.getText(_columnIndexOfModifiedTime)
          }
          val _tmpPublicUrl: String?
          if (_stmt.isNull(_columnIndexOfPublicUrl)) {
            _tmpPublicUrl = null
          } else {
            _tmpPublicUrl = _stmt.getText(_columnIndexOfPublicUrl)
          }
          val _tmpPublishedTitle: String?
          if (_stmt.isNull(_columnIndexOfPublishedTitle)) {
            _tmpPublishedTitle = null
          } else {
            _tmpPublishedTitle = _stmt.getText(_columnIndexOfPublishedTitle)
          }
          val _tmpStats: String?
          if (_stmt.isNull(_columnIndexOfStats)) {
            _tmpStats = null
          } else {
            _tmpStats = _stmt.getText(_columnIndexOfStats)
          }
          val _tmpContent: String?
          if (_stmt.isNull(_columnIndexOfContent)) {
            _tmpContent = null
          } else {
            _tmpContent = _stmt.getText(_columnIndexOfContent)
          }
          val _tmpLocalMetaArticleLocalFilePath: String?
          if (_stmt.isNull(_columnIndexOfLocalMetaArticleLocalFilePath)) {
            _tmpLocalMetaArticleLocalFilePath = null
          } else {
            _tmpLocalMetaArticleLocalFilePath = _stmt.getText(_columnIndexOfLocalMetaArticleLocalFilePath)
          }
          val _tmpLocalMetaEmbedded: ArticleEntity.LocalMeta?
          if (!(_stmt.isNull(_columnIndexOfLocalMetaArticleLocalFilePath))) {
            _tmpLocalMetaEmbedded = ArticleEntity.LocalMeta(articleLocalFilePath = _tmpLocalMetaArticleLocalFilePath)
          } else {
            _tmpLocalMetaEmbedded = null
          }
          val _tmpRatedType: String?
          if (_stmt.isNull(_columnIndexOfRatedType)) {
            _tmpRatedType = null
          } else {
            _tmpRatedType = _stmt.getText(_columnIndexOfRatedType)
          }
          val _tmpLastViewedTime: Long?
          if (_stmt.isNull(_columnIndexOfLastViewedTime)) {
            _tmpLastViewedTime = null
          } else {
            _tmpLastViewedTime = _stmt.getLong(_columnIndexOfLastViewedTime)
          }
          val _tmpRecentlyViewedTimeFromSearch: Long?
          if (_stmt.isNull(_columnIndexOfRecentlyViewedTimeFromSearch)) {
            _tmpRecentlyViewedTimeFromSearch = null
          } else {
            _tmpRecentlyViewedTimeFromSearch = _stmt.getLong(_columnIndexOfRecentlyViewedTimeFromSearch)
          }
          _item = ArticleEntity(id = _tmpId, categoryId = _tmpCategoryId, categoryName = _tmpCategoryName, title = _tmpTitle, titles = _tmpTitles, type = _tmpType, enabled = _tmpEnabled, channels = _tmpChannels, creator = _tmpCreator, modifier = _tmpModifier, departmentId = _tmpDepartmentId, language = _tmpLanguage, createdTime = _tmpCreatedTime, modifiedTime = _tmpModifiedTime, publicUrl = _tmpPublicUrl, publishedTitle = _tmpPublishedTitle, stats = _tmpStats, content = _tmpContent, localMeta = _tmpLocalMetaEmbedded, ratedType = _tmpRatedType, lastViewedTime = _tmpLastViewedTime, recentlyViewedTimeFromSearch = _tmpRecentlyViewedTimeFromSearch)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Overwrites only the stats text of one article. An id with no row changes nothing and raises no
   * error.
   */
  public override suspend fun updateStats(articleId: String, stats: String): Unit {
    val _sql: String = "UPDATE article SET stats = ? WHERE id = ?"
    // false, true means a writing connection inside a transaction, the same arguments as the other
    // single-statement writes in this class.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, stats)
        _argIndex++
        _stmt.bindText(_argIndex, articleId)
        _argIndex++
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Goes through the OR REPLACE adapter, so a stored article with the same key is replaced in full
   * by the passed entity.
   */
  public override suspend fun insertArticle(article: ArticleEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfArticleEntityReplace.insert(_connection, article)
  }

  /**
   * The interface's default body runs inside one transaction, so every statement it issues through
   * this DAO commits together or is rolled back together.
   */
  public override suspend fun insertArticles(articleEntities: List<ArticleEntity>, shouldIgnoreCategoryUpdate: Boolean): Unit = performInTransactionSuspending(__db) {
    super<ArticlesDao>.insertArticles(articleEntities, shouldIgnoreCategoryUpdate)
  }

  /**
   * Runs the OR ABORT update adapter on the row matching article.id; when no row matches, nothing
   * changes.
   */
  public override suspend fun updateArticle(article: ArticleEntity): Unit {
    var _total: Int = 0
    performSuspending(__db, false, true) { _connection ->
      _total += __updateAdapterOfArticleEntity.handle(_connection, article)
    }
  }

  /**
   * lastViewedTime is the sort key of getRecentlyViewedArticles, so this write decides an
   * article's place in that list.
   */
  public override suspend fun updateLastViewedArticleTime(articleId: String, time: Long): Unit {
    val _sql: String = "UPDATE article SET lastViewedTime = ? where id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, time)
        _argIndex++
        _stmt.bindText(_argIndex, articleId)
        _argIndex++
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Empties article_category without touching article or department_resource. The data source
   * pairs this call with deleteAllArticles for a full clear.
   */
  public override suspend fun clearAllCategories(): Unit {
    val _sql: String = "DELETE FROM article_category"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Blocking read of the ids of child categories under parentCategoryId whose articleCount is not
   * 0. A null parentCategoryId binds NULL into parentCategoryId = ?, which is never true, so the
   * list comes back empty rather than listing top-level categories.
   */
  public override fun getArticleCategoryIds(departmentId: String?, parentCategoryId: String?, shouldIgnoreCategoryCheck: Boolean): List<String> {
    // Placeholders in order: parentCategoryId, shouldIgnoreCategoryCheck twice, departmentId
    // twice. When the check is not ignored, a null departmentId accepts any category, and a
    // non-null one needs a department_resource row linking that department to the category id.
    val _sql: String = "SELECT id FROM article_category WHERE parentCategoryId=? AND (? = 1 OR (? = 0 AND (? IS NULL OR ? IN ( SELECT departmentId FROM department_resource WHERE department_resource.resourceId = article_category.id ) ) )) AND articleCount != 0"
    // performBlocking runs on the calling thread and returns a plain list. Unlike the Flow reads,
    // nothing here reacts to later changes.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmpArg7: String? = parentCategoryId
        if (_tmpArg7 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmpArg7)
        }
        _argIndex++
        _stmt.bindLong(_argIndex, if (shouldIgnoreCategoryCheck) 1L else 0L)
        _argIndex++
        _stmt.bindLong(_argIndex, if (shouldIgnoreCategoryCheck) 1L else 0L)
        _argIndex++
        val _tmpArg8: String? = departmentId
        if (_tmpArg8 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmpArg8)
        }
        _argIndex++
        val _tmpArg9: String? = departmentId
        if (_tmpArg9 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmpArg9)
        }
        _argIndex++
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          // Index 0 is the only selected column, id.
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same filter shape as getArticleCategoryIds, but over article. parentCategoryId is compared
   * with articleCategoryId, there is no count test, and the department link is looked up by the
   * article's id.
   */
  public override fun getArticleIds(departmentId: String?, parentCategoryId: String?, shouldIgnoreCategoryCheck: Boolean): List<String> {
    val _sql: String = "SELECT id FROM article WHERE articleCategoryId=? AND (? = 1 OR (? = 0 AND (? IS NULL OR ? IN ( SELECT departmentId FROM department_resource WHERE department_resource.resourceId = article.id ) ) ))"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // parentCategoryId fills the articleCategoryId = ? slot, so a null value again matches
        // nothing.
        val _tmpArg10: String? = parentCategoryId
        if (_tmpArg10 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmpArg10)
        }
        _argIndex++
        _stmt.bindLong(_argIndex, if (shouldIgnoreCategoryCheck) 1L else 0L)
        _argIndex++
        _stmt.bindLong(_argIndex, if (shouldIgnoreCategoryCheck) 1L else 0L)
        _argIndex++
        val _tmpArg11: String? = departmentId
        if (_tmpArg11 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmpArg11)
        }
        _argIndex++
        val _tmpArg12: String? = departmentId
        if (_tmpArg12 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmpArg12)
        }
        _argIndex++
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes the listed ids and returns how many rows were removed; ids that are not stored add
   * nothing. With a, b and c passed and only a and c stored, the result is 2.
   */
  public override suspend fun deleteArticles(list: List<String>): Int {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM article WHERE id IN (")
    val _inputSizelist: Int = list.size
    appendPlaceholders(_stringBuilder, _inputSizelist)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item in list) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
        // getTotalChangedRows reads the change count SQLite keeps for the last statement on this
        // connection, so it must run right after step, before any other statement on that
        // connection.
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the number of rows deleted for this id, which is 0 when the id is not stored.
   */
  public override suspend fun deleteArticle(id: String): Int {
    val _sql: String = "DELETE FROM article WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        _argIndex++
        _stmt.step()
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Inserts the whole list in one transaction through the OR IGNORE adapter. For a duplicated id,
   * whether repeated in the list or already stored, the row stored first is kept.
   */
  public override suspend fun insertArticleCategories(articleCategoryEntities: List<ArticleCategoryEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfArticleCategoryEntityIgnore.insert(_connection, articleCategoryEntities)
  }

  /**
   * The default body runs inside one transaction, so if it throws after clearing, the rollback
   * brings the cleared categories back.
   */
  public override suspend fun clearAndInsertArticleCategories(departmentId: String?, parentCategoryId: String?, shouldIgnoreCategoryCheck: Boolean, articleCategoryEntities: List<ArticleCategoryEntity>): Unit = performInTransactionSuspending(__db) {
    super<ArticlesDao>.clearAndInsertArticleCategories(departmentId, parentCategoryId, shouldIgnoreCategoryCheck, articleCategoryEntities)
  }

  /**
   * Uses the same transaction wrapping as for categories: a failure inside the default body rolls
   * back every statement that body ran against article.
   */
  public override suspend fun clearAndInsertArticles(departmentId: String?, parentCategoryId: String?, shouldIgnoreCategoryCheck: Boolean, articles: List<ArticleEntity>): Unit = performInTransactionSuspending(__db) {
    super<ArticlesDao>.clearAndInsertArticles(departmentId, parentCategoryId, shouldIgnoreCategoryCheck, articles)
  }

  /**
   * Deletes the listed category ids and returns the number removed. An empty list yields IN (),
   * which removes nothing.
   */
  public override suspend fun deleteArticleCategories(list: List<String>): Int {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM article_category WHERE id IN (")
    val _inputSizelist: Int = list.size
    appendPlaceholders(_stringBuilder, _inputSizelist)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item in list) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits the categories under parentCategoryId that department_resource links to departmentId
   * with articleCategoryEntity = 1. A null parentCategoryId or departmentId meets an = comparison
   * with NULL and yields an empty list. shouldIgnoreCountCheck true keeps categories whose
   * articleCount is 0.
   */
  public override fun getArticleCategories(parentCategoryId: String?, departmentId: String?, searchKey: String?, shouldIgnoreCountCheck: Boolean): Flow<List<ArticleCategoryEntity>?> {
    val _sql: String = "select * from article_category where parentCategoryId=? AND articleLanguage =? AND id IN (select resourceId from department_resource where departmentId=? AND articleCategoryEntity=1) AND (? = 1 OR articleCount != 0)"
    // Only article_category and department_resource are observed, so changes to article do not
    // re-run this query.
    return createFlow(__db, false, arrayOf("article_category", "department_resource")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmpArg13: String? = parentCategoryId
        if (_tmpArg13 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmpArg13)
        }
        _argIndex++
        val _tmpArg14: String? = searchKey
        if (_tmpArg14 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmpArg14)
        }
        _argIndex++
        val _tmpArg15: String? = departmentId
        if (_tmpArg15 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmpArg15)
        }
        _argIndex++
        _stmt.bindLong(_argIndex, if (shouldIgnoreCountCheck) 1L else 0L)
        _argIndex++
        val _result: MutableList<ArticleCategoryEntity> = mutableListOf()
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfArticlesCount: Int = getColumnIndexOrThrow(_stmt, "articleCount")
        val _columnIndexOfArticlesModifiedTime: Int = getColumnIndexOrThrow(_stmt, "articlesModifiedTime")
        val _columnIndexOfChildrenCount: Int = getColumnIndexOrThrow(_stmt, "childrenCount")
        val _columnIndexOfDepartmentId: Int = getColumnIndexOrThrow(_stmt, "departmentId")
        val _columnIndexOfEnabled: Int = getColumnIndexOrThrow(_stmt, "enabled")
        val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "order")
        val _columnIndexOfParentCategoryId: Int = getColumnIndexOrThrow(_stmt, "parentCategoryId")
        val _columnIndexOfArticleLanguage: Int = getColumnIndexOrThrow(_stmt, "articleLanguage")
        while (_stmt.step()) {
          val _item: ArticleCategoryEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpArticlesCount: Int
          // articleCount, childrenCount, enabled and order are read without isNull checks because
          // their entity types are non-null.
          _tmpArticlesCount = _stmt.getLong(_columnIndexOfArticlesCount).toInt()
          val _tmpArticlesModifiedTime: Long?
          if (_stmt.isNull(_columnIndexOfArticlesModifiedTime)) {
            _tmpArticlesModifiedTime = null
          } else {
            _tmpArticlesModifiedTime = _stmt.getLong(_columnIndexOfArticlesModifiedTime)
          }
          val _tmpChildrenCount: Int
          _tmpChildrenCount = _stmt.getLong(_columnIndexOfChildrenCount).toInt()
          val _tmpDepartmentId: String?
          if (_stmt.isNull(_columnIndexOfDepartmentId)) {
            _tmpDepartmentId = null
          } else {
            _tmpDepartmentId = _stmt.getText(_columnIndexOfDepartmentId)
          }
          val _tmpEnabled: Boolean
          // Any non-zero value reads as true here, and the result is a plain Boolean rather than a
          // nullable one.
          _tmpEnabled = _stmt.getLong(_columnIndexOfEnabled).toInt() != 0
          val _tmpOrder: Int
          _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
          val _tmpParentCategoryId: String?
          if (_stmt.isNull(_columnIndexOfParentCategoryId)) {
            _tmpParentCategoryId = null
          } else {
            _tmpParentCategoryId = _stmt.getText(_columnIndexOfParentCategoryId)
          }
          val _tmpArticleLanguage: String?
          if (_stmt.isNull(_columnIndexOfArticleLanguage)) {
            _tmpArticleLanguage = null
          } else {
            _tmpArticleLanguage = _stmt.getText(_columnIndexOfArticleLanguage)
          }
          _item = ArticleCategoryEntity(id = _tmpId, name = _tmpName, articlesCount = _tmpArticlesCount, articlesModifiedTime = _tmpArticlesModifiedTime, childrenCount = _tmpChildrenCount, departmentId = _tmpDepartmentId, enabled = _tmpEnabled, order = _tmpOrder, parentCategoryId = _tmpParentCategoryId, articleLanguage = _tmpArticleLanguage)
          // Every element added is non-null, even though the declared return type allows a null
          // list.
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs the same DELETE as deleteArticles() but does not return the row count.
   */
  public override suspend fun deleteAllArticles(): Unit {
    val _sql: String = "DELETE FROM article"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns how many articles were deleted. department_resource and article_category are not part
   * of this statement.
   */
  public override suspend fun deleteArticles(): Int {
    val _sql: String = "DELETE FROM article"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.step()
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The default body runs inside a transaction, so the statements it issues for the count apply as
   * one unit.
   */
  public override suspend fun incrementActionViewCount(articleId: String, articleAction: ArticleAction): Unit = performInTransactionSuspending(__db) {
    super<ArticlesDao>.incrementActionViewCount(articleId, articleAction)
  }

  /**
   * recentlyViewedTimeFromSearch is the sort key of getRecentlyViewedArticlesFromSearch. An id
   * with no row changes nothing.
   */
  public override suspend fun updateRecentlyViewedTimeInSearch(articleId: String, time: Long): Unit {
    val _sql: String = "UPDATE article SET recentlyViewedTimeFromSearch = ? where id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, time)
        _argIndex++
        _stmt.bindText(_argIndex, articleId)
        _argIndex++
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Writes only ratedType. A later replace through insertArticle overwrites it with the entity's
   * own value.
   */
  public override suspend fun updateRatedType(articleId: String, type: String): Unit {
    val _sql: String = "UPDATE article SET ratedType = ? where id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, type)
        _argIndex++
        _stmt.bindText(_argIndex, articleId)
        _argIndex++
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits articles by lastViewedTime, newest first, at most limit of them. With
   * fetchOnlyFromChildCategories false, a null categoryId admits any category and a non-null one
   * requires exactly that category. With it true, the category must differ from categoryId.
   * Combined with the first clause, that leaves the direct children of categoryId, or, when
   * categoryId is null, any article whose category is not null.
   */
  public override fun getRecentlyViewedArticles(departmentId: String?, categoryId: String?, fetchOnlyFromChildCategories: Boolean, shouldIgnoreCategoryCheck: Boolean, resourceDepartmentIds: List<String>, limit: Int): Flow<List<ArticleEntity?>?> {
    val _stringBuilder: StringBuilder = StringBuilder()
    // ?1 is categoryId, reused three times. The bare ? placeholders after it are numbered upward
    // from 2 in text order, and the binding sequence below has to follow that order.
    _stringBuilder.append("SELECT * FROM article WHERE (?1 IS NULL OR article.articleCategoryId = ?1 OR article.articleCategoryId IN (SELECT id FROM article_category WHERE parentCategoryId = ?1))")
    _stringBuilder.append(" AND ( ?")
    // With shouldIgnoreCategoryCheck false, the article's category id must exist in
    // article_category.
    _stringBuilder.append(" = 1 OR ( article.articleCategoryId IN (SELECT id FROM article_category) ) ) AND ( ?")
    _stringBuilder.append(" IS NULL OR ?")
    // A non-null departmentId must appear among the article's department_resource rows whose
    // resourceId is in resourceDepartmentIds. An empty list therefore excludes every article
    // unless departmentId is null.
    _stringBuilder.append(" IN ( SELECT department_resource.departmentId FROM department_resource WHERE department_resource.resourceId = article.id AND department_resource.resourceId IN (article.id) AND department_resource.resourceId IN (")
    val _inputSizeresourceDepartmentIds: Int = resourceDepartmentIds.size
    appendPlaceholders(_stringBuilder, _inputSizeresourceDepartmentIds)
    _stringBuilder.append(") ) ) AND ( ?")
    _stringBuilder.append(" = 0 AND (?1 IS NULL OR article.articleCategoryId = ?1) OR (?")
    _stringBuilder.append(" = 1 AND article.articleCategoryId IS NOT ?")
    // A NULL lastViewedTime sorts last in DESC order. LIMIT takes the bound integer, and SQLite
    // reads a negative limit as no limit.
    _stringBuilder.append(") ) ORDER BY lastViewedTime DESC LIMIT ?")
    _stringBuilder.append("")
    // Index layout with n resource ids: 1 categoryId, 2 shouldIgnoreCategoryCheck, 3 and 4
    // departmentId, 5 to 4+n the ids, 5+n and 6+n fetchOnlyFromChildCategories, 7+n categoryId,
    // 8+n limit. For n = 2, the limit sits at index 10.
    val _sql: String = _stringBuilder.toString()
    return createFlow(__db, false, arrayOf("article", "article_category", "department_resource")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmpArg16: String? = categoryId
        if (_tmpArg16 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmpArg16)
        }
        _argIndex++
        _stmt.bindLong(_argIndex, if (shouldIgnoreCategoryCheck) 1L else 0L)
        _argIndex++
        val _tmpArg17: String? = departmentId
        if (_tmpArg17 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmpArg17)
        }
        _argIndex++
        val _tmpArg18: String? = departmentId
        if (_tmpArg18 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmpArg18)
        }
        _argIndex++
        for (_item in resourceDepartmentIds) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // Bound twice, for the = 0 and = 1 tests, followed by categoryId for IS NOT ?.
        _stmt.bindLong(_argIndex, if (fetchOnlyFromChildCategories) 1L else 0L)
        _argIndex++
        _stmt.bindLong(_argIndex, if (fetchOnlyFromChildCategories) 1L else 0L)
        _argIndex++
        val _tmpArg19: String? = categoryId
        if (_tmpArg19 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmpArg19)
        }
        _argIndex++
        _stmt.bindLong(_argIndex, limit.toLong())
        _argIndex++
        val _result: MutableList<ArticleEntity> = mutableListOf()
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "articleCategoryId")
        val _columnIndexOfCategoryName: Int = getColumnIndexOrThrow(_stmt, "categoryName")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfTitles: Int = getColumnIndexOrThrow(_stmt, "titles")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfEnabled: Int = getColumnIndexOrThrow(_stmt, "enabled")
        val _columnIndexOfChannels: Int = getColumnIndexOrThrow(_stmt, "channels")
        val _columnIndexOfCreator: Int = getColumnIndexOrThrow(_stmt, "creator")
        val _columnIndexOfModifier: Int = getColumnIndexOrThrow(_stmt, "modifier")
        val _columnIndexOfDepartmentId: Int = getColumnIndexOrThrow(_stmt, "departmentId")
        val _columnIndexOfLanguage: Int = getColumnIndexOrThrow(_stmt, "language")
        val _columnIndexOfCreatedTime: Int = getColumnIndexOrThrow(_stmt, "createdTime")
        val _columnIndexOfModifiedTime: Int = getColumnIndexOrThrow(_stmt, "modifiedTime")
        val _columnIndexOfPublicUrl: Int = getColumnIndexOrThrow(_stmt, "publicUrl")
        val _columnIndexOfPublishedTitle: Int = getColumnIndexOrThrow(_stmt, "publishedTitle")
        val _columnIndexOfStats: Int = getColumnIndexOrThrow(_stmt, "stats")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfLocalMetaArticleLocalFilePath: Int = getColumnIndexOrThrow(_stmt, "local_articleLocalFilePath")
        val _columnIndexOfRatedType: Int = getColumnIndexOrThrow(_stmt, "ratedType")
        val _columnIndexOfLastViewedTime: Int = getColumnIndexOrThrow(_stmt, "lastViewedTime")
        val _columnIndexOfRecentlyViewedTimeFromSearch: Int = getColumnIndexOrThrow(_stmt, "recentlyViewedTimeFromSearch")
        // Rows arrive already sorted and capped by SQLite; no sorting or trimming happens in
        // Kotlin.
        while (_stmt.step()) {
          val _item: ArticleEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpCategoryId: String?
          if (_stmt.isNull(_columnIndexOfCategoryId)) {
            _tmpCategoryId = null
          } else {
            _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId)
          }
          val _tmpCategoryName: String?
          if (_stmt.isNull(_columnIndexOfCategoryName)) {
            _tmpCategoryName = null
          } else {
            _tmpCategoryName = _stmt.getText(_columnIndexOfCategoryName)
          }
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpTitles: String?
          if (_stmt.isNull(_columnIndexOfTitles)) {
            _tmpTitles = null
          } else {
            _tmpTitles = _stmt.getText(_columnIndexOfTitles)
          }
          val _tmpType: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType)
          }
          val _tmpEnabled: Boolean?
          if (_stmt.isNull(_columnIndexOfEnabled)) {
            _tmpEnabled = null
          } else {
            _tmpEnabled = _stmt.getLong(_columnIndexOfEnabled).toInt() != 0
          }
          val _tmpChannels: String?
          if (_stmt.isNull(_columnIndexOfChannels)) {
            _tmpChannels = null
          } else {
            _tmpChannels = _stmt.getText(_columnIndexOfChannels)
          }
          val _tmpCreator: String?
          if (_stmt.isNull(_columnIndexOfCreator)) {
            _tmpCreator = null
          } else {
            _tmpCreator = _stmt.getText(_columnIndexOfCreator)
          }
          val _tmpModifier: String?
          if (_stmt.isNull(_columnIndexOfModifier)) {
            _tmpModifier = null
          } else {
            _tmpModifier = _stmt.getText(_columnIndexOfModifier)
          }
          val _tmpDepartmentId: String?
          if (_stmt.isNull(_columnIndexOfDepartmentId)) {
            _tmpDepartmentId = null
          } else {
            _tmpDepartmentId = _stmt.getText(_columnIndexOfDepartmentId)
          }
          val _tmpLanguage: String?
          if (_stmt.isNull(_columnIndexOfLanguage)) {
            _tmpLanguage = null
          } else {
            _tmpLanguage = _stmt.getText(_columnIndexOfLanguage)
          }
          val _tmpCreatedTime: String?
          if (_stmt.isNull(_columnIndexOfCreatedTime)) {
            _tmpCreatedTime = null
          } else {
            _tmpCreatedTime = _stmt.getText(_columnIndexOfCreatedTime)
          }
          val _tmpModifiedTime: String?
          if (_stmt.isNull(_columnIndexOfModifiedTime)) {
            _tmpModifiedTime = null
          } else {
            _tmpModifiedTime = _stmt.getText(_columnIndexOfModifiedTime)
          }
          val _tmpPublicUrl: String?
          if (_stmt.isNull(_columnIndexOfPublicUrl)) {
            _tmpPublicUrl = null
          } else {
            _tmpPublicUrl = _stmt.getText(_columnIndexOfPublicUrl)
          }
          val _tmpPublishedTitle: String?
          if (_stmt.isNull(_columnIndexOfPublishedTitle)) {
            _tmpPublishedTitle = null
          } else {
            _tmpPublishedTitle = _stmt.getText(_columnIndexOfPublishedTitle)
          }
          val _tmpStats: String?
          if (_stmt.isNull(_columnIndexOfStats)) {
            _tmpStats = null
          } else {
            _tmpStats = _stmt.getText(_columnIndexOfStats)
          }
          val _tmpContent: String?
          if (_stmt.isNull(_columnIndexOfContent)) {
            _tmpContent = null
          } else {
            _tmpContent = _stmt.getText(_columnIndexOfContent)
          }
          val _tmpLocalMetaArticleLocalFilePath: String?
          if (_stmt.isNull(_columnIndexOfLocalMetaArticleLocalFilePath)) {
            _tmpLocalMetaArticleLocalFilePath = null
          } else {
            _tmpLocalMetaArticleLocalFilePath = _stmt.getText(_columnIndexOfLocalMetaArticleLocalFilePath)
          }
          val _tmpLocalMetaEmbedded: ArticleEntity.LocalMeta?
          if (!(_stmt.isNull(_columnIndexOfLocalMetaArticleLocalFilePath))) {
            _tmpLocalMetaEmbedded = ArticleEntity.LocalMeta(articleLocalFilePath = _tmpLocalMetaArticleLocalFilePath)
          } else {
            _tmpLocalMetaEmbedded = null
          }
          val _tmpRatedType: String?
          if (_stmt.isNull(_columnIndexOfRatedType)) {
            _tmpRatedType = null
          } else {
            _tmpRatedType = _stmt.getText(_columnIndexOfRatedType)
          }
          val _tmpLastViewedTime: Long?
          if (_stmt.isNull(_columnIndexOfLastViewedTime)) {
            _tmpLastViewedTime = null
          } else {
            _tmpLastViewedTime = _stmt.getLong(_columnIndexOfLastViewedTime)
          }
          val _tmpRecentlyViewedTimeFromSearch: Long?
          if (_stmt.isNull(_columnIndexOfRecentlyViewedTimeFromSearch)) {
            _tmpRecentlyViewedTimeFromSearch = null
          } else {
            _tmpRecentlyViewedTimeFromSearch = _stmt.getLong(_columnIndexOfRecentlyViewedTimeFromSearch)
          }
          _item = ArticleEntity(id = _tmpId, categoryId = _tmpCategoryId, categoryName = _tmpCategoryName, title = _tmpTitle, titles = _tmpTitles, type = _tmpType, enabled = _tmpEnabled, channels = _tmpChannels, creator = _tmpCreator, modifier = _tmpModifier, departmentId = _tmpDepartmentId, language = _tmpLanguage, createdTime = _tmpCreatedTime, modifiedTime = _tmpModifiedTime, publicUrl = _tmpPublicUrl, publishedTitle = _tmpPublishedTitle, stats = _tmpStats, content = _tmpContent, localMeta = _tmpLocalMetaEmbedded, ratedType = _tmpRatedType, lastViewedTime = _tmpLastViewedTime, recentlyViewedTimeFromSearch = _tmpRecentlyViewedTimeFromSearch)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns an empty list: no column needs a type converter, since every value is bound and read
   * as text or integer inline.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
