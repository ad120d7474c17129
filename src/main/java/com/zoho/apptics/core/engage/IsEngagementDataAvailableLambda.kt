/*
 * Returns the engagement DAO's row count for the database it is given.
 */
package com.zoho.apptics.core.engage

import com.zoho.apptics.core.AppticsDB

internal class IsEngagementDataAvailableLambda {
    suspend operator fun invoke(db:AppticsDB) = db.engagementDao.count()
}
