/*
 * Routes typed preference reads and writes to a repo held as Any, acting only when it is a
 * ZUserPreferenceRepo. For any other object, setters do nothing and getters return a default or an
 * empty string. The *Preference methods are thin aliases for the *Value methods, which hold the
 * type checks. All calls are suspend, so callers must run them inside a coroutine.
 */
package com.zoho.notebook.usecase

import com.zoho.notebook.nb_data.user.repository.ZUserPreferenceRepo

/**
 * The repo is typed Any, so each method tests it with `is` and smart-casts it before use.
 */
abstract class BasePreferenceUseCase(private val repo: Any) {
    suspend fun setIntPreference(key: String, value: Int) {
        setIntValue(key, value)
    }

    suspend fun setBoolPreference(key: String, value: Boolean) {
        setBooleanValue(key, value)
    }

    suspend fun setLongPreference(key: String, value: Long) {
        setLongValue(key, value)
    }

    suspend fun getIntPreference(key: String, defaultValue: Int): Int {
        return getIntValue(key, defaultValue)
    }

    /**
     * Without a default, a missing value comes back as getIntValue's default of -1.
     */
    suspend fun getIntPreference(key: String): Int {
        return getIntValue(key)
    }

    suspend fun getBoolPreference(key: String, defaultValue: Boolean): Boolean {
        return getBooleanValue(key, defaultValue)
    }

    /**
     * Passes false explicitly, which is the same as getBooleanValue's own default.
     */
    suspend fun getBoolPreference(key: String): Boolean {
        return getBooleanValue(key, false)
    }

    /**
     * Uses getLongValue's default of -1 when no caller default is given.
     */
    suspend fun getLongPreference(key: String): Long {
        return getLongValue(key)
    }

    suspend fun getLongPreference(key: String, defaultValue: Long): Long {
        return getLongValue(key, defaultValue)
    }

    suspend fun getStringValue(key: String, defaultValue: String? = null): String {
        return when (repo) {
            is ZUserPreferenceRepo -> {
                // A null from the repo becomes an empty string, so the non-null return type holds
                // even with the null default.
                repo.getStringValue(key, defaultValue) ?: ""
            }
            else -> {
                ""
            }
        }
    }

    suspend fun setStringValue(key: String, value: String?) {
        when (repo) {
            is ZUserPreferenceRepo -> {
                // A null value is passed to the repo as it is, not replaced.
                repo.insertOrUpdate(key, value)
            }
            else -> {

            }
        }
    }

    suspend fun setBooleanValue(key: String, value: Boolean) {
        when (repo) {
            is ZUserPreferenceRepo -> {
                repo.insertOrUpdate(key, value)
            }
            else -> {

            }
        }
    }

    suspend fun getBooleanValue(key: String, defaultValue: Boolean = false): Boolean {
        return when (repo) {
            is ZUserPreferenceRepo -> {
                repo.getBooleanValue(key, defaultValue)
            }
            else -> {
                // Any other repo type returns the caller's default without touching storage.
                defaultValue
            }
        }
    }

    suspend fun setIntValue(key: String, value: Int) {
        when (repo) {
            is ZUserPreferenceRepo -> {
                repo.insertOrUpdate(key, value)
            }
            else -> {

            }
        }
    }

    /**
     * A default of -1 is what getIntPreference(key) relies on when no value is stored.
     */
    suspend fun getIntValue(key: String, defaultValue : Int = -1): Int {
        return when (repo) {
            is ZUserPreferenceRepo -> {
                repo.getIntValue(key, defaultValue)
            }
            else -> {
                defaultValue
            }
        }
    }

    suspend fun setLongValue(key: String, value: Long) {
        when (repo) {
            is ZUserPreferenceRepo -> {
                repo.insertOrUpdate(key, value)
            }
            else -> {

            }
        }
    }

    suspend fun getLongValue(key: String, defaultValue: Long = -1): Long {
        when (repo) {
            is ZUserPreferenceRepo -> {
                return repo.getLongValue(key, defaultValue)
            }
            else -> {
                return -1
            }
        }
    }

    /**
     * A null key, or a repo of another type, returns false without querying storage.
     */
    suspend fun isPrefExist(key: String?): Boolean {
        var isExist = false
        key?.let {
            when (repo) {
                is ZUserPreferenceRepo -> {
                    isExist = repo.isExist(key)
                }
            }
        }
        return isExist
    }

    /**
     * Only a ZUserPreferenceRepo is cleared; for any other repo this call does nothing.
     */
    suspend fun clearPreferences() {
        when (repo) {
            is ZUserPreferenceRepo -> {
                repo.deleteAll()
            }
        }
    }
}
