/*
 * Stores typed login preferences as text, one ZLoginPreference row per key, through the
 * login-preference DAO in AppDB. Each write overload turns its value into a string and calls the
 * String insertOrUpdate, the only path that writes; each read fetches the row by key and parses it
 * back. Getters without a default fall back to -1, -1L, -1.0, an empty string or false when there
 * is no row or its value is null. Unlike the app store, it can also remove one key or all entries.
 */
package com.zoho.notebook.db.app.repository

import com.zoho.notebook.db.app.AppDB
import com.zoho.notebook.db.app.entity.ZLoginPreference

class ZLoginPreferenceRepoImpl constructor(private val appDb: AppDB) : ZLoginPreferenceRepo{

    /**
     * Only a stored value exactly equal to "true" reads back as true; any other text, such as
     * "True", reads as false.
     */
    private val PREFERENCE_TRUE = "true"
    private val PREFERENCE_FALSE = "false"

    override fun insertOrUpdate(key: String, value: Boolean): Long {
        if (value) {
            return insertOrUpdate(key, PREFERENCE_TRUE)
        }
        return insertOrUpdate(key, PREFERENCE_FALSE)
    }

    /**
     * A new entity carrying only key and value goes to the DAO, whose Long result is returned as
     * is.
     */
    override fun insertOrUpdate(key: String, value: String?): Long {
        val data = ZLoginPreference().apply {
            this.key = key
            this.value = value
        }
        return appDb.getLoginPreferenceDao().insertOrUpdate(data)
    }

    override fun getBooleanValue(key: String): Boolean {
        return appDb.getLoginPreferenceDao().getPreferenceByKey(key)?.value?.let{
            if(it == PREFERENCE_TRUE) true else false
        } ?: false
    }

    override fun getBooleanValue(key: String, defaultValue: Boolean): Boolean {
        return appDb.getLoginPreferenceDao().getPreferenceByKey(key)?.value?.let{
            if(it == PREFERENCE_TRUE) true else false
        } ?: defaultValue
    }

    override fun getDoubleValue(key: String): Double {
        return appDb.getLoginPreferenceDao().getPreferenceByKey(key)?.value?.toDouble()  ?: -1.0
    }

    override fun getDoubleValue(key: String, defaultValue: Double): Double {
        return appDb.getLoginPreferenceDao().getPreferenceByKey(key)?.value?.toDouble()  ?: defaultValue
    }

    override fun insertOrUpdate(key: String, value: Int): Long {
        return insertOrUpdate(key, value.toString())
    }

    override fun insertOrUpdate(key: String, value: Double): Long {
        return insertOrUpdate(key, value.toString())
    }

    override fun getStringValue(key: String): String {
        return appDb.getLoginPreferenceDao().getPreferenceByKey(key)?.value ?: ""
    }

    override fun getStringValue(key: String, defaultValue: String?): String? {
        return appDb.getLoginPreferenceDao().getPreferenceByKey(key)?.value ?: defaultValue
    }

    override fun getIntValue(key: String): Int {
        return appDb.getLoginPreferenceDao().getPreferenceByKey(key)?.value?.toInt()  ?: -1
    }

    override fun getIntValue(key: String, defaultValue: Int): Int {
        return appDb.getLoginPreferenceDao().getPreferenceByKey(key)?.value?.toInt()  ?: defaultValue
    }

    override fun isExist(key: String): Boolean {
        return appDb.getLoginPreferenceDao().getPreferenceByKey(key) != null
    }

    override fun deleteAll() {
        appDb.getLoginPreferenceDao().deleteAll()
    }

    /**
     * Passes the key itself, not an entity, to the DAO's delete.
     */
    override fun deleteByKey(key: String) {
        appDb.getLoginPreferenceDao().delete(key)
    }

    override fun getLongValue(key: String): Long {
        return appDb.getLoginPreferenceDao().getPreferenceByKey(key)?.value?.toLong()  ?: -1L
    }

    override fun getLongValue(key: String, defaultValue: Long): Long {
       return appDb.getLoginPreferenceDao().getPreferenceByKey(key)?.value?.toLong()  ?: defaultValue
    }

    override fun insertOrUpdate(key: String, value: Long): Long {
        return insertOrUpdate(key, value.toString())
    }
}
