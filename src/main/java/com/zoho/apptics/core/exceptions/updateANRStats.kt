/*
 * Writes the given ANRStats objects back to the database in a single updateAll call.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB

internal suspend fun updateANRStats(db: AppticsDB, anrStates: List<ANRStats>) {
    db.aNRDao.updateAll(anrStates)
}
