package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB

/**
 * Store crashStats on db
 *
 * @param db AppticsDB
 * @param stats CrashStats
 * @return Int
 */
internal suspend fun insertCrash(db: AppticsDB, stats: CrashStats) = db.crashDao.insert(stats).toInt()
