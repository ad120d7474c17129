/*
 * Declares key-based preference storage in which every value, whatever its Kotlin type, is written
 * and read back through a string key, with the getters and insertOrUpdate overloaded per type.
 */
package com.zoho.notebook.db.app.repository

interface ZUserPreferenceRepo {
    fun getBooleanValue(key: String, defaultValue: Boolean): Boolean
    fun getDoubleValue(key: String, defaultValue: Double): Double
    fun getIntValue(key: String, defaultValue: Int): Int
    fun getLongValue(key: String, defaultValue: Long): Long
    fun getStringValue(key: String, defaultValue: String?): String?
    fun insertOrUpdate(key: String, value: Long): Long
    fun insertOrUpdate(key: String, value: Int): Long
    fun insertOrUpdate(key: String, value: Double): Long
    fun deleteAll()
    fun insertOrUpdate(key: String, value: Boolean): Long
    fun isExist(key: String): Boolean
    /**
     * These getters take no default, so the implementing class has to choose a fixed fallback for
     * a missing key.
     */
    fun getBooleanValue(key: String): Boolean
    fun getDoubleValue(key: String): Double
    fun getIntValue(key: String): Int
    fun getLongValue(key: String): Long
    fun getStringValue(key: String): String
    fun insertOrUpdate(key: String, value: String?): Long
}
