package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB

// Fetches the ANR of the group starting from row id 0.
internal fun nextANRStats(anrGroup: ANRGroups): suspend (AppticsDB) -> ANRStats? {
    // Row id 0 is passed together with the group's first attempt timestamp to get the group's
    // first ANR.
    return block@{ db ->
        db.aNRDao.getANR(
            anrGroup.deviceRowId,
            anrGroup.userRowId,
            0,
            anrGroup.firstAttemptTimestamp
        )
    }
}
