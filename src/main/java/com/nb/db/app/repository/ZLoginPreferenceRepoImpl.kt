/*
 * Keeps login preferences as rows that map a key to a string, through appDb.loginPreferenceDao.
 * Each typed write turns its value into text and goes through the String insertOrUpdate. Each
 * typed read looks the key up and parses the stored text. It returns the given default when the
 * row or its value is null. deleteByKey and deleteAll pass straight to the DAO. All calls are
 * blocking, not suspending.
 */
package com.nb.db.app.repository

import com.nb.db.app.AppDB
import com.nb.db.app.entity.ZLoginPreference

class ZLoginPreferenceRepoImpl(private val appDb: AppDB): ZLoginPreferenceRepo {
    /**
     * Booleans are written as these strings. A read yields true only for the exact text "true", so
     * any other non-null text reads as false.
     */
    private val PREFERENCE_TRUE = "true"
    private val PREFERENCE_FALSE = "false"


    override fun isExist(key: String): Boolean {
        val appPreference = appDb.loginPreferenceDao.getPreferenceByKey(key)
        return appPreference != null
    }

    /**
     * Builds a new entity holding just key and value and returns whatever Long the DAO's
     * insertOrUpdate gives back.
     */
    override fun insertOrUpdate(key: String, value: String?): Long {
        return appDb.loginPreferenceDao.insertOrUpdate(ZLoginPreference().apply {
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
        appDb.loginPreferenceDao.getPreferenceByKey(key)?.apply {
            result = value?.equals(PREFERENCE_TRUE) ?: result
        }
        return result
    }

    override fun getIntValue(defaultValue: Int, key: String): Int {
        var result = defaultValue
        appDb.loginPreferenceDao.getPreferenceByKey(key)?.apply {
            // Example: stored "7" gives 7 and no row gives defaultValue. Text that is not a number
            // makes toInt throw NumberFormatException rather than return the default.
            result = value?.toInt() ?: result
        }
        return result
    }

    override fun getLongValue(defaultValue: Long, key: String): Long {
        var result = defaultValue
        appDb.loginPreferenceDao.getPreferenceByKey(key)?.apply {
            result = value?.toLong() ?: result
        }
        return result
    }

    override fun getStringValue(key: String, defaultValue: String?): String? {
        var result = defaultValue
        appDb.loginPreferenceDao.getPreferenceByKey(key)?.apply {
            result = value ?: result
        }
        return result
    }

    override fun deleteByKey(key: String) {
        appDb.loginPreferenceDao.delete(key)
    }

    override fun deleteAll() {
        appDb.loginPreferenceDao.deleteAll()
    }
}
