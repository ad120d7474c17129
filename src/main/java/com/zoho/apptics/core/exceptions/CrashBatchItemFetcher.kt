/*
 * Looks up a crash for one exception group's device and user, starting from the crash held in a
 * shared mutable reference, so the caller can replace that reference between calls to move through
 * the group.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB
import kotlin.jvm.internal.Ref

internal class CrashBatchItemFetcher(
    val nextCrash: Ref.ObjectRef<CrashStats?>,
    val crashGroup: ExceptionGroups
) : suspend (AppticsDB) -> CrashStats? {
    override suspend fun invoke(appticsDB: AppticsDB): CrashStats? {
        // Nothing to continue from when there is no current crash.
        if (nextCrash.element == null) {
            return null
        }
        return appticsDB.crashDao.getCrash(
            crashGroup.deviceRowId,
            crashGroup.userRowId,
            nextCrash.element!!.rowId,
            nextCrash.element!!.firstAttemptTimestamp
        )
    }
}
