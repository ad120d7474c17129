/*
 * Implements SalesIQDatabase for Room: it creates, drops and checks the five tables and supplies
 * the DAO implementations. On open, Room calls the delegate. createAllTables builds the tables and
 * a master row holding the identity hash. onValidateSchema reads each table's actual columns and
 * indices, compares them with the expected ones, and fails with both listings at the first
 * mismatch. The invalidation tracker watches the same five tables, and clearAllTables empties
 * them. Each DAO is built lazily once.
 */
package com.zoho.livechat.android.modules.common.data.local

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Column
import androidx.room.util.TableInfo.ForeignKey
import androidx.room.util.TableInfo.Index
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.zoho.livechat.android.modules.brand.data.local.dao.FormsDao
import com.zoho.livechat.android.modules.brand.data.local.dao.FormsDao_Impl
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.dao.ArticlesDao
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.dao.ArticlesDao_Impl
import com.zoho.livechat.android.modules.messages.data.local.dao.MessagesDao
import com.zoho.livechat.android.modules.messages.data.local.dao.MessagesDao_Impl
import kotlin.reflect.KClass

internal class SalesIQDatabase_Impl : SalesIQDatabase() {
  /**
   * lazy uses synchronized initialization by default, so threads that race on first access still
   * get one shared instance.
   */
  private val _messagesDao: Lazy<MessagesDao> = lazy {
    MessagesDao_Impl(this)
  }

  private val _formsDao: Lazy<FormsDao> = lazy {
    FormsDao_Impl(this)
  }

  private val _articlesDao: Lazy<ArticlesDao> = lazy {
    ArticlesDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The version must match @Database. The first string is the identity hash also written into
    // room_master_table, which Room compares on open to detect a schema that changed while the
    // version stayed the same.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, "1e64e9db3e96791636030e205978d353", "3852c5683af2333ab02c1620a2090e20") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // id is an auto-increment row key. sender_id, message_id, type, status and the three time
        // columns are NOT NULL; every other column is nullable. Flags such as is_bot and
        // is_deleted are stored as INTEGER.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `chat_messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `chat_id` TEXT, `conversation_id` TEXT, `sender_id` TEXT NOT NULL, `wms_chat_id` TEXT, `message_id` TEXT NOT NULL, `message_uid` TEXT, `sequence_id` INTEGER, `sender` TEXT, `displayName` TEXT, `type` TEXT NOT NULL, `status` INTEGER NOT NULL, `content` TEXT, `content_html` TEXT, `attachment` TEXT, `meta` TEXT, `extras` TEXT, `responded_message_id` TEXT, `reply_to` TEXT, `info_message` TEXT, `mode` TEXT, `comment` TEXT, `time_serverTime` INTEGER NOT NULL, `time_clientTime` INTEGER NOT NULL, `time_previousMessageTime` INTEGER NOT NULL, `time_formattedClientTime` TEXT, `read_status` INTEGER, `isTyping` INTEGER, `isCustomIsTyping` INTEGER, `is_bot` INTEGER, `is_edited` INTEGER, `is_deleted` INTEGER, `deleted_time` INTEGER, `is_right_aligned` INTEGER, `date_label` TEXT, `context_id` TEXT, `chat_message_modified_time` INTEGER)")
        // Unique on the pair (sender_id, message_id). A second row with the same pair fails or
        // replaces the first, depending on the conflict strategy of the insert.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_chat_messages_sender_id_message_id` ON `chat_messages` (`sender_id`, `message_id`)")
        // brand_status_type is the primary key, so each value holds at most one form row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `forms` (`brand_status_type` TEXT NOT NULL, `display_name` TEXT, `fields_prefill_type` TEXT, `form_type` TEXT, `messages` TEXT, `title` TEXT, PRIMARY KEY(`brand_status_type`))")
        // Keyed by the text id. All other columns are nullable, and most are stored as TEXT.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `article` (`id` TEXT NOT NULL, `articleCategoryId` TEXT, `categoryName` TEXT, `title` TEXT, `titles` TEXT, `type` TEXT, `enabled` INTEGER, `channels` TEXT, `creator` TEXT, `modifier` TEXT, `departmentId` TEXT, `language` TEXT, `createdTime` TEXT, `modifiedTime` TEXT, `publicUrl` TEXT, `publishedTitle` TEXT, `stats` TEXT, `content` TEXT, `local_articleLocalFilePath` TEXT, `ratedType` TEXT, `lastViewedTime` INTEGER, `recentlyViewedTimeFromSearch` INTEGER, PRIMARY KEY(`id`))")
        // articleCount, childrenCount, enabled and order are NOT NULL. order is quoted because it
        // is an SQL keyword.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `article_category` (`id` TEXT NOT NULL, `name` TEXT, `articleCount` INTEGER NOT NULL, `articlesModifiedTime` INTEGER, `childrenCount` INTEGER NOT NULL, `departmentId` TEXT, `enabled` INTEGER NOT NULL, `order` INTEGER NOT NULL, `parentCategoryId` TEXT, `articleLanguage` TEXT, PRIMARY KEY(`id`))")
        // The composite primary key lets one resource appear once per department.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `department_resource` (`resourceId` TEXT NOT NULL, `departmentId` TEXT NOT NULL, `articleCategoryEntity` INTEGER NOT NULL, PRIMARY KEY(`resourceId`, `departmentId`))")
        // The master table holds the identity hash that Room reads on later opens to verify the
        // schema.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on a fixed id keeps exactly one hash row, even if this runs again.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1e64e9db3e96791636030e205978d353')")
      }

      // Drops only the five entity tables; room_master_table is left in place.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `chat_messages`")
        connection.execSQL("DROP TABLE IF EXISTS `forms`")
        connection.execSQL("DROP TABLE IF EXISTS `article`")
        connection.execSQL("DROP TABLE IF EXISTS `article_category`")
        connection.execSQL("DROP TABLE IF EXISTS `department_resource`")
      }

      // Nothing extra runs after the tables are first created.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Starts the invalidation tracker on each open, so writes to the tracked tables reach
      // observers.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Drops any full-text-search sync triggers before a migration; none of the five tables is
      // declared as an FTS table.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      // Nothing runs after a migration.
      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Checks the tables in a fixed order (chat_messages, forms, article, article_category,
      // department_resource) and returns at the first mismatch, so later tables go unchecked. A
      // failed result stops Room from opening the database.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsChatMessages: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Column arguments are name, type, notNull, primary key position, default and source. id
        // is the only key column, at position 1, and is not marked notNull.
        _columnsChatMessages.put("id", Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatMessages.put("chat_id", Column("chat_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatMessages.put("conversation_id", Column("conversation_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Each notNull value here must agree with NOT NULL in the CREATE statement. For example, a
        // nullable sender_id on disk makes the comparison fail.
        _columnsChatMessages.put("sender_id", Column("sender_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatMessages.put("wms_chat_id", Column("wms_chat_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatMessages.put("message_id", Column("message_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatMessages.put("message_uid", Column("message_uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatMessages.put("sequence_id", Column("sequence_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatMessages.put("sender", Column("sender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatMessages.put("displayName", Column("displayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatMessages.put("type", Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatMessages.put("status", Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatMessages.put("content", Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatMessages.put("content_html", Column("content_html", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatMessages.put("attachment", Column("attachment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatMessages.put("meta", Column("meta", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatMessages.put("extras", Column("extras", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatMessages.put("responded_message_id", Column("responded_message_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatMessages.put("reply_to", Column("reply_to", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatMessages.put("info_message", Column("info_message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatMessages.put("mode", Column("mode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatMessages.put("comment", Column("comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The three time columns are non-null integers, matching the CREATE statement.
        _columnsChatMessages.put("time_serverTime", Column("time_serverTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatMessages.put("time_clientTime", Column("time_clientTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatMessages.put("time_previousMessageTime", Column("time_previousMessageTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatMessages.put("time_formattedClientTime", Column("time_formattedClientTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatMessages.put("read_status", Column("read_status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatMessages.put("isTyping", Column("isTyping", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatMessages.put("isCustomIsTyping", Column("isCustomIsTyping", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatMessages.put("is_bot", Column("is_bot", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatMessages.put("is_edited", Column("is_edited", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatMessages.put("is_deleted", Column("is_deleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatMessages.put("deleted_time", Column("deleted_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatMessages.put("is_right_aligned", Column("is_right_aligned", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatMessages.put("date_label", Column("date_label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatMessages.put("context_id", Column("context_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Columns are matched by name through the map, so the order of these puts does not matter.
        _columnsChatMessages.put("chat_message_modified_time", Column("chat_message_modified_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysChatMessages: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesChatMessages: MutableSet<TableInfo.Index> = mutableSetOf()
        // The expected index must match the created one in name, uniqueness, column order and ASC
        // orders.
        _indicesChatMessages.add(Index("index_chat_messages_sender_id_message_id", true, listOf("sender_id", "message_id"), listOf("ASC", "ASC")))
        val _infoChatMessages: TableInfo = TableInfo("chat_messages", _columnsChatMessages, _foreignKeysChatMessages, _indicesChatMessages)
        // Reads the live schema of the table. A table missing on disk reads back with no columns,
        // so it never equals the expected info.
        val _existingChatMessages: TableInfo = TableInfo.read(connection, "chat_messages")
        // Equality covers the table name, columns, foreign keys and indices.
        if (!_infoChatMessages.equals(_existingChatMessages)) {
          // The message names the table and its entity class, then prints the expected and the
          // found schema.
          return RoomOpenDelegate.ValidationResult(false, """chat_messages(com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity).
          | Expected:
          |""".trimMargin() + _infoChatMessages + """
          | Found:
          |""".trimMargin() + _existingChatMessages)
        }
        val _columnsForms: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // brand_status_type is the primary key at position 1 and is non-null; the other five form
        // columns are nullable text.
        _columnsForms.put("brand_status_type", Column("brand_status_type", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsForms.put("display_name", Column("display_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsForms.put("fields_prefill_type", Column("fields_prefill_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsForms.put("form_type", Column("form_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsForms.put("messages", Column("messages", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsForms.put("title", Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysForms: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesForms: MutableSet<TableInfo.Index> = mutableSetOf()
        // forms has no foreign keys or indices, so any index added on disk would cause a mismatch.
        val _infoForms: TableInfo = TableInfo("forms", _columnsForms, _foreignKeysForms, _indicesForms)
        val _existingForms: TableInfo = TableInfo.read(connection, "forms")
        if (!_infoForms.equals(_existingForms)) {
          return RoomOpenDelegate.ValidationResult(false, """forms(com.zoho.livechat.android.modules.brand.data.local.entities.FormEntity).
          | Expected:
          |""".trimMargin() + _infoForms + """
          | Found:
          |""".trimMargin() + _existingForms)
        }
        val _columnsArticle: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The text id is the key at position 1; every other article column is nullable.
        _columnsArticle.put("id", Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArticle.put("articleCategoryId", Column("articleCategoryId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArticle.put("categoryName", Column("categoryName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArticle.put("title", Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArticle.put("titles", Column("titles", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArticle.put("type", Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArticle.put("enabled", Column("enabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArticle.put("channels", Column("channels", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArticle.put("creator", Column("creator", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArticle.put("modifier", Column("modifier", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArticle.put("departmentId", Column("departmentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArticle.put("language", Column("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArticle.put("createdTime", Column("createdTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArticle.put("modifiedTime", Column("modifiedTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArticle.put("publicUrl", Column("publicUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArticle.put("publishedTitle", Column("publishedTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArticle.put("stats", Column("stats", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArticle.put("content", Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The name must match the CREATE statement exactly, including its local_ prefix, or
        // validation fails.
        _columnsArticle.put("local_articleLocalFilePath", Column("local_articleLocalFilePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArticle.put("ratedType", Column("ratedType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Both view times are nullable integers.
        _columnsArticle.put("lastViewedTime", Column("lastViewedTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArticle.put("recentlyViewedTimeFromSearch", Column("recentlyViewedTimeFromSearch", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysArticle: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesArticle: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoArticle: TableInfo = TableInfo("article", _columnsArticle, _foreignKeysArticle, _indicesArticle)
        val _existingArticle: TableInfo = TableInfo.read(connection, "article")
        if (!_infoArticle.equals(_existingArticle)) {
          return RoomOpenDelegate.ValidationResult(false, """article(com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleEntity).
          | Expected:
          |""".trimMargin() + _infoArticle + """
          | Found:
          |""".trimMargin() + _existingArticle)
        }
        val _columnsArticleCategory: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The text id is the key; name, articlesModifiedTime, departmentId, parentCategoryId and
        // articleLanguage are nullable.
        _columnsArticleCategory.put("id", Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArticleCategory.put("name", Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArticleCategory.put("articleCount", Column("articleCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArticleCategory.put("articlesModifiedTime", Column("articlesModifiedTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArticleCategory.put("childrenCount", Column("childrenCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArticleCategory.put("departmentId", Column("departmentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArticleCategory.put("enabled", Column("enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Matched by the plain name order, without the quotes used in SQL.
        _columnsArticleCategory.put("order", Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArticleCategory.put("parentCategoryId", Column("parentCategoryId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArticleCategory.put("articleLanguage", Column("articleLanguage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysArticleCategory: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesArticleCategory: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoArticleCategory: TableInfo = TableInfo("article_category", _columnsArticleCategory, _foreignKeysArticleCategory, _indicesArticleCategory)
        val _existingArticleCategory: TableInfo = TableInfo.read(connection, "article_category")
        if (!_infoArticleCategory.equals(_existingArticleCategory)) {
          return RoomOpenDelegate.ValidationResult(false, """article_category(com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleCategoryEntity).
          | Expected:
          |""".trimMargin() + _infoArticleCategory + """
          | Found:
          |""".trimMargin() + _existingArticleCategory)
        }
        val _columnsDepartmentResource: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Positions 1 and 2 fix the key order as resourceId, then departmentId; a table built with
        // the order swapped fails validation.
        _columnsDepartmentResource.put("resourceId", Column("resourceId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDepartmentResource.put("departmentId", Column("departmentId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        // articleCategoryEntity is a non-null INTEGER outside the key.
        _columnsDepartmentResource.put("articleCategoryEntity", Column("articleCategoryEntity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDepartmentResource: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDepartmentResource: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDepartmentResource: TableInfo = TableInfo("department_resource", _columnsDepartmentResource, _foreignKeysDepartmentResource, _indicesDepartmentResource)
        val _existingDepartmentResource: TableInfo = TableInfo.read(connection, "department_resource")
        if (!_infoDepartmentResource.equals(_existingDepartmentResource)) {
          return RoomOpenDelegate.ValidationResult(false, """department_resource(com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.DepartmentResourceEntity).
          | Expected:
          |""".trimMargin() + _infoDepartmentResource + """
          | Found:
          |""".trimMargin() + _existingDepartmentResource)
        }
        // Reached only when all five tables match.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    // With no shadow tables and no views, only the five named tables are tracked.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "chat_messages", "forms", "article", "article_category", "department_resource")
  }

  public override fun clearAllTables() {
    // false because no table declares foreign keys. Every row of the five tables is deleted and
    // their schema is kept.
    super.performClear(false, "chat_messages", "forms", "article", "article_category", "department_resource")
  }

  /**
   * Maps each DAO to the type converters its implementation needs, so Room can check that they
   * were supplied when the database was built.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(MessagesDao::class, MessagesDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(FormsDao::class, FormsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ArticlesDao::class, ArticlesDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Returns an empty set: no auto-migration specs are needed.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * No auto-migrations, so a schema change relies on added migrations or on the destructive
   * fallback set in DataModule.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each getter returns the lazily built DAO, so repeated calls give the same instance.
   */
  override val messagesDao: MessagesDao
    get() = _messagesDao.value

  override val formsDao: FormsDao
    get() = _formsDao.value

  override val articlesDao: ArticlesDao
    get() = _articlesDao.value
}
