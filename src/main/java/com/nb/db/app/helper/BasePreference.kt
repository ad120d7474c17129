/*
 * Wraps one of three preference repositories, held as an untyped value, behind typed get, set,
 * exist and delete calls. Each public method checks the runtime type of repo with a when
 * expression and forwards the call to the matching repository method. For any other type, reads
 * return a fallback value and writes and deletes do nothing. All work goes through runInUIThread,
 * so each call runs on the Default dispatcher while the caller waits for the repository to return.
 * This class keeps no state besides repo.
 */
package com.nb.db.app.helper

import com.nb.db.app.repository.ZAppPreferenceRepo
import com.nb.db.app.repository.ZLoginPreferenceRepo
import com.nb.db.app.repository.ZUserPreferenceRepo
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * repo is meant to be a ZAppPreferenceRepo, ZUserPreferenceRepo or ZLoginPreferenceRepo, but its
 * type is only checked inside each call, never at construction.
 */
abstract class BasePreference(val repo: Any) : CoroutineScope {
    /**
     * The getter builds a new Job on every access, so coroutines started from this scope at
     * different times share no parent, and cancelling one context does not reach the others.
     */
    override val coroutineContext: CoroutineContext
        get() = Job()

    /**
     * Only user and login repositories are cleared; a ZAppPreferenceRepo or any other repo is left
     * untouched.
     */
    fun clearPreferences(){
        runInUIThread {
            when(repo){
                is ZUserPreferenceRepo->{
                    repo.deleteAll()
                }

                is ZLoginPreferenceRepo->{
                    repo.deleteAll()
                }
            }
        }
    }


    /**
     * Only a ZLoginPreferenceRepo removes the key; for every other repo type this call does
     * nothing.
     */
    fun deleteByKey(key:String){
        runInUIThread {
            when(repo){
                is ZLoginPreferenceRepo->{
                    repo.deleteByKey(key)
                }
            }
        }
    }

    fun getBooleanValue(prefKey: String, defaultValue: Boolean): Boolean {
        return runInUIThread {
            when(repo){
                is ZAppPreferenceRepo->{
                    repo.getBooleanValue(prefKey, defaultValue)
                }

                is ZUserPreferenceRepo->{
                    repo.getBooleanValue(prefKey, defaultValue)
                }

                is ZLoginPreferenceRepo->{
                    repo.getBooleanValue(prefKey, defaultValue)
                }
                else ->{
                    // An unrecognised repo returns the caller's default instead of failing.
                    defaultValue
                }
            }

        }
    }

    fun getIntPreference(prefKey: String) = getIntValue(-1, prefKey)

    fun getIntPreference(defaultValue: Int, prefKey: String) = getIntValue(defaultValue, prefKey)

    /**
     * The default comes before the key here, unlike getBooleanValue and getStringValue, and the
     * same order is passed on to each repository.
     */
    fun getIntValue(defaultValue: Int, prefKey: String): Int {
        return runInUIThread {
            when(repo){
                is ZAppPreferenceRepo->{
                    repo.getIntValue(defaultValue, prefKey)
                }

                is ZUserPreferenceRepo->{
                    repo.getIntValue(defaultValue, prefKey)
                }

                is ZLoginPreferenceRepo->{
                    repo.getIntValue(defaultValue, prefKey)
                }
                else ->{
                    defaultValue
                }
            }
        }
    }

    /**
     * For an unrecognised repo this returns -1L whatever defaultValue is, so getLongValue(0L, key)
     * gives -1L in that case.
     */
    fun getLongValue(defaultValue: Long, prefKey: String): Long {
        return runInUIThread {
            when(repo){
                is ZAppPreferenceRepo->{
                    repo.getLongValue(defaultValue, prefKey)
                }

                is ZUserPreferenceRepo->{
                    repo.getLongValue(defaultValue, prefKey)
                }

                is ZLoginPreferenceRepo->{
                    repo.getLongValue(defaultValue, prefKey)
                }
                else ->{
                    -1L
                }
            }
        }
    }

    /**
     * The trailing elvis turns a null result into an empty string, so the non-null return type
     * holds even though defaultValue may be null.
     */
    fun getStringValue(prefKey: String, defaultValue: String?): String {
        return runInUIThread {
            when(repo){
                is ZAppPreferenceRepo->{
                    repo.getStringValue(prefKey, defaultValue)
                }

                is ZUserPreferenceRepo->{
                    repo.getStringValue(prefKey, defaultValue)
                }

                is ZLoginPreferenceRepo->{
                    repo.getStringValue(prefKey, defaultValue)
                }
                else ->{
                    ""
                }
            }
        } ?: ""
    }

    fun isPrefExist(prefKey: String?):Boolean{
        // A null key returns false straight away, without reaching the repository or blocking.
        return if(prefKey != null) {
            runInUIThread {
                when (repo) {
                    is ZAppPreferenceRepo -> {
                        repo.isExist(prefKey)
                    }

                    is ZUserPreferenceRepo -> {
                        repo.isExist(prefKey)
                    }

                    is ZLoginPreferenceRepo -> {
                        repo.isExist(prefKey)
                    }
                    else -> {
                        false
                    }
                }
            }
        }
        else{
            false
        }
    }


    // Runs the block on the Default dispatcher and blocks the calling thread until it returns.
    fun <T> runInUIThread(block:suspend CoroutineScope.()->T):T{
        // Any exception thrown inside block is rethrown to the caller of this method once
        // withContext ends.
        return runBlocking {
            withContext(Dispatchers.Default){
                block()
            }
        }
    }

    fun setBoolPreference(prefKey: String, value: Boolean) = setBooleanValue(prefKey,value)

    /**
     * Each setter forwards the value to insertOrUpdate, and for an unrecognised repo type the
     * write is silently dropped.
     */
    fun setBooleanValue(prefKey: String, value: Boolean){
        runInUIThread {
            when(repo){
                is ZAppPreferenceRepo->{
                    repo.insertOrUpdate(prefKey, value)

                }

                is ZUserPreferenceRepo->{
                    repo.insertOrUpdate(prefKey, value)
                }

                is ZLoginPreferenceRepo->{
                    repo.insertOrUpdate(prefKey, value)
                }
            }

        }
    }

    fun setIntPreference(value: Int, prefKey: String) = setIntValue(value, prefKey)

    /**
     * Int and long setters pass the value before the key, matching the insertOrUpdate overloads
     * they call, while boolean and string setters pass the key first.
     */
    fun setIntValue(value: Int, prefKey: String){
        runInUIThread {
            when(repo){
                is ZAppPreferenceRepo->{
                    repo.insertOrUpdate(value, prefKey)
                }

                is ZUserPreferenceRepo->{
                    repo.insertOrUpdate(value, prefKey)

                }

                is ZLoginPreferenceRepo->{
                    repo.insertOrUpdate(value, prefKey)
                }
            }
        }
    }

    fun setLongValue(value: Long, prefKey: String){
        runInUIThread {
            when(repo){
                is ZAppPreferenceRepo->{
                    repo.insertOrUpdate(value, prefKey)
                }

                is ZUserPreferenceRepo->{
                    repo.insertOrUpdate(value, prefKey)
                }

                is ZLoginPreferenceRepo->{
                    repo.insertOrUpdate(value, prefKey)
                }
            }

        }
    }

    /**
     * A null value is passed to insertOrUpdate unchanged, unlike getStringValue, which maps a null
     * result to an empty string.
     */
    fun setStringValue(prefKey: String, value: String?){
        runInUIThread {
            when(repo){
                is ZAppPreferenceRepo->{
                    repo.insertOrUpdate(prefKey, value)
                }

                is ZUserPreferenceRepo->{
                    repo.insertOrUpdate(prefKey, value)
                }

                is ZLoginPreferenceRepo->{
                    repo.insertOrUpdate(prefKey, value)
                }
            }

        }
    }
}
