/*
 * Keeps app preferences as rows that map a key to a string, through appDb.appPreferenceDao. Each
 * Boolean, Int and Long write turns its value into text and passes it to the String
 * insertOrUpdate. Each read fetches the row by key and parses the stored text. If the row or its
 * value is null, the read returns the caller's default. None of these methods suspend, so the DAO
 * calls run on the calling thread.
 */
package com.nb.db.app.repository

import com.nb.db.app.AppDB
import com.nb.db.app.entity.ZAppPreference

class ZAppPreferenceRepoImpl(private val appDb: AppDB): ZAppPreferenceRepo {
    /**
     * Booleans are stored as these exact strings. A read returns true only for the text "true", so
     * any other non-null text reads as false.
     */
    private val PREFERENCE_TRUE = "true"
    private val PREFERENCE_FALSE = "false"


    override fun isExist(key: String): Boolean {
        val appPreference = appDb.appPreferenceDao.getPreferenceByKey(key)
        return appPreference != null
    }

    /**
     * Builds a new entity with only key and value set and returns the DAO's result unchanged. A
     * null value is stored as null, so later reads return their default.
     */
    override fun insertOrUpdate(key: String, value: String?): Long {
        return appDb.appPreferenceDao.insertOrUpdate(ZAppPreference().apply {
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
        appDb.appPreferenceDao.getPreferenceByKey(key)?.apply {
            result = value?.equals(PREFERENCE_TRUE) ?: result
        }
        return result
    }

    override fun getIntValue(defaultValue: Int, key: String): Int {
        var result = defaultValue
        appDb.appPreferenceDao.getPreferenceByKey(key)?.apply {
            // Example: stored "42" gives 42 and a missing row gives defaultValue. Non-numeric text
            // such as "abc" makes toInt throw instead of falling back.
            result = value?.toInt() ?: result
        }
        return result
    }

    override fun getLongValue(defaultValue: Long, key: String): Long {
        var result = defaultValue
        appDb.appPreferenceDao.getPreferenceByKey(key)?.apply {
            result = value?.toLong() ?: result
        }
        return result
    }

    override fun getStringValue(key: String, defaultValue: String?): String? {
        var result = defaultValue
        appDb.appPreferenceDao.getPreferenceByKey(key)?.apply {
            result = value ?: result
        }
        return result
    }
}
