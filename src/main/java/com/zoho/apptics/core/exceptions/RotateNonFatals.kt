package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB

/**
 * Rotate non fatals based on session
 * Deletes previous non fatals if count is more than the maxNonFatalPerSession
 *
 * @param db AppticsDB
 * @param sessionId Long
 */
internal suspend fun ExceptionManagerImpl.rotateNonFatals(db: AppticsDB, sessionId: Long){
    val nonFatalRowIds = db.nonFatalDao.getNonFatalRowIdsForSessionId(sessionId)
    if(nonFatalRowIds.size >= maxNonFatalPerSession){
        // Deletes the leading ids beyond the limit, e.g. 12 ids with max 10 deletes 2; exactly 10
        // gives an empty list.
        val listOfOldNonFatalRowIds = nonFatalRowIds.subList(0, nonFatalRowIds.size - maxNonFatalPerSession)
        db.nonFatalDao.deleteOlderNonFatal(listOfOldNonFatalRowIds)
    }
}
