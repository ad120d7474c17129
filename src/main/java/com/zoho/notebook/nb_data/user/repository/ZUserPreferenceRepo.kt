/*
 * Declares a key-value store of user preferences with typed getters and setters. Each getter comes
 * in two forms: one takes a default from the caller, and the other leaves the fallback to the
 * implementation.
 */
package com.zoho.notebook.nb_data.user.repository

interface ZUserPreferenceRepo {

    suspend fun isExist(key: String): Boolean

    suspend fun getIntValue(key: String, defaultValue: Int): Int

    /**
     * With no default supplied, the implementation chooses the value returned for a missing key.
     */
    suspend fun getIntValue(key: String): Int

    suspend fun getLongValue(key: String, defaultValue: Long): Long

    suspend fun getLongValue(key: String): Long

    suspend fun getBooleanValue(key: String, defaultValue: Boolean): Boolean

    suspend fun getBooleanValue(key: String): Boolean

    /**
     * Declared nullable here, but an implementation may narrow the return type to non-null.
     */
    suspend fun getStringValue(key: String): String?

    suspend fun getStringValue(key: String, defaultValue: String?): String?

    suspend fun insertOrUpdate(key: String, value: Boolean): Long

    suspend fun insertOrUpdate(key: String, value: Long): Long

    suspend fun insertOrUpdate(key: String, value: Int): Long

    suspend fun insertOrUpdate(key: String, value: String?): Long

    /**
     * Removes stored preferences in bulk rather than by key.
     */
    suspend fun deleteAll()


}
