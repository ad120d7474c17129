/*
 * Backs the AppticsDB database with a Room schema of ten SQLite tables at version 10, plus Room's
 * own room_master_table. Room calls createOpenHelper, whose RoomOpenHelper delegate creates the
 * tables on a fresh file, drops them on a destructive fallback, checks each table against the
 * expected columns and indices, and on open stores the connection and starts the tracker built by
 * createInvalidationTracker. Each DAO getter builds its implementation once, under this object's
 * monitor, and passes it this database, so all DAOs share one open helper. clearAllTables empties
 * every table in one transaction and then compacts the file.
 */
package com.zoho.apptics.core

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.zoho.apptics.core.device.DeviceDao
import com.zoho.apptics.core.device.DeviceDao_Impl
import com.zoho.apptics.core.engage.EngagementDao
import com.zoho.apptics.core.engage.EngagementDao_Impl
import com.zoho.apptics.core.exceptions.ANRDao
import com.zoho.apptics.core.exceptions.ANRDao_Impl
import com.zoho.apptics.core.exceptions.CrashDao
import com.zoho.apptics.core.exceptions.CrashDao_Impl
import com.zoho.apptics.core.exceptions.NonFatalDao
import com.zoho.apptics.core.exceptions.NonFatalDao_Impl
import com.zoho.apptics.core.feedback.AttachmentDao
import com.zoho.apptics.core.feedback.AttachmentDao_Impl
import com.zoho.apptics.core.feedback.FeedbackDao
import com.zoho.apptics.core.feedback.FeedbackDao_Impl
import com.zoho.apptics.core.jwt.JwtDao
import com.zoho.apptics.core.jwt.JwtDao_Impl
import com.zoho.apptics.core.user.UserDao
import com.zoho.apptics.core.user.UserDao_Impl
import com.zoho.apptics.pns.PNStatsDao
import com.zoho.apptics.pns.PNStatsDao_Impl

/**
 * Lets this class compile while it uses members that the library marks as deprecated at error
 * level.
 */
@Suppress("DEPRECATION_ERROR")
class AppticsDB_Impl : AppticsDB() {

    @Volatile
    private var _aNRDao: ANRDao? = null

    /**
     * Cached attachment DAO, set on the first read of attachmentDao and reused after that for the
     * life of this database object.
     */
    @Volatile
    private var _attachmentDao: AttachmentDao? = null

    /**
     * Returns one ANRDao_Impl per database instance. The check and the creation both run while
     * holding this object's monitor, so two threads reading at once cannot build two instances.
     * Every other DAO getter takes the same monitor, so first reads of different DAOs also wait on
     * each other.
     */
    override val aNRDao: ANRDao
        get() = synchronized(this@AppticsDB_Impl) {
            // Read the field once, so the null check and the returned value use the same
            // reference.
            val _result = _aNRDao
            if (_result != null) {
                _result
            } else {
                // First access: build the DAO around this database, cache it, and return it; later
                // calls take the branch above.
                val _newImpl = ANRDao_Impl(this)
                _aNRDao = _newImpl
                _newImpl
            }
        }

    /**
     * Same lazy, lock-guarded pattern as aNRDao: the first call creates AttachmentDao_Impl with
     * this database, and every later call returns that instance.
     */
    override val attachmentDao: AttachmentDao
        get() = synchronized(this@AppticsDB_Impl) {
            val _result = _attachmentDao
            if (_result != null) {
                _result
            } else {
                val _newImpl = AttachmentDao_Impl(this)
                _attachmentDao = _newImpl
                _newImpl
            }
        }

    /**
     * Returns an empty list, so this database declares no automatic migrations. Moving an older
     * file to version 10 depends on migrations given in the database configuration or on a
     * destructive fallback set there. The spec map argument is not read.
     */
    override fun getAutoMigrations(autoMigrationSpecsMap1: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations = mutableListOf<Migration>()
        return _autoMigrations
    }

    /**
     * Empty set: with no automatic migrations, no AutoMigrationSpec classes have to be supplied
     * when the database is built.
     */
    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _specsSet = mutableSetOf<Class<out AutoMigrationSpec>>()
        return _specsSet
    }

    /**
     * Tells Room which type converter classes each of the ten DAO implementations needs, so
     * converters missing from the configuration can be reported when the database is built. Each
     * list comes from the matching _Impl class.
     */
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap = mutableMapOf<Class<*>, List<Class<*>>>()
        // Keys are the DAO interface classes, not their implementations. A second put with the
        // same key would replace the first entry, and each DAO appears exactly once here.
        _typeConvertersMap.put(DeviceDao::class.java, DeviceDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(UserDao::class.java, UserDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(JwtDao::class.java, JwtDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(EngagementDao::class.java, EngagementDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(NonFatalDao::class.java, NonFatalDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(CrashDao::class.java, CrashDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(FeedbackDao::class.java, FeedbackDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(AttachmentDao::class.java, AttachmentDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(ANRDao::class.java, ANRDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(PNStatsDao::class.java, PNStatsDao_Impl.getRequiredConverters())
        // Ten entries, one for each DAO getter declared on this class.
        return _typeConvertersMap
    }

    /**
     * Builds the SQLite open helper that Room uses for every connection: a RoomOpenHelper callback
     * carrying the schema steps below, wrapped in a helper from the configured factory. Nothing is
     * opened here; the callbacks run when the helper first hands out a readable or writable
     * database.
     */
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Delegate(10) sets the schema version to 10. When a file's stored version is lower,
        // RoomOpenHelper runs the registered migrations between onPreMigrate and onPostMigrate and
        // then calls onValidateSchema. The two strings after the delegate are the identity hash
        // and the legacy hash that it compares with the value kept in room_master_table when the
        // database opens.
        val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
                RoomOpenHelper.Delegate(10) {
            // Creates the full version-10 schema. Every statement uses IF NOT EXISTS, so running
            // it on a file that already holds some of these tables leaves those tables as they are
            // instead of failing.
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // Device record with 32 columns, all NOT NULL. rowId is an AUTOINCREMENT key, so
                // SQLite never hands out a rowId again, even after the row holding the highest one
                // is deleted.
                db.execSQL("CREATE TABLE IF NOT EXISTS `AppticsDeviceInfo` (`uuid` TEXT NOT NULL, `model` TEXT NOT NULL, `deviceType` TEXT NOT NULL, `appVersionName` TEXT NOT NULL, `appVersionCode` TEXT NOT NULL, `serviceProvider` TEXT NOT NULL, `timeZone` TEXT NOT NULL, `ram` TEXT NOT NULL, `rom` TEXT NOT NULL, `osVersion` TEXT NOT NULL, `screenWidth` TEXT NOT NULL, `screenHeight` TEXT NOT NULL, `appticsAppVersionId` TEXT NOT NULL, `appticsAppReleaseVersionId` TEXT NOT NULL, `appticsPlatformId` TEXT NOT NULL, `appticsFrameworkId` TEXT NOT NULL, `appticsAaid` TEXT NOT NULL, `appticsApid` TEXT NOT NULL, `appticsMapId` TEXT NOT NULL, `appticsRsaKey` TEXT NOT NULL, `isDirty` INTEGER NOT NULL, `isAnonDirty` INTEGER NOT NULL, `isValid` INTEGER NOT NULL, `deviceTypeId` INTEGER NOT NULL, `timeZoneId` INTEGER NOT NULL, `modelId` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, `anonymousId` TEXT NOT NULL, `osVersionId` INTEGER NOT NULL, `flagTime` INTEGER NOT NULL, `os` TEXT NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
                // Token rows are keyed by mappedDeviceId rather than by a generated rowId, so the
                // table holds at most one row per mapped device id. An insert with an id already
                // present conflicts on the primary key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `AppticsJwtInfo` (`mappedDeviceId` TEXT NOT NULL, `authToken` TEXT NOT NULL, `fetchedTimeInMillis` INTEGER NOT NULL, `isAnonymous` INTEGER NOT NULL, `anonymousIdTime` INTEGER NOT NULL, `mappedIdForRefresh` TEXT NOT NULL, `mappedUserIds` TEXT NOT NULL, PRIMARY KEY(`mappedDeviceId`))")
                // User rows. userProperties is the only column across all ten tables that may hold
                // NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `AppticsUserInfo` (`userId` TEXT NOT NULL, `appVersionId` TEXT NOT NULL, `isCurrent` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appticsUserId` TEXT NOT NULL, `orgId` TEXT NOT NULL, `appticsOrgId` TEXT NOT NULL, `fromOldSDK` INTEGER NOT NULL, `isCustomerTracked` INTEGER NOT NULL, `userProperties` TEXT)")
                // Unique index over the pair (userId, orgId). The same userId may appear under
                // different orgId values, but a second row with, say, userId u1 and orgId o1
                // conflicts with the first. onValidateSchema expects this exact index name, column
                // order and uniqueness.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_AppticsUserInfo_userId_orgId` ON `AppticsUserInfo` (`userId`, `orgId`)")
                // Engagement rows point at a device and a user through deviceRowId and userRowId.
                // No FOREIGN KEY clause ties these to the device or user tables, so SQLite neither
                // checks nor cascades those links; the same holds for every table below that has
                // such columns.
                db.execSQL("CREATE TABLE IF NOT EXISTS `EngagementStats` (`deviceRowId` INTEGER NOT NULL, `userRowId` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sessionStartTime` INTEGER NOT NULL, `statsJson` TEXT NOT NULL, `syncFailedCounter` INTEGER NOT NULL, `retryCount` INTEGER NOT NULL, `firstAttemptTimestamp` INTEGER NOT NULL, `lastAttemptTimestamp` INTEGER NOT NULL)")
                // Same columns as EngagementStats plus sessionId, with the payload held in
                // nonFatalJson.
                db.execSQL("CREATE TABLE IF NOT EXISTS `NonFatalStats` (`deviceRowId` INTEGER NOT NULL, `userRowId` INTEGER NOT NULL, `sessionId` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `nonFatalJson` TEXT NOT NULL, `syncFailedCounter` INTEGER NOT NULL, `sessionStartTime` INTEGER NOT NULL, `retryCount` INTEGER NOT NULL, `firstAttemptTimestamp` INTEGER NOT NULL, `lastAttemptTimestamp` INTEGER NOT NULL)")
                // Crash rows carry the same sync bookkeeping columns (syncFailedCounter,
                // retryCount, first and last attempt times) as the engagement and non-fatal
                // tables.
                db.execSQL("CREATE TABLE IF NOT EXISTS `CrashStats` (`deviceRowId` INTEGER NOT NULL, `userRowId` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `crashJson` TEXT NOT NULL, `syncFailedCounter` INTEGER NOT NULL, `sessionStartTime` INTEGER NOT NULL, `retryCount` INTEGER NOT NULL, `firstAttemptTimestamp` INTEGER NOT NULL, `lastAttemptTimestamp` INTEGER NOT NULL)")
                // Feedback rows keep only syncFailedCounter, without the retryCount and attempt
                // timestamps that the stats tables have.
                db.execSQL("CREATE TABLE IF NOT EXISTS `FeedbackEntity` (`deviceRowId` INTEGER NOT NULL, `userRowId` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `feedbackId` INTEGER NOT NULL, `feedInfoJson` TEXT NOT NULL, `guestMam` TEXT NOT NULL, `syncFailedCounter` INTEGER NOT NULL)")
                // Attachment rows hold a fileUri string and three INTEGER flag columns.
                // feedbackRowId has no FOREIGN KEY clause, so SQLite does not check its value
                // against any other table.
                db.execSQL("CREATE TABLE IF NOT EXISTS `AttachmentEntity` (`feedbackRowId` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileUri` TEXT NOT NULL, `isLogFile` INTEGER NOT NULL, `isDiagnosticsFile` INTEGER NOT NULL, `isImageFile` INTEGER NOT NULL, `syncFailedCounter` INTEGER NOT NULL)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `ANRStats` (`deviceRowId` INTEGER NOT NULL, `userRowId` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `anrJson` TEXT NOT NULL, `syncFailedCounter` INTEGER NOT NULL, `sessionStartTime` INTEGER NOT NULL, `retryCount` INTEGER NOT NULL, `firstAttemptTimestamp` INTEGER NOT NULL, `lastAttemptTimestamp` INTEGER NOT NULL)")
                // PNStats declares rowId first. Column order in the CREATE statement does not
                // matter to validation, which compares columns by name.
                db.execSQL("CREATE TABLE IF NOT EXISTS `PNStats` (`rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `deviceRowId` INTEGER NOT NULL, `isAnon` INTEGER NOT NULL, `status` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, `notificationId` INTEGER NOT NULL, `syncFailedCounter` INTEGER NOT NULL)")
                // Room's bookkeeping table. It is not one of the ten entity tables, so
                // dropAllTables, clearAllTables and the invalidation tracker all leave it out.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // Stores the identity hash in the row with id 42. INSERT OR REPLACE keeps a single
                // row there even when this runs again after a destructive fallback. The string
                // must stay equal to the identity hash passed to RoomOpenHelper below, or the
                // identity check at open fails unless the stored value matches the legacy hash.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '604ca822edc81379206ca257df7be2f3')")
            }

            // Used for a destructive fallback: drops the ten entity tables, then lets each
            // registered callback react. RoomOpenHelper then runs createAllTables, which rebuilds
            // the tables empty, so all stored rows are lost.
            override fun dropAllTables(db: SupportSQLiteDatabase) {
                // IF EXISTS lets each drop succeed on a file where some tables were never created.
                db.execSQL("DROP TABLE IF EXISTS `AppticsDeviceInfo`")
                db.execSQL("DROP TABLE IF EXISTS `AppticsJwtInfo`")
                db.execSQL("DROP TABLE IF EXISTS `AppticsUserInfo`")
                db.execSQL("DROP TABLE IF EXISTS `EngagementStats`")
                db.execSQL("DROP TABLE IF EXISTS `NonFatalStats`")
                db.execSQL("DROP TABLE IF EXISTS `CrashStats`")
                db.execSQL("DROP TABLE IF EXISTS `FeedbackEntity`")
                db.execSQL("DROP TABLE IF EXISTS `AttachmentEntity`")
                db.execSQL("DROP TABLE IF EXISTS `ANRStats`")
                db.execSQL("DROP TABLE IF EXISTS `PNStats`")
                // mCallbacks holds the callbacks registered when the database was built and may be
                // null, hence the check. Each callback sees the database after all ten drops have
                // run.
                val _callbacks = mCallbacks
                if (_callbacks != null) {
                    for (_callback in _callbacks) {
                        _callback.onDestructiveMigration(db)
                    }
                }
            }

            // Runs after the tables exist on a newly created file. It only forwards to the
            // registered callbacks, so any seed data has to come from those.
            override fun onCreate(db: SupportSQLiteDatabase) {
                val _callbacks = mCallbacks
                if (_callbacks != null) {
                    for (_callback in _callbacks) {
                        _callback.onCreate(db)
                    }
                }
            }

            // Runs on every open, after RoomOpenHelper's identity check. The order matters:
            // mDatabase is set before the invalidation tracker is initialised, and callbacks run
            // last so they see a database whose change tracking is already in place.
            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                // Prepares change tracking on this connection for the ten tables named in
                // createInvalidationTracker.
                internalInitInvalidationTracker(db)
                val _callbacks = mCallbacks
                if (_callbacks != null) {
                    for (_callback in _callbacks) {
                        _callback.onOpen(db)
                    }
                }
            }

            // Before any migration runs, removes Room's FTS content-sync triggers so that
            // migration SQL does not fire them.
            override fun onPreMigrate(db: SupportSQLiteDatabase) {
                dropFtsSyncTriggers(db)
            }

            // Empty: the schema has no FTS tables or views whose triggers would need rebuilding
            // after a migration.
            override fun onPostMigrate(db: SupportSQLiteDatabase) {
            }

            // Compares each of the ten tables, in the order they are created, with what the file
            // holds, and returns a failed result at the first mismatch. RoomOpenHelper turns that
            // result into an exception carrying the Expected/Found text. For example, if a
            // migration left AppticsUserInfo without its unique index, the check fails there and
            // the seven tables after it are not examined.
            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                // Expected columns keyed by name; the initial capacity of 32 equals the number of
                // columns in the CREATE statement.
                val _columnsAppticsDeviceInfo = HashMap<String, TableInfo.Column>(32)
                // Column arguments are name, declared type, not-null flag, position in the primary
                // key (0 for none), default value (none here) and where the description comes
                // from.
                _columnsAppticsDeviceInfo.put("uuid", TableInfo.Column("uuid", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsAppticsDeviceInfo.put("model", TableInfo.Column("model", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsAppticsDeviceInfo.put("deviceType", TableInfo.Column("deviceType", "TEXT", true,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAppticsDeviceInfo.put("appVersionName", TableInfo.Column("appVersionName",
                        "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAppticsDeviceInfo.put("appVersionCode", TableInfo.Column("appVersionCode",
                        "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAppticsDeviceInfo.put("serviceProvider", TableInfo.Column("serviceProvider",
                        "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAppticsDeviceInfo.put("timeZone", TableInfo.Column("timeZone", "TEXT", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAppticsDeviceInfo.put("ram", TableInfo.Column("ram", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsAppticsDeviceInfo.put("rom", TableInfo.Column("rom", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsAppticsDeviceInfo.put("osVersion", TableInfo.Column("osVersion", "TEXT", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAppticsDeviceInfo.put("screenWidth", TableInfo.Column("screenWidth", "TEXT", true,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAppticsDeviceInfo.put("screenHeight", TableInfo.Column("screenHeight", "TEXT", true,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAppticsDeviceInfo.put("appticsAppVersionId",
                        TableInfo.Column("appticsAppVersionId", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsAppticsDeviceInfo.put("appticsAppReleaseVersionId",
                        TableInfo.Column("appticsAppReleaseVersionId", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsAppticsDeviceInfo.put("appticsPlatformId",
                        TableInfo.Column("appticsPlatformId", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsAppticsDeviceInfo.put("appticsFrameworkId",
                        TableInfo.Column("appticsFrameworkId", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsAppticsDeviceInfo.put("appticsAaid", TableInfo.Column("appticsAaid", "TEXT", true,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAppticsDeviceInfo.put("appticsApid", TableInfo.Column("appticsApid", "TEXT", true,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAppticsDeviceInfo.put("appticsMapId", TableInfo.Column("appticsMapId", "TEXT",
                        true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAppticsDeviceInfo.put("appticsRsaKey", TableInfo.Column("appticsRsaKey", "TEXT",
                        true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAppticsDeviceInfo.put("isDirty", TableInfo.Column("isDirty", "INTEGER", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAppticsDeviceInfo.put("isAnonDirty", TableInfo.Column("isAnonDirty", "INTEGER",
                        true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAppticsDeviceInfo.put("isValid", TableInfo.Column("isValid", "INTEGER", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAppticsDeviceInfo.put("deviceTypeId", TableInfo.Column("deviceTypeId", "INTEGER",
                        true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAppticsDeviceInfo.put("timeZoneId", TableInfo.Column("timeZoneId", "INTEGER", true,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAppticsDeviceInfo.put("modelId", TableInfo.Column("modelId", "INTEGER", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAppticsDeviceInfo.put("deviceId", TableInfo.Column("deviceId", "TEXT", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAppticsDeviceInfo.put("anonymousId", TableInfo.Column("anonymousId", "TEXT", true,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAppticsDeviceInfo.put("osVersionId", TableInfo.Column("osVersionId", "INTEGER",
                        true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAppticsDeviceInfo.put("flagTime", TableInfo.Column("flagTime", "INTEGER", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAppticsDeviceInfo.put("os", TableInfo.Column("os", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                // Primary-key position 1 makes rowId the sole key column; it is the only column in
                // this table with a nonzero position.
                _columnsAppticsDeviceInfo.put("rowId", TableInfo.Column("rowId", "INTEGER", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                // Empty sets: an extra foreign key or index in the live table, for instance one
                // added by a migration, makes the comparison below fail.
                val _foreignKeysAppticsDeviceInfo = HashSet<TableInfo.ForeignKey>(0)
                val _indicesAppticsDeviceInfo = HashSet<TableInfo.Index>(0)
                val _infoAppticsDeviceInfo = TableInfo("AppticsDeviceInfo", _columnsAppticsDeviceInfo,
                        _foreignKeysAppticsDeviceInfo, _indicesAppticsDeviceInfo)
                val _existingAppticsDeviceInfo = TableInfo.read(db, "AppticsDeviceInfo")
                // Equality compares table name, columns, foreign keys and indices, so any added,
                // missing or retyped column makes the two differ and ends validation here.
                if (!_infoAppticsDeviceInfo.equals(_existingAppticsDeviceInfo)) {
                    // trimMargin strips each line up to its leading |, so the message holds the
                    // table and entity names, an Expected line with the built description, a blank
                    // line, and a Found line with what was read.
                    return RoomOpenHelper.ValidationResult(false, """
                    |AppticsDeviceInfo(com.zoho.apptics.core.device.AppticsDeviceInfo).
                    | Expected:
                    |""".trimMargin() + _infoAppticsDeviceInfo + """
                    |
                    | Found:
                    |""".trimMargin() + _existingAppticsDeviceInfo)
                }
                val _columnsAppticsJwtInfo = HashMap<String, TableInfo.Column>(7)
                // mappedDeviceId has primary-key position 1, matching PRIMARY
                // KEY(`mappedDeviceId`) in the CREATE statement rather than an AUTOINCREMENT
                // rowId.
                _columnsAppticsJwtInfo.put("mappedDeviceId", TableInfo.Column("mappedDeviceId", "TEXT",
                        true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAppticsJwtInfo.put("authToken", TableInfo.Column("authToken", "TEXT", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAppticsJwtInfo.put("fetchedTimeInMillis",
                        TableInfo.Column("fetchedTimeInMillis", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsAppticsJwtInfo.put("isAnonymous", TableInfo.Column("isAnonymous", "INTEGER", true,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAppticsJwtInfo.put("anonymousIdTime", TableInfo.Column("anonymousIdTime",
                        "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAppticsJwtInfo.put("mappedIdForRefresh",
                        TableInfo.Column("mappedIdForRefresh", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsAppticsJwtInfo.put("mappedUserIds", TableInfo.Column("mappedUserIds", "TEXT",
                        true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysAppticsJwtInfo = HashSet<TableInfo.ForeignKey>(0)
                val _indicesAppticsJwtInfo = HashSet<TableInfo.Index>(0)
                val _infoAppticsJwtInfo = TableInfo("AppticsJwtInfo", _columnsAppticsJwtInfo,
                        _foreignKeysAppticsJwtInfo, _indicesAppticsJwtInfo)
                val _existingAppticsJwtInfo = TableInfo.read(db, "AppticsJwtInfo")
                if (!_infoAppticsJwtInfo.equals(_existingAppticsJwtInfo)) {
                    return RoomOpenHelper.ValidationResult(false, """
                    |AppticsJwtInfo(com.zoho.apptics.core.jwt.AppticsJwtInfo).
                    | Expected:
                    |""".trimMargin() + _infoAppticsJwtInfo + """
                    |
                    | Found:
                    |""".trimMargin() + _existingAppticsJwtInfo)
                }
                // Ten columns for AppticsUserInfo; unlike the tables checked before it, this one
                // also expects an index.
                val _columnsAppticsUserInfo = HashMap<String, TableInfo.Column>(10)
                _columnsAppticsUserInfo.put("userId", TableInfo.Column("userId", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsAppticsUserInfo.put("appVersionId", TableInfo.Column("appVersionId", "TEXT", true,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAppticsUserInfo.put("isCurrent", TableInfo.Column("isCurrent", "INTEGER", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAppticsUserInfo.put("rowId", TableInfo.Column("rowId", "INTEGER", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsAppticsUserInfo.put("appticsUserId", TableInfo.Column("appticsUserId", "TEXT",
                        true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAppticsUserInfo.put("orgId", TableInfo.Column("orgId", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsAppticsUserInfo.put("appticsOrgId", TableInfo.Column("appticsOrgId", "TEXT", true,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAppticsUserInfo.put("fromOldSDK", TableInfo.Column("fromOldSDK", "INTEGER", true,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAppticsUserInfo.put("isCustomerTracked",
                        TableInfo.Column("isCustomerTracked", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                // The not-null flag is false only here, matching the bare TEXT declaration;
                // setting it true would make a table built by createAllTables fail validation.
                _columnsAppticsUserInfo.put("userProperties", TableInfo.Column("userProperties", "TEXT",
                        false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysAppticsUserInfo = HashSet<TableInfo.ForeignKey>(0)
                val _indicesAppticsUserInfo = HashSet<TableInfo.Index>(1)
                // Arguments are the index name, the unique flag, the columns in key order and
                // their sort orders. The name must match the CREATE UNIQUE INDEX statement
                // exactly, and swapping userId and orgId would count as a different index.
                _indicesAppticsUserInfo.add(TableInfo.Index("index_AppticsUserInfo_userId_orgId", true,
                        listOf("userId", "orgId"), listOf("ASC", "ASC")))
                val _infoAppticsUserInfo = TableInfo("AppticsUserInfo", _columnsAppticsUserInfo,
                        _foreignKeysAppticsUserInfo, _indicesAppticsUserInfo)
                val _existingAppticsUserInfo = TableInfo.read(db, "AppticsUserInfo")
                // The index set is part of this check, so a table whose index is missing or not
                // unique fails here even with all ten columns correct.
                if (!_infoAppticsUserInfo.equals(_existingAppticsUserInfo)) {
                    return RoomOpenHelper.ValidationResult(false, """
                    |AppticsUserInfo(com.zoho.apptics.core.user.AppticsUserInfo).
                    | Expected:
                    |""".trimMargin() + _infoAppticsUserInfo + """
                    |
                    | Found:
                    |""".trimMargin() + _existingAppticsUserInfo)
                }
                // EngagementStats: nine columns, rowId the only key column, no indices expected.
                val _columnsEngagementStats = HashMap<String, TableInfo.Column>(9)
                _columnsEngagementStats.put("deviceRowId", TableInfo.Column("deviceRowId", "INTEGER", true,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEngagementStats.put("userRowId", TableInfo.Column("userRowId", "INTEGER", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEngagementStats.put("rowId", TableInfo.Column("rowId", "INTEGER", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsEngagementStats.put("sessionStartTime",
                        TableInfo.Column("sessionStartTime", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsEngagementStats.put("statsJson", TableInfo.Column("statsJson", "TEXT", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEngagementStats.put("syncFailedCounter",
                        TableInfo.Column("syncFailedCounter", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsEngagementStats.put("retryCount", TableInfo.Column("retryCount", "INTEGER", true,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEngagementStats.put("firstAttemptTimestamp",
                        TableInfo.Column("firstAttemptTimestamp", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsEngagementStats.put("lastAttemptTimestamp",
                        TableInfo.Column("lastAttemptTimestamp", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysEngagementStats = HashSet<TableInfo.ForeignKey>(0)
                val _indicesEngagementStats = HashSet<TableInfo.Index>(0)
                val _infoEngagementStats = TableInfo("EngagementStats", _columnsEngagementStats,
                        _foreignKeysEngagementStats, _indicesEngagementStats)
                val _existingEngagementStats = TableInfo.read(db, "EngagementStats")
                if (!_infoEngagementStats.equals(_existingEngagementStats)) {
                    return RoomOpenHelper.ValidationResult(false, """
                    |EngagementStats(com.zoho.apptics.core.engage.EngagementStats).
                    | Expected:
                    |""".trimMargin() + _infoEngagementStats + """
                    |
                    | Found:
                    |""".trimMargin() + _existingEngagementStats)
                }
                // NonFatalStats expects EngagementStats' bookkeeping columns plus sessionId, ten
                // columns in total.
                val _columnsNonFatalStats = HashMap<String, TableInfo.Column>(10)
                _columnsNonFatalStats.put("deviceRowId", TableInfo.Column("deviceRowId", "INTEGER", true,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsNonFatalStats.put("userRowId", TableInfo.Column("userRowId", "INTEGER", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsNonFatalStats.put("sessionId", TableInfo.Column("sessionId", "INTEGER", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsNonFatalStats.put("rowId", TableInfo.Column("rowId", "INTEGER", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsNonFatalStats.put("nonFatalJson", TableInfo.Column("nonFatalJson", "TEXT", true,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsNonFatalStats.put("syncFailedCounter",
                        TableInfo.Column("syncFailedCounter", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsNonFatalStats.put("sessionStartTime",
                        TableInfo.Column("sessionStartTime", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsNonFatalStats.put("retryCount", TableInfo.Column("retryCount", "INTEGER", true,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsNonFatalStats.put("firstAttemptTimestamp",
                        TableInfo.Column("firstAttemptTimestamp", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsNonFatalStats.put("lastAttemptTimestamp",
                        TableInfo.Column("lastAttemptTimestamp", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysNonFatalStats = HashSet<TableInfo.ForeignKey>(0)
                val _indicesNonFatalStats = HashSet<TableInfo.Index>(0)
                val _infoNonFatalStats = TableInfo("NonFatalStats", _columnsNonFatalStats,
                        _foreignKeysNonFatalStats, _indicesNonFatalStats)
                val _existingNonFatalStats = TableInfo.read(db, "NonFatalStats")
                if (!_infoNonFatalStats.equals(_existingNonFatalStats)) {
                    return RoomOpenHelper.ValidationResult(false, """
                    |NonFatalStats(com.zoho.apptics.core.exceptions.NonFatalStats).
                    | Expected:
                    |""".trimMargin() + _infoNonFatalStats + """
                    |
                    | Found:
                    |""".trimMargin() + _existingNonFatalStats)
                }
                // CrashStats has the same nine columns as EngagementStats, with crashJson in place
                // of statsJson.
                val _columnsCrashStats = HashMap<String, TableInfo.Column>(9)
                _columnsCrashStats.put("deviceRowId", TableInfo.Column("deviceRowId", "INTEGER", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsCrashStats.put("userRowId", TableInfo.Column("userRowId", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsCrashStats.put("rowId", TableInfo.Column("rowId", "INTEGER", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsCrashStats.put("crashJson", TableInfo.Column("crashJson", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsCrashStats.put("syncFailedCounter", TableInfo.Column("syncFailedCounter",
                        "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsCrashStats.put("sessionStartTime", TableInfo.Column("sessionStartTime", "INTEGER",
                        true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsCrashStats.put("retryCount", TableInfo.Column("retryCount", "INTEGER", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsCrashStats.put("firstAttemptTimestamp",
                        TableInfo.Column("firstAttemptTimestamp", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsCrashStats.put("lastAttemptTimestamp",
                        TableInfo.Column("lastAttemptTimestamp", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysCrashStats = HashSet<TableInfo.ForeignKey>(0)
                val _indicesCrashStats = HashSet<TableInfo.Index>(0)
                val _infoCrashStats = TableInfo("CrashStats", _columnsCrashStats, _foreignKeysCrashStats,
                        _indicesCrashStats)
                val _existingCrashStats = TableInfo.read(db, "CrashStats")
                if (!_infoCrashStats.equals(_existingCrashStats)) {
                    return RoomOpenHelper.ValidationResult(false, """
                    |CrashStats(com.zoho.apptics.core.exceptions.CrashStats).
                    | Expected:
                    |""".trimMargin() + _infoCrashStats + """
                    |
                    | Found:
                    |""".trimMargin() + _existingCrashStats)
                }
                // FeedbackEntity: seven columns, including feedbackId as a plain INTEGER that is
                // not part of the key.
                val _columnsFeedbackEntity = HashMap<String, TableInfo.Column>(7)
                _columnsFeedbackEntity.put("deviceRowId", TableInfo.Column("deviceRowId", "INTEGER", true,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsFeedbackEntity.put("userRowId", TableInfo.Column("userRowId", "INTEGER", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsFeedbackEntity.put("rowId", TableInfo.Column("rowId", "INTEGER", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsFeedbackEntity.put("feedbackId", TableInfo.Column("feedbackId", "INTEGER", true,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsFeedbackEntity.put("feedInfoJson", TableInfo.Column("feedInfoJson", "TEXT", true,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsFeedbackEntity.put("guestMam", TableInfo.Column("guestMam", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsFeedbackEntity.put("syncFailedCounter",
                        TableInfo.Column("syncFailedCounter", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysFeedbackEntity = HashSet<TableInfo.ForeignKey>(0)
                val _indicesFeedbackEntity = HashSet<TableInfo.Index>(0)
                val _infoFeedbackEntity = TableInfo("FeedbackEntity", _columnsFeedbackEntity,
                        _foreignKeysFeedbackEntity, _indicesFeedbackEntity)
                val _existingFeedbackEntity = TableInfo.read(db, "FeedbackEntity")
                if (!_infoFeedbackEntity.equals(_existingFeedbackEntity)) {
                    return RoomOpenHelper.ValidationResult(false, """
                    |FeedbackEntity(com.zoho.apptics.core.feedback.FeedbackEntity).
                    | Expected:
                    |""".trimMargin() + _infoFeedbackEntity + """
                    |
                    | Found:
                    |""".trimMargin() + _existingFeedbackEntity)
                }
                // AttachmentEntity: seven columns, and feedbackRowId is expected with no foreign
                // key, so the empty set below must match the live table.
                val _columnsAttachmentEntity = HashMap<String, TableInfo.Column>(7)
                _columnsAttachmentEntity.put("feedbackRowId", TableInfo.Column("feedbackRowId", "INTEGER",
                        true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAttachmentEntity.put("rowId", TableInfo.Column("rowId", "INTEGER", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsAttachmentEntity.put("fileUri", TableInfo.Column("fileUri", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsAttachmentEntity.put("isLogFile", TableInfo.Column("isLogFile", "INTEGER", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAttachmentEntity.put("isDiagnosticsFile",
                        TableInfo.Column("isDiagnosticsFile", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsAttachmentEntity.put("isImageFile", TableInfo.Column("isImageFile", "INTEGER",
                        true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAttachmentEntity.put("syncFailedCounter",
                        TableInfo.Column("syncFailedCounter", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysAttachmentEntity = HashSet<TableInfo.ForeignKey>(0)
                val _indicesAttachmentEntity = HashSet<TableInfo.Index>(0)
                val _infoAttachmentEntity = TableInfo("AttachmentEntity", _columnsAttachmentEntity,
                        _foreignKeysAttachmentEntity, _indicesAttachmentEntity)
                val _existingAttachmentEntity = TableInfo.read(db, "AttachmentEntity")
                if (!_infoAttachmentEntity.equals(_existingAttachmentEntity)) {
                    return RoomOpenHelper.ValidationResult(false, """
                    |AttachmentEntity(com.zoho.apptics.core.feedback.AttachmentEntity).
                    | Expected:
                    |""".trimMargin() + _infoAttachmentEntity + """
                    |
                    | Found:
                    |""".trimMargin() + _existingAttachmentEntity)
                }
                // ANRStats: ten columns, CrashStats' nine with anrJson instead of crashJson, plus
                // timeStamp.
                val _columnsANRStats = HashMap<String, TableInfo.Column>(10)
                _columnsANRStats.put("deviceRowId", TableInfo.Column("deviceRowId", "INTEGER", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsANRStats.put("userRowId", TableInfo.Column("userRowId", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsANRStats.put("timeStamp", TableInfo.Column("timeStamp", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsANRStats.put("rowId", TableInfo.Column("rowId", "INTEGER", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsANRStats.put("anrJson", TableInfo.Column("anrJson", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsANRStats.put("syncFailedCounter", TableInfo.Column("syncFailedCounter", "INTEGER",
                        true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsANRStats.put("sessionStartTime", TableInfo.Column("sessionStartTime", "INTEGER",
                        true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsANRStats.put("retryCount", TableInfo.Column("retryCount", "INTEGER", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsANRStats.put("firstAttemptTimestamp",
                        TableInfo.Column("firstAttemptTimestamp", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsANRStats.put("lastAttemptTimestamp",
                        TableInfo.Column("lastAttemptTimestamp", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysANRStats = HashSet<TableInfo.ForeignKey>(0)
                val _indicesANRStats = HashSet<TableInfo.Index>(0)
                val _infoANRStats = TableInfo("ANRStats", _columnsANRStats, _foreignKeysANRStats,
                        _indicesANRStats)
                val _existingANRStats = TableInfo.read(db, "ANRStats")
                if (!_infoANRStats.equals(_existingANRStats)) {
                    return RoomOpenHelper.ValidationResult(false, """
                    |ANRStats(com.zoho.apptics.core.exceptions.ANRStats).
                    | Expected:
                    |""".trimMargin() + _infoANRStats + """
                    |
                    | Found:
                    |""".trimMargin() + _existingANRStats)
                }
                // PNStats is checked last, so it is only examined when the nine tables before it
                // all match.
                val _columnsPNStats = HashMap<String, TableInfo.Column>(7)
                _columnsPNStats.put("rowId", TableInfo.Column("rowId", "INTEGER", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsPNStats.put("deviceRowId", TableInfo.Column("deviceRowId", "INTEGER", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPNStats.put("isAnon", TableInfo.Column("isAnon", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsPNStats.put("status", TableInfo.Column("status", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsPNStats.put("timeStamp", TableInfo.Column("timeStamp", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsPNStats.put("notificationId", TableInfo.Column("notificationId", "INTEGER", true,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPNStats.put("syncFailedCounter", TableInfo.Column("syncFailedCounter", "INTEGER",
                        true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysPNStats = HashSet<TableInfo.ForeignKey>(0)
                val _indicesPNStats = HashSet<TableInfo.Index>(0)
                val _infoPNStats = TableInfo("PNStats", _columnsPNStats, _foreignKeysPNStats,
                        _indicesPNStats)
                val _existingPNStats = TableInfo.read(db, "PNStats")
                if (!_infoPNStats.equals(_existingPNStats)) {
                    return RoomOpenHelper.ValidationResult(false, """
                    |PNStats(com.zoho.apptics.pns.PNStats).
                    | Expected:
                    |""".trimMargin() + _infoPNStats + """
                    |
                    | Found:
                    |""".trimMargin() + _existingPNStats)
                }
                // Reached only when all ten tables match; a successful result carries a null
                // message.
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, "604ca822edc81379206ca257df7be2f3", "0ff0f9a3d603a0d8627122693ddfebb8")
        // Builds the helper configuration from the context and database name in Room's
        // configuration, together with the callback built above.
        val _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).apply {
            // With SupportSQLiteOpenHelper, a null name gives an in-memory database whose data
            // lasts only as long as the connection.
            name(config.name)
            callback(_openCallback)
        }.build()
        // The !! throws a NullPointerException if the configuration has no open-helper factory.
        // The helper created here is what super.openHelper returns in clearAllTables.
        val _helper = config.sqliteOpenHelperFactory!!.create(_sqliteConfig)
        return _helper
    }

    /**
     * Lists the tables whose writes notify observers of this database. A table left off the list
     * still works for reads and writes, but observers of it are never told about changes.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        // Both maps stay empty: the schema has no FTS tables needing shadow-table mapping and no
        // views to resolve to base tables.
        val _shadowTablesMap = mutableMapOf<String, String>()
        val _viewTables = mutableMapOf<String, Set<String>>()
        // These ten names must match the CREATE TABLE names exactly; room_master_table is not
        // tracked.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "AppticsDeviceInfo",
            "AppticsJwtInfo", "AppticsUserInfo", "EngagementStats", "NonFatalStats", "CrashStats",
            "FeedbackEntity", "AttachmentEntity", "ANRStats", "PNStats")
    }

    /**
     * Deletes every row from the ten tables in one transaction, then checkpoints and vacuums. The
     * tables and room_master_table remain, so the schema and identity hash survive. Because the
     * keys are AUTOINCREMENT, numbering continues: if the highest rowId ever used in CrashStats
     * was 57, the next crash row gets 58, not 1.
     */
    override fun clearAllTables() {
        // Throws when called on the main thread, unless the database was configured to allow
        // main-thread queries.
        super.assertNotMainThread()
        // Gets the writable connection from the helper made in createOpenHelper, opening the file
        // if it is not open yet.
        val _db = super.openHelper.writableDatabase
        try {
            // RoomDatabase's transaction methods also keep the invalidation tracker in step, so
            // observers of these tables are told about the deletions once the transaction ends.
            super.beginTransaction()
            // DELETE without a WHERE clause removes all rows; the order of the ten statements does
            // not matter, since no foreign keys link the tables.
            _db.execSQL("DELETE FROM `AppticsDeviceInfo`")
            _db.execSQL("DELETE FROM `AppticsJwtInfo`")
            _db.execSQL("DELETE FROM `AppticsUserInfo`")
            _db.execSQL("DELETE FROM `EngagementStats`")
            _db.execSQL("DELETE FROM `NonFatalStats`")
            _db.execSQL("DELETE FROM `CrashStats`")
            _db.execSQL("DELETE FROM `FeedbackEntity`")
            _db.execSQL("DELETE FROM `AttachmentEntity`")
            _db.execSQL("DELETE FROM `ANRStats`")
            _db.execSQL("DELETE FROM `PNStats`")
            // Marks success only after all ten deletes. If any delete throws, this line is skipped
            // and endTransaction rolls back every deletion.
            super.setTransactionSuccessful()
        } finally {
            // Runs even when a delete failed, so a failed delete still closes the transaction.
            super.endTransaction()
            // A FULL write-ahead-log checkpoint copies committed pages back into the main database
            // file; the returned cursor is closed at once. Being in finally, this also runs after
            // a rollback.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // VACUUM cannot run inside a transaction, so it is skipped when this call was nested
            // in an outer transaction that is still open. Otherwise it rebuilds the file and
            // releases the space the deleted rows held.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    /**
     * The remaining DAO caches follow the same rule as _aNRDao: null until their getter first
     * runs, then fixed for this database instance.
     */
    @Volatile
    private var _pNStatsDao: PNStatsDao? = null

    @Volatile
    private var _crashDao: CrashDao? = null

    @Volatile
    private var _deviceDao: DeviceDao? = null

    @Volatile
    private var _engagementDao: EngagementDao? = null

    @Volatile
    private var _feedbackDao: FeedbackDao? = null

    @Volatile
    private var _jwtDao: JwtDao? = null

    @Volatile
    private var _nonFatalDao: NonFatalDao? = null

    @Volatile
    private var _userDao: UserDao? = null

    /**
     * Same lazy, lock-guarded pattern: PNStatsDao_Impl is created on the first read with this
     * database, then returned unchanged.
     */
    override val pNStatsDao: PNStatsDao
        get() = synchronized(this@AppticsDB_Impl) {
            val _result = _pNStatsDao
            if (_result != null) {
                _result
            } else {
                // Only reached while _pNStatsDao is still null and the monitor is held, so at most
                // one instance is ever stored.
                val _newImpl = PNStatsDao_Impl(this)
                _pNStatsDao = _newImpl
                _newImpl
            }
        }

    /**
     * Crash DAO getter. It shares the single monitor with every other getter, so first reads of
     * different DAOs run one at a time.
     */
    override val crashDao: CrashDao
        get() = synchronized(this@AppticsDB_Impl) {
            val _result = _crashDao
            if (_result != null) {
                _result
            } else {
                val _newImpl = CrashDao_Impl(this)
                _crashDao = _newImpl
                _newImpl
            }
        }

    /**
     * Device DAO, built once from this database on first read and cached in _deviceDao.
     */
    override val deviceDao: DeviceDao
        get() = synchronized(this@AppticsDB_Impl) {
            val _result = _deviceDao
            if (_result != null) {
                _result
            } else {
                val _newImpl = DeviceDao_Impl(this)
                _deviceDao = _newImpl
                _newImpl
            }
        }

    /**
     * Engagement DAO; a second reader that arrives while the first is creating it waits on the
     * monitor and then receives the same instance.
     */
    override val engagementDao: EngagementDao
        get() = synchronized(this@AppticsDB_Impl) {
            val _result = _engagementDao
            if (_result != null) {
                _result
            } else {
                val _newImpl = EngagementDao_Impl(this)
                _engagementDao = _newImpl
                _newImpl
            }
        }

    /**
     * Feedback DAO, created lazily under the same lock as the other nine getters.
     */
    override val feedbackDao: FeedbackDao
        get() = synchronized(this@AppticsDB_Impl) {
            val _result = _feedbackDao
            if (_result != null) {
                _result
            } else {
                val _newImpl = FeedbackDao_Impl(this)
                _feedbackDao = _newImpl
                _newImpl
            }
        }

    /**
     * JWT DAO; the first read creates JwtDao_Impl with this database, and later reads return that
     * cached instance.
     */
    override val jwtDao: JwtDao
        get() = synchronized(this@AppticsDB_Impl) {
            val _result = _jwtDao
            if (_result != null) {
                _result
            } else {
                val _newImpl = JwtDao_Impl(this)
                _jwtDao = _newImpl
                _newImpl
            }
        }

    /**
     * Non-fatal DAO, built once and cached in _nonFatalDao for the life of this database object.
     */
    override val nonFatalDao: NonFatalDao
        get() = synchronized(this@AppticsDB_Impl) {
            val _result = _nonFatalDao
            if (_result != null) {
                _result
            } else {
                val _newImpl = NonFatalDao_Impl(this)
                _nonFatalDao = _newImpl
                _newImpl
            }
        }

    /**
     * User DAO, the last of the ten getters; like the others it hands the implementation this
     * database, so its queries go through the helper from createOpenHelper.
     */
    override val userDao: UserDao
        get() = synchronized(this@AppticsDB_Impl) {
            val _result = _userDao
            if (_result != null) {
                _result
            } else {
                val _newImpl = UserDao_Impl(this)
                _userDao = _newImpl
                _newImpl
            }
        }
}
