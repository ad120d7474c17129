/*
 * Resets the attempt data of one engagement row, passing the manager's previous sync timestamp to
 * the DAO.
 */
package com.zoho.apptics.core.engage

import com.zoho.apptics.core.AppticsDB

internal class ResetAttemptLambda(
    private val engagementRowId: Int,
    private val engagementManager: AppticsEngagementManagerImpl
) {
    suspend operator fun invoke(db:AppticsDB){
        db.engagementDao.resetAttempt(engagementRowId, engagementManager.getPreviousSyncTimestamp())
    }

}
