package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB

/**
 * Returns a block that inserts an ANR stats row and returns its rowId.
 *
 * It converts the [Long] insert ID into the [Int] row ID.
 */
internal fun addANRStatsRowId(anrStats: ANRStats): suspend (AppticsDB) -> Int {
    // The insert id is narrowed to Int, so an id above Int.MAX_VALUE would wrap to a wrong value.
    return block@{ db ->
        db.aNRDao.insert(anrStats).toInt()
    }
}
