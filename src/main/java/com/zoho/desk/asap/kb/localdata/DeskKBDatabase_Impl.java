/*
 * Concrete database class that sets up the three knowledge-base tables in Room. It provides the
 * SQL for a fresh install, the expected schema checked after a migration, the tables watched for
 * changes, a full wipe, and DAOs created on demand. createOpenHelper gives these steps to a
 * RoomOpenHelper at schema version 2. That helper calls createAllTables for a new file, runs the
 * registered migrations and then validateMigration for an older file, and calls onOpen each time
 * the database opens. The DAO getters lock on this object, and each DAO is created at most once.
 */
package com.zoho.desk.asap.kb.localdata;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public class DeskKBDatabase_Impl extends DeskKBDatabase {
  /**
   * volatile lets the unlocked first check in the getters see a DAO that another thread has just
   * created.
   */
  private volatile KBCategoryDao _kBCategoryDao;

  private volatile KBArticleDao _kBArticleDao;

  private volatile KBAttachmentDao _kBAttachmentDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 2 must equal the @Database version. The two strings after the delegate are identity
    // hashes that RoomOpenHelper compares with the hash stored in room_master_table when the file
    // opens, so the value inserted in createAllTables must stay equal to the first string.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The self-referencing foreign key links each category to its parent's categoryId.
        // Deleting a parent removes its descendants once foreign keys are turned on.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `KBCategoryDetails` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `categoryId` TEXT, `parentCategoryId` TEXT, `title` TEXT, `departmentId` TEXT, `articlesCount` TEXT, `logoUrl` TEXT, `description` TEXT, `translatedName` TEXT, `sectionsCount` TEXT, `rootCategId` TEXT, `position` INTEGER NOT NULL, `locale` TEXT, FOREIGN KEY(`parentCategoryId`) REFERENCES `KBCategoryDetails`(`categoryId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // This unique index is also what allows parentCategoryId to reference categoryId, because
        // SQLite requires the parent key of a foreign key to be unique.
        _db.execSQL("CREATE UNIQUE INDEX `index_KBCategoryDetails_categoryId` ON `KBCategoryDetails` (`categoryId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SolutionDetails` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `modifiedTime` TEXT, `solution` TEXT, `summary` TEXT, `disLikeVotes` INTEGER NOT NULL, `createdTime` TEXT, `likeVotes` INTEGER NOT NULL, `solutionId` TEXT, `solutionTitle` TEXT, `categoryId` TEXT, `likeOrDislike` INTEGER NOT NULL, `localeId` TEXT, `permaLink` TEXT)");
        // Allows only one row for each pair of article id and locale.
        _db.execSQL("CREATE UNIQUE INDEX `index_SolutionDetails_solutionId_localeId` ON `SolutionDetails` (`solutionId`, `localeId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ArticleAttachments` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `size` INTEGER NOT NULL, `name` TEXT, `attachmentId` TEXT, `articleId` TEXT, `localeId` TEXT)");
        _db.execSQL("CREATE UNIQUE INDEX `index_ArticleAttachments_attachmentId` ON `ArticleAttachments` (`attachmentId`)");
        // room_master_table holds the identity hash that RoomOpenHelper checks on later opens.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"056591c80edf41c9d205d90221851a89\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `KBCategoryDetails`");
        _db.execSQL("DROP TABLE IF EXISTS `SolutionDetails`");
        _db.execSQL("DROP TABLE IF EXISTS `ArticleAttachments`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open handle is stored first so that the database and the invalidation tracker can
        // use it.
        mDatabase = _db;
        // SQLite starts each connection with foreign keys off. Turning them on here makes the
        // category cascade work, both for the schema and for deleteMissingCategories.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Starts change tracking for the tables named in createInvalidationTracker.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsKBCategoryDetails = new HashMap<String, TableInfo.Column>(13);
        // The Column arguments are name, type, NOT NULL flag and position in the primary key,
        // where 0 means not part of the key; _id is the only key column.
        _columnsKBCategoryDetails.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsKBCategoryDetails.put("categoryId", new TableInfo.Column("categoryId", "TEXT", false, 0));
        _columnsKBCategoryDetails.put("parentCategoryId", new TableInfo.Column("parentCategoryId", "TEXT", false, 0));
        _columnsKBCategoryDetails.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsKBCategoryDetails.put("departmentId", new TableInfo.Column("departmentId", "TEXT", false, 0));
        _columnsKBCategoryDetails.put("articlesCount", new TableInfo.Column("articlesCount", "TEXT", false, 0));
        _columnsKBCategoryDetails.put("logoUrl", new TableInfo.Column("logoUrl", "TEXT", false, 0));
        _columnsKBCategoryDetails.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsKBCategoryDetails.put("translatedName", new TableInfo.Column("translatedName", "TEXT", false, 0));
        _columnsKBCategoryDetails.put("sectionsCount", new TableInfo.Column("sectionsCount", "TEXT", false, 0));
        _columnsKBCategoryDetails.put("rootCategId", new TableInfo.Column("rootCategId", "TEXT", false, 0));
        _columnsKBCategoryDetails.put("position", new TableInfo.Column("position", "INTEGER", true, 0));
        _columnsKBCategoryDetails.put("locale", new TableInfo.Column("locale", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysKBCategoryDetails = new HashSet<TableInfo.ForeignKey>(1);
        // The arguments are the referenced table, the ON DELETE action, the ON UPDATE action, the
        // child columns and the parent columns. NO ACTION matches createAllTables, and it is also
        // the default when migration12 leaves the clause out.
        _foreignKeysKBCategoryDetails.add(new TableInfo.ForeignKey("KBCategoryDetails", "CASCADE", "NO ACTION",Arrays.asList("parentCategoryId"), Arrays.asList("categoryId")));
        final HashSet<TableInfo.Index> _indicesKBCategoryDetails = new HashSet<TableInfo.Index>(1);
        // Index name and uniqueness must match too, and migration12 creates this index under the
        // same name.
        _indicesKBCategoryDetails.add(new TableInfo.Index("index_KBCategoryDetails_categoryId", true, Arrays.asList("categoryId")));
        final TableInfo _infoKBCategoryDetails = new TableInfo("KBCategoryDetails", _columnsKBCategoryDetails, _foreignKeysKBCategoryDetails, _indicesKBCategoryDetails);
        final TableInfo _existingKBCategoryDetails = TableInfo.read(_db, "KBCategoryDetails");
        if (! _infoKBCategoryDetails.equals(_existingKBCategoryDetails)) {
          throw new IllegalStateException("Migration didn't properly handle KBCategoryDetails(com.zoho.desk.asap.kb.entities.KBCategoryEntitiy).\n"
                  + " Expected:\n" + _infoKBCategoryDetails + "\n"
                  + " Found:\n" + _existingKBCategoryDetails);
        }
        final HashMap<String, TableInfo.Column> _columnsSolutionDetails = new HashMap<String, TableInfo.Column>(13);
        _columnsSolutionDetails.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsSolutionDetails.put("modifiedTime", new TableInfo.Column("modifiedTime", "TEXT", false, 0));
        _columnsSolutionDetails.put("solution", new TableInfo.Column("solution", "TEXT", false, 0));
        _columnsSolutionDetails.put("summary", new TableInfo.Column("summary", "TEXT", false, 0));
        _columnsSolutionDetails.put("disLikeVotes", new TableInfo.Column("disLikeVotes", "INTEGER", true, 0));
        _columnsSolutionDetails.put("createdTime", new TableInfo.Column("createdTime", "TEXT", false, 0));
        _columnsSolutionDetails.put("likeVotes", new TableInfo.Column("likeVotes", "INTEGER", true, 0));
        _columnsSolutionDetails.put("solutionId", new TableInfo.Column("solutionId", "TEXT", false, 0));
        _columnsSolutionDetails.put("solutionTitle", new TableInfo.Column("solutionTitle", "TEXT", false, 0));
        _columnsSolutionDetails.put("categoryId", new TableInfo.Column("categoryId", "TEXT", false, 0));
        _columnsSolutionDetails.put("likeOrDislike", new TableInfo.Column("likeOrDislike", "INTEGER", true, 0));
        _columnsSolutionDetails.put("localeId", new TableInfo.Column("localeId", "TEXT", false, 0));
        _columnsSolutionDetails.put("permaLink", new TableInfo.Column("permaLink", "TEXT", false, 0));
        // An empty set means the migrated table must have no foreign keys.
        final HashSet<TableInfo.ForeignKey> _foreignKeysSolutionDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSolutionDetails = new HashSet<TableInfo.Index>(1);
        // This index name is checked, which is why migration12 drops the old solutionId index and
        // creates this one.
        _indicesSolutionDetails.add(new TableInfo.Index("index_SolutionDetails_solutionId_localeId", true, Arrays.asList("solutionId", "localeId")));
        final TableInfo _infoSolutionDetails = new TableInfo("SolutionDetails", _columnsSolutionDetails, _foreignKeysSolutionDetails, _indicesSolutionDetails);
        final TableInfo _existingSolutionDetails = TableInfo.read(_db, "SolutionDetails");
        if (! _infoSolutionDetails.equals(_existingSolutionDetails)) {
          throw new IllegalStateException("Migration didn't properly handle SolutionDetails(com.zoho.desk.asap.kb.entities.KBArticleEntity).\n"
                  + " Expected:\n" + _infoSolutionDetails + "\n"
                  + " Found:\n" + _existingSolutionDetails);
        }
        final HashMap<String, TableInfo.Column> _columnsArticleAttachments = new HashMap<String, TableInfo.Column>(6);
        _columnsArticleAttachments.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsArticleAttachments.put("size", new TableInfo.Column("size", "INTEGER", true, 0));
        _columnsArticleAttachments.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsArticleAttachments.put("attachmentId", new TableInfo.Column("attachmentId", "TEXT", false, 0));
        _columnsArticleAttachments.put("articleId", new TableInfo.Column("articleId", "TEXT", false, 0));
        _columnsArticleAttachments.put("localeId", new TableInfo.Column("localeId", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysArticleAttachments = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesArticleAttachments = new HashSet<TableInfo.Index>(1);
        // migration12 does not touch this index, so a version 1 file passes only if it already has
        // the index under this name.
        _indicesArticleAttachments.add(new TableInfo.Index("index_ArticleAttachments_attachmentId", true, Arrays.asList("attachmentId")));
        final TableInfo _infoArticleAttachments = new TableInfo("ArticleAttachments", _columnsArticleAttachments, _foreignKeysArticleAttachments, _indicesArticleAttachments);
        final TableInfo _existingArticleAttachments = TableInfo.read(_db, "ArticleAttachments");
        if (! _infoArticleAttachments.equals(_existingArticleAttachments)) {
          throw new IllegalStateException("Migration didn't properly handle ArticleAttachments(com.zoho.desk.asap.kb.entities.KBArticleAttachmentEntity).\n"
                  + " Expected:\n" + _infoArticleAttachments + "\n"
                  + " Found:\n" + _existingArticleAttachments);
        }
      }
    }, "056591c80edf41c9d205d90221851a89", "e9a00bb411105fe0d2955092a95ef28b");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Lists the tables whose writes notify observers. Any new entity table must be added here as
    // well.
    return new InvalidationTracker(this, "KBCategoryDetails","SolutionDetails","ArticleAttachments");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, even though getInstance allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Foreign key checks wait until commit, so the deletes below are checked only against the
      // final, empty tables.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `KBCategoryDetails`");
      _db.execSQL("DELETE FROM `SolutionDetails`");
      _db.execSQL("DELETE FROM `ArticleAttachments`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run even when the deletes fail. VACUUM is skipped while a
      // transaction is still open, because SQLite will not run it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public KBCategoryDao getCategoryDao() {
    // Double-checked locking: the fast path reads the volatile field without a lock, and the
    // second check inside synchronized keeps two threads from creating separate DAOs.
    if (_kBCategoryDao != null) {
      return _kBCategoryDao;
    } else {
      synchronized(this) {
        if(_kBCategoryDao == null) {
          _kBCategoryDao = new KBCategoryDao_Impl(this);
        }
        return _kBCategoryDao;
      }
    }
  }

  @Override
  public KBArticleDao getArticleDao() {
    // Same on-demand creation under the database lock as getCategoryDao.
    if (_kBArticleDao != null) {
      return _kBArticleDao;
    } else {
      synchronized(this) {
        if(_kBArticleDao == null) {
          _kBArticleDao = new KBArticleDao_Impl(this);
        }
        return _kBArticleDao;
      }
    }
  }

  @Override
  public KBAttachmentDao getAttachmentDao() {
    // Same on-demand creation under the database lock as getCategoryDao.
    if (_kBAttachmentDao != null) {
      return _kBAttachmentDao;
    } else {
      synchronized(this) {
        if(_kBAttachmentDao == null) {
          _kBAttachmentDao = new KBAttachmentDao_Impl(this);
        }
        return _kBAttachmentDao;
      }
    }
  }
}
