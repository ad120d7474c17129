/*
 * Fetches a crash for one exception group's device and user, starting from row id 0 and the
 * group's own first-attempt timestamp instead of a previously held crash.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB

internal class FirstCrashFetcher(
    private val crashGroup: ExceptionGroups
) : suspend (AppticsDB) -> CrashStats? {
    override suspend fun invoke(appticsDB: AppticsDB): CrashStats? {
        return appticsDB.crashDao.getCrash(
            crashGroup.deviceRowId,
            crashGroup.userRowId,
            0,
            crashGroup.firstAttemptTimestamp
        )
    }
}
