/*
 * Keeps typed preference values in an in-memory cache in front of one of three repository types
 * and writes changes back in the background. Reads check the cache first. On a miss they load from
 * the repo, blocking the caller, and cache the result. Setters update the cache at once, then
 * queue the repo write on a single-thread dispatcher under a mutex. Clearing and key deletion use
 * the same dispatcher and mutex, block until the repo call finishes, and then drop cached entries.
 */
package com.zoho.notebook.db.app.helper

import android.os.Looper
import android.util.Log
import com.zoho.notebook.db.app.repository.ZAppPreferenceRepo
import com.zoho.notebook.db.app.repository.ZLoginPreferenceRepo
import com.zoho.notebook.db.app.repository.ZUserPreferenceRepo
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The repo is held as Any, and each operation picks its call by checking it against
 * ZAppPreferenceRepo, ZUserPreferenceRepo and ZLoginPreferenceRepo. For any other type, reads
 * return a fallback and writes do nothing.
 */
abstract class BasePreference(private val repo: Any) : CoroutineScope {

    // Cache marker for a key whose stored value is null
    object NullPrefValue {}

    /**
     * Each key maps to the last value set or loaded, or to NullPrefValue. Entries are untyped, so
     * a key must be read with the type it was stored under; otherwise the unchecked cast in
     * readPref fails at the caller with a ClassCastException.
     */
    private val valueCache = ConcurrentHashMap<String, Any>()

    /**
     * Every queued write, clear and delete runs on this one thread, so they start in the order
     * they were submitted.
     */
    private val writeDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    /**
     * Shared by writePref, clearPreferences and deleteByKey so only one repo change is in progress
     * at a time, even if a suspending writer yields the dispatcher thread.
     */
    private val writeMutex = Mutex()

    fun getBooleanValue(key: String, defaultValue: Boolean = false): Boolean {
        return readPref(key, defaultValue) {
            when (repo) {
                is ZAppPreferenceRepo -> repo.getBooleanValue(key, defaultValue)
                is ZUserPreferenceRepo -> repo.getBooleanValue(key, defaultValue)
                is ZLoginPreferenceRepo -> repo.getBooleanValue(key, defaultValue)
                else -> defaultValue
            }
        }
    }

    fun getDoubleValue(key: String, defaultValue: Double = -1.0): Double {
        return readPref(key, defaultValue) {
            when (repo) {
                is ZAppPreferenceRepo -> repo.getDoubleValue(key, defaultValue)
                is ZUserPreferenceRepo -> repo.getDoubleValue(key, defaultValue)
                is ZLoginPreferenceRepo -> repo.getDoubleValue(key, defaultValue)
                else -> defaultValue
            }
        }
    }

    fun getIntValue(key: String, defaultValue: Int = -1): Int {
        return readPref(key, defaultValue) {
            when (repo) {
                is ZAppPreferenceRepo -> repo.getIntValue(key, defaultValue)
                is ZUserPreferenceRepo -> repo.getIntValue(key, defaultValue)
                is ZLoginPreferenceRepo -> repo.getIntValue(key, defaultValue)
                else -> defaultValue
            }
        }
    }

    fun getLongValue(key: String, defaultValue: Long = -1): Long {
        return readPref(key, defaultValue) {
            when (repo) {
                is ZAppPreferenceRepo -> repo.getLongValue(key, defaultValue)
                is ZUserPreferenceRepo -> repo.getLongValue(key, defaultValue)
                is ZLoginPreferenceRepo -> repo.getLongValue(key, defaultValue)
                else -> -1
            }
        }
    }


    /**
     * A null result becomes the empty string. For example, with a null default and a repo
     * returning null, the loaded value equals the default, so it is not cached; readPref returns
     * null and the caller gets "".
     */
    fun getStringValue(key: String, defaultValue: String? = null): String {
        return readPref(key, defaultValue) {
            when (repo) {
                is ZAppPreferenceRepo -> repo.getStringValue(key, defaultValue)
                is ZUserPreferenceRepo -> repo.getStringValue(key, defaultValue)
                is ZLoginPreferenceRepo -> repo.getStringValue(key, defaultValue)
                else -> ""
            }
        } ?: ""
    }

    /**
     * For example, getIntValue("k") with default -1 and a repo returning 5 caches 5, and later
     * reads skip the repo. If the repo returns -1, nothing is cached and every read goes to the
     * repo again.
     */
    private fun <T: Any?> readPref(key: String, defaultValue: T, loader: () -> T): T {
        val it = valueCache[key]
        return when {
            it === NullPrefValue -> defaultValue
            it != null -> it as T
            else -> {
                // On the main thread the load runs on an IO thread while the main thread waits for
                // its result. Other threads call the loader directly.
                val loadedValue = if (Looper.getMainLooper().isCurrentThread) {
                    runBlocking(Dispatchers.IO) {
                        loader()
                    }
                } else {
                    loader()
                }
                // Null results are cached as NullPrefValue because ConcurrentHashMap rejects null
                // values. A result equal to the caller's default is not cached, as it may only be
                // that default, and a value set meanwhile is kept.
                if (loadedValue != defaultValue) {
                    valueCache.putIfAbsent(key, loadedValue ?: NullPrefValue)
                }
                // A null load falls back to the caller's default rather than returning null.
                if (loadedValue != null) {
                    loadedValue as T
                } else {
                    defaultValue
                }
            }
        }
    }

    fun setBooleanValue(key: String, value: Boolean) {
        writePref(key, value) {
            when (repo) {
                is ZAppPreferenceRepo -> repo.insertOrUpdate(key, value)
                is ZUserPreferenceRepo -> repo.insertOrUpdate(key, value)
                is ZLoginPreferenceRepo -> repo.insertOrUpdate(key, value)
            }
        }
    }

    fun setDoubleValue(key: String, value: Double) {
        writePref(key, value) {
            when (repo) {
                is ZAppPreferenceRepo -> repo.insertOrUpdate(key, value)
                is ZUserPreferenceRepo -> repo.insertOrUpdate(key, value)
                is ZLoginPreferenceRepo -> repo.insertOrUpdate(key, value)
            }
        }
    }

    fun setIntValue(key: String, value: Int) {
        writePref(key, value) {
            when (repo) {
                is ZAppPreferenceRepo -> repo.insertOrUpdate(key, value)
                is ZUserPreferenceRepo -> repo.insertOrUpdate(key, value)
                is ZLoginPreferenceRepo -> repo.insertOrUpdate(key, value)
            }
        }
    }

    fun setLongValue(key: String, value: Long) {
        writePref(key, value) {
            when (repo) {
                is ZAppPreferenceRepo -> repo.insertOrUpdate(key, value)
                is ZUserPreferenceRepo -> repo.insertOrUpdate(key, value)
                is ZLoginPreferenceRepo -> repo.insertOrUpdate(key, value)
            }
        }
    }

    fun setStringValue(key: String, value: String?) {
        writePref(key, value) {
            when (repo) {
                is ZAppPreferenceRepo -> repo.insertOrUpdate(key, value)
                is ZUserPreferenceRepo -> repo.insertOrUpdate(key, value)
                is ZLoginPreferenceRepo -> repo.insertOrUpdate(key, value)
            }
        }
    }

    /**
     * The cache is set before the write is launched, so a read right after a set returns the new
     * value even while the repo write is still queued.
     */
    private fun <T : Any?> writePref(key: String, value: T, writer: suspend () -> Unit) {
        valueCache[key] = value ?: NullPrefValue
        // Writes run one at a time on a single-thread dispatcher in the order they were set, so
        // the repo ends with the last value set, as the cache does.
        launch(writeDispatcher) {
            writeMutex.withLock {
                try {
                    writer.invoke()
                }catch (e: Exception) {
                    e.printStackTrace()
                    Log.e("writePref", e.message?: "writePref exception")
                }
            }
        }
    }

    /**
     * Runs on the write thread, so writes queued before the call finish first and the caller waits
     * for deleteAll. Only user and login repos delete rows, while the cache is emptied for every
     * repo type.
     */
    fun clearPreferences() {
        runBlocking(writeDispatcher) {
            writeMutex.withLock<Unit> {
                when(repo) {
                    is ZUserPreferenceRepo -> {
                        repo.deleteAll()
                    }
                    is ZLoginPreferenceRepo -> {
                        repo.deleteAll()
                    }
                }
            }
        }
        valueCache.clear()
    }

    /**
     * Waits behind queued writes like clearPreferences. Only a ZLoginPreferenceRepo removes the
     * stored row, while the cached entry is dropped for every repo type.
     */
    fun deleteByKey(key: String) {
        runBlocking(writeDispatcher) {
            writeMutex.withLock<Unit> {
                when(repo) {
                    is ZLoginPreferenceRepo -> {
                        repo.deleteByKey(key)
                    }
                }
            }
        }
        valueCache.remove(key)
    }

    /**
     * A null key is never looked up. On a cache miss the repo check blocks the calling thread on
     * Dispatchers.IO, whichever thread calls it.
     */
    fun isPrefExist(key: String?): Boolean {
        return if(key != null) {
            // Any cached entry counts as existing, including NullPrefValue. The repo's answer is
            // not cached: kept under the
            // key, it would be read back as the key's value.
            if(valueCache.containsKey(key)) {
                true
            } else runBlocking(Dispatchers.IO) {
                when (repo) {
                    is ZAppPreferenceRepo -> repo.isExist(key)
                    is ZUserPreferenceRepo -> repo.isExist(key)
                    is ZLoginPreferenceRepo -> repo.isExist(key)
                    else -> false
                }
            }
        } else {
            false
        }
    }

    override val coroutineContext: CoroutineContext
        get() = SupervisorJob() + Dispatchers.IO


    /**
     * These overloads forward to the typed getters and setters, so the one-argument forms use
     * their defaults of -1 or false.
     */
    fun getIntPreference(key: String): Int {
        return getIntValue(key)
    }

    fun getIntPreference(key: String, def: Int): Int {
        return getIntValue(key, def)
    }

    fun setIntPreference(key: String, value: Int) {
        setIntValue(key, value)
    }

    fun getBoolPreference(key: String, value: Boolean): Boolean {
        return getBooleanValue(key, value)
    }

    fun getBoolPreference(key: String): Boolean {
        return getBooleanValue(key)
    }

    fun setBoolPreference(key: String, value: Boolean) {
        setBooleanValue(key, value)
    }

    fun getLongPreference(key: String): Long {
        return getLongValue(key)
    }

    fun getLongPreference(key: String, defaultValue: Long): Long {
        return getLongValue(key, defaultValue)
    }

    fun setLongPreference(key: String, value: Long) {
        setLongValue(key, value)
    }

}
