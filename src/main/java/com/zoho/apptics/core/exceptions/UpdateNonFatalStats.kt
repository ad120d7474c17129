/*
 * Writes a list of non-fatal records back through the non-fatal DAO's updateAll.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB

@Suppress("UNUSED")
internal suspend fun AppticsDB.updateNonFatalStats(nonFatals: List<NonFatalStats>) = nonFatalDao.updateAll(nonFatals)
