/*
 * Declares a key-value app preference store: typed writes return a Long, and typed reads take a
 * fallback default. The Int and Long methods put the value or default before the key.
 */
package com.nb.db.app.repository

interface ZAppPreferenceRepo {
    fun isExist(key: String):Boolean
    fun insertOrUpdate(key: String,value: String?):Long
    fun insertOrUpdate(key: String,value: Boolean):Long
    fun insertOrUpdate(value: Long, key: String):Long
    fun insertOrUpdate(value: Int, key: String):Long
    fun getBooleanValue(key: String, defaultValue: Boolean):Boolean
    fun getIntValue(defaultValue: Int, key: String):Int
    fun getLongValue(defaultValue: Long, key: String):Long
    fun getStringValue(key: String, defaultValue: String?):String?
}
