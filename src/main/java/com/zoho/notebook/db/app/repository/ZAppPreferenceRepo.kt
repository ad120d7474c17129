/*
 * Declares a key-value preference store with typed accessors: five insertOrUpdate overloads write
 * a value under a key, and each getter comes in one form without and one with a caller-supplied
 * default. isExist checks for a key without reading its value.
 */
package com.zoho.notebook.db.app.repository

interface ZAppPreferenceRepo {

    /**
     * Each write overload returns a Long result from the store.
     */
    fun insertOrUpdate(key : String, value : Boolean) : Long
    fun insertOrUpdate(key : String, value : String?) : Long
    fun insertOrUpdate(key : String, value : Double) : Long
    fun insertOrUpdate(key : String, value : Int) : Long
    fun insertOrUpdate(key : String, value : Long) : Long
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
}
