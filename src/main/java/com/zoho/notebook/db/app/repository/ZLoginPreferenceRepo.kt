/*
 * Declares a typed key-value store for login preferences with the same read, write and existence
 * calls as the app preference store, plus two removal calls.
 */
package com.zoho.notebook.db.app.repository

interface ZLoginPreferenceRepo {

    fun insertOrUpdate(key : String, value : Boolean) : Long
    fun insertOrUpdate(key : String, value : String?) : Long
    fun insertOrUpdate(key : String, value : Double) : Long
    fun insertOrUpdate(key : String, value : Int) : Long
    fun insertOrUpdate(key : String, value : Long) : Long
    /**
     * Getters without a default give the caller no way to choose the value returned for a missing
     * key.
     */
    fun getStringValue(key : String) : String
    fun getStringValue(key : String, defaultValue : String?) : String?
    fun getIntValue(key : String) : Int
    fun getIntValue(key : String, defaultValue: Int) : Int
    fun getLongValue(key : String) : Long
    fun getLongValue(key : String, defaultValue: Long) : Long
    fun getDoubleValue(key : String) : Double
    fun getDoubleValue(key : String, defaultValue: Double) : Double
    fun getBooleanValue(key : String) : Boolean
    fun getBooleanValue(key : String, defaultValue: Boolean) : Boolean
    fun isExist(key : String) : Boolean
    /**
     * deleteByKey targets a single key, while deleteAll takes no key argument.
     */
    fun deleteAll()
    fun deleteByKey(key : String)
}
