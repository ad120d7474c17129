/*
 * Defines the schema steps that upgrade an existing AppticsDB file one version at a time, from 1
 * up to 10. When Room applies them in sequence, each step relies on the table shape left by the
 * step before it. Most steps add columns with NOT NULL DEFAULT values so that existing rows
 * receive a value. Steps 5→6, 6→7 and 9→10 rebuild tables instead: they rename the old table,
 * create a new one under the original name, copy the rows across and then drop the renamed copy.
 * The JvmName annotation fixes the name of the Java class that holds these top-level values.
 */
@file:JvmName("AppticsDBKt")

package com.zoho.apptics.core

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Migration strategy for updating AppticsDB schema.
 *
 * Changes:
 * - Adds new 'fromOldSDK' column to AppticsUserInfo table.
 */
internal val MIGRATION_1_2 : Migration = object : Migration(1,2){
    override fun migrate(database: SupportSQLiteDatabase) {
        // SQLite rejects adding a NOT NULL column without a default to a table that may already
        // hold rows, so the DEFAULT 0 gives every existing user fromOldSDK = 0.
        database.execSQL("ALTER TABLE AppticsUserInfo ADD COLUMN fromOldSDK INTEGER NOT NULL DEFAULT 0")
    }
}

/**
 * Migration strategy for updating AppticsDB schema.
 * Changes: Adds new 'sessionStartTime' column to EngagementStats, CrashStats and NonFatalStats.
 */
internal val MIGRATION_2_3 : Migration = object : Migration(2,3){
    override fun migrate(database: SupportSQLiteDatabase) {
        // All three tables get the same column, and rows written before this step read 0 here
        // rather than a real session start time.
        database.execSQL("ALTER TABLE EngagementStats ADD COLUMN sessionStartTime INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE CrashStats ADD COLUMN sessionStartTime INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE NonFatalStats ADD COLUMN sessionStartTime INTEGER NOT NULL DEFAULT 0")
    }
}

/**
 * Migration strategy for updating AppticsDB schema.
 * Changes: Adds new 'orgId' and 'appticsOrgId' columns to AppticsUserInfo table.
 */
internal val MIGRATION_3_4 : Migration = object : Migration(3, 4){
    override fun migrate(database: SupportSQLiteDatabase) {
        // Existing users get empty strings for both organisation ids; in MIGRATION_6_7, orgId
        // becomes part of a unique key with userId, where these shared empty values matter.
        database.execSQL("ALTER TABLE AppticsUserInfo ADD COLUMN orgId TEXT NOT NULL DEFAULT ''")
        database.execSQL("ALTER TABLE AppticsUserInfo ADD COLUMN appticsOrgId TEXT NOT NULL DEFAULT ''")
    }
}

/**
 * Migration strategy for updating AppticsDB schema.
 * Changes: Adds new 'isJsCrash' column to CrashStats and 'isJsException' column to NonFatalStats.
 */
internal val MIGRATION_4_5 : Migration = object : Migration(4, 5){
    override fun migrate(database: SupportSQLiteDatabase) {
        // Crashes and non-fatals stored before this step read 0 for these flags.
        database.execSQL("ALTER TABLE CrashStats ADD COLUMN isJsCrash INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE NonFatalStats ADD COLUMN isJsException INTEGER NOT NULL DEFAULT 0")
    }
}

/**
 * Migration strategy for updating AppticsDB schema.
 * Changes: Recreates CrashStats and NonFatalStats tables keeping their rows, and adds the ANRStats table.
 */
internal val MIGRATION_5_6 : Migration = object : Migration(5, 6){
    override fun migrate(database: SupportSQLiteDatabase) {
        // The old tables are renamed rather than dropped so that their rows survive while new
        // tables are created under the original names; only the columns copied below carry over,
        // so isJsCrash and isJsException from MIGRATION_4_5 leave with the temp tables.
        database.execSQL("ALTER TABLE CrashStats RENAME TO temp_CrashStats")
        database.execSQL("ALTER TABLE NonFatalStats RENAME TO temp_NonFatalStats")

        // This CREATE succeeds because the rename above freed the name, and its column list must
        // match what Room expects for this entity, or Room's schema check fails after migration.
        database.execSQL("CREATE TABLE IF NOT EXISTS `CrashStats` (`deviceRowId` INTEGER NOT NULL, `userRowId` INTEGER NOT NULL, " +
                "`rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `crashJson` TEXT NOT NULL, `syncFailedCounter` INTEGER NOT NULL, " +
                "`sessionStartTime` INTEGER NOT NULL)")
        database.execSQL("CREATE TABLE IF NOT EXISTS `NonFatalStats` (`deviceRowId` INTEGER NOT NULL, `userRowId` INTEGER " +
                "NOT NULL, `sessionId` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `nonFatalJson` " +
                "TEXT NOT NULL, `syncFailedCounter` INTEGER NOT NULL, `sessionStartTime` INTEGER NOT NULL)")

        // The rowId values are copied explicitly, so existing primary keys keep their numbers and
        // AUTOINCREMENT continues after the highest copied id.
        database.execSQL("INSERT INTO `CrashStats` (`deviceRowId`, `userRowId`, `rowId`, `crashJson`, `syncFailedCounter`, `sessionStartTime`) "+
                "SELECT `deviceRowId`, `userRowId`, `rowId`, `crashJson`, `syncFailedCounter`, `sessionStartTime` FROM temp_CrashStats")

        database.execSQL("INSERT INTO `NonFatalStats`(`deviceRowId`,`userRowId`,`sessionId`,`rowId`, `nonFatalJson`, `syncFailedCounter`, `sessionStartTime`)" +
                " SELECT `deviceRowId`,`userRowId`,`sessionId`, `rowId`, `nonFatalJson`, `syncFailedCounter`,`sessionStartTime`" +
                " FROM temp_NonFatalStats")

        // The temp tables are dropped only after both copies, because dropping them earlier would
        // lose every stored crash and non-fatal row.
        database.execSQL("DROP TABLE temp_CrashStats")
        database.execSQL("DROP TABLE temp_NonFatalStats")

        // ANRStats is new at this version, so it starts empty and there are no rows to carry over.
        database.execSQL("CREATE TABLE IF NOT EXISTS `ANRStats` (`deviceRowId` INTEGER NOT" +
                " NULL, `userRowId` INTEGER NOT NULL, " +
                "`timeStamp` INTEGER NOT NULL, " +
                "`rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`anrJson` TEXT NOT NULL, `syncFailedCounter` INTEGER" +
                " NOT NULL, `sessionStartTime` INTEGER NOT NULL)")
    }
}

/**
 * Migration strategy for updating AppticsDB schema.
 * Changes: New PNStats table, and adds new 'isCustomerTracked' column to AppticsUserInfo table.
 */
internal val MIGRATION_6_7 : Migration = object : Migration(6, 7) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // PNStats is created empty, because no earlier table holds push-notification rows to move.
        database.execSQL("CREATE TABLE IF NOT EXISTS `PNStats` (`rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `deviceRowId` INTEGER NOT NULL, `isAnon` INTEGER NOT NULL, `status` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, `notificationId` INTEGER NOT NULL, `syncFailedCounter` INTEGER NOT NULL)")

        database.execSQL("ALTER TABLE AppticsUserInfo RENAME TO temp_AppticsUserInfo")
        // The rebuilt table declares isCustomerTracked NOT NULL with no default, so rows enter it
        // only through the explicit copy below, which supplies the value.
        database.execSQL("CREATE TABLE IF NOT EXISTS `AppticsUserInfo` (`rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`userId` TEXT NOT NULL, " +
                "`appVersionId` TEXT NOT NULL, " +
                "`isCurrent` INTEGER NOT NULL, " +
                "`appticsUserId` TEXT NOT NULL, " +
                "`orgId` TEXT NOT NULL, " +
                "`appticsOrgId` TEXT NOT NULL, " +
                "`fromOldSDK` INTEGER NOT NULL, " +
                "`isCustomerTracked` INTEGER NOT NULL)"
        )

        // The unique index exists before the copy, so INSERT OR IGNORE filters rows as they
        // arrive: if two old rows both hold userId 'u1' and orgId '' (the MIGRATION_3_4 default),
        // the first one inserted is kept and the second is silently skipped.
        database.execSQL("CREATE UNIQUE INDEX index_AppticsUserInfo_userId_orgId ON `AppticsUserInfo` (`userId`, `orgId`)")
        // The literal 1 in the SELECT marks every carried-over user as isCustomerTracked = 1.
        database.execSQL("INSERT OR IGNORE INTO `AppticsUserInfo` (`rowId`, `userId`, " +
                "`appVersionId`, `isCurrent`, `appticsUserId`, `orgId`, `appticsOrgId`, " +
                "`fromOldSDK`, `isCustomerTracked`) SELECT " +
                "`rowId`, `userId`, `appVersionId`, `isCurrent`, `appticsUserId`," +
                " `orgId`, `appticsOrgId`, `fromOldSDK`, 1 FROM temp_AppticsUserInfo"
        )
        database.execSQL("DROP TABLE temp_AppticsUserInfo")
    }

}

/**
 * Migration strategy for updating AppticsDB schema.
 * Changes: Adds new 'userProperties' column to AppticsUserInfo table.
 */
internal val MIGRATION_7_8 : Migration = object : Migration(7,8) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The column is nullable and has no default, so every existing user reads NULL for
        // userProperties.
        database.execSQL("ALTER TABLE AppticsUserInfo ADD COLUMN userProperties TEXT")
    }
}

/**
 * Migration strategy for updating AppticsDB schema.
 * Changes: Adds retry bookkeeping columns to EngagementStats, ANRStats, CrashStats and NonFatalStats.
 */
internal val MIGRATION_8_9: Migration = object : Migration(8, 9) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Each of the four stats tables gets the same three retry columns; rows from before this
        // step read as zero retries with zero attempt timestamps.
        database.execSQL("ALTER TABLE EngagementStats ADD COLUMN retryCount INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE EngagementStats ADD COLUMN firstAttemptTimestamp INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE EngagementStats ADD COLUMN lastAttemptTimestamp INTEGER NOT NULL DEFAULT 0")


        database.execSQL("ALTER TABLE ANRStats ADD COLUMN retryCount INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE ANRStats ADD COLUMN firstAttemptTimestamp INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE ANRStats ADD COLUMN lastAttemptTimestamp INTEGER NOT NULL DEFAULT 0")


        database.execSQL("ALTER TABLE CrashStats ADD COLUMN retryCount INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE CrashStats ADD COLUMN firstAttemptTimestamp INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE CrashStats ADD COLUMN lastAttemptTimestamp INTEGER NOT NULL DEFAULT 0")


        database.execSQL("ALTER TABLE NonFatalStats ADD COLUMN retryCount INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE NonFatalStats ADD COLUMN firstAttemptTimestamp INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE NonFatalStats ADD COLUMN lastAttemptTimestamp INTEGER NOT NULL DEFAULT 0")

    }
}

/**
 * Migration strategy for updating AppticsDB schema.
 * Changes: Recreates AppticsUserInfo table with its unique index, keeping existing rows.
 */
internal val MIGRATION_9_10: Migration = object : Migration(9, 10) {
    override fun migrate(database: SupportSQLiteDatabase) {

        // SQLite keeps an index attached to its table through a rename, so without this drop the
        // CREATE UNIQUE INDEX below would fail on a name still held by temp_AppticsUserInfo; IF
        // EXISTS also tolerates files that lack the index.
        database.execSQL("DROP INDEX IF EXISTS index_AppticsUserInfo_userId_orgId")

        database.execSQL("ALTER TABLE AppticsUserInfo RENAME TO temp_AppticsUserInfo")

        // The new definition has the same columns as version 9, with userProperties now declared
        // in the table itself after isCustomerTracked instead of appended by ALTER TABLE.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `AppticsUserInfo` (" +
                    "`rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`userId` TEXT NOT NULL, " +
                    "`appVersionId` TEXT NOT NULL, " +
                    "`isCurrent` INTEGER NOT NULL, " +
                    "`appticsUserId` TEXT NOT NULL, " +
                    "`orgId` TEXT NOT NULL, " +
                    "`appticsOrgId` TEXT NOT NULL, " +
                    "`fromOldSDK` INTEGER NOT NULL, " +
                    "`isCustomerTracked` INTEGER NOT NULL, " +
                    "`userProperties` TEXT" +
                    ")"
        )

        // The index is recreated before the copy, so duplicate (userId, orgId) pairs are filtered
        // during the INSERT OR IGNORE below, as in MIGRATION_6_7.
        database.execSQL(
            "CREATE UNIQUE INDEX index_AppticsUserInfo_userId_orgId " +
                    "ON `AppticsUserInfo` (`userId`, `orgId`)"
        )

        // Every column, including rowId and the nullable userProperties, is copied as stored, so
        // surviving rows keep their ids and values unchanged.
        database.execSQL(
            "INSERT OR IGNORE INTO `AppticsUserInfo` (" +
                    "`rowId`, `userId`, `appVersionId`, `isCurrent`, " +
                    "`appticsUserId`, `orgId`, `appticsOrgId`, " +
                    "`fromOldSDK`, `isCustomerTracked`, `userProperties`" +
                    ") SELECT " +
                    "`rowId`, `userId`, `appVersionId`, `isCurrent`, " +
                    "`appticsUserId`, `orgId`, `appticsOrgId`, " +
                    "`fromOldSDK`, `isCustomerTracked`, `userProperties` " +
                    "FROM temp_AppticsUserInfo"
        )

        // Dropping the temp table only after the copy keeps the user rows available until they
        // exist in the new table.
        database.execSQL("DROP TABLE temp_AppticsUserInfo")
    }
}
