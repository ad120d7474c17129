/*
 * Builds the app's single Room database, stored as "notebook_app", and gives Hilt one shared
 * instance for the whole process. Each Migration object upgrades the schema by one version step
 * with raw SQL. The steps run from version 1 up to 10. An installed database at any of those
 * versions is brought forward step by step when it is opened.
 */
package com.zoho.notebook.db.app.di

import android.content.Context

import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.zoho.notebook.db.app.AppDB

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    @Singleton
    @Provides
    fun provideAppDataBase(@ApplicationContext context:Context) : AppDB{
        // Room picks the chain of migrations from the stored version to the version AppDB
        // declares. For example, a database stored at version 3 runs MIGRATION_3_4, then 4_5, and
        // so on up to 9_10. Every addMigrations call adds to the same set, so the order of these
        // calls does not affect the upgrade order.
        return Room.databaseBuilder(
                context.applicationContext,
                AppDB::class.java, "notebook_app")
                .addMigrations(MIGRATION_1_2)
                .addMigrations(MIGRATION_2_3)
                .addMigrations(MIGRATION_3_4)
                .addMigrations(MIGRATION_4_5)
                .addMigrations(MIGRATION_5_6)
                .addMigrations(MIGRATION_6_7)
                .addMigrations(MIGRATION_7_8)
                .addMigrations(MIGRATION_8_9)
                .addMigrations(MIGRATION_9_10)
                .build()
    }

    private val MIGRATION_1_2: Migration = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // IF NOT EXISTS lets this step succeed even when a table of that name is already
            // present, instead of failing the whole upgrade.
            database.execSQL("CREATE TABLE IF NOT EXISTS ZLOGIN (_id INTEGER PRIMARY KEY, _key TEXT, _value TEXT)")
            database.execSQL("CREATE TABLE IF NOT EXISTS ZUSERPREFERENCE (_id INTEGER PRIMARY KEY, _key TEXT, _value TEXT)")
            database.execSQL("CREATE TABLE IF NOT EXISTS ZAPPPREFERENCE (_id INTEGER PRIMARY KEY, _key TEXT, _value TEXT)")
        }
    }

    private val MIGRATION_2_3: Migration = object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // ADD COLUMN with no default leaves the new column NULL in every existing row. The
            // later ALTER steps without a DEFAULT work the same way.
            database.execSQL("ALTER TABLE ZPUBLIC_COVER ADD COLUMN ICON_PATH TEXT")
        }
    }

    private val MIGRATION_3_4: Migration = object : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE ZUSER ADD COLUMN NOTE_BOOK_SYNC_MAX_ORDER INTEGER")
        }
    }

    private val MIGRATION_4_5: Migration = object : Migration(4, 5) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE ZUSER ADD COLUMN ZUID TEXT")
            database.execSQL("ALTER TABLE ZUSER ADD COLUMN ZOID TEXT")
        }
    }

    private val MIGRATION_5_6: Migration = object : Migration(5, 6) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE ZUSER ADD COLUMN IS_BACKUP INTEGER")
        }
    }

    private val MIGRATION_6_7: Migration = object : Migration(6, 7) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE TABLE IF NOT EXISTS ZCOPIEDDATA (_id INTEGER PRIMARY KEY, TYPE INTEGER, SOURCE_ID TEXT)")
        }
    }

    private val MIGRATION_7_8: Migration = object : Migration(7, 8) {
        // This step must stay registered, because without a 7 to 8 entry Room finds no path to
        // upgrade a version 7 database.
        override fun migrate(database: SupportSQLiteDatabase) {
            // No schema changes in this version.
        }
    }

    private val MIGRATION_8_9: Migration = object : Migration(8, 9) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE ZPUBLIC_COVER ADD COLUMN FEATURE_ID TEXT")
        }
    }

    private val MIGRATION_9_10: Migration = object : Migration(9, 10) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Unlike the earlier added columns, DEFAULT 0 fills existing rows with 0 rather than
            // NULL.
            database.execSQL("ALTER TABLE ZPUBLIC_COVER ADD COLUMN IS_NEW INTEGER DEFAULT 0")
        }

    }

}
