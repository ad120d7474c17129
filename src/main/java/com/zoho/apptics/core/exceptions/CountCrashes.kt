package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB

/**
 * Count of crashes in db
 *
 * @param db AppticsDB
 * @return Int
 */
internal suspend fun countCrashes(db: AppticsDB) = db.crashDao.count()
