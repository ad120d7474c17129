/*
 * Holds user preferences as rows that map a key to a string, through appDb.userPreferenceDao.
 * Boolean, Int and Long writes become text and share the String insertOrUpdate. Reads fetch the
 * row by key and parse its text, keeping the caller's default when the row or value is null.
 * deleteAll hands off to the DAO, and no call suspends.
 */
package com.nb.db.app.repository

import com.nb.db.app.AppDB
import com.nb.db.app.entity.ZUserPreference

class ZUserPreferenceRepoImpl(private val appDb: AppDB): ZUserPreferenceRepo {
    /**
     * A read returns true only for the exact text "true". "false", or any other non-null text,
     * reads as false.
     */
    private val PREFERENCE_TRUE = "true"
    private val PREFERENCE_FALSE = "false"


    override fun isExist(key: String): Boolean {
        val appPreference = appDb.userPreferenceDao.getPreferenceByKey(key)
        return appPreference != null
    }

    /**
     * Each write builds a new entity with only key and value set. Whether an existing row for the
     * key is replaced depends on the DAO's insertOrUpdate.
     */
    override fun insertOrUpdate(key: String, value: String?): Long {
        return appDb.userPreferenceDao.insertOrUpdate(ZUserPreference().apply {
            this.key = key
            this.value = value
        })
    }

    override fun insertOrUpdate(key: String, value: Boolean): Long {
        return insertOrUpdate(key, if (value) PREFERENCE_TRUE else PREFERENCE_FALSE)
    }

    override fun insertOrUpdate(value: Long, key: String): Long {
        return insertOrUpdate(key, value.toString())
    }

    override fun insertOrUpdate(value: Int, key: String): Long {
        return insertOrUpdate(key, value.toString())
    }

    override fun getBooleanValue(key: String, defaultValue: Boolean): Boolean {
        var result = defaultValue
        appDb.userPreferenceDao.getPreferenceByKey(key)?.apply {
            result = value?.equals(PREFERENCE_TRUE) ?: result
        }
        return result
    }

    override fun getIntValue(defaultValue: Int, key: String): Int {
        var result = defaultValue
        appDb.userPreferenceDao.getPreferenceByKey(key)?.apply {
            result = value?.toInt() ?: result
        }
        return result
    }

    override fun getLongValue(defaultValue: Long, key: String): Long {
        var result = defaultValue
        appDb.userPreferenceDao.getPreferenceByKey(key)?.apply {
            // Example: stored "123" yields 123L and a missing row yields defaultValue. Text that
            // is not a number throws from toLong instead of returning the default.
            result = value?.toLong() ?: result
        }
        return result
    }

    override fun getStringValue(key: String, defaultValue: String?): String? {
        var result = defaultValue
        appDb.userPreferenceDao.getPreferenceByKey(key)?.apply {
            result = value ?: result
        }
        return result
    }

    override fun deleteAll() {
        appDb.userPreferenceDao.deleteAll()
    }
}
