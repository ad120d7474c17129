/*
 * Builds and hands out one shared Room database named zLog that holds the ZLog table and exposes
 * its DAO. getDatabase creates it lazily under a lock on the companion, and buildDatabase
 * registers the step that upgrades version 1 files by adding three text columns.
 */
package com.zoho.notebook.zlog

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.zoho.notebook.zlog.dao.ZLogDao
import com.zoho.notebook.zlog.entities.ZLog

@Database(entities = arrayOf(ZLog::class), version = 2, exportSchema = false)
abstract class ZLogDatabase: RoomDatabase()  {

    abstract val zLogDao: ZLogDao

    companion object {

        /**
         * Volatile so that a thread skipping the lock still sees an instance another thread has
         * fully published.
         */
        @Volatile
        private var instance: ZLogDatabase? = null

        private const val DB_NAME: String = "zLog"

        /** Adds the featureName, subFeature and segmentBy columns to the ZLog table. */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            // Rows that already exist get null in each added column.
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE ZLog ADD COLUMN featureName TEXT")
                db.execSQL("ALTER TABLE ZLog ADD COLUMN subFeature TEXT")
                db.execSQL("ALTER TABLE ZLog ADD COLUMN segmentBy TEXT")
            }
        }

        /**
         * Returns null only when context is null. The second check inside the lock stops two
         * racing threads from each building a database.
         */
        fun getDatabase(context: Context?): ZLogDatabase? {
            if (context == null) {
                return null
            }
            return instance ?: synchronized(this) {
                instance ?: buildDatabase(context).also { instance = it }
            }
        }

        private fun buildDatabase(context: Context): ZLogDatabase {
            // The application context keeps the singleton from holding an Activity.
            return Room.databaseBuilder(context.applicationContext, ZLogDatabase::class.java, DB_NAME)
                .addMigrations(MIGRATION_1_2)
                .build()
        }
    }
}
