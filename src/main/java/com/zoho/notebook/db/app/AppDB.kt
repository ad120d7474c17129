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

/**
 * Each abstract getter is implemented by Room, which hands back the DAO bound to this database.
 */
@Database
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
