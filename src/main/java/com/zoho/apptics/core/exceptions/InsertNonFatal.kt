package com.zoho.apptics.core.exceptions

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB

/**
 * Insert nonFatalStats to db
 *
 * @param db AppticsDB
 * @param nonFatal NonFatalStats
 */
internal suspend fun insertNonFatal(db: AppticsDB, nonFatal: NonFatalStats){
    // The log line runs only after insert returns, so a failing insert throws before it.
    db.nonFatalDao.insert(nonFatal)
    DebugLogger.debug("AppticsCrashTracker - The non fatal stats have been inserted into the database.")
}
