/*
 * Stores and reads ZLog rows through the DAO of a ZLogDatabase fetched once from the context.
 * Inserts and deletes run on a new IO coroutine scope and return at once, while reads block the
 * caller with runBlocking until the DAO answers. Every DAO call is null-safe: with no database or
 * DAO, writes do nothing and reads give an empty list or zero. insertGeneralLog reuses a row that
 * getLog finds for the tag and the regex field, and the other inserts add new rows.
 */
package com.zoho.notebook.zlog.repositry

import android.content.Context
import com.zoho.notebook.zlog.ZLogDatabase
import com.zoho.notebook.zlog.entities.ZLog
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class ZLogRepositry(private val context: Context?) {

    @JvmField
    internal var mLogDatabase: ZLogDatabase? = ZLogDatabase.getDatabase(context)
    /**
     * Passed to getLog together with the tag, so a matching row is updated instead of a new one
     * being added. Because it is a var, callers can change the text that is matched.
     */
    var regex = "Pending tasks in"

    // Runs the closure only when none of the elements is null
    private fun <T : Any> ifLet(vararg elements: T?, closure: (List<T>) -> Unit) {
        if (elements.all { it != null }) {
            closure(elements.filterNotNull())
        }
    }

    /**
     * Returns null for a null log, otherwise the Job of the background delete, which callers can
     * join.
     */
    fun deleteLog(log: ZLog?): Job? {
        return log?.run {
            CoroutineScope(IO).launch {
                mLogDatabase?.zLogDao?.delete(log)
            }
        }
    }

    fun deleteLogsByIds(logIds: List<Long>) {
        CoroutineScope(IO).launch {
            mLogDatabase?.zLogDao?.deleteLogsByIds(logIds)
        }
    }


    /**
     * Blocks the calling thread until the query finishes on the IO dispatcher taken from the
     * receiver scope's context. A null database, DAO or result becomes an empty list.
     */
    fun getAllLogs(): List<ZLog> = runBlocking {
        return@runBlocking CoroutineScope(IO).run {
            return@run withContext(coroutineContext) {
                return@withContext mLogDatabase?.zLogDao?.getAllLogs() ?: return@withContext null
            }
        } ?: emptyList()
    }

    /**
     * Same blocking pattern as getAllLogs, and any null along the chain becomes 0.
     */
    fun getLogCount(): Int = runBlocking {
        return@runBlocking CoroutineScope(IO).run {
            return@run withContext(coroutineContext) {
                return@withContext mLogDatabase?.zLogDao?.getCount() ?: return@withContext null
            }
        } ?: 0
    }

    fun getLogsByType(logType: String): List<ZLog> = runBlocking {
        return@runBlocking CoroutineScope(IO).run {
            return@run withContext(coroutineContext) {
                return@withContext mLogDatabase?.zLogDao?.getLogsByType(logType)
                        ?: return@withContext null
            }
        } ?: emptyList()
    }

    fun getLogsByTypes(logTypes: List<String>): List<ZLog> = runBlocking {
        return@runBlocking CoroutineScope(IO).run {
            return@run withContext(coroutineContext) {
                return@withContext mLogDatabase?.zLogDao?.getLogsByTypes(logTypes)
                        ?: return@withContext null
            }
        } ?: emptyList()
    }

    /**
     * The row is written only when both tag and message are non-null, and no Job is returned to
     * wait on.
     */
    fun insert(tag: String?, message: String?) {
        ifLet(tag, message) { it ->
            CoroutineScope(IO).launch {
                val log = ZLog().apply {
                    this.tag = tag
                    this.comment = message
                }
                mLogDatabase?.zLogDao?.insert(log)
            }
        }
    }

    /**
     * Writes a row with only the error set and returns null when the error is null.
     */
    fun insertError(error: String?): Job? {
        return error?.run {
            CoroutineScope(IO).launch {
                val log = ZLog().apply {
                    this.error = error
                }
                mLogDatabase?.zLogDao?.insert(log)
            }
        }
    }

    fun insertGeneralLog(tag: String, message: String, appVersion: String) {
        CoroutineScope(IO).launch {
            // When a row is found, only its comment, timestamp and appVersion are overwritten, and
            // its type and other fields are kept.
            var log = mLogDatabase?.zLogDao?.getLog(tag, regex)
            if (log != null) {
                log.comment = message
                log.timestamp = Date().time
                log.appVersion = appVersion
            } else {
                log = ZLog().apply {
                    this.tag = tag
                    this.comment = message
                    type = "GENERAL"
                    timestamp = Date().time
                    this.appVersion = appVersion
                }
            }
            // insertOrUpdate handles both branches, whether the row was found and updated or newly
            // built.
            mLogDatabase?.zLogDao?.insertOrUpdate(log)
        }

    }

    /**
     * Produces a MICS row that sets the feature fields but leaves tag and comment unset.
     */
    fun insertMicsLog(featureName: String, subFeature: String, segmentBy: String) {
        CoroutineScope(IO).launch {
            val log = ZLog().apply {
                this.featureName = featureName
                this.subFeature = subFeature
                this.segmentBy = segmentBy
                type = "MICS"
                timestamp = Date().time
            }
            mLogDatabase?.zLogDao?.insert(log)
        }
    }

    fun insertSyncLog(
        tag: String, message: String, appVersion: String, resourceType: String,
        method: String, requestUrl: String, error: String?
    ) {
        CoroutineScope(IO).launch {
            // A URL of 1000 characters or more drops the whole log silently, so a length of 999 is
            // stored and 1000 is not.
            if (requestUrl.length < 1000) {
                val log = ZLog().apply {
                    this.tag = tag
                    this.comment = message
                    type = "SYNC"
                    this.method = method
                    this.requestUrl = requestUrl
                    this.error = error
                    timestamp = Date().time
                    this.appVersion = appVersion
                }
                mLogDatabase?.zLogDao?.insert(log)
            }
        }
    }
}
