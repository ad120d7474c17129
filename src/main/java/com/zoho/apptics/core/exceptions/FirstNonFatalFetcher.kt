/*
 * Fetches a non fatal for one exception group's device and user, starting from row id 0 and the
 * group's own first-attempt timestamp instead of a previously held non fatal.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB

internal class FirstNonFatalFetcher(
    private val nonFatalGroup: ExceptionGroups
) : suspend (AppticsDB) -> NonFatalStats?{
    override suspend fun invoke(appticsDB: AppticsDB): NonFatalStats? {
        return appticsDB.nonFatalDao.getNonFatal(
            nonFatalGroup.deviceRowId,
            nonFatalGroup.userRowId,
            0,
            nonFatalGroup.firstAttemptTimestamp
        )
    }
}
