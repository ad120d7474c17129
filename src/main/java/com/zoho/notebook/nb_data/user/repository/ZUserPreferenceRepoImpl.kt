/*
 * Stores user preferences as string values in the AppDB preference table, keyed by name. Every
 * typed setter turns its value into a string and goes through the String insertOrUpdate. Every
 * getter reads the row by key and parses the string back, falling back to a default when the row
 * or its value is null.
 */
package com.zoho.notebook.nb_data.user.repository

import com.zoho.notebook.db.app.AppDB
import com.zoho.notebook.db.app.entity.ZUserPreference

internal class ZUserPreferenceRepoImpl(
    private val appDb: AppDB,
) : ZUserPreferenceRepo {

    /**
     * Booleans are stored as these literal words; getBooleanValue treats only an exact "true" as
     * true, so "TRUE" or "1" read back as false.
     */
    private val PREFERENCE_TRUE = "true"
    private val PREFERENCE_FALSE = "false"

    override suspend fun isExist(key: String): Boolean {
        // True whenever a row exists for the key, even if its value is null.
        return appDb.getUserPreferenceDao().getPreferenceByKey(key) != null
    }

    override suspend fun getIntValue(key: String, defaultValue: Int): Int {
        // String.toInt throws NumberFormatException on text that is not numeric or is out of
        // range. For example, a stored "3000000000" written by the Long setter throws here rather
        // than returning defaultValue.
        return appDb.getUserPreferenceDao().getPreferenceByKey(key)?.value?.toInt() ?: defaultValue
    }

    override suspend fun getIntValue(key: String): Int {
        // A missing key or null value gives -1, so a stored -1 cannot be told apart from absence
        // without calling isExist.
        return appDb.getUserPreferenceDao().getPreferenceByKey(key)?.value?.toInt() ?: -1
    }

    override suspend fun getLongValue(key: String, defaultValue: Long): Long {
        return appDb.getUserPreferenceDao().getPreferenceByKey(key)?.value?.toLong() ?: defaultValue
    }

    override suspend fun getLongValue(key: String): Long {
        return appDb.getUserPreferenceDao().getPreferenceByKey(key)?.value?.toLong() ?: -1
    }

    override suspend fun getBooleanValue(key: String, defaultValue: Boolean): Boolean {
        return appDb.getUserPreferenceDao().getPreferenceByKey(key)?.value?.let { it == PREFERENCE_TRUE } ?: defaultValue
    }

    override suspend fun getBooleanValue(key: String): Boolean {
        return appDb.getUserPreferenceDao().getPreferenceByKey(key)?.value?.let { it == PREFERENCE_TRUE } ?: false
    }

    override suspend fun getStringValue(key: String): String {
        // Narrows the interface's nullable return to non-null and falls back to an empty string.
        return appDb.getUserPreferenceDao().getPreferenceByKey(key)?.value  ?: ""
    }

    override suspend fun getStringValue(key: String, defaultValue: String?): String? {
        return appDb.getUserPreferenceDao().getPreferenceByKey(key)?.value ?: defaultValue
    }

    override suspend fun insertOrUpdate(key: String, value: String?): Long {
        // A new entity with only key and value is built on each call, and no read happens first;
        // the DAO's insertOrUpdate decides whether this adds a row or replaces one.
        return appDb.getUserPreferenceDao().insertOrUpdate(ZUserPreference().apply {
            this.key = key
            this.value = value
        })
    }

    override suspend fun insertOrUpdate(key: String, value: Boolean): Long {
        // Writes "true" or "false" so that getBooleanValue can compare against PREFERENCE_TRUE.
        return insertOrUpdate(key, if (value) PREFERENCE_TRUE else PREFERENCE_FALSE)
    }

    override suspend fun insertOrUpdate(key: String, value: Long): Long {
        // Stored as decimal text, for example 42L becomes "42", which getLongValue, or getIntValue
        // when in range, can parse back.
        return insertOrUpdate(key, value.toString())
    }

    override suspend fun insertOrUpdate(key: String, value: Int): Long {
        return insertOrUpdate(key, value.toString())
    }

    override suspend fun deleteAll() {
        appDb.getUserPreferenceDao().deleteAll()
    }

}
