/*
 * Wipes stored Apptics state on the IO dispatcher. reset clears device, user and JWT rows,
 * resetAll empties every table plus the preferences of this class and each registered module, and
 * resetIfDCSwitched runs resetAll when the stored data-center URL differs from the current base
 * URL. Database work goes through safeDbCall.
 */
package com.zoho.apptics.core

import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.common.Apptics

import androidx.room.withTransaction

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResetAppticsImpl(
    private val context: Context,
    private val appticsDBWrapper: AppticsDBWrapper,
    private val preference: SharedPreferences
) : ResetApptics {

    override suspend fun clearAllPref() {
        withContext(Dispatchers.IO) {
            // With commit = false the edit is applied asynchronously, so the clear may not be on
            // disk when this returns.
            preference.edit(commit = false) { clear() }
            val allPref = AppticsModule.modulesRegistry.map { it.preference }
            allPref.forEach {
                it.edit(commit = false) { clear() }
            }
        }
    }

    override suspend fun reset() {
        withContext(Dispatchers.IO) {
            safeDbCall(appticsDBWrapper) { appticsDb ->
                appticsDb.withTransaction {
                    appticsDb.deviceDao.resetDevices()
                    appticsDb.userDao.resetUsers()
                    appticsDb.jwtDao.clear()
                }
            }
            DebugLogger.debug("ResetApptics: Reset completed")
        }
    }

    override suspend fun resetAll() {
        withContext(Dispatchers.IO) {
            safeDbCall(appticsDBWrapper) {
                it.clearAllTables()
                // This also clears the main preference file, which is why resetIfDCSwitched reads
                // randomId and key before calling here.
                clearAllPref()
            }
        }
    }

    override suspend fun resetIfDCSwitched() {
        DebugLogger.debug("$TAG: resetIfDCSwitched called")
        if (Apptics.resetOnDCSwitch) {
            withContext(Dispatchers.IO) {
                // A missing base_dc, as on the first call, falls through to the reset; only an
                // exact match with the current base URL skips it.
                preference.getString("base_dc", null)?.also {
                    if (it == context.baseUrl) {
                        return@withContext
                    }
                }
                DebugLogger.debug("$TAG: Call to reset")
                // Keep the identifiers across the reset so they can be restored afterwards
                val randomId = preference.getString("randomId", null)
                val key = preference.getString("key", null)
                resetAll()
                preference.edit(commit = false) {
                    randomId?.let { putString("randomId", it) }
                    key?.let { putString("key", it) }
                    // Storing the current URL makes later calls with the same base URL return
                    // early.
                    putString("base_dc", context.baseUrl)
                }
                DebugLogger.debug("$TAG: Reset done")
            }
        }
    }

    companion object {
        private const val TAG = "ResetApptics"
    }
}
