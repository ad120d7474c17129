/*
 * Room database for app-level data that registers seven entity tables and exposes one abstract DAO
 * getter per table, with Room supplying the implementations. Callers build the database once,
 * obtain a DAO from it, and run all reads and writes through that DAO, which binds to its own
 * table.
 */
package com.zoho.notebook.db.app

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.zoho.notebook.db.app.dao.ZAppPreferenceDao
import com.zoho.notebook.db.app.dao.ZCopiedDataDao
import com.zoho.notebook.db.app.dao.ZGarbageDao
import com.zoho.notebook.db.app.dao.ZLoginPreferenceDao
import com.zoho.notebook.db.app.dao.ZPublicCoverDao
import com.zoho.notebook.db.app.dao.ZUserDao
import com.zoho.notebook.db.app.dao.ZUserPreferenceDao
import com.zoho.notebook.db.app.entity.ZAppPreference
import com.zoho.notebook.db.app.entity.ZCopiedData
import com.zoho.notebook.db.app.entity.ZGarbage
import com.zoho.notebook.db.app.entity.ZLoginPreference
import com.zoho.notebook.db.app.entity.ZPublicCover
import com.zoho.notebook.db.app.entity.ZUser
import com.zoho.notebook.db.app.entity.ZUserPreference

/**
 * Any change to these entity schemas requires raising the version, and opening an existing file at
 * a lower version then needs a migration, or Room throws.
 */
@Database(entities = [ZAppPreference::class, ZCopiedData::class, ZGarbage::class, ZLoginPreference::class,
    ZPublicCover::class, ZUser::class, ZUserPreference::class], version = 10)
/**
 * No converter classes are listed here, so this annotation registers none for this database.
 */
@TypeConverters
abstract class AppDB: RoomDatabase() {
    abstract fun getLoginPreferenceDao() : ZLoginPreferenceDao
    abstract fun getAppPreferenceDao() : ZAppPreferenceDao
    abstract fun getGarbageDao() : ZGarbageDao
    abstract fun getUserPreferenceDao() : ZUserPreferenceDao
    abstract fun getCopiedDataDataDao() : ZCopiedDataDao
    abstract fun getUserDao() : ZUserDao
    abstract fun getPublicCoverDao() : ZPublicCoverDao
}
