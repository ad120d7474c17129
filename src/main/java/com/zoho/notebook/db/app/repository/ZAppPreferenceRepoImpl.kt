/*
 * Stores typed app preferences as text in the AppDB preference table, one ZAppPreference row per
 * key. Every write overload converts its value to a string and goes through the String
 * insertOrUpdate, the only place the DAO is written; every read fetches the row by key and parses
 * its text back. Getters without a default fall back to -1, -1L, -1.0, an empty string or false
 * when the key has no row or its value is null.
 */
package com.zoho.notebook.db.app.repository

import com.zoho.notebook.db.app.AppDB
import com.zoho.notebook.db.app.entity.ZAppPreference

class ZAppPreferenceRepoImpl constructor(private val appDb: AppDB) : ZAppPreferenceRepo{

    /**
     * Booleans are stored as these literal strings; a reader treats only an exact "true" as true,
     * so "TRUE" or "1" reads as false.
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
     * Builds a fresh entity with only key and value set and hands it to the DAO, returning the
     * DAO's Long result unchanged.
     */
    override fun insertOrUpdate(key: String, value: String?): Long {
        val data = ZAppPreference().apply {
            this.key = key
            this.value = value
        }
        return appDb.getAppPreferenceDao().insertOrUpdate(data)
    }

    override fun getBooleanValue(key: String): Boolean {
        return appDb.getAppPreferenceDao().getPreferenceByKey(key)?.value?.let{
            if(it == PREFERENCE_TRUE) true else false
        } ?: false
    }

    override fun getBooleanValue(key: String, defaultValue: Boolean): Boolean {
        return appDb.getAppPreferenceDao().getPreferenceByKey(key)?.value?.let{
            if(it == PREFERENCE_TRUE) true else false
        } ?: defaultValue
    }

    override fun getDoubleValue(key: String): Double {
        return appDb.getAppPreferenceDao().getPreferenceByKey(key)?.value?.toDouble()  ?: -1.0
    }

    override fun getDoubleValue(key: String, defaultValue: Double): Double {
        return appDb.getAppPreferenceDao().getPreferenceByKey(key)?.value?.toDouble()  ?: defaultValue
    }

    override fun insertOrUpdate(key: String, value: Int): Long {
        return insertOrUpdate(key, value.toString())
    }

    override fun insertOrUpdate(key: String, value: Double): Long {
        return insertOrUpdate(key, value.toString())
    }

    override fun getStringValue(key: String): String {
        return appDb.getAppPreferenceDao().getPreferenceByKey(key)?.value ?: ""
    }

    override fun getStringValue(key: String, defaultValue: String?): String? {
        return appDb.getAppPreferenceDao().getPreferenceByKey(key)?.value ?: defaultValue
    }

    override fun getIntValue(key: String): Int {
        // A stored -1 and a missing key both return -1 here; use isExist to tell them apart.
        return appDb.getAppPreferenceDao().getPreferenceByKey(key)?.value?.toInt()  ?: -1
    }

    override fun getIntValue(key: String, defaultValue: Int): Int {
        return appDb.getAppPreferenceDao().getPreferenceByKey(key)?.value?.toInt()  ?: defaultValue
    }

    override fun isExist(key: String): Boolean {
        return appDb.getAppPreferenceDao().getPreferenceByKey(key) != null
    }

    override fun getLongValue(key: String): Long {
        return appDb.getAppPreferenceDao().getPreferenceByKey(key)?.value?.toLong()  ?: -1L
    }

    override fun getLongValue(key: String, defaultValue: Long): Long {
        return appDb.getAppPreferenceDao().getPreferenceByKey(key)?.value?.toLong()  ?: defaultValue
    }

    override fun insertOrUpdate(key: String, value: Long): Long {
        return insertOrUpdate(key, value.toString())
    }
}
