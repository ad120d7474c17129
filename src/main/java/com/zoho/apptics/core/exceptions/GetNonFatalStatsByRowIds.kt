/*
 * Fetches the stored non-fatal records matching the given row ids through the non-fatal DAO.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.getNonFatalStatsByRowIds(rowIds: ArrayList<Int>): List<NonFatalStats> =
    nonFatalDao.getNonFatals(rowIds)
