/*
 * Writes a list of crash records back through the crash DAO's updateAll.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB

@Suppress("UNUSED")
internal suspend fun AppticsDB.updateCrashStats(crashes: List<CrashStats>) = crashDao.updateAll(crashes)
