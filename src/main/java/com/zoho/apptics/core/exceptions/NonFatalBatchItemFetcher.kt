/*
 * Looks up a non fatal for one exception group's device and user, starting from the non fatal held
 * in a shared mutable reference, so the caller can replace that reference between calls to move
 * through the group.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB
import kotlin.jvm.internal.Ref

internal class NonFatalBatchItemFetcher(
    val nextNonFatal: Ref.ObjectRef<NonFatalStats?>,
    val nonFatalGroup: ExceptionGroups
) : suspend (AppticsDB) -> NonFatalStats? {
    override suspend fun invoke(appticsDB: AppticsDB): NonFatalStats? {
        // Nothing to continue from when there is no current non fatal.
        if (nextNonFatal.element == null) {
            return null
        }
        return appticsDB.nonFatalDao.getNonFatal(
            nonFatalGroup.deviceRowId,
            nonFatalGroup.userRowId,
            nextNonFatal.element!!.rowId,
            nextNonFatal.element!!.firstAttemptTimestamp
        )
    }
}
