/*
 * Declares a login preference store. Typed writes return a Long and typed reads take a fallback
 * default. It also deletes one key or every key. The Int and Long methods take the value first.
 */
package com.nb.db.app.repository

interface ZLoginPreferenceRepo {
    fun isExist(key: String):Boolean
    fun insertOrUpdate(key: String,value: String?):Long
    fun insertOrUpdate(key: String,value: Boolean):Long
    fun insertOrUpdate(value: Long, key: String):Long
    fun insertOrUpdate(value: Int, key: String):Long
    fun getBooleanValue(key: String, defaultValue: Boolean):Boolean
    fun getIntValue(defaultValue: Int, key: String):Int
    fun getLongValue(defaultValue: Long, key: String):Long
    fun getStringValue(key: String, defaultValue: String?):String?
    fun deleteByKey(key: String)
    fun deleteAll()
}
