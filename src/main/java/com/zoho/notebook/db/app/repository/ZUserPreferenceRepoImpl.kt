/*
 * Stores user preferences as key and string-value rows through the user preference DAO, converting
 * each typed value to and from text. Writers turn Booleans into the literals "true" or "false" and
 * numbers into their toString() text, then pass the result to the String overload, which builds a
 * ZUserPreference and hands it to the DAO. Readers look the key up, parse the stored text back to
 * the requested type, and fall back to a default when either the row or its value is null.
 */
package com.zoho.notebook.db.app.repository

import com.zoho.notebook.db.app.AppDB
import com.zoho.notebook.db.app.entity.ZUserPreference

class ZUserPreferenceRepoImpl(private val appDb: AppDB): ZUserPreferenceRepo {

    /**
     * Boolean storage relies on these two literals. getBooleanValue compares against
     * PREFERENCE_TRUE case-sensitively, so any other text, including "TRUE", reads as false.
     */
    private val PREFERENCE_TRUE = "true"
    private val PREFERENCE_FALSE = "false"

    override fun deleteAll() {
        appDb.getUserPreferenceDao()!!.deleteAll()
    }

    override fun getBooleanValue(key: String, defaultValue: Boolean): Boolean {
        val pref = appDb.getUserPreferenceDao()!!.getPreferenceByKey(key)
        return pref?.value?.equals(PREFERENCE_TRUE) ?: defaultValue
    }

    override fun getDoubleValue(key: String, defaultValue: Double): Double {
        val pref = appDb.getUserPreferenceDao()!!.getPreferenceByKey(key)
        return pref?.value?.toDouble() ?: defaultValue

    }

    override fun getIntValue(key: String, defaultValue: Int): Int {
        val pref = appDb.getUserPreferenceDao()!!.getPreferenceByKey(key)
        // Text written by the Double overload, such as "3.5", cannot be parsed by toInt and
        // throws. Text written by the Int overload, such as "42", parses here and also through
        // getLongValue.
        return pref?.value?.toInt() ?: defaultValue
    }

    override fun getLongValue(key: String, defaultValue: Long): Long {
        val pref = appDb.getUserPreferenceDao()!!.getPreferenceByKey(key)
        return pref?.value?.toLong() ?: defaultValue
    }

    override fun getStringValue(key: String, defaultValue: String?): String? {
        val pref = appDb.getUserPreferenceDao()!!.getPreferenceByKey(key)
        return pref?.value ?: defaultValue
    }

    override fun insertOrUpdate(key: String, value: Boolean): Long {
        return insertOrUpdate(key, if(value) PREFERENCE_TRUE else PREFERENCE_FALSE)
    }

    override fun isExist(key: String): Boolean {
        return appDb.getUserPreferenceDao()!!.getPreferenceByKey(key) != null
    }

    /**
     * Without a default, a missing key or null value yields false here, -1 from the numeric
     * getters, and an empty string from getStringValue.
     */
    override fun getBooleanValue(key: String): Boolean {
        val pref = appDb.getUserPreferenceDao()!!.getPreferenceByKey(key)
        return pref?.value?.let { it.equals(PREFERENCE_TRUE) } ?: (false)
    }

    override fun getDoubleValue(key: String): Double {
        val pref = appDb.getUserPreferenceDao()!!.getPreferenceByKey(key)
        return pref?.value?.toDouble() ?: (-1.toDouble())
    }

    override fun getIntValue(key: String): Int {
        val pref = appDb.getUserPreferenceDao()!!.getPreferenceByKey(key)
        return pref?.value?.toInt() ?: (-1)
    }

    override fun getLongValue(key: String): Long {
        val pref = appDb.getUserPreferenceDao()!!.getPreferenceByKey(key)
        return pref?.value?.toLong() ?: (-1.toLong())

    }

    override fun getStringValue(key: String): String {
        val pref = appDb.getUserPreferenceDao()!!.getPreferenceByKey(key)
        return pref?.value ?: ""
    }

    override fun insertOrUpdate(key: String, value: String?): Long {
        val preference = ZUserPreference()
        preference.key = key
        preference.value = value
        return appDb.getUserPreferenceDao()!!.insertOrUpdate(preference)
    }

    override fun insertOrUpdate(key: String, value: Long): Long {
        return insertOrUpdate(key, value.toString())
    }

    override fun insertOrUpdate(key: String, value: Int): Long {
        return insertOrUpdate(key, value.toString())
    }

    override fun insertOrUpdate(key: String, value: Double): Long {
        return insertOrUpdate(key, value.toString())
    }
}
