/*
 * Fetches the stored crash records matching the given row ids through the crash DAO.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.getCrashStatsByRowIds(rowIds: ArrayList<Int>): List<CrashStats> =
    crashDao.getCrashes(rowIds)
