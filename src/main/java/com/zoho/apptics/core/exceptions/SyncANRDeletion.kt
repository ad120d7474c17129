package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB

import java.util.Calendar

/**
 * Returns a block that prunes ANR rows no longer needed for sync.
 *
 * It performs three deletions:
 * - ANRs past [ANRManagerImpl.syncFailedThreshold]
 * - ANRs older than [date]
 * - ANRs whose attempts exceeded the allowed count
 *
 * The lambda returns the DAO.
 */
internal fun syncANRDeletion(impl: ANRManagerImpl, date: Calendar): suspend (AppticsDB) -> ANRDao {
    // The three deletions run in a fixed order on one DAO, and later ones only see rows the
    // earlier ones left.
    return block@{ db ->
        db.aNRDao.apply {
            deleteANRWithSyncFailedThreshold(threshold = impl.syncFailedThreshold)
            // Rows older than this cutoff are removed whatever their attempt count.
            deleteOldANR(date.timeInMillis)
            deleteAttemptsExceed()
        }
    }
}
