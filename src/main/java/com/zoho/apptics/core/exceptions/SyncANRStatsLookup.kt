package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB

// Looks up the given ANR again within its group; yields null when there is none.
internal fun syncANRStatsLookup(
    nextANR: ANRStats?,
    anrGroup: ANRGroups
  ): suspend (AppticsDB) -> ANRStats? {
    // Re-reads the row so the caller sees its current stored state rather than the passed copy.
    return block@{ db ->
        val element = nextANR ?: return@block null
        db.aNRDao.getANR(
          anrGroup.deviceRowId,
          anrGroup.userRowId,
          element.rowId,
          element.firstAttemptTimestamp
        )
    }
}
