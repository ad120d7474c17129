/*
 * Room schema migrations for versions 1 through 10, one object per step, each running raw SQL
 * against the database being upgraded. The steps must chain without gaps so that Room can bring
 * any older version up to 10.
 */
package com.nb.db.app.di

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import dagger.hilt.InstallIn

@InstallIn
@dagger.Module
object AppModule {
    val MIGRATION_1_2: Migration = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The three preference tables share one shape: an integer primary key plus key and
            // value text columns. IF NOT EXISTS lets this step run on a database that already has
            // them.
            database.execSQL("CREATE TABLE IF NOT EXISTS ZLOGIN (_id INTEGER PRIMARY KEY, _key TEXT, _value TEXT)")
            database.execSQL("CREATE TABLE IF NOT EXISTS ZUSERPREFERENCE (_id INTEGER PRIMARY KEY, _key TEXT, _value TEXT)")
            database.execSQL("CREATE TABLE IF NOT EXISTS ZAPPPREFERENCE (_id INTEGER PRIMARY KEY, _key TEXT, _value TEXT)")
        }
    }
    val MIGRATION_2_3: Migration = object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE ZPUBLIC_COVER ADD COLUMN ICON_PATH TEXT")
        }
    }
    val MIGRATION_3_4: Migration = object : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE ZUSER ADD COLUMN NOTE_BOOK_SYNC_MAX_ORDER INTEGER")
        }
    }
    val MIGRATION_4_5: Migration = object : Migration(4, 5) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Both columns are nullable text, so existing users get a null zuid and zoid until
            // those are set.
            database.execSQL("ALTER TABLE ZUSER ADD COLUMN ZUID TEXT")
            database.execSQL("ALTER TABLE ZUSER ADD COLUMN ZOID TEXT")
        }
    }
    val MIGRATION_5_6: Migration = object : Migration(5, 6) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE ZUSER ADD COLUMN IS_BACKUP INTEGER")
        }
    }
    val MIGRATION_6_7: Migration = object : Migration(6, 7) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE TABLE IF NOT EXISTS ZCOPIEDDATA (_id INTEGER PRIMARY KEY, TYPE INTEGER, SOURCE_ID TEXT)")
        }
    }
    /**
     * There is no schema change here, but the empty step still gives Room a path from 7 to 8.
     */
    val MIGRATION_7_8: Migration = object : Migration(7, 8) {
        override fun migrate(database: SupportSQLiteDatabase) {
        }
    }
    val MIGRATION_8_9: Migration = object : Migration(8, 9) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE ZPUBLIC_COVER ADD COLUMN FEATURE_ID TEXT")
        }
    }
    val MIGRATION_9_10: Migration = object : Migration(9, 10) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // DEFAULT 0 makes covers stored before this step read as not new. SQLite's ADD COLUMN
            // fails if the column already exists.
            database.execSQL("ALTER TABLE ZPUBLIC_COVER ADD COLUMN IS_NEW INTEGER DEFAULT 0")
        }
    }
}
